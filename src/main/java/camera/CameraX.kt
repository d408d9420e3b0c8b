package camera

import android.content.Context
import android.hardware.camera2.CameraManager
import java.util.concurrent.Executor

/** The camera stack: initialised on [executor], it lists the device's cameras. */
class CameraX(@JvmField val executor: Executor, @JvmField val context: Context) {
    @JvmField
    var cameraIds: List<String>? = null
    /** How long the last successful initialisation took, from its request. */
    @JvmField
    var initDurationMs = -1L

    fun initInternal(context: Context) {
        // A missing camera service throws, so the caller can retry or fail.
        val manager = context.getSystemService(CameraManager::class.java) ?: throw IllegalStateException("No camera service")
        cameraIds = manager.cameraIdList.toList()
    }
}
