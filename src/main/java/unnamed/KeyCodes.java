package unnamed;

/**
 * Key codes of keys that MIDP names no game action for.
 */
public final class KeyCodes {

    /**
     * The clear key of the keypad.
     */
    public static final int CLEAR_KEY = -8;

    /**
     * Backspace of a full keyboard.
     */
    public static final int DELETE_KEY = 8;
}
