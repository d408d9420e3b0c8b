/*
 * Reads the bytes of "hello" through a tee input stream that also feeds a byte copy stream, and
 * writes each byte to a tee output stream whose two sinks are byte arrays. It prints the copy and
 * both sinks, then sorts a short list with a natural-order comparator and with its reverse.
 */
package example;

import app.camera.sort.NaturalOrderComparator;
import io.sentry.cache.tape.ByteCopyStream;
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.util.*;
import tee.TeeInputStream;
import tee.TeeOutputStream;

public class Example {
    public static void main(String[] args) throws IOException {
        var copy = new ByteCopyStream();
        TeeInputStream in = new TeeInputStream(new ByteArrayInputStream("hello".getBytes(StandardCharsets.UTF_8)), copy);
        TeeOutputStream out = new TeeOutputStream();
        // Both sinks are assigned straight to fields, before any byte is written.
        out.first = new ByteArrayOutputStream();
        out.second = new ByteArrayOutputStream();
        int b;
        // read returns -1 at end of input, which ends the copy loop.
        while ((b = in.read()) != -1) {
            out.write(b);
        }
        in.close();
        out.close();
        System.out.println("copied: " + copy + ", first: " + out.first + ", second: " + out.second);
        List<Object> names = new ArrayList<>(Arrays.asList("pear", "apple", "fig"));
        names.sort(NaturalOrderComparator.NATURAL);
        System.out.println("natural: " + names);
        // reversed() flips the same comparator, so the second print lists the names in the
        // opposite order.
        names.sort(NaturalOrderComparator.NATURAL.reversed());
        System.out.println("reversed: " + names);
    }
}
