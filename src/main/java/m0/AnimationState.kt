package m0

/** A running animation: its value state [e] and its velocity [f] as an animation vector. */
class AnimationState(@JvmField val e: O0.State, @JvmField var f: Any?)
