package dispatch;

import client.ClientCallableState;

/**
 * Posted by a dispatcher (the owner); kind 1, the only one, delivers the client state.
 */
public final class StateRunnable implements Runnable {
    public final Object owner;
    public final ClientCallableState state;
    public final int kind;

    public StateRunnable(Object owner, ClientCallableState state, int kind) {
        this.owner = owner;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind and owner are not consulted; every run delivers the state.
        state.deliver();
    }
}
