/*
 * Negative button of RestoreBackupDialog. It dismisses that dialog whether it shows the backup
 * list or the no-backups message.
 */
package nl.zalnolia.kitkatlauncher;

import android.content.DialogInterface;

/**
 * Dismisses a dialog
 *
 */
class DismissRestoreDialogListener implements DialogInterface.OnClickListener {
	
	final RestoreBackupDialog dialog;
	
	DismissRestoreDialogListener(RestoreBackupDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface d, int which) {
		dialog.dismiss();
	}
}
