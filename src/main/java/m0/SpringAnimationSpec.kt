package m0

/** A spring animation spec: its damping ratio, stiffness and the value change under which it stops. */
class SpringAnimationSpec(@JvmField val dampingRatio: Float, @JvmField val stiffness: Float, @JvmField val visibilityThreshold: Any?)
