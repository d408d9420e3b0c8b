package transport;

import programs.ProgramHandler;

/**
 * The handler registered for one packet id, reading the sections of its program's map table.
 */
public final class PacketHandler {
    /**
     * Set once, so the same reader handles every section for this packet id.
     */
    public final ProgramHandler reader;

    public PacketHandler(ProgramHandler reader) {
        this.reader = reader;
    }
}
