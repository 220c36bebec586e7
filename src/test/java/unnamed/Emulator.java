package unnamed;

import java.io.InputStream;

import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayComponent;
import org.microemu.EmulatorContext;
import org.microemu.MIDletBridge;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;
import org.microemu.device.FontManager;
import org.microemu.device.InputMethod;
import org.microemu.device.j2se.J2SEDevice;
import org.microemu.device.j2se.J2SEDeviceDisplay;
import org.microemu.device.j2se.J2SEFontManager;

/**
 * Test helper: sets up just enough of MicroEmulator for MIDP Images (made or
 * loaded from resources), their Graphics and Fonts in a plain JVM, with no
 * window and no display.
 */
public final class Emulator {

    /**
     * Whether start has run.
     */
    private static boolean started;

    /**
     * Makes MicroEmulator's default device current, once per JVM.
     */
    public static synchronized void start() {
        if (started) {
            return;
        }
        System.setProperty("java.awt.headless", "true");
        J2SEDevice device = new J2SEDevice();
        // The device reads its display and fonts from this context; init loads the default
        // device description (colours, alpha levels, fonts).
        device.init(new EmulatorContext() {
            private final DeviceDisplay display = new J2SEDeviceDisplay(this);
            private final FontManager fonts = new J2SEFontManager();

            public DisplayComponent getDisplayComponent() {
                return null;
            }

            public InputMethod getDeviceInputMethod() {
                return null;
            }

            public DeviceDisplay getDeviceDisplay() {
                return display;
            }

            public FontManager getDeviceFontManager() {
                return fonts;
            }

            public InputStream getResourceAsStream(String name) {
                return Emulator.class.getResourceAsStream(name);
            }

            public boolean platformRequest(String url) {
                return false;
            }
        });
        DeviceFactory.setDevice(device);
        // Image.createImage(path) finds resources through the current MIDlet's class; with none
        // it asks the boot class loader and finds nothing. Constructing a MIDlet makes it current
        // on this thread; setCurrentMIDlet makes it current on the others.
        MIDletBridge.setCurrentMIDlet(new MIDlet() {
            protected void startApp() {
            }

            protected void pauseApp() {
            }

            protected void destroyApp(boolean unconditional) {
            }
        });
        started = true;
    }
}
