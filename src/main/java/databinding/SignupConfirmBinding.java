/*
 * Looks up every view of the sign-up's second page once, in the private constructor, and keeps
 * them in public final fields that screen code reads and writes directly. bind wraps an existing
 * view, and inflate inflates the layout and then goes through bind, so both paths fill the fields
 * the same way. Each field's type is checked when it is assigned: a view whose class does not
 * match makes construction throw ClassCastException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.core.monkeysphone.R;

/** Views of signup_confirm.xml, the partner sign-up's second page. */
public final class SignupConfirmBinding implements ViewBinding {
    /**
     * Cast in the constructor, so bind throws ClassCastException when the given view is not a
     * ScrollView.
     */
    private final ScrollView rootView;
    public final TextView tvObvaviaSignupConfirmDate;
    /**
     * EditText fields read through getText(); up to tvObvaviaSignupConfirmInfo, the only one of
     * another type is the LinearLayout clEaseSignupConfirmBeforeAgent.
     */
    public final EditText etObvaviaSignupConfirmCompanyNumber;
    public final EditText etObvaviaSignupConfirmEmail;
    public final EditText etObvaviaSignupConfirmCeoName;
    public final EditText etObvaviaSignupConfirmStoreName;
    public final EditText etObvaviaSignupConfirmStorePhone;
    public final EditText etObvaviaSignupConfirmStoreFax;
    /**
     * Typed LinearLayout, so the view under this id must be a LinearLayout or a subclass of it;
     * changing its visibility changes that of all its children.
     */
    public final LinearLayout clEaseSignupConfirmBeforeAgent;
    public final EditText etObvaviaSignupConfirmBeforeAgentCompany;
    public final EditText etObvaviaSignupConfirmBeforeAgentPerson;
    public final EditText etObvaviaSignupConfirmBeforeAgentPhone;
    public final EditText etObvaviaSignupConfirmBankName;
    public final EditText etObvaviaSignupConfirmBankAccount;
    public final EditText etObvaviaSignupConfirmBankOwner;
    public final EditText etObvaviaSignupConfirmBankOwnerBirth;
    public final TextView tvObvaviaSignupConfirmInfo;
    /**
     * Declared TextView although it is named as a button: any TextView satisfies the cast, a
     * Button included since Button extends TextView, and a TextView can still take a click
     * listener.
     */
    public final TextView btnObvaviaSignupConfirmFinanceAgree;
    public final LinearLayout clObvaviaSignupConfirmSignature;
    public final TextView tvObvaviaSignupConfirmSignatureHint;
    public final ImageView ivObvaviaSignupConfirmSignatureName;
    public final ImageView ivObvaviaSignupConfirmSignature;
    /**
     * The two file Buttons, their two ImageViews and two uploaded TextViews come as company and
     * CEO pairs, each view bound by its own id, so changing one of a pair leaves the other
     * untouched.
     */
    public final Button btnObvaviaSignupConfirmFileCompany;
    public final Button btnObvaviaSignupConfirmFileCeo;
    public final ImageView ivObvaviaSignupConfirmFileCompany;
    public final ImageView ivObvaviaSignupConfirmFileCeo;
    public final TextView tvObvaviaSignupConfirmFileCompanyUploaded;
    public final TextView tvObvaviaSignupConfirmFileCeoUploaded;
    /**
     * The last field bound; a new view needs both a field here and a matching assignment in the
     * constructor.
     */
    public final Button btnObvaviaSignupConfirmShowPreview;

    /**
     * Runs every lookup once; findViewById returns null when no descendant has the id, and nothing
     * here checks for that, so such a field stays null.
     */
    private SignupConfirmBinding(View root) {
        rootView = (ScrollView) root;
        tvObvaviaSignupConfirmDate = root.findViewById(R.id.tvObvaviaSignupConfirmDate);
        etObvaviaSignupConfirmCompanyNumber = root.findViewById(R.id.etObvaviaSignupConfirmCompanyNumber);
        etObvaviaSignupConfirmEmail = root.findViewById(R.id.etObvaviaSignupConfirmEmail);
        etObvaviaSignupConfirmCeoName = root.findViewById(R.id.etObvaviaSignupConfirmCeoName);
        etObvaviaSignupConfirmStoreName = root.findViewById(R.id.etObvaviaSignupConfirmStoreName);
        etObvaviaSignupConfirmStorePhone = root.findViewById(R.id.etObvaviaSignupConfirmStorePhone);
        etObvaviaSignupConfirmStoreFax = root.findViewById(R.id.etObvaviaSignupConfirmStoreFax);
        clEaseSignupConfirmBeforeAgent = root.findViewById(R.id.clEaseSignupConfirmBeforeAgent);
        etObvaviaSignupConfirmBeforeAgentCompany = root.findViewById(R.id.etObvaviaSignupConfirmBeforeAgentCompany);
        etObvaviaSignupConfirmBeforeAgentPerson = root.findViewById(R.id.etObvaviaSignupConfirmBeforeAgentPerson);
        etObvaviaSignupConfirmBeforeAgentPhone = root.findViewById(R.id.etObvaviaSignupConfirmBeforeAgentPhone);
        etObvaviaSignupConfirmBankName = root.findViewById(R.id.etObvaviaSignupConfirmBankName);
        etObvaviaSignupConfirmBankAccount = root.findViewById(R.id.etObvaviaSignupConfirmBankAccount);
        etObvaviaSignupConfirmBankOwner = root.findViewById(R.id.etObvaviaSignupConfirmBankOwner);
        etObvaviaSignupConfirmBankOwnerBirth = root.findViewById(R.id.etObvaviaSignupConfirmBankOwnerBirth);
        tvObvaviaSignupConfirmInfo = root.findViewById(R.id.tvObvaviaSignupConfirmInfo);
        btnObvaviaSignupConfirmFinanceAgree = root.findViewById(R.id.btnObvaviaSignupConfirmFinanceAgree);
        clObvaviaSignupConfirmSignature = root.findViewById(R.id.clObvaviaSignupConfirmSignature);
        tvObvaviaSignupConfirmSignatureHint = root.findViewById(R.id.tvObvaviaSignupConfirmSignatureHint);
        ivObvaviaSignupConfirmSignatureName = root.findViewById(R.id.ivObvaviaSignupConfirmSignatureName);
        ivObvaviaSignupConfirmSignature = root.findViewById(R.id.ivObvaviaSignupConfirmSignature);
        btnObvaviaSignupConfirmFileCompany = root.findViewById(R.id.btnObvaviaSignupConfirmFileCompany);
        btnObvaviaSignupConfirmFileCeo = root.findViewById(R.id.btnObvaviaSignupConfirmFileCeo);
        ivObvaviaSignupConfirmFileCompany = root.findViewById(R.id.ivObvaviaSignupConfirmFileCompany);
        ivObvaviaSignupConfirmFileCeo = root.findViewById(R.id.ivObvaviaSignupConfirmFileCeo);
        tvObvaviaSignupConfirmFileCompanyUploaded = root.findViewById(R.id.tvObvaviaSignupConfirmFileCompanyUploaded);
        tvObvaviaSignupConfirmFileCeoUploaded = root.findViewById(R.id.tvObvaviaSignupConfirmFileCeoUploaded);
        btnObvaviaSignupConfirmShowPreview = root.findViewById(R.id.btnObvaviaSignupConfirmShowPreview);
    }

    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    public static SignupConfirmBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with the parent but without attaching gives the root that parent's layout
        // parameters; it is added only on request, and parent must be non-null in that case.
        View root = inflater.inflate(R.layout.signup_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SignupConfirmBinding bind(View root) {
        // Each call builds a new binding and searches the view tree again.
        return new SignupConfirmBinding(root);
    }
}
