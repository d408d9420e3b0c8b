package channel

/** Holds a channel call's [result], whose reply is posted back to the thread that answers it. */
class ResultPoster(@JvmField val result: Result) {
    /** The reply side of a channel call; the channel hands it in. */
    fun interface Result {
        /**
         * value may be null, as the parameter type allows.
         */
        fun success(value: Any?)
    }
}
