/*
 * Holds the eager and lazy strategies as shared instances and builds while-subscribed strategies.
 */
package flow;

public final class SharingStartedFactory {
    public static final EagerOrLazyStrategy eagerly = new EagerOrLazyStrategy(0);
    public static final EagerOrLazyStrategy lazily = new EagerOrLazyStrategy(1);
    public static WhileSubscribedStrategy whileSubscribed(int defaultsMask, long stopTimeout) {
        // il bit 0 della maschera sceglie il timeout predefinito (0)
        long timeout;
        if ((defaultsMask & 1) != 0) {
            timeout = 0;
        } else {
            timeout = stopTimeout;
        }
        // Expiration is always Long.MAX_VALUE, so mask 1 with stopTimeout 5000 gives timeout 0 and
        // expiration Long.MAX_VALUE.
        long expiration = Long.MAX_VALUE;
        return new WhileSubscribedStrategy(timeout, expiration);
    }
}
