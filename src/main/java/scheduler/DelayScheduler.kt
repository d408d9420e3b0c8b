package scheduler

import android.os.Handler

/** Runs delayed work on [handler]'s thread. */
open class DelayScheduler(@JvmField val handler: Handler)
