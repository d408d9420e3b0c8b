package capture

import app.dispatch3.CaptureCallback
import java.util.concurrent.Executor

/** Runs a capture request's callback on the app's [executor]; a request has at most one callback. */
class CallbackDispatcher(@JvmField val executor: Executor, @JvmField val callback: CaptureCallback?)
