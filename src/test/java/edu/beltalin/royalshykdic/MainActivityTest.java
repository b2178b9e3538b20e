package edu.beltalin.royalshykdic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * Runs MainActivity under Robolectric to check the dictionary database install, the tab setup, the
 * two-press back exit and the dialog shown for a message intent.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startInstallsDictionaryAndShowsSixTabsAndBanner() {
        MainActivity activity = TestSupport.startMain();

        // A non-empty svsdictionary.db file shows that ensureDatabase left the database in place.
        assertTrue(activity.getDatabasePath("svsdictionary.db").length() > 0);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tabs);
        assertEquals(6, tabs.getTabCount());
        assertEquals("Dictionary", tabs.getTabAt(0).getText());
        assertEquals("About", tabs.getTabAt(5).getText());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.banner_container).getVisibility());
    }

    @Test
    public void backTwiceLeavesAndTheFirstPressExpires() {
        MainActivity activity = TestSupport.startMain();

        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        // snackbarText idles the looper for 600 ms first, so the Snackbar is on screen when its
        // text is read.
        assertEquals("Press back again to exit", TestSupport.snackbarText(activity));

        // Advancing the main looper two seconds reaches the 2000 ms postDelayed in onBackPressed.
        // The test expects backPressedOnce to be cleared by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(activity.backPressedOnce);
        // After the reset this press counts as a first press again, so the activity stays. Only
        // the press that follows it finishes the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void snackbarExitActionLeaves() {
        MainActivity activity = TestSupport.startMain();

        activity.onBackPressed();
        TestSupport.snackbarText(activity);
        // Clicking the Snackbar's action runs ExitActionListener. The test expects this to finish
        // the activity after a single back press.
        activity.getWindow().getDecorView().findViewById(android.support.design.R.id.snackbar_action).performClick();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void messageWithoutLinkArrivingLaterShowsDialogWithoutOpenButton() {
        MainActivity activity = TestSupport.startMain();
        // The launcher intent carries no data_title or data_body, so showMessage returned early
        // and no dialog exists yet.
        assertNull(ShadowDialog.getLatestDialog());

        Intent message = new Intent(activity, MainActivity.class)
                .putExtra("data_title", "Notice")
                .putExtra("data_body", "New words added");
        // Calling onNewIntent directly mimics a message that arrives while the activity is already
        // running.
        activity.onNewIntent(message);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("New words added", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // With no action_view_uri extra, showMessage sets no positive button, so the dialog shows
        // that button as GONE.
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
    }
}
