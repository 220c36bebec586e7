package unnamed;

/**
 * Class holding shared defaults.
 */
public final class Defaults {
    
    public static int white = 0xFFFFFF;
    public static int accent = 0x174B06;
    
    public static int aboutRows;
    
    public static int rowCounts[];
    
    public static Image titleBarImage;
    public static Image loadedImage;
    
    // Common fonts.
    public static Font plainFont = Font.create(32, 0, 0);
    public static Font boldFont = Font.create(32, 0, 8);
    public static Font italicFont = Font.create(32, 1, 8);
    
    // Columns of text that fit the screen.
    public static int columns = Platform.get().getColumns();
    
    // Initialize the platform.
    static {
        // Runs after the field initializers above and before any later static fields are set.
        Platform.get().initialize();
    }
    
    // Frames.
    public static Container[] frames;
    
    // Some common icons.
    public static Icon icons[];
    
    // Array of defined labels.
    public static String[] labels;
    
    // Array of styles.
    public static Style[] styles;
    
    // Array of cursors.
    public static Cursor[] cursors;
    
    public static Container defaultContainer;
    public static String[] titles;
}
