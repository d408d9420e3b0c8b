package app.events.tasks;

import android.util.Log;

/**
 * The engine's log, one channel per level.
 */
public class Logger extends Component {
    public final LogChannel verbose;
    public final LogChannel debug;
    public final LogChannel info;
    public final LogChannel warn;
    public final LogChannel error;
    /** The warn, info and error channels under the names the trigger callbacks use. */
    public final LogChannel warnings;
    public final LogChannel infos;
    public final LogChannel errors;
    /** The warn and error channels by whether a monitor also watches the line; all log alike. */
    public final LogChannel warning;
    public final LogChannel warningMonitored;
    public final LogChannel warningNotMonitored;
    public final LogChannel errorMonitored;
    public final LogChannel errorNotMonitored;

    /**
     * Every channel shares one tag, so all lines from this logger appear under it.
     */
    public Logger(String tag) {
        verbose = new LogChannel(tag, Log.VERBOSE);
        debug = new LogChannel(tag, Log.DEBUG);
        info = new LogChannel(tag, Log.INFO);
        warn = new LogChannel(tag, Log.WARN);
        error = new LogChannel(tag, Log.ERROR);
        // Aliases hold the same channel objects, not new ones, so they write identical lines.
        warnings = warn;
        infos = info;
        errors = error;
        warning = warn;
        warningMonitored = warn;
        warningNotMonitored = warn;
        errorMonitored = error;
        errorNotMonitored = error;
    }

    /**
     * Only wraps: toString gives the text back unchanged.
     */
    public static LogArg wrap(String value) {
        return new LogArg(value);
    }
}
