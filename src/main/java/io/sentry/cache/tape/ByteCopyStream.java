package io.sentry.cache.tape;

import java.io.ByteArrayOutputStream;

/**
 * The tape's copy stream: keeps every byte written to it, in order.
 */
public class ByteCopyStream extends ByteArrayOutputStream {
}
