package R

/** An output surface of a processor node; [f] is the use case it feeds (see [n2.UseCaseNames.namesOf]). */
class SurfaceOutput(@JvmField val f: Int)
