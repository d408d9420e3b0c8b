package I;

import java.util.concurrent.Executor;

/** An observable value: observers are added with {@link #c} and removed with {@link #k}; {@link #j} fetches the current value. */
public interface ObservableValue {
    /**
     * Each observer is called on the executor given with it.
     */
    void c(Executor executor, ValueObserver observer);

    void k(ValueObserver observer);

    n7.ValueFuture j();
}
