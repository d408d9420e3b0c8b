// Stand-in for io.sentry.Scope (Sentry SDK): the user, replay, transaction, tags and trace context.
package io.sentry;

import io.sentry.protocol.SentryId;
import io.sentry.protocol.User;
import java.util.HashMap;
import java.util.Map;
import tracing.PropagationContext;

public class Scope implements IScope {
    public final Object transactionLock = new Object();
    public final Map<String, String> tags = new HashMap<>();
    public User user;
    public SentryId replayId = SentryId.EMPTY_ID;
    public ITransaction transaction;
    public PropagationContext propagationContext = new PropagationContext(new SentryId());

    public void setTransaction(ITransaction transaction) {
        synchronized (transactionLock) {
            this.transaction = transaction;
        }
    }

    @Override
    public void removeTag(String key) {
        // Sentry's Scope also notifies its scope observers here; this stub only removes the tag.
        tags.remove(key);
    }
}
