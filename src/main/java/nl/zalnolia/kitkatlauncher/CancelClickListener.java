/*
 * Handles the Cancel button by doing nothing, so neither the preferences nor the screen count
 * change.
 */
package nl.zalnolia.kitkatlauncher;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final ScreenCountDialog owner;

    CancelClickListener(ScreenCountDialog owner) {
        this.owner = owner;
    }

    public void onClick(DialogInterface dialog, int which) {
    }

}
