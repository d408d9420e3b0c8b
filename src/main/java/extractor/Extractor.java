package extractor;

/**
 * Reads a media container into tracks.
 */
public interface Extractor {
}
