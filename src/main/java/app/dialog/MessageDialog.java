/*
 * Shows a message, a warning line and a row of equal-width buttons. The Builder puts the two texts
 * in the arguments bundle, which onCreate reads back, but hands its button list to the dialog by
 * reference rather than through the bundle. onViewCreated fills in the texts and creates one
 * TextView per ButtonItem. Tapping any button runs its optional listener and then dismisses the
 * dialog, and onDestroyView empties the shared button list.
 */
package app.dialog;

import app.core.monkeysphone.R;
import app.ui.StringUtil;

import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageDialog extends BaseDialog implements Serializable {

    private String message;
    private String warning;
    /**
     * Holds ButtonItem objects; after build it is the same list object the Builder filled, not a
     * copy.
     */
    ArrayList buttons = new ArrayList();

    private void onDismissClicked(View view) {
        this.dismiss();
    }

    /**
     * Dismisses even when the button has no listener.
     */
    private void onButtonItemClicked(ButtonItem item, View view) {
        if (item.listener != null) {
            item.listener.onClick(view);
        }
        this.dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must have been set, as Builder.build does; with none, getArguments() returns
        // null and this throws.
        this.message = this.getArguments().getString("_P_MESSAGE");
        this.warning = this.getArguments().getString("_P_WARNING");
    }

    public void setButtons(ArrayList buttons) {
        this.buttons = buttons;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dlg_button_message, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Because the list is shared, this also empties the Builder's list.
        this.buttons.clear();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        MessageDialog thisDialog = this;
        this.getView().findViewById(R.id.btn_dialog_close).setOnClickListener(clicked -> thisDialog.onDismissClicked(clicked));
        TextView textView = (TextView)this.getView().findViewById(R.id.tv_dialog_message);
        textView.setText(this.message);
        textView = (TextView)this.getView().findViewById(R.id.tv_dialog_warning);
        textView.setText(this.warning);
        LinearLayout linearLayout = (LinearLayout)this.getView().findViewById(R.id.ll_dialog_buttons);
        for (int i2 = 0; i2 < this.buttons.size(); ++i2) {
            // margin is the inner padding; size becomes the left margin applied below.
            int margin = this.getContext().getResources().getDimensionPixelSize(R.dimen.spacing_small);
            int size = this.getContext().getResources().getDimensionPixelSize(R.dimen.spacing_medium);
            ButtonItem buttonItem = (ButtonItem)this.buttons.get(i2);
            TextView textView2 = new TextView(this.getContext());
            textView2.setGravity(Gravity.CENTER);
            textView2.setBackgroundResource(R.drawable.bg_dialog_button);
            textView2.setPadding(margin, margin, margin, margin);
            textView2.setTextSize(TypedValue.COMPLEX_UNIT_PX, (float)this.getContext().getResources().getDimensionPixelSize(R.dimen.font_button));
            textView2.setTextColor(-13421773);
            textView2.setTypeface(Typeface.DEFAULT_BOLD);
            textView2.setText(buttonItem.text);
            // Captures this iteration's item, so each button runs its own listener.
            textView2.setOnClickListener(clicked -> thisDialog.onButtonItemClicked(buttonItem, clicked));
            // Width 0 with weight 1 and height MATCH_PARENT (-1) splits the row equally among the
            // buttons.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, -1, 1.0f);
            // Only buttons after the first one get a left margin
            margin = i2 > 0 ? size : 0;
            layoutParams.setMargins(margin, 0, 0, 0);
            textView2.setLayoutParams(layoutParams);
            linearLayout.addView((View)textView2);
        }
    }

    @Override
    protected int getDialogHeight() {
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT.
        return -2;
    }

    @Override
    protected int getDialogWidth() {
        // Three quarters of the screen width, so a 1080 px screen gives 810 px.
        return (int)((float)StringUtil.getScreenWidth(this.requireDialog().getWindow().getWindowManager()) * 0.75f);
    }

    /**
     * Buttons added after onViewCreated appear only if the view is built again.
     */
    public void addButton(String text, View.OnClickListener listener) {
        this.buttons.add(new ButtonItem(text, listener));
    }

    private static class ButtonItem {
        String text;
        View.OnClickListener listener;

        public ButtonItem(String text, View.OnClickListener listener) {
            this.text = text;
            this.listener = listener;
        }
    }

    public static class Builder {
        ArrayList buttons = new ArrayList();
        String message;
        String warning;

        public void addButton(String text, View.OnClickListener listener) {
            this.buttons.add(new ButtonItem(text, listener));
        }

        /**
         * Message and warning travel in the bundle; buttons are passed as the Builder's own list.
         */
        public MessageDialog build() {
            Bundle bundle = new Bundle();
            bundle.putString("_P_MESSAGE", this.message);
            bundle.putString("_P_WARNING", this.warning);
            MessageDialog dialog = new MessageDialog();
            dialog.setArguments(bundle);
            dialog.setButtons(this.buttons);
            return dialog;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public void setWarning(String warning) {
            this.warning = warning;
        }
    }


}
