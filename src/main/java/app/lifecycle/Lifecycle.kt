package app.lifecycle

/** The start, pause and stop callbacks of a screen or host. */
interface Lifecycle {
    /**
     * Each method stands for the host's callback of the same name.
     */
    fun onStart()

    fun onStop()

    fun onPause()

    fun onResume()

    fun onRestart()

    fun onDestroy()
}
