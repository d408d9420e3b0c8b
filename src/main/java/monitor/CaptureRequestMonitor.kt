package monitor

/** Tracks the futures of capture requests still in flight. */
interface CaptureRequestMonitor {
    /**
     * Star-projected, so through this type entries can be read, cleared or removed by index but
     * not added.
     */
    val requestTasks: MutableList<*>
}
