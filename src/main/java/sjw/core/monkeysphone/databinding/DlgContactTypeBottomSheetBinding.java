package sjw.core.monkeysphone.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import app.core.monkeysphone.R;

/** Views of dlg_contact_type_bottom_sheet.xml. */
public final class DlgContactTypeBottomSheetBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final AppCompatTextView tvContactTypePayment;
    public final AppCompatTextView tvContactTypeError;
    public final AppCompatTextView tvContactTypeAsk;
    public final AppCompatTextView tvContactTypeSuggest;

    private DlgContactTypeBottomSheetBinding(View rootView) {
        this.rootView = (LinearLayout) rootView;
        tvContactTypePayment = require(rootView, R.id.tv_contact_type_payment);
        tvContactTypeError = require(rootView, R.id.tv_contact_type_error);
        tvContactTypeAsk = require(rootView, R.id.tv_contact_type_ask);
        tvContactTypeSuggest = require(rootView, R.id.tv_contact_type_suggest);
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DlgContactTypeBottomSheetBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DlgContactTypeBottomSheetBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dlg_contact_type_bottom_sheet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DlgContactTypeBottomSheetBinding bind(View rootView) {
        return new DlgContactTypeBottomSheetBinding(rootView);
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
