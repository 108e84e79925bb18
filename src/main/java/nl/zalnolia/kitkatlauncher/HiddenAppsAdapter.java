/*
 * Builds the rows of a list of AppInfo entries for choosing which apps to hide; each row has a
 * label, package name, icon and checkbox. The constructor reads the hidden set from AppPrefs once,
 * and it decides which rows start checked and dimmed. Each checkbox gets an AppCheckListener,
 * which writes changes back through AppPrefs and calls dimRow or setRowAlpha here.
 */
package nl.zalnolia.kitkatlauncher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.Set;

import nl.zalnolia.kitkatlauncher.model.AppInfo;

public class HiddenAppsAdapter extends ArrayAdapter {

    final Context context;
    private final List items;
    /**
     * Read once at construction. Toggles write a new set to preferences instead of changing this
     * one.
     */
    private final Set hiddenApps;

    public HiddenAppsAdapter(Context context, List itemsArrayList) {

        super(context, R.layout.klp_activity_hide_apps_row, itemsArrayList);

        this.context = context;
        this.items = itemsArrayList;
        this.hiddenApps = AppPrefs.getDrawerHiddenApps(context);
    }

    public void dimRow(View rowView) {
        setRowAlpha(rowView, false);
    }

    /**
     * enable true gives alpha 1 and false gives 0.3. All four views must exist in the row layout,
     * or findViewById returns null and setAlpha throws.
     */
    public void setRowAlpha(View rowView, boolean enable) {
        TextView packageLabel = (TextView) rowView.findViewById(R.id.packageLabel);
        TextView packageName = (TextView) rowView.findViewById(R.id.packageName);
        ImageView packageIcon = (ImageView) rowView.findViewById(R.id.packageIcon);
        CheckBox packageCheckbox = (CheckBox) rowView.findViewById(R.id.packageCheckBox);

        float alpha = 0.3f;
        if (enable) {
            alpha = 1f;
        }

        packageLabel.setAlpha(alpha);
        packageName.setAlpha(alpha);
        packageIcon.setAlpha(alpha);
        packageCheckbox.setAlpha(alpha);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A new row is inflated on every call; convertView is not reused, so each row gets its own
        // views and listener.
        View rowView = inflater.inflate(R.layout.klp_activity_hide_apps_row, parent, false);

        AppInfo entry = (AppInfo) items.get(position);

        TextView packageLabel = (TextView) rowView.findViewById(R.id.packageLabel);
        TextView packageName = (TextView) rowView.findViewById(R.id.packageName);
        ImageView packageIcon = (ImageView) rowView.findViewById(R.id.packageIcon);
        CheckBox packageCheckbox = (CheckBox) rowView.findViewById(R.id.packageCheckBox);

        packageLabel.setText(entry.label);
        packageName.setText(entry.packageName);
        packageIcon.setImageDrawable(entry.icon);

        // The row is checked and dimmed before the listener is attached, so this setup does not
        // trigger AppCheckListener or any preference write.
        if (hiddenApps.contains(entry.className)) {
            packageCheckbox.setChecked(true);
            dimRow(rowView);
        }

        // rowView is passed along so the listener changes the alpha of this exact row.
        packageCheckbox.setOnCheckedChangeListener(new AppCheckListener(this, entry, rowView));

        return rowView;
    }

}
