package sjw.core.monkeysphone.firebase;

import android.app.PendingIntent;
import android.content.Intent;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import app.core.monkeysphone.ActPushDialog;
import app.ui.NotificationHelper;
import app.ui.PrefStore;

/**
 * Receives pushes: keeps the token as the registration id, opens the logout dialog for the two
 * logout types and shows any other message as a notification while push is switched on.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {
    public enum PushType {
        NORMAL, LOGOUT_CHANGE, LOGOUT_DELETED
    }

    @Override
    public void onNewToken(String token) {
        PrefStore.setRegId(this, token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Map<String, String> data = remoteMessage.getData();
        String message = data.get("message");
        PushType type = PushType.NORMAL;
        for (PushType value : PushType.values()) {
            if (value.name().equals(data.get("type"))) {
                type = value;
            }
        }
        if (type != PushType.NORMAL) {
            Intent intent = new Intent(this, ActPushDialog.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("message", message);
            intent.putExtra("type", type);
            startActivity(intent);
        } else if ("Y".equals(PrefStore.getPrefString(this, "mPush", "Y"))) {
            Intent intent = new Intent(this, PushActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent pending = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            new NotificationHelper(this).showNotification((int) System.currentTimeMillis(), data.get("title"), message, pending);
        }
    }
}
