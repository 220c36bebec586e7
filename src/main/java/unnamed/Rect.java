package unnamed;

/**
 * A position and a size.
 */
public class Rect {

    /**
     * The position.
     */
    private final int x, y;

    /**
     * The size.
     */
    private final Dimension size;

    /**
     * Creates a rectangle at x,y of w by h.
     */
    public Rect(int x, int y, int w, int h) {
        this.x = x;
        this.y = y;
        size = new Dimension(w, h);
    }

    /**
     * Gets the x coordinate.
     */
    public int getX() {
        return x;
    }

    /**
     * Gets the y coordinate.
     */
    public int getY() {
        return y;
    }

    /**
     * Gets the size; the same object on every call.
     */
    public Dimension getSize() {
        return size;
    }
}
