package k1

/**
 * A graphics layer that draw blocks record into.
 */
class GraphicsLayer
