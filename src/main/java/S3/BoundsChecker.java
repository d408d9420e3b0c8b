package S3;

/**
 * Checks a child's edges against its parent's: {@link #boundFlags} holds the wanted relations as flags,
 * four bits per pair (greater 1, equal 2, less 4): child start vs parent start at bit 0, child
 * start vs parent end at bit 4, child end vs parent start at bit 8, child end vs parent end at
 * bit 12. {@link #parentStart}/{@link #parentEnd} are the parent's start and end, {@link #childStart}/{@link #childEnd} the child's.
 */
public final class BoundsChecker {
    public int boundFlags;
    public int parentStart;
    public int parentEnd;
    public int childStart;
    public int childEnd;

    private static int compare(int x, int y) {
        if (x > y) {
            return 1;
        }
        // Returns the flag bit for the relation: 1 greater, 2 equal, 4 less.
        return x == y ? 2 : 4;
    }

    /** True when every pair that has flags set holds one of the wanted relations. */
    public boolean boundsMatch() {
        int[] relations = {compare(childStart, parentStart), compare(childStart, parentEnd), compare(childEnd, parentStart), compare(childEnd, parentEnd)};
        for (int pair = 0; pair < 4; pair++) {
            int shift = pair * 4;
            // A pair with no flags is not checked. For example, flags 0x0002 only require
            // childStart to equal parentStart.
            if ((boundFlags & (0xF << shift)) != 0 && (boundFlags & (relations[pair] << shift)) == 0) {
                return false;
            }
        }
        return true;
    }
}
