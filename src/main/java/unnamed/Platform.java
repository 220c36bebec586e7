package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

/**
 * Binds the toolkit to MIDP: one full-screen Canvas on the MIDlet's display
 * paints the form that is shown, and the toolkit's own thread hands it the
 * keys and taps and ticks it.
 */
public final class Platform implements Runnable {

    private static Platform instance;

    /**
     * Held while the toolkit's state is used: by painting, by events, by
     * showing a form.
     */
    final Object lock = new Object();

    /**
     * Key events, taps and the time between ticks.
     */
    private static final int KEY_DOWN = 0, KEY_UP = 1, KEY_REPEAT = 2, POINTER_UP = 3;
    private static final int TICK = 50;

    private final Renderer renderer = PeerFactory.create();
    private final Surface surface = new Surface();
    private final Vector events = new Vector();
    private Thread thread;
    private long lastTick;
    private Form current;
    private boolean nativeInput;

    /**
     * Gets the one platform.
     */
    public static Platform get() {
        if (instance == null) {
            instance = new Platform();
        }
        return instance;
    }

    /**
     * Same as get.
     */
    public static Platform getInstance() {
        return get();
    }

    /**
     * Binds the toolkit to a MIDlet: its display shows the toolkit's canvas.
     */
    public static void init(MIDlet midlet) {
        Platform p = get();
        Display.getDisplay(midlet).setCurrent(p.surface);
        p.initialize();
    }

    /**
     * Starts the toolkit's thread, once.
     */
    public void initialize() {
        if (thread == null) {
            thread = new Thread(this);
            thread.start();
        }
    }

    /**
     * Gets the renderer that Painters draw through.
     */
    public Renderer getRenderer() {
        return renderer;
    }

    /**
     * Gets the columns of the default font that fit across the screen.
     */
    public int getColumns() {
        return getWidth() / Font.getDefault().stringWidth("W");
    }

    /**
     * Gets the width of the screen.
     */
    public int getWidth() {
        return surface.getWidth();
    }

    /**
     * Gets the height of the screen.
     */
    public int getHeight() {
        return surface.getHeight();
    }

    /**
     * Gets the form that is shown.
     */
    public Form getCurrent() {
        return current;
    }

    /**
     * Sets the form that is shown.
     */
    void setCurrent(Form f) {
        current = f;
    }

    /**
     * Paints the screen again.
     */
    void repaint() {
        surface.repaint();
    }

    /**
     * Gets the game action of a key; keys that type characters have none.
     */
    public int getGameAction(int keyCode) {
        if (keyCode >= 0) {
            return 0;
        }
        try {
            return surface.getGameAction(keyCode);
        } catch (IllegalArgumentException e) {
            return 0;
        }
    }

    /**
     * Gets which soft key a key is: 0 left, 1 right, -1 none.
     */
    int getSoftKey(int keyCode) {
        return keyCode == -6 ? 0 : keyCode == -7 ? 1 : -1;
    }

    /**
     * Whether the screen takes taps.
     */
    public boolean isTouch() {
        return surface.hasPointerEvents();
    }

    /**
     * Gets the kind of platform: 1, MIDP.
     */
    public int getPlatform() {
        return 1;
    }

    /**
     * Gets the phone's text input mode: 0, MIDP tells none.
     */
    public int getInputMode() {
        return 0;
    }

    /**
     * Whether text is typed through the phone's own editor instead of the
     * toolkit's; only while it is made active.
     */
    public boolean hasNativeInput() {
        return nativeInput;
    }

    /**
     * Makes the phone's own text editor active or not.
     */
    public void setNativeInputActive(boolean active) {
        nativeInput = active;
    }

    /**
     * Whether the phone has a menu bar of its own: MIDP's Canvas has none.
     */
    public boolean hasMenuBar() {
        return false;
    }

    /**
     * Queues an event for the toolkit's thread.
     */
    private void post(int type, int a, int b) {
        synchronized (lock) {
            events.addElement(new int[] {type, a, b});
            lock.notifyAll();
        }
    }

    /**
     * The toolkit's thread: hands out events and ticks, for ever.
     */
    public void run() {
        while (true) {
            dispatchNext();
        }
    }

    /**
     * Waits for a command to be chosen while the toolkit goes on: on the
     * toolkit's thread it hands out the events itself.
     */
    void waitFor(Object[] chosen) {
        while (chosen[0] == null) {
            if (Thread.currentThread() == thread) {
                dispatchNext();
            } else {
                synchronized (lock) {
                    try {
                        lock.wait(TICK);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }
    }

    /**
     * Hands the next event to the form shown, or ticks it when none comes
     * within a tick's time.
     */
    private void dispatchNext() {
        synchronized (lock) {
            if (events.isEmpty()) {
                try {
                    lock.wait(TICK);
                } catch (InterruptedException e) {
                    return;
                }
            }
            Form f = current;
            long now = System.currentTimeMillis();
            if (f != null && now - lastTick >= TICK) {
                lastTick = now;
                if (f.tick()) {
                    repaint();
                }
            }
            if (events.isEmpty()) {
                return;
            }
            int[] e = (int[]) events.elementAt(0);
            events.removeElementAt(0);
            if (f == null) {
                return;
            }
            if (e[0] == KEY_DOWN) {
                f.handleKeyDown(e[1]);
            } else if (e[0] == KEY_UP) {
                f.handleKeyUp(e[1]);
            } else if (e[0] == KEY_REPEAT) {
                f.handleKeyRepeat(e[1]);
            } else {
                f.handlePointerUp(e[1], e[2]);
            }
            repaint();
        }
    }

    /**
     * The canvas the toolkit draws on.
     */
    private final class Surface extends javax.microedition.lcdui.Canvas {

        /**
         * Creates the canvas, full screen.
         */
        Surface() {
            setFullScreenMode(true);
        }

        /**
         * Paints the form shown, laid out for the canvas's size.
         */
        protected void paint(Graphics g) {
            synchronized (lock) {
                g.setColor(0);
                g.fillRect(0, 0, getWidth(), getHeight());
                if (current != null) {
                    current.layout(getWidth(), getHeight());
                    current.paintScreen(new Painter(g));
                }
            }
        }

        /**
         * A key went down.
         */
        protected void keyPressed(int keyCode) {
            post(KEY_DOWN, keyCode, 0);
        }

        /**
         * A key came up.
         */
        protected void keyReleased(int keyCode) {
            post(KEY_UP, keyCode, 0);
        }

        /**
         * A key is held.
         */
        protected void keyRepeated(int keyCode) {
            post(KEY_REPEAT, keyCode, 0);
        }

        /**
         * A tap ended.
         */
        protected void pointerReleased(int x, int y) {
            post(POINTER_UP, x, y);
        }
    }
}
