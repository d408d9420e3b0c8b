package config

/**
 * One output of a capture session and the surface it writes to.
 */
class OutputEntry(@JvmField val surface: OutputSurface)
