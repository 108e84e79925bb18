/*
 * Top-level settings menu: each keyed entry from settings_main opens its sub-screen through the
 * host SettingsActivity, and the pro key entry opens the store page for the key app. The keys are
 * checked in separate if statements, so a key that matches none of them does nothing.
 */
package nl.zalnolia.kitkatlauncher.settings;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.preference.Preference;

import nl.zalnolia.kitkatlauncher.R;
import nl.zalnolia.kitkatlauncher.SignatureChecker;

public class MainSettingsFragment extends BasePreferenceFragment {
    
   @Override
    public void onPreferenceSelected(String key) {
        if (key.equals("pref_main_general")) {
            getSettingsActivity().showFragment(new GeneralFragment());
        }
        
        if (key.equals("pref_main_screens")) {
            getSettingsActivity().showFragment(new ScreensSettingsFragment());
        }
        
        if (key.equals("pref_main_drawer")) {
            getSettingsActivity().showFragment(new DrawerFragment());
        }
        
        if (key.equals("pref_main_behavior")) {
            getSettingsActivity().showFragment(new HomeButtonFragment());
        }
        
        if (key.equals("pref_main_backup")) {
            getSettingsActivity().showFragment(new BackupSettingsFragment());
        }
        
        if (key.equals("pref_main_about")) {
            getSettingsActivity().showFragment(new AboutFragment());
        }
         
        if (key.equals("pref_main_prokey")) {
            Intent marketIntent = new Intent(Intent.ACTION_VIEW);
            // The market: scheme is resolved by an installed store app; startActivity throws
            // ActivityNotFoundException if no app handles it.
            marketIntent.setData(Uri.parse("market://details?id=nl.zalnolia.kitkatlauncherkey"));
            startActivity(marketIntent);
        }
        
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_main);
        
        // hide the pro key entry when the signature check passed
        if (SignatureChecker.signatureValid) {  
            // The entry is looked up by the same key that onPreferenceSelected matches for the
            // store link.
            Preference preference = findPreference("pref_main_prokey");
            getPreferenceScreen().removePreference(preference);    
        }
                
    }
        
    @Override
    public void onResume() {
        super.onResume();
        // Runs after the base onResume, so this fixed subtitle replaces whatever the subtitle
        // field held.
        setActionBarSubtitle("Settings");
    }

}
