/*
 * Reads, writes and lists JSON backup files in a fixed folder under external storage.
 * writeJsonFile saves a file there by name. listBackupFiles finds the .json files and sorts them,
 * and listBackups reads each one to count its items and screens arrays, skipping any it cannot
 * use. readJsonFile and hasItemsAndScreens each work on a single file or object.
 */
package nl.zalnolia.kitkatlauncher;

import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import nl.zalnolia.kitkatlauncher.model.BackupInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BackupStore {

    /**
     * Lines are joined with no separator. JSON strings cannot contain raw line breaks, so only
     * whitespace between tokens is lost. Throws IOException if reading fails and JSONException if
     * the text is malformed.
     */
    public static JSONObject readJsonFile(File file) throws IOException, JSONException {
        BufferedReader br = new BufferedReader(new FileReader(file));
        StringBuilder text = new StringBuilder();

        String line = br.readLine();

        while (line != null) {
            text.append(line);
            line = br.readLine();
        }
        br.close();

        return new JSONObject(text.toString());
    }

    /**
     * FileWriter truncates an existing file of the same name, so saving under a name already in
     * use replaces that backup.
     */
    public static void writeJsonFile(JSONObject obj, String fileName) throws IOException {
        String backupFilename = getBackupDirectory().getAbsolutePath() + "/" + fileName;
        FileWriter fw = new FileWriter(backupFilename);
        try {
            fw.write(obj.toString());
            fw.flush();
        } finally {
            fw.close();
        }
    }

    /**
     * Both arrays must exist, or getJSONArray throws. Returns true only when each array holds at
     * least one entry.
     */
    public static boolean hasItemsAndScreens(JSONObject backup) throws JSONException {
        JSONArray items = backup.getJSONArray("items");
        JSONArray screens = backup.getJSONArray("screens");

        return items.length() != 0 && screens.length() != 0;
    }

    public static File[] listBackupFiles() {
        File dir = getBackupDirectory();

        File[] files = dir.listFiles(new JsonFileFilter());
        // listFiles gives null when the folder can't be read, e.g. with storage unavailable.
        if (files == null) {
            files = new File[0];
        }

        Arrays.sort(files, new BackupFileComparator());

        return files;

    }

    /**
     * A file that fails to read or parse, or lacks an items or screens array, is dropped silently,
     * so the list can be shorter than listBackupFiles. The BackupInfo entries keep the sorted file
     * order.
     */
    public static List listBackups() {
        File[] files = listBackupFiles();
        int count = files.length;
        List backupItems = new ArrayList();
        for (int i = 0; i < count; i++) {
            try {
                File file = files[i];

                JSONObject backup = readJsonFile(file);

                JSONArray items = backup.getJSONArray("items");
                JSONArray screens = backup.getJSONArray("screens");

                BackupInfo info = new BackupInfo();
                info.file = file;
                info.itemCount = items.length();
                info.screenCount = screens.length();

                backupItems.add(info);

            } catch (Exception ignored) {
            }
        }
        return backupItems;
    }

    /**
     * mkdirs runs on every call and its result is not checked. If the folder cannot be created,
     * listFiles returns null and listBackupFiles falls back to an empty array.
     */
    private static File getBackupDirectory() {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" +
                "KitKatLauncherPlus");
        dir.mkdirs();

        return dir;
    }
}
