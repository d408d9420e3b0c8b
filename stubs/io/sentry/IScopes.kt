// Stand-in for io.sentry.IScopes (Sentry SDK): where captured replay segments are sent.
package io.sentry

/** Sends a replay event with its recording as hint. */
interface IScopes {
    fun captureReplay(replay: Any?, hint: Any?)
}
