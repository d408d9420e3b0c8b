package transport

/** The process's transport runtime; its [dispatcher] sends events. */
class TransportRegistry private constructor() {
    @JvmField
    val dispatcher = Dispatcher()

    /** Keeps the events sent, with their attempt numbers, in order. */
    class Dispatcher {
        @JvmField
        val sent = ArrayList<Pair<Any?, Int>>()

        // Synchronized so sends from several threads keep one ordered list.
        @Synchronized
        fun send(event: Any?, attempt: Int) {
            sent.add(event to attempt)
        }
    }

    companion object {
        /**
         * A single instance created eagerly; the private constructor prevents others.
         */
        private val INSTANCE = TransportRegistry()

        @JvmStatic
        fun instance(): TransportRegistry = INSTANCE
    }
}
