package com.google.crypto.tink.shaded.protobuf;

/**
 * The serialized bytes of a protobuf message.
 */
public abstract class ByteString {
}
