package sjw.core.monkeysphone.firebase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/** Opened from a push notification: starts the app from its launcher screen. */
public class PushActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch != null) {
            startActivity(launch);
        }
        finish();
    }
}
