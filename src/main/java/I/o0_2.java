package I;

import java.util.concurrent.Executor;

/** An observable value: observers are added with {@link #c} and removed with {@link #k}; {@link #j} fetches the current value. */
public interface o0_2 {
    void c(Executor executor, n0_2 observer);

    void k(n0_2 observer);

    n7.p_2 j();
}
