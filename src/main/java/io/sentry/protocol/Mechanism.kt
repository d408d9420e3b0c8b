package io.sentry.protocol

/**
 * How an exception was caught, e.g. "UncaughtExceptionHandler".
 */
class Mechanism(@JvmField val type: String?)
