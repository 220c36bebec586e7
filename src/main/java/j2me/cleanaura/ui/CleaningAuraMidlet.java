/*
 * Runs the MIDlet lifecycle in two phases gated by VservManager.startMainApp. Until that flag is
 * set, the first startApp fills a string config table and hands it to VservManager, and later
 * calls return at once. Once the flag is set, startApp shows a splash image and schedules an
 * IntroTask on the timer. constructorMainApp must run before startMainApp, since startTimer needs
 * the timer and startDelay it creates, and the menu screens read menuItems, the commands and
 * aboutText. Package-level static accessors expose the private fields to the screen and listener
 * classes.
 */
package j2me.cleanaura.ui;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.midlet.MIDlet;

import unnamed.Command;
import unnamed.Container;
import unnamed.Defaults;
import unnamed.Form;
import unnamed.Image;
import unnamed.ImageItem;
import unnamed.Platform;

public class CleaningAuraMidlet extends MIDlet {

    private ImageItem splashItem;

    private TimerTask startTask;

    private Timer timer;

    private int startDelay;

    private Command exitCommand;

    private Command helpCommand;

    private Form mainScreen;

    /**
     * Eight slots that MenuListener fills and MenuItemListener searches to turn a pressed item
     * into its section index.
     */
    private ImageItem[] menuItems;

    private Container contentPanel;

    Image copyrightImage;

    private String aboutText;

    static Hashtable configHashTable;

    /**
     * Static, so once set it stops later startApp calls, such as after a pause, from building the
     * ad setup again.
     */
    static boolean isStartInstanceRunning = false;

    protected void pauseApp() {

        if (VservManager.startMainApp) {
            pauseMainApp();
        }
    }

    protected void startApp() {

        if (VservManager.startMainApp) {
            //Start your main aplication over here;
            startMainApp();
            return;
        }

        //Call the highest level start instace only once and then resume it;
        if (isStartInstanceRunning) {
            return;
        }
        isStartInstanceRunning = true;

        configHashTable = new Hashtable();
        configHashTable.put("staticAdOnlyOnFailure", "false");
        configHashTable.put("staticAdTemplate", "staticAd_start.txt");
        configHashTable.put("zoneId", "YOUR_ZONE_ID");
        configHashTable.put("viewMandatory", "false");
        configHashTable.put("staticAdPosition", "0");
        configHashTable.put("showAt", "start");
        configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
        configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
        configHashTable.put("timeout", "30");
        configHashTable.put("showAds", "true");

        //Initialize VservManager and show the start ad;
        new VservManager(this, configHashTable).showAtStart();

    }

    protected void destroyApp(boolean unconditional) {
        notifyDestroyed();
    }

    //Constructor for startup method;
    public void constructorMainApp() {

        startDelay = 5;
        // 5 * 1000 gives 5000, the delay in milliseconds that java.util.Timer.schedule waits
        // before running IntroTask.
        startDelay *= 1000;
        // There are nine titles but only eight grid items; "Help", at index 8, is reached through
        // helpCommand instead.
        menuItems = new ImageItem[8];

        timer = new Timer();// Timer Task to decide the splash intermediate   time delay etc

        exitCommand = new Command("Exit");

        helpCommand = new Command("Help");

        aboutText = "When the body gets dirty we take a bath, when the clothes get dirty we wash them but how do we wash the dirt of our soul?\nThis application gives tips on cleaning your aura and purifying the Ethers and removing the negative energy.";
    }

    protected void pauseMainApp() {
    }

    protected void startMainApp() {

        Platform.init(this);

        Defaults.titles = new String[] { "Daily Tips", "Prayers", "Sound Vibrations", "Holy Basil", "Salt", "Crystals", "Therapies", "Charity", "Help" };

        final Form screen = new Form();
        // Cleared first so a failed load leaves null rather than an earlier image.
        Defaults.loadedImage = null;
        try {
            Defaults.loadedImage = Image.load("/Nokia_360_640/splash.png");
        } catch (IOException e) {
            e.printStackTrace();
        }
        splashItem = new ImageItem(Defaults.loadedImage);

        screen.add(splashItem);

        screen.show();
        //Intro timer
        startTimer();//Start Timer to wait for time delay
    }

    public void startTimer() {
        // A new task is made on each call because java.util.Timer rejects a TimerTask that was
        // already scheduled, so each startMainApp call shows the splash and schedules another
        // intro.
        startTask = new IntroTask(this);

        timer.schedule(startTask, startDelay);
    }

    static String getAboutText(CleaningAuraMidlet midlet) {
        return midlet.aboutText;
    }

    static Form setMainScreen(CleaningAuraMidlet midlet, Form form) {
        midlet.mainScreen = form;
        return form;
    }

    static Form getMainScreen(CleaningAuraMidlet midlet) {
        return midlet.mainScreen;
    }

    static Container setContentPanel(CleaningAuraMidlet midlet, Container panel) {
        midlet.contentPanel = panel;
        return panel;
    }

    static Container getContentPanel(CleaningAuraMidlet midlet) {
        return midlet.contentPanel;
    }

    static ImageItem[] getMenuItems(CleaningAuraMidlet midlet) {
        return midlet.menuItems;
    }

    static Command getExitCommand(CleaningAuraMidlet midlet) {
        return midlet.exitCommand;
    }

    static Command getHelpCommand(CleaningAuraMidlet midlet) {
        return midlet.helpCommand;
    }

}
