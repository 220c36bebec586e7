package unnamed;

/**
 * Represents a painter used inside a canvas.
 *
 * Supports translation, change of color, text, images, pixels, and drawing
 * rectangles, lines, ovals and arcs.
 */
public class Painter {

    /**
     * Target of the paint operation.
     */
    private Object target;
    
    /**
     * Offset of the drawing context.
     */
    private int offsetX, offsetY;
    
    /**
     * Current color of the painter.
     */
    private int color;
    
    /**
     * Font used by the painer.
     */
    private Font font = Font.getDefault();
    
    /**
     * Pixel renderer.
     */
    private Renderer renderer;
    
    /**
     * Create a new Painter object for the specified target.
     */
    Painter(Object c) {
        target = c;
        renderer = Platform.get().getRenderer();
    }
    
    /**
     * Change the target object.
     */
    final void setTarget(Object o) {
        target = o;
    }
    
    /**
     * Get target object.
     */
    final Object getTarget() {
        return target;
    }
    
    /**
     * Translate the this painter with an offset.
     */
    public final void translate(int x, int y) {
        offsetX += x;
        offsetY += y;
    }

    /**
     * Returns the translated x coordinate of origin.
     */
    public final int getX() {
        return offsetX;
    }

    /**
     * Returns the translated y coordinate of origin.
     */
    public final int getY() {
        return offsetY;
    }

    /**
     * Gets the current color of the painter.
     */
    public final int getColor() {
        return color;
    }

    /**
     * Sets the current color of the painter.
     */
    public final void setColor(int c) {
        // The color is kept as 24-bit RGB; any alpha byte is dropped.
        color = c & 0xFFFFFF;
        renderer.setColor(target, color);
    }

    /**
     * Sets the font to be used for drawing text.
     */
    public final void setFont(final Font f) {
        font = f;
        // Bitmap fonts draw glyphs through this painter, so the renderer keeps its previous native
        // font.
        if (!(f instanceof BitmapFont)) {
            renderer.setFont(target, f.nativeFont());
        }
    }
    
    /**
     * Gets the pixel width of the painter.
     */
    public final int getWidth() {
        // Width and height shrink by the translation, giving the space left from the current
        // origin.
        return renderer.getWidth(target) - offsetX;
    }
    
    /**
     * Gets the bounds of the painter.
     */
    public final int[] getBounds() {
        // Order is width, height, ascent, descent.
        return new int[] {getWidth(), getHeight(), getAscent(), getDescent()};
    }
    
    /**
     * Draws the outline of the rectangle given as x, y, width and height.
     */
    public final void drawRect(int[] bounds) {
        // The array needs at least four values.
        drawRect(bounds[0], bounds[1], bounds[2], bounds[3]);
    }

    /**
     * Gets the pixel height of the painter.
     */
    public final int getHeight() {
        return renderer.getHeight(target) - offsetY;
    }
    
    /**
     * Gets the pixel ascent of the painter.
     */
    public final int getAscent() {
        return renderer.getAscent(target);
    }
    
    /**
     * Gets the pixel descent of the painter.
     */
    public final int getDescent() {
        return renderer.getDescent(target);
    }

    /**
     * Fills a rectangle of the specified width and height with the current
     * paint.
     */
    public final void fillRect(int x, int y, int w, int h) {
        renderer.fillRect(target, offsetX + x, offsetY + y, w, h);
    }

    /**
     * Draws the outline of the rectangle of the specified width and height with
     * the current paint.
     */
    public final void drawRect(int x, int y, int w, int h) {
        renderer.drawRect(target, offsetX + x, offsetY + y, w, h);
    }

    /**
     * Paints a line from x1,y1 to x2,y2.
     */
    public final void drawLine(int x1, int y1, int x2, int y2) {
        renderer.drawLine(target, offsetX + x1, offsetY + y1, offsetX + x2, offsetY + y2);
    }

    /**
     * Draws the filled oval inside the specified rectangle.
     */
    public final void fillOval(int x, int y, int w, int h) {
        renderer.fillOval(target, offsetX + x, offsetY + y, w, h);
    }

    /**
     * Draws the oval outline inside the specified rectangle.
     */
    public final void drawOval(int x, int y, int w, int h) {
        renderer.drawOval(target, offsetX + x, offsetY + y, w, h);
    }

    /**
     * Draws the outline of an arc in the specified rectangle.
     */
    public final void drawArc(int x, int y, int w, int h, int start, int extent) {
        renderer.drawArc(target, offsetX + x, offsetY + y, w, h, start, extent);
    }
    
    /**
     * Draws a shadow in two colours in a box specified by X,Y coordinates and dimensions.
     */
    public final void drawShadow(int colour1, int colour2, int x, int y, int w, int h, boolean dark) {
        // As with the other primitives, the offset moves the box and leaves its size.
        renderer.drawShadow(target, colour1, colour2, x + offsetX, y + offsetY, w, h, dark);
    }
    
    /**
     * Draw a smooth gradient from colour1 to colour2 into the specified area.
     */
    public final void drawGradient(int colour1, int colour2, int x, int y, int w, int h,
            float radius, float spread, float opacity) {
        // The offset is applied to position, as in drawShadow.
        renderer.drawGradient(target, colour1, colour2, x + offsetX, y + offsetY, w, h, radius, spread, opacity);
    }

    /**
     * Draw a filled arc in the specified rectangle.
     */
    public final void fillArc(int x, int y, int w, int h, int start, int extent) {
        renderer.fillArc(target, offsetX + x, offsetY + y, w, h, start, extent);
    }

    /**
     * Brighten the colors of the painter by a specified amount.
     */
    public final void brighten(int a) {
        final int c = color;
        // Each channel is raised separately and capped at 255, e.g. 0xF0 plus 0x20 becomes 0xFF
        // instead of carrying into the next channel.
        setColor((Math.min(255, ((c >> 16) & 0xFF) + a) << 16 & 0xFF0000)
                | (Math.min(255, ((c >> 8) & 0xFF) + a) << 8 & 0xFF00)
                | (Math.min(255, (c & 0xFF) + a) & 0xFF));
    }

    /**
     * Darken the colors of the painter by a specified amount.
     */
    public final void darken(int a) {
        final int c = color;
        // Each channel is lowered separately and floored at 0 so no borrow crosses channels.
        setColor((Math.max(0, ((c >> 16) & 0xFF) - a) << 16 & 0xFF0000)
                | (Math.max(0, ((c >> 8) & 0xFF) - a) << 8 & 0xFF00)
                | (Math.max(0, (c & 0xFF) - a) & 0xFF));
    }

    /**
     * Draw a filled rectangle, but instead of using the current normal color,
     * use the alpha color.
     */
    public final void drawWithAlpha(int x, int y, int w, int h, byte alpha) {
        // Zero alpha draws nothing.
        if (alpha != 0) {
            final int oldStroke = renderer.getStroke();
            // The byte is masked to 0..255 so negative bytes map to high values instead of
            // negative strokes.
            renderer.setStroke(0xFF & alpha);
            
            fillRect(x, y, w, h);
            // The earlier stroke is restored so the alpha value does not leak into later drawing.
            setStroke(oldStroke);
        }
    }
    
    /**
     * Sets the stroke used for generic primitives.
     */
    public final void setStroke(int width) {
        renderer.setStroke(width);
    }
    
    /**
     * Gets the stroke used for generic primitives.
     */
    public final int getStroke() {
        return renderer.getStroke();
    }
    
    /**
     * Helper method for simple string drawing.
     */
    private void drawStringRaw(String c, int x, int y) {
        if (!(font instanceof BitmapFont)) {
            renderer.drawString(target, c, x + offsetX, y + offsetY);
        } else {
            final char[] chars = c.toCharArray();
            font.drawChars(this, chars, 0, chars.length, x, y);
        }
    }

    /**
     * Draw a string at the given position of the specified flags.
     */
    public final void drawText(String c, int x, int y, int style) {
        if (style != 0) {
            // Bit 8 draws a dark copy two pixels up and bit 0x10 draws a white copy two pixels
            // down, behind the text; if both are set, lift wins.
            final boolean blend = (style & 8) != 0;
            final boolean lift = (style & 0x10) != 0;
            
            if (blend || lift) {
                // Both bits are cleared before recursing so the shadow pass draws no second
                // shadow, while bits 1, 2 and 4 still apply to it.
                style &= ~0x10;
                style &= ~8;

                final int color = getColor();
                final int stroke = getStroke();
                
                int offs = -2;
                int colr = 0;
                
                if (lift) {
                    offs = 2;
                    colr = 0xFFFFFF;
                }
                
                setColor(colr);
                
                // Stroke 255 is replaced by 0x8C for the copy only, making it fainter.
                if (stroke == 255) {
                    setStroke(0x8C);
                }
                
                drawText(c, x, y + offs, style);
                
                // Stroke is restored before color, and only afterwards is the main text drawn with
                // the caller's color.
                setStroke(stroke);
                setColor(color);
            }
        }
        
        drawStringRaw(c, x, y);

        // Line at the bottom of the text.
        if ((style & 1) != 0) {
            // Lines use the painter's own font metrics, which match the text only if that font was
            // set through setFont.
            drawLine(x, y + font.getHeight() - 1, x + font.stringWidth(c), y + font.getHeight() - 1); 
        }
        // Line through the middle of the text.
        if ((style & 2) != 0) {
            drawLine(x, y + font.getHeight() / 2, x + font.stringWidth(c), y + font.getHeight() / 2);
        } 
        // Line at the top of the text.
        if ((style & 4) != 0) {
            drawLine(x, y, x + font.stringWidth(c), y);
        }
    }
    
    /**
     * Draw a string at the given position. To specify additional rendering
     * options, use the method drawText.
     */
    public final void drawTextAt(String c, int x, int y) {
        drawText(c, x, y, 0);
    }
    
    /**
     * Paint the specified image at the given position.
     */
    public final void paint(Image i, int x, int y) {
        i.draw(this, target, x, y);
    }
    
    /**
     * Paint the specified image at the given position, but in a scaled variant.
     */
    public final void paintScaled(Image i, int dx, int dy, int dwidth, int dheight) {
        paint(i.scaled(dwidth, dheight), dx, dy);
    }
    
    /**
     * Draw native image with the provided flags.
     */
    final void drawImage(Object i, int x, int y, int flags) {
        if (flags != 0) {
            renderer.drawImage(target, i, x + offsetX, y + offsetY, flags);
        } else {
            renderer.drawImage(target, i, x + offsetX, y + offsetY);
        }
    }

    /**
     * Draws RGB pixels on the underlying graphics in a rectangle of
     * specified size and starting position.
     */
    final void drawPixels(int[] rgb, int offset, int x, int y, int w, int h, boolean processAlpha) {
        // Pixels are read from rgb starting at index offset.
        renderer.drawPixels(target, rgb, offset, x + offsetX, y + offsetY, w, h, processAlpha);
    }
}
