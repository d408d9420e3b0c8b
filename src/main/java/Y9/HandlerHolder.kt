package Y9

import android.os.Handler

/** Holds the handler [s] its callbacks are posted on. */
class HandlerHolder(@JvmField val s: Handler)
