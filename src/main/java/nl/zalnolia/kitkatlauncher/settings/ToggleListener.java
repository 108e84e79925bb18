package nl.zalnolia.kitkatlauncher.settings;

import android.widget.CompoundButton;

import nl.zalnolia.kitkatlauncher.LauncherPreferences;

class ToggleListener implements CompoundButton.OnCheckedChangeListener {
    final IconSizeFragment fragment;

    ToggleListener(IconSizeFragment iconsizefragment) {
        fragment = iconsizefragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        // Enable or disable the size options first, then store, persist and flag the change before
        // the fragment refreshes its preferences.
        if (flag) {
            fragment.enableIconSizeOptions();
        } else {
            fragment.disableIconSizeOptions();
        }
        fragment.customIconSizeEnabled = flag;
        LauncherPreferences.setCustomIconSizeEnabled(fragment.getActivity(), flag);
        LauncherPreferences.setSettingsChanged(fragment.getActivity(), true);
        fragment.refreshPreferences();
    }
}
