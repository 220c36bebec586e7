package unnamed;

/**
 * A command shown on a soft button.
 */
public class Command {

    private final String label;
    private final int id;
    private boolean selected;

    /**
     * Creates a command with a label.
     */
    public Command(String label) {
        this(label, 0);
    }

    /**
     * Creates a command with a label and an id.
     */
    public Command(String label, int id) {
        this.label = label;
        this.id = id;
    }

    /**
     * Gets the label.
     */
    public final String getLabel() {
        return label;
    }

    /**
     * Gets the id.
     */
    public final int getId() {
        return id;
    }

    /**
     * Sets whether the command is selected, as a toggle is.
     */
    public final void setSelected(boolean s) {
        selected = s;
    }

    /**
     * Called when the command is fired, before the form's command listener.
     */
    public void actionPerformed(ActionEvent e) {
    }
}
