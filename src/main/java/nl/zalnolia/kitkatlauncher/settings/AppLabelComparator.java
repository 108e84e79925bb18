/*
 * Orders AppInfo entries by label, ignoring case; LoadAppsTask uses it to sort the app list.
 */
package nl.zalnolia.kitkatlauncher.settings;

import java.util.Comparator;

import nl.zalnolia.kitkatlauncher.model.AppInfo;

class AppLabelComparator implements Comparator {
    final LoadAppsTask task;

    AppLabelComparator(LoadAppsTask task) {
        this.task = task;
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareLabels((AppInfo) lhs, (AppInfo) rhs);
    }

    /**
     * The casts in compare assume both elements are AppInfo, and a null label would throw from the
     * case-insensitive comparator.
     */
    public int compareLabels(AppInfo lhs, AppInfo rhs) {
        return String.CASE_INSENSITIVE_ORDER.compare(lhs.label, rhs.label);
    }
}
