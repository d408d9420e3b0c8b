package insets

import android.view.View

/**
 * Applies window insets to a view and returns what is left of them.
 */
interface InsetsListener {
    /**
     * Return the insets left unconsumed, for the caller to pass on.
     */
    fun onApplyWindowInsets(insets: View, systemBarInsets: WindowInsetsData): WindowInsetsData
}
