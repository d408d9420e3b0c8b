package app.dispatch3

/** The processor of a capture's frames; closing it closes the frame source. */
class FrameProcessor(frames: AutoCloseable) : ResourceCloser(frames)
