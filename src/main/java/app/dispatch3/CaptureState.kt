package app.dispatch3

import java.util.concurrent.atomic.AtomicReference

/**
 * The flash mode of the repeating capture request, with a mode asked for but not yet applied.
 */
class CaptureState(@JvmField var flashMode: Int) {
    @JvmField
    val pendingValue = AtomicReference<Int?>(null)

    /** The mode last sent with the request; -1 before any. */
    @JvmField
    var appliedValue = -1

    /**
     * Returns flashMode, which can differ from appliedValue until applyValue runs.
     */
    fun currentValue(): Int = flashMode

    /** Sends the current mode with the request again. */
    fun applyValue() {
        appliedValue = flashMode
    }
}
