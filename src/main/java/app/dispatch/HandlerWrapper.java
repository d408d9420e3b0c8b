package app.dispatch;

import android.os.Handler;

/**
 * The handler a camera device's callbacks run on below API 28.
 */
public record HandlerWrapper(Handler handler) {
}
