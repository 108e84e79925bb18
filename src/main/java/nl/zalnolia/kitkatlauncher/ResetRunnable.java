/*
 * Posted 500 ms after a launch; resets the launcher state, then clears isLaunching so a() is
 * accepted again.
 */
package nl.zalnolia.kitkatlauncher;

class ResetRunnable implements Runnable {

    final GoogleNowLauncher owner;

    ResetRunnable(GoogleNowLauncher owner) {
        this.owner = owner;
    }

    public void run() {
        owner.resetLauncherState();
        owner.isLaunching = false;
    }

}
