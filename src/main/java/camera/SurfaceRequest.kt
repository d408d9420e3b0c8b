package camera

import android.util.Size

/** A request from [source] for a surface of [size]. */
class SurfaceRequest(@JvmField val size: Size, @JvmField val source: CameraSource)
