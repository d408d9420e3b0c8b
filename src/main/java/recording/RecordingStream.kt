package recording

import java.util.concurrent.Executor

/**
 * Audio source. States (unboxed, value 0 is null): 1 configured, 2 started, 3 released; its
 * callback can be set only while configured.
 */
class RecordingStream {
    @JvmField
    var state = 1

    @JvmField
    var callbackExecutor: Executor? = null

    @JvmField
    var callback: Any? = null
}
