package l9

/** Listener of a link share: sheet shown ([a]), dismissed ([b]), channel chosen ([f]), link shared ([i]). */
interface LinkShareListener {
    fun a()

    fun b()

    fun f(str: String?)

    fun i(link: String?, channel: String?, error: U7.ServiceResponse?)
}
