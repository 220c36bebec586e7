/*
 * Paints a component's background and drives its size transition. paintImage takes one of two
 * paths. If a delegate was given, it paints only the assigned Background. Otherwise it reads the
 * component's margins: with no image, it fills with colour or draws a shadow or gradient, chosen
 * by layout; with an image, it stretches, tiles, repeats or anchors that image, again by layout,
 * mostly over a colour fill first. For layout 8 on an accelerated component, the rendered gradient
 * is kept in the cache fields and reused until any of its inputs change. finishTransition sizes
 * the component from the two states on each call until both have finished, then detaches this
 * painter.
 */
package unnamed;

class BackgroundPainter implements Animation, Drawable {
    private State startState;
    private State endState;
    private Background background;
    /**
     * This field is only ever tested for null; its presence alone selects the delegated paint
     * path.
     */
    private Animation delegate;
    private final Item component;

    public BackgroundPainter(Item component) {
        this.component = component;
    }

    public BackgroundPainter(Item component, Animation delegate) {
        this.component = component;
        this.delegate = delegate;
    }

    public final void setBackground(Background background) {
        this.background = background;
    }

    public final Background getBackground() {
        return this.background;
    }

    public final void paintImage(Painter canvas, Rect rect) {
        // On the delegated path the rect is ignored, and nothing is drawn while no Background has
        // been set.
        if (delegate != null) {
            if (background != null) {
                background.paint(canvas);
            }
        } else {
            Margins margin = component.getMargins();
            int x = rect.getX();
            int y = rect.getY();
            int width = rect.getSize().getWidth();
            int height = rect.getSize().getHeight();
            // An empty area draws nothing; for example, a 0 x 40 rect returns before any fill.
            if (width <= 0 || height <= 0) return;

            Image bg = margin.getImage();
            if (bg == null) {
                // layouts 6 and above are drawn without an image
                if (margin.getLayout() >= 6) {
                    // Layouts 6 and 7 differ only in the final flag passed to drawShadow.
                    switch (margin.getLayout()) {
                        case 6:
                            canvas.drawShadow(margin.getStartColor(), margin.getEndColor(), x, y, width, height, false);
                            return;

                        case 7:
                            canvas.drawShadow(margin.getStartColor(), margin.getEndColor(), x, y, width, height, true);
                            return;

                        case 8:
                            // Accelerated components render the gradient once into an offscreen
                            // image of the rect's size and copy it to the canvas. Other components
                            // draw the gradient directly on every call.
                            if (component.isAccelerated()) {
                                // redraw the cached bitmap only when its parameters changed
                                if (cachedBitmap == null || cachedStartColor != margin.getStartColor() ||
                                        cachedEndColor != margin.getEndColor() || cachedWidth != width || cachedHeight != height || cachedRadius != margin.getRadius() ||
                                        cachedSpread != margin.getSpread() || cachedAlpha != margin.getOpacity()) {
                                    // The cache records every drawGradient input except position.
                                    // Moving the rect reuses the bitmap; a resize or a change to
                                    // a colour, radius, spread or opacity rebuilds it.
                                    cachedStartColor = margin.getStartColor();
                                    cachedEndColor = margin.getEndColor();
                                    cachedWidth = width;
                                    cachedHeight = height;
                                    cachedRadius = margin.getRadius();
                                    cachedSpread = margin.getSpread();
                                    cachedAlpha = margin.getOpacity();
                                    cachedBitmap = Image.create(width, height, 0xffffffff);
                                    cachedBitmap.getGraphics().drawGradient(margin.getStartColor(), margin.getEndColor(), 0, 0, width, height, margin.getRadius(), margin.getSpread(), margin.getOpacity());
                                }
                                canvas.paint(cachedBitmap, x, y);
                            } else {
                                canvas.drawGradient(margin.getStartColor(), margin.getEndColor(), x, y, width, height, margin.getRadius(), margin.getSpread(), margin.getOpacity());
                            }
                            break;

                        // Layouts above 8 that have no image fall back to the same plain alpha
                        // fill used for layouts below 6.
                        default:
                            canvas.setColor(margin.getColor());
                            canvas.drawWithAlpha(x, y, width, height, margin.getAlpha());
                            break;
                    }
                } else {
                    canvas.setColor(margin.getColor());
                    canvas.drawWithAlpha(x, y, width, height, margin.getAlpha());
                }
                return;
            }

            // The image size is read once here. Case 1 may swap in a scaled image afterwards, but
            // these values keep the original size.
            int bgW = bg.getWidth();
            int bgH = bg.getHeight();
            // place the image by layout; most layouts fill the background colour first
            switch (margin.getLayout()) {
                case 1:
                    if (bgW != width || bgH != height) {
                        // Stretch: the scaled copy is stored back in the margins, so later paints
                        // at the same size find a match and skip rescaling. Example: a 50 x 50
                        // image in a 100 x 80 rect is scaled once to 100 x 80.
                        margin.setImage(bg.getScaled(width, height), true);
                    }
                    canvas.paint(margin.getImage(), x, y);
                    break;

                case 2:
                    // Tiles over both axes from the corner, with no fill behind them. Because the
                    // test is <=, a tile also starts at the far edge: width 80 with tile width 40
                    // places tiles at 0, 40 and 80.
                    for (int i = 0; i <= width; i += bgW) {
                        for (int j = 0; j <= height; j += bgH) {
                            canvas.paint(margin.getImage(), x + i, y + j);
                        }
                    }
                    break;

                case 3:
                    canvas.setColor(margin.getColor());
                    canvas.drawWithAlpha(x, y, width, height, margin.getAlpha());
                    // Case 3 repeats the image down the left side at the original x; case 4 below
                    // repeats it along the top row.
                    for (int i = 0; i <= height; i += bgH) {
                        canvas.paint(margin.getImage(), x, y + i);
                    }
                    break;

                case 4:
                    canvas.setColor(margin.getColor());
                    canvas.drawWithAlpha(x, y, width, height, margin.getAlpha());
                    for (int i = 0; i <= width; i += bgW) {
                        canvas.paint(margin.getImage(), x + i, y);
                    }
                    break;

                case 5:
                    canvas.setColor(margin.getColor());
                    canvas.drawWithAlpha(x, y, width, height, margin.getAlpha());
                    // The image is anchored by an alignment code; a code with no case draws only
                    // the fill. Example: -91 with width 100 and image width 30 places the image at
                    // x + 35.
                    switch (margin.getAlignment()) {
                        case -95:
                            canvas.paint(margin.getImage(), x + (width - bgW), y);
                            break;

                        case -94:
                            canvas.paint(margin.getImage(), x + (width - bgW), y + (height - bgH));
                            break;

                        case -93:
                            canvas.paint(margin.getImage(), x, y + ((height / 2) - (bgH / 2)));
                            break;

                        case -92:
                            canvas.paint(margin.getImage(), x + (width - bgW), y + ((height / 2) - (bgH / 2)));
                            break;

                        case -91:
                            canvas.paint(margin.getImage(), x + ((width / 2) - (bgW / 2)), y + ((height / 2) - (bgH / 2)));
                            break;
                    }
                    break;

                // Cases 25 to 28 pin the image to one corner, using offsets of 0 or width - bgW on
                // x and 0 or height - bgH on y.
                case 25:
                    canvas.setColor(margin.getColor());
                    canvas.drawWithAlpha(x, y, width, height, margin.getAlpha());
                    canvas.paint(margin.getImage(), x, y);
                    break;

                case 26:
                    canvas.setColor(margin.getColor());
                    canvas.drawWithAlpha(x, y, width, height, margin.getAlpha());
                    canvas.paint(margin.getImage(), x + (width - bgW), y);
                    break;

                case 27:
                    canvas.setColor(margin.getColor());
                    canvas.drawWithAlpha(x, y, width, height, margin.getAlpha());
                    canvas.paint(margin.getImage(), x, y + (height - bgH));
                    break;

                case 28:
                    canvas.setColor(margin.getColor());
                    canvas.drawWithAlpha(x, y, width, height, margin.getAlpha());
                    canvas.paint(margin.getImage(), x + (width - bgW), y + (height - bgH));
                    break;

                // Cases 20 to 24 centre the image on one or both axes using integer halves.
                // Example: width 101, image width 30 gives 50 - 15 = 35.
                case 20:
                    canvas.setColor(margin.getColor());
                    canvas.drawWithAlpha(x, y, width, height, margin.getAlpha());
                    canvas.paint(margin.getImage(), x + ((width / 2) - (bgW / 2)), y);
                    break;

                case 21:
                    canvas.setColor(margin.getColor());
                    canvas.drawWithAlpha(x, y, width, height, margin.getAlpha());
                    canvas.paint(margin.getImage(), x + ((width / 2) - (bgW / 2)), y +
                            (height - bgH));
                    break;

                case 22:
                    canvas.setColor(margin.getColor());
                    canvas.drawWithAlpha(x, y, width, height, margin.getAlpha());
                    canvas.paint(margin.getImage(), x, y + ((height / 2) - (bgH / 2)));
                    break;

                case 23:
                    canvas.setColor(margin.getColor());
                    canvas.drawWithAlpha(x, y, width, height, margin.getAlpha());
                    canvas.paint(margin.getImage(), x + (width - bgW), y + ((height / 2) - (bgH / 2)));
                    break;

                case 24:
                    canvas.setColor(margin.getColor());
                    canvas.drawWithAlpha(x, y, width, height, margin.getAlpha());
                    canvas.paint(margin.getImage(), x + ((width / 2) - (bgW / 2)), y + ((height / 2) - (bgH / 2)));
                    break;

                // Cases 29 to 32 repeat strips of the image: 29 is a row centred vertically, 30 a
                // row on the bottom, 31 a column centred horizontally, 32 a column on the right
                // edge.
                case 29:
                    canvas.setColor(margin.getColor());
                    canvas.drawWithAlpha(x, y, width, height, margin.getAlpha());
                    for (int i = 0; i <= width; i += bgW) {
                        canvas.paint(margin.getImage(), x + i, y + ((height / 2) - (bgH / 2)));
                    }
                    break;

                case 30:
                    canvas.setColor(margin.getColor());
                    canvas.drawWithAlpha(x, y, width, height, margin.getAlpha());
                    for (int i = 0; i <= width; i += bgW) {
                        canvas.paint(margin.getImage(), x + i, y + (height - bgH));
                    }
                    break;

                case 31:
                    canvas.setColor(margin.getColor());
                    canvas.drawWithAlpha(x, y, width, height, margin.getAlpha());
                    for (int i = 0; i <= height; i += bgH) {
                        canvas.paint(margin.getImage(), x + ((width / 2) - (bgW / 2)), y + i);
                    }
                    break;

                case 32:
                    canvas.setColor(margin.getColor());
                    canvas.drawWithAlpha(x, y, width, height, margin.getAlpha());
                    for (int i = 0; i <= height; i += bgH) {
                        canvas.paint(margin.getImage(), x + (width - bgW), y + i);
                    }
                    break;
            }
        }
    }

    /**
     * Requires startState and endState to be set. The component is repainted through its container
     * on every call, and false is returned on both paths. Once both states have finished, this
     * painter is removed from the container and the component's size is set to null.
     */
    public final boolean finishTransition() {
        if (!startState.isFinished() || !endState.isFinished()) {
            component.setSize(new Dimension(startState.getSize(), endState.getSize()));
            component.getContainer().repaint();
            return false;
        }

        component.getContainer().remove(this);
        component.setSize(null);
        component.getContainer().repaint();
        return false;
    }

    /**
     * Nothing is drawn in front; all drawing happens in paintImage.
     */
    public final void paintForeground(Painter g) {
    }

    /**
     * These fields hold the inputs last passed to drawGradient for layout 8 and its rendered
     * bitmap. They are compared and refreshed only on the accelerated path.
     */
    Image cachedBitmap;
    private int cachedStartColor;
    private int cachedEndColor;
    private int cachedWidth;
    private int cachedHeight;
    private float cachedRadius;
    private float cachedSpread;
    private float cachedAlpha;
}
