package I;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An observer of an observable's live data (n_2 kind 3): the adapter delivering each change on
 * its executor, with {@link #s} its active flag under the name n_2 uses.
 */
public final class h0_2 extends state.ObserverAdapter {
    public final AtomicBoolean s = active;

    public h0_2(Executor executor, n0_2 observer) {
        super(executor, observer);
    }
}
