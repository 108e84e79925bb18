package nl.zalnolia.kitkatlauncher;

/**
 * For communication from the dialog fragment to its target fragment.
 *
 */
public interface BackupRequestListener {
	
	/**
	 * Called by CreateBackupDialog when Create is pressed.
	 */
	public void createBackup();
}
