package unnamed;

/**
 * A border drawn around an item: none, or a line of a thickness.
 */
public class Border {

    /**
     * Thickness in pixels, and colour; a line without a colour of its own
     * takes the item's text colour.
     */
    private final int thickness;
    private final int color;
    private final boolean ownColor;

    private Border(int thickness, int color, boolean ownColor) {
        this.thickness = thickness;
        this.color = color;
        this.ownColor = ownColor;
    }

    /**
     * Creates the empty border.
     */
    public static Border none() {
        return new Border(0, 0, false);
    }

    /**
     * Creates a line border of a thickness and colour.
     */
    public static Border line(int thickness, int color) {
        return new Border(thickness, color, true);
    }

    /**
     * Creates a line border of a thickness in the item's text colour.
     */
    public static Border line(int thickness) {
        return new Border(thickness, 0, false);
    }

    /**
     * Gets the thickness.
     */
    public final int getDepth() {
        return thickness;
    }

    /**
     * Gets the colour of the line, given the item's text colour.
     */
    final int getColor(int textColor) {
        return ownColor ? color : textColor;
    }

    /**
     * Draws the border inside the given box.
     */
    final void paint(Painter g, int x, int y, int w, int h, int textColor) {
        if (thickness > 0) {
            g.setColor(getColor(textColor));
            for (int i = 0; i < thickness; i++) {
                g.drawRect(x + i, y + i, w - 1 - 2 * i, h - 1 - 2 * i);
            }
        }
    }
}
