package R

/** An output surface of a processor node; [targets] are the use cases it feeds (see [n2.UseCaseNames.namesOf]). */
class SurfaceOutput(@JvmField val targets: Int)
