/*
 * Lets the user pick a grid size of rows and columns, each from 3 to 10, and stores them in
 * AppPrefs. The fragment's tag chooses the target: GRID_SIZE_TAG edits the workspace grid, and any
 * other tag edits the drawer grid. onCreateDialog inflates the layout, then fills both pickers
 * from the stored values. SaveGridSizeClickListener later calls savePickers, which reads the
 * pickers back under the same tag rule.
 */
package nl.zalnolia.kitkatlauncher;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

/**
 * Change the grid size
 */
public class GridSizeDialog extends DialogFragment {
	
	/**
	 * The tag the fragment must be shown with to edit the workspace grid. It is compared with
	 * getTag in both load and save.
	 */
	public static String GRID_SIZE_TAG = "GridSize";
	/**
	 * Not compared anywhere here; it reaches the drawer branch because that branch catches every
	 * tag other than GRID_SIZE_TAG.
	 */
	public static String GRID_SIZE_DRAWER_TAG = "GridSizeDrawer";
	
	View dialogView;
	NumberPicker rowPicker;
	NumberPicker columnPicker;
	
	private NumberPicker findPicker(final int id)
	{
		// Requires dialogView to be inflated already; before onCreateDialog it is null.
		return (NumberPicker)dialogView.findViewById(id);
	}
	
	private void initPickers()
	{
		int rows;
		int columns;
		
		if(GRID_SIZE_TAG.equals(getTag()))
		{
			// 5 is the default when nothing is stored yet.
			rows = AppPrefs.loadGridRows(getActivity(), 5);
			columns = AppPrefs.loadGridColumns(getActivity(), 5);
		}
		else
		{
			rows = AppPrefs.loadDrawerRows(getActivity(), 5);
			columns = AppPrefs.loadDrawerColumns(getActivity(), 5);
		}
		
		rowPicker = findPicker(R.id.rowPicker);
		rowPicker.setMinValue(3);
		rowPicker.setMaxValue(10);
		// With wrapping off, a stored value outside 3..10 is clamped, so 12 shows as 10.
		rowPicker.setWrapSelectorWheel(false);
		rowPicker.setValue(rows);
		
		columnPicker = findPicker(R.id.columnPicker);
		columnPicker.setMinValue(3);
		columnPicker.setMaxValue(10);
		columnPicker.setWrapSelectorWheel(false);
		columnPicker.setValue(columns);
	}

	/**
	 * Must run after initPickers has set rowPicker and columnPicker. The same tag check as in
	 * initPickers makes a dialog save to the grid it loaded from.
	 */
	final void savePickers() {
		
		final String tag = getTag();
		int rows = rowPicker.getValue();
		int columns = columnPicker.getValue();
		
		if(GRID_SIZE_TAG.equals(tag))
		{
			AppPrefs.setGridRows(getActivity(), rows);
			AppPrefs.setGridColumns(getActivity(), columns);
		}
		else
		{
			AppPrefs.setDrawerRows(getActivity(), rows);
			AppPrefs.setDrawerColumns(getActivity(), columns);
		}
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
	    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
	    
	    // Inflate and set the layout for the dialog
	    // Pass null as the parent view because its going in the dialog layout
	    LayoutInflater inflater = getActivity().getLayoutInflater();
	    dialogView = inflater.inflate(R.layout.klp_dialog_gridsize, null);
	    builder.setView(dialogView)
		    	.setTitle("Grid Size")
		    	.setPositiveButton("Save", new SaveGridSizeClickListener(this))
		    	.setNegativeButton("Cancel", new CancelGridSizeClickListener(this));
	    
	    // Runs after dialogView is inflated, because findPicker searches that view.
	    initPickers(); 
	    
	    // Create the AlertDialog object and return it
	    return builder.create();
	}
}
