package sjw.core.monkeysphone.ui.screen.main;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import app.core.monkeysphone.BaseAuthActivity;
import app.core.monkeysphone.R;
import app.ui.LoginSession;
import sjw.core.monkeysphone.ui.screen.contact.ContactActivity;

/**
 * The hub: one button for each screen that no other screen opens, and sign-out.
 */
public class MainActivity extends BaseAuthActivity {
    private LinearLayout menu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        menu = findViewById(R.id.main_menu);
        addButton(getString(R.string.main_contact), () -> ContactActivity.Launcher.start(this));
        addButton(getString(R.string.main_logout), () -> LoginSession.logout(this, false));
    }

    private void addButton(String label, Runnable action) {
        Button button = new Button(this);
        button.setText(label);
        button.setOnClickListener(v -> action.run());
        menu.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onCustomBackPressed() {
        finish();
    }
}
