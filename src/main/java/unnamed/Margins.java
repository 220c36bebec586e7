package unnamed;

/**
 * The look of an item in one state: background colour, alpha and image,
 * text colour and font, border, and the space outside (spacing) and inside
 * (insets) the item. Sides are indexed 0 top, 1 left, 2 bottom, 3 right.
 */
public class Margins {

    /**
     * Background colour, filled at the alpha below.
     */
    private int color = 0x000000;

    /**
     * Alpha of the background fill, 0 transparent to 255 opaque.
     */
    private byte alpha;

    /**
     * Colour of the text.
     */
    private int textColor = 0xFFFFFF;

    /**
     * Background image and the way it is laid out (see BackgroundPainter).
     */
    private Image image;
    private int layout = 1;

    /**
     * Alignment of the content: 1 left, 3 right, 4 centre; also the anchor
     * of an aligned background image (-95 to -91).
     */
    private int alignment = 1;

    private Font font = Font.getDefault();

    private Border border = Border.none();

    /**
     * Space outside and inside the item, by side.
     */
    private final int[] spacing = new int[4];
    private final int[] insets = {2, 2, 2, 2};

    /**
     * The two colours of a shadow or gradient background, with the gradient's
     * shape; no caller sets them, so they keep these values.
     */
    private int startColor = 0xFFFFFF;
    private int endColor = 0x000000;
    private float radius = 0.5f;
    private float spread = 1f;
    private float opacity = 1f;

    /**
     * Creates margins with a transparent background and a 2 pixel inset.
     */
    public Margins() {
    }

    /**
     * Creates margins of the given background alpha.
     */
    Margins(int alpha) {
        this.alpha = (byte) alpha;
    }

    /**
     * Returns a copy of these margins.
     */
    final Margins copy() {
        Margins m = new Margins(alpha);
        m.color = color;
        m.textColor = textColor;
        m.image = image;
        m.layout = layout;
        m.alignment = alignment;
        m.font = font;
        m.border = border;
        System.arraycopy(spacing, 0, m.spacing, 0, 4);
        System.arraycopy(insets, 0, m.insets, 0, 4);
        return m;
    }

    /**
     * Side index as seen from a mirrored layout: left and right swap.
     */
    private static int side(boolean mirrored, int side) {
        if (mirrored && (side == 1 || side == 3)) {
            return 4 - side;
        }
        return side;
    }

    /**
     * Gets the space outside the item on a side.
     */
    public final int getSpacing(boolean mirrored, int side) {
        return spacing[side(mirrored, side)];
    }

    /**
     * Same as getSpacing.
     */
    public final int getMargin(boolean mirrored, int side) {
        return getSpacing(mirrored, side);
    }

    /**
     * Gets the space inside the item on a side, with the border's thickness.
     */
    public final int getInset(boolean mirrored, int side) {
        return insets[side(mirrored, side)] + border.getDepth();
    }

    /**
     * Sets the space outside the item on one side.
     */
    public final void setSpacing(int side, int value) {
        spacing[side] = value;
    }

    /**
     * Sets the space outside the item on all four sides.
     */
    public final void setMargins(int top, int left, int bottom, int right) {
        spacing[0] = top;
        spacing[1] = left;
        spacing[2] = bottom;
        spacing[3] = right;
    }

    /**
     * Sets the space inside the item on all four sides.
     */
    public final void setPadding(int value) {
        for (int i = 0; i < 4; i++) {
            insets[i] = value;
        }
    }

    /**
     * Sets the space inside the item on one side.
     */
    public final void setPadding(int side, int value) {
        insets[side] = value;
    }

    /**
     * Gets the background colour.
     */
    public final int getColor() {
        return color;
    }

    /**
     * Same as setTextColor: IntroTask and MenuListener call it where
     * TherapyPage calls setTextColor for the same parts.
     */
    public final void setBackground(int c) {
        setTextColor(c);
    }

    /**
     * Sets the background colour.
     */
    final void setColor(int c) {
        color = c;
    }

    /**
     * Same as getColor: the colour a filled part is painted in.
     */
    public final int getFillColor() {
        return color;
    }

    /**
     * Gets the text colour.
     */
    public final int getTextColor() {
        return textColor;
    }

    /**
     * Sets the text colour.
     */
    public final void setTextColor(int c) {
        textColor = c;
    }

    /**
     * Gets the colour of the border: its own, or the text colour.
     */
    public final int getBorderColor() {
        return border.getColor(textColor);
    }

    /**
     * Gets the alpha of the background fill.
     */
    public final byte getAlpha() {
        return alpha;
    }

    /**
     * Sets the alpha of the background fill, 0 to 255.
     */
    public final void setOpacity(int a) {
        alpha = (byte) a;
    }

    /**
     * Gets the background image.
     */
    public final Image getImage() {
        return image;
    }

    /**
     * Sets the background image.
     */
    public final void setBackgroundImage(Image i) {
        image = i;
    }

    /**
     * Replaces the background image, as the stretched copy does.
     */
    public final void setImage(Image i, boolean scaled) {
        image = i;
    }

    /**
     * Gets the background layout (BackgroundPainter's cases).
     */
    public final int getLayout() {
        return layout;
    }

    /**
     * Sets the background layout.
     */
    public final void setBackgroundType(byte type) {
        layout = type;
    }

    /**
     * Gets the alignment.
     */
    public final int getAlignment() {
        return alignment;
    }

    /**
     * Sets the alignment.
     */
    public final void setAlignment(int a) {
        alignment = a;
    }

    /**
     * Same as setAlignment.
     */
    public final void setAnchor(int a) {
        setAlignment(a);
    }

    /**
     * Gets the font.
     */
    public final Font getFont() {
        return font;
    }

    /**
     * Sets the font.
     */
    public final void setFont(Font f) {
        font = f;
    }

    /**
     * Sets the border.
     */
    public final void setBorder(Border b) {
        border = b;
    }

    /**
     * Sets the border; the flag is kept for its callers and changes nothing.
     */
    public final void setBorder(Border b, boolean flag) {
        setBorder(b);
    }

    /**
     * Gets the border, whose depth is its thickness.
     */
    public final Border getShadow() {
        return border;
    }

    /**
     * Gets the first colour of a shadow or gradient.
     */
    public final int getStartColor() {
        return startColor;
    }

    /**
     * Gets the second colour of a shadow or gradient.
     */
    public final int getEndColor() {
        return endColor;
    }

    /**
     * Gets the gradient's radius.
     */
    public final float getRadius() {
        return radius;
    }

    /**
     * Gets the gradient's spread.
     */
    public final float getSpread() {
        return spread;
    }

    /**
     * Gets the gradient's opacity.
     */
    public final float getOpacity() {
        return opacity;
    }
}
