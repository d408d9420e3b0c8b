package m0

/** An animation of a transition made on first use; [a] is null until then. */
class DeferredTransitionAnimation(@JvmField var a: TransitionAnimation?)
