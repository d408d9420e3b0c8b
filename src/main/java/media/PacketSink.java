package media;

/**
 * Where the tracks read from a stream are written.
 */
public interface PacketSink {
}
