package unnamed;

/**
 * An item's activation or a fired command.
 */
public class ActionEvent {

    private final Object source;
    private final Command command;

    /**
     * Creates an event from a source and a command, which may be null.
     */
    public ActionEvent(Object source, Command command) {
        this.source = source;
        this.command = command;
    }

    /**
     * Gets the item the event comes from.
     */
    public final Object getSource() {
        return source;
    }

    /**
     * Gets the command fired, or null.
     */
    public final Command getCommand() {
        return command;
    }
}
