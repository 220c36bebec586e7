/*
 * Paints through a Painter onto a fresh white 30 by 30 image from setUp, then reads pixels back
 * from the native MIDP image. The pixels show where translated primitives, bitmap-font text, text
 * copies, images and blends land, and which colors result.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

public class PainterTest {

    private static final int W = 0xFFFFFF, R = 0xFF0000, G = 0x00FF00;

    private Image img;
    private Painter p;

    @Before
    public void setUp() {
        Emulator.start();
        img = Image.create(30, 30, W);
        p = img.getGraphics();
    }

    private static int px(Image i, int x, int y) {
        int[] c = new int[1];
        ((javax.microedition.lcdui.Image) i.nativeImage()).getRGB(c, 0, 1, x, y, 1, 1);
        return c[0] & 0xFFFFFF;
    }

    @Test
    public void primitivesLandWhereTranslatePutsThem() {
        p.translate(3, 4);
        p.setColor(R);
        // Offset (3, 4) puts the 2 by 2 square at x 3..4, y 4..5.
        p.fillRect(0, 0, 2, 2);
        p.drawLine(0, 5, 0, 5);
        // The 6 by 6 shadow spans x 13..18, y 14..19, with the first color at its top-left and the
        // second at its far corner.
        p.drawShadow(0x0000FF, G, 10, 10, 6, 6, true);
        // The 3-row gradient runs from red at y 24 through 0x80007F to blue at y 26.
        p.drawGradient(R, 0x0000FF, 0, 20, 4, 3, 0, 0, 0);
        assertEquals(R, px(img, 4, 5));
        assertEquals(W, px(img, 2, 4));
        assertEquals(W, px(img, 3, 3));
        assertEquals(R, px(img, 3, 9));
        assertEquals(0x0000FF, px(img, 13, 14));
        assertEquals(G, px(img, 18, 19));
        assertEquals(W, px(img, 12, 14));
        assertEquals(R, px(img, 3, 24));
        assertEquals(0x80007F, px(img, 3, 25));
        assertEquals(0x0000FF, px(img, 6, 26));
        assertEquals(R, p.getColor());
    }

    @Test
    public void bitmapFontTextAndItsLines() {
        p.setFont(new BitmapFont(new Image[] {Image.create(4, 6, G)}, "a"));
        p.setColor(R);
        // The glyph of 'a' starts at x 3, after the unmapped '?'.
        p.drawText("?a", 0, 0, 0);
        assertEquals(W, px(img, 2, 0));
        assertEquals(G, px(img, 3, 0));
        // The three flags draw red over the 6-high glyph's rows 10, 13 and 15, leaving row 11
        // green.
        p.drawText("a", 10, 10, 1 | 2 | 4);
        assertEquals(R, px(img, 11, 10));
        assertEquals(G, px(img, 11, 11));
        assertEquals(R, px(img, 11, 13));
        assertEquals(R, px(img, 11, 15));
    }

    /** First and last rows where a native text drawn on bg differs from bg, and its darkest blue. */
    private static int[] textRows(int bg, int fg, int style) {
        Image i = Image.create(30, 30, bg);
        Painter q = i.getGraphics();
        q.setColor(fg);
        q.drawText("WM", 5, 8, style);
        int first = -1, last = -1, darkest = 255;
        for (int y = 0; y < 30; y++) {
            for (int x = 0; x < 30; x++) {
                if (px(i, x, y) != bg) {
                    first = first < 0 ? y : first;
                    last = y;
                    darkest = Math.min(darkest, px(i, x, y) & 0xFF);
                }
            }
        }
        return new int[] {first, last, darkest};
    }

    @Test
    public void darkCopyAboveAndWhiteCopyBelowAreFaint() {
        // Style 8 adds a copy 2 rows above the text and style 0x10 adds one 2 rows below; drawing
        // the text in the background color leaves only the copy visible.
        assertEquals(textRows(W, 0, 0)[0] - 2, textRows(W, W, 8)[0]);
        assertEquals(textRows(0, W, 0)[1] + 2, textRows(0, 0, 0x10)[1]);
        assertEquals(0, textRows(W, 0, 0)[2]);
        // The copy's blue bottoms out about 0x8C below white, within 2.
        assertEquals(0xFF - 0x8C, textRows(W, W, 8)[2], 2);
    }

    @Test
    public void brightenAndDarkenClampEachChannel() {
        p.setColor(0xF01020);
        // 0xF0 + 0x20 clamps at 0xFF; darkening by 0x40 then takes 0xFF to 0xBF and 0x30 to 0.
        p.brighten(0x20);
        assertEquals(0xFF3040, p.getColor());
        p.darken(0x40);
        assertEquals(0xBF0000, p.getColor());
    }

    @Test
    public void paintAndPaintScaledDrawImages() {
        Image red = Image.create(2, 2, R);
        p.paint(red, 1, 1);
        // The image covers x 1..2, and scaled to 4 by 4 it covers x 5..8.
        p.paintScaled(red, 5, 5, 4, 4);
        assertEquals(R, px(img, 2, 2));
        assertEquals(W, px(img, 3, 3));
        assertEquals(R, px(img, 8, 8));
        assertEquals(W, px(img, 9, 9));
    }

    @Test
    public void drawPixelsReadsFromOffset() {
        // Offset 1 skips the red entry, so (0, 0) gets green.
        p.drawPixels(new int[] {0xFF000000 | R, 0xFF000000 | G}, 1, 0, 0, 1, 1, false);
        assertEquals(G, px(img, 0, 0));
    }

    @Test
    public void drawWithAlphaBlendsTheWholeRectangle() {
        p.setColor(0);
        // The 4 by 4 blend covers x and y 2..5, changing each corner without reaching black.
        p.drawWithAlpha(2, 2, 4, 4, (byte) 0x80);
        int[][] corners = {{2, 2}, {5, 2}, {2, 5}, {5, 5}};
        for (int i = 0; i < 4; i++) {
            int c = px(img, corners[i][0], corners[i][1]);
            assertTrue(c != W && c != 0);
        }
        assertEquals(W, px(img, 6, 6));
        assertEquals(255, p.getStroke());
    }
}
