package nl.zalnolia.kitkatlauncher;

import nl.zalnolia.kitkatlauncher.model.BackupInfo;

/**
 * When a backup has been selected.
 *
 */
public interface BackupSelectionListener {
	
	/**
	 * Called with the chosen BackupInfo after the restore dialog has dismissed itself.
	 */
	public void onBackupSelected(BackupInfo backup);
}
