package text;

import packing.IntPairs;

/**
 * A text with its selection, packed as the start in the upper and the end in the lower 32 bits.
 */
public class TextRange {
    public final String text;
    public final long selection;

    public TextRange(String text, long selection) {
        this.text = text;
        this.selection = selection;
    }

    public static long pack(int start, int end) {
        return IntPairs.pack(start, end);
    }

    public static int start(long selection) {
        // For (3L << 32) | 7 this gives 3.
        return (int) (selection >> 32);
    }

    public static int end(long selection) {
        // The cast keeps only the low 32 bits, which gives 7 for that example.
        return (int) selection;
    }

    public static boolean isCollapsed(long selection) {
        // True for a caret with no text selected.
        return start(selection) == end(selection);
    }
}
