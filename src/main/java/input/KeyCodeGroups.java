/*
 * Converts each Android key code that the text-field shortcuts match on into a long key value
 * once, when the class loads. Every value goes through KeyCodeMapper.toKey, so comparisons use
 * that form and never raw key codes.
 */
package input;

import android.view.KeyEvent;

import keys.KeyCodeMapper;

/**
 * The keys the text-field shortcuts use.
 */
public final class KeyCodeGroups {
    public static final long directionLeft = KeyCodeMapper.toKey(KeyEvent.KEYCODE_DPAD_LEFT);
    public static final long directionRight = KeyCodeMapper.toKey(KeyEvent.KEYCODE_DPAD_RIGHT);
    public static final long directionUp = KeyCodeMapper.toKey(KeyEvent.KEYCODE_DPAD_UP);
    public static final long directionDown = KeyCodeMapper.toKey(KeyEvent.KEYCODE_DPAD_DOWN);
    public static final long keyH = KeyCodeMapper.toKey(KeyEvent.KEYCODE_H);
    public static final long delete = KeyCodeMapper.toKey(KeyEvent.KEYCODE_FORWARD_DEL);
    /**
     * KEYCODE_DEL is the backspace key, while forward delete uses KEYCODE_FORWARD_DEL above.
     */
    public static final long backspace = KeyCodeMapper.toKey(KeyEvent.KEYCODE_DEL);
    public static final long backslash = KeyCodeMapper.toKey(KeyEvent.KEYCODE_BACKSLASH);
    public static final long moveHome = KeyCodeMapper.toKey(KeyEvent.KEYCODE_MOVE_HOME);
    public static final long moveEnd = KeyCodeMapper.toKey(KeyEvent.KEYCODE_MOVE_END);

    private KeyCodeGroups() {
    }
}
