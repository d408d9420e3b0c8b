package config

/**
 * A surface and the class of the use case or encoder that holds it.
 */
class OutputSurface(@JvmField val containerClass: Class<*>?)
