package io.sentry.protocol

/** A package (name and version) the app reports; equal entries count once in a set. */
data class SentryPackage(@JvmField val name: String?, @JvmField val version: String?)
