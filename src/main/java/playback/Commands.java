package playback;

/**
 * The commands a player offers now, one flag each.
 */
public class Commands {
    /**
     * Final, so the flags change in place and the set is never replaced.
     */
    public final FlagSet flags = new FlagSet();
}
