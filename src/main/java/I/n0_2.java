package I;

/** Observes an observable: told of each new value and of errors. */
public interface n0_2 extends state.DataObserver {
}
