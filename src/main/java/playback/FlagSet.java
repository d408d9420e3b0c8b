package playback;

import java.util.BitSet;

/**
 * A set of int flags, one bit each.
 */
public class FlagSet {
    /**
     * Flag n is bit n. BitSet grows as needed and throws on negative flags.
     */
    public final BitSet bits = new BitSet();
}
