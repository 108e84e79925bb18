/*
 * Reacts to a row checkbox in the hidden-apps list: the row's class name is added to or removed
 * from the stored hidden set, the row's alpha follows the state, and the launcher restart flag is
 * set.
 */
package nl.zalnolia.kitkatlauncher;

import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;

import nl.zalnolia.kitkatlauncher.model.AppInfo;

class AppCheckListener implements CompoundButton.OnCheckedChangeListener {

    final HiddenAppsAdapter adapter;
    private final AppInfo entry;
    private final View rowView;


    AppCheckListener(HiddenAppsAdapter adapter, AppInfo entry, View rowView) {
        this.adapter = adapter;
        this.entry = entry;
        this.rowView = rowView;
    }


    /**
     * HiddenAppsAdapter sets a row's initial checked state before attaching this listener, so
     * building the list writes nothing to preferences.
     */
    public void onCheckedChanged(CompoundButton checkBox, boolean isChecked) {
        Log.d("KLP", "onCheckedChange " + entry.className + " : " + isChecked);
        if (isChecked) {
            AppPrefs.addHiddenActivity(adapter.getContext(), entry);
            adapter.dimRow(rowView);
        } else {
            AppPrefs.removeHiddenActivity(adapter.getContext(), entry);
            adapter.setRowAlpha(rowView, true);
        }

        // This runs on both branches, so any toggle, even one the user undoes again, leaves the
        // flag true for isRestartLauncher.
        AppPrefs.setRestartLauncher(adapter.context, true);
    }

}
