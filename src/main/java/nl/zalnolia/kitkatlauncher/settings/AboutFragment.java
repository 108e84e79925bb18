/*
 * Shows the About settings screen from the settings_about resource and sets the subtitle to
 * "About" each time it resumes.
 */
package nl.zalnolia.kitkatlauncher.settings;

import android.content.pm.PackageManager;
import android.os.Bundle;

import nl.zalnolia.kitkatlauncher.R;

public class AboutFragment extends BasePreferenceFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_about);

        // The installed package's versionName becomes the summary of "about_app", e.g. "Version
        // 2.1" for versionName "2.1"; if the package lookup fails, the summary is left as the
        // resource set it.
        try {
            String version = getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), 0).versionName;
            setPreferenceSummary("about_app", "Version " + version);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarSubtitle("About");
    }
}
