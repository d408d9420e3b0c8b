package app.install

/** Maps a time onto the installer's clock. */
interface Installer {
    /**
     * The result is on the installer's clock; compare it only with other adjusted times.
     */
    fun adjustTime(time: Long): Long
}
