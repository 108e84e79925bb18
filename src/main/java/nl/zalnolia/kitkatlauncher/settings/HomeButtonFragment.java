/*
 * Behavior settings screen that shows the stored home button action as readable text in its
 * preference summary. The summary is refreshed on resume and whenever its key changes. Unlike the
 * other settings screens shown, this one does not call applyLaunchSettings when a setting changes.
 */
package nl.zalnolia.kitkatlauncher.settings;

import android.os.Bundle;

import nl.zalnolia.kitkatlauncher.AppPrefs;
import nl.zalnolia.kitkatlauncher.R;
import nl.zalnolia.kitkatlauncher.model.HomeButtonAction;

public class HomeButtonFragment extends BasePreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_behavior);
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarSubtitle("Behavior");
        updateActionSummary();
    }


    // ================================================================================
    // Implementation
    // ================================================================================

    private void updateActionSummary() {
        // Starts empty, so a value matching no case gives a blank summary.
        String summary = "";
        HomeButtonAction action = AppPrefs.getHomeButtonAction(getActivity());

        // A null action from AppPrefs would throw here when the switch reads its ordinal.
        switch (action) {
            case DO_NOTHING:
                summary = "Do nothing";
                break;
            case GO_TO_FAR_LEFT_SCREEN:
                summary = "Move to far-left screen";
                break;
            case GO_TO_CENTER_SCREEN:
                summary = "Move to center screen";
                break;
            case GO_TO_FAR_RIGHT_SCREEN:
                summary = "Move to far-right screen";
                break;
            default:
                break;
        }

        setPreferenceSummary("setting_homebutton_action_key", summary);
    }


    // ================================================================================
    // Listeners
    // ================================================================================

    @Override
    public void onSettingChanged(String key) {

        // Other keys are ignored.
        if (key.equals("setting_homebutton_action_key")) {
            updateActionSummary();
        }
    }
}
