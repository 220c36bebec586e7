package unnamed;

import java.util.Vector;

/**
 * The bar of a form's two soft buttons, left and right, which show the
 * form's commands.
 */
public class MenuBar extends Container {

    private String title;

    /**
     * Creates the bar with its two buttons, which do not take the focus.
     */
    MenuBar() {
        super(new GridLayout(1, 2));
        for (int i = 0; i < 2; i++) {
            ImageItem b = new ImageItem(null);
            b.setFocusable(false);
            add(b);
        }
    }

    /**
     * Shows commands on the buttons: the last in the list, which was added
     * first, on the left.
     */
    final void show(Vector commands) {
        int n = commands.size();
        for (int i = 0; i < 2; i++) {
            ((Cursor) getItem(i)).setCommand(i < n ? (Command) commands.elementAt(n - 1 - i) : null);
        }
        invalidate();
    }

    /**
     * Gets the command of a button, or null.
     */
    final Command getCommand(int index) {
        return ((Cursor) getItem(index)).getCommand();
    }

    /**
     * Sets the title shown on a platform with a menu bar of its own; MIDP
     * has none (Platform.hasMenuBar() is false), so it is only kept.
     */
    public final void setTitle(String t) {
        title = t;
    }
}
