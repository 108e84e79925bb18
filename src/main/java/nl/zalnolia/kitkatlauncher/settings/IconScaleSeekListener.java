/*
 * Turns the icon size seek bar into a scale in steps of 10 percent starting at 50. Each change
 * updates the label, iconScale and the preview right away, and the value is saved when the drag
 * ends.
 */
package nl.zalnolia.kitkatlauncher.settings;

import android.widget.SeekBar;
import android.widget.TextView;

import nl.zalnolia.kitkatlauncher.AppPrefs;

class IconScaleSeekListener implements SeekBar.OnSeekBarChangeListener {
    final IconSizeFragment fragment;
    private final TextView percentView;

    IconScaleSeekListener(IconSizeFragment fragment, TextView percentView) {
        this.fragment = fragment;
        this.percentView = percentView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 5 shows 100% and sets iconScale to 1.0; progress 0 shows 50% and sets 0.5;
        // progress 10 shows 150% and sets 1.5.
        percentView.setText(""+(50+progress*10)+"%");
        fragment.iconScale = (float) ((progress + 5.0) / 10.0);
        fragment.refreshPreview();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Saved only on release, as the float's string form, and the launcher is flagged to
        // restart.
        AppPrefs.setIconSize(fragment.getActivity(), ""+fragment.iconScale);
        AppPrefs.setRestartLauncher(fragment.getActivity(), true);
    }
}
