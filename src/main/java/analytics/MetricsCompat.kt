package analytics

import android.media.metrics.PlaybackMetrics

/** Platform metrics calls kept apart from the listener. */
object MetricsCompat {
    /**
     * Sets drmType on the builder as given; nothing is mapped or checked here.
     */
    @JvmStatic
    fun setDrmType(builder: PlaybackMetrics.Builder, drmType: Int) {
        builder.setDrmType(drmType)
    }
}
