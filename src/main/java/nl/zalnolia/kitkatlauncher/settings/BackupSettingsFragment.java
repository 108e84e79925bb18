/*
 * Backup and restore screen. Selecting either preference opens its dialog when
 * SignatureChecker.signatureValid is set, and the pro dialog otherwise. This fragment is the
 * dialogs' target and implements both listener interfaces; createBackup starts BackupTask and
 * onBackupSelected starts RestoreTask. While a task runs, busy is true and a spinner shows in the
 * matching preference. The summaries show the last backup and restore times stored in AppPrefs.
 */
package nl.zalnolia.kitkatlauncher.settings;

import android.os.Bundle;
import android.preference.Preference;

import nl.zalnolia.kitkatlauncher.AppPrefs;
import nl.zalnolia.kitkatlauncher.BackupRequestListener;
import nl.zalnolia.kitkatlauncher.BackupSelectionListener;
import nl.zalnolia.kitkatlauncher.CreateBackupDialog;
import nl.zalnolia.kitkatlauncher.R;
import nl.zalnolia.kitkatlauncher.RestoreBackupDialog;
import nl.zalnolia.kitkatlauncher.SignatureChecker;
import nl.zalnolia.kitkatlauncher.model.BackupInfo;

/*
    Backup and restore settings
 */
public class BackupSettingsFragment extends BasePreferenceFragment
                                    implements BackupSelectionListener, BackupRequestListener {

    /**
     * BackupTask and RestoreTask set this to true in onPreExecute and back to false in
     * onPostExecute, both on the UI thread. While it is true, clicks on either preference are
     * ignored.
     */
    boolean busy = false;

    @Override
    public void createBackup() {
        BackupTask task = new BackupTask(this, getActivity());
        task.execute();
    }

    @Override
    public void onPreferenceSelected(String key) {
        // Prevent multiple tasks due to multiple clicks
        if (busy) return;

        // The two keys are checked with separate ifs, and a key matching neither does nothing.
        if (key.equals("setting_backup_key")) {

            if (SignatureChecker.signatureValid) {
                final CreateBackupDialog dialog = new CreateBackupDialog();
                dialog.setTargetFragment(this, 0);
                dialog.show(getFragmentManager(), "BACKUPDIALOG");
            }
            else {
                showProDialog();
            }
        }

        if (key.equals("setting_restore_key")) {

            if (SignatureChecker.signatureValid) {
                final RestoreBackupDialog dialog = new RestoreBackupDialog();
                dialog.setTargetFragment(this, 0);
                dialog.show(getFragmentManager(), "RESTOREDIALOG");
            }
            else {
                showProDialog();
            }
        }
    }

    @Override
    public void onBackupSelected(BackupInfo info) {
        // A BackupInfo without a file starts no restore.
        if (info.file != null) {
            RestoreTask task = new RestoreTask(this, getActivity());
            task.execute(info.file);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings_backup);
    }

    @Override
    public void onResume() {
        super.onResume();
        setActionBarSubtitle("Backup");
        // Summaries and widget layouts are refreshed on every resume, so values stored while the
        // screen was away are shown.
        updateBackupSummary();
        updateRestoreSummary();
        updatePreferenceLayouts();
    }

    /**
     * Both preferences get the same widget layout: the spinner when signatureValid is set, the pro
     * marker otherwise. Both keys must exist in the XML, or the calls below throw.
     */
    private void updatePreferenceLayouts() {
        final Preference backupPref = findPreference("setting_backup_key");
        final Preference restorePref = findPreference("setting_restore_key");

        if (SignatureChecker.signatureValid) {
            backupPref.setWidgetLayoutResource(R.layout.klp_preference_spinner);
            restorePref.setWidgetLayoutResource(R.layout.klp_preference_spinner);
        }
        else {
            backupPref.setWidgetLayoutResource(R.layout.klp_preference_pro);
            restorePref.setWidgetLayoutResource(R.layout.klp_preference_pro);
        }
    }

    /**
     * This is not private because BackupTask calls it after a successful backup. The summary shows
     * the date string exactly as AppPrefs stored it.
     */
    final void updateBackupSummary() {
        String backupDate = AppPrefs.getLastBackup(getActivity());
        String summary = "Last backup: " + backupDate;
        setPreferenceSummary("setting_backup_key", summary);
    }

    private void updateRestoreSummary() {
        String restoreDate = AppPrefs.getLastRestore(getActivity());
        String summary = "Last restore: " + restoreDate;
        setPreferenceSummary("setting_restore_key", summary);
    }
}
