// Stand-in for the host launcher, which is not part of this project (see README.md).
package com.android.launcher3;

import android.net.Uri;

/**
 * Stand-in for the host launcher: the addresses of the favorites table (the items on the screens).
 */
public class hx {

    public static final Uri a = Uri.parse("content://" + LauncherProvider.AUTHORITY + "/"
            + LauncherProvider.TABLE_FAVORITES + "?notify=true");

    public static final Uri c = Uri.parse("content://" + LauncherProvider.AUTHORITY + "/"
            + LauncherProvider.TABLE_FAVORITES + "?notify=false");

    /** One favorite by id. */
    public static Uri a(long id, boolean notify) {
        return Uri.parse("content://" + LauncherProvider.AUTHORITY + "/"
                + LauncherProvider.TABLE_FAVORITES + "/" + id + "?notify=" + notify);
    }
}
