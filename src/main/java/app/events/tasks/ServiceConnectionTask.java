/*
 * Runs one connection step on the owner's service, chosen by kind. Kind 0 drops the current
 * connection; any other kind handles a lost connection by clearing it, logging and connecting
 * again.
 */
package app.events.tasks;

import android.content.ComponentName;

public final class ServiceConnectionTask implements Runnable {
  public final int kind;
  public final ServiceOwner owner;

  public ServiceConnectionTask(ServiceOwner owner, int k) {
    this.kind = k;
    this.owner = owner;
  }


  @Override
  public final void run() {
    switch (this.kind) {
      case 0: { // drop the current connection
        AppMeasurementService s = owner.service;
        s.connection = null;
        s.clearConnection();
        break;
      }

      default: { // the service went away: forget the connection and connect again
        ServiceOwner owner2 = this.owner;
        AppMeasurementService s = owner.service;

        ComponentName component = new ComponentName(
                owner2.service.config.packageName,
                "com.google.android.gms.measurement.AppMeasurementService");

        s.assertServiceThread();

        // Only a connection still held is logged and reconnected; if it was already cleared, for
        // example by kind 0, nothing happens.
        if (s.connection != null) {
          s.connection = null;
          s.logger().info.log(component, "Disconnected from device MeasurementService");
          s.assertServiceThread();
          s.connect();
        }
        break;
      }
    }
  }
}
