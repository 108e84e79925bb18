/*
 * Runs BackupManager.createBackup off the UI thread while the backup preference shows its spinner,
 * and holds the fragment's busy flag for the whole run. Any exception is kept and reported in a
 * toast once the task ends. On success the current date and time are saved as the last backup, the
 * fragment's summary is refreshed and a toast confirms.
 */
package nl.zalnolia.kitkatlauncher.settings;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.text.DateFormat;
import java.util.Date;

import nl.zalnolia.kitkatlauncher.AppPrefs;
import nl.zalnolia.kitkatlauncher.BackupManager;
import nl.zalnolia.kitkatlauncher.ProgressBarPreference;

class BackupTask extends AsyncTask<Void, Void, Void> {

    private final Context context;
    /**
     * Set only by doInBackground and read in onPostExecute; null there means the backup succeeded.
     */
    private Exception error;
    private ProgressBarPreference progressPreference;
    final BackupSettingsFragment fragment;

    BackupTask(final BackupSettingsFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
        // The preference is looked up in the constructor, so the task must be created while the
        // fragment's preferences are loaded.
        progressPreference = (ProgressBarPreference) fragment.findPreference("setting_backup_key");
    }

    @Override
    protected void onPreExecute() {
        progressPreference.getProgressBar().setVisibility(View.VISIBLE);
        fragment.busy = true;
    }

    @Override
    protected Void doInBackground(Void... args) {
        // Lowers this worker thread's priority so the backup competes less with the UI thread.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

        BackupManager backupManager = new BackupManager(context);

        try {
            backupManager.createBackup();
        } catch (Exception e) {
            // Catching every Exception turns any failure into the toast below instead of a crash.
            error = e;
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        progressPreference.getProgressBar().setVisibility(View.INVISIBLE);
        fragment.busy = false;

        if (error != null) {
            String text = "Backup failed: " + error.getMessage();
            Toast.makeText(fragment.getActivity(), text, Toast.LENGTH_SHORT).show();
        }
        else {
            // Persist last backup date
            DateFormat df = DateFormat.getDateTimeInstance();
            // Uses the default locale's date-time style, so the stored string is meant for
            // display, not for parsing.
            String now = df.format(new Date());
            AppPrefs.setLastBackup(fragment.getActivity(), now);

            fragment.updateBackupSummary();
            Toast.makeText(fragment.getActivity(), "Backup finished", Toast.LENGTH_SHORT).show();
        }
    }
}
