// Stand-in for io.sentry.ObjectWriter, the Sentry SDK's streaming JSON writer.
package io.sentry;

public interface ObjectWriter {
    ObjectWriter beginArray();

    ObjectWriter endArray();

    ObjectWriter beginObject();

    ObjectWriter endObject();

    ObjectWriter name(String name);

    ObjectWriter value(String value);

    ObjectWriter value(boolean value);

    ObjectWriter value(Number value);

    ObjectWriter nullValue();

    default ObjectWriter value(Boolean value) {
        return value == null ? nullValue() : value(value.booleanValue());
    }

    default ObjectWriter value(double value) {
        return value((Number) value);
    }

    default ObjectWriter value(long value) {
        return value((Number) value);
    }

    /** Writes any value; this writer knows strings, booleans, numbers and serializable objects. */
    default ObjectWriter value(ILogger logger, Object value) {
        if (value == null) {
            return nullValue();
        } else if (value instanceof JsonSerializable) {
            ((JsonSerializable) value).serialize(this, logger);
            return this;
        } else if (value instanceof Boolean) {
            return value((boolean) (Boolean) value);
        } else if (value instanceof Number) {
            return value((Number) value);
        }
        // Maps, lists and dates become strings here; Sentry's writer writes them structurally.
        return value(value.toString());
    }

    /** An SDK member kept under its obfuscated name; a writer with nothing to do for it returns itself. */
    default ObjectWriter q() {
        return this;
    }

    /** An SDK setting kept under its obfuscated name; a writer without that setting ignores it. */
    default void i(boolean lenient) {
    }
}
