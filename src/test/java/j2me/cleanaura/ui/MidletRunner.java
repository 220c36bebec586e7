package j2me.cleanaura.ui;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Common;
import org.microemu.app.ui.Message;
import org.microemu.app.ui.MessageListener;
import org.microemu.app.ui.noui.NoUiDisplayComponent;
import org.microemu.app.util.DeviceEntry;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;
import org.microemu.device.j2se.J2SEInputMethod;
import org.microemu.device.j2se.J2SEMutableImage;

/**
 * Runs a MIDlet headless in this JVM the way MicroEmulator's Headless launcher does (Common, a
 * J2SE device, no display window, record stores in memory), on a 360x640 screen, with the MIDlet
 * loaded by the system class loader so a test can cast it. MicroEmulator keeps static state: one
 * MIDlet per JVM.
 */
public class MidletRunner {

    /** Key codes of MicroEmulator's default device. */
    public static final int UP = -1, DOWN = -2, LEFT = -3, RIGHT = -4, FIRE = -5, SOFT1 = -6, SOFT2 = -7;

    /** How long {@link #sync()} waits for the event thread, in ms. */
    private static final long TIMEOUT = 10000;

    /** The emulator's screen without a window; holds the last painted frame. */
    private static NoUiDisplayComponent screen;

    /** The first error MicroEmulator reported, or null. */
    private static IllegalStateException error;

    /**
     * Starts the MIDlet class (startApp runs on this thread before the call returns) and returns
     * the instance; throws if MicroEmulator reported an error while starting it.
     */
    public static MIDlet start(String midletClass) {
        System.setProperty("java.awt.headless", "true");
        Message.addListener(new MessageListener() {
            public void showMessage(int level, String title, String text, Throwable t) {
                if (level == Message.ERROR && error == null) {
                    error = new IllegalStateException(title + ": " + text, t);
                }
            }
        });
        screen = new NoUiDisplayComponent();
        Common common = new Common(new EmulatorContext() {
            private InputMethod inputMethod = new J2SEInputMethod();
            private DeviceDisplay deviceDisplay = new J2SEDeviceDisplay(this);
            private FontManager fontManager = new J2SEFontManager();

            public DisplayComponent getDisplayComponent() {
                return screen;
            }

            public InputMethod getDeviceInputMethod() {
                return inputMethod;
            }

            public DeviceDisplay getDeviceDisplay() {
                return deviceDisplay;
            }

            public FontManager getDeviceFontManager() {
                return fontManager;
            }

            public InputStream getResourceAsStream(String name) {
                return MIDletBridge.getCurrentMIDlet().getClass().getResourceAsStream(name);
            }

            public boolean platformRequest(String url) {
                return false;
            }
        });
        String[] args = { "--rms", "memory", "--appclassloader", "system", "--resizableDevice", "360", "640", midletClass };
        common.initParams(new ArrayList(Arrays.asList(args)),
                new DeviceEntry("Default device", null, "org/microemu/device/default/device.xml", true, false), J2SEDevice.class);
        common.initMIDlet(true);
        if (error != null) {
            throw error;
        }
        return MIDletBridge.getCurrentMIDlet();
    }

    /**
     * Presses and releases the key with this key code, then waits until the event thread has
     * handled both.
     */
    public static void key(int keyCode) {
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        display.keyPressed(keyCode);
        display.keyReleased(keyCode);
        sync();
    }

    /**
     * Pauses the MIDlet and starts it again, as the emulator does on a pause and resume.
     */
    public static void pauseAndResume() throws Exception {
        MIDletAccess access = MIDletBridge.getMIDletAccess();
        access.pauseApp();
        access.startApp();
    }

    /**
     * Waits up to 5 s for a condition that the toolkit's own thread makes true.
     */
    public static void await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 5 s");
            }
            Thread.sleep(20);
        }
    }

    /**
     * Waits until the event thread has handled every event queued before this call.
     */
    public static void sync() {
        final Object done = new Object();
        final boolean[] ran = new boolean[1];
        synchronized (done) {
            Display.getDisplay(MIDletBridge.getCurrentMIDlet()).callSerially(new Runnable() {
                public void run() {
                    synchronized (done) {
                        ran[0] = true;
                        done.notifyAll();
                    }
                }
            });
            long end = System.currentTimeMillis() + TIMEOUT;
            while (!ran[0] && System.currentTimeMillis() < end) {
                try {
                    done.wait(end - System.currentTimeMillis());
                } catch (InterruptedException e) {
                    throw new IllegalStateException("interrupted");
                }
            }
            if (!ran[0]) {
                throw new IllegalStateException("event thread busy for " + TIMEOUT + " ms");
            }
        }
    }

    /**
     * Repaints the current displayable and returns a copy of the screen as the emulator shows
     * it, or null while nothing is shown.
     */
    public static BufferedImage screenshot() {
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        sync();
        display.repaint();
        display.serviceRepaints();
        J2SEMutableImage image = (J2SEMutableImage) screen.getDisplayImage();
        if (image == null) {
            return null;
        }
        BufferedImage copy = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_RGB);
        copy.getGraphics().drawImage(image.getImage(), 0, 0, null);
        return copy;
    }
}
