package unnamed;

/**
 * Places items at the edges of a container, "North", "South", "West" and
 * "East", and the "Center" item (or an item without a constraint) in the
 * space left between them.
 */
public class BorderLayout extends Layout {

    /**
     * Gets the item of a container placed at a position, or null.
     */
    private static Item find(Container c, String position) {
        Item found = null;
        for (int i = 0; i < c.getItemCount(); i++) {
            Item it = c.getItem(i);
            Object p = c.getConstraint(it);
            if (position.equals(p == null ? "Center" : p)) {
                found = it;
            }
        }
        return found;
    }

    /**
     * Sets an item's bounds inside a cell, less its spacing.
     */
    private static void place(Item i, int x, int y, int w, int h) {
        if (i != null) {
            Margins m = i.getMargins();
            i.setX(x + m.getSpacing(false, 1));
            i.setY(y + m.getSpacing(false, 0));
            i.setWidth(w - m.getSpacing(false, 1) - m.getSpacing(false, 3));
            i.setHeight(h - m.getSpacing(false, 0) - m.getSpacing(false, 2));
        }
    }

    /**
     * Gets an item's preferred height or width with its spacing, 0 for none.
     */
    private static int extent(Item i, boolean vertical) {
        if (i == null) {
            return 0;
        }
        Margins m = i.getMargins();
        if (vertical) {
            return i.getPreferredHeight() + m.getSpacing(false, 0) + m.getSpacing(false, 2);
        }
        return i.getPreferredWidth() + m.getSpacing(false, 1) + m.getSpacing(false, 3);
    }

    /**
     * Places the items of a container.
     */
    public void arrange(Container c) {
        Margins cm = c.getMargins();
        int left = cm.getInset(false, 1);
        int top = cm.getInset(false, 0);
        int w = c.getWidth() - c.getPaddingX() - left - cm.getInset(false, 3);
        int h = c.getHeight() - top - cm.getInset(false, 2);
        Item north = find(c, "North");
        Item south = find(c, "South");
        Item west = find(c, "West");
        Item east = find(c, "East");
        int nh = Math.min(h, extent(north, true));
        int sh = Math.min(h - nh, extent(south, true));
        int ww = Math.min(w, extent(west, false));
        int ew = Math.min(w - ww, extent(east, false));
        place(north, left, top, w, nh);
        place(south, left, top + h - sh, w, sh);
        place(west, left, top + nh, ww, h - nh - sh);
        place(east, left + w - ew, top + nh, ew, h - nh - sh);
        place(find(c, "Center"), left + ww, top + nh, w - ww - ew, h - nh - sh);
    }

    /**
     * Gets the size the items want, with the container's insets.
     */
    public Dimension preferredSize(Container c) {
        Item center = find(c, "Center");
        int w = extent(find(c, "West"), false) + extent(center, false) + extent(find(c, "East"), false);
        w = Math.max(w, Math.max(extent(find(c, "North"), false), extent(find(c, "South"), false)));
        int h = Math.max(extent(center, true), Math.max(extent(find(c, "West"), true), extent(find(c, "East"), true)));
        h += extent(find(c, "North"), true) + extent(find(c, "South"), true);
        return c.withInsets(new Dimension(w, h));
    }
}
