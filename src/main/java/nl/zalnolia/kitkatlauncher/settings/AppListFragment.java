/*
 * Shows the launchable apps in a list so they can be hidden. The view is inflated from a layout.
 * onViewCreated then wires the row-click listener, finds the progress bar and starts LoadAppsTask.
 * When the task finishes it sets apps and calls populateList, then swaps the spinner for the list.
 */
package nl.zalnolia.kitkatlauncher.settings;

import android.app.ListFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.List;

import nl.zalnolia.kitkatlauncher.HiddenAppsAdapter;
import nl.zalnolia.kitkatlauncher.R;

public class AppListFragment extends ListFragment {

    ListView listView;
    ProgressBar progressBar;
    /**
     * Raw list that LoadAppsTask sets on the UI thread just before it calls populateList; it is
     * null until then.
     */
    List apps;
    private HiddenAppsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.klp_activity_hide_apps, container, false);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().getActionBar().setSubtitle("Hide Applications");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (ListView) view.findViewById(android.R.id.list);
        listView.setOnItemClickListener(new AppClickListener(this));

        progressBar = (ProgressBar) view.findViewById(R.id.hideAppsProgressBar);

        // Loading runs each time the view is created, so coming back to this screen queries the
        // package manager again.
        LoadAppsTask loadAppsTask = new LoadAppsTask(this);
        loadAppsTask.execute();
    }


    /**
     * Call this only after apps is set. Each call builds a fresh adapter and replaces the one on
     * the list.
     */
    final void populateList() {
        adapter = new HiddenAppsAdapter(getActivity(), apps);
        listView.setAdapter(adapter);
    }
}
