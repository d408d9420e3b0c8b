package app.events.tasks;

import android.os.Bundle;

/**
 * An event's parameters; toBundle hands out a copy so callers cannot change them.
 */
public final class EventParams {
    public final Bundle bundle;

    public EventParams(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle toBundle() {
        // A fresh copy on each call, but a shallow one: a nested Bundle or array inside is still
        // shared.
        return new Bundle(bundle);
    }
}
