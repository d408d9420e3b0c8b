package app.sentry.adapter

import java.util.concurrent.CancellationException

/**
 * Cancels a block because [runner] started one of higher priority.
 */
class IsolatedRunnerCancellation(@JvmField val runner: DispatchAdapter) :
    CancellationException("Cancelled isolated runner")
