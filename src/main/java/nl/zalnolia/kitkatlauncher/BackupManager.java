/*
 * Moves the launcher's screens and items between the launcher content provider and JSON backup
 * files. createBackup reads the screen and item rows by column position, adds the AppPrefs
 * settings, and writes a file named after the current second. restoreBackup reads and checks a
 * file, then parses it without inserting anything. Only after that does it delete all screens and
 * items and bulk-insert the backup's screens, items and settings, in that order. The static
 * helpers read the static appContext, so a BackupManager must be constructed before any of them
 * runs.
 */
package nl.zalnolia.kitkatlauncher;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Base64;

import com.android.launcher3.hx;
import com.android.launcher3.hy;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackupManager {

	/**
	 * Static and shared by every instance and static helper; each constructor call replaces it, so
	 * the last context passed wins.
	 */
	private static Context appContext;

	public BackupManager(Context appContext) {
		BackupManager.appContext = appContext;
	}

	/**
	 * Adds the key only when it exists and is not JSON null, so missing fields leave the column
	 * out of the insert rather than writing the string "null". Returns the same values object.
	 */
	private static ContentValues putStringValue(ContentValues values, JSONObject json, String key)
			throws JSONException {
		String value = getStringOrNull(json, key);
		if (value != null) {
			values.put(key, value);
		}
		return values;
	}

	private static String getStringOrNull(JSONObject json, String key)
			throws JSONException {
		// isNull is true for both a missing key and JSONObject.NULL, which avoids getString
		// throwing on a missing key.
		return !json.isNull(key) ? json.getString(key) : null;
	}

	
	private static void restoreScreens(JSONArray screens) throws JSONException {
		insertScreens(screens, false);
	}

	/**
	 * With dryRun true, the whole values array is still built, so a missing or non-numeric "id" or
	 * "screenRank" throws JSONException, but nothing is inserted. getInt also accepts the numeric
	 * strings that readScreens writes, for example "3" gives 3.
	 */
	private static void insertScreens(JSONArray screens, boolean dryRun)
			throws JSONException {
		ContentResolver cr = appContext.getContentResolver();
		final Uri uri = hy.a;
		ContentValues[] values = new ContentValues[screens.length()];
		for (int i = 0; i < screens.length(); i++) {
			JSONObject screen = screens.getJSONObject(i);
			ContentValues screenValues = new ContentValues();
			screenValues.put("_id", screen.getInt("id"));
			screenValues.put("screenRank", screen.getInt("screenRank"));
			values[i] = screenValues;
		}
		if(!dryRun) {
			cr.bulkInsert(uri, values);
		}
	}

	/**
	 * Screens go in before items, and settings go last. A missing "settings" makes getJSONObject
	 * throw; that exception is swallowed, so settings stay unchanged.
	 */
	private void restoreFromJson(JSONObject backup) throws JSONException {
		JSONArray items = backup.getJSONArray("items");
		JSONArray screens = backup.getJSONArray("screens");
		JSONObject settings = null;
		try {
			settings = backup.getJSONObject("settings");
		} catch (Exception ex) {
			// settings are optional
		}
		restoreScreens(screens);
		restoreItems(items);
		if (settings != null) {
			restoreSettings(settings);
		}
	}

	/**
	 * Reads the screen id and rank from columns 0 and 1 by position and stores both as strings. An
	 * empty table throws, so createBackup writes no file when there are no screens.
	 */
	private JSONArray readScreens() {
		try {
			ContentResolver cr = appContext.getContentResolver();
			final Uri uri = hy.a;
			Cursor c = cr.query(uri, null, null, null, null);

			JSONArray screens = new JSONArray();
			while (c.moveToNext()) {
				JSONObject object = new JSONObject();
				object.put("id", c.getString(0));
				object.put("screenRank", c.getString(1));

				screens.put(object);
			}
			c.close();
			if(screens.length() == 0) {
				throw new Exception("No screens found");
			}
			return screens;
		} catch (Throwable t) {
			// Any failure, including the checked exception above, leaves through sneakyThrow
			// without being wrapped.
			throw sneakyThrow(t);
		}
	}

	private static void restoreItems(JSONArray items) throws JSONException {
		insertItems(items, false);
	}
	
	/**
	 * Only items with itemType 1 carry an icon, which is Base64-decoded back into bytes. Every
	 * other field is copied as a string when present.
	 */
	private static void insertItems(JSONArray items, boolean dryRun)
			throws JSONException {
		ContentResolver cr = appContext.getContentResolver();
		final Uri uri = hx.c;

		ContentValues[] values = new ContentValues[items.length()];
		for (int i = 0; i < items.length(); i++) {
			final JSONObject item = items.getJSONObject(i);
			ContentValues itemValues = new ContentValues();

			int itemType = item.getInt("itemType");
			if (itemType == 1) {
				String icon = getStringOrNull(item, "icon");
				if (icon != null && !icon.isEmpty()) {
					byte[] decoded = Base64.decode(icon, Base64.DEFAULT);
					itemValues.put("icon", decoded);
				}
			}

			putStringValue(itemValues, item, "_id");
			putStringValue(itemValues, item, "title");
			putStringValue(itemValues, item, "intent");
			putStringValue(itemValues, item, "container");
			putStringValue(itemValues, item, "screen");
			putStringValue(itemValues, item, "cellX");
			putStringValue(itemValues, item, "cellY");
			putStringValue(itemValues, item, "spanX");
			putStringValue(itemValues, item, "spanY");
			putStringValue(itemValues, item, "itemType");
			putStringValue(itemValues, item, "appWidgetId");
			putStringValue(itemValues, item, "iconType");
			putStringValue(itemValues, item, "iconPackage");
			putStringValue(itemValues, item, "iconResource");
			putStringValue(itemValues, item, "uri");
			putStringValue(itemValues, item, "displayMode");
			putStringValue(itemValues, item, "appWidgetProvider");

			values[i] = itemValues;
		}
		if(!dryRun) {
			cr.bulkInsert(uri, values);
		}
	}
	
	/** Parses the backup without inserting anything, so malformed backups fail before data is deleted. */
	private static void buildRestoreValues(JSONObject backup) throws JSONException {
		// A missing "items" or "screens" array throws here, before restoreBackup deletes anything.
		JSONArray items = backup.getJSONArray("items");
		JSONArray screens = backup.getJSONArray("screens");
		insertScreens(screens, true);
		insertItems(items, true);
	}

	/**
	 * Columns are read by position, except the icon, which is looked up by name. Columns 11 and 15
	 * are not exported. Rows whose itemType column (9) holds 4 are skipped entirely. At least one
	 * remaining row is needed, or the method throws.
	 */
	private JSONArray readItems() {
		try {
			ContentResolver cr = appContext.getContentResolver();
			final Uri uri = hx.a;
			Cursor c = cr.query(uri, null, null, null, null);

			JSONArray items = new JSONArray();
			while (c.moveToNext()) {
				JSONObject object = new JSONObject();

				int itemType = c.getInt(9);
				if (itemType == 4) {
					continue;
				}

				// The icon blob is stored as Base64 text only for type 1, matching the decode in
				// insertItems. An empty or null blob leaves "icon" out.
				if (itemType == 1) {
					int iconIndex = c.getColumnIndexOrThrow("icon");
					byte[] iconBytes = c.getBlob(iconIndex);
					if (iconBytes != null && iconBytes.length > 0) {
						object.put("icon", Base64.encodeToString(iconBytes, Base64.DEFAULT));
					}
				}

				object.put("_id", c.getString(0));
				object.put("title", c.getString(1));
				object.put("intent", c.getString(2));
				object.put("container", c.getString(3));
				object.put("screen", c.getString(4));
				object.put("cellX", c.getString(5));
				object.put("cellY", c.getString(6));
				object.put("spanX", c.getString(7));
				object.put("spanY", c.getString(8));
				object.put("itemType", c.getString(9));
				object.put("appWidgetId", c.getString(10));
				object.put("iconType", c.getString(12));
				object.put("iconPackage", c.getString(13));
				object.put("iconResource", c.getString(14));
				object.put("uri", c.getString(16));
				object.put("displayMode", c.getString(17));
				object.put("appWidgetProvider", c.getString(18));

				items.put(object);
			}
			c.close();
			if(items.length() == 0) {
				throw new Exception("No items found");
			}
			return items;
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	private static void restoreSettings(JSONObject settings) throws JSONException {
		AppPrefs.restoreSettings(appContext, settings);
	}

	private static String createBackupFileName() {
		// Whole seconds since the epoch, so 12345 becomes "12345.json", the form BackupListAdapter
		// parses back.
		long tsLong = System.currentTimeMillis() / 1000L;
		return tsLong + ".json";
	}

	private void deleteItems() {
		ContentResolver cr = appContext.getContentResolver();
		final Uri uri = hx.a;
		// All ids are collected and the cursor is closed first; then each item is deleted through
		// its own URI from hx.a(id, false).
		Cursor c = cr.query(uri, null, null, null, null);

		List<Long> itemIds = new ArrayList<Long>();
		while (c.moveToNext()) {
			long id = c.getLong(0);
			itemIds.add(id);
		}
		c.close();

		for (int i = 0; i < itemIds.size(); i++) {
			final Uri itemUri = hx.a(itemIds.get(i), false);
			cr.delete(itemUri, null, null);
		}
	}

	private void deleteScreens() {
		ContentResolver cr = appContext.getContentResolver();
		final Uri uri = hy.a;
		// A null selection deletes every screen row in one call.
		cr.delete(uri, null, null);
	}

	public void createBackup() throws IOException, JSONException {
		JSONArray screens = readScreens();
		JSONArray items = readItems();
		JSONObject settings = AppPrefs.toBackupJson(appContext);

		JSONObject backup = new JSONObject();

		backup.put("screens", screens);
		backup.put("items", items);
		backup.put("settings", settings);

		BackupStore.writeJsonFile(backup, createBackupFileName());
	}

	public void restoreBackup(File json) {
		try {
			JSONObject backup = BackupStore.readJsonFile(json);
			if(!BackupStore.hasItemsAndScreens(backup)) {
				throw new Exception("Failed to verify the selected backup");
			}
			// The dry-run parse must come before both deletes, so a malformed file leaves the
			// current layout in place.
			buildRestoreValues(backup);
			// Screens and items are both emptied before restoreFromJson, so inserted rows with
			// backed-up _id values do not collide with existing ones.
			deleteScreens();
			deleteItems();
			restoreFromJson(backup);
		}
		catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/** Rethrows any throwable without declaring it. */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// At each call site T is inferred as RuntimeException, and the cast is erased, so a
		// checked throwable passes through undeclared. The RuntimeException return type lets
		// callers write "throw sneakyThrow(t)" so the compiler sees the path end.
		throw (T) thrown;
	}
}
