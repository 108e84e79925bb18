/*
 * Positive button of CreateBackupDialog. It calls createBackup on the dialog's listener, which
 * onCreateDialog takes from the target fragment, so the dialog must be created first.
 */
package nl.zalnolia.kitkatlauncher;

import android.content.DialogInterface;

/**
 * Initiates a backup request.
 *
 */
class CreateBackupClickListener implements DialogInterface.OnClickListener {
	
	final CreateBackupDialog dialog;
	
	CreateBackupClickListener(CreateBackupDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface d, int which) {
		dialog.listener.createBackup();
	}
}
