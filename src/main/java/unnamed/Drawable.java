package unnamed;

/**
 * Paints behind and in front of an item's content.
 */
public interface Drawable {

    /**
     * Paints behind the content, in a rectangle.
     */
    void paintImage(Painter g, Rect r);

    /**
     * Paints in front of the content.
     */
    void paintForeground(Painter g);
}
