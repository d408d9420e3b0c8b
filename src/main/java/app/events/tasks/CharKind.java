package app.events.tasks;

/**
 * A consent value, stored as one character.
 */
public enum CharKind {
    /**
     * Also the result of CharKinds.fromChar for any character not listed.
     */
    UNINITIALIZED('-'),
    DENIED('0'),
    GRANTED('1');

    public final char code;

    CharKind(char code) {
        this.code = code;
    }
}
