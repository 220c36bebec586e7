package unnamed;

import java.util.Vector;

/**
 * A screen: three regions stacked on the display, 0 the title container,
 * 1 the content panel and 2 the bar of two soft buttons that show the
 * form's commands. Adding items and setting the layout go to the content
 * panel.
 */
public class Form extends Container {

    private final Container title = new Container(new BorderLayout());
    private final Container content = new Container();
    private final MenuBar bar = new MenuBar();

    /**
     * Commands, the last added first; the first added shows on the left
     * soft button.
     */
    private final Vector commands = new Vector();
    private ActionListener commandListener;
    private Command selectedCommand;

    private Item focusedItem;
    private final Vector formListeners = new Vector();

    private Transitions transition;

    /**
     * The form that was shown before this one, drawn beside it while the
     * transition runs, and the direction the transition moves in.
     */
    private Form previous;
    private boolean backwards;

    /**
     * Size the form was laid out for.
     */
    private int laidWidth = -1, laidHeight = -1;

    /**
     * Creates an empty form with an opaque background.
     */
    public Form() {
        super(null);
        setNormalMargins(new Margins(255));
        content.setScrollableY(true);
        super.add(title);
        super.add(content);
        super.add(bar);
    }

    /**
     * Adds an item to the content panel.
     */
    public void add(Item i) {
        content.add(i);
    }

    /**
     * Adds an item to the content panel with a constraint.
     */
    public void add(Object constraint, Item i) {
        content.add(constraint, i);
    }

    /**
     * Sets the layout of the content panel.
     */
    public void setLayout(Layout l) {
        content.setLayout(l);
    }

    /**
     * Sets whether the content panel scrolls.
     */
    public final void setScrollable(boolean s) {
        content.setScrollableY(s);
    }

    /**
     * Gets the title container.
     */
    public final Container getContainer() {
        return title;
    }

    /**
     * Gets the content panel.
     */
    public final Container getPanel() {
        return content;
    }

    /**
     * Gets the bar of soft buttons.
     */
    public final MenuBar getMenuBar() {
        return bar;
    }

    /**
     * Gets the soft button of an index: 0 left, 1 right.
     */
    public final Item getCommandButton(int index) {
        return bar.getItem(index);
    }

    /**
     * Adds a command; the first one added shows on the left soft button.
     */
    public final void addCommand(Command c) {
        insertCommand(c, 0);
    }

    /**
     * Inserts a command at an index of the command list.
     */
    public final void insertCommand(Command c, int index) {
        commands.insertElementAt(c, index);
        commandsChanged();
    }

    /**
     * Removes a command, if the form has it.
     */
    public final void removeCommand(Command c) {
        commands.removeElement(c);
        commandsChanged();
    }

    /**
     * Removes all commands.
     */
    public final void removeAllCommands() {
        commands.removeAllElements();
        commandsChanged();
    }

    /**
     * Shows the commands on the soft buttons, laying out a shown form again.
     */
    private void commandsChanged() {
        bar.show(commands);
        if (Platform.getInstance().getCurrent() == this) {
            relayout();
        }
    }

    /**
     * Gets the number of commands.
     */
    public final int getCommandCount() {
        return commands.size();
    }

    /**
     * Gets a command of the command list.
     */
    public final Command getCommand(int index) {
        return (Command) commands.elementAt(index);
    }

    /**
     * Gets the selected command.
     */
    public final Command getSelectedCommand() {
        return selectedCommand;
    }

    /**
     * Sets the selected command.
     */
    public final void setSelectedCommand(Command c) {
        selectedCommand = c;
    }

    /**
     * Sets the listener that learns of the commands fired.
     */
    public final void setCommandListener(ActionListener l) {
        commandListener = l;
    }

    /**
     * Fires a command: the command acts, then the command listener learns
     * of it.
     */
    final void fireCommand(Command c, Object source) {
        ActionEvent e = new ActionEvent(source, c);
        c.actionPerformed(e);
        if (commandListener != null) {
            commandListener.actionPerformed(e);
        }
    }

    /**
     * Adds a listener that learns when the form is shown and hidden.
     */
    public final void addFormListener(FormListener l) {
        if (!formListeners.contains(l)) {
            formListeners.addElement(l);
        }
    }

    /**
     * Removes a form listener.
     */
    public final void removeFormListener(FormListener l) {
        formListeners.removeElement(l);
    }

    /**
     * Gets the focused item, or null.
     */
    public final Item getFocusedItem() {
        return focusedItem;
    }

    /**
     * Sets the item that has the focus when the form is shown.
     */
    public final void setDefaultItem(Item i) {
        setFocusedItem(i);
    }

    /**
     * Moves the focus to an item and scrolls it into view.
     */
    final void setFocusedItem(Item i) {
        if (focusedItem != null) {
            focusedItem.setFocused(false);
        }
        focusedItem = i;
        if (i != null) {
            i.setFocused(true);
            scrollToVisible(i);
        }
    }

    /**
     * Sets the transition played when the form is shown.
     */
    public final void setTransition(Transitions t) {
        transition = t;
    }

    /**
     * Shows the form on the display.
     */
    public void show() {
        show(false);
    }

    /**
     * Shows the form again as a step back, its transition reversed.
     */
    public final void showPrevious() {
        show(true);
    }

    /**
     * Shows the form: the form shown until now is hidden, the focus goes to
     * the default item or the first one that takes it, and the transition
     * starts.
     */
    private void show(boolean back) {
        Platform p = Platform.getInstance();
        synchronized (p.lock) {
            Form old = p.getCurrent();
            if (old != null && old != this) {
                old.notifyListeners(false);
            }
            previous = old == this ? null : old;
            backwards = back;
            layout(p.getWidth(), p.getHeight());
            if (focusedItem == null) {
                Vector v = new Vector();
                collectFocusable(v);
                if (v.size() > 0 && isInView((Item) v.elementAt(0))) {
                    setFocusedItem((Item) v.elementAt(0));
                }
            }
            if (transition != null && previous != null) {
                transition.start(this);
            }
            onShown();
            notifyListeners(true);
            p.setCurrent(this);
            p.repaint();
        }
    }

    /**
     * Tells the form listeners that the form was shown or hidden.
     */
    private void notifyListeners(boolean shown) {
        for (int i = 0; i < formListeners.size(); i++) {
            FormListener l = (FormListener) formListeners.elementAt(i);
            if (shown) {
                l.formShown(this);
            } else {
                l.formHidden(this);
            }
        }
    }

    /**
     * Called when the form has been shown.
     */
    protected void onShown() {
    }

    /**
     * Lays the form out again at its size.
     */
    public final void relayout() {
        laidWidth = -1;
        layout(getWidth(), getHeight());
        requestRepaint();
    }

    /**
     * Lays out the regions for a size, unless already laid out for it: the
     * title on top and the soft buttons at the bottom at the height they
     * want, the content between them. Lines of text are made at the widths
     * of the first pass, so a second pass gets their heights right.
     */
    final void layout(int w, int h) {
        if (w == laidWidth && h == laidHeight) {
            return;
        }
        laidWidth = w;
        laidHeight = h;
        setX(0);
        setY(0);
        setWidth(w);
        setHeight(h);
        for (int pass = 0; pass < 2; pass++) {
            invalidateAll();
            int th = title.getItemCount() > 0 ? title.getPreferredHeight() : 0;
            int bh = commands.size() > 0 ? bar.getPreferredHeight() : 0;
            setBounds(title, 0, w, th);
            setBounds(bar, h - bh, w, bh);
            setBounds(content, th, w, h - th - bh);
            title.layout();
            content.layout();
            bar.layout();
        }
        if (focusedItem != null) {
            scrollToVisible(focusedItem);
        }
    }

    /**
     * Sets a region's bounds.
     */
    private static void setBounds(Item i, int y, int w, int h) {
        i.setX(0);
        i.setY(y);
        i.setWidth(w);
        i.setHeight(h);
    }

    /**
     * Gets the bounds of an item in form coordinates: x, y, width, height.
     */
    private static int[] bounds(Item i) {
        int[] b = {i.getX(), i.getY(), i.getWidth(), i.getHeight()};
        for (Container c = i.parent; c != null; c = c.parent) {
            b[0] += c.getX();
            b[1] += c.getY() - c.getScrollY();
        }
        return b;
    }

    /**
     * Gets the scrolling container an item is in, or null.
     */
    private static Container scroller(Item i) {
        for (Container c = i.parent; c != null; c = c.parent) {
            if (c.isScrolling()) {
                return c;
            }
        }
        return null;
    }

    /**
     * Whether an item is inside the view of the container that scrolls it.
     */
    private static boolean isInView(Item i) {
        Container c = scroller(i);
        if (c == null) {
            return true;
        }
        int[] b = bounds(i);
        int[] cb = bounds(c);
        return b[1] + b[3] > cb[1] && b[1] < cb[1] + cb[3];
    }

    /**
     * Scrolls the item's container so that the item is in view.
     */
    private void scrollToVisible(Item i) {
        Container c = scroller(i);
        if (c != null) {
            int top = bounds(i)[1] - bounds(c)[1];
            if (top < 0) {
                c.scrollTo(c.getScrollY() + top, true);
            } else if (top + i.getHeight() > c.getHeight()) {
                c.scrollTo(c.getScrollY() + top + Math.min(i.getHeight(), c.getHeight()) - c.getHeight(), true);
            }
        }
    }

    /**
     * Moves the focus for an arrow: to the nearest item that takes the focus
     * in that direction. Up and down scroll a container instead while the
     * next item is not in view, or when there is none.
     */
    final void moveFocus(int action) {
        if (action != UP && action != DOWN && action != LEFT && action != RIGHT) {
            return;
        }
        Vector v = new Vector();
        collectFocusable(v);
        Item from = focusedItem;
        int[] f = from == null ? new int[] {0, 0, getWidth(), 0} : bounds(from);
        Item best = null;
        int bestScore = Integer.MAX_VALUE;
        for (int k = 0; k < v.size(); k++) {
            Item it = (Item) v.elementAt(k);
            int[] b = bounds(it);
            int along, across;
            if (action == UP || action == DOWN) {
                along = action == DOWN ? b[1] - (f[1] + f[3]) : f[1] - (b[1] + b[3]);
                across = Math.abs(b[0] + b[2] / 2 - f[0] - f[2] / 2);
            } else {
                along = action == RIGHT ? b[0] - (f[0] + f[2]) : f[0] - (b[0] + b[2]);
                across = Math.abs(b[1] + b[3] / 2 - f[1] - f[3] / 2);
            }
            if (it != from && along > -Math.min(b[2], b[3]) / 2 && along * 4 + across < bestScore) {
                best = it;
                bestScore = along * 4 + across;
            }
        }
        Container c = from == null ? null : scroller(from);
        if (c == null) {
            c = content.firstScrolling();
        }
        if (c != null && (action == UP || action == DOWN)
                && (best == null || scroller(best) != c || !isInView(best))
                && c.scrollBy((action == DOWN ? 1 : -1) * c.getHeight() / 3)) {
            return;
        }
        if (best != null) {
            setFocusedItem(best);
        }
    }

    /**
     * A key went down: a soft key waits for its release, other keys go to
     * the focused item, or move the focus when there is none.
     */
    final void handleKeyDown(int keyCode) {
        if (Platform.getInstance().getSoftKey(keyCode) < 0) {
            if (focusedItem != null) {
                focusedItem.keyDown(keyCode);
            } else {
                moveFocus(Platform.getInstance().getGameAction(keyCode));
            }
        }
    }

    /**
     * A key came up: a soft key fires its button's command, other keys go to
     * the focused item.
     */
    final void handleKeyUp(int keyCode) {
        int soft = Platform.getInstance().getSoftKey(keyCode);
        if (soft >= 0) {
            Command c = bar.getCommand(soft);
            if (c != null) {
                fireCommand(c, bar.getItem(soft));
            }
        } else if (focusedItem != null) {
            focusedItem.keyPressed(keyCode);
        }
    }

    /**
     * A key is held.
     */
    final void handleKeyRepeat(int keyCode) {
        if (focusedItem != null && Platform.getInstance().getSoftKey(keyCode) < 0) {
            focusedItem.keyRepeated(keyCode);
        }
    }

    /**
     * The pointer came up on the screen: a soft button fires its command,
     * an item that takes the focus gets it and the tap.
     */
    final void handlePointerUp(int px, int py) {
        int[] xy = {px, py};
        Item it = itemAt(xy);
        if (it != null && it.parent == bar) {
            Command c = ((Cursor) it).getCommand();
            if (c != null) {
                fireCommand(c, it);
            }
        } else if (it != null && it.isFocusable()) {
            setFocusedItem(it);
            it.handlePointer(xy[0], xy[1]);
        }
    }

    /**
     * Paints the form, and while its transition runs, the form before it
     * sliding out beside it.
     */
    final void paintScreen(Painter g) {
        int offset = 0;
        if (transition != null && previous != null && isAnimating(transition)) {
            offset = transition.getOffset(getWidth()) * (backwards ? -1 : 1);
            g.translate(offset - (backwards ? -getWidth() : getWidth()), 0);
            previous.paint(g);
            g.translate((backwards ? -getWidth() : getWidth()) - offset, 0);
        }
        g.translate(offset, 0);
        paint(g);
        g.translate(-offset, 0);
    }
}
