package nl.zalnolia.kitkatlauncher;

import java.io.File;
import java.util.Comparator;

/**
 * Orders backup files newest first by the timestamp in seconds that names them, as
 * createBackupFileName writes it.
 */
class BackupFileComparator implements Comparator<File> {

    @Override
    public int compare(File lhs, File rhs) {
        return Long.compare(timestamp(rhs), timestamp(lhs));
    }

    private static long timestamp(File file) {
        String name = file.getName();
        return Long.parseLong(name.substring(0, name.indexOf('.')));
    }
}
