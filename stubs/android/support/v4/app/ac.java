// Stand-in for the host launcher, which is not part of this project (see README.md).
package android.support.v4.app;

import android.app.Activity;
import android.content.Intent;

/**
 * Stand-in for the host launcher's up navigation.
 */
public class ac {

    /** Goes back to the parent activity that the manifest names and finishes this one. */
    public static void a(Activity activity) {
        Intent parent = activity.getParentActivityIntent();
        if (parent != null) {
            parent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(parent);
        }
        activity.finish();
    }
}
