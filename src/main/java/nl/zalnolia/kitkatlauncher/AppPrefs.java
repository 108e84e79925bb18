/*
 * Gives static read and write access to the app's default SharedPreferences, with one getter and
 * setter per setting key. Each setter opens its own editor and commits at once, so every call is a
 * separate synchronous write. The load* methods treat -1 as unset and store the supplied default
 * on the first read. toBackupJson collects the settings into a JSONObject, and restoreSettings
 * writes such an object back through the same setters, turning the hidden-apps set into a JSON
 * array and back.
 */
package nl.zalnolia.kitkatlauncher;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.HashSet;
import java.util.Set;

import nl.zalnolia.kitkatlauncher.model.AppInfo;
import nl.zalnolia.kitkatlauncher.model.HomeButtonAction;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppPrefs {

    /**
     * Example: with nothing stored, loadGridRows(ctx, 5) gets the -1 fallback, writes 5 and
     * returns 5; a later call with 4 returns the stored 5. A stored -1 is also read as unset.
     */
    public static int loadGridRows(Context context, int defaultValue) {
        int gridRows = getPrefs(context).getInt("setting_grid_size_rows_key", -1);
        if (gridRows == -1) {
            setGridRows(context, defaultValue);
        } else {
            defaultValue = gridRows;
        }
        return defaultValue;
    }

    /**
     * Stored as a string holding the enum ordinal, which getHomeButtonAction parses back.
     */
    public static void setHomeButtonAction(Context context, String key) {
        SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putString("setting_homebutton_action_key", key);
        editor.commit();
    }

    public static void setDrawerHiddenApps(Context context, Set<String> hiddenApps) {
        SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putStringSet("setting_drawer_hide_apps_v2", hiddenApps);
        editor.commit();
    }

    /**
     * Adding a class name that is already present leaves the contents unchanged, because a HashSet
     * drops duplicates. The set is still rewritten and committed.
     */
    public static void addHiddenActivity(Context context, AppInfo entry) {
        Set<String> hiddenApps = getDrawerHiddenApps(context);

        Set<String> newList = new HashSet<String>();

        if (hiddenApps != null) {
            // the set returned by getStringSet must not be modified, so work on a copy
            newList = new HashSet<String>(hiddenApps);
        }

        newList.add(entry.className);

        Log.d("KLP", "Adding activity: " + entry.className);

        setDrawerHiddenApps(context, newList);
    }

    /**
     * Reads the key names that toBackupJson writes. Each setter commits on its own, so when a
     * required key is missing, the JSONException leaves the settings before it already stored.
     */
    public static void restoreSettings(Context context, JSONObject settings) throws JSONException {

        setHideQsb(context, settings.getBoolean("setting_hideqsb_key"));
        setHomeButtonAction(context, settings.getString("setting_homebutton_action_key"));
        setNumberOfScreens(context, settings.getInt("setting_number_of_screens_key"));
        setGridRows(context, settings.getInt("setting_grid_size_rows_key"));
        setGridColumns(context, settings.getInt("setting_grid_size_columns_key"));
        setDrawerRows(context, settings.getInt("setting_grid_size_drawer_rows_key"));
        setDrawerColumns(context, settings.getInt("setting_grid_size_drawer_columns_key"));
        setHidePageIndicatorScreen(context, settings.getBoolean("setting_hide_page_indicator_screen"));
        setHidePageIndicatorDrawer(context, settings.getBoolean("setting_hide_page_indicator_drawer"));

        // These five keys are optional. If one is missing or has an unusable type, the exception
        // is swallowed and the current stored value stays. The sizes are stored as floats;
        // getString returns them as text such as "1.0", which Float.parseFloat in the getters
        // accepts.
        try {
            setIconSize(context, settings.getString("setting_iconsize"));
        } catch (Exception ignored) {
        }

        try {
            setGoogleNowEnabled(context, settings.getBoolean("setting_google_now_enable"));
        } catch (Exception ignored) {
        }
        try {
            setGoogleNowAnim(context, settings.getString("setting_google_now_anim"));
        } catch (Exception ignored) {
        }
        try {
            setHideIconText(context, settings.getBoolean("setting_hide_icontext"));
        } catch (Exception ignored) {
        }
        try {
            setIconTextSize(context, settings.getString("setting_icontextsize"));
        } catch (Exception ignored) {
        }

        // Required: a missing array throws here, after all the settings above have been written.
        // The set is replaced, not merged, so an app hidden now but absent from the backup becomes
        // visible.
        JSONArray hiddenApps = settings.getJSONArray("setting_drawer_hide_apps_v2");
        Set<String> newList = new HashSet<String>();
        for (int i = 0; i < hiddenApps.length(); i++) {
            String className = hiddenApps.getString(i);
            newList.add(className);
        }

        setDrawerHiddenApps(context, newList);
    }

    public static void setHideQsb(Context context, boolean hide) {
        SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putBoolean("setting_hideqsb_key", hide);
        editor.commit();
    }

    public static boolean isQsbHidden(Context context) {
        return getPrefs(context).getBoolean("setting_hideqsb_key", false);
    }

    /**
     * Uses the same -1 sentinel and write-on-first-read as loadGridRows, as do loadDrawerRows and
     * loadDrawerColumns.
     */
    public static int loadGridColumns(Context context, int defaultValue) {
        int gridCols = getPrefs(context).getInt("setting_grid_size_columns_key", -1);
        if (gridCols == -1) {
            setGridColumns(context, defaultValue);
        } else {
            defaultValue = gridCols;
        }
        return defaultValue;
    }

    /**
     * Returns "Slide" when nothing is stored; GoogleNowLauncher compares against that exact string
     * to pick the transition.
     */
    public static String getGoogleNowAnim(Context context) {
        return getPrefs(context).getString("setting_google_now_anim", "Slide");
    }

    /**
     * Any string is accepted. getLastBackup and getLastRestore return "never" until one has been
     * set.
     */
    public static void setLastBackup(Context context, String filename) {
        SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putString("setting_last_backup_key", filename);
        editor.commit();
    }

    /**
     * Rebuilds the set from every stored name except entry.className, using a character
     * comparison. If the name is absent, the same contents are written back.
     */
    public static void removeHiddenActivity(Context context, AppInfo entry) {
        Set<String> hiddenApps = getDrawerHiddenApps(context);

        Set<String> newList = new HashSet<String>();

        if (hiddenApps != null) {
            for (String className : hiddenApps) {
                if (!entry.className.contentEquals(className)) {
                    newList.add(className);
                } else {
                    Log.d("KLP", "Removing activity: " + entry.className);
                }
            }
        }
        setDrawerHiddenApps(context, newList);
    }

    public static void setHideIconText(Context context, boolean hide) {
        SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putBoolean("setting_hide_icontext", hide);
        editor.commit();
    }

    public static int loadDrawerRows(Context context, int defaultValue) {
        int drawerRows = getPrefs(context).getInt("setting_grid_size_drawer_rows_key", -1);
        if (drawerRows == -1) {
            setDrawerRows(context, defaultValue);
        } else {
            defaultValue = drawerRows;
        }

        return defaultValue;
    }

    public static void setLastRestore(Context context, String filename) {
        SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putString("setting_last_restore_key", filename);
        editor.commit();
    }

    public static void setHidePageIndicatorScreen(Context context, boolean hide) {
        SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putBoolean("setting_hide_page_indicator_screen", hide);
        editor.commit();
    }

    public static boolean isGoogleNowEnabled(Context context) {
        return getPrefs(context).getBoolean("setting_google_now_enable", false);
    }

    public static int loadDrawerColumns(Context context, int defaultValue) {
        int drawerCols = getPrefs(context).getInt("setting_grid_size_drawer_columns_key", -1);
        if (drawerCols == -1) {
            setDrawerColumns(context, defaultValue);
        } else {
            defaultValue = drawerCols;
        }

        return defaultValue;
    }

    public static void setIconSize(Context context, String val) {
        SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putString("setting_iconsize", val);
        editor.commit();
    }

    public static void setHidePageIndicatorDrawer(Context context, boolean hide) {
        SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putBoolean("setting_hide_page_indicator_drawer", hide);
        editor.commit();
    }

    public static boolean isHidePageIndicatorScreen(Context context) {
        return getPrefs(context).getBoolean("setting_hide_page_indicator_screen", false);
    }

    public static void setNumberOfScreens(Context context, int number) {
        SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putInt("setting_number_of_screens_key", number);
        editor.commit();
    }

    public static void setIconTextSize(Context context, String val) {
        SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putString("setting_icontextsize", val);
        editor.commit();
    }

    /**
     * AppCheckListener writes true here on every hidden-app toggle, and isRestartLauncher reads it
     * back.
     */
    public static void setRestartLauncher(Context context, boolean restart) {
        SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putBoolean("setting_restart_launcher_key", restart);
        editor.commit();
    }

    public static boolean isHidePageIndicatorDrawer(Context context) {
        return getPrefs(context).getBoolean("setting_hide_page_indicator_drawer", false);
    }

    public static void setGridRows(Context context, int value) {
        SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putInt("setting_grid_size_rows_key", value);
        editor.commit();
    }

    public static void setGoogleNowAnim(Context context, String val) {
        SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putString("setting_google_now_anim", val);
        editor.commit();
    }

    public static void setGoogleNowEnabled(Context context, boolean enable) {
        SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putBoolean("setting_google_now_enable", enable);
        editor.commit();
    }

    public static boolean isHideIconText(Context context) {
        return getPrefs(context).getBoolean("setting_hide_icontext", false);
    }

    /**
     * The stored string is an ordinal into HomeButtonAction.values(), so the default "1" gives
     * values()[1]. A non-numeric string throws NumberFormatException, and an index past the enum's
     * length throws ArrayIndexOutOfBoundsException.
     */
    public static HomeButtonAction getHomeButtonAction(Context context) {
        String homebuttonaction = getPrefs(context).getString("setting_homebutton_action_key", "1");
        int index = Integer.parseInt(homebuttonaction);
        return HomeButtonAction.values()[index];
    }

    public static void setGridColumns(Context context, int value) {
        SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putInt("setting_grid_size_columns_key", value);
        editor.commit();
    }

    /**
     * Gives the same parsed value as getHomeButtonAction, kept as an int. toBackupJson stores this
     * int, and restoreSettings reads it back with getString, which yields its text form for
     * setHomeButtonAction.
     */
    public static int getHomeButtonActionIndex(Context context) {
        String homebuttonaction = getPrefs(context).getString("setting_homebutton_action_key", "1");
        return Integer.parseInt(homebuttonaction);
    }

    public static void setDrawerRows(Context context, int value) {
        SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putInt("setting_grid_size_drawer_rows_key", value);
        editor.commit();
    }

    public static void setDrawerColumns(Context context, int value) {
        SharedPreferences.Editor editor = getPrefsEditor(context);
        editor.putInt("setting_grid_size_drawer_columns_key", value);
        editor.commit();
    }

    /**
     * False until set. Nothing in this class writes false to it.
     */
    public static boolean isRestartLauncher(Context context) {
        return getPrefs(context).getBoolean("setting_restart_launcher_key", false);
    }

    public static String getLastBackup(Context context) {
        return getPrefs(context).getString("setting_last_backup_key", "never");
    }

    public static String getLastRestore(Context context) {
        return getPrefs(context).getString("setting_last_restore_key", "never");
    }

    /**
     * 0 is both the default and the marker for dynamic screens (see isDynamicScreens); a positive
     * value is a fixed screen count.
     */
    public static int getNumberOfScreens(Context context) {
        return getPrefs(context).getInt("setting_number_of_screens_key", 0);
    }

    public static boolean isDynamicScreens(Context context) {
        return getNumberOfScreens(context) == 0;
    }

    /**
     * The value is stored as text and parsed on each call, so the default "1" gives 1.0f. A stored
     * string that is not a number throws NumberFormatException.
     */
    public static float getIconSize(Context context) {
        return Float.parseFloat(getPrefs(context).getString("setting_iconsize", "1"));
    }

    public static float getIconTextSize(Context context) {
        return Float.parseFloat(getPrefs(context).getString("setting_icontextsize", "1"));
    }

    /**
     * With no stored set, the fresh empty HashSet passed as the default is returned. In that case
     * the null checks in addHiddenActivity and removeHiddenActivity are not reached.
     */
    public static Set<String> getDrawerHiddenApps(Context context) {
        return getPrefs(context).getStringSet("setting_drawer_hide_apps_v2", new HashSet<String>());
    }

    /**
     * Has side effects: the four load* calls store 5 for any grid size that is still unset.
     * Parsing the home-button string can throw NumberFormatException out of this method. Returns
     * null if any put throws JSONException, so callers get either a full object or null.
     */
    public static JSONObject toBackupJson(Context context) {
        JSONObject settings = new JSONObject();
        try {
            settings.put("setting_hideqsb_key", isQsbHidden(context));
            settings.put("setting_homebutton_action_key", getHomeButtonActionIndex(context));
            settings.put("setting_number_of_screens_key", getNumberOfScreens(context));
            settings.put("setting_grid_size_rows_key", loadGridRows(context, 5));
            settings.put("setting_grid_size_columns_key", loadGridColumns(context, 5));
            settings.put("setting_grid_size_drawer_rows_key", loadDrawerRows(context, 5));
            settings.put("setting_grid_size_drawer_columns_key", loadDrawerColumns(context, 5));
            // Both size values are written as floats; restoreSettings reads these keys back with
            // getString.
            settings.put("setting_iconsize", getIconSize(context));
            settings.put("setting_hide_page_indicator_drawer", isHidePageIndicatorDrawer(context));
            settings.put("setting_hide_page_indicator_screen", isHidePageIndicatorScreen(context));
            settings.put("setting_google_now_enable", isGoogleNowEnabled(context));
            settings.put("setting_google_now_anim", getGoogleNowAnim(context));
            settings.put("setting_icontextsize", getIconTextSize(context));
            settings.put("setting_hide_icontext", isHideIconText(context));

            Set<String> hiddenApps = getDrawerHiddenApps(context);

            JSONArray newList = new JSONArray();

            // A HashSet has no fixed iteration order, so two backups of the same set may list the
            // names in a different order.
            for (String className : hiddenApps) {
                newList.put(className);
            }

            settings.put("setting_drawer_hide_apps_v2", newList);
        } catch (JSONException e) {
            settings = null;
        }
        return settings;
    }

    /**
     * Every getter and setter goes through the default shared preferences for the given context,
     * so all keys share one store.
     */
    private static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private static SharedPreferences.Editor getPrefsEditor(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).edit();
    }
}
