package player

import media.PlaybackException

/** A player failure of [type] (1 renderer); [rendererFormatSupport] says how the renderer supported the format. */
class PlayerException(
    cause: Throwable?, errorCode: Int, @JvmField val type: Int, @JvmField val rendererFormatSupport: Int,
) : PlaybackException(null, cause, errorCode)
