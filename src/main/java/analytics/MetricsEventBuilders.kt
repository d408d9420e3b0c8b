/*
 * Returns a new, empty platform builder for a network, playback-state or playback-error metrics
 * event on each call, so callers fill in their own builder and never share one.
 */
package analytics

import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackStateEvent

/** Builders of the platform's media metrics events. */
object MetricsEventBuilders {
    @JvmStatic
    fun newNetworkEvent(): NetworkEvent.Builder = NetworkEvent.Builder()

    @JvmStatic
    fun newPlaybackStateEvent(): PlaybackStateEvent.Builder = PlaybackStateEvent.Builder()

    @JvmStatic
    fun newPlaybackErrorEvent(): PlaybackErrorEvent.Builder = PlaybackErrorEvent.Builder()
}
