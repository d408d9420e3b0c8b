// Stand-in for io.sentry.ISerializer, the Sentry SDK's JSON (de)serializer.
package io.sentry;

import java.io.Reader;

public interface ISerializer {
    /** Reads one JSON object from the reader into a new instance of the given class. */
    <T> T a(Reader reader, Class<T> type) throws Exception;
}
