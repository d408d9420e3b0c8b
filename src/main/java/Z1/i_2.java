package Z1;

/** Starts the work that will complete the given completer; the returned tag names it in logs. */
public interface i_2 {
    Object a(h_2 completer) throws Exception;
}
