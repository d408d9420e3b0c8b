/*
 * Each flow's values go, tagged with the flow's index, into one unlimited channel, and this
 * coroutine drains it. latest keeps the newest value per flow, with MISSING for a flow that has
 * not emitted, and missing counts those flows. Once missing reaches 0, every update passes a copy
 * of latest, made by arrayFactory, with the collector to the transform. The channel closes when
 * the last child completes, so hasNext turns false after draining. Label 1 waits on hasNext and
 * label 2 resumes after the transform.
 */
package flowinternal;

import coroutines.internal.SuspendLambdaImpl;
import flow.ArrayFactory;
import flow.Flow;
import flow.FlowCollector;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.IndexedValue;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.Channel;
import kotlinx.coroutines.channels.ChannelIterator;
import kotlinx.coroutines.channels.ChannelKt;

/**
 * The body of a combine, run with its scope as receiver: collects each flow in a child
 * coroutine and, once every flow has emitted, runs the transform on the latest values after each
 * new one. It ends when all the flows have ended.
 */
public final class CombineBlock extends SuspendLambdaImpl implements Function2<Object, Object, Object> {
    /** Marks a flow that has not emitted yet. */
    private static final Object MISSING = new Object();

    public final Flow[] flows;
    public final ArrayFactory arrayFactory;
    public final Function3 transform;
    public final FlowCollector collector;
    private CoroutineScope scope;
    private ChannelIterator updates;
    private Object[] latest;
    private int missing;
    private int label;

    public CombineBlock(Flow[] flows, ArrayFactory arrayFactory, Function3 transform, FlowCollector collector, Continuation completion) {
        super(2, completion);
        this.flows = flows;
        this.arrayFactory = arrayFactory;
        this.transform = transform;
        this.collector = collector;
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        CombineBlock block = new CombineBlock(flows, arrayFactory, transform, collector, (Continuation) completion);
        block.scope = (CoroutineScope) scope;
        return block.invokeSuspend(Unit.INSTANCE);
    }

    /** Starts one child per flow, each sending its values, tagged with its index, to a channel. */
    private void startCollectors() {
        // UNLIMITED capacity means a child's send never waits for this loop.
        Channel channel = ChannelKt.Channel(Channel.UNLIMITED, BufferOverflow.SUSPEND, null);
        // Counts children that have not completed yet.
        AtomicInteger running = new AtomicInteger(flows.length);
        for (int i = 0; i < flows.length; i++) {
            Flow flow = flows[i];
            // A copy of the loop index, because the lambda cannot capture i itself.
            int index = i;
            Function2 collectOne = (childScope, continuation) -> flow.collect(
                    (value, sent) -> channel.send(new IndexedValue(index, value), sent), (Continuation) continuation);
            Job child = BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, collectOne);
            // The handler runs however the child ends, normally, failed or cancelled, and only the
            // last one closes the channel.
            child.invokeOnCompletion(cause -> {
                if (running.decrementAndGet() == 0) {
                    channel.close(null);
                }
                return Unit.INSTANCE;
            });
        }
        updates = channel.iterator();
        latest = new Object[flows.length];
        // The MISSING marker tells a flow that has not emitted apart from one that emitted null.
        Arrays.fill(latest, MISSING);
        missing = flows.length;
    }

    @Override
    public Object invokeSuspend(Object result) {
        Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        Object hasNext;
        switch (label) {
            case 0:
                ResultKt.throwOnFailure(result);
                startCollectors();
                label = 1;
                // hasNext returns either a Boolean or COROUTINE_SUSPENDED; after a suspension the
                // Boolean arrives as the result in case 1.
                hasNext = updates.hasNext(this);
                break;
            case 1:
                ResultKt.throwOnFailure(result);
                hasNext = result;
                break;
            case 2:
                ResultKt.throwOnFailure(result);
                // After a suspended transform resumes, the loop goes back to waiting for the next
                // update.
                label = 1;
                hasNext = updates.hasNext(this);
                break;
            default:
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        while (hasNext != suspended && (Boolean) hasNext) {
            IndexedValue update = (IndexedValue) updates.next();
            // Only a flow's first value lowers missing. Example with three flows and updates from
            // 0, 0, 1, 2: missing goes 3, 2, 2, 1, 0, so the transform first runs on the fourth
            // update.
            if (latest[update.getIndex()] == MISSING) {
                missing--;
            }
            latest[update.getIndex()] = update.getValue();
            if (missing == 0) {
                // A fresh array per call, so later updates to latest do not change what the
                // transform was given.
                Object[] values = arrayFactory.create(latest.length);
                System.arraycopy(latest, 0, values, 0, latest.length);
                label = 2;
                if (transform.invoke(collector, values, this) == suspended) {
                    return suspended;
                }
            }
            // Set before hasNext so that a resume from suspension is handled by case 1.
            label = 1;
            hasNext = updates.hasNext(this);
        }
        // The loop ends either suspended or with hasNext false, which means the channel is closed
        // and drained.
        return hasNext == suspended ? suspended : Unit.INSTANCE;
    }
}
