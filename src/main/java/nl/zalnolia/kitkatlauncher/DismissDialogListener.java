/*
 * Button handler that dismisses the ProDialog it was built with; it ignores which button was
 * pressed.
 */
package nl.zalnolia.kitkatlauncher;

import android.content.DialogInterface;

/**
 * Dismisses a dialog
 *
 */
class DismissDialogListener implements DialogInterface.OnClickListener {
	
	final ProDialog dialog;
	
	DismissDialogListener(ProDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface d, int which) {
		dialog.dismiss();
	}
}
