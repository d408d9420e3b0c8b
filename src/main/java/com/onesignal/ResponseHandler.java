package com.onesignal;

/**
 * Told the outcome of a OneSignal request.
 */
public interface ResponseHandler {
    /**
     * Success carries no status or response body.
     */
    void onSuccess();

    /** The request failed with an HTTP status and the server's response, if any. */
    void onFailure(int status, String response);
}
