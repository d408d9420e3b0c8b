package async;

import com.google.common.util.concurrent.FutureCallback;

/**
 * Told how an asynchronous call ended; a Guava FutureCallback, so Futures.addCallback takes it.
 */
public interface CompletionCallback extends FutureCallback<Object> {
    @Override
    void onSuccess(Object result);

    /**
     * Called instead of onSuccess when the call fails; only one of them runs.
     */
    @Override
    void onFailure(Throwable throwable);
}
