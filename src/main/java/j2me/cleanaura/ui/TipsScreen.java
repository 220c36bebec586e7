/*
 * Form whose onShown hook runs layout again after the default handling.
 */
package j2me.cleanaura.ui;

import unnamed.Form;

final class TipsScreen extends Form {

    TipsScreen(final TherapyPage page) {
    }

    protected final void onShown() {
        super.onShown();
        relayout();
    }
}
