/*
 * Off the UI thread, asks the package manager for every activity that handles MAIN with the
 * LAUNCHER category, builds an AppInfo for each with its label and icon loaded, and sorts them by
 * label ignoring case. onPostExecute hands the sorted list to AppListFragment, fills the list and
 * replaces the spinner with it.
 */
package nl.zalnolia.kitkatlauncher.settings;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nl.zalnolia.kitkatlauncher.model.AppInfo;

class LoadAppsTask extends AsyncTask<Void, Void, List> {
    final AppListFragment fragment;

    LoadAppsTask(AppListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onPreExecute() {
        // Deliberately empty
    }

    @Override
    protected List doInBackground(Void... args) {
        AppLabelComparator comparator = new AppLabelComparator(this);
        List<AppInfo> apps = new ArrayList<AppInfo>();

        PackageManager pm = fragment.getActivity().getPackageManager();

        Intent mainIntent = new Intent(Intent.ACTION_MAIN, null);
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        // Flags of 0 apply no extra filtering, and an app with several launcher activities gives
        // one entry for each activity.
        List<ResolveInfo> list = pm.queryIntentActivities(mainIntent, 0);
        for (ResolveInfo info : list) {
            AppInfo app = new AppInfo();
            // Labels and icons are loaded here on the worker thread, so the adapter gets
            // ready-made values.
            app.label = info.loadLabel(pm).toString();
            app.packageName = info.activityInfo.packageName;
            app.className = info.activityInfo.name;
            app.icon = info.loadIcon(pm);

            apps.add(app);
        }
        Collections.sort(apps, comparator);
        return apps;
    }

    @Override
    protected void onPostExecute(List loadedApps) {
        // Must be set before populateList, which reads it to build the adapter.
        fragment.apps = loadedApps;
        fragment.populateList();

        // Hide spinner and show list instead
        fragment.progressBar.setVisibility(View.GONE);
        fragment.listView.setVisibility(View.VISIBLE);
    }
}
