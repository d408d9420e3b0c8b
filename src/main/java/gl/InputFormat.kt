package gl

/** The kind of frames a GL renderer samples; UNKNOWN until it is first configured. */
enum class InputFormat { UNKNOWN, DEFAULT, YUV }
