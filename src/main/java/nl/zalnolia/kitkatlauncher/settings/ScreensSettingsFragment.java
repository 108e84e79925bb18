/*
 * Screens settings page: its two entries open a grid size dialog and a screen count dialog, and
 * the summaries under them are rebuilt from AppPrefs. Summaries refresh in onResume and whenever
 * the inherited shared-preference listener reports a relevant key, so stored changes show while
 * the page stays open. Any change reported while resumed also flags a launcher restart.
 */
package nl.zalnolia.kitkatlauncher.settings;

import android.os.Bundle;

import nl.zalnolia.kitkatlauncher.AppPrefs;
import nl.zalnolia.kitkatlauncher.GridSizeDialog;
import nl.zalnolia.kitkatlauncher.R;
import nl.zalnolia.kitkatlauncher.ScreenCountDialog;

public class ScreensSettingsFragment extends BasePreferenceFragment {
    
    private void updateGridSizeSummary()
    {
        // Unsaved values fall back to 5, giving "5x5"; 4 rows and 6 columns give "4x6".
        int rows = AppPrefs.loadGridRows(getActivity(), 5);
        int cols = AppPrefs.loadGridColumns(getActivity(), 5);
        setPreferenceSummary("setting_grid_size_key", rows+"x"+cols);
    }
    
    private void updateScreenCountSummary()
    {
        int screens = AppPrefs.getNumberOfScreens(getActivity());
        // Zero means the count is not fixed and shows as "Dynamic"; 3 shows "3 screens".
        if (screens==0)
            setPreferenceSummary("setting_number_of_screens_key", "Dynamic");
        else
            setPreferenceSummary("setting_number_of_screens_key", screens+" screens");
    }
    
    @Override
    public void onPreferenceSelected(String key)
    {
        if (key.equals("setting_grid_size_key")) {
            GridSizeDialog gridSizeDialog = new GridSizeDialog();
            // The target fragment lets the dialog reach this fragment once shown.
            gridSizeDialog.setTargetFragment(this, 0);
            gridSizeDialog.show(getFragmentManager(), GridSizeDialog.GRID_SIZE_TAG); 
        }
        
        if (key.equals("setting_number_of_screens_key")) {
            ScreenCountDialog screenCountDialog = new ScreenCountDialog();
            screenCountDialog.setTargetFragment(this, 0);
            screenCountDialog.show(getFragmentManager(), "NUMBEROFSCREENSDIALOG");
        }
    }
    
    @Override
    public void onSettingChanged(String key)
    {
        if (key.equals("setting_number_of_screens_key"))
             updateScreenCountSummary();
            
        // Rows and columns are stored under their own keys, not the entry's key, so a change to
        // either refreshes the combined summary.
        if (key.equals("setting_grid_size_columns_key") || key.equals("setting_grid_size_rows_key"))
            updateGridSizeSummary();
        
        // Runs for every reported key, including ones this page does not display.
        applyLaunchSettings();
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_screens);  
    }
        
    @Override
    public void onResume() {
        super.onResume();
        
        setActionBarSubtitle("Screens");
        
        updateGridSizeSummary();
        updateScreenCountSummary();
    }

}
