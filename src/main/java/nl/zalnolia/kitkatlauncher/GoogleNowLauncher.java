/*
 * Starts the search activity set in launchGoogleNow whenever a() is called, using two delayed
 * steps on a Handler. a() posts LaunchRunnable after 100 ms, and isLaunching blocks further posts
 * until the state is reset. After a successful launch, ResetRunnable runs 500 ms later, calls
 * resetLauncherState and clears the flag. If no activity matches the intent, the reset happens at
 * once and a toast is shown.
 */
package nl.zalnolia.kitkatlauncher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.widget.TextView;
import android.widget.Toast;

import java.util.List;

import com.android.launcher3.fp;

class GoogleNowLauncher implements fp {

    private final Context context;
    final KLPLauncher launcher;
    /**
     * True from the first accepted a() until the state is reset; calls to a() in that window are
     * ignored. ResetRunnable and the failure branch clear it.
     */
    boolean isLaunching;

    GoogleNowLauncher(KLPLauncher launcher, Context context) {
        this.launcher = launcher;
        this.context = context;
        this.isLaunching = false;
    }

    public void a() {
        postLaunchDelayed();
    }

    public void a(float progress) {
    }

    public void b() {
    }

    private void postResetDelayed() {
        // new Handler() binds to the calling thread's Looper, so the runnable later runs on that
        // thread, and the thread must have a Looper.
        Handler handler = new Handler();
        handler.postDelayed(new ResetRunnable(this), 500);
    }

    final void resetLauncherState() {
        launcher.x().setBackgroundAlpha(0.0f);
        launcher.x().b(1, false);
    }

    private void postLaunchDelayed() {
        if (!isLaunching) {
            isLaunching = true;
            Handler handler = new Handler();
            handler.postDelayed(new LaunchRunnable(this), 100);
        }
    }

    final void launchGoogleNow() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        intent.setClassName("com.google.android.googlequicksearchbox",
                "com.google.android.googlequicksearchbox.SearchActivity");
        if (canResolveIntent(intent)) {
            launcher.b(new TextView(context), intent, intent);

            // The transition follows the stored preference: exactly "Slide" (also the default)
            // gives push_left_in, and any other value gives fade_in_fast.
            if (AppPrefs.getGoogleNowAnim(this.context).equals("Slide")) {
                this.launcher.overridePendingTransition(R.anim.push_left_in, R.anim.fade_out_fast);
            } else {
                this.launcher.overridePendingTransition(R.anim.fade_in_fast, R.anim.fade_out_fast);
            }

            postResetDelayed();
        } else {
            // Resets at once instead of posting the reset; clearing isLaunching here keeps later
            // a() calls from being ignored.
            resetLauncherState();
            isLaunching = false;
            Toast.makeText(this.context, "Failed to start Google Now", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * MATCH_DEFAULT_ONLY counts only activities that accept the default category, so an empty list
     * means there is nothing to start.
     */
    boolean canResolveIntent(Intent intent) {
        List list = this.launcher.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }
}
