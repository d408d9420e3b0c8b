package adjust;

import editing.EditState;

/**
 * Told each value a selection change produces.
 */
public interface CaptureCallback {
    /**
     * One selection change may call this several times, once per value.
     */
    void onValueChange(EditState value);
}
