package io.sentry.protocol

/**
 * How an exception was caught, e.g. "UncaughtExceptionHandler".
 */
class j_2(@JvmField val type: String?)
