/*
 * Handles the Save button by calling saveScreens, which stores the screen count and adds or
 * removes screens to match it.
 */
package nl.zalnolia.kitkatlauncher;

import android.content.DialogInterface;

class SaveClickListener implements DialogInterface.OnClickListener {

    final ScreenCountDialog owner;

    SaveClickListener(ScreenCountDialog owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
        owner.saveScreens();
    }

}
