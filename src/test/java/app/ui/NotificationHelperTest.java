/*
 * Checks that a user whose push preference is stored as "N" gets a notice on the muted channel,
 * with each "<br>" in the text turned into a line break.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

    @Test
    public void aMutedUserGetsTheNoticeOnTheSilentChannelWithLineBreaks() {
        Context context = RuntimeEnvironment.getApplication();
        // commit writes synchronously, so the preference is on disk before the helper below is
        // created and reads it.
        context.getSharedPreferences("Pref_", Context.MODE_PRIVATE).edit().putString("mPush", "N").commit();

        new NotificationHelper(context).showNotification(2, "가입 안내", "전자청약 비밀번호<br>0120", null);

        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(manager).getNotification(2);
        assertEquals("monkeysphone_normal_MUTE_V2", notification.getChannelId());
        assertEquals("전자청약 비밀번호\n0120", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The helper leaves two channels registered, not only the muted one it posted on.
        assertEquals(2, manager.getNotificationChannels().size());
    }
}
