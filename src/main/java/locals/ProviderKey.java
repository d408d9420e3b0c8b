package locals;

/**
 * A key for a value provided down the UI tree, with the value used where none is provided.
 */
public final class ProviderKey {
    /**
     * Used wherever no ancestor provides a value for this key.
     */
    public final Object defaultValue;

    public ProviderKey(Object defaultValue) {
        this.defaultValue = defaultValue;
    }
}
