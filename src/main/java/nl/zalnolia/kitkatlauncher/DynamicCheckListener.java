/*
 * When the dynamic option becomes checked, hides the screen picker and the warning with GONE,
 * which frees their layout space.
 */
package nl.zalnolia.kitkatlauncher;

import android.view.View;
import android.widget.CompoundButton;

class DynamicCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ScreenCountDialog owner;

    DynamicCheckListener(ScreenCountDialog owner) {
        this.owner = owner;
    }

    /**
     * Uncheck events are ignored; the static button's listener restores the views when that button
     * becomes checked.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            owner.screensPicker.setVisibility(View.GONE);
            owner.getWarningView().setVisibility(View.GONE);
        }
    }

}
