package unnamed;

/**
 * Draws the primitives of a Painter onto a native target.
 *
 * The target is whatever the Painter was made for; x and y are already
 * translated by the Painter.
 */
public interface Renderer {

    /**
     * Sets the current color of the target as 24-bit RGB.
     */
    void setColor(Object target, int rgb);

    /**
     * Sets the native font of the target.
     */
    void setFont(Object target, Object nativeFont);

    /**
     * Gets the pixel width of the target.
     */
    int getWidth(Object target);

    /**
     * Gets the pixel height of the target.
     */
    int getHeight(Object target);

    /**
     * Gets the ascent of the target's current font.
     */
    int getAscent(Object target);

    /**
     * Gets the descent of the target's current font.
     */
    int getDescent(Object target);

    /**
     * Fills a rectangle with the current color, blended by the stroke alpha.
     */
    void fillRect(Object target, int x, int y, int w, int h);

    /**
     * Draws the outline of a rectangle with the current color.
     */
    void drawRect(Object target, int x, int y, int w, int h);

    /**
     * Draws a line from x1,y1 to x2,y2 with the current color.
     */
    void drawLine(Object target, int x1, int y1, int x2, int y2);

    /**
     * Fills the oval inside a rectangle with the current color.
     */
    void fillOval(Object target, int x, int y, int w, int h);

    /**
     * Draws the outline of the oval inside a rectangle with the current color.
     */
    void drawOval(Object target, int x, int y, int w, int h);

    /**
     * Draws the outline of an arc inside a rectangle; angles are in degrees.
     */
    void drawArc(Object target, int x, int y, int w, int h, int start, int extent);

    /**
     * Fills an arc inside a rectangle; angles are in degrees.
     */
    void fillArc(Object target, int x, int y, int w, int h, int start, int extent);

    /**
     * Draws a shaded box: the box in colour1, and an edge in colour2 along the
     * bottom and right when dark, along the top and left otherwise.
     */
    void drawShadow(Object target, int colour1, int colour2, int x, int y, int w, int h, boolean dark);

    /**
     * Draws a vertical gradient from colour1 at the top to colour2 at the
     * bottom of a box, at the given opacity (0..1).
     */
    void drawGradient(Object target, int colour1, int colour2, int x, int y, int w, int h,
            float radius, float spread, float opacity);

    /**
     * Draws a string with its top-left corner at x,y in the current color and font.
     */
    void drawString(Object target, String s, int x, int y);

    /**
     * Draws a native image with its top-left corner at x,y.
     */
    void drawImage(Object target, Object nativeImage, int x, int y);

    /**
     * Draws a native image at x,y placed by the given anchor flags.
     */
    void drawImage(Object target, Object nativeImage, int x, int y, int anchorFlags);

    /**
     * Draws w by h pixels from rgb, starting at offset, with rows of w pixels.
     */
    void drawPixels(Object target, int[] rgb, int offset, int x, int y, int w, int h, boolean processAlpha);

    /**
     * Gets the stroke: the alpha (0..255) that fills are blended with.
     */
    int getStroke();

    /**
     * Sets the stroke: the alpha (0..255) that fills are blended with.
     */
    void setStroke(int alpha);
}
