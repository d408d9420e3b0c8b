package capture

import pipeline.CapturePipeline

/** Holds the capture pipeline once it is built; null before. */
class CapturePipelineHolder {
    /**
     * Callers must check for null until the pipeline is built.
     */
    @JvmField
    var pipeline: CapturePipeline? = null
}
