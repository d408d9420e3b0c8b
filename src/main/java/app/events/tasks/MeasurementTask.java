/*
 * Runs one action on an event config against the hub, chosen by kind. Kind 0 removes the config, 1
 * processes it, 2 deletes old events, and any other kind replaces it by removing and then updating
 * it. Kinds other than 0 and 1 first assert they are on the hub's executor and that the hub is
 * initialized, and require a non-empty appId.
 */
package app.events.tasks;

import com.google.android.gms.measurement.internal.zzic;

import app.common.Preconditions;

public final class MeasurementTask implements Runnable {
  public final int kind;
  public EventConfig event;
  public zzic service;

  /**
   * Leaves event and service null, so both must be assigned before run reads them.
   */
  public MeasurementTask(){
    this.kind = 0;
  }

  public MeasurementTask(zzic server, EventConfig cfg, int kind) {
    this.kind = kind;

    this.event = cfg;
    this.service = server;
  }


  public final void run() {
    switch (this.kind) {
      default: {
        zzic service = this.service;
        service.o.checkRunning();
        EventHub hub = service.o;
        hub.executor().assertCurrent();
        hub.checkInit();
        EventConfig cfg = this.event;
        Preconditions.checkNotEmpty(cfg.appId);
        hub.removeConfig(cfg);
        hub.updateConfig(cfg);
        break;
      }

      case 0: {
        EventHub hub = this.service.o;
        hub.checkRunning();
        hub.removeConfig(this.event);
        break;

      }
      case 1: {
        zzic service = this.service;
        service.o.checkRunning();
        service.o.processConfig(this.event);
        break;
      }

      case 2: {
        zzic service = this.service;
        service.o.checkRunning();
         EventHub hub = service.o;
        hub.executor().assertCurrent();
        hub.checkInit();
        EventConfig cfg = event;
        Preconditions.checkNotNull(cfg);
        String cfgStr = cfg.appId;
        Preconditions.checkNotEmpty(cfgStr);
        if (hub.settings().getBoolean(null, Flags.cleanupEnabled)) {
          boolean byAge = hub.settings().getBoolean(null, Flags.cleanupByAge);
          long limit;
          int count;
          int i;
          // Runs up to cleanupBatchCount rounds, stopping at the first false result. The limit is
          // now minus maxEventAge: now 100,000 ms with age 30,000 gives 70,000.
          if (byAge) {
            // Delete batches of events older than the configured age.
            hub.clock().getClass();
            long now = System.currentTimeMillis();
            count = hub.settings().getInt(null, Flags.cleanupBatchCount);
            hub.settings();
            limit = now - Flags.maxEventAge.get(null);

            for( i = 0; i < count; ++i) {
              if (!hub.deleteEventsBefore(limit, null)) {
                break;
              }
            }
          } else {
            // Otherwise runs up to cleanupRunCount rounds with limit 0 for this appId, stopping at
            // the first false result; a count of zero or less runs none.
            hub.settings();
            limit = Flags.cleanupRunCount.get(null).intValue();

            for(count = 0; (long)count < limit; ++count) {
              if (!hub.deleteEventsBefore((long)0, cfgStr)) {
                break;
              }
            }
          }

          if (hub.settings().getBoolean(null, Flags.cleanupAfterDelete)) {
            hub.cleanup();
          }
        }
        break;
      }
    }
  }


}
