package I;

import java.util.concurrent.Executor;

/**
 * An observer of an observable's live data (n_2 kind 3): the adapter delivering each change on
 * its executor while its active flag is set.
 */
public final class ObserverEntry extends state.ObserverAdapter {
    public ObserverEntry(Executor executor, ValueObserver observer) {
        // The executor and observer are handed to the adapter unchanged.
        super(executor, observer);
    }
}
