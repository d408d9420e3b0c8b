package source

import subtitles.SubtitleParserFactory

/** An extractor factory that hands subtitle tracks to [subtitleParserFactory]. */
class DelegatingExtractorFactory(@JvmField val subtitleParserFactory: SubtitleParserFactory)
