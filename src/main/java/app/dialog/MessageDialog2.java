/*
 * Shows a centered message dialog with a main text, optional extra text rows, an optional tappable
 * guide row, a confirm button and an optional cancel button. Builder writes the texts and the
 * guide link into the fragment arguments. The button labels and Runnables go straight into
 * instance fields through the static helpers, so they are not part of the arguments. onCreate
 * reads the texts back, and onViewCreated builds the rows and wires both buttons to run their
 * action and dismiss. The Dialog from onCreateDialog uses the shown flag so its scroll-height
 * check runs only on the first focus gain.
 */
package app.dialog;

import app.R;
import app.ui.StringUtil;
import app.ui.ToastUtil;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class MessageDialog2 extends BaseDialog {


    private String message;
    private String[] messageList;
    private Runnable negativeAction, positiveAction;
    private String negativeText, positiveText, guideMessage;
    /**
     * Starts false and is set true by the dialog's first focus gain, so the height check there
     * runs once per fragment instance.
     */
    private boolean shown = false;

    /**
     * Builds the tappable guide row. Its text is centered and sized by StringUtil.scaleDimension
     * from the font_small_1 pixel size in unit 1 (TypedValue.COMPLEX_UNIT_DIP), with a top margin
     * of spacing_xsmall, the positive button background, and a click that calls openGuideLink. It
     * calls requireDialog(), so it can only run once the dialog exists, as it does from
     * onViewCreated.
     */
    private View createGuideView(String text) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xFF3D5EC9);
        textView.setTextSize(1, StringUtil.scaleDimension(requireContext(), requireDialog().getWindow().getWindowManager(), getContext().getResources().getDimensionPixelSize(R.dimen.font_small_1)));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.spacing_xsmall);
        textView.setLayoutParams(layoutParams);
        textView.setText(text);
        textView.setBackgroundResource(R.drawable.selector_button_positive);
        textView.setOnClickListener(v->openGuideLink(v));
        return textView;
    }

    /**
     * Builds one plain text row with the same size and margin rules as createGuideView, but with
     * its own color and no background or click handler.
     */
    private View createMessageView(String text) {
        TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(0xFF999999);
        textView.setTextSize(1, StringUtil.scaleDimension(requireContext(), requireDialog().getWindow().getWindowManager(), getContext().getResources().getDimensionPixelSize(R.dimen.font_small_1)));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.spacing_xsmall);
        textView.setLayoutParams(layoutParams);
        textView.setText(text);
        return textView;
    }

    /**
     * Reads the link from the arguments at click time. A non-empty link opens in an item-list
     * dialog with "?" and the current time in milliseconds appended, so a link "L" clicked at 1700
     * ms becomes "L?1700" and differs on each click. A null or empty link only shows a toast.
     */
    private void openGuideLink(View view) {
        if (!StringUtil.isEmpty(getArguments().getString("_P_GUIDE_LINK"))) {
            AlertDialogs.ItemListDialog dialog =
                    new AlertDialogs.ItemListDialogBuilder("하늘소프트 업데이트 시 안내사항",
                            getArguments().getString("_P_GUIDE_LINK") + "?" + System.currentTimeMillis())
                            .build();
            dialog.show(getParentFragmentManager(), "DlgWarning");
        } else {
            ToastUtil.showToast(context, "등록된 이미지가 없습니다.");
        }
    }

    /**
     * Collects dialog settings before a fragment exists. positiveText starts with a preset label
     * and negativeText with null, so unless setNegativeButton is called the built dialog hides its
     * cancel button.
     */
    public static class Builder {
        String message, guideMessage, guideLink;
        String positiveText = "확인", negativeText = null;
        String[] messageList;
        Runnable positiveAction, negativeAction;

        public Builder() {
        }

        /**
         * Each call makes a new fragment. The texts, guide link and list go into the Bundle under
         * the keys that onCreate and openGuideLink read, while the two label/action pairs are set
         * on the instance itself.
         */
        public MessageDialog2 build() {
            Bundle b = new Bundle();
            b.putString("_P_MESSAGE", message);
            b.putString("_P_GUIDE_MESSAGE", guideMessage);
            b.putString("_P_GUIDE_LINK", guideLink);
            b.putStringArray("_P_MESSAGE_LIST", messageList);
            MessageDialog2 dialog = new MessageDialog2();
            dialog.setArguments(b);
            setPositiveButtonFor(dialog, positiveText, positiveAction);
            setNegativeButtonFor(dialog, negativeText, negativeAction);
            return dialog;
        }

        public void setNegativeButton(String negativeText, Runnable action) {
            this.negativeText = negativeText;
            this.negativeAction = action;
        }

        public void setGuide(String guideMessage, String link) {
            this.guideMessage = guideMessage;
            this.guideLink = link;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setPositiveButton(String positiveText, Runnable positiveAction) {
            this.positiveText = positiveText;
            this.positiveAction = positiveAction;
        }

        /**
         * Keeps the varargs array as given. Calling with no arguments gives an empty array and no
         * extra rows, and a null array makes onViewCreated skip the rows.
         */
        public void setMessageList(String... list) {
            messageList = list;
        }
    }

    /**
     * Static entry points that build() uses to reach the private setters below on a given
     * instance.
     */
    static void setNegativeButtonFor(MessageDialog2 dialog, String negativeText, Runnable action) {
        dialog.setNegativeButton(negativeText, action);
    }

    static void setPositiveButtonFor(MessageDialog2 dialog, String positiveText, Runnable action) {
        dialog.setPositiveButton(positiveText, action);
    }

    private void setNegativeButton(String negativeText, Runnable action) {
        this.negativeText = negativeText;
        this.negativeAction = action;
    }


    private void setPositiveButton(String positiveText, Runnable action) {
        this.positiveText = positiveText;
        this.positiveAction = action;
    }

    /**
     * Read by the button listeners when a button is clicked, so the action held by the instance at
     * that moment is the one that runs.
     */
    static Runnable getNegativeAction(MessageDialog2 dialog) {
        return dialog.negativeAction;
    }

    static Runnable getPositiveAction(MessageDialog2 dialog) {
        return dialog.positiveAction;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keys missing from the arguments read back as null, and the checks in onViewCreated
        // handle a null message or list.
        this.message = getArguments().getString("_P_MESSAGE");
        this.guideMessage = getArguments().getString("_P_GUIDE_MESSAGE");
        this.messageList = getArguments().getStringArray("_P_MESSAGE_LIST");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dlg_message, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        requireDialog().getWindow().getAttributes().gravity = Gravity.CENTER;
        TextView ok_btn = getView().findViewById(R.id.v_confirm);
        TextView cancel_btn = getView().findViewById(R.id.v_cancel);
        TextView message_title = getView().findViewById(R.id.tv_content);
        LinearLayout container_linear = getView().findViewById(R.id.ll_container);
        // A null or empty message leaves tv_content with whatever text the layout gives it.
        if (!StringUtil.isEmpty(message)) {
            message_title.setText(message);
        }
        // Rows are appended to ll_container in array order, and the guide row is added after them,
        // so it sits below every message row.
        if (messageList != null) {
            for (int i = 0; i < messageList.length; i++) {
                container_linear.addView(createMessageView(messageList[i]));
            }
        }
        if (!StringUtil.isEmpty(guideMessage)) {
            container_linear.addView(createGuideView(guideMessage));
        }
        ok_btn.setText(positiveText);
        ok_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each button runs its action only if one was set, then calls dismiss() either way.
                if (getPositiveAction(MessageDialog2.this) != null) {
                    getPositiveAction(MessageDialog2.this).run();
                }
                dismiss();
            }
        });
        cancel_btn.setText(negativeText);
        cancel_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getNegativeAction(MessageDialog2.this) != null) {
                    getNegativeAction(MessageDialog2.this).run();
                }
                dismiss();
            }
        });

        // Visibility depends only on null, so an empty string still shows the cancel button, with
        // no label.
        if (negativeText == null) {
            cancel_btn.setVisibility(View.GONE);
        } else {
            cancel_btn.setVisibility(View.VISIBLE);
        }
    }

    static boolean isShown(MessageDialog2 dialog) {
        return dialog.shown;
    }

    static void setShown(MessageDialog2 dialog, boolean shown) {
        dialog.shown = shown;
    }

    /**
     * Returns a plain Dialog with the fragment's theme whose focus callback does the one-time
     * height check. Later focus changes skip it because setShown runs after the first pass,
     * whether or not the scroll view was resized. For a 2000 px screen the scroll view gets 1000
     * px.
     */
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getContext(), getTheme()) {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                super.onWindowFocusChanged(hasFocus);
                if (hasFocus && !isShown(MessageDialog2.this)) {
                    // cap the scroll area at half the screen height when the dialog is taller than the screen
                    if (getWindow().getDecorView().getHeight() > StringUtil.getScreenHeight(getWindow().getWindowManager())) {
                        ScrollView scrollView = findViewById(R.id.sv_scroll);

                        scrollView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                (int) (StringUtil.getScreenHeight(getWindow().getWindowManager()) * 0.5f)));
                    }
                    setShown(MessageDialog2.this, true);
                }
            }
        };
    }

    @Override
    protected int getDialogWidth() {
        // 60% of the screen width, truncated by the int cast: 1080 px gives 648 px.
        return (int) (StringUtil.getScreenWidth(requireDialog().getWindow().getWindowManager()) * 0.6f);
    }
}
