// Stand-in for WorkManager's ConstraintTrackingWorker: its lock, unmet-constraints flag and result future.
package androidx.work.impl.workers

import futures.SettableResult

class ConstraintTrackingWorker {
    @JvmField
    val X = Any()
    @Volatile
    @JvmField
    var Y = false
    @JvmField
    val Z = SettableResult<Any?>()
}
