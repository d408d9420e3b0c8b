package D;

/**
 * Future resolvers chosen by their {@link #kind}. Kind 4 reads an observable's current value
 * (n_2 kind 3, its live data) on the main thread into the completer.
 */
public final class CurrentValueResolver implements Z1.CallbackResolver {
    public final int kind;
    public final Object owner;

    public CurrentValueResolver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object a(Z1.CallbackCompleter completer) {
        // Only kind 4 is handled; when called through q_2.F, the throw becomes a failed future.
        if (kind != 4) {
            throw new IllegalStateException("No resolver of kind " + kind);
        }
        nb.MainThreadExecutors.mainThreadExecutor().execute(new app.dispatch3.TaskRunnable(owner, 16, completer));
        // This text only labels the fetch; the value arrives later through the completer.
        return owner + " [fetch@" + System.identityHashCode(completer) + "]";
    }
}
