package androidx.fragment.app

/** An animation effect of the operation that [c] describes. */
class AnimationEffect(@JvmField val c: EffectInfo)
