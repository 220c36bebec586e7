package unnamed;

/**
 * A label: a text, an image, or both.
 */
public class Style extends Item {

    private Image image;

    /**
     * Creates an empty label.
     */
    public Style() {
    }

    /**
     * Creates a label showing a text.
     */
    public Style(String text) {
        setText(text);
    }

    /**
     * Creates a label showing an image.
     */
    public Style(Image image) {
        this.image = image;
    }

    /**
     * Gets the image, or null.
     */
    public final Image getImage() {
        return image;
    }

    /**
     * The preferred size is the look's, with the insets.
     */
    protected Dimension calcPreferredSize() {
        return withInsets(UiManager.getInstance().getTheme().getLabelSize(this));
    }

    /**
     * Paints the text and image through the look.
     */
    public void paintContent(Painter g) {
        UiManager.getInstance().getTheme().paintLabel(g, this);
    }
}
