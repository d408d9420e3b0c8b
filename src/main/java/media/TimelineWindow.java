package media;

import common.Units;

/**
 * One window of a Timeline; also the scratch object a window query fills.
 */
public class TimelineWindow {
    public long durationUs = Units.TIME_UNSET;
    public boolean isDynamic;
    public boolean isSeekable;
    public boolean live;

    public boolean isLive() {
        return live;
    }

    /**
     * Copies every field of the source into this window.
     */
    public TimelineWindow set(TimelineWindow source) {
        // Copies into this scratch window so the timeline's own window is never handed out;
        // returns this for chaining.
        durationUs = source.durationUs;
        isDynamic = source.isDynamic;
        isSeekable = source.isSeekable;
        live = source.live;
        return this;
    }
}
