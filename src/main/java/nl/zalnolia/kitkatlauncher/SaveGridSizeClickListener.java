/*
 * Positive button of GridSizeDialog: it has the dialog store its picker values under its tag.
 */
package nl.zalnolia.kitkatlauncher;

import android.content.DialogInterface;

/**
 * Saves the chosen grid size.
 *
 */
class SaveGridSizeClickListener implements DialogInterface.OnClickListener {
	
	final GridSizeDialog dialog;
	
	SaveGridSizeClickListener(GridSizeDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(DialogInterface d, int which) {
		dialog.savePickers();
	}
}
