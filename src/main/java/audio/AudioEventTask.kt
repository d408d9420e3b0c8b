package audio

/**
 * One audio event posted to the listener's thread; [kind] 1 is an audio sink error.
 */
class AudioEventTask(
    private val dispatcher: AudioEventDispatcher,
    private val argument: Any?,
    private val kind: Int,
) : Runnable {
    override fun run() {
        // Kind 1 needs an Exception argument; any other kind throws IllegalArgumentException.
        when (kind) {
            1 -> dispatcher.onAudioSinkError(argument as Exception)
            else -> throw IllegalArgumentException("Unknown kind $kind")
        }
    }
}
