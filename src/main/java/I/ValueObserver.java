package I;

/** Observes an observable: told of each new value and of errors. */
public interface ValueObserver extends state.DataObserver {
}
