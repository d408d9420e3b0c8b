/*
 * Maps period ids to sessions by window sequence number, creating a session the first time a
 * sequence number appears. updateCurrentSession makes the event's session current and, when it
 * changes, marks it created and tells the listener it is active; finishSessions removes sessions
 * and reports the finish only for created ones. The public entry points that change sessions are
 * synchronized on the manager, and the listener must be set before they run, since it is called
 * without a null check.
 */
package analytics;

import java.util.HashMap;
import java.util.Iterator;

import media.Timeline;
import source.PeriodId;

/**
 * Keeps a playback session per window played (by window sequence number) and which one is
 * current, telling its listener when sessions become active and finish.
 */
public class PlaybackSessionManager {
    public SessionListener listener;
    public Timeline currentTimeline;
    public final HashMap<String, SessionDescriptor> sessions = new HashMap<>();
    public String currentSessionId;
    private int nextSessionNumber;

    /**
     * The timeline is not read: the session is found by sequence number alone, and -1 leaves a new
     * session's window index unknown until an event with an index fills it in.
     */
    public synchronized String getSessionForMediaPeriodId(Timeline timeline, PeriodId periodId) {
        return getOrAddSession(-1, periodId.windowSequenceNumber).sessionId;
    }

    public void clearCurrentSession(SessionDescriptor session) {
        currentSessionId = null;
    }

    /** Makes the event's session current; a new current session is created and reported active. */
    public synchronized void updateCurrentSession(EventTime eventTime) {
        if (eventTime.periodId == null) {
            return;
        }
        SessionDescriptor session = getOrAddSession(eventTime.windowIndex, eventTime.periodId.windowSequenceNumber);
        // An event of the session already current changes nothing, so the active report fires once
        // per switch.
        if (!session.sessionId.equals(currentSessionId)) {
            currentSessionId = session.sessionId;
            session.isCreated = true;
            listener.onSessionActive(eventTime, session.sessionId);
        }
    }

    public synchronized void updateSessions(EventTime eventTime) {
        updateCurrentSession(eventTime);
    }

    /** After a jump of any [reason], sessions of the windows left behind finish. */
    public synchronized void updateSessionsWithDiscontinuity(EventTime eventTime, int reason) {
        // Finishing first reports the departed session's finish before the new session's
        // activation.
        finishSessions(eventTime, false);
        updateCurrentSession(eventTime);
    }

    public synchronized void finishAllSessions(EventTime eventTime) {
        finishSessions(eventTime, true);
    }

    /**
     * With all false, a session goes only if the event comes from a later window. For example,
     * with session sequence 3 and event sequence 5, session 3 is removed, the current id is
     * cleared if it was current, and its finish is reported if it was created.
     */
    private void finishSessions(EventTime eventTime, boolean all) {
        Iterator<SessionDescriptor> iterator = sessions.values().iterator();
        while (iterator.hasNext()) {
            SessionDescriptor session = iterator.next();
            if (all || session.isFinishedAt(eventTime)) {
                // Iterator.remove drops sessions mid-loop without a
                // ConcurrentModificationException.
                iterator.remove();
                if (session.sessionId.equals(currentSessionId)) {
                    clearCurrentSession(session);
                }
                // A session that was only looked up and never made current was never reported
                // active, so no finish is reported for it.
                if (session.isCreated) {
                    listener.onSessionFinished(eventTime, session.sessionId);
                }
            }
        }
    }

    private SessionDescriptor getOrAddSession(int windowIndex, long windowSequenceNumber) {
        for (SessionDescriptor session : sessions.values()) {
            // The first session whose sequence number matches wins; a known window index is never
            // overwritten.
            if (session.windowSequenceNumber == windowSequenceNumber) {
                if (session.windowIndex == -1) {
                    session.windowIndex = windowIndex;
                }
                return session;
            }
        }
        // The counter gives session0, session1 and so on; it is never reset, even by
        // finishAllSessions, so ids stay unique for the manager's life.
        SessionDescriptor session = new SessionDescriptor("session" + nextSessionNumber++, windowIndex, windowSequenceNumber);
        sessions.put(session.sessionId, session);
        return session;
    }
}
