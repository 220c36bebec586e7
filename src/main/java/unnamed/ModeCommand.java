package unnamed;

/**
 * A command of a text field in editing: Clear (1) deletes the character
 * before the caret, T9 (2) turns direct input on or off.
 */
public class ModeCommand extends Command {

    private final TextInput input;

    /**
     * Creates the command for a field.
     */
    public ModeCommand(TextInput input, String label, int id) {
        super(label, id);
        this.input = input;
    }

    /**
     * Acts on the field.
     */
    public void actionPerformed(ActionEvent e) {
        if (getId() == 1) {
            input.deleteChar();
        } else {
            input.setT9Enabled(!input.isT9Enabled());
            setSelected(input.isT9Enabled());
        }
    }
}
