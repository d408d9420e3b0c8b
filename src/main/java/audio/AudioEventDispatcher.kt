package audio

import android.os.Handler

/**
 * Hands audio events to [onAudioSinkError] on [handler]'s thread; with no handler, events are
 * dropped.
 */
class AudioEventDispatcher(
    @JvmField val handler: Handler?,
    @JvmField val onAudioSinkError: (Exception) -> Unit,
)
