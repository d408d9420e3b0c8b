package app.events.tasks

import com.google.android.gms.internal.measurement.O0_2
import com.google.android.gms.internal.measurement.w_2

/**
 * Builds an app's rule evaluator from its config on first lookup and keeps it; null without a
 * config or when the config has no rules.
 */
class EvaluatorCache(private val configs: Map<String, O0_2>) {
    private val evaluators = HashMap<String, w_2>()

    @Synchronized
    fun lookup(appId: String): w_2? {
        evaluators[appId]?.let { return it }
        val config = configs[appId] ?: return null
        if (config.p() == 0) {
            return null
        }
        return w_2(config).also { evaluators[appId] = it }
    }
}
