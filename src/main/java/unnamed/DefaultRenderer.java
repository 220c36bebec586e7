package unnamed;

import javax.microedition.lcdui.Graphics;

/**
 * Renderer whose targets are MIDP Graphics: the canvas's in paint, or a
 * mutable image's.
 */
public class DefaultRenderer implements Renderer {

    /**
     * Anchor of strings and images placed by their top-left corner.
     */
    private static final int TOP_LEFT = Graphics.TOP | Graphics.LEFT;

    /**
     * Alpha that fills and strings are blended with; 255 draws opaque.
     */
    private int stroke = 255;

    /**
     * Sets the current color of the target.
     */
    public void setColor(Object target, int rgb) {
        ((Graphics) target).setColor(rgb);
    }

    /**
     * Sets the MIDP font of the target.
     */
    public void setFont(Object target, Object nativeFont) {
        ((Graphics) target).setFont((javax.microedition.lcdui.Font) nativeFont);
    }

    /**
     * Gets the right edge of the target's clip.
     */
    public int getWidth(Object target) {
        Graphics g = (Graphics) target;
        return g.getClipX() + g.getClipWidth();
    }

    /**
     * Gets the bottom edge of the target's clip.
     */
    public int getHeight(Object target) {
        Graphics g = (Graphics) target;
        return g.getClipY() + g.getClipHeight();
    }

    /**
     * Gets the ascent of the target's font.
     */
    public int getAscent(Object target) {
        return ((Graphics) target).getFont().getBaselinePosition();
    }

    /**
     * Gets the descent of the target's font.
     */
    public int getDescent(Object target) {
        javax.microedition.lcdui.Font f = ((Graphics) target).getFont();
        return f.getHeight() - f.getBaselinePosition();
    }

    /**
     * Fills a rectangle; below stroke 255 the fill is blended with what is
     * under it.
     */
    public void fillRect(Object target, int x, int y, int w, int h) {
        Graphics g = (Graphics) target;
        if (stroke >= 255) {
            g.fillRect(x, y, w, h);
        } else if (w > 0 && h > 0) {
            // One row of ARGB pixels drawn as an image on each line: images blend on every host,
            // while drawRGB copies the pixels on some (MicroEmulator).
            int[] row = new int[w];
            int argb = (stroke << 24) | (g.getColor() & 0xFFFFFF);
            for (int i = 0; i < w; i++) {
                row[i] = argb;
            }
            javax.microedition.lcdui.Image line = javax.microedition.lcdui.Image.createRGBImage(row, w, 1, true);
            for (int j = 0; j < h; j++) {
                g.drawImage(line, x, y + j, TOP_LEFT);
            }
        }
    }

    /**
     * Draws the outline of a rectangle.
     */
    public void drawRect(Object target, int x, int y, int w, int h) {
        ((Graphics) target).drawRect(x, y, w, h);
    }

    /**
     * Draws a line.
     */
    public void drawLine(Object target, int x1, int y1, int x2, int y2) {
        ((Graphics) target).drawLine(x1, y1, x2, y2);
    }

    /**
     * Fills an oval.
     */
    public void fillOval(Object target, int x, int y, int w, int h) {
        ((Graphics) target).fillArc(x, y, w, h, 0, 360);
    }

    /**
     * Draws the outline of an oval.
     */
    public void drawOval(Object target, int x, int y, int w, int h) {
        ((Graphics) target).drawArc(x, y, w, h, 0, 360);
    }

    /**
     * Draws the outline of an arc.
     */
    public void drawArc(Object target, int x, int y, int w, int h, int start, int extent) {
        ((Graphics) target).drawArc(x, y, w, h, start, extent);
    }

    /**
     * Fills an arc.
     */
    public void fillArc(Object target, int x, int y, int w, int h, int start, int extent) {
        ((Graphics) target).fillArc(x, y, w, h, start, extent);
    }

    /**
     * Fills the box in colour1, then a 2 pixel edge in colour2 along the bottom
     * and right when dark, along the top and left otherwise. The target's color
     * is kept.
     */
    public void drawShadow(Object target, int colour1, int colour2, int x, int y, int w, int h, boolean dark) {
        Graphics g = (Graphics) target;
        int color = g.getColor();
        g.setColor(colour1);
        fillRect(target, x, y, w, h);
        g.setColor(colour2);
        if (dark) {
            fillRect(target, x, y + h - 2, w, 2);
            fillRect(target, x + w - 2, y, 2, h);
        } else {
            fillRect(target, x, y, w, 2);
            fillRect(target, x, y, 2, h);
        }
        g.setColor(color);
    }

    /**
     * Fills the box row by row, blending linearly from colour1 on the top row
     * to colour2 on the bottom row, at alpha opacity * 255 (opacity 0 counts
     * as 1). Radius and spread do not shape it. The target's color and the
     * stroke are kept.
     */
    public void drawGradient(Object target, int colour1, int colour2, int x, int y, int w, int h,
            float radius, float spread, float opacity) {
        Graphics g = (Graphics) target;
        int color = g.getColor();
        int oldStroke = stroke;
        stroke = opacity == 0 ? 255 : (int) (opacity * 255);
        int d = h > 1 ? h - 1 : 1;
        for (int i = 0; i < h; i++) {
            g.setColor(mix(colour1 >> 16, colour2 >> 16, i, d) << 16
                    | mix(colour1 >> 8, colour2 >> 8, i, d) << 8
                    | mix(colour1, colour2, i, d));
            fillRect(target, x, y + i, w, 1);
        }
        stroke = oldStroke;
        g.setColor(color);
    }

    /**
     * Gets the low byte of a blended i/d of the way from a to b.
     */
    private static int mix(int a, int b, int i, int d) {
        a &= 0xFF;
        return a + ((b & 0xFF) - a) * i / d;
    }

    /**
     * Draws a string by its top-left corner; below stroke 255 it is blended
     * with what is under it.
     */
    public void drawString(Object target, String s, int x, int y) {
        Graphics g = (Graphics) target;
        javax.microedition.lcdui.Font f = g.getFont();
        int w = f.stringWidth(s), h = f.getHeight();
        if (stroke >= 255) {
            g.drawString(s, x, y, TOP_LEFT);
        } else if (w > 0 && h > 0) {
            // The string is drawn white on black into an image; each pixel's brightness, scaled by
            // the stroke, is the alpha of the colour in the image that is drawn.
            javax.microedition.lcdui.Image mask = javax.microedition.lcdui.Image.createImage(w, h);
            Graphics mg = mask.getGraphics();
            mg.setColor(0);
            mg.fillRect(0, 0, w, h);
            mg.setColor(0xFFFFFF);
            mg.setFont(f);
            mg.drawString(s, 0, 0, TOP_LEFT);
            int[] argb = new int[w * h];
            mask.getRGB(argb, 0, w, 0, 0, w, h);
            int rgb = g.getColor() & 0xFFFFFF;
            for (int i = 0; i < argb.length; i++) {
                argb[i] = ((argb[i] & 0xFF) * stroke / 255) << 24 | rgb;
            }
            g.drawImage(javax.microedition.lcdui.Image.createRGBImage(argb, w, h, true), x, y, TOP_LEFT);
        }
    }

    /**
     * Draws a MIDP image by its top-left corner.
     */
    public void drawImage(Object target, Object nativeImage, int x, int y) {
        ((Graphics) target).drawImage((javax.microedition.lcdui.Image) nativeImage, x, y, TOP_LEFT);
    }

    /**
     * Draws a MIDP image placed by the given MIDP anchor.
     */
    public void drawImage(Object target, Object nativeImage, int x, int y, int anchorFlags) {
        ((Graphics) target).drawImage((javax.microedition.lcdui.Image) nativeImage, x, y, anchorFlags);
    }

    /**
     * Draws pixels with MIDP drawRGB, rows of w pixels.
     */
    public void drawPixels(Object target, int[] rgb, int offset, int x, int y, int w, int h, boolean processAlpha) {
        ((Graphics) target).drawRGB(rgb, offset, w, x, y, w, h, processAlpha);
    }

    /**
     * Gets the alpha that fills and strings are blended with.
     */
    public int getStroke() {
        return stroke;
    }

    /**
     * Sets the alpha that fills and strings are blended with.
     */
    public void setStroke(int alpha) {
        stroke = alpha;
    }
}
