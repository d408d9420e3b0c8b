package flow;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import tuples.PairValue;

/**
 * A flow of the payloads of a counter state, whose values are PairValue(count, payload). Kind 4,
 * the only one, skips the initial entry (count Integer.MIN_VALUE) and passes on each payload.
 */
public final class Collector implements Flow {
    public final Flow source;
    public final int kind;

    public Collector(Flow source, int kind) {
        this.source = source;
        this.kind = kind;
    }

    @Override
    public Object collect(FlowCollector flowCollector, Continuation continuation) {
        return source.collect((value, emitContinuation) -> {
            PairValue pair = (PairValue) value;
            // Only an Integer first equal to Integer.MIN_VALUE is skipped; any other count, or a
            // non-Integer first, passes its payload on.
            if (pair.first instanceof Integer && (Integer) pair.first == Integer.MIN_VALUE) {
                return Unit.INSTANCE;
            }
            return flowCollector.emit(pair.second, emitContinuation);
        }, continuation);
    }
}
