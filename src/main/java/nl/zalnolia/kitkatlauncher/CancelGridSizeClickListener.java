package nl.zalnolia.kitkatlauncher;

import android.content.DialogInterface;

/**
 * Handles the cancel button of the grid size dialog; does nothing.
 *
 */
class CancelGridSizeClickListener implements DialogInterface.OnClickListener {
	
	final GridSizeDialog dialog;
	
	CancelGridSizeClickListener(GridSizeDialog dialog) {
		this.dialog = dialog;
	}
	
	/**
	 * Does nothing, so the stored grid size stays as it was.
	 */
	@Override
	public void onClick(DialogInterface d, int which) {
	}
}
