package edu.beltalin.royalshykdic.notification;

import android.content.Intent;
import android.content.pm.PackageManager;

public class PackageUtils 
{
    /**
     * True only when the package has a launchable main activity; an installed package without one
     * reports false.
     */
    public static boolean isPackageInstalled(String packageName, PackageManager packageManager)
    {

        // returns the Intent that is used
        // to launch a packages main activity
        Intent intent = packageManager.getLaunchIntentForPackage(packageName);

        // no intent to launch main activity
        // means that this package doesn't exist on the device
        return intent != null;
    }
}
