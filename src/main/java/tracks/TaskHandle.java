package tracks;

/**
 * Hands out the track ids of a stream.
 */
public interface TaskHandle {
}
