package A1

/**
 * The dispose handle a disposable effect returns: which effect made it ([kind]) and what it
 * releases ([target]) when the effect leaves the composition.
 */
class DisposeHandle(@JvmField val kind: Int, @JvmField val target: Any?)
