package nl.zalnolia.kitkatlauncher.settings;

import android.widget.CompoundButton;

import nl.zalnolia.kitkatlauncher.AppPrefs;

class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    final IconSizeFragment fragment;

    ToggleListener(IconSizeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        // Hiding the text disables the text size controls and showing it enables them; then
        // store, persist and flag the change before the fragment refreshes its preview.
        if (isChecked) {
            fragment.disableTextSizeControls();
        } else {
            fragment.enableTextSizeControls();
        }
        fragment.hideIconText = isChecked;
        AppPrefs.setHideIconText(fragment.getActivity(), isChecked);
        AppPrefs.setRestartLauncher(fragment.getActivity(), true);
        fragment.refreshPreview();
    }
}
