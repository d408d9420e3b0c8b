// Stand-in for io.sentry.vendor.gson.stream.JsonReader (Sentry's vendored gson reader): numbers only.
package io.sentry.vendor.gson.stream;

/** Reads number literals one by one; a read that fails leaves the literal for the next try. */
public final class JsonReader {
    private final String json;
    private int position;

    public JsonReader(String json) {
        this.json = json;
    }

    /** The next literal as an int. */
    public int a0() {
        int value = Integer.parseInt(peek());
        skip();
        return value;
    }

    /** The next literal as a long. */
    public long B() {
        long value = Long.parseLong(peek());
        skip();
        return value;
    }

    /** The next literal as a double. */
    public double f0() {
        double value = Double.parseDouble(peek());
        skip();
        return value;
    }

    private String peek() {
        // Brackets are skipped as separators, unlike gson, which needs beginArray first.
        while (position < json.length() && " ,[]\n\t".indexOf(json.charAt(position)) >= 0) {
            position++;
        }
        int end = position;
        while (end < json.length() && " ,[]\n\t".indexOf(json.charAt(end)) < 0) {
            end++;
        }
        return json.substring(position, end);
    }

    private void skip() {
        position += peek().length();
    }
}
