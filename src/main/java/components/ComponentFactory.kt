package components

import di.ComponentContainer

/** Creates a component from the components already in [container]. */
fun interface ComponentFactory {
    /**
     * The result may be null.
     */
    fun create(container: ComponentContainer): Any?
}
