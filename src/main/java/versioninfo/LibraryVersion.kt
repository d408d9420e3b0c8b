package versioninfo

/** A library's name and version, as reported in user-agent strings. */
data class LibraryVersion(val libraryName: String, val version: String)
