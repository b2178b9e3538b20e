/*
 * One Robolectric test shows PackageUtils.isPackageInstalled returning true only once an activity
 * of the package declares a MAIN/LAUNCHER intent filter; registering the activity alone returns
 * false.
 */
package edu.beltalin.royalshykdic.notification;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageUtilsTest {

    private static final String APP = "edu.beltalin.flipflashcard";

    @Test
    public void installedOnlyWithLaunchIntent() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        ComponentName main = new ComponentName(APP, APP + ".Main");
        shadowOf(pm).addActivityIfNotPresent(main);
        // The activity exists but has no launcher filter yet.
        assertFalse(PackageUtils.isPackageInstalled(APP, pm));

        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Adding the MAIN action with the LAUNCHER category is what switches the result to true.
        shadowOf(pm).addIntentFilterForActivity(main, launcher);
        assertTrue(PackageUtils.isPackageInstalled(APP, pm));
    }
}
