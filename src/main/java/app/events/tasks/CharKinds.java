package app.events.tasks;

/**
 * Reads consent values.
 */
public final class CharKinds {
    private CharKinds() {
    }

    /** The value stored as the character; an unknown one is UNINITIALIZED. */
    public static CharKind fromChar(char code) {
        for (CharKind kind : CharKind.values()) {
            // Example: '1' gives GRANTED; 'x' matches nothing and falls through.
            if (kind.code == code) {
                return kind;
            }
        }
        return CharKind.UNINITIALIZED;
    }
}
