package components;

import inject.DeferredHandler;
import inject.Provider;

/**
 * A provider whose delegate is set once, later; until then it holds {@link #EMPTY}, and
 * {@link #handler} is told when the delegate arrives.
 */
public class DeferredProvider {
    /**
     * Gives null to any caller that reads before the delegate is set.
     */
    public static final Provider EMPTY = () -> null;

    public DeferredHandler handler;
    /**
     * Volatile so a delegate set on one thread is seen by readers on others.
     */
    public volatile Provider delegate = EMPTY;

    public DeferredProvider(DeferredHandler handler) {
        this.handler = handler;
    }
}
