package R

/** The two output surfaces of a dual surface processor. */
class DualSurfaceOutputs(@JvmField val primary: SurfaceOutput, @JvmField val secondary: SurfaceOutput)
