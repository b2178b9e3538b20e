/*
 * Tests push handling: push starts MyFirebaseMessagingService with an intent whose extras become
 * the message, then returns the notifications the shadow NotificationManager holds. A tap is
 * imitated by launching MainActivity with the saved intent of a notification's content
 * PendingIntent and reading the dialog it shows. The title and body extras form the notification
 * part and other string extras form the data, so a message with neither posts nothing.
 */
package edu.beltalin.royalshykdic.notification;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import edu.beltalin.royalshykdic.MainActivity;
import edu.beltalin.royalshykdic.R;

@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    private static final String URI = "https://example.com/love";
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void messageNotifiesAndItsTapShowsDialogThatOpensLink() {
        // Extras are key/value pairs; action_view_uri gives the dialog a positive button that
        // opens the link with ACTION_VIEW.
        AlertDialog dialog = tapNotification("title", "Word", "body", "사랑 love", "action_view_uri", URI);
        assertEquals("Word", text(dialog, R.id.alertTitle));
        assertEquals("사랑 love", text(dialog, android.R.id.message));
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(URI, view.getDataString());
    }

    @Test
    public void bodyOnlyTakesAppNameAsTitleAndHasNoLinkButton() {
        // A body-only message takes the app name as its dialog title and hides the positive
        // button.
        AlertDialog dialog = tapNotification("body", "사랑 love");
        assertEquals(app.getString(R.string.app_name), text(dialog, R.id.alertTitle));
        assertEquals(View.GONE, dialog.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
    }

    @Test
    public void messageWithoutTitleOrBodyPostsNothing() {
        // Only data, no title or body, so no notification is posted.
        assertEquals(0, push("action_view_uri", URI).size());
    }

    @Test
    public void secondMessageTapShowsSecondMessage() {
        // Two pushes leave one notification, whose tap intent carries the second title as
        // data_title, so the second replaces the first.
        push("title", "first");
        List<Notification> posted = push("title", "second");
        assertEquals(1, posted.size());
        assertEquals("second", shadowOf(posted.get(0).contentIntent).getSavedIntent().getStringExtra("data_title"));
    }

    /**
     * Checks exactly one notification on the expected channel, then opens MainActivity with its
     * tap intent and returns the latest dialog.
     */
    private AlertDialog tapNotification(String... extras) {
        List<Notification> posted = push(extras);
        assertEquals(1, posted.size());
        assertEquals("my_first_channel", posted.get(0).getChannelId());
        Intent saved = shadowOf(posted.get(0).contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), saved.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, saved).setup();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    /**
     * Reads extras in pairs, so an odd count throws ArrayIndexOutOfBoundsException. Returns every
     * notification posted so far, not only this push's.
     */
    private List<Notification> push(String... extras) {
        Intent intent = new Intent(app, MyFirebaseMessagingService.class);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        Robolectric.buildService(MyFirebaseMessagingService.class, intent).create().startCommand(0, 1);
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
