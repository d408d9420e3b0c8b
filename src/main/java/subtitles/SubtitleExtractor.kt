package subtitles

import extractor.Extractor
import media.TrackFormat

/** Extracts subtitle samples of [format], parsing them with [parser]. */
class SubtitleExtractor(@JvmField val parser: SubtitleParser, @JvmField val format: TrackFormat) : Extractor
