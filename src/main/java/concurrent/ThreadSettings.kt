package concurrent

import android.os.StrictMode

/** The priority and StrictMode policy given to a thread before its work runs; a null policy is left unset. */
class ThreadSettings(@JvmField val priority: Int, @JvmField val threadPolicy: StrictMode.ThreadPolicy?)
