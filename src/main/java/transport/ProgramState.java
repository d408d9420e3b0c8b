package transport;

import android.util.SparseArray;

/**
 * The state of a transport-stream read: the handler of each packet id, and how many handlers
 * the program tables added.
 */
public final class ProgramState {
    public final SparseArray<PacketHandler> handlers = new SparseArray<>();
    /**
     * Counts only the handlers the program tables added, not every entry in handlers.
     */
    public int handlerCount;
}
