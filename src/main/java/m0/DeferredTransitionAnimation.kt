package m0

/** An animation of a transition made on first use; [animation] is null until then. */
class DeferredTransitionAnimation(@JvmField var animation: TransitionAnimation?)
