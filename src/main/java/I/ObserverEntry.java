package I;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An observer of an observable's live data (n_2 kind 3): the adapter delivering each change on
 * its executor, with {@link #s} its active flag under the name n_2 uses.
 */
public final class ObserverEntry extends state.ObserverAdapter {
    public final AtomicBoolean s = active;

    public ObserverEntry(Executor executor, ValueObserver observer) {
        super(executor, observer);
    }
}
