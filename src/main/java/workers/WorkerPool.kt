package workers

import java.util.concurrent.ExecutorService

/** The background executors; [diskWriter] runs disk writes one at a time. */
class WorkerPool(@JvmField val diskWriter: ExecutorService)
