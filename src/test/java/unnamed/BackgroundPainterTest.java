/*
 * Paints an item's background into a 20x20 white image and reads single pixels to check each
 * layout type. Each paint sets the type on the margins and draws over a rectangle at the origin.
 * The tests check colour with alpha, stretched, tiled and anchored images, and the cached gradient
 * of a smooth-scrolling container's item.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Before;
import org.junit.Test;

public class BackgroundPainterTest {

    /**
     * White and red without alpha, matching what px returns.
     */
    private static final int W = 0xFFFFFF, R = 0xFF0000;

    private Image target;
    private Style item;
    private Margins m;
    private BackgroundPainter bg;

    @Before
    public void setUp() {
        Emulator.start();
        target = Image.create(20, 20, W);
        item = new Style();
        m = item.getMargins();
        bg = new BackgroundPainter(item);
    }

    private int px(int x, int y) {
        // Reads one pixel through the native MIDP image and drops its alpha byte.
        int[] c = new int[1];
        ((javax.microedition.lcdui.Image) target.nativeImage()).getRGB(c, 0, 1, x, y, 1, 1);
        return c[0] & 0xFFFFFF;
    }

    /** Paints layout type into a fresh 20x20 white target over the rect 0,0,w,h. */
    private void paint(int type, int w, int h) {
        // A new target each time, so pixels from an earlier paint cannot satisfy a check.
        target = Image.create(20, 20, W);
        m.setBackgroundType((byte) type);
        bg.paintImage(target.getGraphics(), new Rect(0, 0, w, h));
    }

    @Test
    public void colourFillsAtTheMarginsAlpha() {
        m.setColor(R);
        m.setOpacity(0);
        paint(1, 10, 10);
        assertEquals(W, px(0, 0));
        m.setOpacity(255);
        paint(1, 10, 10);
        assertEquals(R, px(0, 0));
        assertEquals(R, px(9, 9));
        assertEquals(W, px(10, 10));
        m.setOpacity(128);
        paint(1, 10, 10);
        // Red at 128 over white gives 255 - 255*128/255 = 127 (0x7F) in green and blue. The OR
        // with 0x010101 also accepts 0x7E, so rounding down by one passes.
        assertEquals(0xFF7F7F, px(9, 0) | 0x010101);
    }

    @Test
    public void imageIsStretchedTiledAndRepeated() {
        m.setBackgroundImage(Image.create(4, 4, R));
        paint(1, 10, 8);
        assertEquals(R, px(9, 7));
        // Stretching stores a copy scaled to the 10 px width in the margins, and the second paint
        // reuses that same instance.
        assertEquals(10, m.getImage().getWidth());
        Image scaled = m.getImage();
        paint(1, 10, 8);
        assertSame(scaled, m.getImage());

        m.setBackgroundImage(Image.create(4, 4, R));
        paint(2, 10, 10);
        assertEquals(R, px(9, 9));
        paint(3, 10, 10);
        assertEquals(R, px(0, 9));
        assertEquals(W, px(9, 0));
        paint(4, 10, 10);
        assertEquals(R, px(9, 0));
        assertEquals(W, px(0, 9));
        paint(30, 10, 10);
        assertEquals(R, px(9, 9));
        assertEquals(W, px(9, 0));
        paint(31, 10, 10);
        assertEquals(R, px(4, 0));
        assertEquals(W, px(0, 0));
    }

    @Test
    public void imageIsAnchored() {
        m.setBackgroundImage(Image.create(4, 4, R));
        m.setAlignment(-95);
        paint(5, 10, 10);
        assertEquals(R, px(9, 0));
        assertEquals(W, px(0, 0));
        m.setAlignment(-91);
        paint(5, 10, 10);
        assertEquals(R, px(4, 4));
        assertEquals(W, px(0, 0));
        paint(27, 10, 10);
        assertEquals(R, px(0, 9));
        assertEquals(W, px(9, 9));
        paint(28, 10, 10);
        assertEquals(R, px(9, 9));
        assertEquals(W, px(0, 9));
        paint(20, 10, 10);
        assertEquals(R, px(4, 0));
        assertEquals(W, px(4, 9));
    }

    @Test
    public void gradientOfAnAcceleratedItemIsRenderedOnceUntilItsSizeChanges() {
        Container smooth = new Container();
        smooth.setSmoothScrolling(true);
        smooth.add(item);
        paint(8, 10, 10);
        Image cached = bg.cachedBitmap;
        assertEquals(W, px(0, 0));
        // The gradient runs from white at the top to near black at the bottom row.
        assertEquals(0, px(0, 9) & 0xF0F0F0);
        paint(8, 10, 10);
        assertSame(cached, bg.cachedBitmap);
        // A wider rectangle, 12 instead of 10, makes a new cached bitmap.
        paint(8, 12, 10);
        assertNotSame(cached, bg.cachedBitmap);
    }
}
