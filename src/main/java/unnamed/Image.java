package unnamed;

import java.io.IOException;

/**
 * An image of the toolkit, wrapping a MIDP image.
 */
public class Image {

    /**
     * The MIDP image.
     */
    private final javax.microedition.lcdui.Image image;

    /**
     * Creates an image wrapping a MIDP image.
     */
    Image(javax.microedition.lcdui.Image image) {
        this.image = image;
    }

    /**
     * Loads an image resource; a missing one throws IOException.
     */
    public static Image load(String path) throws IOException {
        return new Image(javax.microedition.lcdui.Image.createImage(path));
    }

    /**
     * Creates a mutable w by h image filled with the RGB of argb.
     */
    public static Image create(int w, int h, int argb) {
        javax.microedition.lcdui.Image i = javax.microedition.lcdui.Image.createImage(w, h);
        javax.microedition.lcdui.Graphics g = i.getGraphics();
        g.setColor(argb & 0xFFFFFF);
        g.fillRect(0, 0, w, h);
        return new Image(i);
    }

    /**
     * Gets the MIDP image.
     */
    public Object nativeImage() {
        return image;
    }

    /**
     * Gets the width in pixels.
     */
    public int getWidth() {
        return image.getWidth();
    }

    /**
     * Gets the height in pixels.
     */
    public int getHeight() {
        return image.getHeight();
    }

    /**
     * Gets a Painter that draws into this image; the image must be mutable.
     */
    public Painter getGraphics() {
        return new Painter(image.getGraphics());
    }

    /**
     * Draws this image through a Painter with its top-left corner at x,y.
     */
    public void draw(Painter p, Object target, int x, int y) {
        p.drawImage(image, x, y, 0);
    }

    /**
     * Same as getScaled.
     */
    public Image scaled(int w, int h) {
        return getScaled(w, h);
    }

    /**
     * Gets a copy of this image scaled to w by h, by nearest neighbour.
     */
    public Image getScaled(int w, int h) {
        int sw = image.getWidth();
        int sh = image.getHeight();
        int[] src = new int[sw * sh];
        image.getRGB(src, 0, sw, 0, 0, sw, sh);
        int[] dst = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                dst[y * w + x] = src[(y * sh / h) * sw + x * sw / w];
            }
        }
        return new Image(javax.microedition.lcdui.Image.createRGBImage(dst, w, h, true));
    }
}
