// Stand-in for androidx.work's ConstraintProxyUpdateReceiver: hands the update to the app's task on a background thread.
package androidx.work.impl.background.systemalarm;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.events.tasks.TaskRunnable;

public class ConstraintProxyUpdateReceiver extends BroadcastReceiver {
    /** Log tag. */
    public static final String a = "ConstrntProxyUpdtRecvr";

    @Override
    public void onReceive(Context context, Intent intent) {
        PendingResult pendingResult = goAsync();
        new Thread(new TaskRunnable(pendingResult, intent, context, 11)).start();
    }
}
