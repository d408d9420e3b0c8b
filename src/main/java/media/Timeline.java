package media;

/**
 * The windows and periods a player plays, and the order shuffle mode plays the windows in.
 * Repeat modes: 0 off, 1 one (the current window again), 2 all (wraps around the order).
 */
public class Timeline {
    private final TimelineWindow[] windows;
    private final TimelinePeriod[] periods;
    /** Window indexes in shuffled play order. */
    private final int[] shuffleOrder;

    public Timeline(TimelineWindow[] windows, TimelinePeriod[] periods, int[] shuffleOrder) {
        this.windows = windows;
        this.periods = periods;
        this.shuffleOrder = shuffleOrder;
    }

    public int getWindowCount() {
        return windows.length;
    }

    public boolean isEmpty() {
        return windows.length == 0;
    }

    /**
     * Fills the scratch window with the window at the index; no default position is kept, so the
     * projection changes nothing.
     */
    public TimelineWindow getWindow(int windowIndex, TimelineWindow window, long defaultPositionProjectionUs) {
        // The projection is ignored; the result is the scratch window passed in.
        return window.set(windows[windowIndex]);
    }

    /**
     * Fills the scratch period with the period holding the uid; throws when none does.
     */
    public TimelinePeriod getPeriodByUid(Object uid, TimelinePeriod period) {
        for (TimelinePeriod candidate : periods) {
            // candidate.uid must not be null, since equals is called on it.
            if (candidate.uid.equals(uid)) {
                // Fills the caller's scratch period; the stored period itself is never handed out.
                period.uid = candidate.uid;
                period.adDurationsUs = candidate.adDurationsUs;
                return period;
            }
        }
        throw new IllegalArgumentException("No period with uid " + uid);
    }

    /** The window after the index in play order, or -1 past the end unless repeating all. */
    public int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        return step(windowIndex, 1, repeatMode, shuffleModeEnabled);
    }

    /** The window before the index in play order, or -1 before the start unless repeating all. */
    public int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffleModeEnabled) {
        return step(windowIndex, -1, repeatMode, shuffleModeEnabled);
    }

    private int step(int windowIndex, int direction, int repeatMode, boolean shuffled) {
        // Repeat one stays on the same window whatever the direction or shuffle.
        if (repeatMode == 1) {
            return windowIndex;
        }
        // With shuffle this is a position in shuffleOrder; e.g. order {2, 0, 1}: window 0 is at 1,
        // next position 2, window 1.
        int position = direction + (shuffled ? orderPosition(windowIndex) : windowIndex);
        if (position < 0 || position >= windows.length) {
            if (repeatMode != 2) {
                return -1;
            }
            // Repeat all wraps: before the start goes to the last position, past the end to the
            // first.
            position = position < 0 ? windows.length - 1 : 0;
        }
        return shuffled ? shuffleOrder[position] : position;
    }

    private int orderPosition(int windowIndex) {
        int position = 0;
        // Linear in the window count; a window missing from shuffleOrder runs off the end and
        // throws.
        while (shuffleOrder[position] != windowIndex) {
            position++;
        }
        return position;
    }
}
