package clock;

/**
 * The engine's clock. Its callers only check that it is present and then read the system time
 * themselves, so it holds no state.
 */
public final class TimeSource {
}
