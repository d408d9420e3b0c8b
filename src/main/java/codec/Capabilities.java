package codec;

import android.media.MediaCodecInfo;

import app.events.tasks.PlainCommands;

/**
 * A codec's capabilities for one mime type (the player commands' type 4 role).
 */
public class Capabilities extends PlainCommands {
    /**
     * Throws CapabilitiesException when the codec cannot report capabilities for mimeType.
     */
    public Capabilities(MediaCodecInfo info, String mimeType) throws CapabilitiesException {
        super(info, mimeType);
    }
}
