package flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import flowinternal.SubscriptionCount;
import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReadonlyStateFlowTest {
    @Test
    public void valueItemsAndCollectPassThrough() {
        SubscriptionCount state = new SubscriptionCount(5);
        ReadonlyStateFlow view = new ReadonlyStateFlow(state);
        assertEquals(5, view.getValue());
        Recorder recorder = new Recorder();
        Job job = Recorder.launch((scope, k) -> view.collect(recorder, (Continuation) k));
        state.increment(1);
        assertEquals(6, view.getValue());
        assertEquals(List.of(6), view.getItems());
        assertEquals(List.of(5, 6), recorder.values);
        job.cancel(null);
    }

    @Test
    public void fuseKeepsTheViewOnlyWhereFusionChangesNothing() {
        ReadonlyStateFlow view = new ReadonlyStateFlow(new SubscriptionCount(1));
        EmptyCoroutineContext context = EmptyCoroutineContext.INSTANCE;
        assertSame(view, view.fuse(context, 0, BufferOverflow.DROP_OLDEST));
        assertSame(view, view.fuse(context, 1, BufferOverflow.DROP_OLDEST));
        assertSame(view, view.fuse(context, -2, BufferOverflow.DROP_OLDEST));
        assertNotSame(view, view.fuse(context, 2, BufferOverflow.DROP_OLDEST));
        Flow wrapped = view.fuse(context, 1, BufferOverflow.SUSPEND);
        assertNotSame(view, wrapped);
        Recorder recorder = new Recorder();
        Job job = Recorder.launch((scope, k) -> wrapped.collect(recorder, (Continuation) k));
        assertEquals(List.of(1), recorder.values);
        job.cancel(null);
    }
}
