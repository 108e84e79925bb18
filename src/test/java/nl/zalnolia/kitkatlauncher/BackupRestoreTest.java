/*
 * Robolectric tests for backup and restore, each starting with the pro key installed. Layouts are
 * written through TestSupport, backed up from the backup settings screen or directly through
 * BackupManager, then restored, and the layout and settings are compared with what was saved.
 * Backups are JSON files named "<seconds>.json" in the KitKatLauncherPlus folder on external
 * storage. Other tests hand-write bad or minimal backup files to check that a failed restore
 * leaves the layout unchanged and that the restore list is ordered and counts items and screens.
 */
package nl.zalnolia.kitkatlauncher;

import static nl.zalnolia.kitkatlauncher.TestSupport.addItem;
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
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.android.launcher3.hx;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BackupRestoreTest {

    /**
     * Shortcut icon bytes, which must come back unchanged after the Base64 round trip through the
     * backup file.
     */
    private static final byte[] ICON = {1, 2, 3, 4, 5};

    /**
     * Set by openBackupScreen; backUp and openRestoreList act on it, so openBackupScreen must run
     * first.
     */
    private SettingsActivity settings;

    @Before
    public void signed() {
        installKey();
    }

    /**
     * The folder backups are written to and listed from; test files go here so the restore list
     * finds them.
     */
    private static File backupFolder() {
        return new File(Environment.getExternalStorageDirectory(), "KitKatLauncherPlus");
    }

    /**
     * Creates the folder if needed and writes the raw text as given, so a file can hold JSON that
     * is invalid or not a backup at all.
     */
    private static File write(String name, String json) throws IOException {
        backupFolder().mkdirs();
        File file = new File(backupFolder(), name);
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(json);
        }
        return file;
    }

    private void openBackupScreen() {
        settings = start(SettingsActivity.class);
        click(settings, "pref_main_backup");
    }

    private void backUp() {
        click(settings, "setting_backup_key");
        pressButton(dialog(settings, "BACKUPDIALOG"), DialogInterface.BUTTON_POSITIVE);
    }

    /**
     * Returns the dialog tagged RESTOREDIALOG, whose list rows are the backups, newest first.
     */
    private AlertDialog openRestoreList() {
        click(settings, "setting_restore_key");
        return dialog(settings, "RESTOREDIALOG");
    }

    /**
     * Two screens (ids 1 and 2 at ranks 0 and 1) and three items; item 13 is added with 4 as its
     * third argument and is the one the backup leaves out.
     */
    private static void putLayout() {
        addScreen(1, 0);
        addScreen(2, 1);
        addItem(11, 1, 0, null);
        addItem(12, 2, 1, ICON);
        addItem(13, 1, 4, null);
    }

    @Test
    public void aLayoutAndItsSettingsComeBackFromABackup() throws Exception {
        putLayout();
        AppPrefs.setGridRows(context(), 4);
        AppPrefs.setGoogleNowEnabled(context(), true);
        // The expectation drops the last layout entry, item 13, because the backup omits it (the
        // next test finds only two items), so a restore cannot bring it back.
        List<String> saved = layout();
        saved.remove(saved.size() - 1);

        openBackupScreen();
        backUp();
        assertEquals("Backup finished", ShadowToast.getTextOfLatestToast());
        assertTrue(preference(settings, "setting_backup_key").getSummary().toString()
                .matches("Last backup: .*\\d.*"));
        File[] files = backupFolder().listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().matches("\\d+\\.json"));

        // Removing item 11, adding a third screen and changing both settings gives the restore
        // something to undo in the layout and in the preferences.
        context().getContentResolver().delete(hx.a(11, false), null, null);
        addScreen(5, 2);
        AppPrefs.setGridRows(context(), 7);
        AppPrefs.setGoogleNowEnabled(context(), false);

        // Row 0 is the newest backup, here the only one; idle lets the restore finish before the
        // toast is read.
        openRestoreList().getListView().performItemClick(null, 0, 0);
        idle();
        assertEquals("Restore finished", ShadowToast.getTextOfLatestToast());
        assertEquals(saved, layout());
        assertEquals(4, AppPrefs.loadGridRows(context(), 0));
        assertTrue(AppPrefs.isGoogleNowEnabled(context()));

        // Leaving and reopening the backup screen rebuilds its summaries, so the "Last restore"
        // text is read fresh from storage.
        settings.onBackPressed();
        idle();
        click(settings, "pref_main_backup");
        assertTrue(preference(settings, "setting_restore_key").getSummary().toString()
                .matches("Last restore: .*\\d.*"));
    }

    @Test
    public void aBackupLeavesWidgetsOutAndKeepsShortcutIconsAsBase64() throws Exception {
        putLayout();
        new BackupManager(context()).createBackup();

        // The backup folder holds exactly one file here, so index 0 is the backup just made.
        JSONObject backup = BackupStore.readJsonFile(backupFolder().listFiles()[0]);
        JSONArray items = backup.getJSONArray("items");
        assertEquals(2, items.length());
        assertEquals("11", items.getJSONObject(0).getString("_id"));
        assertFalse(items.getJSONObject(0).has("icon"));
        assertArrayEquals(ICON, android.util.Base64.decode(
                items.getJSONObject(1).getString("icon"), android.util.Base64.DEFAULT));
        assertEquals(2, backup.getJSONArray("screens").length());
        // Grid rows were never set in this test, so the stored value is the default of 5.
        assertEquals(5, backup.getJSONObject("settings").getInt("setting_grid_size_rows_key"));
    }

    /**
     * An item without any screen is not enough: the backup must fail, keep "never" as its summary
     * and leave the folder empty.
     */
    @Test
    public void withNoScreensTheBackupFailsAndWritesNoFile() {
        addItem(11, 1, 0, null);
        openBackupScreen();
        backUp();

        assertEquals("Backup failed: No screens found", ShadowToast.getTextOfLatestToast());
        assertEquals("Last backup: never",
                preference(settings, "setting_backup_key").getSummary().toString());
        assertEquals(0, BackupStore.listBackupFiles().length);
    }

    @Test
    public void aBackupThatCannotBeRestoredLeavesTheLayoutInPlace() throws Exception {
        putLayout();
        List<String> before = layout();
        // Three unusable backups: no items, an item without "itemType", and truncated JSON.
        String screens = "\"screens\":[{\"id\":1,\"screenRank\":0}]";
        File noItems = write("1.json", "{\"items\":[]," + screens + "}");
        File noType = write("2.json", "{\"items\":[{\"_id\":5}]," + screens + "}");
        File broken = write("3.json", "{\"items\":[");

        // Each restore must throw, and the layout is checked after each one to show that nothing
        // was partly applied.
        for (File file : new File[] {noItems, noType, broken}) {
            try {
                new BackupManager(context()).restoreBackup(file);
                fail(file.getName() + " was restored");
            } catch (Exception expected) {
                assertEquals(before, layout());
            }
        }

        openBackupScreen();
        // The newest file is 3.json (3 is the largest timestamp), the truncated one, so the list
        // path must report the failure with a toast and leave the layout unchanged.
        openRestoreList().getListView().performItemClick(null, 0, 0);
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Restore failed: "));
        assertEquals(before, layout());
    }

    @Test
    public void theRestoreListShowsBackupsNewestFirstWithTheirCounts() throws Exception {
        // A plain file with the folder's name cannot be listed; the restore dialog must still say
        // "No backups found." rather than fail.
        backupFolder().getParentFile().mkdirs();
        assertTrue(backupFolder().createNewFile());
        openBackupScreen();
        AlertDialog unreadable = openRestoreList();
        assertEquals("No backups found.",
                ((ShadowAlertDialog) shadowOf(unreadable)).getMessage().toString());
        pressButton(unreadable, DialogInterface.BUTTON_NEGATIVE);
        assertTrue(backupFolder().delete());

        // With the folder gone, the dialog shows the same message and only an Ok button.
        AlertDialog empty = openRestoreList();
        assertEquals("No backups found.",
                ((ShadowAlertDialog) shadowOf(empty)).getMessage().toString());
        assertEquals("Ok", empty.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        pressButton(empty, DialogInterface.BUTTON_NEGATIVE);

        String item = "{\"_id\":5,\"itemType\":0}";
        String screen = "{\"id\":1,\"screenRank\":0}";
        // File names are seconds: 1000.json is 1,000,000 ms and 99.json is 99,000 ms, so 1000.json
        // comes first, and the counts use singular words for one ("1 item, 1 screen").
        write("99.json", "{\"items\":[" + item + "],\"screens\":[" + screen + "]}");
        write("1000.json", "{\"items\":[" + item + "," + item + "," + item + "],\"screens\":["
                + screen + "," + screen + "]}");
        ListAdapter rows = openRestoreList().getListView().getAdapter();
        assertEquals(2, rows.getCount());
        String[] expected = {DateFormat.getDateTimeInstance().format(new Date(1000_000L)),
                "3 items, 2 screens",
                DateFormat.getDateTimeInstance().format(new Date(99_000L)), "1 item, 1 screen"};
        for (int i = 0; i < 2; i++) {
            View row = rows.getView(i, null, null);
            assertEquals(expected[2 * i],
                    ((TextView) row.findViewById(R.id.restoreFilename)).getText().toString());
            assertEquals(expected[2 * i + 1],
                    ((TextView) row.findViewById(R.id.restoreFileStats)).getText().toString());
        }
    }
}
