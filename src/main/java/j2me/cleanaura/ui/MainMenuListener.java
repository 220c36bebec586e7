/*
 * Handles the main menu's commands: Exit ends the MIDlet, and Help opens TherapyPage section 8,
 * the index of "Help" in Defaults.titles, with the main screen passed as its last argument.
 */
package j2me.cleanaura.ui;

import unnamed.ActionEvent;
import unnamed.ActionListener;

final class MainMenuListener implements ActionListener {

    private final MenuListener parent;

    MainMenuListener(MenuListener listener) {
        parent = listener;
    }

    public final void actionPerformed(ActionEvent event) {

        // Commands are matched by reference against the ones made in constructorMainApp.
        if (event.getCommand() == (CleaningAuraMidlet.getExitCommand(IntroTask.getMidlet(MenuListener.getOuter(parent))))) {
            IntroTask.getMidlet(MenuListener.getOuter(parent)).notifyDestroyed();
        } else if (event.getCommand() == CleaningAuraMidlet.getHelpCommand(IntroTask.getMidlet(MenuListener.getOuter(parent)))) {
            new TherapyPage(8, 0, 0, CleaningAuraMidlet.getMainScreen(IntroTask.getMidlet(MenuListener.getOuter(parent))));
        }
    }
}
