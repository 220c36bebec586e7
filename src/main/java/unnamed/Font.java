package unnamed;

/**
 * A font of the toolkit, wrapping a MIDP font.
 */
public class Font {

    /**
     * The MIDP font; null for bitmap fonts.
     */
    private final javax.microedition.lcdui.Font font;

    /**
     * Creates a font wrapping a MIDP font.
     */
    Font(javax.microedition.lcdui.Font font) {
        this.font = font;
    }

    /**
     * Creates the MIDP font of the given MIDP face, style and size.
     */
    public static Font create(int face, int style, int size) {
        return new Font(javax.microedition.lcdui.Font.getFont(face, style, size));
    }

    /**
     * Gets the MIDP default font.
     */
    public static Font getDefault() {
        return new Font(javax.microedition.lcdui.Font.getDefaultFont());
    }

    /**
     * Gets the MIDP font, or null for a bitmap font.
     */
    public Object nativeFont() {
        return font;
    }

    /**
     * Gets the height of a line in pixels.
     */
    public int getHeight() {
        return font.getHeight();
    }

    /**
     * Gets the width of a string in pixels.
     */
    public int stringWidth(String s) {
        return font.stringWidth(s);
    }

    /**
     * Gets the width of len characters of s from off, in pixels.
     */
    public int substringWidth(String s, int off, int len) {
        return font.substringWidth(s, off, len);
    }

    /**
     * Draws len characters of c from off with their top-left corner at x,y.
     */
    public void drawChars(Painter p, char[] c, int off, int len, int x, int y) {
        p.drawTextAt(new String(c, off, len), x, y);
    }
}
