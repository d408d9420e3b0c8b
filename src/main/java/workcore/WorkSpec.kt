package workcore

/** A unit of work by id, in its [generation]: each update of the work starts a new one. */
class WorkSpec(@JvmField val id: String, @JvmField val generation: Int)
