// Stand-in for io.sentry.JsonSerializer: fills a class's public fields from a JSON object.
package io.sentry;

import java.io.Reader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.json.JSONObject;

public final class JsonSerializer implements ISerializer {
    @Override
    public <T> T a(Reader reader, Class<T> type) throws Exception {
        StringWriter text = new StringWriter();
        char[] chunk = new char[1024];
        for (int read; (read = reader.read(chunk)) != -1; ) {
            text.write(chunk, 0, read);
        }
        // A malformed payload throws JSONException here.
        JSONObject json = new JSONObject(text.toString());
        T result = type.getDeclaredConstructor().newInstance();
        // Fills public fields by name, while Sentry reads known types through their deserializers.
        for (Field field : type.getFields()) {
            if (!Modifier.isStatic(field.getModifiers()) && json.has(field.getName())) {
                Object value = json.get(field.getName());
                field.set(result, value == JSONObject.NULL ? null : value);
            }
        }
        return result;
    }
}
