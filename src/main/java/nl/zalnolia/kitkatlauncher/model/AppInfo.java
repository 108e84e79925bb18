/*
 * Plain holder for one launchable activity: its label, package name, class name and icon.
 */
package nl.zalnolia.kitkatlauncher.model;

import android.graphics.drawable.Drawable;

public class AppInfo {
    public String label;
    public String packageName;
    public String className;
    public Drawable icon;
}
