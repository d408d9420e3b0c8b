package extractor

import android.net.Uri
import subtitles.SubtitleParserFactory

/** Makes the extractors to try on a media source. */
interface ExtractorFactory {
    /**
     * Setters return the factory so calls can be chained.
     */
    fun setSubtitleParserFactory(factory: SubtitleParserFactory): ExtractorFactory

    fun setTextTrackTranscodingEnabled(enabled: Boolean): ExtractorFactory

    fun createExtractors(uri: Uri, responseHeaders: Map<Any?, Any?>): Array<Extractor>
}
