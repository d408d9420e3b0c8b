package m0

/** Animation spec factories. */
object AnimationSpecFactories {
    /**
     * A spring spec. Bits 1, 2 and 4 of [mask] take the default damping ratio (1, no bounce),
     * stiffness (1500, medium) and visibility threshold (none) in place of the given ones.
     */
    @JvmStatic
    fun spring(dampingRatio: Float, stiffness: Float, visibilityThreshold: Any?, mask: Int): SpringAnimationSpec = SpringAnimationSpec(
        if (mask and 1 != 0) 1.0f else dampingRatio,
        if (mask and 2 != 0) 1500.0f else stiffness,
        if (mask and 4 != 0) null else visibilityThreshold,
    )
}
