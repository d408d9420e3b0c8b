package components;

import inject.Provider;

import java.util.HashSet;
import java.util.Set;

/**
 * A set filled from providers: until {@link #values} exists the providers wait in
 * {@link #pendingProviders}, unresolved.
 */
public class ProviderSet {
    /**
     * Volatile so the filled set, once published, is seen by all threads.
     */
    public volatile Set<Object> values;
    public final Set<Provider> pendingProviders = new HashSet<>();
}
