// Stand-in for io.sentry.JsonObjectReader (Sentry SDK), with its gson reader open.
package io.sentry;

import io.sentry.vendor.gson.stream.JsonReader;

public final class JsonObjectReader {
    public final JsonReader jsonReader;

    public JsonObjectReader(String json) {
        this.jsonReader = new JsonReader(json);
    }
}
