package A1

/**
 * A platform resource a disposable effect holds while it is in the composition.
 */
class EffectResource
