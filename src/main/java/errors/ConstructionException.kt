package errors

/**
 * Thrown when a factory cannot build its object.
 */
class ConstructionException(message: String?) : RuntimeException(message)
