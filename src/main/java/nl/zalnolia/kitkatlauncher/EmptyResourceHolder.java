/*
 * A final class with no fields or methods, so it holds nothing.
 */
package nl.zalnolia.kitkatlauncher;

public final class EmptyResourceHolder
{
}
