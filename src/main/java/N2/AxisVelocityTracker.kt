package N2

/**
 * Tracks the velocity along one axis from the last samples in the ring [samples]; [nextIndex] is where the next
 * sample goes.
 */
class AxisVelocityTracker {
    @JvmField
    val samples = arrayOfNulls<u1.VelocitySample>(20)

    @JvmField
    var nextIndex = 0

    /** Adds the sample [value] at [time] milliseconds. */
    fun a(time: Long, value: Float) {
        samples[nextIndex] = u1.VelocitySample(time, value)
        // Wraps at 20, so the 21st sample overwrites the oldest.
        nextIndex = (nextIndex + 1) % samples.size
    }

    /**
     * The velocity, in units a second, fitted by least squares to the samples of the last 100 ms
     * before the newest, limited to [maxVelocity] either way; 0 with fewer than two samples.
     */
    fun b(maxVelocity: Float): Float {
        val newest = samples[(nextIndex + samples.size - 1) % samples.size] ?: return 0.0f
        val recent = samples.filterNotNull().filter { newest.time - it.time <= 100 }
        if (recent.size < 2) {
            return 0.0f
        }
        // Times are relative to the newest sample, e.g. -40, -20 and 0 ms.
        val meanTime = recent.map { (it.time - newest.time).toDouble() }.average()
        val meanValue = recent.map { it.value.toDouble() }.average()
        var covariance = 0.0
        var variance = 0.0
        for (sample in recent) {
            val time = (sample.time - newest.time) - meanTime
            covariance += time * (sample.value - meanValue)
            variance += time * time
        }
        // The slope is per millisecond, so it is multiplied by 1000. Samples all at one time give
        // variance 0 and velocity 0.
        val velocity = if (variance == 0.0) 0.0f else (covariance / variance * 1000).toFloat()
        return velocity.coerceIn(-maxVelocity, maxVelocity)
    }
}
