package subtitles

import media.TrackFormat

/** Makes subtitle parsers for the formats it supports. */
interface SubtitleParserFactory {
    fun supportsFormat(format: TrackFormat): Boolean

    /**
     * Call only for formats that supportsFormat accepts.
     */
    fun create(format: TrackFormat): SubtitleParser
}
