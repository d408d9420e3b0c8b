package x1

/** The scope children are placed in; [motionFrame] is whether it follows the motion frame of reference. */
open class PlacementScope(@JvmField val motionFrame: Boolean) {
    companion object {
        /** Marks [placeable] as placed in [scope]'s frame of reference. */
        @JvmStatic
        fun a(scope: PlacementScope, placeable: Placeable) {
            placeable.motionFrame = scope.motionFrame
        }

        /** Places [placeable] at (0, 0) in a graphics layer set up by [layerBlock]. */
        @JvmStatic
        fun j(scope: PlacementScope, placeable: Placeable, layerBlock: (Any?) -> Unit) {
            // Marks the frame first, so the placeable already carries the scope's flag when
            // placed.
            a(scope, placeable)
            // The (0, 0) origin is shifted by apparentToRealOffset; zIndex is always 0 here.
            placeable.placeAt(U1.IntOffsets.plus(packing.IntPairs.pack(0, 0), placeable.apparentToRealOffset), 0f, layerBlock)
        }
    }
}
