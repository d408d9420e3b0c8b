package Y9

import android.os.Handler

/** Holds the handler [handler] its callbacks are posted on. */
class HandlerHolder(@JvmField val handler: Handler)
