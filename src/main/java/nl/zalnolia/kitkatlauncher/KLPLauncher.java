package nl.zalnolia.kitkatlauncher;

import android.widget.TextView;

import com.android.launcher3.Launcher;

/**
 * Swapping layers of the launcher for KitKat here changes nothing in the preference logic below.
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
		TextView stubs = new TextView(this);
		
		super.a(stubs, gnLauncher, "");
	}
}
