/*
 * Applies a millisecond value to a ServiceHolder. Kind 0 stores it as the session timeout
 * preference and logs it; any other kind passes it to applyTime and then asks the service client
 * for data.
 */
package app.events.tasks;

import java.util.concurrent.atomic.AtomicReference;

public final class SessionTask implements Runnable {

    public final int kind;
    public final long millis;
    public final ServiceHolder holder;

    public SessionTask(ServiceHolder holder, long millis, int kind) {
        this.kind = kind;
        this.millis = millis;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                {
                    BaseComponent component = this.holder;
                    LongPreference sessionTimeout = component.preferences().sessionTimeout;
                    long duration = this.millis;
                    sessionTimeout.set(duration);
                    Logger log = component.logger();
                    Long value = duration;
                    log.verbose.logValue(value, "Session timeout duration set");
                    return;
                }
            default:
                {
                    ServiceHolder serviceHolder = this.holder;
                    // requestData receives a new AtomicReference that is not kept, so nothing here
                    // reads what is placed in it.
                    serviceHolder.applyTime(this.millis, true);
                    serviceHolder.app.serviceClient().requestData(new AtomicReference<>());
                    return;
                }
        }
    }
}
