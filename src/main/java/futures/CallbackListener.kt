package futures

import java.util.concurrent.ExecutionException
import java.util.concurrent.Future

/**
 * Run once [future] is done: passes its value or failure to [callback]. [kind] 0 is the only form.
 */
class CallbackListener(
    private val future: Future<*>,
    private val kind: Int,
    private val callback: TransportListener,
) : Runnable {
    override fun run() {
        // get() blocks unless the future is done, so this should run only as a listener of a done
        // future.
        val value = try {
            future.get()
        } catch (e: ExecutionException) {
            callback.onFailure(e.cause ?: e)
            return
        } catch (e: RuntimeException) {
            // A cancelled future lands here, because CancellationException is a RuntimeException.
            callback.onFailure(e)
            return
        }
        callback.onSuccess(value)
    }
}
