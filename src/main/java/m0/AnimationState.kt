package m0

/** A running animation: its value state [valueState] and its velocity [velocityVector] as an animation vector. */
class AnimationState(@JvmField val valueState: O0.State, @JvmField var velocityVector: Any?)
