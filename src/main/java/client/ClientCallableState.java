package client;

/**
 * The state of a client call whose completion is delivered later on a handler's thread.
 */
public class ClientCallableState {
    /** Runs when the state is delivered. */
    public final Runnable listener;

    public ClientCallableState(Runnable listener) {
        this.listener = listener;
    }

    /**
     * Runs the listener directly on whichever thread calls this; nothing is posted.
     */
    public void deliver() {
        listener.run();
    }
}
