package monitor

import concurrent.PendingFuture
import java.util.Collections

/** Tracks the futures of capture requests still in flight. */
class CaptureRequestMonitor {
    @JvmField
    val requestTasks: MutableList<PendingFuture> = Collections.synchronizedList(ArrayList())
}
