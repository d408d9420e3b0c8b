/*
 * Strategy that builds a start flow from the current subscription count.
 */
package flow;

import flowinternal.SubscriptionCount;

public interface SharingStrategy {
    Flow start(SubscriptionCount subscriptionCount);
}
