package app.registry

/**
 * A registered component: the interfaces it provides, those it depends on, how it is instantiated,
 * the factory that creates it and the events it publishes.
 */
class Component(
    @JvmField val name: String?,
    @JvmField val interfaces: Set<Class<*>>,
    @JvmField val dependencies: Set<Class<*>>,
    @JvmField val instantiation: Int,
    @JvmField val type: Int,
    @JvmField val factory: (Any?) -> Any?,
    @JvmField val events: Set<Class<*>>
)
