package edu.beltalin.royalshykdic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Shared steps of the tests: the app's start, its tabs' fragments and waiting for background work.
 */
public final class TestSupport {

    private TestSupport() {
    }

    /** Starts MainActivity from the app's launcher intent. */
    public static MainActivity startMain() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("edu.beltalin.royalshykdic");
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /** Starts MainActivity and waits until the dictionary list has loaded. */
    public static MainActivity startMainLoaded() throws Exception {
        MainActivity activity = startMain();
        final ListView list = (ListView) activity.findViewById(R.id.myListView);
        idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() > 0;
            }
        });
        return activity;
    }

    /** The fragment of the given type among the activity's tabs. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Runs the main looper until the condition holds, for at most five seconds. */
    public static void idleUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100 && !condition.call(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Writes the bookmarks file, one word a line. */
    public static void writeBookmarks(String... words) throws IOException {
        FileOutputStream out = RuntimeEnvironment.getApplication()
                .openFileOutput("SearchHistoryData.txt", Context.MODE_PRIVATE);
        for (String word : words) {
            out.write((word + "\n").getBytes("UTF-8"));
        }
        out.close();
    }

    /** The text of the Snackbar that the activity shows, once an earlier one has left, or null. */
    public static String snackbarText(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        TextView text = (TextView) activity.getWindow().getDecorView()
                .findViewById(android.support.design.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Installs an app that opens market: links. */
    public static void installStore(PackageManager packageManager) throws Exception {
        ComponentName store = new ComponentName("com.android.vending", "com.android.vending.Store");
        shadowOf(packageManager).addActivityIfNotPresent(store);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        shadowOf(packageManager).addIntentFilterForActivity(store, filter);
    }
}
