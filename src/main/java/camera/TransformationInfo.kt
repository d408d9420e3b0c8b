package camera

/** How camera frames reach a surface: their rotation and whether YUV input was requested. */
class TransformationInfo(@JvmField val rotationDegrees: Int, @JvmField val yuvRequested: Boolean)
