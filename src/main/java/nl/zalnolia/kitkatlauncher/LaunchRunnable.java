/*
 * Runs launchGoogleNow on its owner when the 100 ms delayed post fires.
 */
package nl.zalnolia.kitkatlauncher;

class LaunchRunnable implements Runnable {

    final GoogleNowLauncher owner;

    LaunchRunnable(GoogleNowLauncher owner) {
        this.owner = owner;
    }

    public void run() {
        owner.launchGoogleNow();
    }

}
