/*
 * Declares an untyped collection maker and a list maker that takes a CaptureConfig.
 */
package app.factory

import app.capture.CaptureConfig

/** Makes fresh collections. */
interface Factory {
    fun createCollection(): Any

    fun createList(config: CaptureConfig): ArrayList<Any?>
}
