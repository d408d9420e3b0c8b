package app.teardown

/** Something that frees its resources when released or shut down. */
interface Destroyable2 {
    /**
     * Frees resources when the owner releases this object.
     */
    fun release()

    /**
     * Frees resources when the owner shuts down.
     */
    fun shutdown()
}
