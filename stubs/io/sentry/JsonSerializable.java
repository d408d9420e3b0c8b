// Stand-in for io.sentry.JsonSerializable, an object that writes itself as JSON.
package io.sentry;

public interface JsonSerializable {
    void serialize(ObjectWriter writer, ILogger logger);
}
