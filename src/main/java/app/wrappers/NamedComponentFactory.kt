package app.wrappers

import android.os.Trace
import app.registry.Component

/**
 * Creates [component] through its own factory inside a trace section named [name], so that each
 * component's creation shows up in traces. [kind] 0 is that role.
 */
class NamedComponentFactory(
    @JvmField val name: String,
    @JvmField val kind: Int,
    @JvmField val component: Component
) : (Any?) -> Any? {
    override fun invoke(container: Any?): Any? {
        // android.os.Trace rejects section names longer than 127 characters.
        Trace.beginSection(name)
        // endSection in finally keeps trace sections balanced even when the factory throws.
        try {
            return component.factory(container)
        } finally {
            Trace.endSection()
        }
    }
}
