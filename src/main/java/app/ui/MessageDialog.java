/*
 * Configurable message dialog. The setters only store text, buttons and sizes, returning this for
 * chaining, and onStart binds everything to the views of the message_dialog layout when the dialog
 * is shown. Blank texts hide their views, and each button appears only after its setter has been
 * called. After binding, the window width is fitted to the widest text on the next UI pass. Only
 * setTopText reaches a dialog that is already showing; the other setters just write fields that
 * onStart has already read.
 */
package app.ui;

import app.core.monkeysphone.R;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import app.text.TextColorUtils;

public class MessageDialog extends androidx.appcompat.app.AppCompatDialog {
    TextView mainView, topView, bodyView, bottomView;
    View neverShowView;
    
    CharSequence mainText, topText;
    String bodyText, bottomText;
    /**
     * Passed straight to Window.setLayout, which takes pixels, when above 0; 0 keeps automatic
     * sizing in adjustWidth.
     */
    int width = 0;
    /**
     * When false, button clicks run their listener but leave the dialog open.
     */
    boolean cancelable = true;
    String positiveText = "확인";
    boolean hasPositive = false;
    View.OnClickListener positiveListener;
    String negativeText = "취소";
    boolean hasNegative = false;
    View.OnClickListener negativeListener;
    
    boolean showTop = true;
    boolean showNeverAgain = false;
    /**
     * Suffix of the preference key under which the never-show choice is saved through
     * PrefStore.savePopupOpened.
     */
    String prefKey = "";

    int footerColor;
    int titlePadding;
    int buttonWidth;
    int bodyTextSize;
    int bottomTextSize;
    /**
     * Dimension resource id, not a size; onStart resolves it to pixels. Zero means unset.
     */
    private int bodyTextSizeRes;
    /**
     * Typeface style passed to setTypeface, such as Typeface.BOLD; zero keeps the layout's own
     * style.
     */
    private int bodyStyle;
    boolean centerMain = false;
    
    public MessageDialog(Context context) {
        super(context);

        // Must come before setContentView, because requesting a window feature after content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.message_dialog);
        getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The transparent background removes the default dialog frame, and the full width set
        // above is replaced by adjustWidth once the dialog is shown.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * Treats null, and anything StringUtil.isEmpty accepts, as blank. onStart and setTopText use
     * it to hide text views.
     */
    private boolean isBlank(CharSequence base) {
        return base == null || StringUtil.isEmpty(base.toString());
    }

    /**
     * The listener runs before dismissal, so it can still read dialog state; with cancelable false
     * the dialog stays up.
     */
    private void onPositiveClick(View view) {
        if (positiveListener != null)
            positiveListener.onClick(view);
        if (cancelable)
            dismiss();
    }
    
    private void onNegativeClick(View view) {
        if (negativeListener != null)
            negativeListener.onClick(view);
        if (cancelable)
            dismiss();
    }
    
    /**
     * Sizes the window to its widest text plus twice base_padding, clamped between
     * message_dialog_min_width and half the screen width; a positive width overrides all of this.
     * Example: min 280 and screen 1080 give a max of 540; widest text 600 plus padding 32 gives
     * min(540, 632) = 540, then max(280, 540) = 540.
     */
    private void adjustWidth() {
        int minWidth = getContext().getResources().getDimensionPixelSize(R.dimen.message_dialog_min_width);
        int maxWidth = (int) (StringUtil.getScreenWidth(getWindow().getWindowManager()) * 0.5f);
        
        Rect r1 = new Rect(), r2 = new Rect(), r3 = new Rect();
        // getTextBounds measures each text as a single line, so a long body pushes the width
        // toward the half-screen cap.
        topView.getPaint().getTextBounds(topView.getText().toString(), 0, topView.length(), r1);
        bodyView.getPaint().getTextBounds(bodyView.getText().toString(), 0, bodyView.length(), r2);
        bottomView.getPaint().getTextBounds(bottomView.getText().toString(), 0, bottomView.length(), r3);
        
        int w1 = r1.width(), w2 = r2.width(), w3 = r3.width();
        int targetWidth = Math.max(Math.max(w1, w2), w3);
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.base_padding) * 2;
        
        getWindow().setLayout(width > 0 ? width : Math.max(minWidth, Math.min(maxWidth, targetWidth + padding)), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Colors characters start to end, end exclusive, of the top text. Call only after onStart,
     * since topView is null until then.
     */
    public void styleTopText(int start, int end, int color) {
        TextColorUtils.applyTextColor(topView, color, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void styleTopBackground(int start, int end, int color) {
        TextColorUtils.applyBackgroundColor(topView, color, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Pixel size, which onStart applies to the top text view when above 0.
     */
    public MessageDialog setBodyTextSize(int size) {
        bodyTextSize = size;
        return this;
    }

    public MessageDialog setNegativeButton(View.OnClickListener listener) {
        return setNegativeButton("취소", listener);
    }
    
    public MessageDialog setNegativeButton(String text, View.OnClickListener listener) {
        hasNegative = true;
        negativeText = text;
        negativeListener = listener;
        return this;
    }

    public MessageDialog setMessage(CharSequence text) {
        return setTopText(text);
    }

    /**
     * setPositiveListener, setConfirmListener and setOnConfirmListener all give the positive
     * button its default label and this listener.
     */
    public MessageDialog setPositiveListener(View.OnClickListener listener) {
        return setPositiveButton(listener);
    }

    public MessageDialog setConfirmListener(View.OnClickListener listener) {
        return setPositiveButton(listener);
    }

    public MessageDialog setOnConfirmListener(View.OnClickListener listener) {
        return setPositiveButton(listener);
    }

    public MessageDialog setPositiveButton(View.OnClickListener listener) {
        return setPositiveButton("확인", listener);
    }
    
    public MessageDialog setPositiveButton(String text, View.OnClickListener listener) {
        hasPositive = true;
        positiveText = text;
        positiveListener = listener;
        return this;
    }
    
    public MessageDialog setBodyText(CharSequence text) {
        return setBodyText(text, 0, 0);
    }
    
    /**
     * A zero textSize or textStyle keeps the earlier value instead of resetting it; textSize is a
     * dimension resource id. Null text becomes an empty string, which hides the body.
     */
    public MessageDialog setBodyText(CharSequence text, int textSize, int textStyle) {
        bodyText = text == null ? "" : text.toString();
        if (textSize != 0) {
            bodyTextSizeRes = textSize;
        }
        if (textStyle != 0) {
            bodyStyle = textStyle;
        }
        return this;
    }
    
    public MessageDialog setMainText(CharSequence text) {
    	return setMainText(text, false);
    }
    
    /**
     * center adds CENTER_HORIZONTAL to the main view in onStart; false adds nothing, so a rule
     * added earlier is not removed.
     */
    public MessageDialog setMainText(CharSequence text, boolean center) {
        this.mainText = text;
        centerMain = center;
        return this;
    }
    
    public MessageDialog setBottomText(CharSequence text) {
        bottomText = text == null ? "" : text.toString();
        return this;
    }
    
    public MessageDialog setFooterColor(int color) {
        footerColor = color;
        return this;
    }
    
    public MessageDialog setWidth(int dp) {
        width = dp;
        return this;
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Views are looked up here and not in the constructor, so setters called before show only
        // touch fields.
        mainView = findViewById(R.id.textView_main_area);
        topView = findViewById(R.id.textView_topTitle);
        bodyView = findViewById(R.id.textView_bodyText);
        bottomView = findViewById(R.id.textView_bottomTitle);
        neverShowView = findViewById(R.id.checkBox_neverShow);
        TextView positiveButton = findViewById(R.id.textView_positive);
        TextView negativeButton = findViewById(R.id.textView_negative);

        // isBlank also covers fields that were never set and are still null.
        topView.setVisibility(isBlank(topText) ? View.GONE : View.VISIBLE);
        bodyView.setVisibility(isBlank(bodyText) ? View.GONE : View.VISIBLE);
        bottomView.setVisibility(isBlank(bottomText) ? View.GONE : View.VISIBLE);
        
        positiveButton.setVisibility(hasPositive ? View.VISIBLE : View.GONE);
        negativeButton.setVisibility(hasNegative ? View.VISIBLE : View.GONE);
        
        neverShowView.setVisibility(showNeverAgain ? View.VISIBLE : View.GONE);

        // Without setMainText, the layout's own main text is kept.
        if (mainText != null) {
            mainView.setText(mainText);
        }

        if (centerMain) {
            // The cast requires the main view's parent to be a RelativeLayout; the rule is added
            // to the existing params in place.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mainView.getLayoutParams();
            params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        }
        
        topView.setText(topText);
        // Vertical padding comes from titlePadding, horizontal from base_padding; zero keeps the
        // layout's padding.
        if (titlePadding > 0) {
            int paddingH = getContext().getResources().getDimensionPixelSize(R.dimen.base_padding);
            topView.setPadding(paddingH, titlePadding, paddingH, titlePadding);
        }
        
        if (bodyTextSize > 0) {
            topView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bodyTextSize);
        }

        // Text holding all four of {, }, [ and ] goes through the markup renderer with the primary
        // color and the body font size; any other text goes to setColorText.
        if (!StringUtil.isEmpty(bodyText) && bodyText.contains("{") && bodyText.contains("}") && bodyText.contains("[") && bodyText.contains("]")) {
            StringUtil.setMarkupText(bodyView, bodyText, ResourcesCompat.getColor(getContext().getResources(), R.color.colorPrimary, null), getContext().getResources().getDimensionPixelSize(R.dimen.font_size_bodyText));
        } else {
            StringUtil.setColorText(bodyView, bodyText, ResourcesCompat.getColor(getContext().getResources(), R.color.colorPrimary, null));
        }

        // Applied after the text is rendered, so it is the last size set on the body view.
        if (bodyTextSizeRes != 0) {
            bodyView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(bodyTextSizeRes));
        }
        if (bodyStyle != 0) {
            bodyView.setTypeface(null, bodyStyle);
        }
        
        bottomView.setText(bottomText);
        if (footerColor != 0) {
            bottomView.setTextColor(footerColor);
        }
        if (bottomTextSize != 0) {
            bottomView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bottomTextSize);
        }
        
        if (hasPositive) {
            positiveButton.setText(positiveText);
            // The wrappers, not the raw listeners, are attached, so dismissal follows the
            // cancelable flag.
            positiveButton.setOnClickListener(this::onPositiveClick);

            if (buttonWidth > 0) {
                positiveButton.setLayoutParams(new LinearLayout.LayoutParams(buttonWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
        }
        if (hasNegative) {
            negativeButton.setText(negativeText);
            negativeButton.setOnClickListener(this::onNegativeClick);
        }

        if (showNeverAgain) {
            // Each click flips the selected state and saves "N" when it is now selected and "Y"
            // otherwise, under prefKey and today's date. It then closes the dialog whatever
            // cancelable says.
            neverShowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    view.setSelected(!view.isSelected());
                    
                    PrefStore.savePopupOpened(getContext(), prefKey, view.isSelected() ? "N" : "Y");
                    
                    dismiss();
                }
            });
        }
        
        // Posted so that measuring runs after the texts set above are in the views and the window
        // is attached.
        topView.post(this::adjustWidth);
    }

    /**
     * Affects the buttons only; it does not call Dialog.setCancelable, so back presses and outside
     * touches are unaffected.
     */
    public void setDismissOnClick(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * Shows the checkbox. key becomes part of the saved preference key, and an empty key drops
     * that part.
     */
    public MessageDialog setNeverShowAgain(boolean show, String key) {
        showNeverAgain = show;
        prefKey = key;
        return this;
    }
    
    public void setTitlePadding(int padding) {
        this.titlePadding = padding;
    }

    /**
     * Resource id overload; resources are available from construction, so it works before show.
     */
    public MessageDialog setTopText(int text) {
        return setTopText(getContext().getResources().getString(text));
    }
    
    /**
     * Before onStart only the field is set; once the views are bound the view updates at once, so
     * this setter works on a showing dialog.
     */
    public MessageDialog setTopText(CharSequence text) {
        this.topText = text;
        
        if (topView != null) {
            topView.setText(text);
            topView.setVisibility(isBlank(topText) ? View.GONE : View.VISIBLE);
        }
        
        return this;
    }
}
