package flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import flowinternal.SubscriptionCount;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SharingStartedFactoryTest {
    private final SharedFlowImpl shared = new SharedFlowImpl(0, 0, BufferOverflow.SUSPEND);
    private final SubscriptionCount count = shared.getSubscriptionCount();
    private final Recorder commands = new Recorder();

    private Job subscribe() {
        return Recorder.launch((scope, k) -> shared.collect(new Recorder(), (Continuation) k));
    }

    private Job startCommands(SharingStrategy strategy) {
        Flow flow = strategy.start(count);
        return Recorder.launch((scope, k) -> flow.collect(commands, (Continuation) k));
    }

    @Test
    public void eagerlyStartsAtOnce() {
        commands.hold = true;
        Job job = startCommands(SharingStartedFactory.eagerly);
        assertEquals(List.of(SharingCommand.START), commands.values);
        commands.release();
        assertTrue(job.isCompleted());
        assertEquals("SharingStarted.Eagerly", SharingStartedFactory.eagerly.toString());
    }

    @Test
    public void lazilyStartsAtTheFirstSubscriber() {
        Job job = startCommands(SharingStartedFactory.lazily);
        assertEquals(List.of(), commands.values);
        Job subscriber = subscribe();
        assertEquals(List.of(SharingCommand.START), commands.values);
        assertTrue(job.isCompleted());
        subscriber.cancel(null);
        assertEquals("SharingStarted.Lazily", SharingStartedFactory.lazily.toString());
    }

    @Test
    public void whileSubscribedStartsAndStopsWithDistinctCommands() {
        Job job = startCommands(SharingStartedFactory.whileSubscribed(1, 60_000));
        Job first = subscribe();
        Job second = subscribe();
        first.cancel(null);
        second.cancel(null);
        Job third = subscribe();
        assertEquals(List.of(SharingCommand.START, SharingCommand.STOP, SharingCommand.START), commands.values);
        third.cancel(null);
        job.cancel(null);
    }

    @Test
    public void whileSubscribedStopsOnlyAfterTheTimeout() throws InterruptedException {
        Job job = startCommands(SharingStartedFactory.whileSubscribed(0, 60_000));
        Job first = subscribe();
        first.cancel(null);
        Job again = subscribe();
        assertEquals(List.of(SharingCommand.START), commands.values);
        again.cancel(null);
        job.cancel(null);

        Recorder stops = new Recorder();
        Flow shortTimeout = SharingStartedFactory.whileSubscribed(0, 10).start(count);
        Job watcher = Recorder.launch((scope, k) -> shortTimeout.collect(stops, (Continuation) k));
        subscribe().cancel(null);
        assertEquals(List.of(SharingCommand.START, SharingCommand.STOP), stops.await(2));
        watcher.cancel(null);
    }
}
