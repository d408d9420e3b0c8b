package pipeline

import rendering.ImageProcessor

/** The still capture pipeline: its [processor] turns frames into pictures. */
class CapturePipeline(@JvmField val processor: ImageProcessor)
