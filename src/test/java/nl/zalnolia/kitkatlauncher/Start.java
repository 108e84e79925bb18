/*
 * Starts the launcher and the settings activity under Robolectric and prints what they show: the
 * workspace page, whether there is a custom page, the settings title and subtitle, and each main
 * screen entry's title and summary. It asserts nothing, so it fails only if something throws.
 */
package nl.zalnolia.kitkatlauncher;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;

import com.android.launcher3.Workspace;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app in its Android host, Robolectric, and prints what it shows. Not part of the test
 * suite: run it with `mvn -q test -Dtest=Start`.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() {
        KLPLauncher launcher = Robolectric.buildActivity(KLPLauncher.class).setup().get();
        Workspace workspace = launcher.x();
        // The workspace starts on page 0, and adding a custom page moves it to 1.
        System.out.println("Launcher: workspace on page " + workspace.getCurrentPage()
                + (workspace.hasCustomContent() ? ", with" : ", without") + " the custom page");

        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Unlike TestSupport.start, the AsyncTask executor is not replaced here; only work already
        // posted to the main looper is run before reading.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println(settings.getTitle() + " - " + settings.getActionBar().getSubtitle());
        PreferenceScreen screen = ((PreferenceFragment) settings.getFragmentManager()
                .findFragmentById(android.R.id.content)).getPreferenceScreen();
        // Entries whose summary is unset print "null" after the colon.
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            System.out.println("  " + screen.getPreference(i).getTitle() + ": "
                    + screen.getPreference(i).getSummary());
        }
    }
}
