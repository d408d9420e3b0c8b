/*
 * Applies one app's parameter bundle to the event store, chosen by kind. Kind 0 deletes the app's
 * events when the bundle is empty, and otherwise stores and records it. Other kinds also store it,
 * but record it only as a backfill soon after first open, and delete only when the bundle is empty
 * and two settings flags allow it. Each store access re-reads the hub's store and checks that it
 * is initialized first.
 */
package app.events.tasks;

import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.os.Bundle;

import com.google.android.gms.measurement.internal.zzic;

public final class EventBatchTask implements Runnable {
  public String appId;
  public Bundle params;
  public zzic service;
  public final int kind;


  public EventBatchTask(int k) {
    this.kind = k;
  }


  @Override
  public final void run() {
    boolean isRecent;
    switch (this.kind) {
      case 0: { // store the parameters, or delete them when none are given
        zzic service = this.service;
        Bundle bundle = this.params;
        EventHub hub = service.o;
        if (bundle.isEmpty()) {
          EventStore eventStore = hub.store;
          EventHub.checkInitialized(eventStore);
          eventStore.deleteAppEvents(appId);
          break;
        }

        EventStore eventStore = hub.store;
        EventHub.checkInitialized(eventStore);
        eventStore.setParams(bundle, appId);

        eventStore = hub.store;
        EventHub.checkInitialized(eventStore);
        eventStore.recordParams(bundle, appId);
        break;
      }


      default: {
        zzic service = this.service;
        String appId = this.appId;
        Bundle bundle = this.params;
        EventHub hub = service.o;
        boolean deleteEmpty = hub.settings().getBoolean(null, Flags.deleteEmptyParams);
        boolean backfill = hub.settings().getBoolean(null, Flags.backfillParams);
        // Deletion happens only when the bundle is empty and both flags are on. Every other
        // combination stores the bundle as given, including an empty bundle with either flag off.
        if (!bundle.isEmpty() || !deleteEmpty || !backfill) {
          EventStore store = hub.store;
          EventHub.checkInitialized(store);
          store.setParams(bundle, appId);
          if (backfill) {
            store = hub.store;
            EventHub.checkInitialized(store);
            int hasEvents = 0;
            isRecent = false;
            Cursor cursor = null;

            // Backfill only shortly after the first open and while no other events are stored.
            try {
              // The app's first '_f' event timestamp marks its first open; with no such row,
              // isRecent stays false and nothing is recorded.
              cursor = store.database().rawQuery("select timestamp from raw_events where app_id=? and name = '_f' limit 1;", new String[]{appId});
              if (cursor.moveToFirst()) {
                long firstOpen = cursor.getLong(0);
                store.config.clock.getClass();
                // Recent means under 15 seconds after that timestamp: first open at 1,000,000 ms
                // with now at 1,010,000 gives 1,010,000 < 1,015,000, so true.
                isRecent = System.currentTimeMillis() < firstOpen + 15000L;
                // Counts events whose name does not start with an underscore; the '!' escape makes
                // '_' literal instead of a one-character wildcard.
                long eventCount = store.queryLong("select count(*) from raw_events where app_id=? and name not like '!_%' escape '!' limit 1;", new String[]{appId}, 0L);
                hasEvents = eventCount > 0L ? 1 : 0;
              } else {
                isRecent = false;
              }
            } catch (SQLiteException e) {
              store.logger().warn.log(e, "Error checking backfill conditions");
            } finally {
              if (cursor != null) {
                cursor.close();
              }

            }

            if (isRecent && hasEvents == 0) {
              store = hub.store;
              EventHub.checkInitialized(store);
              store.recordParams(bundle, appId);
            }
          }
        } else {
          EventStore store = hub.store;
          EventHub.checkInitialized(store);
          store.deleteAppEvents(appId);
        }
       break;
      }
    }
  }
}
