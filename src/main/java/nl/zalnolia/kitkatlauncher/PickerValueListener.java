/*
 * Forwards each NumberPicker value change to ScreenCountDialog.onPickerChanged, which recomputes
 * the text and visibility of the screen-removal warning.
 */
package nl.zalnolia.kitkatlauncher;

import android.widget.NumberPicker;

class PickerValueListener implements NumberPicker.OnValueChangeListener {

    final ScreenCountDialog owner;

    PickerValueListener(ScreenCountDialog owner) {
        this.owner = owner;
    }

    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        owner.onPickerChanged(picker, oldVal, newVal);
    }
}
