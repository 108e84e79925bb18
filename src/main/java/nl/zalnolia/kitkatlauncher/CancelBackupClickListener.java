package nl.zalnolia.kitkatlauncher;

import android.content.DialogInterface;

/**
 * Handles the cancel button of the backup dialog; does nothing.
 *
 */
class CancelBackupClickListener implements DialogInterface.OnClickListener {
	
	final CreateBackupDialog dialog;
	
	CancelBackupClickListener(CreateBackupDialog dialog) {
		this.dialog = dialog;
	}
	
	/**
	 * Kept so Cancel has a listener. The dialog closes itself on either button.
	 */
	@Override
	public void onClick(DialogInterface d, int which) {
		// nothing to do
	}
}
