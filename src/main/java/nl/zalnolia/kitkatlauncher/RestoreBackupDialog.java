/*
 * Shows the backups from BackupStore.listBackups as a single-choice list, with the first entry
 * checked, using BackupListAdapter rows. Tapping a row dismisses the dialog and passes the chosen
 * BackupInfo to the target fragment, which must implement BackupSelectionListener. A null or empty
 * list shows "No backups found." with an "Ok" button instead.
 */
package nl.zalnolia.kitkatlauncher;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;

import nl.zalnolia.kitkatlauncher.model.BackupInfo;

import java.util.List;

public class RestoreBackupDialog extends DialogFragment implements DialogInterface.OnClickListener {
	
	List backups;
	
	BackupSelectionListener callback;

	@Override
	public void onClick(DialogInterface arg0, int which) {
		dismiss();
		if (backups != null) {
			// which is the tapped row's position, so it indexes the same list the adapter shows.
			callback.onBackupSelected((BackupInfo) backups.get(which));
		}
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		callback = (BackupSelectionListener) getTargetFragment();
		
		backups = BackupStore.listBackups();
		 
		BackupListAdapter adapter = new BackupListAdapter(getActivity(), backups);
		
	    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	    String negativeText;
	    
	    if(backups != null && backups.size() > 0)
	    {
	    	negativeText = "Cancel";
	    	builder.setSingleChoiceItems(adapter, 0, this);
	    } else {
	    	builder.setMessage("No backups found.");
	    	negativeText = "Ok";
	    }
	    
	    // Set the Dialog message and buttons
	    builder.setTitle("Choose Restore")
	    	.setNegativeButton(negativeText, new DismissRestoreDialogListener(this));

	    // Create the AlertDialog object and return it
	    return builder.create();
	}
}
