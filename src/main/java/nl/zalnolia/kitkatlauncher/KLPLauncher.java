package nl.zalnolia.kitkatlauncher;

import android.widget.TextView;

import com.android.launcher3.Launcher;

/**
 * The home activity. With Google Now enabled, the host launcher gets a custom page on the left.
 */
public class KLPLauncher extends Launcher 
{
	/**
	 * Whether Google Now is enabled in the app preferences.
	 */
	@Override
	protected boolean a() 
	{
		return AppPrefs.isGoogleNowEnabled(this);
	}

	/**
	 * Hands a {@link GoogleNowLauncher} to the launcher as its custom content.
	 */
	@Override
	protected void b()
	{
		// Builds a new GoogleNowLauncher on every call, passing this activity as both arguments.
		GoogleNowLauncher gnLauncher = new GoogleNowLauncher(this, this);
		TextView customContent = new TextView(this);
		
		super.a(customContent, gnLauncher, "");
	}
}
