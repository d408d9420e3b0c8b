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

    public Logger(String tag) {
        verbose = new LogChannel(tag, Log.VERBOSE);
        debug = new LogChannel(tag, Log.DEBUG);
        info = new LogChannel(tag, Log.INFO);
        warn = new LogChannel(tag, Log.WARN);
        error = new LogChannel(tag, Log.ERROR);
    }
}
