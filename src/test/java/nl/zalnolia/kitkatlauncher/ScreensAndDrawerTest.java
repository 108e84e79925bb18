/*
 * Robolectric tests for the Screens and Drawer settings. The helpers open a settings screen, click
 * an entry and fetch its dialog by tag, then change NumberPickers, radio buttons or list rows and
 * press a button. Results are checked in AppPrefs, in preference summaries and in layout(), whose
 * entries read "id@rank" for screens and "id:screen:type:icon" for items. One test carries the
 * grid dialog through a parcelled state Bundle into a new activity; another fills the hidden-apps
 * list with fake launchable apps.
 */
package nl.zalnolia.kitkatlauncher;

import static nl.zalnolia.kitkatlauncher.TestSupport.addItem;
import static nl.zalnolia.kitkatlauncher.TestSupport.addLauncherApp;
import static nl.zalnolia.kitkatlauncher.TestSupport.addScreen;
import static nl.zalnolia.kitkatlauncher.TestSupport.click;
import static nl.zalnolia.kitkatlauncher.TestSupport.context;
import static nl.zalnolia.kitkatlauncher.TestSupport.dialog;
import static nl.zalnolia.kitkatlauncher.TestSupport.idle;
import static nl.zalnolia.kitkatlauncher.TestSupport.installKey;
import static nl.zalnolia.kitkatlauncher.TestSupport.layout;
import static nl.zalnolia.kitkatlauncher.TestSupport.preference;
import static nl.zalnolia.kitkatlauncher.TestSupport.pressButton;
import static nl.zalnolia.kitkatlauncher.TestSupport.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcel;
import android.text.SpannedString;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;


import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import nl.zalnolia.kitkatlauncher.model.AppInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ScreensAndDrawerTest {

    private SettingsActivity settings;

    /**
     * Leaves the opened activity in settings, so summary() and later clicks act on the same
     * screen.
     */
    private AlertDialog open(String screen, String entry, String tag) {
        settings = start(SettingsActivity.class);
        click(settings, screen);
        click(settings, entry);
        return dialog(settings, tag);
    }

    private static NumberPicker picker(AlertDialog dialog, int id) {
        return (NumberPicker) dialog.findViewById(id);
    }

    private String summary(String key) {
        return preference(settings, key).getSummary().toString();
    }

    /**
     * With nothing stored, the rows picker starts at 5 and allows 3 to 10.
     */
    @Test
    public void gridSizeOpensOnTheStoredSizeSavesRowsFirstAndCancelStoresNothing() {
        AlertDialog grid = open("pref_main_screens", "setting_grid_size_key", "GridSize");
        NumberPicker rows = picker(grid, R.id.rowPicker);
        assertEquals(5, rows.getValue());
        assertEquals(3, rows.getMinValue());
        assertEquals(10, rows.getMaxValue());
        rows.setValue(4);
        picker(grid, R.id.columnPicker).setValue(6);
        pressButton(grid, DialogInterface.BUTTON_POSITIVE);
        assertEquals(4, AppPrefs.loadGridRows(context(), 0));
        assertEquals(6, AppPrefs.loadGridColumns(context(), 0));
        // The summary reads rows, then columns: 4 rows and 6 columns give "4x6".
        assertEquals("4x6", summary("setting_grid_size_key"));

        click(settings, "setting_grid_size_key");
        grid = dialog(settings, "GridSize");
        assertEquals(4, picker(grid, R.id.rowPicker).getValue());
        picker(grid, R.id.rowPicker).setValue(9);
        // Cancel discards the change to 9, so rows stay at 4.
        pressButton(grid, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(4, AppPrefs.loadGridRows(context(), 0));
    }

    /**
     * The activity state is turned into bytes and back, so only what a Bundle can carry through a
     * Parcel reaches the new activity, as after the process has been killed.
     */
    @Test
    public void aGridSizeDialogRestoredAfterTheProcessDiedStillEditsTheWorkspaceGrid() {
        AppPrefs.setGridRows(context(), 4);
        ActivityController<SettingsActivity> before =
                Robolectric.buildActivity(SettingsActivity.class).setup();
        click(before.get(), "pref_main_screens");
        click(before.get(), "setting_grid_size_key");
        Bundle state = new Bundle();
        before.saveInstanceState(state);
        // writeToParcel then marshall gives raw bytes; a fresh Parcel unmarshalls them, and
        // setDataPosition(0) rewinds it before the Bundle is read back.
        Parcel parcel = Parcel.obtain();
        state.writeToParcel(parcel, 0);
        byte[] bytes = parcel.marshall();
        parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
        state = Bundle.CREATOR.createFromParcel(parcel);

        // setup(state) passes the Bundle to the new activity, and idle lets the fragment manager
        // bring the dialog back.
        settings = Robolectric.buildActivity(SettingsActivity.class).setup(state).get();
        idle();
        AlertDialog grid = dialog(settings, "GridSize");
        // The restored dialog still opens on the workspace's stored 4 rows, and Ok writes
        // workspace rows, not drawer rows.
        assertEquals(4, picker(grid, R.id.rowPicker).getValue());
        picker(grid, R.id.rowPicker).setValue(7);
        pressButton(grid, DialogInterface.BUTTON_POSITIVE);
        assertEquals(7, AppPrefs.loadGridRows(context(), 0));
    }

    @Test
    public void drawerGridSizeUsesTheDrawersOwnKeys() {
        AppPrefs.setGridRows(context(), 4);
        AlertDialog grid = open("pref_main_drawer", "setting_grid_size_drawer_key",
                "GridSizeDrawer");
        // Workspace rows are 4, but the drawer picker opens on its own default of 5, so the two
        // sizes are kept apart.
        assertEquals(5, picker(grid, R.id.rowPicker).getValue());
        picker(grid, R.id.rowPicker).setValue(6);
        picker(grid, R.id.columnPicker).setValue(7);
        pressButton(grid, DialogInterface.BUTTON_POSITIVE);

        assertEquals(6, AppPrefs.loadDrawerRows(context(), 0));
        assertEquals(7, AppPrefs.loadDrawerColumns(context(), 0));
        assertEquals(4, AppPrefs.loadGridRows(context(), 0));
        assertEquals("6x7", summary("setting_grid_size_drawer_key"));
    }

    /**
     * Screen ids 1, 7 and 3 at ranks 0 to 2; new screens get ids after the highest id, 7, and
     * ranks after the highest rank, 2.
     */
    @Test
    public void moreScreensAreAddedWithNewIdsAfterTheHighestRank() {
        addScreen(1, 0);
        addScreen(7, 1);
        addScreen(3, 2);
        AlertDialog dialog = open("pref_main_screens", "setting_number_of_screens_key",
                "NUMBEROFSCREENSDIALOG");
        assertEquals("Dynamic", summary("setting_number_of_screens_key"));
        dialog.findViewById(R.id.radioButtonStatic).performClick();
        NumberPicker count = picker(dialog, R.id.numberOfScreensPicker);
        assertEquals(View.VISIBLE, count.getVisibility());
        // With static chosen, the picker starts at the current screen count of 3.
        assertEquals(3, count.getValue());
        count.setValue(5);
        pressButton(dialog, DialogInterface.BUTTON_POSITIVE);

        // Going from 3 to 5 screens adds ids 8 and 9 at ranks 3 and 4.
        assertEquals(Arrays.asList("1@0", "7@1", "3@2", "8@3", "9@4"), layout());
        assertEquals("5 screens", summary("setting_number_of_screens_key"));
    }

    @Test
    public void fewerScreensRemoveTheHighestRankedWithTheirItemsAfterAWarning() {
        for (int id = 1; id <= 4; id++) {
            addScreen(id, id - 1);
            addItem(10 + id, id, 0, null);
        }
        // Screens 1 to 4 at ranks 0 to 3, each holding one item (11 to 14).
        AppPrefs.setNumberOfScreens(context(), 4);
        AlertDialog dialog = open("pref_main_screens", "setting_number_of_screens_key",
                "NUMBEROFSCREENSDIALOG");
        ScreenCountDialog owner = (ScreenCountDialog) settings.getFragmentManager()
                .findFragmentByTag("NUMBEROFSCREENSDIALOG");
        NumberPicker count = picker(dialog, R.id.numberOfScreensPicker);
        TextView warning = (TextView) dialog.findViewById(R.id.screenRemovalWarning);
        assertEquals(View.INVISIBLE, warning.getVisibility());

        // NumberPicker.setValue does not notify the change listener, so the test calls
        // onPickerChanged itself.
        count.setValue(3);
        owner.onPickerChanged(count, 4, 3);
        // The warning counts the stored 4 minus the new value: 4 - 3 = 1 screen, then 4 - 2 = 2
        // screens.
        assertEquals("1 screen will be deleted", warning.getText().toString());
        assertEquals(View.VISIBLE, warning.getVisibility());
        count.setValue(2);
        owner.onPickerChanged(count, 3, 2);
        assertEquals("2 screens will be deleted", warning.getText().toString());
        pressButton(dialog, DialogInterface.BUTTON_POSITIVE);

        // Keeping 2 screens removes ranks 2 and 3, screens 3 and 4, with their items 13 and 14.
        assertEquals(Arrays.asList("1@0", "2@1", "11:1:0:null", "12:2:0:null"), layout());
        assertEquals("2 screens", summary("setting_number_of_screens_key"));
    }

    @Test
    public void dynamicStoresZeroAndLeavesTheScreensAlone() {
        addScreen(1, 0);
        addScreen(2, 1);
        AppPrefs.setNumberOfScreens(context(), 1);
        AlertDialog dialog = open("pref_main_screens", "setting_number_of_screens_key",
                "NUMBEROFSCREENSDIALOG");
        // Dynamic hides the picker and stores 0; screens 1 and 2 are left as they were.
        dialog.findViewById(R.id.radioButtonDynamic).performClick();
        assertEquals(View.GONE, picker(dialog, R.id.numberOfScreensPicker).getVisibility());
        pressButton(dialog, DialogInterface.BUTTON_POSITIVE);

        assertEquals(0, AppPrefs.getNumberOfScreens(context()));
        assertEquals(Arrays.asList("1@0", "2@1"), layout());
        assertEquals("Dynamic", summary("setting_number_of_screens_key"));
    }

    @Test
    public void pageIndicatorSwitchesAreStoredAndFlagARestart() {
        settings = start(SettingsActivity.class);
        click(settings, "pref_main_screens");
        click(settings, "setting_hide_page_indicator_screen");
        assertTrue(AppPrefs.isHidePageIndicatorScreen(context()));
        assertTrue(AppPrefs.isRestartLauncher(context()));
        settings.onBackPressed();
        idle();
        // Clearing the flag proves that the drawer switch sets it again on its own.
        AppPrefs.setRestartLauncher(context(), false);

        click(settings, "pref_main_drawer");
        click(settings, "setting_hide_page_indicator_drawer");
        assertTrue(AppPrefs.isHidePageIndicatorDrawer(context()));
        assertTrue(AppPrefs.isRestartLauncher(context()));
    }

    /**
     * Hidden apps need the pro key. Three fake launcher apps are added, one with a SpannedString
     * label, and Mail's activity class is already stored as hidden.
     */
    @Test
    public void hideAppsListsLaunchableAppsByLabelAndATickHidesOrShowsOne() {
        installKey();
        addLauncherApp("com.example.zeta", "com.example.zeta.Main", "Zeta");
        addLauncherApp("com.example.mail", "com.example.mail.Main", new SpannedString("Mail"));
        addLauncherApp("com.example.alpha", "com.example.alpha.Main", "alpha");
        AppPrefs.setDrawerHiddenApps(context(), new HashSet<>(Arrays.asList(
                "com.example.mail.Main")));
        settings = start(SettingsActivity.class);
        click(settings, "pref_main_drawer");
        click(settings, "setting_hide_apps");

        ListView list = (ListView) settings.findViewById(android.R.id.list);
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            labels.add(((AppInfo) list.getItemAtPosition(i)).label);
        }
        // Rows are sorted by label, ignoring case, with the SpannedString label read as its text;
        // the list also holds "Launcher Settings".
        assertEquals(Arrays.asList("alpha", "Launcher Settings", "Mail", "Zeta"), labels);
        // A hidden row shows a ticked box, a label at 0.3 alpha and the package name.
        View mail = list.getChildAt(2);
        assertTrue(((CheckBox) mail.findViewById(R.id.packageCheckBox)).isChecked());
        assertEquals(0.3f, mail.findViewById(R.id.packageLabel).getAlpha(), 0f);
        assertEquals("com.example.mail",
                ((TextView) mail.findViewById(R.id.packageName)).getText().toString());

        View zeta = list.getChildAt(3);
        // Clicking the row hides Zeta by its activity class, fades its icon and sets the restart
        // flag.
        list.performItemClick(zeta, 3, 3);
        assertTrue(AppPrefs.getDrawerHiddenApps(context()).contains("com.example.zeta.Main"));
        assertEquals(0.3f, zeta.findViewById(R.id.packageIcon).getAlpha(), 0f);
        assertTrue(AppPrefs.isRestartLauncher(context()));

        // Clicking the checkbox toggles Zeta back, leaving only Mail hidden and the icon at full
        // alpha.
        zeta.findViewById(R.id.packageCheckBox).performClick();
        assertEquals(new HashSet<>(Arrays.asList("com.example.mail.Main")),
                AppPrefs.getDrawerHiddenApps(context()));
        assertEquals(1f, zeta.findViewById(R.id.packageIcon).getAlpha(), 0f);
    }
}
