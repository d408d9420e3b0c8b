package encoding

/**
 * How values are written as JSON: object encoders write fields of an object, value encoders write
 * one plain value, and the fallback handles classes with no encoder.
 */
class JsonEncoderConfig(
    @JvmField val objectEncoders: Map<Class<*>, (Any, JsonEncoderContext) -> Unit>,
    @JvmField val valueEncoders: Map<Class<*>, (Any, JsonEncoderContext) -> Unit>,
    @JvmField val fallbackEncoder: (Any, JsonEncoderContext) -> Unit,
    @JvmField val ignoreNullValues: Boolean,
)
