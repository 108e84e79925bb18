/*
 * General settings screen. It opens the icon settings screen and ties the Google Now animation
 * list to its enable switch, with the chosen animation shown as the list's summary. Both are
 * refreshed on resume and whenever the matching key changes, and every change ends with
 * applyLaunchSettings.
 */
package nl.zalnolia.kitkatlauncher.settings;

import android.os.Bundle;
import android.preference.ListPreference;
import android.preference.SwitchPreference;

import nl.zalnolia.kitkatlauncher.AppPrefs;
import nl.zalnolia.kitkatlauncher.R;

/*
    General settings screen
 */
public class GeneralFragment extends BasePreferenceFragment {

    @Override
    protected void onPreferenceSelected(String key) {
        // The base class's handler runs before the icon key is checked here.
        super.onPreferenceSelected(key);

        if (key.equals("setting_icons")) {
            getSettingsActivity().showFragment(new IconSizeFragment());
        }
    }

    @Override
    public void onSettingChanged(String key) {

        if (key.equals("setting_google_now_enable"))
        {
            // Toggling the switch enables or disables the animation list.
            updateAnimEnabled();
        }

        if (key.equals("setting_google_now_anim"))
        {
            updateAnimSummary();
        }

        // Settings have been modified
        applyLaunchSettings();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_general);
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarSubtitle("General");
        updateAnimSummary();
        updateAnimEnabled();
    }

    private void updateAnimSummary() {
        // The summary is the stored value exactly as AppPrefs returns it.
        String animation = AppPrefs.getGoogleNowAnim(getActivity());
        setPreferenceSummary("setting_google_now_anim", animation);
    }

    /**
     * The animation can be chosen only while the enable switch is checked. Runs on resume and on
     * every switch change.
     */
    private void updateAnimEnabled() {
        // These casts need the XML to declare the keys as a ListPreference and a SwitchPreference,
        // or they throw.
        final ListPreference animationPref = (ListPreference) findPreference("setting_google_now_anim");
        final SwitchPreference enablePref = (SwitchPreference) findPreference("setting_google_now_enable");
        final boolean enabled = enablePref.isChecked();

        if (!enabled) {
            animationPref.setEnabled(false);
        }
        else {
            animationPref.setEnabled(true);
        }
    }
}
