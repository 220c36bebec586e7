package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import javax.microedition.midlet.MIDlet;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

import j2me.cleanaura.ui.MidletRunner;

/**
 * Issue 5's jobs of TextInput, run by keys and taps on a form in the emulator.
 */
public class TextInputTest {

    /** A form with a single-line and a three-line field and two commands of its own. */
    public static class Host extends MIDlet {
        static Form form;
        static TextInput one;
        static TextInput multi;

        protected void startApp() {
            Platform.init(this);
            form = new Form();
            one = new TextInput();
            multi = new TextInput();
            multi.setRows(3);
            form.add(one);
            form.add(multi);
            form.addCommand(new Command("Ok"));
            form.addCommand(new Command("Back"));
            form.show();
        }

        protected void pauseApp() {
        }

        protected void destroyApp(boolean unconditional) {
        }
    }

    private static final int FIRE = -5, LEFT = -3, RIGHT = -4, UP = -1, DOWN = -2;
    private static final Object LOCK = Platform.getInstance().lock;
    private static TextInput one, multi;

    @BeforeClass
    public static void start() {
        MidletRunner.start("unnamed.TextInputTest$Host");
        one = Host.one;
        multi = Host.multi;
    }

    /** Leaves edit mode by fire, then empties both fields and focuses the single-line one. */
    @Before
    public void reset() throws Exception {
        TextInput[] fields = {one, multi};
        for (int i = 0; i < 2; i++) {
            TextInput t = fields[i];
            if (t.isEditing()) {
                synchronized (LOCK) {
                    t.requestFocus();
                }
                keys(FIRE);
                until(() -> !t.isEditing() && !t.isComposing());
            }
            synchronized (LOCK) {
                t.setText("");
                t.setMode("Abc");
                t.isT9Enabled(); // resolves the remembered state, which would override the next line
                t.setT9Enabled(false);
                t.setConstraints(0);
                t.setMaxSize(1000);
            }
        }
        synchronized (LOCK) {
            one.requestFocus();
        }
    }

    private static void keys(int... codes) {
        for (int c : codes) {
            MidletRunner.key(c);
        }
    }

    /** Waits for a condition read under the toolkit's lock, so after the event that makes it. */
    private static void until(BooleanSupplier c) throws InterruptedException {
        MidletRunner.await(() -> {
            synchronized (LOCK) {
                return c.getAsBoolean();
            }
        });
    }

    private static void text(TextInput t, String s) throws InterruptedException {
        until(() -> s.equals(t.getText()));
    }

    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    private static void hold(int code) throws InterruptedException {
        display().keyPressed(code);
        Thread.sleep(1000);
        display().keyReleased(code);
    }

    @Test
    public void multiTapModesAndHeldKey() throws Exception {
        keys('2', '2');
        text(one, "B");
        keys('3');
        text(one, "Bd");
        until(() -> !one.isComposing());
        keys('3');
        text(one, "Bdd");
        keys('#');
        until(() -> "ABC".equals(one.getMode()));
        keys('#', '#');
        until(() -> "123".equals(one.getMode()));
        keys('2', '2');
        text(one, "Bdd22");
        keys('#');
        until(() -> "Abc".equals(one.getMode()));
        hold('5');
        text(one, "Bdd225");
    }

    @Test
    public void upperCaseAfterFullStop() throws Exception {
        keys('2', '3', '1', '0', '4');
        text(one, "Ad. G");
    }

    @Test
    public void t9InsertsKeysDirectly() throws Exception {
        synchronized (LOCK) {
            one.setT9Enabled(true);
        }
        keys('2', '2');
        text(one, "22");
        synchronized (LOCK) {
            one.setT9Enabled(false);
        }
        keys('a', 'b');
        text(one, "22ab");
    }

    @Test
    public void symbolPickerInsertsAtCaretOrNothing() throws Exception {
        synchronized (LOCK) {
            one.setText("ab");
            one.setCursor(1);
        }
        Form form = Host.form;
        keys('*');
        until(() -> Platform.getInstance().getCurrent() != form);
        Container grid = (Container) Platform.getInstance().getCurrent().getPanel().getItem(0);
        assertEquals(25, grid.getItemCount());
        keys(DOWN, FIRE);
        text(one, "a@b");
        keys('*');
        until(() -> Platform.getInstance().getCurrent() != form);
        keys(-6);
        until(() -> Platform.getInstance().getCurrent() == form);
        synchronized (LOCK) {
            assertEquals("a@b", one.getText());
        }
    }

    @Test
    public void clearDeletesBeforeCaretAndHeldClearsAll() throws Exception {
        synchronized (LOCK) {
            one.setText("abc");
            one.setCursor(2);
        }
        keys(KeyCodes.CLEAR_KEY);
        text(one, "ac");
        hold(KeyCodes.CLEAR_KEY);
        text(one, "");
    }

    @Test
    public void arrowsAndPointerMoveTheCaret() throws Exception {
        synchronized (LOCK) {
            one.setText("ab");
        }
        keys(FIRE, RIGHT);
        until(() -> one.getCaretIndex() == 0);
        keys(LEFT, LEFT);
        until(() -> one.getCaretIndex() == 1);
        synchronized (LOCK) {
            multi.setText("abc\nde\nfgh");
            multi.requestFocus();
        }
        keys(FIRE, UP);
        until(() -> multi.getCaretIndex() == 6);
        keys(UP, UP);
        until(() -> multi.getCaretIndex() == 9);
        keys(DOWN);
        until(() -> multi.getCaretIndex() == 2);
        int x, y;
        synchronized (LOCK) {
            Font f = multi.getMargins().getFont();
            Container panel = Host.form.getPanel();
            x = panel.getX() + multi.getTextOffsetX() + f.substringWidth("fgh", 0, 1) + f.substringWidth("fgh", 1, 1) / 2;
            y = panel.getY() + multi.getContentY() + 2 * (f.getHeight() + multi.getLineSpacing()) + f.getHeight() / 2;
        }
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        until(() -> multi.getCaretIndex() == 8);
    }

    @Test
    public void constraintsAndMaxSize() throws Exception {
        synchronized (LOCK) {
            one.setT9Enabled(true);
            one.setConstraints(2);
        }
        keys('a', '5', '+');
        text(one, "5");
        synchronized (LOCK) {
            one.setText("");
            one.setConstraints(3);
        }
        keys('a', '+', '-');
        text(one, "+");
        synchronized (LOCK) {
            one.setText("");
            one.setConstraints(5);
        }
        keys('a', '+', '-', '.', '5');
        text(one, "+-.5");
        synchronized (LOCK) {
            one.setText("");
            one.setConstraints(0);
            one.setMaxSize(2);
        }
        keys('1', '2', '3');
        text(one, "12");
    }

    @Test
    public void editModeSwapsSoftButtonsAndCaretBlinks() throws Exception {
        Form form = Host.form;
        assertEquals("Ok", form.getCommandButton(0).getText());
        assertEquals("Back", form.getCommandButton(1).getText());
        keys(FIRE);
        until(() -> "Clear".equals(form.getCommandButton(0).getText())
                && "T9".equals(form.getCommandButton(1).getText()));
        keys(FIRE);
        until(() -> "Ok".equals(form.getCommandButton(0).getText())
                && "Back".equals(form.getCommandButton(1).getText()));
        int x, y;
        synchronized (LOCK) {
            x = form.getPanel().getX() + one.getTextOffsetX();
            y = form.getPanel().getY() + one.getContentY() + one.getMargins().getFont().getHeight() / 2;
        }
        Set seen = new HashSet();
        for (int i = 0; i < 30; i++) {
            BufferedImage shot = MidletRunner.screenshot();
            seen.add(shot.getRGB(x, y));
            Thread.sleep(40);
        }
        assertEquals("caret shown and hidden", 2, seen.size());
    }
}
