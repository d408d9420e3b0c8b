package U7

/**
 * A service's answer: an HTTP response with status [status] and body [body], or an error of the link
 * service with its message [body].
 */
class ServiceResponse(@JvmField val body: String) {
    /**
     * Stays 0 when built from a body alone, as for link errors.
     */
    @JvmField
    var status = 0

    constructor(b: Int, c: String) : this(c) {
        this.status = b
    }
}
