/*
 * Posts and cancels two call notifications tagged with the call's account, each kind with a fixed
 * id, so one account has at most one of each. init must run before the others: it stores the
 * account and, on Android 8 and later, creates the channel every notification is posted to. build
 * makes both kinds, with a tap intent only on the ongoing one.
 */
package net.lornefen.qingse.ui.im.util;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import net.lornefen.qingse.R;
import net.lornefen.qingse.ui.im.activity.AVChatActivity;

/**
 * 通话通知栏: an ongoing notification while the call screen is in the background (tapping it
 * brings the call back), and a missed-call notification.
 */
public class AVChatNotification {

    private static final String CHANNEL_ID = "avchat";
    private static final int CALLING_NOTIFY_ID = 111;
    private static final int MISS_CALL_NOTIFY_ID = 112;

    private Context context;
    private NotificationManager notificationManager;
    private String account;

    public AVChatNotification(Context context) {
        this.context = context.getApplicationContext();
        notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public void init(String account) {
        this.account = account;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists is allowed, so init may run for every call.
            notificationManager.createNotificationChannel(
                    new NotificationChannel(CHANNEL_ID, "视频通话", NotificationManager.IMPORTANCE_DEFAULT));
        }
    }

    public void activeCallingNotification(boolean active) {
        if (active) {
            // A notification is identified by tag plus id, so cancelling it needs the same account
            // as when it was posted.
            notificationManager.notify(account, CALLING_NOTIFY_ID, build("视频通话", "正在进行视频通话，点击返回", true));
        } else {
            notificationManager.cancel(account, CALLING_NOTIFY_ID);
        }
    }

    public void activeMissCallNotification(boolean active) {
        if (active) {
            notificationManager.notify(account, MISS_CALL_NOTIFY_ID, build("未接来电", "您有一个未接的视频来电", false));
        } else {
            notificationManager.cancel(account, MISS_CALL_NOTIFY_ID);
        }
    }

    private android.app.Notification build(String title, String text, boolean ongoing) {
        Intent intent = new Intent(context, AVChatActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // FLAG_IMMUTABLE exists from Android 6; the intent is never filled in later, so it can
            // be immutable.
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // The request code is fixed, so with FLAG_UPDATE_CURRENT every build updates the same
        // PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, CALLING_NOTIFY_ID, intent, flags);
        // Only the ongoing notification opens the call when tapped, and it can't be swiped away;
        // the missed-call one can be dismissed.
        return new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(title)
                .setContentText(text)
                .setContentIntent(ongoing ? pendingIntent : null)
                .setOngoing(ongoing)
                .setAutoCancel(!ongoing)
                .build();
    }
}
