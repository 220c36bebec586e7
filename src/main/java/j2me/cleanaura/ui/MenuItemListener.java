/*
 * Opens the TherapyPage for a pressed main-menu grid item, using the item's position in menuItems,
 * 0 to 7, as the section and passing the main screen along.
 */
package j2me.cleanaura.ui;

import unnamed.ActionEvent;
import unnamed.ActionListener;

final class MenuItemListener implements ActionListener {

    private final MenuListener parent;

    MenuItemListener(MenuListener listener) {
        parent = listener;
    }

    public final void actionPerformed(ActionEvent event) {
        for (int i = 0; i < CleaningAuraMidlet.getMenuItems(IntroTask.getMidlet(MenuListener.getOuter(parent))).length; i++) {
            // The loop does not break, so all eight slots are checked on each press.
            if (event.getSource().equals(CleaningAuraMidlet.getMenuItems(IntroTask.getMidlet(MenuListener.getOuter(parent)))[i])) {

                new TherapyPage(i, 0, 0, CleaningAuraMidlet.getMainScreen(IntroTask.getMidlet(MenuListener.getOuter(parent))));
            }
        }
    }
}
