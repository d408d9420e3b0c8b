package com.google.crypto.tink.shaded.protobuf;

/**
 * A protobuf message.
 */
public abstract class AbstractMessageLite {
}
