/*
 * Receives the platform events and metrics once built: MediaMetricsListener sends each track
 * change through reportTrackChangeEvent, and a finished session's metrics through
 * reportPlaybackMetrics before it drops its builder.
 */
package analytics

import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent

/** Where a playback session's metrics events go. */
interface MetricsReporter {
    fun reportNetworkEvent(event: NetworkEvent)

    fun reportPlaybackStateEvent(event: PlaybackStateEvent)

    fun reportPlaybackErrorEvent(event: PlaybackErrorEvent)

    fun reportTrackChangeEvent(event: TrackChangeEvent)

    fun reportPlaybackMetrics(metrics: PlaybackMetrics)
}
