package c3

/** Builds a new data source each time [g] is called. */
interface DataSourceFactory {
    /**
     * Each call builds a new source, so callers own what they get.
     */
    fun g(): DataSource
}
