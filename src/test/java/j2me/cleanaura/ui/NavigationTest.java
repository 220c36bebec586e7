/*
 * Drives the app's screens with key presses in one shared MIDlet, checking titles, focus, wrapped
 * and scrolled text, transitions and exit. The tests share state: each starts on whatever form the
 * one before it left current. The letter prefixes under NAME_ASCENDING fix their order, and z_
 * runs last because it ends the MIDlet. Keys go in through MidletRunner, but forms change on the
 * toolkit's own thread, so the open and focus helpers poll with await instead of checking at once.
 */
package j2me.cleanaura.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.util.Calendar;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

import unnamed.Container;
import unnamed.Defaults;
import unnamed.Form;
import unnamed.Icon;
import unnamed.ImageItem;
import unnamed.Item;
import unnamed.Platform;
import unnamed.Style;
import unnamed.UiManager;

/**
 * The app's screens and navigation, driven by keys from the intro on, in this order.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class NavigationTest {

    /**
     * Set once before all tests. The cast works because MidletRunner loads the MIDlet with the
     * system class loader.
     */
    private static CleaningAuraMidlet midlet;

    @BeforeClass
    public static void start() throws Exception {
        midlet = (CleaningAuraMidlet) MidletRunner.start("j2me.cleanaura.ui.CleaningAuraMidlet");
        // await gives up after 5 s, so this fixed sleep first lets the start-up screens pass,
        // giving the intro about 10 s in all to appear.
        Thread.sleep(5000);
        MidletRunner.await(() -> current() instanceof IntroScreen);
    }

    private static Form current() {
        return Platform.getInstance().getCurrent();
    }

    private static String title() {
        // The title is the text of the first item in the form's container.
        return current().getContainer().getItem(0).getText();
    }

    /** Presses a key and waits for another form. */
    private static Form open(int key) throws Exception {
        // Captured before the key so await can detect the change by identity. A key that leaves
        // the same form fails after 5 s.
        Form before = current();
        MidletRunner.key(key);
        MidletRunner.await(() -> current() != before);
        return current();
    }

    /** Presses a key and waits for the focus to reach an item. */
    private static void focus(int key, Item expected) throws Exception {
        MidletRunner.key(key);
        MidletRunner.await(() -> current().getFocusedItem() == expected);
    }

    private static Form menu() {
        return CleaningAuraMidlet.getMainScreen(midlet);
    }

    private static ImageItem[] items() {
        return CleaningAuraMidlet.getMenuItems(midlet);
    }

    @Test
    public void a_introShowsTitleWrappedTextAndFocusedContinue() {
        assertEquals("Introduction", title());
        // The about text sits three levels down: panel item 0, its first container, then that
        // container's first item.
        Icon about = (Icon) ((Container) ((Container) current().getPanel().getItem(0)).getItem(0)).getItem(0);
        assertEquals(CleaningAuraMidlet.getAboutText(midlet), about.getText());
        assertTrue(about.isVisible());
        // More than three lines shows the text was wrapped to the screen width.
        assertTrue(about.getLineCount() > 3);
        Container buttons = (Container) current().getPanel().getItem(1);
        assertSame(buttons.getItem(0), current().getFocusedItem());
        // The second button lies below the first, so the buttons are stacked, not side by side.
        assertTrue(buttons.getItem(1).getY() > buttons.getItem(0).getY());
    }

    @Test
    public void b_continueOpensMenuWhoseArrowsMoveTheFocus() throws Exception {
        open(MidletRunner.FIRE);
        assertSame(menu(), current());
        assertEquals("Menu", title());
        for (int i = 0; i < 8; i++) {
            assertEquals(Defaults.titles[i], items()[i].getText());
        }
        assertEquals("Exit", menu().getCommandButton(0).getText());
        assertEquals("Help", menu().getCommandButton(1).getText());
        assertSame(items()[0], menu().getFocusedItem());
        // The moves go 0 DOWN to 2, RIGHT to 3, UP to 1 and LEFT back to 0, which fits items laid
        // out two per row.
        focus(MidletRunner.DOWN, items()[2]);
        focus(MidletRunner.RIGHT, items()[3]);
        focus(MidletRunner.UP, items()[1]);
        // Only the focused item uses its selected margins; item 0, now unfocused, does not.
        assertSame(items()[1].getSelectedMargins(), items()[1].getMargins());
        assertNotSame(items()[0].getSelectedMargins(), items()[0].getMargins());
        focus(MidletRunner.LEFT, items()[0]);
    }

    @Test
    public void c_dailyTipsShowsTodaysTipWithBackAndNext() throws Exception {
        // Item 0 has focus again after test b, so FIRE opens the first entry.
        open(MidletRunner.FIRE);
        assertEquals("Daily Tips", title());
        Container data = (Container) current().getPanel().getItem(0);
        assertNotNull(((Style) data.getItem(0)).getImage());
        int day = Calendar.getInstance().get(Calendar.DATE);
        // Tips repeat over the month, for example day 3 gives index 2 and day 27 gives index 1.
        assertEquals(Defaults.labels[day <= 25 ? day - 1 : day - 26], Defaults.icons[0].getText());
        assertEquals(2, current().getCommandCount());
    }

    @Test
    public void d_longTextScrollsAndShowsAScrollBar() throws Exception {
        // SOFT2 is Next, stepping from Daily Tips through the next two screens.
        open(MidletRunner.SOFT2);
        assertEquals("Prayers", title());
        open(MidletRunner.SOFT2);
        assertEquals("Sound Vibrations", title());
        // Waits out the slide-in so the first shot shows the form in place.
        Thread.sleep(1100);
        BufferedImage top = MidletRunner.screenshot();
        MidletRunner.key(MidletRunner.DOWN);
        Thread.sleep(500);
        BufferedImage scrolled = MidletRunner.screenshot();
        assertFalse(same(top, scrolled));
        // the thumb starts at the top, then moves down and shows the track above it
        assertTrue(trackRow(scrolled) >= 0 && trackRow(scrolled) < trackRow(top));
        Container data = (Container) current().getPanel().getItem(0);
        // x where the scroll bar starts; every item must end left of it.
        int bar = data.getWidth() - UiManager.getInstance().getTheme().getScrollWidth();
        for (int i = 0; i < data.getItemCount(); i++) {
            assertTrue(data.getItem(i).getX() + data.getItem(i).getWidth() <= bar);
        }
    }

    /** The first row where the scroll bar's track colour shows at the right edge, or -1. */
    private static int trackRow(BufferedImage shot) {
        // Scans the column 3 px from the right edge, top to bottom, ignoring alpha.
        for (int y = 0; y < shot.getHeight(); y++) {
            if ((shot.getRGB(shot.getWidth() - 3, y) & 0xFFFFFF) == 0xCCCCCC) {
                return y;
            }
        }
        return -1;
    }

    @Test
    public void e_nextGoesOnToCharityWhichHasBackAlone() throws Exception {
        // Five Next presses step titles 3 to 7; the last screen has only Back.
        for (int s = 3; s < 8; s++) {
            open(MidletRunner.SOFT2);
            assertEquals(Defaults.titles[s], title());
        }
        assertEquals(1, current().getCommandCount());
    }

    @Test
    public void f_backOnAnOverviewReturnsToTheMenu() throws Exception {
        open(MidletRunner.SOFT1);
        assertSame(menu(), current());
    }

    @Test
    public void g_subMenuOpensDetailAndBackRefocusesIt() throws Exception {
        // Assumes the menu still has focus on item 0, so RIGHT reaches item 1.
        focus(MidletRunner.RIGHT, items()[1]);
        open(MidletRunner.FIRE);
        assertEquals("Prayers", title());
        // At most 20 DOWN presses, 100 ms apart, until the focus reaches the wanted entry.
        for (int i = 0; i < 20 && current().getFocusedItem() != Defaults.cursors[1]; i++) {
            MidletRunner.key(MidletRunner.DOWN);
            Thread.sleep(100);
        }
        open(MidletRunner.FIRE);
        assertEquals("Stotras", title());
        assertTrue(Defaults.icons[0].getText().startsWith("Chanting Mantras"));
        open(MidletRunner.SOFT1);
        assertEquals("Prayers", title());
        // Back must put the focus again on the entry that opened the detail.
        assertTrue(Defaults.cursors[1].hasFocus());
        // Returns to the menu for the next test.
        open(MidletRunner.SOFT1);
    }

    @Test
    public void h_aFormSlidesInOverItsTransitionThenStandsStill() throws Exception {
        open(MidletRunner.FIRE);
        // Shot taken at once, while the new form is still sliding in.
        BufferedImage moving = MidletRunner.screenshot();
        Thread.sleep(1100);
        BufferedImage still = MidletRunner.screenshot();
        assertFalse(same(moving, still));
        Thread.sleep(200);
        // 200 ms later nothing has moved, so the transition has ended.
        assertTrue(same(still, MidletRunner.screenshot()));
        open(MidletRunner.SOFT1);
    }

    @Test
    public void i_helpShowsEachHeadingAboveItsText() throws Exception {
        // Lets the menu's own slide-in, after the last Back, finish first.
        Thread.sleep(1100);
        open(MidletRunner.SOFT2);
        assertEquals("Help", title());
        String[] headings = {"About:", "Information:", "Disclaimer:"};
        for (int i = 0; i < 3; i++) {
            assertEquals(headings[i], Defaults.styles[i].getText());
            // Each heading lies above its matching text.
            assertTrue(Defaults.styles[i].getY() < Defaults.frames[i].getY());
        }
        open(MidletRunner.SOFT1);
    }

    @Test
    public void z_exitEndsTheMidlet() throws Exception {
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        // Presses Exit directly instead of through key(), then waits until a different MIDlet is
        // current.
        display.keyPressed(MidletRunner.SOFT1);
        display.keyReleased(MidletRunner.SOFT1);
        MidletRunner.await(() -> MIDletBridge.getCurrentMIDlet() != midlet);
    }

    private static boolean same(BufferedImage a, BufferedImage b) {
        // Compares every ARGB pixel; both shots come from the same screen, so their sizes match.
        for (int y = 0; y < a.getHeight(); y++) {
            for (int x = 0; x < a.getWidth(); x++) {
                if (a.getRGB(x, y) != b.getRGB(x, y)) {
                    return false;
                }
            }
        }
        return true;
    }
}
