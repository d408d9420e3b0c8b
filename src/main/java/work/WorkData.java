package work;

import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * A worker's key-value data, such as its progress; stored as JSON text.
 */
public final class WorkData {
    public final Map<String, Object> values;

    public WorkData(Map<String, Object> values) {
        // Copied in insertion order; later changes to the caller's map don't show here.
        this.values = new LinkedHashMap<>(values);
    }

    public String toJson() {
        return new JSONObject(values).toString();
    }

    @Override
    public String toString() {
        return "Data " + values;
    }
}
