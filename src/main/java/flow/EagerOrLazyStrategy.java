/*
 * Sharing strategy with two start modes chosen by an int. Mode 0 starts at once with a flow seeded
 * by SharingCommand.START. Every other value starts through a LazyStartBlock fed the subscription
 * count.
 */
package flow;

import flowinternal.SubscriptionCount;

import flowops.ModeFlow;

// definizione della strategy di avvio
public final class EagerOrLazyStrategy implements SharingStrategy {
    public final int mode;
    public EagerOrLazyStrategy(int i) {
        this.mode = i;
    }
    @Override
    public final Flow start(SubscriptionCount subscriptionCount) {
        switch (this.mode) {
            case 0:
                SharingCommand startingState = SharingCommand.START;
                return new ModeFlow(2, startingState);
            default:
                LazyStartBlock lazyStart = new LazyStartBlock(subscriptionCount, null);
                return new ModeFlow(3, lazyStart);
        }
    }
    @Override
    public final String toString() {
        // Labels follow the same split as start, so mode 5 prints as lazily.
        switch (this.mode) {
            case 0:
                return "SharingStarted.Eagerly";
            default:
                return "SharingStarted.Lazily";
        }
    }
}
