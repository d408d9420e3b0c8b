package app.events.tasks;

import com.google.android.gms.internal.measurement.EventRuleConfig;
import com.google.android.gms.internal.measurement.EventRuleEvaluator;

import java.util.HashMap;
import java.util.function.Function;

/**
 * The event-rule configs of each app ({@link #configs}, by app id) and the evaluators built from
 * them, kept in {@link #cache}. Configs not held yet are read through the loader.
 */
public final class ConfigRepository extends Component {
    /** The configs by app id; a config missing or stored as null reads as null. */
    public static final class Configs {
        private final HashMap<String, EventRuleConfig> byAppId = new HashMap<>();

        public EventRuleConfig get(String appId) {
            // Null means missing or stored as null; containsKey tells them apart.
            return byAppId.get(appId);
        }

        public boolean containsKey(String appId) {
            return byAppId.containsKey(appId);
        }

        public void put(String appId, EventRuleConfig config) {
            byAppId.put(appId, config);
        }
    }

    /** The evaluators by app id, built through {@link #cache} on first lookup. */
    public final class Evaluators {
        public EventRuleEvaluator lookup(String appId) {
            return (EventRuleEvaluator) cache.h(appId);
        }
    }

    public final Configs configs = new Configs();
    public final OutcomeLruCache cache = new OutcomeLruCache(this);
    public final Evaluators evaluators = new Evaluators();
    private final Function<String, EventRuleConfig> loader;

    public ConfigRepository(Function<String, EventRuleConfig> loader) {
        this.loader = loader;
    }

    /** Fails until the engine has initialized this component. */
    public void checkState() {
        // ensureInitialized throws IllegalStateException until initialize has run.
        AppConfig.ensureInitialized(this);
    }

    /** Keeps the config and stores the evaluator built from it. */
    public void applyConfig(String appId, EventRuleConfig config) {
        configs.put(appId, config);
        // The evaluator is built from the config just stored, so both stay in step for this app.
        cache.l(appId, new EventRuleEvaluator(config));
    }

    /** Reads the app's config through the loader and applies it when there is one. */
    public void loadConfig(String appId) {
        EventRuleConfig config = loader.apply(appId);
        // When the loader has nothing, nothing is stored, so the next load asks the loader again.
        if (config != null) {
            applyConfig(appId, config);
        }
    }
}
