package Z1;

/** Starts the work that will complete the given completer; the returned tag names it in logs. */
public interface CallbackResolver {
    /**
     * May throw; the tag is used only in logs.
     */
    Object a(CallbackCompleter completer) throws Exception;
}
