package app.events.tasks;

/**
 * The kinds of storage a user can consent to.
 */
public enum ConsentType {
    /**
     * ConsentSettings builds its keys from these names, so renaming one changes its key.
     */
    AD_STORAGE,
    ANALYTICS_STORAGE
}
