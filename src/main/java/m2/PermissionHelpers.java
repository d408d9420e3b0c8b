package m2;

import android.content.Context;
import android.os.Process;

/** Permission checks. */
public final class PermissionHelpers {
    private PermissionHelpers() {
    }

    /** 0 when this process holds the permission, -1 otherwise. */
    public static int checkSelfPermission(Context context, String permission) {
        // Checks this process's own pid and uid, so it reports only the caller's grant.
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
