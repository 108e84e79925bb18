/*
 * Makes a tap anywhere on a row of the hide-apps list toggle that row's checkbox, so the user need
 * not hit the box itself.
 */
package nl.zalnolia.kitkatlauncher.settings;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import nl.zalnolia.kitkatlauncher.R;

class AppClickListener implements AdapterView.OnItemClickListener {
    final AppListFragment fragment;

    AppClickListener(AppListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int position, long id) {
        // A row without a packageCheckBox view is left unchanged.
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.packageCheckBox);
        if (checkBox != null) {
            // Toggle checkbox
            checkBox.toggle();
        }
    }
}
