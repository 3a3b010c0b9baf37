/*
 * Transparent activity started with a push's "message" and "type" extras. Only the two logout push
 * types trigger handleLogout; for any other type the activity just shows its transparent window.
 */
package app.core.monkeysphone;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.LoginSession;
import app.ui.StringUtil;

import sjw.core.monkeysphone.firebase.MyFirebaseMessagingService;

public class ActPushDialog extends AppCompatActivity {
	String message;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// The message is read first because handleLogout may need to show it.
		message = getIntent().getExtras().getString("message");
		MyFirebaseMessagingService.PushType type = StringUtil.getSerializable(getIntent().getExtras(), "type", MyFirebaseMessagingService.PushType.class);
		if (type == MyFirebaseMessagingService.PushType.LOGOUT_CHANGE || type == MyFirebaseMessagingService.PushType.LOGOUT_DELETED){
			handleLogout(this);
		}
	}

	private void handleLogout(AppCompatActivity _activity){
		// When a direct logout is allowed, the session ends and this window closes; otherwise the
		// push text is shown through LoginSession and the activity stays open.
		if (StringUtil.canLogoutDirectly(_activity)) {
			LoginSession.logoutSession(_activity, false, false);
			finish();
		} else {
			LoginSession.showMessage(_activity, message);
		}
	}
}
