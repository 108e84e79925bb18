/*
 * Robolectric tests for the icon settings page, started after KLPLauncher for each test. They
 * drive the icon size and text size seek bars and the hide-text checkbox, then check the percent
 * labels, the preview icon among the content views, and the stored strings. The text controls are
 * tried both without the pro key, where they open PRODIALOG and change nothing, and with it
 * installed.
 */
package nl.zalnolia.kitkatlauncher;

import static nl.zalnolia.kitkatlauncher.TestSupport.click;
import static nl.zalnolia.kitkatlauncher.TestSupport.context;
import static nl.zalnolia.kitkatlauncher.TestSupport.dialog;
import static nl.zalnolia.kitkatlauncher.TestSupport.idle;
import static nl.zalnolia.kitkatlauncher.TestSupport.installKey;
import static nl.zalnolia.kitkatlauncher.TestSupport.pressButton;
import static nl.zalnolia.kitkatlauncher.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SeekBar;
import android.widget.TextView;

import com.android.launcher3.PagedViewIcon;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IconSizeTest {

    private SettingsActivity settings;

    @Before
    public void startTheLauncherFirst() {
        start(KLPLauncher.class);
    }

    private void openIconSettings() {
        settings = start(SettingsActivity.class);
        click(settings, "pref_main_general");
        click(settings, "setting_icons");
    }

    /**
     * The view type is taken from the caller's variable, so a wrong type only fails when the
     * result is used.
     */
    private <T extends View> T view(int id) {
        return (T) TestSupport.shownFragment(settings).getView().findViewById(id);
    }

    /**
     * Returns the first PagedViewIcon directly under the activity content view, or null if there
     * is none.
     */
    private PagedViewIcon preview() {
        ViewGroup content = (ViewGroup) settings.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof PagedViewIcon) {
                return (PagedViewIcon) content.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * setProgress alone only updates the display; a value is stored only once the stop-tracking
     * callback runs, as a real release would trigger it.
     */
    private static void release(SeekBar seekBar, int progress) {
        seekBar.setProgress(progress);
        shadowOf(seekBar).getOnSeekBarChangeListener().onStopTrackingTouch(seekBar);
    }

    /**
     * A down event then an up event 10 ms later, followed by idle so any dialog or click handler
     * has run.
     */
    private static void touch(View view) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 1, 1, 0));
        idle();
    }

    /**
     * Reads the raw string preference, or null when the key was never written.
     */
    private static String stored(String key) {
        return PreferenceManager.getDefaultSharedPreferences(context()).getString(key, null);
    }

    @Test
    public void iconSizeBarShowsThePercentResizesThePreviewAndStoresOnRelease() {
        openIconSettings();
        // At the default scale of 1.0, the preview drawable is LayoutScale.scaleX pixels wide.
        int previewSize = (int) (1.0f * LayoutScale.scaleX);
        assertEquals(previewSize, preview().getCompoundDrawables()[1].getBounds().width());
        assertEquals("Preview icon", preview().getText().toString());

        SeekBar iconBar = view(R.id.iconSizeSeekBar);
        // Progress maps to 50% plus 10% per step: progress 7 is 120%, 0 is 50%, 10 is 150% and 5
        // is 100%.
        iconBar.setProgress(7);
        assertEquals("120%", ((TextView) view(R.id.iconSizePercent)).getText().toString());
        assertEquals((int) (1.2f * LayoutScale.scaleX),
                preview().getCompoundDrawables()[1].getBounds().width());
        // Dragging changes only the label and the preview; nothing is stored until release.
        assertNull(stored("setting_iconsize"));

        shadowOf(iconBar).getOnSeekBarChangeListener().onStopTrackingTouch(iconBar);
        assertEquals("1.2", stored("setting_iconsize"));
        assertTrue(AppPrefs.isRestartLauncher(context()));
    }

    @Test
    public void storedSizesSetTheBarsAndTheBarsMapBack() {
        // A stored "0.5" is the lowest size, so the bar opens at progress 0.
        AppPrefs.setIconSize(context(), "0.5");
        openIconSettings();
        SeekBar iconBar = view(R.id.iconSizeSeekBar);
        assertEquals(0, iconBar.getProgress());
        assertEquals("50%", ((TextView) view(R.id.iconSizePercent)).getText().toString());

        release(iconBar, 10);
        assertEquals("150%", ((TextView) view(R.id.iconSizePercent)).getText().toString());
        assertEquals(1.5f, AppPrefs.getIconSize(context()), 0f);
    }

    @Test
    public void withoutTheKeyTheTextControlsOpenTheProDialogAndChangeNothing() {
        openIconSettings();
        assertEquals(View.VISIBLE, view(R.id.textSettingsProLabel).getVisibility());

        SeekBar textBar = view(R.id.iconTextSizeSeekBar);
        touch(textBar);
        assertNotNull(settings.getFragmentManager().findFragmentByTag("PRODIALOG"));
        // The text bar stays at progress 5 (100%), so the blocked touch moved nothing.
        assertEquals(5, textBar.getProgress());

        pressButton(dialog(settings, "PRODIALOG"), DialogInterface.BUTTON_POSITIVE);
        assertNull(settings.getFragmentManager().findFragmentByTag("PRODIALOG"));
        CheckBox hideText = view(R.id.hideIconTextCheckBox);
        touch(hideText);
        assertNotNull(settings.getFragmentManager().findFragmentByTag("PRODIALOG"));
        assertFalse(hideText.isChecked());
        assertFalse(AppPrefs.isHideIconText(context()));
        assertFalse(AppPrefs.isRestartLauncher(context()));
    }

    @Test
    public void withTheKeyTextSizeIsStoredAndHidingTheTextBlocksItsControls() {
        installKey();
        openIconSettings();
        assertEquals(View.GONE, view(R.id.textSettingsProLabel).getVisibility());

        SeekBar textBar = view(R.id.iconTextSizeSeekBar);
        // Progress 8 is 130%, stored as "1.3".
        release(textBar, 8);
        assertEquals("130%", ((TextView) view(R.id.iconTextSizePercent)).getText().toString());
        assertEquals("1.3", stored("setting_icontextsize"));

        CheckBox hideText = view(R.id.hideIconTextCheckBox);
        touch(hideText);
        assertTrue(hideText.isChecked());
        assertTrue(AppPrefs.isHideIconText(context()));
        // Hiding the text blanks the preview label and fades the text size controls to 0.3 alpha.
        assertEquals("", preview().getText().toString());
        assertEquals(0.3f, textBar.getAlpha(), 0f);
        assertEquals(0.3f, view(R.id.iconTextSizePercent).getAlpha(), 0f);
        // The faded bar still consumes the touch, but now no PRODIALOG appears, because the key is
        // installed.
        assertTrue(textBar.dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0)));
        assertNull(settings.getFragmentManager().findFragmentByTag("PRODIALOG"));

        touch(hideText);
        assertFalse(AppPrefs.isHideIconText(context()));
        assertEquals("Preview icon", preview().getText().toString());
        assertEquals(1.0f, textBar.getAlpha(), 0f);
    }
}
