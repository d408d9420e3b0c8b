package L

import android.os.Handler
import app.dispatch.HandlerExecutor

/** An executor running its tasks on a [Handler]'s thread: the [HandlerExecutor] under this name. */
class d_2(handler: Handler) : HandlerExecutor(handler)
