/*
 * Accepts file names whose text after the last dot is exactly the lowercase "json".
 */
package nl.zalnolia.kitkatlauncher;

import java.io.File;
import java.io.FilenameFilter;

class JsonFileFilter implements FilenameFilter {
    public boolean accept(File dir, String name) {
        // Example: "a.b.json" gives "json". A name with no dot yields the whole name.
        String ext = name.substring(name.lastIndexOf(".") + 1, name.length());
        return ext.equals("json");
    }
}
