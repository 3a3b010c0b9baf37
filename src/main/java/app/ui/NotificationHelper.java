/*
 * Posts app notifications through two Android channels: a high-importance one with vibration,
 * lights and a custom sound, and a low-importance silent one. On Android O and later the
 * constructor recreates both channels. showNotification then picks a channel from the mPush
 * preference; on older versions it sets priority and sound on the builder instead. The Intent
 * overload wraps its target in a PendingIntent before handing off to showNotification.
 */
package app.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import app.core.monkeysphone.R;

public class NotificationHelper {
    NotificationManager notificationManager;
    Context context;

    /**
     * Both IDs derive from one string resource and differ only by suffix, so the delete loop below
     * touches only these two channels.
     */
    String normalChannelId = "", muteChannelId = "";
    String normalChannelName = "", muteChannelName = "";

    public NotificationHelper(Context context) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        normalChannelId = this.context.getResources().getString(R.string.notification_channel_id) + "_V2";
        normalChannelName = this.context.getResources().getString(R.string.notification_channel_name);

        muteChannelId = this.context.getResources().getString(R.string.notification_channel_id) + "_MUTE_V2";
        muteChannelName = this.context.getResources().getString(R.string.notification_channel_name) + "_MUTE";

        // 26이상부터는 공통, notification ux등..표시를 위해 Notification channel 생성 필요
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Matching channels are deleted before creation because Android keeps an existing
            // channel's sound and importance when a channel with the same ID is created again.
            // Walking backwards keeps the lower indices valid while deleting.
            for (int i = this.notificationManager.getNotificationChannels().size() - 1; i >= 0; i--) {
                NotificationChannel checkChannel = this.notificationManager.getNotificationChannels().get(i);
                if (checkChannel.getId().equals(normalChannelId) || checkChannel.getId().equals(muteChannelId)) {
                    this.notificationManager.deleteNotificationChannel(checkChannel.getId());
                }
            }

            ChannelSetup.prepare();

            // Create the channel for the notification
            NotificationChannel channel = new NotificationChannel(normalChannelId, normalChannelName, NotificationManager.IMPORTANCE_HIGH);
            channel.setDescription("ExampleAppConsulting_Normal");
            channel.enableVibration(true);
            channel.enableLights(true);
            // The sound needs attributes with notification usage so that it plays as a
            // notification sound.
            AudioAttributes attr = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                    .build();
            channel.setSound(getSoundUri(context), attr);

            // Set the Notification Channel for the Notification Manager.
            this.notificationManager.createNotificationChannel(channel);

            ChannelSetup.prepare();

            // 무음 채널
            NotificationChannel channelMute = new NotificationChannel(muteChannelId, muteChannelName, NotificationManager.IMPORTANCE_LOW);
            channelMute.enableLights(true);

            // Set the Notification Channel for the Notification Manager.
            this.notificationManager.createNotificationChannel(channelMute);
        }
    }

    // 푸시 알림음
    private Uri getSoundUri(Context context) {
        // Builds an android.resource URI from the package name and the raw resource id.
        return Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.icq_head);
    }

    /**
     * Forwards unchanged; showNotification does its own mapping of id 1.
     */
    public void showNotificationWithIntent(int id, String title, String content, PendingIntent pendingIntent) {
        showNotification(id, title, content, pendingIntent);
    }

    /**
     * 알림 표시
     */
    public void showNotification(int id, String title, String content, PendingIntent pendingIntent) {
        // The cast keeps only the low 32 bits of the millisecond clock, so the id can be negative;
        // it still differs between calls made in different milliseconds.
        if (id == 1) { // 아이디가 1이면 현재 시각으로 대체
            id = (int) System.currentTimeMillis();
        }

        // Sound stays on unless mPush is exactly "N"; an unset preference reads "" and counts as
        // on.
        boolean bPushSound = PrefStore.getPref(context, "mPush").equals("N") ? false : true;
        PrefStore.getPref(context, "mPush").equals("N");

        Notification notification;
        NotificationCompat.Builder notificationBuilder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On O and later the channel decides the sound, so the only choice here is which
            // channel ID to use.
            notificationBuilder = new NotificationCompat.Builder(this.context, bPushSound ? this.normalChannelId : this.muteChannelId);
        } else {
            notificationBuilder = new NotificationCompat.Builder(this.context, this.normalChannelId);
            // Priority 2 is NotificationCompat.PRIORITY_MAX, which pre-O systems use to rank the
            // notification.
            notificationBuilder.setPriority(2);
            if (bPushSound) {
                notificationBuilder.setSound(getSoundUri(context));
            }
        }

        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentTitle(title);
        // Line-break tags become real newlines in both the collapsed text and the BigTextStyle
        // body. content must not be null.
        if (content.contains("<br>")) {
            content = content.replaceAll("<br>", "\n");
        }
        notificationBuilder.setContentText(content);
        notificationBuilder.setTicker(title);
        notificationBuilder.setSmallIcon(R.drawable.noti_icon);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(), R.mipmap.ic_launcher));
        notificationBuilder.setStyle(new NotificationCompat.BigTextStyle().bigText(content));
        notificationBuilder.setColor(0xFF1B1B1B);
        if (pendingIntent != null) {
            notificationBuilder.setContentIntent(pendingIntent);
        }

        notification = notificationBuilder.build();

        // Reusing an id replaces the notification already shown under it.
        this.notificationManager.notify(id, notification);
    }

    /**
     * 알림 표시
     *
     * @param intent  클릭시 이동할 Intent
     */
    public void showNotificationWithIntent(int id, String title, String content, Intent intent) {
        // Mapped before the PendingIntent is made, so its request code matches the notification
        // id.
        if (id == 1) {
            id = (int) System.currentTimeMillis();
        }
        PendingIntent pendingIntent = null;
        if (intent != null) {
            // FLAG_UPDATE_CURRENT refreshes the extras of an existing PendingIntent with the same
            // request code, and FLAG_IMMUTABLE is required from Android 12. A null intent posts a
            // notification that opens nothing on tap.
            pendingIntent = PendingIntent.getActivity(this.context, id, intent,
                    PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        }
        showNotification(id, title, content, pendingIntent);
    }
}
