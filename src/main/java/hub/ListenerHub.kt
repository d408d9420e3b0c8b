package hub

import java.util.concurrent.CopyOnWriteArraySet

/** The listeners registered with a hub; registering one twice keeps one. */
class ListenerHub {
    /**
     * Copy-on-write, so iteration sees a snapshot and listeners may unregister during it.
     */
    @JvmField val listeners: MutableSet<HubListener> = CopyOnWriteArraySet()
}
