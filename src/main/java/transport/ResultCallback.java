package transport;

import extractor.PacketMeta;
import media.PacketReader;
import media.PacketSink;
import tracks.TaskHandle;

/**
 * Reads the payload of one transport-stream section.
 */
public interface ResultCallback {
    /** Called once before any section, with the output, timing and track ids of the stream. */
    void init(PacketSink packetSink, PacketMeta packetMeta, TaskHandle taskHandle);

    /**
     * Called for each section's payload, and only after init.
     */
    void consume(PacketReader reader);
}
