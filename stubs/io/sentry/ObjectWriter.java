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
}
