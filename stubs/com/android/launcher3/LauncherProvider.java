// Stand-in for the host launcher, which is not part of this project (see README.md).
package com.android.launcher3;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the host launcher's database: the workspace screens and the favorites on them, in
 * SQLite, at content://AUTHORITY/table and content://AUTHORITY/table/id. Values and selection
 * arguments go to SQLite as parameters.
 */
public class LauncherProvider extends ContentProvider {

    static final String AUTHORITY = "com.android.launcher3.settings";
    static final String TABLE_FAVORITES = "favorites";
    static final String TABLE_WORKSPACE_SCREENS = "workspaceScreens";

    private SQLiteOpenHelper helper;

    @Override
    public boolean onCreate() {
        helper = new SQLiteOpenHelper(getContext(), "launcher.db", null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // The backup reads favorites by column index, so the order of the columns counts.
                db.execSQL("CREATE TABLE " + TABLE_FAVORITES + " (_id INTEGER PRIMARY KEY, "
                        + "title TEXT, intent TEXT, container INTEGER, screen INTEGER, "
                        + "cellX INTEGER, cellY INTEGER, spanX INTEGER, spanY INTEGER, "
                        + "itemType INTEGER, appWidgetId INTEGER NOT NULL DEFAULT -1, "
                        + "isShortcut INTEGER, iconType INTEGER, iconPackage TEXT, "
                        + "iconResource TEXT, icon BLOB, uri TEXT, displayMode INTEGER, "
                        + "appWidgetProvider TEXT)");
                db.execSQL("CREATE TABLE " + TABLE_WORKSPACE_SCREENS
                        + " (_id INTEGER PRIMARY KEY, screenRank INTEGER)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
        return true;
    }

    /** The table the address names, and the selection narrowed to its id when it names one. */
    private static final class Target {
        final String table;
        final String where;
        final String[] args;

        Target(Uri uri, String selection, String[] selectionArgs) {
            List<String> segments = uri.getPathSegments();
            table = segments.get(0);
            if (segments.size() == 1) {
                where = selection;
                args = selectionArgs;
            } else {
                where = "_id=?" + (selection == null ? "" : " AND (" + selection + ")");
                String[] all = new String[1 + (selectionArgs == null ? 0 : selectionArgs.length)];
                all[0] = segments.get(1);
                if (selectionArgs != null) {
                    System.arraycopy(selectionArgs, 0, all, 1, selectionArgs.length);
                }
                args = all;
            }
        }
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        Target target = new Target(uri, selection, selectionArgs);
        return helper.getReadableDatabase().query(target.table, projection, target.where,
                target.args, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        Target target = new Target(uri, null, null);
        long id = helper.getWritableDatabase().insert(target.table, null, values);
        if (id < 0) {
            return null;
        }
        notifyChange(uri);
        return ContentUris.withAppendedId(uri.buildUpon().clearQuery().build(), id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        Target target = new Target(uri, selection, selectionArgs);
        int count = helper.getWritableDatabase().delete(target.table, target.where, target.args);
        // This notifies even when no row was deleted, while the launcher's own provider notifies
        // only when the count is above zero; update does the same.
        notifyChange(uri);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Target target = new Target(uri, selection, selectionArgs);
        int count = helper.getWritableDatabase().update(target.table, values, target.where,
                target.args);
        notifyChange(uri);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // Always null here, while the launcher's own provider returns a directory or item MIME
        // type for the table.
        return null;
    }

    private void notifyChange(Uri uri) {
        if (!"false".equals(uri.getQueryParameter("notify"))) {
            Context context = getContext();
            context.getContentResolver().notifyChange(uri, null);
        }
    }
}
