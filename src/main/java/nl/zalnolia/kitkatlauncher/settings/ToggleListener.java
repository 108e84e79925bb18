package nl.zalnolia.kitkatlauncher.settings;

import android.widget.CompoundButton;

import nl.zalnolia.kitkatlauncher.AppPrefs;

class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    final IconSizeFragment fragment;

    ToggleListener(IconSizeFragment iconsizefragment) {
        fragment = iconsizefragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        // Hiding the text disables the text size controls and showing it enables them; then
        // store, persist and flag the change before the fragment refreshes its preview.
        if (flag) {
            fragment.disableTextSizeControls();
        } else {
            fragment.enableTextSizeControls();
        }
        fragment.hideIconText = flag;
        AppPrefs.setHideIconText(fragment.getActivity(), flag);
        AppPrefs.setRestartLauncher(fragment.getActivity(), true);
        fragment.refreshPreview();
    }
}
