/*
 * Feeds the restore list with one row per BackupInfo. Each row's title is a date and time read
 * from the backup file's name, and its second line is the backup's summary text. The name must
 * start with whole seconds before its first dot, as BackupManager.createBackupFileName produces.
 * getView turns those seconds into milliseconds and formats them in the default locale's date-time
 * style.
 */
package nl.zalnolia.kitkatlauncher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import nl.zalnolia.kitkatlauncher.model.BackupInfo;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;

public class BackupListAdapter extends ArrayAdapter {
	private final Context context;
	
	/**
	 * Kept alongside the superclass copy so getView can cast entries to BackupInfo by position.
	 */
	private final List backups;

	public BackupListAdapter(Context context, List backups) {
		super(context, R.layout.klp_activity_restore_row, backups);
		this.context = context;
		this.backups = backups;
	}
	
	private String formatTimestamp(long timestamp) {
		// The timestamp is in seconds, and Date wants milliseconds. Because timestamp is a long,
		// 12345 becomes 12345000 without int overflow.
		Date inDate = new Date(timestamp * 1000);
		return DateFormat.getDateTimeInstance().format(inDate);
	}

	private String formatFileTimestamp(File file) {
		int fileTimestamp = parseFileTimestamp(file);
		return formatTimestamp(fileTimestamp);
	}

	private int parseFileTimestamp(File file) {
		String fileName = file.getName();
		String[] nameAndExt = fileName.split("\\.");
		// Only the text before the first dot is parsed, so "12345.json" yields 12345. Text there
		// that is not a number, or is above Integer.MAX_VALUE, throws NumberFormatException.
		return Integer.parseInt(nameAndExt[0]);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View rowView = inflater.inflate(R.layout.klp_activity_restore_row,
				parent, false);

		TextView title = (TextView) rowView.findViewById(R.id.restoreFilename);
		BackupInfo backup = (BackupInfo) backups.get(position);
		String text = formatFileTimestamp(backup.file);
		title.setText(text);
		
		TextView summary = (TextView) rowView.findViewById(R.id.restoreFileStats);
		summary.setText(backup.getSummary());

		return rowView;
	}
}
