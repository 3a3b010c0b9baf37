package sjw.core.monkeysphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.core.monkeysphone.R;

/** Views of activity_find_email_password.xml. */
public final class ActivityFindEmailPasswordBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final EditText editFindEmailPhone;
    public final TextView btnFindEmail;
    public final TextView textFoundEmail;
    public final EditText editFindPasswordEmail;
    public final EditText editFindPasswordPhone;
    public final TextView btnFindPassword;

    private ActivityFindEmailPasswordBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        editFindEmailPhone = require(rootView, R.id.edit_find_email_phone);
        btnFindEmail = require(rootView, R.id.btn_find_email);
        textFoundEmail = require(rootView, R.id.text_found_email);
        editFindPasswordEmail = require(rootView, R.id.edit_find_password_email);
        editFindPasswordPhone = require(rootView, R.id.edit_find_password_phone);
        btnFindPassword = require(rootView, R.id.btn_find_password);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActivityFindEmailPasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActivityFindEmailPasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_find_email_password, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityFindEmailPasswordBinding bind(View rootView) {
        return new ActivityFindEmailPasswordBinding(rootView);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T require(View rootView, int id) {
        View view = rootView.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        return (T) view;
    }
}
