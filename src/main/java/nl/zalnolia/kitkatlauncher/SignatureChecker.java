/*
 * Compares the signing certificates of this app's package and a second package through
 * PackageManager.checkSignatures and records the result in a static flag.
 */
package nl.zalnolia.kitkatlauncher;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

public class SignatureChecker {
    /**
     * False until checkSignature runs; after that it holds only the result of the last call.
     */
    public static boolean signatureValid = false;

    public static void checkSignature(Context context) {
        PackageManager pm = context.getPackageManager();
        int sigMatch = pm.checkSignatures("nl.zalnolia.kitkatlauncher", "nl.zalnolia.kitkatlauncherkey");
        // Any result other than SIGNATURE_MATCH, including an uninstalled package, sets false.
        if (sigMatch == PackageManager.SIGNATURE_MATCH) {
            // Only logs the installer name. A failure here is logged and does not change the
            // result.
            try {
                Log.i("KLPK", "InstallerPackageName = "
                        + pm.getInstallerPackageName("nl.zalnolia.kitkatlauncherkey"));
            } catch (Exception exception) {
                Log.i("KLPK", "Failed to get InstallerPackageName " + exception.getMessage());
            }
            signatureValid = true;
        } else {
            signatureValid = false;
        }
    }
}
