package androidx.fragment.app

/** An animation effect of the operation that [animationInfo] describes. */
class AnimationEffect(@JvmField val animationInfo: EffectInfo)
