package io.sentry.protocol

/** A reported stack trace; [Y] marks a snapshot of a live thread rather than a crash. */
class y_2(@JvmField val frames: List<x_2>) {
    @JvmField
    var Y: Boolean? = null
}
