// Stand-in for the host launcher, which is not part of this project (see README.md).
package android.support.v4.app;

import android.app.Activity;

/**
 * Stand-in for the host launcher's support activity, which settings is built on.
 */
public class h extends Activity {
}
