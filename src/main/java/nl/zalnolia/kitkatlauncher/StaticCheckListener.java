/*
 * When the static option becomes checked, shows the picker and makes the warning INVISIBLE, which
 * keeps its layout space.
 */
package nl.zalnolia.kitkatlauncher;

import android.view.View;
import android.widget.CompoundButton;

class StaticCheckListener implements CompoundButton.OnCheckedChangeListener {

    final ScreenCountDialog owner;

    StaticCheckListener(ScreenCountDialog owner) {
        this.owner = owner;
    }

    /**
     * Uncheck events do nothing. The warning shows again only when onPickerChanged sees a value
     * below the original count.
     */
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            owner.screensPicker.setVisibility(View.VISIBLE);
            owner.getWarningView().setVisibility(View.INVISIBLE);
        }
    }

}
