// Stand-in for lifecycle's DispatchQueue: runs queued runnables in order.
package androidx.lifecycle

class DispatchQueue {
    private val queue = ArrayDeque<Runnable>()

    companion object {
        /** Queues [runnable] on [queue] and runs all queued. */
        @JvmStatic
        fun a(queue: DispatchQueue?, runnable: Runnable?) {
            queue!!.queue.add(runnable!!)
            while (queue.queue.isNotEmpty()) queue.queue.removeFirst().run()
        }
    }
}
