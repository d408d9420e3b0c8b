package app.events.tasks;

import android.content.SharedPreferences;

/**
 * The persisted session state: when the app was last active (ms), the session id, whether a new
 * session waits to start and the referrer of the session. A session expires after more than
 * timeoutMs without activity.
 */
public class SessionState {
    public final LongPreference lastActiveTime;
    public final LongPreference sessionId;
    public final BooleanPreference pendingSession;
    public final StringPreference sessionReferrer;
    public long timeoutMs;

    public SessionState(SharedPreferences preferences, long timeoutMs) {
        // Both longs read as 0 when nothing is stored.
        lastActiveTime = new LongPreference(preferences, "last_active_time", 0L);
        sessionId = new LongPreference(preferences, "session_id", 0L);
        pendingSession = new BooleanPreference(preferences, "pending_session");
        sessionReferrer = new StringPreference(preferences, "session_referrer");
        this.timeoutMs = timeoutMs;
    }

    public boolean isSessionExpired(long timestampMs) {
        // Strictly greater: with timeoutMs 1800000 and last activity at 0, 1800000 is still inside
        // the session and 1800001 has expired.
        return timestampMs - lastActiveTime.get() > timeoutMs;
    }
}
