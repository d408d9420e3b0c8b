package com.google.crypto.tink.shaded.protobuf;

import java.io.IOException;

/**
 * Bytes could not be parsed as the protobuf message asked for.
 */
public class B_2 extends IOException {
    public B_2(String message) {
        super(message);
    }
}
