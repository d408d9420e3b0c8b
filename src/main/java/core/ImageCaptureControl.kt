package core

import adapters.FunctionAdapter

/** Takes pictures through the capture pipeline that [pipelineSource]'s target holds. */
class ImageCaptureControl(@JvmField val pipelineSource: FunctionAdapter)
