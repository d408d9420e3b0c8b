package input;

import android.view.KeyEvent;

/**
 * Maps a key event to a text-field command; 0 means none.
 */
public interface KeyEventTranslator {
    /**
     * 0 is reserved for none, so commands use other values.
     */
    int translateKeyEvent(KeyEvent keyEvent);
}
