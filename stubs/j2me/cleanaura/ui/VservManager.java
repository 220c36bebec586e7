package j2me.cleanaura.ui;

import java.util.Hashtable;

import javax.microedition.midlet.MIDlet;

/**
 * Stand-in for the ad service, whose SDK cannot be had: it shows no ad and hands over to the
 * MIDlet's main app at once.
 */
public class VservManager {

    /**
     * Set once the ad flow has handed over; the MIDlet then sends its lifecycle calls to the main
     * app methods.
     */
    public static boolean startMainApp = false;

    /** The MIDlet to hand over to. */
    private MIDlet midlet;

    /**
     * Keeps the MIDlet to hand over to; the ad configuration is not read.
     */
    public VservManager(MIDlet midlet, Hashtable config) {
        this.midlet = midlet;
    }

    /**
     * Shows no start ad: sets startMainApp and calls the MIDlet's constructorMainApp() and
     * startMainApp().
     */
    public void showAtStart() {
        startMainApp = true;
        CleaningAuraMidlet app = (CleaningAuraMidlet) midlet;
        app.constructorMainApp();
        app.startMainApp();
    }
}
