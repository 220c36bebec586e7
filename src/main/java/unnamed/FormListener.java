package unnamed;

/**
 * Learns when a form is shown and hidden.
 */
public interface FormListener {

    /**
     * The form was shown.
     */
    void formShown(Form f);

    /**
     * The form was hidden.
     */
    void formHidden(Form f);
}
