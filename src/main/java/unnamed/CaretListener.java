package unnamed;

/**
 * Learns when the caret of a text field moves: the screen is painted again.
 */
public class CaretListener {

    /**
     * The caret moved to a position after an action (0 delete, 1 insert,
     * 2 set).
     */
    public void caretMoved(int position, int action) {
        Platform.getInstance().repaint();
    }
}
