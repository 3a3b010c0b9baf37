/*
 * Lays out the dialog's view in code from fields that DialogBuilder writes straight into the
 * instance before it is shown: texts, one EditText per DialogOptions, link and resend buttons, and
 * a cancel and confirm row. Confirm gathers the field texts in option order and passes them to the
 * result callback and then the confirm listener without closing; cancel runs the cancel action and
 * closes. The state lives in plain fields, not the arguments Bundle, so a rebuilt instance has
 * none of it.
 */
package app.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.plan.DialogOptions;
import app.plan.parser.AuthCodeRequest;
import app.plan.parser.PlanResponse;
import app.ui.ToastUtil;
import app.ui.PermissionResultCallback;
import app.ui.StringUtil;

/**
 * Text input dialog: a title, optional subtitle, message and guide lines, one field per
 * DialogOptions, link buttons, and confirm and cancel. Confirm hands the texts of all fields, in
 * order, to the result callback; the callback closes the dialog when it accepts them.
 */
public class CodeInputDialog extends BaseDialog {

    /** Receives the fragment manager the dialog was shown from and the entered texts. */
    public interface OnConfirmListener {
        void onConfirm(FragmentManager fragmentManager, String[] values);
    }

    private String title;
    private String subtitle;
    private String message;
    private String guideText;
    private String notice;
    /**
     * Applies to all fields; a field is also enabled when its own option is editable.
     */
    private boolean editable = true;
    private List<DialogOptions> options = new ArrayList<>();
    /**
     * Each entry is {label, url}, kept in the order setLinkButton places them.
     */
    private final List<String[]> linkButtons = new ArrayList<>();
    private String resendId;
    private String resendLabel;
    /**
     * One callback serves setResultCallback, setPermissionCallback and setOnInputListener;
     * whichever of these is called last wins.
     */
    private PermissionResultCallback resultCallback;
    private OnConfirmListener confirmListener;
    private Runnable cancelAction;
    /**
     * The EditTexts of the current view, index for index with options.
     */
    private final List<EditText> inputs = new ArrayList<>();

    public void setResultCallback(PermissionResultCallback callback) {
        this.resultCallback = callback;
    }

    public void setPermissionCallback(PermissionResultCallback callback) {
        setResultCallback(callback);
    }

    public void setOnInputListener(PermissionResultCallback callback) {
        setResultCallback(callback);
    }

    public void setOnConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void setCancelAction(Runnable action) {
        this.cancelAction = action;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // The same padding on all four sides, read from a dimension resource.
        int pad = getResources().getDimensionPixelSize(app.core.monkeysphone.R.dimen.base_padding);
        root.setPadding(pad, pad, pad, pad);

        addText(root, title, 0xFF212121, true);
        addText(root, subtitle, 0xFF616161, false);
        addText(root, message, 0xFF212121, false);
        // Cleared before refilling, since onCreateView runs again when the view is recreated and
        // stale fields would otherwise add extra values.
        inputs.clear();
        for (DialogOptions option : options) {
            addText(root, option.getMessage(), 0xFF424242, false);
            EditText input = new EditText(requireContext());
            input.setInputType(option.getInputType());
            input.setSingleLine(option.isSingleLine());
            input.setHint(option.getHint());
            input.setText(option.getDefaultText());
            input.setEnabled(editable || option.isEditable());
            // A zero or negative length sets no filter, so the field is unlimited.
            if (option.getMaxInputLength() > 0) {
                input.setFilters(new InputFilter[] {new InputFilter.LengthFilter(option.getMaxInputLength())});
            }
            inputs.add(input);
            root.addView(input);
        }
        addText(root, notice, 0xFF757575, false);
        addText(root, guideText, 0xFF757575, false);
        for (String[] link : linkButtons) {
            TextView button = addText(root, link[0], 0xFF3D5EC9, false);
            // Opens the url as a one-image list titled by the label, on the child fragment manager
            // so it belongs to this dialog.
            button.setOnClickListener(v -> new AlertDialogs.ItemListDialogBuilder(link[0], link[1]).build()
                    .show(getChildFragmentManager(), AlertDialogs.class.getSimpleName()));
        }

        // The resend button shows only when setResendButton gave a non-null label.
        if (resendLabel != null) {
            TextView resend = addText(root, resendLabel, 0xFF3D5EC9, false);
            resend.setOnClickListener(v -> reissueCode());
        }

        LinearLayout buttons = new LinearLayout(requireContext());
        TextView cancel = button(buttons, "취소", 0xFFE0E0E0, 0xFF212121);
        // The cancel action runs before dismiss, so it runs while the dialog is still showing.
        cancel.setOnClickListener(v -> {
            if (cancelAction != null) {
                cancelAction.run();
            }
            dismiss();
        });
        TextView confirm = button(buttons, "확인", 0xFFFF6F00, Color.WHITE);
        confirm.setOnClickListener(v -> onConfirmClicked());
        root.addView(buttons);
        return root;
    }

    /**
     * Reads every field's text untrimmed; with two options the array has two entries in option
     * order.
     */
    private void onConfirmClicked() {
        String[] values = new String[inputs.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = inputs.get(i).getText().toString();
        }
        // Both receivers are called when both are set, result callback first; the dialog is not
        // dismissed here.
        if (resultCallback != null) {
            resultCallback.onPermissionsResult(this, values);
        }
        if (confirmListener != null) {
            confirmListener.onConfirm(getParentFragmentManager(), values);
        }
    }

    /** Asks the server to issue the account's device-move code again and shows its answer. */
    private void reissueCode() {
        AuthCodeRequest request = new AuthCodeRequest(requireContext(), AuthCodeRequest.AuthCodeAction.REISSUE) {
            @Override
            public void onResponse(int code, PlanResponse result) {
                ToastUtil.showToast(getContext(), result.getMessage());
            }
        };
        // The account id from setResendButton is sent as m_id; the server's message is toasted
        // whatever the response code.
        request.addParam("m_id", resendId);
        request.execute(true, true);
    }

    private TextView addText(LinearLayout parent, String text, int color, boolean bold) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        view.setTextColor(color);
        if (bold) {
            view.setTypeface(view.getTypeface(), android.graphics.Typeface.BOLD);
        }
        // A text StringUtil.isEmpty reports empty is hidden with GONE, taking no room.
        view.setVisibility(StringUtil.isEmpty(text) ? View.GONE : View.VISIBLE);
        parent.addView(view);
        return view;
    }

    private TextView button(LinearLayout parent, String text, int background, int color) {
        TextView view = new TextView(requireContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setPadding(0, 24, 0, 24);
        view.setBackgroundColor(background);
        view.setTextColor(color);
        // Width 0 and weight 1 on each button split the row equally between cancel and confirm.
        parent.addView(view, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return view;
    }

    @Override
    protected int getDialogWidth() {
        // 80% of the screen width; a screen 1080 wide gives 864.
        return (int) (StringUtil.getScreenWidth(requireDialog().getWindow().getWindowManager()) * 0.8f);
    }

    /** Collects the texts and fields of a CodeInputDialog. */
    public static class DialogBuilder {
        /**
         * Created up front and each setter writes into it directly, so every build call returns
         * this same instance.
         */
        private final CodeInputDialog dialog = new CodeInputDialog();
        private boolean cancelable = true;

        public DialogBuilder(String title, DialogOptions... options) {
            dialog.title = title;
            // A new list, though it holds the caller's DialogOptions objects themselves.
            dialog.options = new ArrayList<>(Arrays.asList(options));
        }

        public DialogBuilder setSubtitle(String subtitle) {
            dialog.subtitle = subtitle;
            return this;
        }

        public DialogBuilder setMessage(String message) {
            dialog.message = message;
            return this;
        }

        public DialogBuilder setDescription(String description) {
            return setMessage(description);
        }

        public DialogBuilder setGuideText(String guideText) {
            dialog.guideText = guideText;
            return this;
        }

        public DialogBuilder setNotice(String notice) {
            dialog.notice = notice;
            return this;
        }

        /** A line under the fields that tells what an empty entry stands for. */
        public DialogBuilder setDefaultText(String text) {
            return setNotice(text);
        }

        /** The hint of every field. */
        public DialogBuilder setHint(String hint) {
            // Sets the hint on the option objects the builder was given, which the caller shares.
            for (DialogOptions option : dialog.options) {
                option.setHint(hint);
            }
            return this;
        }

        /** Whether fields can be edited that their own options don't make editable. */
        public DialogBuilder setEditable(boolean editable) {
            dialog.editable = editable;
            return this;
        }

        /** A button that shows the image at url under the label, at the given place among the links. */
        public DialogBuilder setLinkButton(int index, String label, String url) {
            // An index past the end is clamped so the button is appended; with one link, index 5
            // adds at position 1. A negative index makes ArrayList.add throw.
            dialog.linkButtons.add(Math.min(index, dialog.linkButtons.size()), new String[] {label, url});
            return this;
        }

        /** A button under the links that reissues the device-move code of the account id. */
        public DialogBuilder setResendButton(String id, String label, int index) {
            // The id is later sent as m_id by reissueCode.
            dialog.resendId = id;
            dialog.resendLabel = label;
            return this;
        }

        public DialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public CodeInputDialog build() {
            // Cancelable is applied here, on the fragment, so a setCancelable call made before
            // build takes effect.
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
