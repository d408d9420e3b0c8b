// Stand-in for io.flutter.plugins.firebase.crashlytics.FlutterFirebaseCrashlyticsPlugin (FlutterFire Crashlytics): its per-app constants.
package io.flutter.plugins.firebase.crashlytics

import firebase.AppHandle
import taskapi.TaskSource

class FlutterFirebaseCrashlyticsPlugin {
    /** Whether crash collection is on, by app name; on unless set. */
    @JvmField
    val collectionEnabled = HashMap<String, Boolean>()

    companion object {
        /** Completes [source] with the plugin constants of [app]. */
        @JvmStatic
        fun a(plugin: FlutterFirebaseCrashlyticsPlugin, source: TaskSource, app: AppHandle) {
            try {
                source.setResult(mapOf("isCrashlyticsCollectionEnabled" to (plugin.collectionEnabled[app.name] ?: true)))
            } catch(e: Exception) {
                source.setException(e)
            }
        }
    }
}
