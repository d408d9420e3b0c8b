package channel

/** A task queued on a channel, delivering to [target]. */
class ChannelTask(@JvmField val target: Any?)
