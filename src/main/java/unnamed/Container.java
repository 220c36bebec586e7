package unnamed;

import java.util.Hashtable;
import java.util.Vector;

/**
 * An item that holds other items and places them with a layout; it may
 * scroll its items vertically.
 */
public class Container extends Item {

    private final Vector items = new Vector();
    private final Hashtable constraints = new Hashtable();
    private final Vector animations = new Vector();
    private Layout layout;

    private boolean scrollableY;
    private boolean smoothScrolling;

    /**
     * Scroll position, the position it moves to, and the height of the
     * laid out items.
     */
    private int scrollY;
    private int scrollTarget;
    private int contentHeight;

    /**
     * Whether the layout keeps the scroll bar's space free while the height
     * is the content's.
     */
    private boolean barSpaceKept;

    /**
     * Creates a container that stacks its items vertically.
     */
    public Container() {
        this(new BoxLayout(2));
    }

    /**
     * Creates a container with a layout.
     */
    public Container(Layout l) {
        layout = l;
    }

    /**
     * Sets the layout.
     */
    public void setLayout(Layout l) {
        layout = l;
        invalidate();
    }

    /**
     * Adds an item.
     */
    public void add(Item i) {
        i.parent = this;
        items.addElement(i);
        invalidate();
    }

    /**
     * Adds an item with a constraint for the layout, such as "Center".
     */
    public void add(Object constraint, Item i) {
        constraints.put(i, constraint);
        add(i);
    }

    /**
     * Gets the constraint an item was added with, or null.
     */
    final Object getConstraint(Item i) {
        return constraints.get(i);
    }

    /**
     * Gets an item by index.
     */
    public final Item getItem(int index) {
        return (Item) items.elementAt(index);
    }

    /**
     * Gets the number of items.
     */
    public final int getItemCount() {
        return items.size();
    }

    /**
     * Same as setStretchable.
     */
    public final void setFillWidth(boolean f) {
        setStretchable(f);
    }

    /**
     * Sets whether the items scroll vertically when they do not fit.
     */
    public void setScrollableY(boolean s) {
        scrollableY = s;
    }

    /**
     * Sets whether scrolling moves in steps over time instead of at once.
     */
    public final void setSmoothScrolling(boolean s) {
        smoothScrolling = s;
    }

    /**
     * Whether scrolling moves in steps over time.
     */
    final boolean isSmoothScrolling() {
        return smoothScrolling;
    }

    /**
     * Whether the items are taller than the container, so that it scrolls.
     */
    final boolean isScrolling() {
        return scrollableY && (barSpaceKept || contentHeight > getHeight());
    }

    /**
     * Space kept beside the items for the vertical scroll bar.
     */
    public final int getPaddingX() {
        return isScrolling() ? UiManager.getInstance().getTheme().getScrollWidth() : 0;
    }

    /**
     * Space kept below the items for a horizontal scroll bar; nothing
     * scrolls horizontally.
     */
    public final int getPaddingY() {
        return 0;
    }

    /**
     * Gets the width left for the items.
     */
    public final int getInnerWidth() {
        Margins m = getMargins();
        return getWidth() - getPaddingX() - m.getInset(false, 1) - m.getInset(false, 3);
    }

    /**
     * The preferred size is the layout's.
     */
    protected Dimension calcPreferredSize() {
        return layout.preferredSize(this);
    }

    /**
     * Drops the cached preferred sizes of this container and the containers
     * in it; the other items keep theirs until their content changes.
     */
    final void invalidateAll() {
        invalidate();
        for (int i = 0; i < items.size(); i++) {
            if (getItem(i) instanceof Container) {
                ((Container) getItem(i)).invalidateAll();
            }
        }
    }

    /**
     * Gets the first container that scrolls, this one or one in it, or null.
     */
    final Container firstScrolling() {
        if (isScrolling()) {
            return this;
        }
        for (int i = 0; i < items.size(); i++) {
            if (getItem(i) instanceof Container) {
                Container c = ((Container) getItem(i)).firstScrolling();
                if (c != null) {
                    return c;
                }
            }
        }
        return null;
    }

    /**
     * Places the items, then lays out the containers among them. A
     * scrolling container places its items in the whole height they want.
     */
    void layout() {
        int h = getHeight();
        contentHeight = h;
        if (scrollableY) {
            setHeight(Math.max(h, layout.preferredSize(this).getHeight()));
            layout.arrange(this);
            contentHeight = getHeight();
            setHeight(h);
            if (isScrolling()) {
                // laid out again with the scroll bar's space kept free
                barSpaceKept = true;
                setHeight(contentHeight);
                layout.arrange(this);
                setHeight(h);
                barSpaceKept = false;
            }
        } else {
            layout.arrange(this);
        }
        scrollTo(scrollTarget, false);
        for (int i = 0; i < items.size(); i++) {
            Item it = getItem(i);
            it.onLayoutChanged();
            if (it instanceof Container) {
                ((Container) it).layout();
            }
        }
    }

    /**
     * Gets the scroll position.
     */
    final int getScrollY() {
        return scrollY;
    }

    /**
     * Scrolls to a position, kept inside the content; a smooth container
     * moves there over the next ticks unless told to go at once.
     */
    final void scrollTo(int target, boolean smooth) {
        scrollTarget = Math.max(0, Math.min(target, contentHeight - getHeight()));
        if (!smooth || !smoothScrolling) {
            scrollY = scrollTarget;
        }
        requestRepaint();
    }

    /**
     * Scrolls by a step in a direction; false when already at that end.
     */
    final boolean scrollBy(int delta) {
        int old = scrollTarget;
        scrollTo(scrollTarget + delta, true);
        return old != scrollTarget;
    }

    /**
     * Removes an animation of this container.
     */
    public final void remove(Animation a) {
        animations.removeElement(a);
    }

    /**
     * Adds an animation that is stepped on every tick until it removes itself.
     */
    final void addAnimation(Animation a) {
        animations.addElement(a);
    }

    /**
     * Whether an animation is running.
     */
    final boolean isAnimating(Animation a) {
        return animations.contains(a);
    }

    /**
     * Steps the animations and the smooth scroll, and ticks the items.
     */
    public boolean tick() {
        boolean repaint = false;
        for (int i = animations.size() - 1; i >= 0; i--) {
            repaint |= ((Animation) animations.elementAt(i)).finishTransition();
        }
        if (scrollY != scrollTarget) {
            int step = (scrollTarget - scrollY) / 2;
            scrollY = step == 0 ? scrollTarget : scrollY + step;
            repaint = true;
        }
        for (int i = 0; i < items.size(); i++) {
            repaint |= getItem(i).tick();
        }
        return repaint;
    }

    /**
     * Asks for the screen to be painted again.
     */
    public final void repaint() {
        requestRepaint();
    }

    /**
     * Paints the background, the items clipped to the container, and the
     * scroll bar of a scrolling container.
     */
    public void paint(Painter g) {
        if (!isVisible() || getWidth() <= 0 || getHeight() <= 0) {
            return;
        }
        super.paint(g);
        javax.microedition.lcdui.Graphics gr = (javax.microedition.lcdui.Graphics) g.getTarget();
        int cx = gr.getClipX(), cy = gr.getClipY(), cw = gr.getClipWidth(), ch = gr.getClipHeight();
        gr.clipRect(g.getX() + getX(), g.getY() + getY(), getWidth(), getHeight());
        g.translate(getX(), getY() - scrollY);
        for (int i = 0; i < items.size(); i++) {
            getItem(i).paint(g);
        }
        g.translate(-getX(), scrollY - getY());
        gr.setClip(cx, cy, cw, ch);
        if (isScrolling()) {
            UiManager.getInstance().getTheme().paintVerticalScroll(g, this,
                    scrollY / (float) contentHeight, getHeight() / (float) contentHeight);
        }
    }

    /**
     * Finds the innermost item under a point given in this container's
     * parent's coordinates, with the point in that item's parent's
     * coordinates written to xy.
     */
    final Item itemAt(int[] xy) {
        int px = xy[0] - getX();
        int py = xy[1] - getY() + scrollY;
        for (int i = items.size() - 1; i >= 0; i--) {
            Item it = getItem(i);
            if (it.isVisible() && px >= it.getX() && py >= it.getY()
                    && px < it.getX() + it.getWidth() && py < it.getY() + it.getHeight()) {
                xy[0] = px;
                xy[1] = py;
                if (it instanceof Container) {
                    Item inner = ((Container) it).itemAt(xy);
                    if (inner != null) {
                        return inner;
                    }
                    xy[0] = px;
                    xy[1] = py;
                }
                return it;
            }
        }
        return null;
    }

    /**
     * Adds the focusable items of this container and those in it to a list.
     */
    final void collectFocusable(Vector out) {
        for (int i = 0; i < items.size(); i++) {
            Item it = getItem(i);
            if (it.isVisible()) {
                if (it.isFocusable()) {
                    out.addElement(it);
                }
                if (it instanceof Container) {
                    ((Container) it).collectFocusable(out);
                }
            }
        }
    }
}
