/*
 * Tests sharing strategies driven by a shared flow's subscription count. Each strategy's command
 * flow is collected into commands, and subscribers are added or cancelled to see which START and
 * STOP commands follow.
 */
package flow;

import static org.junit.Assert.assertEquals;

import java.util.List;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharingStartedFactoryTest {
    /**
     * No replay and no buffer; only its subscription count is used, as the input of each strategy.
     */
    private final SharedFlowImpl shared = new SharedFlowImpl(0, 0, BufferOverflow.SUSPEND);
    private final Recorder commands = new Recorder();

    /**
     * Each call adds one subscriber that stays until the returned job is cancelled.
     */
    private Job subscribe() {
        return Recorder.launch((scope, k) -> shared.collect(new Recorder(), k));
    }

    /**
     * Commands are recorded as they are emitted, because the collection starts undispatched.
     */
    private void start(SharingStrategy strategy) {
        Recorder.launch((scope, k) -> strategy.start(shared.getSubscriptionCount()).collect(commands, k));
    }

    @Test
    public void eagerlyStartsAtOnce() {
        // Eagerly is expected to emit START before any subscriber exists.
        start(SharingStartedFactory.eagerly);
        assertEquals(List.of(SharingCommand.START, "SharingStarted.Eagerly"),
                List.of(commands.values.get(0), SharingStartedFactory.eagerly.toString()));
    }

    @Test
    public void lazilyStartsAtTheFirstSubscriber() {
        start(SharingStartedFactory.lazily);
        assertEquals(List.of(), commands.values);
        subscribe();
        assertEquals(List.of(List.of(SharingCommand.START), "SharingStarted.Lazily"),
                List.of(commands.values, SharingStartedFactory.lazily.toString()));
    }

    @Test
    public void whileSubscribedStopsAtOnceOnlyWithTheDefaultTimeout() {
        // With arguments (1, 60_000), cancelling the only subscriber gives STOP at once, and a new
        // subscriber gives START again.
        start(SharingStartedFactory.whileSubscribed(1, 60_000));
        subscribe().cancel(null);
        subscribe();
        assertEquals(List.of(SharingCommand.START, SharingCommand.STOP, SharingCommand.START), commands.values);
    }

    @Test
    public void whileSubscribedWaitsForTheGivenTimeout() {
        // With arguments (0, 60_000), the STOP waits longer than the test runs, so the resubscribe
        // adds no command.
        start(SharingStartedFactory.whileSubscribed(0, 60_000));
        subscribe().cancel(null);
        subscribe();
        assertEquals(List.of(SharingCommand.START), commands.values);
    }
}
