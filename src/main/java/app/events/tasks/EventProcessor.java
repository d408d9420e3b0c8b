package app.events.tasks;

import clock.TimeSource;

/**
 * Takes events in for an app (EventHub stores them).
 */
public interface EventProcessor {
    EventFactory eventFactory();

    TimeSource clock();

    /**
     * appId picks the app the event is stored under; EventHub's version throws while the engine is
     * not running.
     */
    void processEvent(Event event, String appId);
}
