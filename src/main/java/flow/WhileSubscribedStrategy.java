package flow;

import flowinternal.SubscriptionCount;

/**
 * SharingStarted.WhileSubscribed: START while there are subscribers, STOP once there have been
 * none for stopTimeout milliseconds. The replay never expires (replayExpiration is
 * Long.MAX_VALUE).
 */
public final class WhileSubscribedStrategy implements SharingStrategy {
    public final long stopTimeout;
    public final long replayExpiration;

    public WhileSubscribedStrategy(long stopTimeout, long replayExpiration) {
        this.stopTimeout = stopTimeout;
        this.replayExpiration = replayExpiration;
    }

    @Override
    public Flow start(SubscriptionCount subscriptionCount) {
        // Each call makes its own command flow over the given count.
        return new TransformingFlow(subscriptionCount, stopTimeout);
    }
}
