package n7;

import java.util.concurrent.Future;

/**
 * A future result that can be cancelled or waited for.
 */
public interface ValueFuture extends Future<Object> {
}
