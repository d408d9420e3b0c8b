package core

/** A camera use case, by name; listeners follow its state changes. */
open class StatefulUseCase(@JvmField val name: String)
