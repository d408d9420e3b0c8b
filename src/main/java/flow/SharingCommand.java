package flow;

/**
 * What a sharing strategy tells the sharing coroutine to do with its upstream.
 */
public enum SharingCommand {
    START,
    /**
     * SharedCollector starts from STOP, so a first STOP is never sent.
     */
    STOP
}
