package video

/** What a recording is set up with: its output format. */
class RecordingSpec(@JvmField val outputFormat: Int)
