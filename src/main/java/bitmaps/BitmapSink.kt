package bitmaps

/** Takes bitmaps by key. */
fun interface BitmapSink {
    /**
     * Called once per entry; value may be null.
     */
    fun put(key: Long, value: Any?)
}
