/*
 * Reports a request's URL, status code, error, response bytes and headers.
 */
package app.events.tasks;

import java.util.Map;

public interface ResponseCallback {
    void onResult(String url, int statusCode, Throwable error, byte[] response, Map headers);
}
