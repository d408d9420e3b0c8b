package app.events.tasks;

/**
 * Where a consent setting came from, with the character it is stored as.
 */
public enum ConsentStatus {
    /**
     * Changing a code makes values already stored read as a different status.
     */
    UNSET('0'),
    TCF('1'),
    API('2'),
    MANIFEST('3'),
    INITIALIZATION('4');

    public final char code;

    ConsentStatus(char code) {
        this.code = code;
    }
}
