package g

/**
 * The dispatcher a disposable effect registers its callback with.
 */
class EffectCallbackDispatcher
