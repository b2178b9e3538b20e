package edu.beltalin.royalshykdic.notification;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import edu.beltalin.royalshykdic.MainActivity;
import edu.beltalin.royalshykdic.R;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();


    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from FCM.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);


        // Each of these stays null when its part of the message is absent. If both title and body
        // end up empty, no notification is shown.
        String title = null;
        String body = null;
        String action_view_uri = null;
        if (remoteMessage.getNotification() != null) {
            title = remoteMessage.getNotification().getTitle();
            body = remoteMessage.getNotification().getBody();
            Log.d(TAG, "Message Notification Body: " + body);
        }

        // The URI is read only from a non-empty data map, and may still be null if the key is
        // absent.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            action_view_uri = remoteMessage.getData().get("action_view_uri");
        }
        showNotification(title, body, action_view_uri);
    }

    // Helper method to create a notification
    private void showNotification(String title, String message, String action_view_uri) {


        // if both title and message are empty
        // then do nothing
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(message)) {
            Log.d(TAG, "title and message body are both empty");
            return;
        }

        // If the title is empty
        // use the app name as the title
        if (TextUtils.isEmpty(title)) {
            title = getString(R.string.app_name);
        }

        Intent intent = new Intent(this, MainActivity.class);

        // MainActivity reads these extras by key, so renaming a key here breaks it.
        // action_view_uri may be null.
        intent.putExtra("action_view_uri", action_view_uri);
        intent.putExtra("data_title", title);
        intent.putExtra("data_body", message);


        // Reuse MainActivity if it is already at the top of the task
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);


        // Sets up the PendingIntent
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

        // get the default notification sound
        Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


        // Build the notification object
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);

        builder.setSmallIcon(R.drawable.ic_stat_bookmark)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setSound(defaultSound) // sound what to play when the notification appears
                .setContentIntent(pendingIntent);


        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // From Android O on, a notification without a channel is not shown. Creating a channel
        // that already exists with this id does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("my_first_channel", "Primary Channel", NotificationManager.IMPORTANCE_DEFAULT);
            manager.createNotificationChannel(channel);
            builder.setChannelId("my_first_channel");
        }

        // The fixed id 0 makes each new notification replace the one before instead of stacking.
        manager.notify(0, builder.build());
    }

}
