package x1

/**
 * A measured piece of layout that its parent places: [apparentToRealOffset] is the offset between where it is asked to
 * go and where it is drawn; [position], [zIndex] and [layerBlock] are where it was last placed.
 */
open class Placeable(@JvmField val apparentToRealOffset: Long) {
    /**
     * Packed offset; 0 until the first placeAt.
     */
    @JvmField
    var position = 0L

    @JvmField
    var zIndex = 0f

    /**
     * Null means no layer of its own.
     */
    @JvmField
    var layerBlock: ((Any?) -> Unit)? = null

    /** Whether it was placed by a scope that follows the motion frame of reference. */
    @JvmField
    var motionFrame = false

    /** Places it at packed [position] with [zIndex], drawn in a layer set up by [layerBlock] if any. */
    fun placeAt(position: Long, zIndex: Float, layerBlock: ((Any?) -> Unit)?) {
        // Each call overwrites all three values; nothing from an earlier placement is kept.
        this.position = position
        this.zIndex = zIndex
        this.layerBlock = layerBlock
    }
}
