package logging

/** Log tags of the transport runtime. */
object LogTags {
    /** "TRuntime." and [name], cut to the 23 characters a log tag may hold. */
    @JvmStatic
    fun tagFor(name: String): String = "TRuntime.$name".take(23)
}
