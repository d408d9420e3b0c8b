package insets

import android.view.WindowInsets

/**
 * Window insets as the app passes them around; equal when the platform insets are equal.
 */
data class WindowInsetsData(@JvmField val impl: WindowInsets) {
    /**
     * The top system-window inset in pixels, read from the platform object.
     */
    fun systemWindowInsetTop(): Int = impl.systemWindowInsetTop
}
