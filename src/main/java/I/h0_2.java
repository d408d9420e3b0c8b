package I;

import androidx.lifecycle.Observer;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Attaches an observer ({@link #b}) to live data: each change is delivered on {@link #a} while
 * {@link #s} is set; clearing it drops later changes, even ones already posted.
 */
public final class h0_2 implements Observer<state.ObservedResult> {
    public final AtomicBoolean s = new AtomicBoolean(true);
    public final Executor a;
    public final n0_2 b;

    public h0_2(Executor executor, n0_2 observer) {
        this.a = executor;
        this.b = observer;
    }

    @Override
    public void onChanged(state.ObservedResult value) {
        a.execute(() -> {
            if (s.get()) {
                b.onNewData(value.value);
            }
        });
    }
}
