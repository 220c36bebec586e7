package unnamed;

import java.util.Vector;

/**
 * The base of everything shown on a form: bounds, the margins of its normal,
 * focused and pressed states, listeners, and the painting of background,
 * content and border.
 */
public class Item {

    /**
     * Game actions of MIDP's Canvas.
     */
    static final int UP = 1, LEFT = 2, RIGHT = 5, DOWN = 6, FIRE = 8;

    private int x, y, width, height;

    /**
     * The container this item was added to.
     */
    Container parent;

    private Margins normal;
    private Margins selected;
    private Margins pressed;

    private boolean visible = true;
    private boolean focusable;
    private boolean stretchable;
    private boolean focused;
    private boolean down;

    private String name;
    private String text = "";
    private int textPosition = 3;

    private final Vector listeners = new Vector();

    /**
     * Cached preferred size, and a size set from outside that replaces it.
     */
    private Dimension preferred;
    private Dimension size;

    private final BackgroundPainter background = new BackgroundPainter(this);

    /**
     * Creates an item with transparent margins.
     */
    public Item() {
        normal = new Margins();
    }

    /**
     * Gets the x coordinate in the container.
     */
    public final int getX() {
        return x;
    }

    /**
     * Gets the y coordinate in the container.
     */
    public final int getY() {
        return y;
    }

    /**
     * Gets the width.
     */
    public final int getWidth() {
        return width;
    }

    /**
     * Gets the height.
     */
    public final int getHeight() {
        return height;
    }

    /**
     * Sets the x coordinate.
     */
    public final void setX(int v) {
        x = v;
    }

    /**
     * Sets the y coordinate.
     */
    public final void setY(int v) {
        y = v;
    }

    /**
     * Sets the width.
     */
    public final void setWidth(int v) {
        width = v;
    }

    /**
     * Sets the height.
     */
    public final void setHeight(int v) {
        height = v;
    }

    /**
     * Gets the container of this item.
     */
    public Container getContainer() {
        return parent;
    }

    /**
     * Gets the form this item is on, or null.
     */
    public final Form getForm() {
        Item i = this;
        while (i.parent != null) {
            i = i.parent;
        }
        return i instanceof Form ? (Form) i : null;
    }

    /**
     * Gets the margins of the current state: pressed, focused or normal.
     */
    public final Margins getMargins() {
        if (down) {
            return getPressedMargins();
        }
        return focused ? getSelectedMargins() : normal;
    }

    /**
     * Sets the margins of the normal state.
     */
    public final void setNormalMargins(Margins m) {
        normal = m;
    }

    /**
     * Gets the margins of the focused state; until set they are a copy of the
     * normal ones with a 2 pixel line border, and a faint white fill where the normal
     * ones have none.
     */
    public final Margins getSelectedMargins() {
        if (selected == null) {
            selected = normal.copy();
            selected.setBorder(Border.line(2));
            if (selected.getAlpha() == 0) {
                selected.setColor(0xFFFFFF);
                selected.setOpacity(0x60);
            }
        }
        return selected;
    }

    /**
     * Sets the margins of the focused state.
     */
    public final void setSelectedMargins(Margins m) {
        selected = m;
    }

    /**
     * Gets the margins of the pressed state; until set they are those of the
     * focused state.
     */
    public final Margins getPressedMargins() {
        if (pressed == null) {
            pressed = getSelectedMargins().copy();
        }
        return pressed;
    }

    /**
     * Sets the margins of the pressed state.
     */
    public final void setPressedMargins(Margins m) {
        pressed = m;
    }

    /**
     * Gets the preferred size: the size set with setSize, or the computed one
     * kept until the content changes.
     */
    public final Dimension getPreferredSize() {
        if (size != null) {
            return size;
        }
        if (preferred == null) {
            preferred = calcPreferredSize();
        }
        return preferred;
    }

    /**
     * Gets the preferred width.
     */
    public final int getPreferredWidth() {
        return getPreferredSize().getWidth();
    }

    /**
     * Gets the preferred height.
     */
    public final int getPreferredHeight() {
        return getPreferredSize().getHeight();
    }

    /**
     * Computes the preferred size: the content's, with the insets.
     */
    protected Dimension calcPreferredSize() {
        return new Dimension(0, 0);
    }

    /**
     * Adds the insets of the margins to a content size.
     */
    final Dimension withInsets(Dimension d) {
        Margins m = getMargins();
        d.setWidth(d.getWidth() + m.getInset(false, 1) + m.getInset(false, 3));
        d.setHeight(d.getHeight() + m.getInset(false, 0) + m.getInset(false, 2));
        return d;
    }

    /**
     * Drops the cached preferred size so that it is computed again.
     */
    final void invalidate() {
        preferred = null;
    }

    /**
     * Sets a size that replaces the preferred size; null goes back to the
     * computed one.
     */
    public final void setSize(Dimension d) {
        size = d;
    }

    /**
     * Whether the background may be cached in an image: in a container that
     * scrolls smoothly, where it is painted again on every step.
     */
    public final boolean isAccelerated() {
        return parent != null && parent.isSmoothScrolling();
    }

    /**
     * Whether the item is laid out mirrored, from the right. MIDP lays out
     * left to right, so it is not.
     */
    public final boolean isRightToLeft() {
        return false;
    }

    /**
     * Gets the text.
     */
    public String getText() {
        return text;
    }

    /**
     * Sets the text.
     */
    public void setText(String t) {
        text = t == null ? "" : t;
        invalidate();
        requestRepaint();
    }

    /**
     * Gets the position of the text beside the image: 0 above, 1 left,
     * 2 below, 3 right, 4 over it.
     */
    public final int getTextPosition() {
        return textPosition;
    }

    /**
     * Sets the position of the text beside the image.
     */
    public final void setTextPosition(int p) {
        textPosition = p;
        invalidate();
    }

    /**
     * Same as setTextPosition.
     */
    public final void setAlignment(int p) {
        setTextPosition(p);
    }

    /**
     * Whether the image of the item stretches over its whole width.
     */
    public final boolean isStretchable() {
        return stretchable;
    }

    /**
     * Sets whether the image of the item stretches over its whole width.
     */
    public final void setStretchable(boolean s) {
        stretchable = s;
    }

    /**
     * Sets the name by which the look styles this item.
     */
    public final void setName(String n) {
        name = n;
        UiManager.getInstance().getTheme().style(this);
    }

    /**
     * Gets the name by which the look styles this item.
     */
    final String getName() {
        return name;
    }

    /**
     * Whether the item is shown.
     */
    public final boolean isVisible() {
        return visible;
    }

    /**
     * Shows or hides the item.
     */
    public final void setVisible(boolean v) {
        visible = v;
        onVisibility(v);
    }

    /**
     * Called when the item is shown or hidden.
     */
    public void onVisibility(boolean v) {
        requestRepaint();
    }

    /**
     * Whether the item can take the focus.
     */
    protected boolean isFocusable() {
        return focusable && visible;
    }

    /**
     * Sets whether the item can take the focus.
     */
    public final void setFocusable(boolean f) {
        focusable = f;
    }

    /**
     * Whether the item has the focus.
     */
    public final boolean hasFocus() {
        return focused;
    }

    /**
     * Gives or takes the focus; called by the form.
     */
    final void setFocused(boolean f) {
        focused = f;
        down = false;
        onFocusChanged();
    }

    /**
     * Called when the focus comes or goes.
     */
    void onFocusChanged() {
        requestRepaint();
    }

    /**
     * Moves the focus of the form to this item.
     */
    public final void requestFocus() {
        Form f = getForm();
        if (f != null) {
            f.setFocusedItem(this);
        }
    }

    /**
     * Adds a listener called when the item is activated.
     */
    public final void addListener(ActionListener l) {
        listeners.addElement(l);
    }

    /**
     * Called when the item is activated: by fire, or a tap on it.
     */
    protected void onActivate() {
        fireListeners();
    }

    /**
     * Tells the listeners that the item was activated.
     */
    final void fireListeners() {
        ActionEvent e = new ActionEvent(this, null);
        for (int i = 0; i < listeners.size(); i++) {
            ((ActionListener) listeners.elementAt(i)).actionPerformed(e);
        }
    }

    /**
     * A key went down: fire presses the item, the arrows move the focus.
     */
    public void keyDown(int keyCode) {
        int action = Platform.getInstance().getGameAction(keyCode);
        if (action == FIRE) {
            down = true;
            requestRepaint();
        } else {
            navigate(action);
        }
    }

    /**
     * A key press ended: a fire that pressed the item activates it.
     */
    public void keyPressed(int keyCode) {
        if (down && Platform.getInstance().getGameAction(keyCode) == FIRE) {
            down = false;
            requestRepaint();
            onActivate();
        }
    }

    /**
     * A key is held: the arrows go on moving the focus.
     */
    public void keyRepeated(int keyCode) {
        navigate(Platform.getInstance().getGameAction(keyCode));
    }

    /**
     * Moves the focus of the form for an arrow's game action.
     */
    private void navigate(int action) {
        Form f = getForm();
        if (f != null && (action == UP || action == DOWN || action == LEFT || action == RIGHT)) {
            f.moveFocus(action);
        }
    }

    /**
     * The pointer was released on the item, at a point in its container's
     * coordinates.
     */
    public void handlePointer(int px, int py) {
        onActivate();
    }

    /**
     * Called on the form's layout; TextInput registers with its form here.
     */
    void onLayoutChanged() {
    }

    /**
     * Called regularly while the item's form is shown; true asks for a
     * repaint.
     */
    public boolean tick() {
        return false;
    }

    /**
     * Asks the platform to paint the screen again.
     */
    public final void requestRepaint() {
        Platform.getInstance().repaint();
    }

    /**
     * Paints the item: background, content, border.
     */
    public void paint(Painter g) {
        if (!visible || width <= 0 || height <= 0) {
            return;
        }
        background.paintImage(g, new Rect(x, y, width, height));
        paintBody(g);
        background.paintForeground(g);
        Margins m = getMargins();
        m.getShadow().paint(g, x, y, width, height, m.getTextColor());
    }

    /**
     * Paints the body of the item, between its background and its border.
     */
    public void paintBody(Painter g) {
        paintContent(g);
    }

    /**
     * Paints what the item shows inside its insets.
     */
    public void paintContent(Painter g) {
    }

    /**
     * Gets the x coordinate of the content, inside the insets.
     */
    public final int getContentX() {
        return x + getMargins().getInset(isRightToLeft(), 1);
    }

    /**
     * Gets the y coordinate of the content, inside the insets.
     */
    public final int getContentY() {
        return y + getMargins().getInset(false, 0);
    }

    /**
     * Gets the width of the content.
     */
    final int getContentWidth() {
        Margins m = getMargins();
        return width - m.getInset(false, 1) - m.getInset(false, 3);
    }

    /**
     * Gets the height of the content.
     */
    final int getContentHeight() {
        Margins m = getMargins();
        return height - m.getInset(false, 0) - m.getInset(false, 2);
    }
}
