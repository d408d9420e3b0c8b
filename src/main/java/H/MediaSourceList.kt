package H

/**
 * The playlist of media sources: events its sources report are posted on [eventHandler] to [analytics],
 * which takes both the load ([l3.MediaSourceEventListener]) and the DRM ([h3.DrmSessionEventListener]) events.
 */
class MediaSourceList(analytics: Any?, @JvmField val eventHandler: a3.ThreadMessageQueue) : player.SourceList(analytics)
