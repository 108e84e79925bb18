/*
 * Holds two shared static scale factors, which are 0.0 until some code assigns them.
 */
package nl.zalnolia.kitkatlauncher;

public class LayoutScale {
    public static float scaleX;
    public static float scaleY;
}
