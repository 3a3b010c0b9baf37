/*
 * Holds typed references to the named views of the card sheet layout, all resolved eagerly when
 * the binding is built. Unlike the other bindings here, it has no bind method: the private
 * constructor does the lookups itself through require, one field after another, and throws on the
 * first absent ID. inflate is the only caller of that constructor, handing it the freshly inflated
 * root. The fields carry no nullness annotations, but none can be null once construction returns,
 * because require never returns null.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import app.core.monkeysphone.R;

/** Views of card_dialog.xml, the card sheet. */
public final class CardDialogBinding implements ViewBinding {
    /**
     * Typed as FrameLayout, so the layout's root element must be a FrameLayout or a subclass.
     */
    private final FrameLayout rootView;
    public final ConstraintLayout clContainer;
    public final TextView tvTitle;
    public final TextView btnBack;
    public final TextView btnShare;
    public final TextView btnDownload;
    public final TextView btnApply;
    public final TextView btnClose;
    public final ImageView ivCardShare;
    /**
     * Typed as the AndroidX NestedScrollView, so the view under this ID must be that class or a
     * subclass.
     */
    public final NestedScrollView nsvContent;
    public final ConstraintLayout clContent;
    public final ConstraintLayout clCardInfoContainer;
    public final ImageView ivCard;
    public final TextView tvCardName;
    public final TextView tvCardSummary;
    public final TextView tvCardDetail;
    public final TextView tvCardAmount;
    public final TextView tvCardAmountNote;
    public final TextView tvCardQrNotice;
    public final ConstraintLayout clCardNoticeContainer;
    public final TextView tvMainTitle;
    public final LinearLayout llMainText;
    public final TextView tvMainText;
    public final TextView tvSubText;
    public final ConstraintLayout clBenefitContainer;
    public final TextView tvBenefitTitle;
    public final LinearLayout llBenefit;
    /**
     * Typed as LinearLayout, so the view under this ID must be a LinearLayout or a subclass.
     */
    public final LinearLayout clCardIssueContainer;
    public final TextView tvCardCall;
    public final ImageView ivCardCall;
    public final TextView tvCardCallInfo;
    /**
     * Declared as plain View, so require accepts whatever view type carries this ID; only the ID's
     * presence is checked.
     */
    public final View ivLine1;
    public final ImageView ivCardNewQrCode;
    public final TextView tvCardNewQrCode;
    public final View ivLine2;
    public final ImageView ivEventSubmitQr;
    public final TextView tvEventSubmitQr;
    public final View ivLine3;
    public final ImageView ivEventCheckQr;
    public final TextView tvEventCheckQr;
    public final View ivLine4;
    public final ImageView ivCardIssueOnlineUrl;
    public final TextView tvCardIssueOnlineTitle;
    public final TextView tvCardIssueOnline;
    public final TextView tvCardBenefitTitle;
    public final ConstraintLayout clCardBenefitContainer;
    public final TextView tvNoteTitle;
    public final LinearLayout llNote;
    public final TextView tvNote;
    public final ConstraintLayout clBottomContainer;
    public final ConstraintLayout clCardDiscountContainer;
    public final TextView tvConditionTitle;
    public final TextView tvCardOption;
    public final ImageView ivConditionIcon;
    /**
     * Plain View like the line views, so any view type under this ID is accepted.
     */
    public final View ivOptionArrow;
    public final TextView tvOptionUnit;
    public final TextView tvMonthTitle;
    /**
     * Plain View: only presence is enforced for this ID, not a particular widget type.
     */
    public final View vMonthDivider;
    public final TextView tvCardSelect;
    public final ImageView ivMonthIcon;
    public final TextView tvPaymentTitle;
    public final TextView tvAmount;
    public final ImageView ivAmountIcon;
    public final TextView tvAmountEdit;
    public final TextView tvCardWarning;
    public final TextView tvDiscountTitle;
    public final TextView tvDiscountAmount;
    /**
     * Both end markers are plain View fields and are checked for presence only.
     */
    public final View vLightEnd;
    public final View vCardEnd;
    public final TextView tvLongTermNotice;
    public final LinearLayout llDiscountDetail;
    public final TextView tvFirstPeriodTitle;
    public final TextView tvFirstPrice;
    public final TextView tvFirstPriceNote;
    public final TextView tvFirstMonths;
    public final TextView tvFirstTotal;
    public final TextView tvSecondPeriodTitle;
    public final LinearLayout llSecondPeriod;
    public final TextView tvSecondPrice;
    public final TextView tvSecondPriceNote;
    public final TextView tvSecondMonths;
    public final TextView tvSecondTotal;
    public final TextView tvConfirm;
    public final TextView tvFooter;

    /**
     * The root cast comes first, so a wrong root type fails with ClassCastException before any
     * lookup. Lookups then follow field order, and a NullPointerException from require aborts
     * construction with no binding returned.
     */
    private CardDialogBinding(View rootView) {
        this.rootView = (FrameLayout) rootView;
        // Each call infers T from the field being assigned. The real type check happens at this
        // assignment, so a view of the wrong type throws ClassCastException here rather than
        // inside require.
        clContainer = require(rootView, R.id.card_cl_container);
        tvTitle = require(rootView, R.id.card_tv_title);
        btnBack = require(rootView, R.id.card_btn_back);
        btnShare = require(rootView, R.id.card_btn_share);
        btnDownload = require(rootView, R.id.card_btn_download);
        btnApply = require(rootView, R.id.card_btn_apply);
        btnClose = require(rootView, R.id.card_btn_close);
        ivCardShare = require(rootView, R.id.card_iv_card_share);
        nsvContent = require(rootView, R.id.card_nsv_content);
        clContent = require(rootView, R.id.card_cl_content);
        clCardInfoContainer = require(rootView, R.id.card_cl_card_info_container);
        ivCard = require(rootView, R.id.card_iv_card);
        tvCardName = require(rootView, R.id.card_tv_card_name);
        tvCardSummary = require(rootView, R.id.card_tv_card_summary);
        tvCardDetail = require(rootView, R.id.card_tv_card_detail);
        tvCardAmount = require(rootView, R.id.card_tv_card_amount);
        tvCardAmountNote = require(rootView, R.id.card_tv_card_amount_note);
        tvCardQrNotice = require(rootView, R.id.card_tv_card_qr_notice);
        clCardNoticeContainer = require(rootView, R.id.card_cl_card_notice_container);
        tvMainTitle = require(rootView, R.id.card_tv_main_title);
        llMainText = require(rootView, R.id.card_ll_main_text);
        tvMainText = require(rootView, R.id.card_tv_main_text);
        tvSubText = require(rootView, R.id.card_tv_sub_text);
        clBenefitContainer = require(rootView, R.id.card_cl_benefit_container);
        tvBenefitTitle = require(rootView, R.id.card_tv_benefit_title);
        llBenefit = require(rootView, R.id.card_ll_benefit);
        clCardIssueContainer = require(rootView, R.id.card_cl_card_issue_container);
        tvCardCall = require(rootView, R.id.card_tv_card_call);
        ivCardCall = require(rootView, R.id.card_iv_card_call);
        tvCardCallInfo = require(rootView, R.id.card_tv_card_call_info);
        ivLine1 = require(rootView, R.id.card_iv_line1);
        ivCardNewQrCode = require(rootView, R.id.card_iv_card_new_qr_code);
        tvCardNewQrCode = require(rootView, R.id.card_tv_card_new_qr_code);
        ivLine2 = require(rootView, R.id.card_iv_line2);
        ivEventSubmitQr = require(rootView, R.id.card_iv_event_submit_qr);
        tvEventSubmitQr = require(rootView, R.id.card_tv_event_submit_qr);
        ivLine3 = require(rootView, R.id.card_iv_line3);
        ivEventCheckQr = require(rootView, R.id.card_iv_event_check_qr);
        tvEventCheckQr = require(rootView, R.id.card_tv_event_check_qr);
        ivLine4 = require(rootView, R.id.card_iv_line4);
        ivCardIssueOnlineUrl = require(rootView, R.id.card_iv_card_issue_online_url);
        tvCardIssueOnlineTitle = require(rootView, R.id.card_tv_card_issue_online_title);
        tvCardIssueOnline = require(rootView, R.id.card_tv_card_issue_online);
        tvCardBenefitTitle = require(rootView, R.id.card_tv_card_benefit_title);
        clCardBenefitContainer = require(rootView, R.id.card_cl_card_benefit_container);
        tvNoteTitle = require(rootView, R.id.card_tv_note_title);
        llNote = require(rootView, R.id.card_ll_note);
        tvNote = require(rootView, R.id.card_tv_note);
        clBottomContainer = require(rootView, R.id.card_cl_bottom_container);
        clCardDiscountContainer = require(rootView, R.id.card_cl_card_discount_container);
        tvConditionTitle = require(rootView, R.id.card_tv_condition_title);
        tvCardOption = require(rootView, R.id.card_tv_card_option);
        ivConditionIcon = require(rootView, R.id.card_iv_condition_icon);
        ivOptionArrow = require(rootView, R.id.card_iv_option_arrow);
        tvOptionUnit = require(rootView, R.id.card_tv_option_unit);
        tvMonthTitle = require(rootView, R.id.card_tv_month_title);
        vMonthDivider = require(rootView, R.id.card_v_month_divider);
        tvCardSelect = require(rootView, R.id.card_tv_card_select);
        ivMonthIcon = require(rootView, R.id.card_iv_month_icon);
        tvPaymentTitle = require(rootView, R.id.card_tv_payment_title);
        tvAmount = require(rootView, R.id.card_tv_amount);
        ivAmountIcon = require(rootView, R.id.card_iv_amount_icon);
        tvAmountEdit = require(rootView, R.id.card_tv_amount_edit);
        tvCardWarning = require(rootView, R.id.card_tv_card_warning);
        tvDiscountTitle = require(rootView, R.id.card_tv_discount_title);
        tvDiscountAmount = require(rootView, R.id.card_tv_discount_amount);
        vLightEnd = require(rootView, R.id.card_v_light_end);
        vCardEnd = require(rootView, R.id.card_v_card_end);
        tvLongTermNotice = require(rootView, R.id.card_tv_long_term_notice);
        llDiscountDetail = require(rootView, R.id.card_ll_discount_detail);
        tvFirstPeriodTitle = require(rootView, R.id.card_tv_first_period_title);
        tvFirstPrice = require(rootView, R.id.card_tv_first_price);
        tvFirstPriceNote = require(rootView, R.id.card_tv_first_price_note);
        tvFirstMonths = require(rootView, R.id.card_tv_first_months);
        tvFirstTotal = require(rootView, R.id.card_tv_first_total);
        tvSecondPeriodTitle = require(rootView, R.id.card_tv_second_period_title);
        llSecondPeriod = require(rootView, R.id.card_ll_second_period);
        tvSecondPrice = require(rootView, R.id.card_tv_second_price);
        tvSecondPriceNote = require(rootView, R.id.card_tv_second_price_note);
        tvSecondMonths = require(rootView, R.id.card_tv_second_months);
        tvSecondTotal = require(rootView, R.id.card_tv_second_total);
        // tvConfirm and tvFooter are the last lookups; a missing one is reported only after every
        // earlier view was found.
        tvConfirm = require(rootView, R.id.card_tv_confirm);
        tvFooter = require(rootView, R.id.card_tv_footer);
    }

    /**
     * Returns the same FrameLayout cast in the constructor, with the narrower return type that
     * ViewBinding allows.
     */
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * parent may be null when attachToParent is false; attaching needs a non-null parent, or
     * addView fails.
     */
    public static CardDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned View is the inflated card root, not parent.
        // Passing parent still lets the inflater build layout params for it.
        View root = inflater.inflate(R.layout.card_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // All view lookups happen inside this constructor call, so an incomplete layout throws
        // here, before the caller gets a binding.
        return new CardDialogBinding(root);
    }

    /**
     * Suppresses the warning for the unchecked cast below; the caller's field type gives T its
     * concrete type.
     */
    @SuppressWarnings("unchecked")
    private static <T extends View> T require(View rootView, int id) {
        // View.findViewById also matches rootView itself, whereas ViewBindings.findChildViewById,
        // used by the other bindings, searches from the children.
        View view = rootView.findViewById(id);
        if (view == null) {
            // getResourceName turns the ID into its resource name; the message text is the same as
            // in the other bindings.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Unchecked: T is erased, so no check occurs here. The type is enforced where the result
        // is assigned.
        return (T) view;
    }
}
