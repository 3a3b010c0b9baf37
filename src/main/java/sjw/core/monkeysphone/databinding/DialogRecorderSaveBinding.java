package sjw.core.monkeysphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.core.monkeysphone.R;

/** Views of dialog_recorder_save.xml. */
public final class DialogRecorderSaveBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final EditText etFileName;
    public final TextView tvFileName;
    public final TextView tvRecorderSameFile;
    public final TextView btnSave;
    public final TextView btnDiscard;

    private DialogRecorderSaveBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        etFileName = require(rootView, R.id.et_file_name);
        tvFileName = require(rootView, R.id.tv_file_name);
        tvRecorderSameFile = require(rootView, R.id.tv_recorder_same_file);
        btnSave = require(rootView, R.id.btn_save);
        btnDiscard = require(rootView, R.id.btn_discard);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogRecorderSaveBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DialogRecorderSaveBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_recorder_save, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogRecorderSaveBinding bind(View rootView) {
        return new DialogRecorderSaveBinding(rootView);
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
