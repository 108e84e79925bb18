// Stand-in for the host launcher, which is not part of this project (see README.md).
package com.android.launcher3;

import android.net.Uri;

/**
 * Stand-in for the host launcher: the address of the workspace screens table.
 */
public class hy {

    public static final Uri a = Uri.parse("content://" + LauncherProvider.AUTHORITY + "/"
            + LauncherProvider.TABLE_WORKSPACE_SCREENS + "?notify=true");
}
