package O0

/**
 * Decides when a state's new value counts as a change.
 */
interface StateChangePolicy
