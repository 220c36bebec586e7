package unnamed;

/**
 * A form shown over the current one until a command is chosen.
 */
public class Dialog implements ActionListener {

    private final Command[] chosen = new Command[1];

    /**
     * Shows a panel with commands on the soft buttons and returns the
     * command chosen: one of those, or that of a button pressed in the
     * panel. The form shown before comes back.
     */
    public static Command show(String title, Container panel, Command[] commands) {
        Platform p = Platform.getInstance();
        Form back = p.getCurrent();
        Form f = new Form();
        if (title != null) {
            f.getContainer().add(new Style(title));
        }
        f.add(panel);
        for (int i = 0; i < commands.length; i++) {
            f.addCommand(commands[i]);
        }
        Dialog d = new Dialog();
        f.setCommandListener(d);
        f.show();
        p.waitFor(d.chosen);
        if (back != null) {
            back.show();
        }
        return d.chosen[0];
    }

    /**
     * A command was chosen.
     */
    public final void actionPerformed(ActionEvent e) {
        chosen[0] = e.getCommand();
    }
}
