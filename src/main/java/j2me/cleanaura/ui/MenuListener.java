/*
 * Builds and shows the main menu when the intro's continue button is pressed: a fresh form with
 * the background, a "Menu" title bar, a 4x2 grid of eight titled image items, and the Exit and
 * Help commands. The form and its grid panel are stored on the midlet, where MenuItemListener and
 * MainMenuListener find them through getOuter and IntroTask.getMidlet. Each press builds a new
 * form and new items, replacing the stored ones. It reads Defaults.titleBarImage from
 * IntroTask.run and Defaults.titles from startMainApp.
 */
package j2me.cleanaura.ui;

import java.io.IOException;

import unnamed.ActionEvent;
import unnamed.ActionListener;
import unnamed.Border;
import unnamed.Container;
import unnamed.Defaults;
import unnamed.Form;
import unnamed.GridLayout;
import unnamed.Image;
import unnamed.ImageItem;
import unnamed.Style;
import unnamed.Transitions;

final class MenuListener implements ActionListener {

    private final IntroTask outer;

    MenuListener(IntroTask task) {
        outer = task;
    }

    public final void actionPerformed(ActionEvent event) {

        // Stored first because every later step fetches the form back from the midlet rather than
        // keeping a local reference.
        CleaningAuraMidlet.setMainScreen(IntroTask.getMidlet(outer), new Form());

        Container panel = CleaningAuraMidlet.getMainScreen(IntroTask.getMidlet(outer)).getContainer();

        Defaults.loadedImage = null;

        try {
            Defaults.loadedImage = Image.load("/Nokia_360_640/bg.png");
        } catch (IOException e) {
            e.printStackTrace();
        }

        CleaningAuraMidlet.getMainScreen(IntroTask.getMidlet(outer)).getMargins().setBackgroundImage(Defaults.loadedImage);
        CleaningAuraMidlet.getMainScreen(IntroTask.getMidlet(outer)).getMargins().setOpacity((byte) 5);
        CleaningAuraMidlet.getMainScreen(IntroTask.getMidlet(outer)).getMargins().setAnchor(4);

        Style label = new Style();
        label.getMargins().setAnchor(-91);
        // Set by IntroTask.run; if that run failed before loading it, this is null.
        label.getMargins().setBackgroundImage(Defaults.titleBarImage);
        label.setText("Menu");
        label.getMargins().setBackground(Defaults.white);
        label.setAlignment(0);
        label.getMargins().setAnchor(4);

        panel.add("Center", label);

        panel.setStretchable(true);

        // 4 x 2 gives exactly 8 cells, one for each entry of the eight-slot menuItems array.
        GridLayout layout = new GridLayout(4, 2);

        CleaningAuraMidlet.setContentPanel(IntroTask.getMidlet(outer), CleaningAuraMidlet.getMainScreen(IntroTask.getMidlet(outer)).getPanel());

        CleaningAuraMidlet.getContentPanel(IntroTask.getMidlet(outer)).setLayout(layout);

        CleaningAuraMidlet.getContentPanel(IntroTask.getMidlet(outer)).getMargins().setPadding(0);

        CleaningAuraMidlet.getContentPanel(IntroTask.getMidlet(outer)).getMargins().setBorder(Border.none(), false);

        CleaningAuraMidlet.getContentPanel(IntroTask.getMidlet(outer)).getMargins().setAnchor(4);

        for (int i = 0; i < CleaningAuraMidlet.getMenuItems(IntroTask.getMidlet(outer)).length; i++) {
            Image menuImage = null;

            try {
                // Item i loads image i + 1, so i = 0 reads /Nokia_360_640/1.png and i = 7 reads
                // 8.png; a failed load leaves menuImage null and the item is still made.
                menuImage = Image.load("/Nokia_360_640/" + (i + 1) + ".png");
            } catch (IOException e) {
                e.printStackTrace();
            }
            CleaningAuraMidlet.getMenuItems(IntroTask.getMidlet(outer))[i] = new ImageItem(menuImage);

            CleaningAuraMidlet.getMenuItems(IntroTask.getMidlet(outer))[i].getMargins().setPadding(0);

            CleaningAuraMidlet.getMenuItems(IntroTask.getMidlet(outer))[i].getMargins().setBorder(Border.none(), false);

            CleaningAuraMidlet.getMenuItems(IntroTask.getMidlet(outer))[i].getMargins().setBackground(Defaults.white);

            CleaningAuraMidlet.getMenuItems(IntroTask.getMidlet(outer))[i].getMargins().setFont(Defaults.boldFont);

            CleaningAuraMidlet.getMenuItems(IntroTask.getMidlet(outer))[i].setFocusable(true);

            // Indexes 0 to 7 take "Daily Tips" through "Charity"; "Help", at index 8, gets no grid
            // item.
            CleaningAuraMidlet.getMenuItems(IntroTask.getMidlet(outer))[i].setText(Defaults.titles[i]);

            CleaningAuraMidlet.getMenuItems(IntroTask.getMidlet(outer))[i].setAlignment(2);

            CleaningAuraMidlet.getContentPanel(IntroTask.getMidlet(outer)).add(CleaningAuraMidlet.getMenuItems(IntroTask.getMidlet(outer))[i]);

            // The listener finds i again by matching the event source against menuItems.
            CleaningAuraMidlet.getMenuItems(IntroTask.getMidlet(outer))[i].addListener(new MenuItemListener(this));
        }

        CleaningAuraMidlet.getMainScreen(IntroTask.getMidlet(outer)).addCommand(CleaningAuraMidlet.getExitCommand(IntroTask.getMidlet(outer)));

        CleaningAuraMidlet.getMainScreen(IntroTask.getMidlet(outer)).addCommand(CleaningAuraMidlet.getHelpCommand(IntroTask.getMidlet(outer)));

        // Assumes the form's third item is a Container whose first two items are ImageItems;
        // otherwise these casts throw ClassCastException.
        Defaults.defaultContainer = (Container) CleaningAuraMidlet.getMainScreen(IntroTask.getMidlet(outer)).getItem(2);

        Defaults.defaultContainer.getMargins().setPadding(0);

        ImageItem menuCursor = (ImageItem) Defaults.defaultContainer.getItem(0);

        menuCursor.getMargins().setBackground(Defaults.white);

        menuCursor = (ImageItem) Defaults.defaultContainer.getItem(1);

        menuCursor.getMargins().setBackground(Defaults.white);

        // MainMenuListener handles Exit and Help by comparing against the midlet's two Command
        // objects.
        CleaningAuraMidlet.getMainScreen(IntroTask.getMidlet(outer)).setCommandListener(new MainMenuListener(this));

        CleaningAuraMidlet.getMainScreen(IntroTask.getMidlet(outer)).setTransition(Transitions.create(1000));

        CleaningAuraMidlet.getMainScreen(IntroTask.getMidlet(outer)).show();
    }

    static IntroTask getOuter(MenuListener listener) {
        return listener.outer;
    }
}
