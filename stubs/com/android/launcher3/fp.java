// Stand-in for the host launcher, which is not part of this project (see README.md).
package com.android.launcher3;

/**
 * Stand-in for the host launcher: the callbacks of the custom content page.
 */
public interface fp {

    /** The custom page has been shown. */
    void a();

    /** The custom page is scrolling in or out. */
    void a(float progress);

    /** The custom page has been left. */
    void b();
}
