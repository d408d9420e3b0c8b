package flow;

import java.util.List;
import java.util.Objects;

import kotlinx.coroutines.channels.BufferOverflow;

/**
 * Creates settable state flows: shared flows that replay their one latest value.
 */
public final class StateFactory {
    private StateFactory() {
    }

    public static MutableState create(Object initial) {
        return new SettableState(initial);
    }

    private static final class SettableState extends SharedFlowImpl implements MutableState {
        SettableState(Object initial) {
            // Replay 1 with DROP_OLDEST: emits never suspend and the replay holds the latest
            // value.
            super(1, 0, BufferOverflow.DROP_OLDEST);
            // With no collectors and replay 1, this stores the initial value as the replay.
            tryEmit(initial);
        }

        @Override
        public Object getValue() {
            List items = getItems();
            // The last replayed value is the current one; the replay is never emptied, since reset
            // is refused.
            return items.get(items.size() - 1);
        }

        @Override
        public void setValue(Object value) {
            // Objects.equals also compares nulls without throwing.
            if (!Objects.equals(getValue(), value)) {
                tryEmit(value);
            }
        }

        /** A state always holds a value, so its replay cannot be cleared. */
        @Override
        public void reset() {
            throw new UnsupportedOperationException("A state's value cannot be reset");
        }
    }
}
