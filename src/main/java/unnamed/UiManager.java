package unnamed;

/**
 * Holds the toolkit's look and its texts.
 */
public class UiManager {

    private static UiManager instance;

    private Theme theme;

    /**
     * Gets the one UiManager.
     */
    public static UiManager getInstance() {
        if (instance == null) {
            instance = new UiManager();
        }
        return instance;
    }

    /**
     * Gets the look, made on first use.
     */
    public final Theme getTheme() {
        if (theme == null) {
            theme = new Theme();
        }
        return theme;
    }

    /**
     * Gets a text of the toolkit by key; no translations are installed, so
     * it is the default given.
     */
    public final String getString(String key, String defaultText) {
        return defaultText;
    }
}
