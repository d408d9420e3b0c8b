/*
 * Passes each constructor's arguments unchanged to the matching PlayerCommands constructor and
 * fills in the abstract members. transform returns its argument. The crypto, parsing, JSON and
 * seeking members always throw, naming the concrete subclass, so a failure shows which command
 * object was used.
 */
package app.events.tasks;

import android.media.MediaCodecInfo;

import java.security.GeneralSecurityException;

import org.json.JSONObject;

import codec.CapabilitiesException;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;
import com.google.crypto.tink.shaded.protobuf.AbstractMessageLite;
import com.google.crypto.tink.shaded.protobuf.ByteString;

/**
 * The base of PlayerCommands' concrete classes: self() is the object itself, and the abstract
 * members that no role calls are plain: payloads pass unchanged, and crypto, parsing, JSON and
 * seeking belong to no role here (playback.PlayerImpl seeks).
 */
public abstract class PlainCommands extends PlayerCommands {
    public PlainCommands(int type) {
        super(type);
    }

    public PlainCommands(int type, Object target) {
        super(type, target);
    }

    public PlainCommands(AppConfig appConfig) {
        super(appConfig);
    }

    /**
     * CapabilitiesException comes from the PlayerCommands constructor and is passed on to the
     * caller.
     */
    public PlainCommands(MediaCodecInfo info, String mimeType) throws CapabilitiesException {
        super(info, mimeType);
    }

    @Override
    public PlayerCommands self() {
        return this;
    }

    @Override
    public AbstractMessageLite transform(AbstractMessageLite payload) {
        // The same instance goes back, not a copy.
        return payload;
    }

    @Override
    public void initCrypto(AbstractMessageLite payload) throws GeneralSecurityException {
        // GeneralSecurityException is checked, so callers of initCrypto must handle it;
        // getSimpleName gives the subclass name, not PlainCommands.
        throw new GeneralSecurityException("No key is kept by " + getClass().getSimpleName());
    }

    @Override
    public AbstractMessageLite parseFrom(ByteString bytes) throws InvalidProtocolBufferException {
        // InvalidProtocolBufferException extends IOException, so a caller catching IOException
        // also catches this.
        throw new InvalidProtocolBufferException("No message type is parsed by " + getClass().getSimpleName());
    }

    @Override
    public void applyJson(JSONObject jsonObject, com.onesignal.ResponseHandler callback) {
        throw new UnsupportedOperationException("No JSON is applied by " + getClass().getSimpleName());
    }

    @Override
    public void seekInternal(int windowIndex, long positionMs, boolean repeatCurrent) {
        throw new UnsupportedOperationException("Only the player seeks, not " + getClass().getSimpleName());
    }
}
