package com.google.crypto.tink.shaded.protobuf;

import java.io.IOException;

/**
 * Bytes could not be parsed as the protobuf message asked for.
 */
public class InvalidProtocolBufferException extends IOException {
    /**
     * Extends IOException, so callers catching IOException also catch parse failures.
     */
    public InvalidProtocolBufferException(String message) {
        super(message);
    }
}
