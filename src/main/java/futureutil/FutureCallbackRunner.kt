package futureutil

import concurrent.PendingFuture
import futures.CallbackListener

/**
 * Listener of a done [future] that hands its value or failure to [callback], as [CallbackListener]
 * does; [kind] tags it as its caller created it.
 */
class FutureCallbackRunner(future: PendingFuture, kind: Int, callback: FutureCallback) :
    Runnable by CallbackListener(future, kind, callback)
