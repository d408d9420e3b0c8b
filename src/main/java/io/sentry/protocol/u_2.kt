package io.sentry.protocol

/** A package (name and version) the app reports; equal entries count once in a set. */
data class u_2(@JvmField val name: String?, @JvmField val version: String?)
