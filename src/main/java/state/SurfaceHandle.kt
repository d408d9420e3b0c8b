package state

import android.util.Log
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicInteger

/**
 * A surface shared by several users: [terminationFuture] completes once it is closed and no
 * longer used. [closed] and [useCount] are guarded by [lock].
 */
class SurfaceHandle {
    /**
     * Hold this lock whenever reading or writing closed or useCount.
     */
    @JvmField val lock = Any()
    @JvmField var closed = false
    @JvmField var useCount = 0
    @JvmField val terminationFuture = CompletableFuture<Any?>()

    init {
        // Each new surface is counted as used and as created at once.
        usedCount.incrementAndGet()
        totalCount.incrementAndGet()
    }

    fun logUsage(used: Int, total: Int, message: String) {
        // The counts come from the caller, not read from the counters here.
        Log.d(TAG, "$message[total_surfaces=$total, used_surfaces=$used]($this)")
    }

    companion object {
        private const val TAG = "DeferrableSurface"

        /** Surfaces created and not yet terminated. */
        @JvmField val usedCount = AtomicInteger()

        /** Surfaces created since the process started. */
        @JvmField val totalCount = AtomicInteger()
    }
}
