/*
 * Exposes the views of dialog_obvavia_preview as public fields: text views, image views and three
 * buttons. inflate creates the layout and calls bind, and bind simply runs the constructor. The
 * constructor performs every lookup itself and stores each result as returned, with no check for
 * each view and no missing-ID exception. The root is a ScrollView, and every field is final and
 * assigned once at construction.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import app.core.monkeysphone.R;

/** Views of dialog_obvavia_preview.xml, the partner sign-up preview. */
public final class DialogObvaviaPreviewBinding implements ViewBinding {
    private final ScrollView rootView;
    public final TextView tvObvaviaPreviewUserInfoNotice;
    public final ImageView ivObvaviaPreviewPrivate;
    public final ImageView ivObvaviaPreviewCompany;
    public final ImageView ivObvaviaPreviewNew;
    public final ImageView ivObvaviaPreviewChange;
    public final TextView tvObvaviaPreviewUserMail;
    public final TextView tvObvaviaPreviewUserPhone;
    public final TextView tvObvaviaPreviewBusinessNumber;
    public final TextView tvObvaviaPreviewCompanyName;
    public final TextView tvObvaviaPreviewOwnerName;
    public final TextView tvObvaviaPreviewCompanyPhone;
    public final TextView tvObvaviaPreviewManagerName;
    public final TextView tvObvaviaPreviewManagerPhone;
    public final TextView tvObvaviaPreviewAgentInfoNotice;
    public final TextView tvObvaviaPreviewAgentName;
    public final TextView tvObvaviaPreviewAgentOwner;
    public final TextView tvObvaviaPreviewAgentPhone;
    public final TextView tvObvaviaPreviewAgentAddress;
    public final TextView tvObvaviaPreviewAgentCode;
    public final TextView tvObvaviaPreviewAutoPaymentInfoNotice;
    public final TextView tvObvaviaPreviewBankName;
    public final TextView tvObvaviaPreviewAccountNumber;
    public final TextView tvObvaviaPreviewDate;
    public final ImageView ivObvaviaPreviewOwnerSign;
    public final ImageView ivObvaviaSignupConfirmSignature;
    public final Button btnObvaviaPreviewCancel;
    public final Button btnObvaviaPreviewModify;
    public final Button btnObvaviaPreviewSignup;

    /**
     * All 28 lookups run in field order against root using View.findViewById, which also matches
     * root itself. Because the fields are final, each is assigned here exactly once.
     */
    private DialogObvaviaPreviewBinding(View root) {
        // The cast runs first, so a root that is not a ScrollView throws ClassCastException before
        // any lookup happens.
        rootView = (ScrollView) root;
        tvObvaviaPreviewUserInfoNotice = root.findViewById(R.id.tvObvaviaPreviewUserInfoNotice);
        ivObvaviaPreviewPrivate = root.findViewById(R.id.ivObvaviaPreviewPrivate);
        ivObvaviaPreviewCompany = root.findViewById(R.id.ivObvaviaPreviewCompany);
        ivObvaviaPreviewNew = root.findViewById(R.id.ivObvaviaPreviewNew);
        ivObvaviaPreviewChange = root.findViewById(R.id.ivObvaviaPreviewChange);
        tvObvaviaPreviewUserMail = root.findViewById(R.id.tvObvaviaPreviewUserMail);
        tvObvaviaPreviewUserPhone = root.findViewById(R.id.tvObvaviaPreviewUserPhone);
        tvObvaviaPreviewBusinessNumber = root.findViewById(R.id.tvObvaviaPreviewBusinessNumber);
        tvObvaviaPreviewCompanyName = root.findViewById(R.id.tvObvaviaPreviewCompanyName);
        tvObvaviaPreviewOwnerName = root.findViewById(R.id.tvObvaviaPreviewOwnerName);
        tvObvaviaPreviewCompanyPhone = root.findViewById(R.id.tvObvaviaPreviewCompanyPhone);
        tvObvaviaPreviewManagerName = root.findViewById(R.id.tvObvaviaPreviewManagerName);
        tvObvaviaPreviewManagerPhone = root.findViewById(R.id.tvObvaviaPreviewManagerPhone);
        tvObvaviaPreviewAgentInfoNotice = root.findViewById(R.id.tvObvaviaPreviewAgentInfoNotice);
        tvObvaviaPreviewAgentName = root.findViewById(R.id.tvObvaviaPreviewAgentName);
        tvObvaviaPreviewAgentOwner = root.findViewById(R.id.tvObvaviaPreviewAgentOwner);
        tvObvaviaPreviewAgentPhone = root.findViewById(R.id.tvObvaviaPreviewAgentPhone);
        tvObvaviaPreviewAgentAddress = root.findViewById(R.id.tvObvaviaPreviewAgentAddress);
        tvObvaviaPreviewAgentCode = root.findViewById(R.id.tvObvaviaPreviewAgentCode);
        tvObvaviaPreviewAutoPaymentInfoNotice = root.findViewById(R.id.tvObvaviaPreviewAutoPaymentInfoNotice);
        tvObvaviaPreviewBankName = root.findViewById(R.id.tvObvaviaPreviewBankName);
        tvObvaviaPreviewAccountNumber = root.findViewById(R.id.tvObvaviaPreviewAccountNumber);
        tvObvaviaPreviewDate = root.findViewById(R.id.tvObvaviaPreviewDate);
        ivObvaviaPreviewOwnerSign = root.findViewById(R.id.ivObvaviaPreviewOwnerSign);
        ivObvaviaSignupConfirmSignature = root.findViewById(R.id.ivObvaviaSignupConfirmSignature);
        btnObvaviaPreviewCancel = root.findViewById(R.id.btnObvaviaPreviewCancel);
        btnObvaviaPreviewModify = root.findViewById(R.id.btnObvaviaPreviewModify);
        btnObvaviaPreviewSignup = root.findViewById(R.id.btnObvaviaPreviewSignup);
    }

    /**
     * Returns the same ScrollView that was given to bind or created by inflate.
     */
    @Override
    public ScrollView getRoot() {
        return rootView;
    }

    /**
     * The parent is used only for layout params during inflation. When attachToParent is true it
     * must be non-null, since addView is called on it. Unlike most bindings here, there is no
     * one-argument inflate overload.
     */
    public static DialogObvaviaPreviewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_obvavia_preview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Gives callers holding an already inflated root the same construction path that inflate uses.
     * Any View fits the parameter type, but only a ScrollView root gets past the constructor's
     * cast.
     */
    public static DialogObvaviaPreviewBinding bind(View root) {
        return new DialogObvaviaPreviewBinding(root);
    }
}
