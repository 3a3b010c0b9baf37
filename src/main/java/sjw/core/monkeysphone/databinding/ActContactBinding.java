package sjw.core.monkeysphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import app.core.monkeysphone.R;

/** Views of act_contact.xml. */
public final class ActContactBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView tvContactType;
    public final EditText contactPhone;
    public final EditText contactContent;
    public final TextView tvContactValvoriaInfoNotice;
    public final TextView tvContactValvoriaInfo;
    public final TextView btnDlgOk;
    public final RecyclerView recyclerView;

    private ActContactBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        tvContactType = require(rootView, R.id.tv_contact_type);
        contactPhone = require(rootView, R.id.contact_phone);
        contactContent = require(rootView, R.id.contact_content);
        tvContactValvoriaInfoNotice = require(rootView, R.id.tv_contact_valvoria_info_notice);
        tvContactValvoriaInfo = require(rootView, R.id.tv_contact_valvoria_info);
        btnDlgOk = require(rootView, R.id.btn_dlg_ok);
        recyclerView = require(rootView, R.id.recycler_view);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static ActContactBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ActContactBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.act_contact, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActContactBinding bind(View rootView) {
        return new ActContactBinding(rootView);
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
