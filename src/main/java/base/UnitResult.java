package base;

/**
 * The value a suspending call returns when it has nothing to return.
 */
public enum UnitResult {
    /**
     * The only value, so every empty result is the same object.
     */
    INSTANCE
}
