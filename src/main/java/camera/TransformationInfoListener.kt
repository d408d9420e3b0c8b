package camera

/** Told when a surface request's transformation info changes. */
fun interface TransformationInfoListener {
    /**
     * Runs on the executor given to SurfaceRequest.prepare.
     */
    fun onTransformationInfoUpdate(info: TransformationInfo)
}
