package nl.zalnolia.kitkatlauncher;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * Displays the dialog to create a new backup.
 *
 */
public class CreateBackupDialog extends DialogFragment {
	
	BackupRequestListener listener;
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		// The target fragment must implement BackupRequestListener, or this cast throws
		// ClassCastException. Without a target, the listener stays null.
		listener = (BackupRequestListener) getTargetFragment();
		
	    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	    
	    // Set the Dialog message and buttons
	    builder.setMessage(R.string.backup_dialog_text)
	    	.setTitle("Create new Backup")
	    	.setPositiveButton("Create", new CreateBackupClickListener(this))
	    	.setNegativeButton("Cancel", new CancelBackupClickListener(this));

	    // Create the AlertDialog object and return it
	    return builder.create();
	}
}
