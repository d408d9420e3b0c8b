package core

/** A camera use case whose state (active or inactive) listeners follow. */
open class StatefulUseCase(@JvmField val name: String) {
    @JvmField
    var active = false
}
