package camera

import core.StatefulUseCase

/** The image analysis use case. */
class ImageAnalysisUseCase : StatefulUseCase("ImageAnalysis")
