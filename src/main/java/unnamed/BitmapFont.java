package unnamed;

/**
 * A font whose glyphs are images.
 */
public class BitmapFont extends Font {

    /**
     * The glyph images.
     */
    private final Image[] glyphs;

    /**
     * The characters: glyphs[i] draws chars.charAt(i).
     */
    private final String chars;

    /**
     * Creates a font where glyphs[i] draws chars.charAt(i).
     */
    public BitmapFont(Image[] glyphs, String chars) {
        super(null);
        this.glyphs = glyphs;
        this.chars = chars;
    }

    /**
     * Gets the height of the tallest glyph.
     */
    public int getHeight() {
        int h = 0;
        for (int i = 0; i < glyphs.length; i++) {
            h = Math.max(h, glyphs[i].getHeight());
        }
        return h;
    }

    /**
     * Gets the summed widths of the glyphs of s.
     */
    public int stringWidth(String s) {
        return substringWidth(s, 0, s.length());
    }

    /**
     * Gets the summed widths of the glyphs of len characters of s from off.
     */
    public int substringWidth(String s, int off, int len) {
        int w = 0;
        for (int i = off; i < off + len; i++) {
            w += charWidth(s.charAt(i));
        }
        return w;
    }

    /**
     * Paints the glyphs of len characters of c from off, left to right from
     * x,y; a character without a glyph leaves a space.
     */
    public void drawChars(Painter p, char[] c, int off, int len, int x, int y) {
        for (int i = off; i < off + len; i++) {
            int k = chars.indexOf(c[i]);
            if (k >= 0) {
                p.paint(glyphs[k], x, y);
            }
            x += charWidth(c[i]);
        }
    }

    /**
     * Gets the width of a character's glyph, or half the height for a
     * character without one.
     */
    private int charWidth(char c) {
        int k = chars.indexOf(c);
        return k >= 0 ? glyphs[k].getWidth() : getHeight() / 2;
    }
}
