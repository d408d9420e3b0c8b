package futureutil

import futures.TransportListener

/** Receives the outcome of a future: the [TransportListener] under the name camera code uses. */
interface FutureCallback : TransportListener
