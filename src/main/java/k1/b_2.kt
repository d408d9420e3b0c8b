package k1

/**
 * A graphics layer that draw blocks record into.
 */
class b_2
