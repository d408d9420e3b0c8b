package encoding

import android.util.JsonWriter
import java.io.Writer

/**
 * Writes values as JSON to [jsonWriter]. Objects nested in fields are closed as soon as they are
 * written; a top-level object stays open until [closeNesting].
 */
class JsonEncoderContext(
    writer: Writer,
    private val objectEncoders: Map<Class<*>, (Any, JsonEncoderContext) -> Unit>,
    private val valueEncoders: Map<Class<*>, (Any, JsonEncoderContext) -> Unit>,
    private val fallbackEncoder: (Any, JsonEncoderContext) -> Unit,
    private val ignoreNullValues: Boolean,
) {
    @JvmField
    val jsonWriter = JsonWriter(writer)

    /** How many arrays and objects enclose the value being written. */
    private var depth = 0
    private var openTopLevelObject = false

    fun add(value: Any?): JsonEncoderContext {
        when {
            value == null -> jsonWriter.nullValue()
            value is String -> jsonWriter.value(value)
            value is Boolean -> jsonWriter.value(value)
            value is Number -> jsonWriter.value(value)
            value is Enum<*> -> jsonWriter.value(value.name)
            value is Collection<*> -> addArray(value)
            value is Array<*> -> addArray(value.asList())
            value is Map<*, *> -> {
                jsonWriter.beginObject()
                depth++
                for ((key, item) in value) {
                    // Keys are written with toString, so a null key becomes the name "null".
                    add(key.toString(), item)
                }
                depth--
                jsonWriter.endObject()
            }
            // Lookup is by exact class, so a subclass of a registered class falls through to the
            // object branch.
            valueEncoders.containsKey(value.javaClass) -> valueEncoders.getValue(value.javaClass)(value, this)
            else -> {
                jsonWriter.beginObject()
                depth++
                (objectEncoders[value.javaClass] ?: fallbackEncoder)(value, this)
                depth--
                if (depth == 0) openTopLevelObject = true else jsonWriter.endObject()
            }
        }
        return this
    }

    /** Adds a field of the object being written; a null is left out when nulls are ignored. */
    fun add(name: String, value: Any?): JsonEncoderContext {
        // Without ignoreNullValues the name is written followed by a JSON null.
        if (value == null && ignoreNullValues) {
            return this
        }
        jsonWriter.name(name)
        return add(value)
    }

    fun closeNesting() {
        if (openTopLevelObject) {
            // Cleared first, so a second call closes nothing.
            openTopLevelObject = false
            jsonWriter.endObject()
        }
    }

    private fun addArray(items: Collection<*>) {
        jsonWriter.beginArray()
        depth++
        for (item in items) {
            add(item)
        }
        depth--
        jsonWriter.endArray()
    }
}
