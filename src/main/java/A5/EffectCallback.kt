package A5

/**
 * A callback a disposable effect registers for as long as it is in the composition.
 */
class EffectCallback
