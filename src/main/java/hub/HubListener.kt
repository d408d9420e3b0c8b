package hub

/** A listener registered on a ListenerHub. */
interface HubListener
