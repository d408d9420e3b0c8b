package source

import extractor.Extractor
import media.TrackFormat

/** Stands for a subtitle track of [format] that no parser supports: its samples are skipped. */
class UnsupportedSubtitleExtractor(@JvmField val format: TrackFormat) : Extractor
