package io.sentry.transport

/**
 * The transport target of adapter type 27; nothing is called on it yet.
 */
class n_2
