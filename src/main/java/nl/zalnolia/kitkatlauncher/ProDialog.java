/*
 * Shows a one-button alert titled "Pro feature" saying the feature needs the pro key, whose Ok
 * button closes this fragment through a DismissDialogListener.
 */
package nl.zalnolia.kitkatlauncher;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * Tells that a feature needs the pro key.
 *
 */
public class ProDialog extends DialogFragment {
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
	    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	    
	    builder.setMessage("This feature needs the pro key.")
	    	.setTitle("Pro feature")
	    	.setPositiveButton("Ok", new DismissDialogListener(this));

	    return builder.create();
	}
}
