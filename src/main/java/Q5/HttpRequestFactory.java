package Q5;

/** The factory of the HTTP requests a settings call makes; a settings request holds it. */
public final class HttpRequestFactory {
}
