/*
 * toSerializable starts convert at depth 0. Convert returns plain values as they are, then checks
 * for a cycle and for depth, and otherwise recurses into collection elements, map values or,
 * through fieldsOf, each instance field, each one level deeper. The visiting map is shared by that
 * recursion: an object is in it only while its own contents are being converted.
 */
package reflection

import io.sentry.ILogger
import io.sentry.JsonSerializable
import io.sentry.SentryLevel
import java.lang.reflect.Modifier
import java.net.InetAddress
import java.net.URI
import java.util.Calendar
import java.util.Currency
import java.util.Date
import java.util.IdentityHashMap
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicIntegerArray

/**
 * Turns an object with no serializer of its own into maps and lists of its fields, down to
 * [maxDepth] levels. A cycle, or an object past the depth limit, becomes its toString().
 * Values a JSON writer handles itself are returned unchanged.
 */
class ReflectionSerializer(private val maxDepth: Int) {
    private val visiting = IdentityHashMap<Any, Boolean>()

    /** Throws when a field cannot be read, e.g. a field of a closed JDK module. */
    fun toSerializable(logger: ILogger, value: Any?): Any? = convert(logger, value, 0)

    private fun convert(logger: ILogger, value: Any?, depth: Int): Any? {
        if (value == null || isPlainValue(value)) {
            return value
        }
        if (visiting.containsKey(value)) {
            logger.log(SentryLevel.DEBUG, "Cyclic reference detected. Calling toString() on object.", null)
            return value.toString()
        }
        // With maxDepth 1, the root is at depth 0, its fields at 1 and their fields at 2, which
        // become toString() unless they are plain values.
        if (depth > maxDepth) {
            logger.log(SentryLevel.DEBUG, "Max depth exceeded. Calling toString() on object.", null)
            return value.toString()
        }
        // Removed in finally, so only objects on the current path count as cycles; an object
        // reached twice by separate paths is converted both times.
        visiting[value] = true
        try {
            return when {
                value is Collection<*> -> value.map { convert(logger, it, depth + 1) }
                value is Array<*> -> value.map { convert(logger, it, depth + 1) }
                // Keys become strings, a null key as "null"; keys whose strings are equal keep the
                // last value.
                value is Map<*, *> -> value.entries.associate { it.key.toString() to convert(logger, it.value, depth + 1) }
                else -> fieldsOf(logger, value, depth)
            }
        } finally {
            visiting.remove(value)
        }
    }

    private fun fieldsOf(logger: ILogger, value: Any, depth: Int): Map<String, Any?> {
        val fields = LinkedHashMap<String, Any?>()
        var type: Class<*>? = value.javaClass
        // Walks from the runtime class up to, not including, Object; a superclass field with a
        // subclass field's name replaces that entry's value.
        while (type != null && type != Any::class.java) {
            for (field in type.declaredFields) {
                if (Modifier.isStatic(field.modifiers) || Modifier.isTransient(field.modifiers)) {
                    continue
                }
                field.isAccessible = true
                fields[field.name] = convert(logger, field.get(value), depth + 1)
            }
            type = type.superclass
        }
        return fields
    }

    private fun isPlainValue(value: Any): Boolean =
        value is String || value is Number || value is Boolean || value is Char ||
            value is Date || value is TimeZone || value is Locale || value is URI ||
            value is InetAddress || value is UUID || value is Currency || value is Calendar ||
            value is AtomicBoolean || value is AtomicIntegerArray || value is Enum<*> ||
            value is JsonSerializable
}
