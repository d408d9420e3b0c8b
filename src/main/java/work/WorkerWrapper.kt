package work

import workcore.WorkSpec

/** Runs one work item. */
class WorkerWrapper(@JvmField val workSpec: WorkSpec)
