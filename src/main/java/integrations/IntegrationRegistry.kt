package integrations

import java.util.concurrent.CopyOnWriteArraySet

/**
 * The names of the integrations installed so far.
 */
object IntegrationRegistry {
    @JvmField
    val names = CopyOnWriteArraySet<String>()

    @JvmStatic
    fun register(name: String) {
        // Set semantics, so registering a name twice keeps one entry.
        names.add(name)
    }
}
