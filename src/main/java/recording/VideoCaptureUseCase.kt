package recording

import core.StatefulUseCase

/** The video capture use case. */
class VideoCaptureUseCase : StatefulUseCase("VideoCapture")
