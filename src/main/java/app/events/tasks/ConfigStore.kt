package app.events.tasks

import com.google.android.gms.internal.measurement.O0_2

/**
 * The event-rule configs the engine holds by app id, and the evaluators built from them.
 */
class ConfigStore : Component() {
    @JvmField
    val configs = HashMap<String, O0_2>()

    @JvmField
    val evaluators = EvaluatorCache(configs)
}
