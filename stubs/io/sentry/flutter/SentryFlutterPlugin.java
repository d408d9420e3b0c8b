// Stand-in for io.sentry.flutter.SentryFlutterPlugin (Sentry's Flutter plugin): the option and scope calls.
package io.sentry.flutter;

import io.flutter.plugin.common.MethodChannel;
import io.sentry.IScope;
import io.sentry.android.core.SentryAndroidOptions;
import java.util.Map;

public class SentryFlutterPlugin {
    /** Copies the Dart side's dsn, release and environment into the options. */
    public static void b(SentryFlutterPlugin plugin, Map<?, ?> arguments, SentryAndroidOptions options) {
        options.dsn = (String) arguments.get("dsn");
        options.release = (String) arguments.get("release");
        options.environment = (String) arguments.get("environment");
    }

    /** Removes the tag [key] from the scope and answers the call. */
    public static void a(String key, MethodChannel.Result result, IScope scope) {
        scope.removeTag(key);
        result.success("");
    }
}
