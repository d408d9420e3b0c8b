package app.events.tasks;

import android.os.Bundle;

/**
 * Builds events; with copyParams the event keeps a copy of the parameters, so later changes to
 * the caller's Bundle do not reach it.
 */
public final class EventFactory {
    public Event createEvent(String name, Bundle params, String origin, long timestamp, boolean copyParams) {
        // Without the copy the event shares the caller's Bundle, so later puts on it would show up
        // in the stored params.
        Bundle kept = copyParams ? new Bundle(params) : params;
        return new Event(name, new EventParams(kept), origin, timestamp);
    }
}
