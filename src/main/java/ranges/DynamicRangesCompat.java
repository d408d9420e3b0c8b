package ranges;

import app.wrapper.TaggedWrapper;

/**
 * Dynamic range support shared by cameras without profiles.
 */
public final class DynamicRangesCompat {
    /** Standard dynamic range only: the wrapper of a camera that lists no profiles. */
    public static final TaggedWrapper UNSUPPORTED = new TaggedWrapper(5, new DynamicRangeProfilesCompat(null));

    /**
     * Holds only shared constants; the private constructor stops instances.
     */
    private DynamicRangesCompat() {
    }
}
