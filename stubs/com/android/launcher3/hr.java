// Stand-in for the host launcher, which is not part of this project (see README.md).
package com.android.launcher3;

import android.content.Context;
import android.database.Cursor;

/**
 * Stand-in for the host launcher: hands out new workspace screen ids.
 */
public class hr {

    private final Context context;
    private long lastId = -1;

    public hr(Context context) {
        this.context = context;
    }

    /** One more than the highest screen id on first use, counting up after that. */
    public long b() {
        if (lastId < 0) {
            Cursor c = context.getContentResolver().query(hy.a, new String[] {"MAX(_id)"},
                    null, null, null);
            c.moveToFirst();
            lastId = c.getLong(0);
            c.close();
        }
        return ++lastId;
    }
}
