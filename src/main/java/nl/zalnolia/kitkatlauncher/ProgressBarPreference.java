/*
 * Preference whose bound layout holds a ProgressBar with id preferenceSpinner. onBindView looks
 * the bar up each time the view is bound and keeps it, so getProgressBar returns null until the
 * first bind and then the latest bound bar.
 */
package nl.zalnolia.kitkatlauncher;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

/**
 * A Preference that exposes the ProgressBar of its bound view.
 *
 */
public class ProgressBarPreference extends Preference {
	
	private ProgressBar progressBar;
	
	public ProgressBarPreference(Context context) {
		super(context);
	}
	
	public ProgressBarPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public ProgressBarPreference(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public ProgressBar getProgressBar() {
		return progressBar;
	}
	
	@Override
	protected void onBindView(View view) {
		super.onBindView(view);
		
		progressBar = (ProgressBar) view.findViewById(R.id.preferenceSpinner);
	}
}
