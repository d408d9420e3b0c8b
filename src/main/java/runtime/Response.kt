package runtime

/**
 * The outcome of a request: a status code, a body or the failure.
 */
class Response {
    /**
     * 0 until a status is set; body and error stay null until filled.
     */
    @JvmField
    var status = 0
    @JvmField
    var body: String? = null
    @JvmField
    var error: Throwable? = null
}
