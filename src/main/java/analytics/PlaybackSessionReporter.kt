package analytics

import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackSession
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent

/** Reports to the platform's media metrics [session]. */
class PlaybackSessionReporter(@JvmField val session: PlaybackSession) : MetricsReporter {
    override fun reportNetworkEvent(event: NetworkEvent) = session.reportNetworkEvent(event)

    override fun reportPlaybackStateEvent(event: PlaybackStateEvent) = session.reportPlaybackStateEvent(event)

    override fun reportPlaybackErrorEvent(event: PlaybackErrorEvent) = session.reportPlaybackErrorEvent(event)

    override fun reportTrackChangeEvent(event: TrackChangeEvent) = session.reportTrackChangeEvent(event)

    override fun reportPlaybackMetrics(metrics: PlaybackMetrics) = session.reportPlaybackMetrics(metrics)
}
