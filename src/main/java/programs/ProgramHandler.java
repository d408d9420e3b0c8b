package programs;

import transport.ProgramState;

/**
 * Reads the program map table carried under one packet id of a stream.
 */
public final class ProgramHandler {
    public final ProgramState state;
    /**
     * The packet id whose table this handler reads; fixed for its lifetime.
     */
    public final int pid;

    public ProgramHandler(ProgramState state, int pid) {
        this.state = state;
        this.pid = pid;
    }
}
