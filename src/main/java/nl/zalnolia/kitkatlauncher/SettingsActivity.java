package nl.zalnolia.kitkatlauncher;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.os.Bundle;
import android.view.MenuItem;

import nl.zalnolia.kitkatlauncher.settings.MainSettingsFragment;

/**
 * Every fragment shown goes on the back stack, including the first one.
 */
public class SettingsActivity extends android.support.v4.app.h
{
	/**
     * Display a fragment
     */
    public void showFragment(Fragment fragment) 
    {
        FragmentManager fm = this.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction()
        	.replace(android.R.id.content, fragment)
        	.addToBackStack(null);
        
        ft.commit();
    }
    
    public void navigateBack()
    {
    	// With one entry or none left, popping would leave the content area empty. So the
    	// activity-level path is taken instead.
    	if(this.getFragmentManager().getBackStackEntryCount() <= 1)
        {
        	android.support.v4.app.ac.a(this);
        }
        else
        {
        	this.getFragmentManager().popBackStackImmediate();
        }
    }
    
    @Override
    public void onBackPressed()
    {
    	navigateBack();
    }
	
	@Override
    protected void onCreate(Bundle savedInstanceState) 
	{
    	super.onCreate(savedInstanceState);
    	
		// The signature check runs before any settings fragment is shown.
		SignatureChecker.checkSignature(this);	
		
		// The root fragment is also pushed on the back stack, which navigateBack counts. A recreated
		// activity gets its stack back from the saved state.
		if (savedInstanceState == null) {
			showFragment(new MainSettingsFragment());
		}
    }
	
	@Override
    public boolean onOptionsItemSelected(MenuItem item) {
	        switch (item.getItemId()) {
	        // Respond to the action bar's Up/Home button
	        case android.R.id.home:
	            navigateBack();
	            return true;
	        }
	        
	        return super.onOptionsItemSelected(item);
	}
}
