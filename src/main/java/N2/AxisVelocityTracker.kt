package N2

/**
 * Tracks the velocity along one axis from the last samples in the ring [e]; [d] is where the next
 * sample goes.
 */
class AxisVelocityTracker {
    @JvmField
    val e = arrayOfNulls<u1.VelocitySample>(20)

    @JvmField
    var d = 0

    /** Adds the sample [value] at [time] milliseconds. */
    fun a(time: Long, value: Float) {
        e[d] = u1.VelocitySample(time, value)
        d = (d + 1) % e.size
    }

    /**
     * The velocity, in units a second, fitted by least squares to the samples of the last 100 ms
     * before the newest, limited to [maxVelocity] either way; 0 with fewer than two samples.
     */
    fun b(maxVelocity: Float): Float {
        val newest = e[(d + e.size - 1) % e.size] ?: return 0.0f
        val samples = e.filterNotNull().filter { newest.time - it.time <= 100 }
        if (samples.size < 2) {
            return 0.0f
        }
        val meanTime = samples.map { (it.time - newest.time).toDouble() }.average()
        val meanValue = samples.map { it.value.toDouble() }.average()
        var covariance = 0.0
        var variance = 0.0
        for (sample in samples) {
            val time = (sample.time - newest.time) - meanTime
            covariance += time * (sample.value - meanValue)
            variance += time * time
        }
        val velocity = if (variance == 0.0) 0.0f else (covariance / variance * 1000).toFloat()
        return velocity.coerceIn(-maxVelocity, maxVelocity)
    }
}
