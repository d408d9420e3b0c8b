package video

import capture.SourceTimebase
import java.util.concurrent.Executor

/** Creates the video encoder for a recording spec. */
fun interface EncoderFactory {
    /**
     * encoderInfoFinder is passed through untyped and may be null.
     */
    fun create(executor: Executor, spec: RecordingSpec, timebase: SourceTimebase, encoderInfoFinder: Any?): Any
}
