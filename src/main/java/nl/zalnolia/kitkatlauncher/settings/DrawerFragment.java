/*
 * Drawer settings screen. It shows the drawer grid size as rows x columns, opens GridSizeDialog to
 * change it, and opens the hide-apps list. The hide-apps entry depends on
 * SignatureChecker.signatureValid: without it, the preference shows the pro marker and selecting
 * it opens the pro dialog. Every setting change ends with applyLaunchSettings.
 */
package nl.zalnolia.kitkatlauncher.settings;

import android.os.Bundle;
import android.preference.Preference;

import nl.zalnolia.kitkatlauncher.AppPrefs;
import nl.zalnolia.kitkatlauncher.GridSizeDialog;
import nl.zalnolia.kitkatlauncher.R;
import nl.zalnolia.kitkatlauncher.SignatureChecker;

public class DrawerFragment extends BasePreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_drawer);
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarSubtitle("Drawer");
        updateGridSummary();
        updateHideAppsPreference();
    }


    // ================================================================================
    // Implementation
    // ================================================================================

    private void updateGridSummary() {
        // Rows come first, so 4 rows and 6 columns read "4x6". Each loader is passed 5 as its
        // second argument.
        int rows = AppPrefs.loadDrawerRows(getActivity(), 5);
        int columns = AppPrefs.loadDrawerColumns(getActivity(), 5);
        String summary = ""+rows+"x"+columns;
        setPreferenceSummary("setting_grid_size_drawer_key", summary);
    }

    private void updateHideAppsPreference() {
        final Preference hideAppsPref = findPreference("setting_hide_apps");

        // Only the invalid case sets a layout; otherwise the preference keeps whatever its XML
        // declares.
        if (!SignatureChecker.signatureValid) {
            hideAppsPref.setWidgetLayoutResource(R.layout.klp_preference_pro);
        }
    }


    // ================================================================================
    // Listeners
    // ================================================================================

    @Override
    protected void onPreferenceSelected(String key) {

        if (key.equals("setting_grid_size_drawer_key")) {
            final GridSizeDialog d = new GridSizeDialog();
            d.setTargetFragment(this, 0);
            // This fragment is the dialog's target, and the drawer tag is its fragment-manager
            // tag.
            d.show(getFragmentManager(), GridSizeDialog.GRID_SIZE_DRAWER_TAG);
        }

        if (key.equals("setting_hide_apps")) {
            if (SignatureChecker.signatureValid) {
                // Replaces this screen through the settings activity; AppListFragment then loads
                // the apps itself.
                getSettingsActivity().showFragment(new AppListFragment());
            }
            else {
                showProDialog();
            }
        }
    }

    @Override
    public void onSettingChanged(String key) {

        // Only the two grid keys refresh the summary, but every key still reaches
        // applyLaunchSettings below.
        if (key.equals("setting_grid_size_drawer_columns_key") ||
            key.equals("setting_grid_size_drawer_rows_key")) {
            updateGridSummary();
        }

        applyLaunchSettings();
    }
}
