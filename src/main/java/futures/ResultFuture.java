package futures;

import com.google.common.util.concurrent.AbstractFuture;

/**
 * A future completed by whoever holds it, with a value or an exception.
 */
public final class ResultFuture<V> extends AbstractFuture<V> {
    /**
     * The override exists to make set public, since AbstractFuture keeps it protected.
     */
    @Override
    public boolean set(V value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }
}
