package u1

/** One sample of a velocity tracker: [value] at [time] milliseconds. */
class VelocitySample(@JvmField val time: Long, @JvmField val value: Float)
