package x1

/** The scope children are placed in; [b] is whether it follows the motion frame of reference. */
open class U_2(@JvmField val b: Boolean) {
    companion object {
        /** Marks [placeable] as placed in [scope]'s frame of reference. */
        @JvmStatic
        fun a(scope: U_2, placeable: V_2) {
            placeable.motionFrame = scope.b
        }

        /** Places [placeable] at (0, 0) in a graphics layer set up by [layerBlock]. */
        @JvmStatic
        fun j(scope: U_2, placeable: V_2, layerBlock: (Any?) -> Unit) {
            a(scope, placeable)
            placeable.e0(U1.IntOffsets.d(q6.a_2.a(0, 0), placeable.p0), 0f, layerBlock)
        }
    }
}
