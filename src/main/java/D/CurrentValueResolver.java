package D;

/**
 * Future resolvers chosen by {@link #a}'s kind. Kind 4 reads an observable's current value
 * (n_2 kind 3, its live data) on the main thread into the completer.
 */
public final class CurrentValueResolver implements Z1.CallbackResolver {
    public final int s;
    public final Object X;

    public CurrentValueResolver(int kind, Object owner) {
        this.s = kind;
        this.X = owner;
    }

    @Override
    public Object a(Z1.CallbackCompleter completer) {
        if (s != 4) {
            throw new IllegalStateException("No resolver of kind " + s);
        }
        nb.MainThreadExecutors.mainThreadExecutor().execute(new app.dispatch3.TaskRunnable(X, 16, completer));
        return X + " [fetch@" + System.identityHashCode(completer) + "]";
    }
}
