package unnamed;

/**
 * Represents a layout manager that arranges components vertically or
 * horizontally.
 */
public final class BoxLayout extends Layout {
    
    /**
     * Main axis of the layout.
     */
    private int orientation;

    /**
     * Constructs a new box layout using the specified orientation.
     */
    public BoxLayout(int orientation) {
        this.orientation = orientation;
    }

    /**
     * Lay the items in the given Component.
     */
    public final void arrange(Container c) {
        Item i;
        Margins m;
        int width;
        int size;
        int pos;

        // Content width is the container width minus horizontal padding and the margin insets on
        // sides 3 and 1; content height uses vertical padding and sides 2 and 0.
        final int cw = c.getWidth() - c.getPaddingX() - c.getMargins().getInset(false, 3) - c.getMargins().getInset(false, 1);
        final int ch = c.getHeight() - c.getPaddingY() - c.getMargins().getInset(false, 2) - c.getMargins().getInset(false, 0);
        
        // When right to left, end starts from the inset on the mirrored side and then adds the
        // horizontal padding, so the start offset differs by direction.
        int end = c.getMargins().getInset(c.isRightToLeft(), 1);
        int down = c.getMargins().getInset(false, 0);

        if (c.isRightToLeft()) {
            end += c.getPaddingX();
        }

        // Kept fixed so the horizontal branch can mirror each position about the content start.
        final int origin = end;

        for (int j = 0, l = c.getItemCount(); j < l; j++) {
            i = c.getItem(j);
            m = i.getMargins();
            
            // Only orientation 2 stacks items vertically; any other value, including 1, lays them
            // out horizontally.
            if (orientation == 2) {
                size = i.getPreferredHeight();

                pos = down + m.getSpacing(false, 0);

                // An item starting at or past the content height gets zero height, so later items
                // collapse to zero too.
                if (pos >= ch) {
                    size = 0;
                } else if (pos + size - c.getMargins().getInset(false, 0) > ch) {
                    size = ch - pos - m.getSpacing(false, 2);
                }

                width = cw - m.getSpacing(c.isRightToLeft(), 1) - m.getSpacing(c.isRightToLeft(), 3);

                i.setWidth(width);
                i.setHeight(size);

                i.setX(end + m.getSpacing(c.isRightToLeft(), 1));
                i.setY(pos);
                // Advance by the height actually set, not the preferred one, so clipped items
                // leave no gap.
                down = pos + i.getHeight() + m.getSpacing(false, 2);
            } else {
                size = i.getPreferredWidth();

                pos = end + m.getSpacing(false, 1);

                // Items starting at or past the content width get zero width.
                if (pos >= cw) {
                    size = 0;
                } else if (pos + size - c.getMargins().getInset(false, 1) > cw) {
                    size = cw - pos - m.getSpacing(false, 3);
                }

                i.setWidth(size);
                i.setHeight(ch - m.getSpacing(false, 0) - m.getSpacing(false, 2));

                // Mirror the position when laying out from the other side.
                if (c.isRightToLeft()) {
                    // Mirrored x is origin + cw - (pos - origin) - width, e.g. origin 0, cw 200,
                    // pos 10, width 50 gives x 140.
                    i.setX(origin + (cw - (pos - origin)) - size);
                } else {
                    i.setX(pos);
                }
                
                i.setY(down + m.getSpacing(false, 0));

                // Advance uses the unmirrored position, so mirroring only affects where the item
                // is drawn.
                end = pos + i.getWidth() + m.getSpacing(false, 3);
            }
        }
    }

    /**
     * Get preferred size of the component.
     */
    public final Dimension preferredSize(Container c) {
        Item i;
        Margins m;
        int w = 0;
        int h = 0;

        for (int j = 0, l = c.getItemCount(); j < l; j++) {
            i = c.getItem(j);
            m = i.getMargins();

            if (orientation == 2) {
                // Vertical preferred size sums heights with top and bottom spacing.
                h += i.getPreferredHeight() + m.getSpacing(false, 0) + m.getSpacing(false, 2);

                // In vertical orientation, we always take the widest element.
                w = Math.max(w, i.getPreferredWidth() + m.getSpacing(false, 1) + m.getSpacing(false, 3));
            } else {
                w += i.getPreferredWidth() + m.getSpacing(false, 1) + m.getSpacing(false, 3);

                // In horizontal orientation, we always take the highest element.
                h = Math.max(h, i.getPreferredHeight() + m.getSpacing(false, 0) + m.getSpacing(false, 2));
            }
        }
        // Container margin insets are added on every side; padding is not included here.
        return new Dimension(w + c.getMargins().getInset(false, 1) + c.getMargins().getInset(false, 3),
                h + c.getMargins().getInset(false, 0) + c.getMargins().getInset(false, 2));
    }

    /**
     * Convert object to string.
     */
    public final String toString() {
        // Any orientation other than 1 reports as Y.
        if (orientation == 1) {
            return "BoxLayout X";
        } else {
            return "BoxLayout Y";
        }
    }

    /**
     * Checks for equality.
     */
    public final boolean equals(Object b) {
        // The cast assumes super.equals rejects objects of other classes before it is reached.
        if (super.equals(b) && orientation == ((BoxLayout) b).orientation) {
            return true;
        }
        return false;
    }
}
