package unnamed;

/**
 * A simple interface used to handle insertion of text in a presentation
 * control.
 */
public interface TextHandler {

    /**
     * Insert text of specified style into a presentation control.
     */
    void accept(String text, Margins m);
}
