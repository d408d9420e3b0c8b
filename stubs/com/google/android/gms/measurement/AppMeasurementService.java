// Stand-in for Play services' measurement service: bundles events, answers stored trigger URIs, user
// properties and app instance ids, and keeps default event parameters.
package com.google.android.gms.measurement;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import app.events.tasks.Event;
import app.events.tasks.EventConfig;
import app.events.tasks.MeasurementServiceProxy;
import com.google.android.gms.internal.measurement.EventListenerHandle;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This stub keeps trigger URIs, user properties, instance ids and default parameters only in
 * in-memory maps, so they end with the service object; Play services measurement keeps its data in
 * an on-device SQLite database.
 */
public class AppMeasurementService extends Service {
    /** Per app id: its trigger URIs. */
    public final HashMap<String, ArrayList<String>> triggerUris = new HashMap<>();
    /** Per app id: user property name to {origin, value}. */
    public final HashMap<String, HashMap<String, String[]>> userProperties = new HashMap<>();

    /** Per app id: its app instance id, made on the first request. */
    public final HashMap<String, String> appInstanceIds = new HashMap<>();
    /** Per app id: the default event parameters last sent. */
    public final HashMap<String, Bundle> defaultEventParameters = new HashMap<>();

    public final Api binder = new Api();
    /** The app's event listeners, as registered through the binder. */
    public final ArrayList<EventListenerHandle> eventListeners = new ArrayList<>();

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    public void addTriggerUri(String appId, String uri) {
        triggerUris.computeIfAbsent(appId, id -> new ArrayList<>()).add(uri);
    }

    public void setUserProperty(String appId, String origin, String name, String value) {
        userProperties.computeIfAbsent(appId, id -> new HashMap<>()).put(name, new String[] {origin, value});
    }

    public final class Api extends Binder implements MeasurementServiceProxy {
        Api() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public List<String> fetchTriggerUris(EventConfig config, Bundle options) {
            return new ArrayList<>(triggerUris.getOrDefault(config.appId, new ArrayList<>()));
        }

        /** The event as UTF-8 JSON. */
        @Override
        public byte[] bundleEvent(Event event, String appId) {
            // This stub encodes the event as UTF-8 JSON, whereas Play services measurement bundles
            // events as protocol buffers.
            try {
                JSONObject params = new JSONObject();
                for (String key : event.params.bundle.keySet()) {
                    params.put(key, JSONObject.wrap(event.params.bundle.get(key)));
                }
                JSONObject bundled = new JSONObject().put("app_id", appId).put("name", event.name)
                        .put("origin", event.origin).put("timestamp", event.timestamp).put("params", params);
                return bundled.toString().getBytes(StandardCharsets.UTF_8);
            } catch (JSONException e) {
                throw new IllegalArgumentException(e);
            }
        }

        @Override
        public Bundle getUserProperties(String origin, String prefix, EventConfig config) {
            Bundle answer = new Bundle();
            userProperties.getOrDefault(config.appId, new HashMap<>()).forEach((name, property) -> {
                if (property[0].equals(origin) && name.startsWith(prefix)) {
                    answer.putString(name, property[1]);
                }
            });
            return answer;
        }

        @Override
        public String getAppInstanceId(EventConfig config) {
            return appInstanceIds.computeIfAbsent(config.appId, id -> UUID.randomUUID().toString());
        }

        @Override
        public void setDefaultEventParameters(EventConfig config, Bundle parameters) {
            defaultEventParameters.put(config.appId, parameters);
        }

        @Override
        public void registerOnMeasurementEventListener(EventListenerHandle listener) {
            // Listeners are only stored here and never called back with events.
            eventListeners.add(listener);
        }
    }
}
