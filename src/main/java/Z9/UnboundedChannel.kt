package Z9

import java.util.concurrent.LinkedBlockingQueue

/**
 * An unbounded channel: [trySend] sends without waiting, and receivers take elements in send order.
 */
class UnboundedChannel : LinkedBlockingQueue<Any>() {
    /** Sends [element]; never fails, as the buffer has no limit. */
    fun trySend(element: Any): Boolean = offer(element)
}
