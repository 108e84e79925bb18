/*
 * Robolectric tests of the settings activity: each starts it through TestSupport, taps entries by
 * preference key and reads the action bar subtitle to tell which screen is shown. Each main entry
 * must open its own screen, and back must return to the main screen. Up or back on the main screen
 * must finish the activity. TestSupport.installKey puts the key package in place, and each test
 * then starts a new activity before it checks the result.
 */
package nl.zalnolia.kitkatlauncher;

import static nl.zalnolia.kitkatlauncher.TestSupport.click;
import static nl.zalnolia.kitkatlauncher.TestSupport.dialog;
import static nl.zalnolia.kitkatlauncher.TestSupport.idle;
import static nl.zalnolia.kitkatlauncher.TestSupport.installKey;
import static nl.zalnolia.kitkatlauncher.TestSupport.preference;
import static nl.zalnolia.kitkatlauncher.TestSupport.pressButton;
import static nl.zalnolia.kitkatlauncher.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceScreen;
import android.preference.PreferenceFragment;

import nl.zalnolia.kitkatlauncher.settings.AppListFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * Keys of the main screen entries in the order they are listed; the pro key entry is not
     * included because it comes after them and is gone once the key is installed.
     */
    private static final String[] ENTRIES = {"pref_main_general", "pref_main_screens",
            "pref_main_drawer", "pref_main_behavior", "pref_main_backup", "pref_main_about"};
    /**
     * Subtitle expected for each screen, index by index with ENTRIES, so "pref_main_drawer" is
     * expected to show "Drawer".
     */
    private static final String[] SUBTITLES = {"General", "Screens", "Drawer", "Behavior",
            "Backup", "About"};

    /**
     * Throws a NullPointerException if the activity has no action bar or no subtitle.
     */
    private static String subtitle(SettingsActivity activity) {
        return activity.getActionBar().getSubtitle().toString();
    }

    @Test
    public void launcherAndSettingsStartAndTheMainScreenListsItsEntries() {
        // Only checks that the launcher builds its workspace without throwing.
        assertNotNull(start(KLPLauncher.class).x());
        SettingsActivity settings = start(SettingsActivity.class);

        assertEquals("Settings", subtitle(settings));
        PreferenceScreen screen =
                ((PreferenceFragment) TestSupport.shownFragment(settings)).getPreferenceScreen();
        // Six entries plus the pro key entry gives seven preferences when no key is installed.
        assertEquals(ENTRIES.length + 1, screen.getPreferenceCount());
        for (int i = 0; i < ENTRIES.length; i++) {
            assertEquals(ENTRIES[i], screen.getPreference(i).getKey());
        }
        assertEquals("pref_main_prokey", screen.getPreference(ENTRIES.length).getKey());
    }

    @Test
    public void eachEntryOpensItsScreenBackReturnsAndUpOnTheMainScreenLeaves() {
        SettingsActivity settings = start(SettingsActivity.class);
        for (int i = 0; i < ENTRIES.length; i++) {
            click(settings, ENTRIES[i]);
            assertEquals(SUBTITLES[i], subtitle(settings));
            // Back is called directly, and idle then runs the posted fragment pop before the
            // subtitle is read again.
            settings.onBackPressed();
            idle();
            assertEquals("Settings", subtitle(settings));
            // Back from a sub screen must only pop that screen and must not finish the activity.
            assertFalse(settings.isFinishing());
        }

        // Up on the main screen must both finish the activity and start the launcher.
        assertTrue(shadowOf(settings).clickMenuItem(android.R.id.home));
        assertTrue(settings.isFinishing());
        assertEquals(KLPLauncher.class.getName(),
                shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void afterARotationBackOnTheMainScreenStillLeaves() {
        // setup runs create, start and resume, and recreate then repeats them the way a rotation
        // does.
        ActivityController<SettingsActivity> controller =
                Robolectric.buildActivity(SettingsActivity.class).setup();
        controller.recreate();
        idle();
        SettingsActivity settings = controller.get();
        // After recreation exactly one back stack entry is expected, yet back on the main screen
        // must still finish the activity.
        assertEquals(1, settings.getFragmentManager().getBackStackEntryCount());
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aboutShowsTheAppsLabelAndVersion() {
        SettingsActivity settings = start(SettingsActivity.class);
        click(settings, "pref_main_about");

        assertEquals("Home Launcher", preference(settings, "about_app").getTitle());
        assertEquals("Version 1.0", preference(settings, "about_app").getSummary());
    }

    @Test
    public void proKeyEntryOpensTheStoreAndIsGoneOnceTheKeyIsInstalled() {
        SettingsActivity settings = start(SettingsActivity.class);
        click(settings, "pref_main_prokey");
        Intent intent = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The store address must name the key package, which is the same as
        // TestSupport.KEY_PACKAGE.
        assertEquals("market://details?id=nl.zalnolia.kitkatlauncherkey",
                intent.getData().toString());

        installKey();
        // A new activity is started so that the screen it builds is the one made with the key
        // present.
        settings = start(SettingsActivity.class);
        assertNull(preference(settings, "pref_main_prokey"));
    }

    @Test
    public void proEntriesOpenTheProDialogWithoutTheKeyAndWorkWithIt() {
        SettingsActivity settings = start(SettingsActivity.class);
        click(settings, "pref_main_drawer");
        click(settings, "setting_hide_apps");
        // dialog fails the test if no fragment with this tag is found.
        AlertDialog proDialog = dialog(settings, "PRODIALOG");
        assertTrue(proDialog.isShowing());
        pressButton(proDialog, DialogInterface.BUTTON_POSITIVE);
        assertFalse(proDialog.isShowing());
        // Pressing the positive button must remove the dialog fragment as well as hide the dialog.
        assertNull(settings.getFragmentManager().findFragmentByTag("PRODIALOG"));

        installKey();
        settings = start(SettingsActivity.class);
        click(settings, "pref_main_drawer");
        click(settings, "setting_hide_apps");
        // With the key, the same tap opens the app list in place of the dialog.
        assertTrue(TestSupport.shownFragment(settings) instanceof AppListFragment);
    }
}
