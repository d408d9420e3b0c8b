package timing;

import java.util.Timer;

/**
 * The timer of a pending focus change; cancel drops what it has not run yet.
 */
public class FocusTimer extends Timer {
}
