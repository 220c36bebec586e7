/*
 * Starts the MIDlet fresh and checks the start-up sequence. After the hand-over, a splash holds
 * for about five seconds and then gives way to the intro. After a pause and resume, a new splash
 * leads to a new intro.
 */
package j2me.cleanaura.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import unnamed.Form;
import unnamed.ImageItem;
import unnamed.Platform;

public class StartTest {

    private static Form current() {
        return Platform.getInstance().getCurrent();
    }

    @Test
    public void adHandsOverToSplashThenIntroAgainOnResume() throws Exception {
        MidletRunner.start("j2me.cleanaura.ui.CleaningAuraMidlet");
        assertTrue(VservManager.startMainApp);
        Form splash = current();
        assertTrue(splash.getPanel().getItem(0) instanceof ImageItem);
        // After 4 s the same splash must still be current.
        Thread.sleep(4000);
        assertSame("the splash stays for 5 s", splash, current());
        MidletRunner.await(() -> current() instanceof IntroScreen);
        Form intro = current();

        // On resume the intro is not kept: a new splash appears first.
        MidletRunner.pauseAndResume();
        Form again = current();
        assertFalse(again instanceof IntroScreen);
        assertNotSame(splash, again);
        Thread.sleep(4000);
        MidletRunner.await(() -> current() instanceof IntroScreen && current() != intro);
    }
}
