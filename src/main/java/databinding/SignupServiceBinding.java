/*
 * Binds the sign-up's first page: the private constructor looks up eleven views under the
 * ScrollView root and stores them in public final fields. bind wraps a given root, and inflate
 * inflates signup_service and then calls bind.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.core.monkeysphone.R;

/** Views of signup_service.xml, the partner sign-up's first page. */
public final class SignupServiceBinding implements ViewBinding {
    private final ScrollView rootView;
    public final TextView tvObvaviaSignupMail;
    /**
     * These four choices are typed TextView, not Button, so the views under their ids only need to
     * be TextViews; nothing in this class marks which one is picked.
     */
    public final TextView btnObvaviaSignupServiceTypePrivate;
    public final TextView btnObvaviaSignupServiceTypeCompany;
    public final TextView btnObvaviaSignupTypeNew;
    public final TextView btnObvaviaSignupTypeChange;
    public final EditText etObvaviaSignupPhone;
    public final TextView tvObvaviaSignupServiceInfo;
    public final TextView btnObvaviaSignupTermsAgree;
    public final TextView tvObvaviaSignupServiceDescription;
    public final TextView btnObvaviaSignupPrivacyAgree;
    /**
     * The only field typed Button; construction fails with ClassCastException if the view under
     * this id is not a Button or a subclass.
     */
    public final Button btnObvaviaGoToSignUp;

    private SignupServiceBinding(View root) {
        // The root is cast first, so a root of the wrong type fails before any lookup runs.
        rootView = (ScrollView) root;
        tvObvaviaSignupMail = root.findViewById(R.id.tvObvaviaSignupMail);
        btnObvaviaSignupServiceTypePrivate = root.findViewById(R.id.btnObvaviaSignupServiceTypePrivate);
        btnObvaviaSignupServiceTypeCompany = root.findViewById(R.id.btnObvaviaSignupServiceTypeCompany);
        btnObvaviaSignupTypeNew = root.findViewById(R.id.btnObvaviaSignupTypeNew);
        btnObvaviaSignupTypeChange = root.findViewById(R.id.btnObvaviaSignupTypeChange);
        etObvaviaSignupPhone = root.findViewById(R.id.etObvaviaSignupPhone);
        tvObvaviaSignupServiceInfo = root.findViewById(R.id.tvObvaviaSignupServiceInfo);
        btnObvaviaSignupTermsAgree = root.findViewById(R.id.btnObvaviaSignupTermsAgree);
        tvObvaviaSignupServiceDescription = root.findViewById(R.id.tvObvaviaSignupServiceDescription);
        btnObvaviaSignupPrivacyAgree = root.findViewById(R.id.btnObvaviaSignupPrivacyAgree);
        btnObvaviaGoToSignUp = root.findViewById(R.id.btnObvaviaGoToSignUp);
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static SignupServiceBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null, since the inflated root is added to
        // it after inflation.
        View root = inflater.inflate(R.layout.signup_service, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SignupServiceBinding bind(View root) {
        return new SignupServiceBinding(root);
    }
}
