package unnamed;

/**
 * A width and a height.
 */
public class Dimension {

    /**
     * The width and the height.
     */
    private int width, height;

    /**
     * Creates a dimension of w by h.
     */
    public Dimension(int w, int h) {
        width = w;
        height = h;
    }

    /**
     * Gets the width.
     */
    public int getWidth() {
        return width;
    }

    /**
     * Gets the height.
     */
    public int getHeight() {
        return height;
    }

    /**
     * Sets the width.
     */
    public void setWidth(int w) {
        width = w;
    }

    /**
     * Sets the height.
     */
    public void setHeight(int h) {
        height = h;
    }
}
