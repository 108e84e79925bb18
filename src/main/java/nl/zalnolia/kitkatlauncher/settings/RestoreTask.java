/*
 * Runs BackupManager.restoreBackup on the file passed to execute, off the UI thread, while the
 * restore preference shows its spinner and the fragment's busy flag is set. Unlike BackupTask, it
 * flags the launcher to restart before the work starts, whether or not the restore succeeds. A
 * failure ends in a toast with the exception message; on success the current date and time are
 * stored as the last restore and a toast confirms.
 */
package nl.zalnolia.kitkatlauncher.settings;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

import nl.zalnolia.kitkatlauncher.AppPrefs;
import nl.zalnolia.kitkatlauncher.BackupManager;
import nl.zalnolia.kitkatlauncher.ProgressBarPreference;

class RestoreTask extends AsyncTask<File, Void, Void> {

    private final Context context;
    private ProgressBarPreference progressPreference;
    private Exception error;
    final BackupSettingsFragment fragment;

    RestoreTask(final BackupSettingsFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
        progressPreference = (ProgressBarPreference) fragment.findPreference("setting_restore_key");
    }

    @Override
    protected void onPreExecute() {
        fragment.busy = true;
        progressPreference.getProgressBar().setVisibility(View.VISIBLE);

        // Set before the work, so it stays set even after a failed restore.
        AppPrefs.setRestartLauncher(fragment.getActivity(), true);
    }

    @Override
    protected Void doInBackground(File... args) {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

        BackupManager backupManager = new BackupManager(context);

        try {
            // Only the first file is used, so execute must be given at least one.
            backupManager.restoreBackup(args[0]);
        } catch (Exception e) {
            // Any failure is kept for onPostExecute instead of crashing the worker thread.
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
            String text = "Restore failed: " + error.getMessage();
            Toast.makeText(fragment.getActivity(), text, Toast.LENGTH_SHORT).show();
        }
        else {
            // Persist restore date
            DateFormat df = DateFormat.getDateTimeInstance();
            String now = df.format(new Date());
            // The restore summary is not refreshed here; the fragment's onResume updates it.
            AppPrefs.setLastRestore(fragment.getActivity(), now);

            Toast.makeText(fragment.getActivity(), "Restore finished", Toast.LENGTH_SHORT).show();
        }
    }
}
