package O0

/**
 * The receiver of a disposable effect's body, handed in when the effect enters the composition.
 */
class DisposableEffectScope
