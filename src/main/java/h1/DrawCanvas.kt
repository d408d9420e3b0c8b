package h1

/**
 * The toolkit's drawing surface that draw blocks paint on.
 */
class DrawCanvas
