package io.sentry.android.core

import io.sentry.ILogger

/**
 * Build information for the content provider security check, with the logger it reports to.
 */
class SecurityCheckBuildInfo(@JvmField val logger: ILogger)
