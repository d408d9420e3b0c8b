package io.sentry.android.replay.capture

import java.lang.reflect.Constructor
import java.util.Random

/**
 * A deferred factory; kind 1 makes the random source the replay sampler draws from. Built with
 * an extension's class name, it also finds that class's constructor for an extension loader.
 */
class p_2(@JvmField val kind: Int, @JvmField val className: String?) : () -> Any {
    /**
     * Without a class name, d() always fails with ClassNotFoundException.
     */
    constructor(kind: Int) : this(kind, null)

    /**
     * Only kind 1 can be invoked; any other kind, including one built just to find a constructor,
     * throws here.
     */
    override fun invoke(): Any = when (kind) {
        1 -> Random()
        else -> throw IllegalArgumentException("Unknown kind $kind")
    }

    /** The extension class's public no-argument constructor; fails when it is not on the classpath. */
    @Throws(ClassNotFoundException::class, NoSuchMethodException::class)
    fun d(): Constructor<*> = Class.forName(className ?: throw ClassNotFoundException("No extension class named")).getConstructor()
}
