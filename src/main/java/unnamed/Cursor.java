package unnamed;

/**
 * A button: a label, centred, that takes the focus and is activated by fire
 * or a tap.
 * A button made for a command fires that command on its form.
 */
public class Cursor extends Style {

    private Command command;

    /**
     * Creates a button showing a text.
     */
    public Cursor(String text) {
        super(text);
        setFocusable(true);
        getMargins().setAlignment(4);
    }

    /**
     * Creates a button that shows and fires a command.
     */
    public Cursor(Command c) {
        this(c.getLabel());
        command = c;
    }

    /**
     * Creates a button showing an image.
     */
    Cursor(Image image) {
        super(image);
        setFocusable(true);
        getMargins().setAlignment(4);
    }

    /**
     * Gets the command of this button, or null.
     */
    final Command getCommand() {
        return command;
    }

    /**
     * Sets the command of this button and shows its label.
     */
    final void setCommand(Command c) {
        if (c != command) {
            command = c;
            setText(c == null ? "" : c.getLabel());
        }
    }

    /**
     * Tells the listeners, then fires the command on the form.
     */
    protected void onActivate() {
        super.onActivate();
        Form f = getForm();
        if (command != null && f != null) {
            f.fireCommand(command, this);
        }
    }

    /**
     * The preferred size is the look's, with the insets.
     */
    protected Dimension calcPreferredSize() {
        return withInsets(UiManager.getInstance().getTheme().getButtonSize(this));
    }

    /**
     * Paints the button through the look.
     */
    public void paintContent(Painter g) {
        UiManager.getInstance().getTheme().paintButton(g, this);
    }
}
