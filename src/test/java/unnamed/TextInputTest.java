package unnamed;

import static org.junit.Assert.assertEquals;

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

    /** Shows a form with a single-line and a three-line field and two commands of its own. */
    public static class Host extends MIDlet {

        /** Builds and shows the form. */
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

        /** Nothing to do. */
        protected void pauseApp() {
        }

        /** Nothing to do. */
        protected void destroyApp(boolean u) {
        }
    }

    /** Key codes of the emulator's arrows and fire. */
    private static final int FIRE = -5, LEFT = -3, RIGHT = -4, UP = -1, DOWN = -2;
    /** The toolkit's lock, held while its thread handles an event. */
    private static Object lock;
    private static Form form;
    private static TextInput one, multi;

    /** Starts the host once for the class. */
    @BeforeClass
    public static void start() {
        MidletRunner.start("unnamed.TextInputTest$Host");
        lock = Platform.get().lock;
    }

    /** Leaves edit mode by fire, then empties both fields and focuses the single-line one. */
    @Before
    public void reset() throws Exception {
        for (TextInput t : new TextInput[] {one, multi}) {
            if (t.isEditing()) {
                synchronized (lock) {
                    t.requestFocus();
                }
                keys(FIRE);
                until(() -> !t.isEditing() && !t.isComposing());
            }
            synchronized (lock) {
                t.setText("");
                t.setMode("Abc");
                t.isT9Enabled(); // resolves the remembered state, which would override the next line
                t.setT9Enabled(false);
                t.setConstraints(0);
                t.setMaxSize(1000);
            }
        }
        synchronized (lock) {
            one.requestFocus();
        }
    }

    /** Presses and releases keys. */
    private static void keys(int... codes) {
        for (int c : codes) {
            MidletRunner.key(c);
        }
    }

    /** Waits for a condition read under the toolkit's lock, so after the event that makes it. */
    private static void until(BooleanSupplier c) throws InterruptedException {
        MidletRunner.await(() -> {
            synchronized (lock) {
                return c.getAsBoolean();
            }
        });
    }

    /** Waits for a field's text. */
    private static void text(TextInput t, String s) throws InterruptedException {
        until(() -> s.equals(t.getText()));
    }

    /** The emulator's display, which takes raw key and pointer events. */
    private static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess().getDisplayAccess();
    }

    /** The labels of the left and right soft buttons. */
    private static String buttons() {
        return form.getCommandButton(0).getText() + " " + form.getCommandButton(1).getText();
    }

    /** Holds a key down for a second. */
    private static void hold(int code) throws InterruptedException {
        display().keyPressed(code);
        Thread.sleep(1000);
        display().keyReleased(code);
    }

    /** Job 1: multi-tap, committed by the next key or a pause; # cycles the modes; a held key. */
    @Test
    public void multiTapModesAndHeldKey() throws Exception {
        keys('2', '2');
        text(one, "B");
        keys('3');
        text(one, "Bd");
        until(() -> !one.isComposing());
        keys('3');
        text(one, "Bdd");
        keys('#', '2', '#', '2', '#', '2', '2', '#'); // ABC, abc, 123, Abc
        until(() -> "BddAa22".equals(one.getText()) && "Abc".equals(one.getMode()));
        hold('5');
        text(one, "BddAa225");
    }

    /** Job 2: in Abc, upper case at the start and after ". ", lower case elsewhere. */
    @Test
    public void upperCaseAfterFullStop() throws Exception {
        keys('2', '3', '1', '0', '4');
        text(one, "Ad. G");
    }

    /** Job 3: with T9 on, or after a letter key of a full keyboard, keys insert their characters. */
    @Test
    public void t9InsertsKeysDirectly() throws Exception {
        synchronized (lock) {
            one.setT9Enabled(true);
        }
        keys('2', '2');
        text(one, "22");
        synchronized (lock) {
            one.setT9Enabled(false);
        }
        keys('a', 'b');
        text(one, "22ab");
    }

    /** Job 4: * opens a 5x5 picker; "@" goes in at the caret; Cancel inserts nothing. */
    @Test
    public void symbolPickerInsertsAtCaretOrNothing() throws Exception {
        synchronized (lock) {
            one.setText("ab");
            one.setCursor(1);
        }
        keys('*');
        until(() -> Platform.get().getCurrent() != form);
        assertEquals(25, ((Container) Platform.get().getCurrent().getPanel().getItem(0)).getItemCount());
        keys(DOWN, FIRE);
        text(one, "a@b");
        keys('*');
        until(() -> Platform.get().getCurrent() != form);
        keys(-6);
        until(() -> Platform.get().getCurrent() == form);
        text(one, "a@b"); // read under the lock, after any insertion
    }

    /** Job 5: clear deletes the character before the caret; held, it empties the field. */
    @Test
    public void clearDeletesBeforeCaretAndHeldClearsAll() throws Exception {
        synchronized (lock) {
            one.setText("abc");
            one.setCursor(2);
        }
        keys(KeyCodes.CLEAR_KEY);
        text(one, "ac");
        hold(KeyCodes.CLEAR_KEY);
        text(one, "");
    }

    /** Job 6: left/right wrap on a line; up/down move over lines; a tap on "g" puts the caret there. */
    @Test
    public void arrowsAndPointerMoveTheCaret() throws Exception {
        synchronized (lock) {
            one.setText("ab");
        }
        keys(FIRE, LEFT);
        until(() -> one.getCaretIndex() == 2);
        keys(RIGHT, RIGHT);
        until(() -> one.getCaretIndex() == 1);
        synchronized (lock) {
            multi.setText("abc\nde\nfgh");
            multi.setCursor(10);
            multi.requestFocus();
        }
        keys(FIRE, UP);
        until(() -> multi.getCaretIndex() == 6);
        keys(UP, UP, DOWN);
        until(() -> multi.getCaretIndex() == 2);
        int x, y;
        synchronized (lock) {
            Font f = multi.getMargins().getFont();
            Item p = form.getPanel();
            x = p.getX() + multi.getTextOffsetX() + f.stringWidth("f") + f.stringWidth("g") / 2;
            y = p.getY() + multi.getContentY() + 2 * (f.getHeight() + multi.getLineSpacing()) + f.getHeight() / 2;
        }
        display().pointerPressed(x, y);
        display().pointerReleased(x, y);
        until(() -> multi.getCaretIndex() == 8);
    }

    /** Job 7: numeric, phone, decimal refuse a letter and take their characters; maximum size. */
    @Test
    public void constraintsAndMaxSize() throws Exception {
        int[][] typed = {{'a', '5'}, {'a', '+'}, {'a', '+', '-', '.'}};
        String[] kept = {"5", "+", "+-."};
        for (int i = 0; i < 3; i++) {
            synchronized (lock) {
                one.setText("");
                one.setT9Enabled(true);
                one.setConstraints(new int[] {2, 3, 5}[i]);
            }
            keys(typed[i]);
            text(one, kept[i]);
        }
        synchronized (lock) {
            one.setText("");
            one.setConstraints(0);
            one.setMaxSize(2);
        }
        keys('1', '2', '3', LEFT); // a key after the refused one
        until(() -> "12".equals(one.getText()) && one.getCaretIndex() == 1);
    }

    /** Job 8: editing puts Clear and T9 on the soft buttons, which delete and switch typing; leaving gives Ok and Back back; blink. */
    @Test
    public void editModeSwapsSoftButtonsAndCaretBlinks() throws Exception {
        assertEquals("Ok Back", buttons());
        keys(FIRE);
        until(() -> "Clear T9".equals(buttons()));
        keys(FIRE);
        until(() -> "Ok Back".equals(buttons()));
        int x, y;
        synchronized (lock) {
            x = form.getPanel().getX() + one.getTextOffsetX();
            y = form.getPanel().getY() + one.getContentY() + one.getMargins().getFont().getHeight() / 2;
        }
        Set seen = new HashSet();
        for (int i = 0; i < 30; i++) {
            seen.add(Integer.valueOf(MidletRunner.screenshot().getRGB(x, y)));
            Thread.sleep(40);
        }
        assertEquals("caret shown and hidden", 2, seen.size());
        synchronized (lock) {
            one.setText("ab");
            one.setCursor(2);
        }
        keys(FIRE, -6); // Clear
        text(one, "a");
        keys(-7, '2', '2'); // T9, then keys go in directly
        text(one, "a22");
    }
}
