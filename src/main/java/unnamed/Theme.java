package unnamed;

/**
 * The toolkit's look: paints and sizes labels, buttons and text boxes,
 * styles the parts it knows by name, and draws text fields and their caret.
 */
public class Theme extends ScrollBarSkin {

    /**
     * Gives an item the margins of its name: the scroll bar's track and
     * thumb, and the text field.
     */
    final void style(Item i) {
        String n = i.getName();
        Margins m = i.getMargins();
        if (n.endsWith("Scroll")) {
            m.setColor(getTrackColor());
            m.setOpacity(255);
            m.setPadding(3);
        } else if (n.endsWith("ScrollThumb")) {
            m.setColor(getBorderColor());
            m.setOpacity(getBorderColor() >>> 24);
        } else if (n.equals("TextField")) {
            m.setColor(0xFFFFFF);
            m.setOpacity(255);
            m.setTextColor(0x000000);
            m.setBorder(Border.line(1));
        }
    }

    /**
     * Gets the size of a label's text and image.
     */
    public Dimension getLabelSize(Style s) {
        Font f = s.getMargins().getFont();
        String text = s.getText();
        int tw = text.length() == 0 ? 0 : f.stringWidth(text);
        int th = text.length() == 0 ? 0 : f.getHeight();
        Image img = s.getImage();
        if (img == null) {
            return new Dimension(tw, th);
        }
        int p = s.getTextPosition();
        if (p == 0 || p == 2) {
            return new Dimension(Math.max(tw, img.getWidth()), th + img.getHeight());
        }
        if (p == 4) {
            return new Dimension(Math.max(tw, img.getWidth()), Math.max(th, img.getHeight()));
        }
        return new Dimension(tw + img.getWidth(), Math.max(th, img.getHeight()));
    }

    /**
     * Gets the size of a button: as a label's.
     */
    public Dimension getButtonSize(Cursor c) {
        return getLabelSize(c);
    }

    /**
     * Gets the smallest size of a scroll thumb.
     */
    public Dimension getThumbSize(Constraints c) {
        return new Dimension(getScrollWidth(), getScrollWidth());
    }

    /**
     * Gets the size of a text box: its columns wide, at most the screen,
     * and its rows high, with the scroll bar's width if it shows one.
     */
    public Dimension getTextBoxSize(Icon i, boolean withScroll) {
        Font f = i.getMargins().getFont();
        int w = Math.min(i.getColumns() * f.stringWidth("W"), Platform.getInstance().getWidth());
        return new Dimension(w + (withScroll ? getScrollWidth() : 0),
                i.getShownRows() * (f.getHeight() + i.getLineSpacing()));
    }

    /**
     * Gets the size of a text box.
     */
    public Dimension getTextBoxSize(Icon i) {
        return getTextBoxSize(i, i.isScrollShown());
    }

    /**
     * Paints a button: as a label.
     */
    public void paintButton(Painter g, Cursor c) {
        paintLabel(g, c);
    }

    /**
     * Gets the x coordinate of content of a width placed by the alignment
     * of the margins in the item's content box: 1 left, 3 right, otherwise
     * centred.
     */
    private static int alignX(Item i, int w) {
        int a = i.getMargins().getAlignment();
        if (a == 1) {
            return i.getContentX();
        }
        int free = i.getContentWidth() - w;
        return i.getContentX() + (a == 3 ? free : free / 2);
    }

    /**
     * Paints a label's image and text, placed by the text position, aligned
     * and centred vertically; a stretchable label's image fills the width.
     */
    public void paintLabel(Painter g, Style s) {
        Margins m = s.getMargins();
        Image img = s.getImage();
        String text = s.getText();
        Font f = m.getFont();
        int tw = text.length() == 0 ? 0 : f.stringWidth(text);
        int th = text.length() == 0 ? 0 : f.getHeight();
        int iw = 0, ih = 0;
        if (img != null) {
            iw = s.isStretchable() ? s.getContentWidth() : img.getWidth();
            ih = s.isStretchable() ? img.getHeight() * iw / Math.max(1, img.getWidth()) : img.getHeight();
        }
        int p = s.getTextPosition();
        boolean stacked = p == 0 || p == 2 || p == 4;
        int w = stacked ? Math.max(tw, iw) : tw + iw;
        int h = p == 0 || p == 2 ? th + ih : Math.max(th, ih);
        int x = alignX(s, w);
        int y = s.getContentY() + (s.getContentHeight() - h) / 2;
        int ix = stacked ? x + (w - iw) / 2 : p == 1 ? x + tw : x;
        int iy = p == 0 ? y + th : y + (h - ih) / 2;
        int tx = stacked ? x + (w - tw) / 2 : p == 1 ? x : x + iw;
        int ty = p == 2 ? y + ih : p == 0 ? y : y + (h - th) / 2;
        if (img != null) {
            if (iw == img.getWidth()) {
                g.paint(img, ix, iy);
            } else {
                g.paintScaled(img, ix, iy, iw, ih);
            }
        }
        if (tw > 0) {
            g.setFont(f);
            g.setColor(m.getTextColor());
            g.drawTextAt(text, tx, ty);
        }
    }

    /**
     * Paints the lines of a text box that fit its rows, and its scroll bar.
     */
    public void paintTextBox(Painter g, Icon i) {
        Margins m = i.getMargins();
        Font f = m.getFont();
        g.setFont(f);
        g.setColor(m.getTextColor());
        int n = Math.min(i.getLineCount(), i.getShownRows());
        for (int k = 0; k < n; k++) {
            String line = i.getLine(k);
            int x = i.isCentered() ? i.getContentX() + (i.getContentWidth() - f.stringWidth(line)) / 2
                    : alignX(i, f.stringWidth(line));
            g.drawTextAt(line, x, i.getContentY() + k * (f.getHeight() + i.getLineSpacing()));
        }
        if (i.isScrollShown()) {
            paintVerticalScroll(g, i, 0f, i.getShownRows() / (float) i.getLineCount());
        }
    }

    /**
     * Paints a text box being edited: as one that is not.
     */
    public void paintTextBoxPressed(Painter g, Icon i) {
        paintTextBox(g, i);
    }

    /**
     * Paints a text box that cannot be edited: as one that can.
     */
    public void paintTextBoxDisabled(Painter g, Icon i) {
        paintTextBox(g, i);
    }

    /**
     * Paints the frame of a text field: a second line inside its border
     * while it is edited.
     */
    public void paintField(Painter g, TextInput t) {
        if (t.isEditing()) {
            g.setColor(t.getMargins().getBorderColor());
            g.drawRect(t.getX() + 1, t.getY() + 1, t.getWidth() - 3, t.getHeight() - 3);
        }
    }

    /**
     * Paints the caret of a text field before the character it stands at.
     */
    public void paintCaret(Painter g, TextInput t) {
        Font f = t.getMargins().getFont();
        int line = Math.max(0, Math.min(t.getLineIndex(), t.getLineCount() - 1));
        String s = t.getLine(line);
        int offset = Math.max(0, Math.min(t.getCaretOffset(), s.length()));
        int x = t.getTextOffsetX() + f.substringWidth(s, 0, offset);
        int y = t.getContentY() + line * (f.getHeight() + t.getLineSpacing());
        g.setColor(t.getMargins().getTextColor());
        g.drawLine(x, y, x, y + f.getHeight() - 1);
    }

    /**
     * Gets the renderer that draws a single-line field.
     */
    public Renderer getRenderer(TextInput t) {
        return Platform.getInstance().getRenderer();
    }

    /**
     * Gets the renderer that draws a multi-line field.
     */
    public Renderer getRenderer(TextInput t, boolean multiLine) {
        return Platform.getInstance().getRenderer();
    }
}
