package Z9

import java.util.concurrent.LinkedBlockingQueue

/**
 * An unbounded channel: [u] sends without waiting, and receivers take elements in send order.
 */
class UnboundedChannel : LinkedBlockingQueue<Any>() {
    /** Sends [element]; never fails, as the buffer has no limit. */
    fun u(element: Any): Boolean = offer(element)
}
