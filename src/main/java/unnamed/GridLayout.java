package unnamed;

/**
 * Represents simple grid layout manager.
 * 
 * Items are placed row per row in cells of equal size until the last item
 * has been arranged.
 */
public final class GridLayout extends Layout {

    /**
     * Whether the last row is stretched to the full width.
     */
    private boolean fillLast;

    /**
     * Number of rows and columns.
     */
    private int rows;
    private int columns;
    
    /**
     * Constructs a new instance of this class.
     */
    public GridLayout(int r, int c) {
        rows = r;
        columns = c;

        // Fields are assigned before the check, but the exception leaves no object behind.
        if (rows <= 0 || columns <= 0) {
            throw new IllegalArgumentException("rows and columns must be greater then zero");
        }
    }
    
    /**
     * Currently does nothing.
     */
    private void prepareGrid(Container c, int width) {
    }

    /**
     * Lay the items in the given Component.
     */
    public final void arrange(Container c) {
        Item i;
        Margins m;

        final int cw = c.getWidth() - c.getPaddingX() - c.getMargins().getInset(false, 3) - c.getMargins().getInset(false, 1);
        final int ch = c.getHeight() - c.getPaddingY() - c.getMargins().getInset(false, 2) - c.getMargins().getInset(false, 0);
        final int l = c.getItemCount();
        
        prepareGrid(c, cw);

        // Offset the container's padding and include any margins.
        int end = c.getMargins().getInset(c.isRightToLeft(), 1);
        int down = c.getMargins().getInset(false, 0);
        
        int y = 0;

        if (c.isRightToLeft()) {
            end += c.getPaddingX();
        }
        
        // Calculate the size per cell.
        int spanX = this.columns;
        // Integer division drops leftover pixels, e.g. width 100 over 3 columns gives cells of 33
        // and 1 unused pixel.
        int cell = cw / this.columns;
        int cellh;
        
        // When items exceed the rows times columns, extra rows are added by ceiling division so
        // every item still gets a cell, e.g. 7 items in 3 columns gives 3 rows.
        if (l > rows * this.columns) {
            cellh = ch / (l / this.columns + ((l % this.columns) == 0 ? 0 : 1));
        } else {
            cellh = ch / rows;
        }
        
        for (int j = 0; j < l; j++) {
            // Get the item and its margins.
            i = c.getItem(j);
            m = i.getMargins();
            
            // Obtain common used spacing.
            final int left = m.getSpacing(c.isRightToLeft(), 1);
            final int top = m.getSpacing(false, 0);
            
            // Determine the child's width and height.
            i.setWidth(cell - left - m.getSpacing(c.isRightToLeft(), 3));
            i.setHeight(cellh - top - m.getSpacing(false, 2));

            if (c.isRightToLeft()) {
                // Right to left fills each row from the rightmost cell, so the column index is
                // mirrored.
                i.setX(end + (spanX - 1 - (j % this.columns)) * cell + left);
            } else {
                i.setX(end + (j % this.columns) * cell + left);
            }
            
            // Rows are counted in y, which advances only after a full row of columns.
            i.setY(down + y * cellh + top);
            
            // Increase row count.
            if ((j + 1) % this.columns == 0) {
                y++;
                
                // The last-row check fires after row rows - 2 completes, so widening applies only
                // when the item count reaches that row.
                if (fillLast && y == rows - 1) {
                    // The number of leftover items sets the span; a full last row keeps all
                    // columns.
                    spanX = l % this.columns;
                    
                    if (spanX == 0) {
                        spanX = this.columns;
                    }
                    
                    // Wider cells split the full content width among only the items of the last
                    // row.
                    cell = cw / spanX;
                }
            }
        }
    }

    /**
     * Get preferred size of the component.
     */
    public final Dimension preferredSize(Container c) {
        Item i;
        int w = 0;
        int h = 0;

        for (int j = 0, l = c.getItemCount(); j < l; j++) {
            i = c.getItem(j);
            // Preferred size uses the widest and tallest item so every cell can hold any item.
            w = Math.max(w, i.getPreferredWidth() + 
                    i.getMargins().getSpacing(false, 1) + 
                    i.getMargins().getSpacing(false, 3));
            h = Math.max(h, i.getPreferredHeight() + 
                    i.getMargins().getSpacing(false, 0) + 
                    i.getMargins().getSpacing(false, 2));
        }
        
        prepareGrid(c, c.getInnerWidth());
        
        if (columns > 1)
            w *= columns;
        if (rows > 1) {
            int l = c.getItemCount();
            
            if (l > rows * columns) {
                // Same ceiling division as in arrange so extra items get their own rows.
                h *= (l / columns + ((l % columns) == 0 ? 0 : 1));
            } else {
                h *= rows;
            }
        }
        
        return new Dimension(w + c.getMargins().getInset(false, 1) + c.getMargins().getInset(false, 3),
                h + c.getMargins().getInset(false, 0) + c.getMargins().getInset(false, 2));
    }

    /**
     * Convert object to string.
     */
    public final String toString() {
        return "GridLayout";
    }

    /**
     * Check for equality.
     */
    public final boolean equals(Object b) {
        // fillLast is not part of equality.
        return super.equals(b) && rows == ((GridLayout)b).rows && columns == ((GridLayout)b).columns;
    }

    /**
     * When set to true, the cells of the last row are widened so that its
     * items fill the width of the container.
     * 
     * When set to false, the items on the last row keep the width of the
     * previous rows.
     */
    public final void setFillLast(boolean v) {
        fillLast = v;
    }
}
