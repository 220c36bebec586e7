package unnamed;

/**
 * A background that paints itself, in place of the one the margins give.
 */
public interface Background {

    /**
     * Paints the background.
     */
    void paint(Painter g);
}
