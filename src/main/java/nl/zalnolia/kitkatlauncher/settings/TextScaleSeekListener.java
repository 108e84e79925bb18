/*
 * Applies the icon size bar's step mapping to text scale. Progress p shows 50+10p percent and sets
 * textScale to (p+5)/10; the preview is refreshed on every change and the value is saved when the
 * drag ends.
 */
package nl.zalnolia.kitkatlauncher.settings;

import android.widget.SeekBar;
import android.widget.TextView;

import nl.zalnolia.kitkatlauncher.AppPrefs;

class TextScaleSeekListener implements SeekBar.OnSeekBarChangeListener {
    final IconSizeFragment fragment;
    private final TextView percentView;

    TextScaleSeekListener(IconSizeFragment fragment, TextView percentView) {
        this.fragment = fragment;
        this.percentView = percentView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress 7 shows 120% and sets textScale to 1.2; progress 0 shows 50% and sets 0.5.
        percentView.setText("" + (50+progress*10) + "%");
        fragment.textScale = (float) ((progress + 5.0) / 10.0);
        fragment.refreshPreview();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Saved only on release, as the float's string form, and the launcher is flagged to
        // restart.
        AppPrefs.setIconTextSize(fragment.getActivity(), ""+fragment.textScale);
        AppPrefs.setRestartLauncher(fragment.getActivity(), true);
    }
}
