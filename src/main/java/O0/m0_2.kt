package O0

/**
 * A mutable state made by a state factory ([e_2.Q]).
 */
interface m0_2 : e0_2
