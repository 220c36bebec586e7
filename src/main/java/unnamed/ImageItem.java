package unnamed;

/**
 * A button made from an image; the soft buttons of a form are two of them.
 */
public class ImageItem extends Cursor {

    /**
     * Creates a button showing an image, which may be null.
     */
    public ImageItem(Image image) {
        super(image);
    }

    /**
     * Computes the size again and paints the button again.
     */
    public final void refresh() {
        invalidate();
        requestRepaint();
    }
}
