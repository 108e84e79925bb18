/*
 * Shared plumbing for the launcher's settings screens: subclasses override onPreferenceSelected
 * and onSettingChanged, which this class calls from preference clicks and shared-preference
 * changes. The change listener is registered in onResume and removed in onPause, so change
 * callbacks only arrive while the fragment is resumed. Helpers set entry summaries and the action
 * bar subtitle, flag a launcher restart and show the pro dialog.
 */
package nl.zalnolia.kitkatlauncher.settings;

import android.app.ActionBar;
import android.content.SharedPreferences;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import nl.zalnolia.kitkatlauncher.AppPrefs;
import nl.zalnolia.kitkatlauncher.ProDialog;
import nl.zalnolia.kitkatlauncher.SettingsActivity;

public class BasePreferenceFragment extends PreferenceFragment implements SharedPreferences.OnSharedPreferenceChangeListener {
    
    /**
     * Subtitle handed to the action bar each time the base onResume runs.
     */
    protected String subtitle;
    
    protected void onPreferenceSelected(String key)
    {
        
    }
    
    protected void setPreferenceSummary(String key, String summary) {
        Preference pref = findPreference(key);
        pref.setSummary(summary);
    }
    
    protected SettingsActivity getSettingsActivity()
    {
        // Stays null when the fragment is not attached; otherwise the host is cast, so it must be
        // a SettingsActivity.
        SettingsActivity activity = null;

        if (getActivity() != null)
            activity = (SettingsActivity) getActivity();

        return activity;
    }
    
    protected void onSettingChanged(String key)
    {
        
    }
    
    protected void applyLaunchSettings()
    {
        // Flags that the launcher must restart before changed settings take effect.
        AppPrefs.setRestartLauncher(getActivity(), true);
    }
    
    protected void setActionBarSubtitle(String subtitle)
    {
        ActionBar bar = getSettingsActivity().getActionBar();
        
        if (subtitle==null)
            bar.setSubtitle("");
        
        bar.setSubtitle(subtitle);
    }
    
    protected void showProDialog()
    {
        ProDialog proDialog = new ProDialog();
        proDialog.setTargetFragment(this, 0);
        proDialog.show(getFragmentManager(), "PRODIALOG");
    }

    @Override
    public void onPause() {
        super.onPause();
        
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this); 
    }

    @Override
    public boolean onPreferenceTreeClick(PreferenceScreen preferenceScreen, Preference preference) {
        // The subclass hook runs first; the default handling still follows, which opens nested
        // preference screens.
        onPreferenceSelected(preference.getKey());
        return super.onPreferenceTreeClick(preferenceScreen, preference);
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarSubtitle(subtitle);
        
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this); 
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        onSettingChanged(key);
    }
    

}
