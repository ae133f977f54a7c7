/*
 * Feeds the messaging service a raw push intent through Robolectric's service controller and
 * inspects what the notification manager shadow recorded: the channel, body text, title, and the
 * activity that tapping the notification opens. The second test leaves the notification permission
 * ungranted and expects nothing to be posted.
 */
package com.talvozo.allvideodownloader;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;

import com.talvozo.allvideodownloader.FCM.MyFirebaseMessagingService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A push message becomes a notification on the app's channel that opens the splash. */
@RunWith(RobolectricTestRunner.class)
public class FcmTest {
    @Test
    public void messagePostsANotificationOpeningTheSplash() {
        Application app = RuntimeEnvironment.getApplication();
        // The runtime permission for posting notifications is granted first; the second test
        // relies on its absence.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // The intent carries the messaging action with the sender under "from" and the body under
        // the notification-body key.
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT")
                .putExtra("from", "sender").putExtra("gcm.notification.body", "New videos are waiting");
        // startCommand(0, 1) passes no flags and start id 1; this is what hands the message to the
        // service.
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);

        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Index 0 is the first recorded notification, so the test expects one to have been posted.
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals(app.getString(R.string.default_notification_channel_id), notification.getChannelId());
        assertEquals("New videos are waiting", shadowOf(notification).getContentText().toString());
        assertEquals(app.getString(R.string.fcm_message), shadowOf(notification).getContentTitle().toString());
        // The intent saved inside the notification's pending intent is what a tap would launch,
        // and its target must be the splash.
        Intent opened = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void withoutTheNotificationPermissionNothingIsPosted() {
        Application app = RuntimeEnvironment.getApplication();
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT").putExtra("title", "t").putExtra("body", "b");
        Robolectric.buildService(MyFirebaseMessagingService.class, message).create().startCommand(0, 1);
        // With no permission granted, the count of posted notifications must stay at zero even
        // though a message arrived.
        assertEquals(0, shadowOf(app.getSystemService(NotificationManager.class)).size());
    }
}
