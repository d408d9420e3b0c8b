package app.dispatch3

/** A request for a surface, handed to a SurfaceHandler. */
open class SurfaceRequestInfo
