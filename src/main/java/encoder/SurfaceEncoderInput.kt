package encoder

/** Encoder input fed through a surface. */
class SurfaceEncoderInput
