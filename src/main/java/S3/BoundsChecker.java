package S3;

/**
 * Checks a child's edges against its parent's: {@link #a} holds the wanted relations as flags,
 * four bits per pair (greater 1, equal 2, less 4): child start vs parent start at bit 0, child
 * start vs parent end at bit 4, child end vs parent start at bit 8, child end vs parent end at
 * bit 12. {@link #b}/{@link #c} are the parent's start and end, {@link #d}/{@link #e} the child's.
 */
public final class BoundsChecker {
    public int a;
    public int b;
    public int c;
    public int d;
    public int e;

    private static int compare(int x, int y) {
        if (x > y) {
            return 1;
        }
        return x == y ? 2 : 4;
    }

    /** True when every pair that has flags set holds one of the wanted relations. */
    public boolean a() {
        int[] relations = {compare(d, b), compare(d, c), compare(e, b), compare(e, c)};
        for (int pair = 0; pair < 4; pair++) {
            int shift = pair * 4;
            if ((a & (0xF << shift)) != 0 && (a & (relations[pair] << shift)) == 0) {
                return false;
            }
        }
        return true;
    }
}
