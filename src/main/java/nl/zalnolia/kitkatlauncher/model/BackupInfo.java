/*
 * Holds a backup file with its screen and item counts, and formats the counts as a short summary.
 */
package nl.zalnolia.kitkatlauncher.model;

import java.io.File;

public class BackupInfo {

    public int screenCount;
    public int itemCount;
    public File file;

    /**
     * Only counts above one use the plural, so 0 items on 0 screens gives "0 item, 0 screen", and
     * 3 items on 1 screen gives "3 items, 1 screen".
     */
    public String getSummary() {
        StringBuilder builder = new StringBuilder();

        if (itemCount > 1) {
            builder.append(itemCount + " items, ");
        }
        else {
            builder.append(itemCount + " item, ");
        }

        if (screenCount > 1) {
            builder.append(screenCount + " screens");
        }
        else {
            builder.append(screenCount + " screen");
        }

        return builder.toString();
    }
}
