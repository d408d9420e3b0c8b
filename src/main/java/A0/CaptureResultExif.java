package A0;

/** Exif data common to every capture result. */
public final class CaptureResultExif {
    private CaptureResultExif() {
    }

    /** Writes whether the flash fired (flash state 4); an unknown flash state (1) writes nothing. */
    public static void s(I.CameraCaptureResult result, K.ExifTagsBuilder builder) {
        int flashState = result.i();
        if (flashState != 1) {
            // Every flash state other than 1 and 4 writes "0", which records that the flash did
            // not fire.
            builder.setAttribute(builder.attributes, "Flash", flashState == 4 ? "1" : "0");
        }
    }
}
