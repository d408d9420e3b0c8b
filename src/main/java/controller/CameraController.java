package controller;

import adjust.CaptureCallback;
import editing.EditState;
import input.SelectionType;
import text.TextRange;
import timing.FocusTimer;

/**
 * Selects text by pointer in a text field. Pointer positions are character offsets; the drag
 * starts at seekTimestamp and pendingIndex is the offset last reached (-1 before any).
 */
public class CameraController {
    /** Whether the field takes selection gestures. */
    public boolean enabled = true;
    public TextSurface surface;
    public FocusTimer focusTimer;
    public long seekTimestamp;
    /**
     * Stays -1 until the first updateSelection.
     */
    public int pendingIndex = -1;
    /** Whether a drag is in progress. */
    public boolean dragging;
    public SelectionType state;
    private EditState currentWindow;

    public CameraController(EditState value) {
        this.currentWindow = value;
    }

    public boolean isReady() {
        return enabled;
    }

    public EditState getCurrentWindow() {
        return currentWindow;
    }

    /** Marks whether a drag is in progress and clears the shown selection type. */
    public void resetState(boolean dragging) {
        this.dragging = dragging;
        state = null;
    }

    public void setState(SelectionType state) {
        this.state = state;
    }

    /**
     * Moves the selection to the pointer's offset, clamped to the text: a restart collapses it
     * there, otherwise the start handle (or, by default, the end) moves to the offset. The new
     * value becomes current and goes to the callback; the packed selection is returned.
     */
    public static long updateSelection(CameraController controller, EditState value, long position,
            boolean restart, boolean startHandle, CaptureCallback callback, boolean touchBased) {
        TextRange range = value.range;
        // Clamps to 0..text length; for example, position 12 in a 5-character text gives 5, and -3
        // gives 0.
        int offset = (int) Math.max(0, Math.min(position, range.text.length()));
        long selection;
        if (restart) {
            // Start and end both at the offset.
            selection = TextRange.pack(offset, offset);
        } else if (startHandle) {
            // Keeps the old end; the start may pass it, giving a reversed selection.
            selection = TextRange.pack(offset, TextRange.end(range.selection));
        } else {
            // Keeps the old start and moves the end.
            selection = TextRange.pack(TextRange.start(range.selection), offset);
        }
        // Records the offset reached for the next update.
        controller.pendingIndex = offset;
        // Same text with the new selection becomes the current value.
        controller.currentWindow = new EditState(new TextRange(range.text, selection));
        // The callback is optional; the new value is kept either way.
        if (callback != null) {
            callback.onValueChange(controller.currentWindow);
        }
        return selection;
    }
}
