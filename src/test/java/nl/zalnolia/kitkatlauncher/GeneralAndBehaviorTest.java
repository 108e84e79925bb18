/*
 * Robolectric tests for the General and Behavior settings screens. Switches and list choices are
 * clicked or set, then the stored values are read back through AppPrefs, along with each
 * preference's enabled state, summary, and the restart flag that marks the launcher for reload.
 */
package nl.zalnolia.kitkatlauncher;

import static nl.zalnolia.kitkatlauncher.TestSupport.click;
import static nl.zalnolia.kitkatlauncher.TestSupport.context;
import static nl.zalnolia.kitkatlauncher.TestSupport.idle;
import static nl.zalnolia.kitkatlauncher.TestSupport.preference;
import static nl.zalnolia.kitkatlauncher.TestSupport.start;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.preference.ListPreference;

import nl.zalnolia.kitkatlauncher.model.HomeButtonAction;
import nl.zalnolia.kitkatlauncher.settings.IconSizeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeneralAndBehaviorTest {

    @Test
    public void generalSwitchesAndAnimationAreStoredAndIconsOpenTheIconSettings() {
        SettingsActivity settings = start(SettingsActivity.class);
        click(settings, "pref_main_general");
        ListPreference animation = (ListPreference) preference(settings, "setting_google_now_anim");
        // The animation choice stays disabled until the search page switch is on, and it shows
        // "Slide" by default.
        assertFalse(animation.isEnabled());
        assertEquals("Slide", animation.getSummary());

        click(settings, "setting_google_now_enable");
        assertTrue(AppPrefs.isGoogleNowEnabled(context()));
        assertTrue(animation.isEnabled());
        // Turning the switch on also sets the restart flag.
        assertTrue(AppPrefs.isRestartLauncher(context()));

        // setValue on its own does not update the stored value or the summary the test reads; idle
        // lets both catch up first.
        animation.setValue("Fade");
        idle();
        assertEquals("Fade", AppPrefs.getGoogleNowAnim(context()));
        assertEquals("Fade", animation.getSummary());

        click(settings, "setting_hideqsb_key");
        assertTrue(AppPrefs.isQsbHidden(context()));

        click(settings, "setting_google_now_enable");
        assertFalse(animation.isEnabled());

        // "setting_icons" opens IconSizeFragment and sets the subtitle to "Icon Settings".
        click(settings, "setting_icons");
        assertTrue(TestSupport.shownFragment(settings) instanceof IconSizeFragment);
        assertEquals("Icon Settings", settings.getActionBar().getSubtitle());
    }

    /**
     * The list stores the index strings "0" to "3"; "3" reads back as GO_TO_FAR_RIGHT_SCREEN, and
     * the summary shows the matching words.
     */
    @Test
    public void homeButtonActionIsStoredByIndexAndReadInWords() {
        SettingsActivity settings = start(SettingsActivity.class);
        click(settings, "pref_main_behavior");
        ListPreference action =
                (ListPreference) preference(settings, "setting_homebutton_action_key");
        assertArrayEquals(new CharSequence[] {"0", "1", "2", "3"}, action.getEntryValues());
        assertEquals("Move to far-left screen", action.getSummary());

        action.setValue("3");
        idle();
        assertEquals(HomeButtonAction.GO_TO_FAR_RIGHT_SCREEN,
                AppPrefs.getHomeButtonAction(context()));
        assertEquals("Move to far-right screen", action.getSummary());
    }
}
