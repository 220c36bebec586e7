package unnamed;

/**
 * Learns of an item's activation or of a command fired on a form.
 */
public interface ActionListener {

    /**
     * An item was activated or a command fired.
     */
    void actionPerformed(ActionEvent e);
}
