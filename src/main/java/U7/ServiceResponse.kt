package U7

/**
 * A service's answer: an HTTP response with status [b] and body [c], or an error of the link
 * service with its message [c].
 */
class ServiceResponse(@JvmField val c: String) {
    @JvmField
    var b = 0

    constructor(b: Int, c: String) : this(c) {
        this.b = b
    }
}
