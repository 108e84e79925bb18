/*
 * Static helpers shared by the launcher tests. They start activities with AsyncTasks run inline,
 * act like a user on preference lists and dialogs, install the key package in Robolectric's
 * package manager, and write and read the launcher database through the content resolver. Most
 * helpers call idle after acting, so that posted main-thread work is done before the caller checks
 * anything.
 */
package nl.zalnolia.kitkatlauncher;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceScreen;
import android.widget.ListView;

import com.android.launcher3.hx;
import com.android.launcher3.hy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** What the tests share: starting activities, a user's taps, the key and the launcher database. */
final class TestSupport {

    /**
     * Package name of the key app, also the id in the store address the settings open.
     */
    static final String KEY_PACKAGE = "nl.zalnolia.kitkatlauncherkey";

    private TestSupport() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs every task queued on the main looper, including fragment transactions and dialog
     * dismissals.
     */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity as Android does; AsyncTasks run on the main thread. */
    static <T extends Activity> T start(Class<T> activityClass) {
        // Static and left in place, so AsyncTasks started later in the same test also run at once
        // on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        T activity = Robolectric.buildActivity(activityClass).setup().get();
        idle();
        return activity;
    }

    /** Installs the key package with the app's own signature, as a bought key would be. */
    static void installKey() {
        ShadowPackageManager packages = shadowOf(context().getPackageManager());
        // The value itself does not matter; both packages must carry the same signature.
        Signature signature = new Signature("0123456789abcdef");
        // Replaces the signatures of the app's own package so that they match the key's.
        packages.getInternalMutablePackageInfo(context().getPackageName()).signatures =
                new Signature[] {signature};
        PackageInfo key = new PackageInfo();
        key.packageName = KEY_PACKAGE;
        key.signatures = new Signature[] {signature};
        packages.installPackage(key);
    }

    /** Adds an app with a launcher entry (MAIN + LAUNCHER). */
    static void addLauncherApp(String packageName, String className, CharSequence label) {
        ShadowPackageManager packages = shadowOf(context().getPackageManager());
        ComponentName component = new ComponentName(packageName, className);
        // nonLocalizedLabel is what loadLabel returns when no label resource is set.
        packages.addActivityIfNotPresent(component).nonLocalizedLabel = label;
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // Without this filter a query for MAIN and LAUNCHER activities would not find the app.
        packages.addIntentFilterForActivity(component, filter);
    }

    static Fragment shownFragment(Activity activity) {
        return activity.getFragmentManager().findFragmentById(android.R.id.content);
    }

    static Preference preference(Activity activity, String key) {
        // Gives null for a key not on the shown screen, and a ClassCastException if the shown
        // fragment is not a PreferenceFragment.
        return ((PreferenceFragment) shownFragment(activity)).findPreference(key);
    }

    /** Taps the entry with the given key in the settings screen shown. */
    static void click(Activity activity, String key) {
        PreferenceFragment fragment = (PreferenceFragment) shownFragment(activity);
        PreferenceScreen screen = fragment.getPreferenceScreen();
        ListView list = (ListView) fragment.getView().findViewById(android.R.id.list);
        // The root adapter flattens categories, so keys inside a category are found too; its index
        // is passed as the list position, which assumes the list has no header views.
        for (int i = 0; i < screen.getRootAdapter().getCount(); i++) {
            if (key.equals(((Preference) screen.getRootAdapter().getItem(i)).getKey())) {
                list.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        // A missing key fails the test with the key's name.
        throw new AssertionError("No entry " + key);
    }

    static AlertDialog dialog(Activity activity, String tag) {
        DialogFragment fragment = (DialogFragment) activity.getFragmentManager()
                .findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, fragment);
        return (AlertDialog) fragment.getDialog();
    }

    static void pressButton(AlertDialog dialog, int which) {
        // AlertDialog.getButton gives null for a button the dialog lacks, which makes this throw a
        // NullPointerException.
        dialog.getButton(which).performClick();
        idle();
    }

    static void addScreen(long id, int rank) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("screenRank", rank);
        // The address carries notify=true, so observers of the screens table are told about the
        // change.
        context().getContentResolver().insert(hy.a, values);
    }

    static void addItem(long id, long screen, int itemType, byte[] icon) {
        ContentValues values = new ContentValues();
        values.put("_id", id);
        values.put("title", "Item " + id);
        values.put("intent", "#Intent;component=com.example/.App" + id + ";end");
        values.put("container", -100);
        values.put("screen", screen);
        // Spreads items over four columns by id, so id 6 gets cellX 2; id is cast to int before
        // the remainder is taken.
        values.put("cellX", (int) id % 4);
        values.put("cellY", 1);
        values.put("spanX", 1);
        values.put("spanY", 1);
        values.put("itemType", itemType);
        values.put("icon", icon);
        context().getContentResolver().insert(hx.a, values);
    }

    /** The launcher database: screens as "id@rank" by rank, then items as "id:screen:type:icon". */
    static List<String> layout() {
        List<String> rows = new ArrayList<>();
        // No projection is given, so columns 0 and 1 are _id and screenRank in the order the table
        // was created with.
        Cursor c = context().getContentResolver().query(hy.a, null, null, null, "screenRank");
        while (c.moveToNext()) {
            rows.add(c.getLong(0) + "@" + c.getInt(1));
        }
        c.close();
        c = context().getContentResolver().query(hx.a, null, null, null, "_id");
        while (c.moveToNext()) {
            // A screen with id 3 and rank 0 gives "3@0", and an item 7 on screen 3 of type 0 with
            // icon bytes {1, 2} gives "7:3:0:[1, 2]"; a NULL icon prints "null".
            rows.add(c.getLong(0) + ":" + c.getLong(c.getColumnIndex("screen")) + ":"
                    + c.getInt(c.getColumnIndex("itemType")) + ":"
                    + Arrays.toString(c.getBlob(c.getColumnIndex("icon"))));
        }
        c.close();
        return rows;
    }
}
