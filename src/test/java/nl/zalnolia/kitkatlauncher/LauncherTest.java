/*
 * Robolectric tests for the search page that KLPLauncher adds when the setting is on. The
 * launcher's Workspace comes from x(), and each test calls b on it, then advances the main looper
 * clock. The tests check whether the search activity is started and with which transitions, and
 * when the workspace returns to page 1 with zero background alpha. Whether the search activity
 * resolves is controlled by registering its component with the shadow package manager.
 */
package nl.zalnolia.kitkatlauncher;

import static nl.zalnolia.kitkatlauncher.TestSupport.context;
import static nl.zalnolia.kitkatlauncher.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import com.android.launcher3.Workspace;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * The activity the custom page is expected to launch; tests register it to make it resolvable.
     */
    private static final ComponentName SEARCH = new ComponentName(
            "com.google.android.googlequicksearchbox",
            "com.google.android.googlequicksearchbox.SearchActivity");

    @Before
    public void switchOn() {
        AppPrefs.setGoogleNowEnabled(context(), true);
    }

    /**
     * Moves the main looper's clock forward, running delayed posts due within that time.
     */
    private static void wait(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static KLPLauncher startWithSearchApp() {
        shadowOf(context().getPackageManager()).addActivityIfNotPresent(SEARCH);
        return start(KLPLauncher.class);
    }

    /**
     * With the page enabled, the workspace opens on page 1 because page 0 is the custom content.
     */
    @Test
    public void showingTheCustomPageStartsTheSearchAppThenResets() {
        KLPLauncher launcher = startWithSearchApp();
        Workspace workspace = launcher.x();
        assertTrue(workspace.hasCustomContent());
        assertEquals(1, workspace.getCurrentPage());

        // After b(0, true) and 100 ms, the search activity has started with the push-left enter
        // and fast-fade exit animations, and the workspace is still on page 0.
        workspace.b(0, true);
        wait(100);
        ShadowActivity shadow = shadowOf(launcher);
        Intent started = shadow.getNextStartedActivity();
        assertEquals(SEARCH, started.getComponent());
        assertEquals(R.anim.push_left_in, shadow.getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.fade_out_fast, shadow.getPendingTransitionExitAnimationResourceId());
        assertEquals(0, workspace.getCurrentPage());

        // After 500 ms more, the workspace is back on page 1 with zero background alpha.
        wait(500);
        assertEquals(0f, workspace.getBackgroundAlpha(), 0f);
        assertEquals(1, workspace.getCurrentPage());
    }

    /**
     * Without the search app there is only a toast, and the reset happens within the same 100 ms.
     */
    @Test
    public void withoutTheSearchAppItToastsAndResetsAtOnce() {
        KLPLauncher launcher = start(KLPLauncher.class);
        launcher.x().b(0, true);
        wait(100);

        assertEquals("Failed to start Google Now", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(launcher).getNextStartedActivity());
        assertEquals(1, launcher.x().getCurrentPage());
        assertEquals(0f, launcher.x().getBackgroundAlpha(), 0f);
    }

    @Test
    public void aSecondShowDuringALaunchPostsNothingButOneAfterTheResetLaunchesAgain() {
        KLPLauncher launcher = startWithSearchApp();
        Workspace workspace = launcher.x();
        // Repeated calls within the first 100 ms produce one launch, and nothing more arrives 100
        // ms later.
        workspace.b(0, true);
        workspace.b(1, true);
        workspace.b(0, true);
        wait(100);
        assertEquals(SEARCH, shadowOf(launcher).getNextStartedActivity().getComponent());
        wait(100);
        assertNull(shadowOf(launcher).getNextStartedActivity());

        // After the reset, at 600 ms in total, a new b(0, true) launches again.
        wait(400);
        workspace.b(0, true);
        wait(100);
        assertEquals(SEARCH, shadowOf(launcher).getNextStartedActivity().getComponent());
    }

    @Test
    public void fadeSettingUsesTheFadeTransition() {
        // "Fade" swaps the enter animation for fade_in_fast; the exit animation is unchanged.
        AppPrefs.setGoogleNowAnim(context(), "Fade");
        KLPLauncher launcher = startWithSearchApp();
        launcher.x().b(0, true);
        wait(100);

        assertEquals(R.anim.fade_in_fast,
                shadowOf(launcher).getPendingTransitionEnterAnimationResourceId());
        assertEquals(R.anim.fade_out_fast,
                shadowOf(launcher).getPendingTransitionExitAnimationResourceId());
    }

    @Test
    public void switchedOffThereIsNoCustomPage() {
        // Set after the @Before method, so this turns the page off for this test alone.
        AppPrefs.setGoogleNowEnabled(context(), false);
        KLPLauncher launcher = startWithSearchApp();

        assertFalse(launcher.x().hasCustomContent());
        assertEquals(0, launcher.x().getCurrentPage());
        launcher.x().b(0, true);
        wait(100);
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }
}
