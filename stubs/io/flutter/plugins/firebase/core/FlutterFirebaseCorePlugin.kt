// Stand-in for io.flutter.plugins.firebase.core.FlutterFirebaseCorePlugin (FlutterFire core): describes an app to Dart.
package io.flutter.plugins.firebase.core

import firebase.AppHandle
import taskapi.TaskSource

class FlutterFirebaseCorePlugin {
    companion object {
        /** Completes [source] with the app's name and options; a failure fails it. */
        @JvmStatic
        fun d(plugin: FlutterFirebaseCorePlugin, app: AppHandle, source: TaskSource) {
            try {
                source.setResult(mapOf("name" to app.name, "options" to HashMap(app.options)))
            } catch(e: Exception) {
                source.setException(e)
            }
        }
    }
}
