package emoji

/** Loads emoji metadata and reports to [LoaderCallback]. */
interface MetadataLoader {
    /**
     * The result comes back through the callback's onLoaded or onFailed.
     */
    fun load(callback: LoaderCallback)
}
