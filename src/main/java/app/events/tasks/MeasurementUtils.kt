package app.events.tasks

import android.os.Bundle
import com.google.android.gms.internal.measurement.RuleEvent

/**
 * Converts event parameters between bundles and the rule evaluator's maps.
 */
class MeasurementUtils : Component() {
    companion object {
        /** The bundle's values by key; bundle arrays become lists of maps, or are left out unless [includeBundles]. */
        @JvmStatic
        fun bundleToMap(bundle: Bundle, includeBundles: Boolean): MutableMap<String, Any?> {
            val map = LinkedHashMap<String, Any?>()
            for (key in bundle.keySet()) {
                val value = bundle.get(key)
                // isArrayOf checks the array's element type: an Array<Bundle> matches, but an
                // Array<Any> holding bundles does not.
                if (value is Array<*> && value.isArrayOf<Bundle>()) {
                    if (includeBundles) {
                        // Nested bundles are converted one level deep: the false drops bundle
                        // arrays inside them.
                        map[key] = value.map { bundleToMap(it as Bundle, false) }
                    }
                } else {
                    // Every other value, null included, goes in unchanged.
                    map[key] = value
                }
            }
            return map
        }

        /** An app event from an evaluated one, under the engine's short name where it has one. */
        @JvmStatic
        fun toEvent(evaluated: RuleEvent): Event {
            // When mapName gives null, the evaluated name evaluated.a is kept.
            val name = ConfigObject.mapName(evaluated.a, ConfigObject.TARGET_NAMES, ConfigObject.SOURCE_NAMES)
            val bundle = Bundle()
            for ((key, value) in evaluated.c) {
                when (value) {
                    is Long, is Int -> bundle.putLong(key, (value as Number).toLong())
                    is Double, is Float -> bundle.putDouble(key, (value as Number).toDouble())
                    // A null value is kept as a null string, so the key still exists in the
                    // bundle.
                    null -> bundle.putString(key, null)
                    else -> bundle.putString(key, value.toString())
                }
            }
            return Event(name ?: evaluated.a, EventParams(bundle), "app", evaluated.b)
        }
    }
}
