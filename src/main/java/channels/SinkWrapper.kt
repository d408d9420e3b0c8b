package channels

import channel.ResultPoster

/** Wraps the reply side of a channel call. */
class SinkWrapper(@JvmField val channel: ResultPoster.Result)
