package work

import workcore.GenerationalId

/** Told when a work item finished running, and whether it must be rescheduled. */
fun interface ExecutionListener {
    /**
     * The id includes the generation, telling apart updates of the same work.
     */
    fun onExecuted(id: GenerationalId, needsReschedule: Boolean)
}
