/*
 * Holds the dialog's root LinearLayout, its close button and two nested bindings built from the
 * views under the included pages' ids. Instances come only through bind, which inflate calls after
 * inflating.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import app.core.monkeysphone.R;

/** Views of dialog_eanse_signup.xml, the partner sign-up dialog. */
public final class DialogEanseSignupBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final Button btnObvaviaSignupClose;
    public final SignupServiceBinding layoutObvaviaSignupService;
    public final SignupConfirmBinding layoutObvaviaSignupConfirm;

    private DialogEanseSignupBinding(View root) {
        rootView = (LinearLayout) root;
        btnObvaviaSignupClose = root.findViewById(R.id.btnObvaviaSignupClose);
        // Each nested bind casts the view it is given to ScrollView, so the view under each of
        // these ids must be a ScrollView.
        layoutObvaviaSignupService = SignupServiceBinding.bind(root.findViewById(R.id.layoutObvaviaSignupService));
        layoutObvaviaSignupConfirm = SignupConfirmBinding.bind(root.findViewById(R.id.layoutObvaviaSignupConfirm));
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static DialogEanseSignupBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout parameters, and the root is added by hand when
        // attachToParent is true; parent must then be non-null.
        View root = inflater.inflate(R.layout.dialog_eanse_signup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static DialogEanseSignupBinding bind(View root) {
        return new DialogEanseSignupBinding(root);
    }
}
