package source;

/**
 * Names a period of a timeline, and within it an ad (group and index) or -1 for the content.
 */
public class MediaPeriodId {
    public final Object periodUid;
    /**
     * -1 when the id names content rather than an ad.
     */
    public final int adGroupIndex;
    public final int adIndexInAdGroup;

    public MediaPeriodId(Object periodUid, int adGroupIndex, int adIndexInAdGroup) {
        this.periodUid = periodUid;
        this.adGroupIndex = adGroupIndex;
        this.adIndexInAdGroup = adIndexInAdGroup;
    }
}
