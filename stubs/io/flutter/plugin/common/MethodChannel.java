// Stand-in for Flutter's MethodChannel: calls go to the handler the engine side registered.
package io.flutter.plugin.common;

public class MethodChannel {
    /** The engine side of the channel. */
    public interface Handler {
        void onMethodCall(String method, Object arguments);
    }

    /** Answers one method call. */
    public interface Result {
        void success(Object result);
    }

    public final String name;
    private Handler handler;

    public MethodChannel(String name) {
        this.name = name;
    }

    public void setMethodCallHandler(Handler handler) {
        this.handler = handler;
    }

    public void invokeMethod(String method, Object arguments) {
        // Calls the local handler; Flutter's invokeMethod sends the call to Dart instead.
        if (handler != null) {
            handler.onMethodCall(method, arguments);
        }
    }
}
