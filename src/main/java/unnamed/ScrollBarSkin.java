/*
 * Paints vertical and horizontal scroll bars for an Item and holds this skin's fixed appearance
 * settings. The two public paint methods create four named Style parts on first use (a track and a
 * thumb for each direction). Each then works out where the bar starts from the item's bounds, its
 * direction flag and its shadow depth, and passes the result to paintScrollBar. paintScrollBar
 * insets the track inside its border margins, paints it, and places the thumb from fractional
 * start and size values. getScrollWidth and getScrollHeight derive bar thickness from those same
 * parts, so they also create them when needed. Subclasses supply the abstract part-painting and
 * sizing methods.
 */
package unnamed;

public abstract class ScrollBarSkin {
    private Item scroll;
    private Item horizontalScroll;
    private Item scrollThumb;
    private Item horizontalScrollThumb;
    private long delay = 50;
    private int borderColor = 0x77000000;
    private int trackColor = 0xcccccc;
    private boolean fadeEnabled = true;
    private int barWidth = 150;
    private int margin = 15;
    private int thumbColor = 0x999999;
    private int pressState = 0;
    private Image[] frames = new Image[3];
    private int frameIndex = 0;
    private boolean paintTrack = true;
    private boolean paintThumb = true;
    private boolean hidden = false;
    private static Class painterClassCache;
    /**
     * The class is looked up by name only while the static cache is null; later instances reuse
     * the cached Class. If the lookup fails, loadClass throws NoClassDefFoundError from this
     * initializer, so constructing the skin fails.
     */
    private Class painterClass = painterClassCache == null ? (painterClassCache = loadClass("unnamed.Painter")) : painterClassCache;

    public void attach(Item parent) { }

    public abstract void paintButton(Painter g, Cursor button);

    public abstract void paintLabel(Painter g, Style label);

    public abstract void paintTextBox(Painter g, Icon textBox);

    public abstract void paintTextBoxPressed(Painter g, Icon textBox);

    public abstract void paintTextBoxDisabled(Painter g, Icon textBox);

    public abstract Dimension getButtonSize(Cursor button);

    public abstract Dimension getLabelSize(Style label);

    public abstract Dimension getThumbSize(Constraints constraints);

    public abstract Dimension getTextBoxSize(Icon textBox, boolean withScroll);

    public abstract Dimension getTextBoxSize(Icon textBox);

    public final void paintVerticalScroll(Painter g, Item scroll, float viewportStart, float viewportSize) {
        // Only one field is tested because initScrollComponents always creates all four parts
        // together.
        if (this.scroll == null) initScrollComponents();
        int sd = 0;
        // A shadow's depth moves the bar inward, so it is not drawn over the shadow.
        if (scroll.getMargins().getShadow() != null) sd = scroll.getMargins().getShadow().getDepth();
        int correctX = scroll.getX();
        // When isRightToLeft is false, the bar sits against the far x edge. Example: x 10, width
        // 200, scroll width 12, shadow 3 gives 10 + 200 - 12 - 3 = 195; otherwise it gives 10 + 3
        // = 13.
        if (!scroll.isRightToLeft()) correctX += scroll.getWidth() - getScrollWidth() - sd;
        else correctX += sd;
        paintScrollBar(g, scroll, viewportStart, viewportSize, true, correctX, scroll.getY(), getScrollWidth(), scroll.getHeight(), this.scroll, this.scrollThumb);
    }

    public final void paintHorizontalScroll(Painter g, Item scroll, float viewportStart, float viewportSize) {
        if (horizontalScroll == null) initScrollComponents();
        int sd = 0;
        if (scroll.getMargins().getShadow() != null) sd = scroll.getMargins().getShadow().getDepth();
        // The horizontal bar sits along the bottom. Example: y 0, height 100, scroll height 10,
        // shadow 2 puts it at y 88, spanning the item's full width.
        paintScrollBar(g, scroll, viewportStart, viewportSize, false, scroll.getX(), scroll.getY() + scroll.getHeight() - getScrollHeight() - sd, scroll.getWidth(), getScrollHeight(), horizontalScroll, horizontalScrollThumb);
    }
    /**
     * viewportStart and viewportSize are fractions of the item's height (vertical) or width
     * (horizontal). background and thumb are the shared Style parts; their bounds are rewritten on
     * every call, so they keep the last painted geometry.
     */
    private void paintScrollBar(Painter g, Item scroll, float viewportStart, float viewportSize, boolean vertical, int x, int y, int width, int height, Item background, Item thumb) {
        Margins trackMargins = background.getMargins();
        Margins thumbMargins = thumb.getMargins();
        // The track is inset by its border margins. Indexes 1 and 3 are read with the item's
        // direction flag and reduce the width; indexes 0 and 2 are read with false and reduce the
        // height.
        int bgLeftMargin = trackMargins.getMargin(scroll.isRightToLeft(), 1);
        int bgTopMargin = trackMargins.getMargin(false, 0);
        int bgX = x + bgLeftMargin;
        int bgWidth = width - (bgLeftMargin + trackMargins.getMargin(scroll.isRightToLeft(), 3));
        int bgY = y + bgTopMargin;
        int bgHeight = height - (bgTopMargin + trackMargins.getMargin(false, 2));

        background.setX(bgX);
        background.setY(bgY);
        background.setWidth(bgWidth);
        background.setHeight(bgHeight);

        // These four painter values are read before the track paints. They are passed unchanged to
        // drawRect both before and after the thumb paints.
        int painterWidth = g.getWidth();
        int painterHeight = g.getHeight();
        int ascent = g.getAscent();
        int descent = g.getDescent();

        background.paint(g);

        // The thumb is inset inside the track in the same way, using the thumb's own border
        // margins.
        int margin = thumbMargins.getMargin(scroll.isRightToLeft(), 1);
        int topMargin = thumbMargins.getMargin(false, 0);
        int barX = bgX + margin;
        int barW = bgWidth - (margin + thumbMargins.getMargin(scroll.isRightToLeft(), 3));
        int barY = bgY + topMargin;
        int barH = bgHeight - (topMargin + thumbMargins.getMargin(false, 2));
        int thickness;
        int start;
        if (vertical) {
            // Both values scale the item's full height, not the inset track length. Example:
            // height 300, viewportSize 0.25, viewportStart 0.5 gives thickness 75 + 2 = 77 and
            // start 150.
            thickness = (int)(scroll.getHeight() * viewportSize) + 2;
            start = (int)(scroll.getHeight() * viewportStart);
        } else {
            thickness = (int)(scroll.getWidth() * viewportSize) + 2;
            start = (int)(scroll.getWidth() * viewportStart);
        }
        // The thumb always fills the track across its short side and moves only along its length.
        if (vertical) {
            thumb.setX(barX);
            thumb.setY(barY + start);
            thumb.setWidth(barW);
            thumb.setHeight(thickness);
        } else {
            thumb.setX(barX + start);
            thumb.setY(barY);
            thumb.setWidth(thickness);
            thumb.setHeight(barH);
        }
        g.drawRect(painterWidth, painterHeight, ascent, descent);
        thumb.paint(g);
        g.drawRect(painterWidth, painterHeight, ascent, descent);
    }


    public static void paintBackground(Painter canvas, Item component) {
        Margins tm = component.getMargins();
        canvas.setColor(tm.getFillColor());
        canvas.setColor(tm.getBorderColor());
    }

    /**
     * Thickness is the vertical track's margins plus its padding at indexes 1 and 3; for example 2
     * + 2 + 4 + 4 = 12. Parts are created first, so this can be called before anything has been
     * painted.
     */
    public final int getScrollWidth() {
        if (scroll == null) {
            initScrollComponents();
        }
        Margins m = scroll.getMargins();
        return m.getMargin(false, 1) + m.getMargin(false, 3) + m.getInset(false, 1) + m.getInset(false, 3);
    }

    /**
     * The same sum as getScrollWidth, taken from the horizontal track at indexes 0 and 2.
     */
    public final int getScrollHeight() {
        if (horizontalScroll == null) {
            initScrollComponents();
        }
        Margins m = horizontalScroll.getMargins();
        return m.getMargin(false, 0) + m.getMargin(false, 2) + m.getInset(false, 0) + m.getInset(false, 2);
    }

    public final int getBorderColor() {
        return borderColor;
    }

    public final int getTrackColor() {
        return trackColor;
    }

    public final boolean isFadeEnabled() {
        return fadeEnabled;
    }

    public final int getBarWidth() {
        return barWidth;
    }

    public final Class getPainterClass() {
        return painterClass;
    }

    /**
     * Returns the array itself, so writing into it changes this skin's frames.
     */
    public final Image[] getFrames() {
        return frames;
    }

    public final long getDelay() {
        return delay;
    }

    /**
     * Each call replaces all four parts. Callers invoke it only when a part is null, so existing
     * parts and their bounds persist between paints.
     */
    private void initScrollComponents() {
        scroll = new Style();
        scroll.setName("Scroll");

        horizontalScroll = new Style();
        horizontalScroll.setName("HorizontalScroll");

        scrollThumb = new Style();
        scrollThumb.setName("ScrollThumb");

        horizontalScrollThumb = new Style();
        horizontalScrollThumb.setName("HorizontalScrollThumb");
    }

    public static boolean isSkinActive() {
        // The platform is read on every call, so the result follows the current Platform instance.
        int p = Platform.getInstance().getPlatform();
        // platform 3 always, platform 1 only when isTouch() holds
        if (p == 3 || p == 1 && Platform.getInstance().isTouch()) {
            return true;
        }
        return false;
    }

    public final boolean isPaintTrack() {
        return paintTrack;
    }

    public final boolean isPaintThumb() {
        return paintThumb;
    }

    /**
     * Turns the checked lookup exception into an Error, which lets the call sit in a field
     * initializer.
     */
    private static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException err) {
            throw new NoClassDefFoundError(err.getMessage());
        }
    }
}
