package com.onesignal

/**
 * Packs renderer capability flags: format, adaptive, tunneling and hardware support bits OR-ed
 * into one int.
 */
object RendererCapabilities {
    /**
     * Plain OR: each argument must already sit in its own bits, or values mix.
     */
    @JvmStatic
    fun h(format: Int, adaptive: Int, tunneling: Int, hardware: Int): Int =
        format or adaptive or tunneling or hardware
}
