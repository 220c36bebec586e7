/*
 * Finds which Defaults.cursors item raised the event, stores its 1-based position as the owner's
 * subIndex and builds a new TherapyPage from it.
 */
package j2me.cleanaura.ui;

import unnamed.ActionEvent;
import unnamed.ActionListener;
import unnamed.Defaults;

final class ItemMenuListener implements ActionListener {

    private final TherapyPage owner;

    ItemMenuListener(final TherapyPage page) {
        owner = page;
    }

    public final void actionPerformed(ActionEvent event) {
        for (int i = 0; i < Defaults.cursors.length; i++) {
            if (event.getSource().equals(Defaults.cursors[i])) {

                owner.subIndex = i + 1;
                // The section and navigator carry over from the owner.
                new TherapyPage(owner.section, owner.subIndex, 0, owner.navigator);
            }
        }
    }
}
