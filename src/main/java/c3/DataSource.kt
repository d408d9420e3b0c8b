package c3

/** A source of media data; a factory ([DataSourceFactory]) builds one per use. */
interface DataSource
