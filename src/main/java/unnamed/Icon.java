package unnamed;

import java.util.Vector;

/**
 * A text box: a text wrapped into lines over a number of rows and columns,
 * which may be edited (TextInput does the editing).
 */
public class Icon extends Item implements FormListener {

    private int rows;
    private int columns;
    private int lineSpacing;
    private boolean wrapped = true;
    private boolean centered;
    private boolean growable = true;
    private boolean editable = true;
    private boolean editing;
    private boolean scrollVisible = true;
    private int maxSize = 1000;
    private int constraints;

    /**
     * The text's lines, and the text and width they were made for.
     */
    private Vector lines;
    private String linesText;
    private int linesWidth = -1;

    /**
     * Creates a text box of one row of 20 columns.
     */
    public Icon() {
        this(1, 20);
    }

    /**
     * Creates a text box of a number of rows and columns.
     */
    public Icon(int rows, int columns) {
        this.rows = rows;
        this.columns = columns;
    }

    /**
     * Sets the number of rows.
     */
    public final void setRows(int r) {
        rows = r;
        invalidate();
    }

    /**
     * Sets the number of columns, which gives the preferred width.
     */
    public final void setColumns(int c) {
        columns = c;
        invalidate();
    }

    /**
     * Gets the number of columns.
     */
    final int getColumns() {
        return columns;
    }

    /**
     * Sets the space in pixels between lines.
     */
    public final void setPadding(int spacing) {
        lineSpacing = spacing;
        invalidate();
    }

    /**
     * Gets the space in pixels between lines.
     */
    public final int getLineSpacing() {
        return lineSpacing;
    }

    /**
     * Sets whether long lines break at spaces; otherwise they break where
     * they reach the edge.
     */
    public final void setWrapped(boolean w) {
        wrapped = w;
        linesWidth = -1;
    }

    /**
     * Sets whether each line is centred.
     */
    public final void setCentered(boolean c) {
        centered = c;
    }

    /**
     * Whether each line is centred.
     */
    final boolean isCentered() {
        return centered;
    }

    /**
     * Sets whether the box grows beyond its rows to show all lines.
     */
    public final void setGrowable(boolean g) {
        growable = g;
        invalidate();
    }

    /**
     * Gets the number of rows shown: the rows, or all lines of a growable box.
     */
    final int getShownRows() {
        return growable ? Math.max(rows, getLineCount()) : rows;
    }

    /**
     * Sets whether the text can be edited.
     */
    public final void setEditable(boolean e) {
        editable = e;
    }

    /**
     * Whether the text can be edited.
     */
    public final boolean isEditable() {
        return editable;
    }

    /**
     * Whether the text is being edited.
     */
    public final boolean isEditing() {
        return editing;
    }

    /**
     * Starts or ends editing.
     */
    public final void setEditing(boolean e) {
        editing = e;
        requestRepaint();
    }

    /**
     * Ends an edit: the listeners learn of the new text.
     */
    public final void commitEdit() {
        fireListeners();
    }

    /**
     * Sets whether a box with more lines than rows shows a scroll bar.
     */
    public final void setScrollVisible(boolean v) {
        scrollVisible = v;
    }

    /**
     * Whether the box shows a scroll bar now.
     */
    final boolean isScrollShown() {
        return scrollVisible && getLineCount() > getShownRows();
    }

    /**
     * Gets the most characters the text may have.
     */
    public final int getMaxSize() {
        return maxSize;
    }

    /**
     * Sets the most characters the text may have.
     */
    public final void setMaxSize(int m) {
        maxSize = m;
    }

    /**
     * Gets the input constraint: 0 any, 2 numeric, 3 phone number, 5 decimal.
     */
    public final int getConstraints() {
        return constraints;
    }

    /**
     * Sets the input constraint.
     */
    public final void setConstraints(int c) {
        constraints = c;
    }

    /**
     * Whether the box holds one line only.
     */
    public final boolean isSingleLine() {
        return rows == 1;
    }

    /**
     * Gets the caption shown for the box while it is edited: its text.
     */
    public final String getCaption() {
        return getText();
    }

    /**
     * Sets the text and puts the caret at its end.
     */
    void setTextAndCaret(String t) {
        setText(t);
    }

    /**
     * Gets the number of lines of the text.
     */
    public final int getLineCount() {
        return lines().size();
    }

    /**
     * Gets a line of the text.
     */
    public final String getLine(int i) {
        return (String) lines().elementAt(i);
    }

    /**
     * Gets the x coordinate where the text starts.
     */
    public final int getTextOffsetX() {
        return getContentX();
    }

    /**
     * Whether the box is on the form that is shown.
     */
    public final boolean isShown() {
        Form f = getForm();
        return isVisible() && f != null && f == Platform.getInstance().getCurrent();
    }

    /**
     * Asks for a part of the screen to be painted again.
     */
    public final void invalidate(Rect r, Item i) {
        requestRepaint();
    }

    /**
     * Whether a key belongs to the device rather than to the text: the
     * soft keys.
     */
    public final boolean isSpecialKey(int keyCode) {
        return Platform.getInstance().getSoftKey(keyCode) >= 0;
    }

    /**
     * A tap starts editing.
     */
    public void handlePointer(int px, int py) {
        if (!editing) {
            onActivate();
        }
    }

    /**
     * The lines of the text at the box's width, made again when the text or
     * the width changed; a new width changes the preferred height too.
     */
    private Vector lines() {
        int w = getContentWidth();
        if (w <= 0) {
            w = columns * getMargins().getFont().stringWidth("W");
        }
        String text = getText();
        if (lines == null || w != linesWidth || !text.equals(linesText)) {
            if (w != linesWidth && linesWidth >= 0) {
                invalidate();
            }
            lines = split(text, w);
            linesWidth = w;
            linesText = text;
        }
        return lines;
    }

    /**
     * Splits a text into lines that fit a width: at line breaks, then at the
     * last space that fits (which is dropped), or where a word reaches the
     * edge.
     */
    private Vector split(String text, int w) {
        Vector out = new Vector();
        Font f = getMargins().getFont();
        int start = 0;
        while (true) {
            int nl = text.indexOf('\n', start);
            int end = nl < 0 ? text.length() : nl;
            if (isSingleLine()) {
                out.addElement(text.substring(start, end));
            } else {
                while (f.substringWidth(text, start, end - start) > w) {
                    int fit = start + 1;
                    while (fit < end && f.substringWidth(text, start, fit + 1 - start) <= w) {
                        fit++;
                    }
                    int space = wrapped ? text.lastIndexOf(' ', fit) : -1;
                    if (space > start) {
                        out.addElement(text.substring(start, space));
                        start = space + 1;
                    } else {
                        out.addElement(text.substring(start, fit));
                        start = fit;
                    }
                }
                out.addElement(text.substring(start, end));
            }
            if (nl < 0) {
                return out;
            }
            start = nl + 1;
        }
    }

    /**
     * The preferred size is the look's, with the insets.
     */
    protected Dimension calcPreferredSize() {
        return withInsets(UiManager.getInstance().getTheme().getTextBoxSize(this));
    }

    /**
     * Paints the lines through the look: pressed while edited.
     */
    public void paintContent(Painter g) {
        Theme t = UiManager.getInstance().getTheme();
        if (editing) {
            t.paintTextBoxPressed(g, this);
        } else {
            t.paintTextBox(g, this);
        }
    }

    /**
     * The form was shown.
     */
    public final void formShown(Form f) {
        onShow();
    }

    /**
     * The form was hidden.
     */
    public final void formHidden(Form f) {
        onHide();
    }

    /**
     * Called when the box's form is shown.
     */
    void onShow() {
    }

    /**
     * Called when the box's form is hidden.
     */
    void onHide() {
    }
}
