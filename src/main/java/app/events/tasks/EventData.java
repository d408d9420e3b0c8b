/*
 * Holds an event's name, origin, params Bundle and timestamp in final fields, converts between
 * them and Event, and prints them for logs.
 */
package app.events.tasks;

import android.os.Bundle;

public final class EventData {

    public final String name;
    public final String origin;
    public final Bundle params;
    public final long timestamp;

    public EventData(long timestamp, Bundle params, String name, String origin) {
        this.name = name;
        this.origin = origin;
        this.params = params;
        this.timestamp = timestamp;
    }

    public static EventData fromEvent(Event event) {
        return new EventData(event.timestamp, event.params.toBundle(), event.name, event.origin);
    }

    /**
     * The params are copied into a new Bundle, so the returned Event does not share this object's
     * Bundle instance.
     */
    public final Event toEvent() {
        return new Event(this.name, new EventParams(new Bundle(this.params)), this.origin, this.timestamp);
    }

    @Override
    public final String toString() {
        String originText = this.origin;
        String nameText = this.name;
        String paramsText = String.valueOf(this.params);
        StringBuilder builder = new StringBuilder("origin=");
        builder.append(originText);
        builder.append(",name=");
        builder.append(nameText);
        builder.append(",params=");
        builder.append(paramsText);
        return builder.toString();
    }
}
