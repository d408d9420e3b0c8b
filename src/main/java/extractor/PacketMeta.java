package extractor;

/**
 * The timing of the stream a section reader belongs to.
 */
public interface PacketMeta {
}
