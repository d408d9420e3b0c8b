package encoder

import capture.StateListener
import java.util.concurrent.Executor

/** Encoder input fed through byte buffers; observers learn whether buffers can be provided. */
class BufferInput {
    /** Observers and the executor each is told on. */
    @JvmField
    val observers = LinkedHashMap<StateListener, Executor>()

    /** True while the encoder accepts buffers. */
    @JvmField
    var providerState: Any? = false
}
