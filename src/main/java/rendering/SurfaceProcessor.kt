package rendering

/** Processes camera frames on the GL thread through its [renderer]. */
class SurfaceProcessor(@JvmField val renderer: GlRenderer)
