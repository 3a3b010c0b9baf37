package app.core.monkeysphone.ui.screen.detailmobile;

import app.ui.DebouncedClickListener;
import app.ui.DetailLauncher;
import app.ui.DetailSessionFactory;
import app.ui.PhotoHost;
import app.ui.PrefStore;
import app.ui.StringUtil;

import app.layout.binding.DetailMobileBinding;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import app.core.monkeysphone.ConfirmationCard;
import app.core.monkeysphone.R;
import app.core.monkeysphone.ReservationFormHelper;

import app.carrier.Carrier;
import picker.ModelPickerDialog;
import analytics.Analytics;

/**
 * Screen that binds the mobile detail layout by view id, restores saved font sizes and wires
 * carrier selection through ConfirmationCard and the date form through ReservationFormHelper.
 */
public class MobileDetailActivity extends InjectingActivity implements PhotoHost {

    /**
     * Static, so it points at the most recently created instance of this screen. It is set early
     * in onCreate because PrefStore, ConfirmationCard, ReservationFormHelper and
     * DetailSessionFactory all receive it.
     */
    private static AppCompatActivity activityContext;
    ImageView actionIconA;
    TextView checkInDateText;
    TextView addressLabel;
    ImageView actionIconB;
    TextView checkOutDateText;
    TextView discountInfoView;
    View contentView;
    TextView amountText;
    TextView costLabel2;
    TextView discountLabel;
    TextView detailTitle;
    TextView discountValue;
    ReservationFormHelper calendarSource;
    TextView applyButton;
    TextView firstPeriodLabel;
    TextView subFeeText;
    RelativeLayout bannerLayout;
    TextView dateView2;
    TextView principalDetailText;
    TextView detailText;
    View bannerToggle;
    TextView amountView;
    TextView nightCountText;
    TextView dataAmountValue;
    ImageView addonIconView;
    TextView benefitText;
    TextView fourthPeriodLabel;
    TextView callAllowanceValue;
    ImageView brandImageView;
    AppCompatImageView favoriteImage;
    TextView cashAmountView;
    TextView selectTextTwo;
    private DetailMobileViewModel presenter2;
    View footerDivider;
    TextView emailText;
    TextView selectTextThree;
    RelativeLayout firstOptionLayout;
    TextView eighthPeriodLabel;
    TextView amountView2;
    RelativeLayout memoLayout;
    TextView fifthPeriodLabel;
    TextView extraValueThirdText;
    DetailLauncher bundleHolder;
    RelativeLayout compareLayout;
    RelativeLayout couponLayout;
    TextView extraAmountView;
    LinearLayout contentContainer;
    RelativeLayout couponLayout2;
    TextView dataLayout;
    RelativeLayout bottomPanel;
    TextView dataText;
    View actionRow;
    RelativeLayout optionRowTwo;
    TextView colorLabel;
    View standardDivider;
    RelativeLayout optionRowThree;
    TextView monthsText;
    View dividerView;
    RelativeLayout bottomPanel2;
    TextView monthsLabel;
    ConstraintLayout collapsePanel;
    RelativeLayout cashLayout;
    TextView discountPriceText;
    ConstraintLayout bottomConstraint;
    TextView addressView;
    TextView discountMonthsText;
    ConstraintLayout contentLayout2;
    TextView rateLabelTwo;
    TextView contractPeriodText;
    ConstraintLayout constraintContainer;
    TextView balanceText;
    TextView disabledValueTwo;
    TextView installmentLabel;
    TextView contractText;
    TextView installmentMonthsText;
    TextView installmentMonthsLabel;
    TextView endDateText;
    TextView installmentTotalText;
    TextView installmentAmountText;
    TextView changeText;
    TextView dateLabel;
    TextView cardIdText;
    TextView pageTitleText;
    TextView amountText2;
    TextView descriptionIdText;
    TextView deviceView;
    TextView dateText;
    ImageView carrierIconA;
    TextView priceText;
    TextView disabledValueFour;
    ImageView carrierIconB;
    TextView dataLabel;
    TextView disabledValueFive;
    TextView bottomPriceText;
    TextView monthText;
    TextView addOnText;
    LinearLayout addonLayout;
    TextView amountText3;
    TextView feeText;
    ViewGroup container;
    TextView connectText;
    TextView chargeText;
    LinearLayout bottomLayout;
    TextView descriptionText;
    TextView deviceFeeText;
    View addonDivider;
    TextView closeText;
    TextView benefitText2;
    ImageView checkIcon;
    TextView balanceText2;
    TextView amountText4;
    ImageView logoImage;
    TextView optionLabelThirteen;
    TextView optionValueEleven;
    SeekBar seekBar;
    private DetailMobileBinding binding;
    TextView labelText;
    RelativeLayout couponRow;
    ImageView closeIcon;
    TextView cashText;
    LinearLayout benefitContainer;
    ImageView arrowIcon;
    TextView cardInfoLabelA;
    LinearLayout addonLayout2;
    SeekBar amountSeekBar;
    ConfirmationCard adapter;
    TextView cardInfoLabelB;
    LinearLayout optionLayout;
    LinearLayout dateRowContainer;
    TextView bokjiText;
    TextView dataPlanLabel;
    EditText customerNameInput;
    TextView captionLabel;
    TextView callPlanLabel;
    EditText customerPhoneInput;
    ImageView arrowIcon1;
    TextView freeSmsText;
    TextView megabyteText;
    AutoCompleteTextView searchInput;
    ImageView arrowIcon2;
    TextView cardText;
    TextView optionValueFifteen;
    TextView contactInput;
    ImageView arrowIcon3;
    TextView firstLabel;
    TextView collapseTitleText;
    TextView clearSearchText;
    ImageView backIcon;
    TextView sectionTitleFour;
    TextView callText;
    ImageView closeImage;
    ImageView arrowIcon4;
    TextView optionValueEighteen;
    TextView cardLabel;
    ImageView popupCloseIcon;
    ImageView arrowImage;
    TextView extraText;
    TextView basicText;
    private TextView emptyStateText;
    ImageView backButton;
    TextView sectionTitleFive;
    TextView collapseValueText;
    ImageView badgeImageView;
    TextView optionValueTwenty;
    TextView discountRateText;
    ImageView ninthArrowImage;
    TextView optionLabelTwentyEight;
    TextView infoText;
    ImageView mainIcon;
    TextView descriptionText2;
    TextView descText;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The binding is inflated and set as the content view first, so every findViewById below
        // can resolve against this layout.
        DetailMobileBinding detailMobileBinding1 = (binding = DetailMobileBinding.inflate(LayoutInflater.from(this)));
        setContentView(detailMobileBinding1.getRoot());

        // This must be assigned before the PrefStore lookup below, which reads it.
        activityContext = this;
        // Scoped to this activity through ViewModelProvider, so the same view model is returned
        // again after a configuration change.
        presenter2 = (DetailMobileViewModel) new ViewModelProvider(this).get(DetailMobileViewModel.class);
        // Only the exact value "Y" turns the flag on; any other stored value leaves the window
        // unchanged.
        if (PrefStore.getPref(activityContext, "mAlwaysOn").equals("Y")) {
            // keep the screen on
            getWindow().addFlags(128);
        }
        arrowIcon1 = (ImageView) findViewById(R.id.imageview_detail_arrow1);
        arrowIcon2 = (ImageView) findViewById(R.id.imageview_detail_arrow2);
        arrowIcon3 = (ImageView) findViewById(R.id.imageview_detail_arrow3);
        backIcon = (ImageView) findViewById(R.id.imageview_detail_arrow5);
        arrowIcon4 = (ImageView) findViewById(R.id.imageview_detail_arrow4);
        arrowImage = (ImageView) findViewById(R.id.imageview_detail_more);
        backButton = (ImageView) findViewById(R.id.imageview_detail_back);
        badgeImageView = (ImageView) findViewById(R.id.imageview_detail_more_p);
        ninthArrowImage = (ImageView) findViewById(R.id.imageview_detail_more_q);
        mainIcon = (ImageView) findViewById(R.id.imageview_detail_back2);
        actionIconA = (ImageView) findViewById(R.id.imageView_m);
        actionIconB = (ImageView) findViewById(R.id.imageview_detail_more_p2);
        contentView = (View) findViewById(R.id.content_layout);
        discountLabel = (TextView) findViewById(R.id.textview_detail_btn1);
        applyButton = (TextView) findViewById(R.id.textview_detail_btn2);
        dateView2 = (TextView) findViewById(R.id.textview_detail_btn4);
        amountView = (TextView) findViewById(R.id.textview_detail_btn3);
        benefitText = (TextView) findViewById(R.id.textview_detail_btn2_p);
        favoriteImage = (AppCompatImageView) findViewById(R.id.imagebutton_detail_fav);

        footerDivider = (View) findViewById(R.id.view_detail_bottom_bar);
        firstOptionLayout = (RelativeLayout) findViewById(R.id.layout_detail_layout1);
        memoLayout = (RelativeLayout) findViewById(R.id.layout_detail_layout3);
        compareLayout = (RelativeLayout) findViewById(R.id.layout_detail_layout5);
        addressView = (TextView) findViewById(R.id.textview_employ_report_address);
        rateLabelTwo = (TextView) findViewById(R.id.textview_employ_report_baljuil);
        balanceText = (TextView) findViewById(R.id.textview_employ_report_high_price_yn);
        contractText = (TextView) findViewById(R.id.textview_employ_report_nm_handphone);
        endDateText = (TextView) findViewById(R.id.textview_employ_report_nm_person);
        changeText = (TextView) findViewById(R.id.textview_employ_manual_title);
        pageTitleText = (TextView) findViewById(R.id.textview_employ_report_name);
        deviceView = (TextView) findViewById(R.id.textview_employ_report_chryil);
        priceText = (TextView) findViewById(R.id.textview_employ_report_cd_bank);
        dataLabel = (TextView) findViewById(R.id.textview_employ_report_chryn);
        monthText = (TextView) findViewById(R.id.textview_employ_report_complete_yn);

        this.amountText3 = (TextView) findViewById(R.id.textview_pm_text1);
        connectText = (TextView) findViewById(R.id.textview_pm_carriername);
        descriptionText = (TextView) findViewById(R.id.textview_pm_float);
        closeText = (TextView) findViewById(R.id.textview_pm_float_title);

        this.balanceText2 = (TextView) findViewById(R.id.textview_pm_type);
        optionLabelThirteen = (TextView) findViewById(R.id.textview_pm_type_title);
        labelText = (TextView) findViewById(R.id.textview_pm_pay_price);
        this.cashText = (TextView) findViewById(R.id.textview_pm_pay_price_title);

        this.cardInfoLabelA = (TextView) findViewById(R.id.textview_payment_text1);
        cardInfoLabelB = (TextView) findViewById(R.id.textview_payment_wm004);


        bokjiText = (TextView) findViewById(R.id.textview_dcon_title);
        captionLabel = (TextView) findViewById(R.id.textview_dcon_caption);
        freeSmsText = (TextView) findViewById(R.id.textview_prgs_text1);
        this.cardText = (TextView) findViewById(R.id.textview_prgs_text2);
        this.firstLabel = (TextView) findViewById(R.id.textview_prgs_text3);
        couponLayout = (RelativeLayout) findViewById(R.id.layout_dcon_coupon);
        ((TextView) couponLayout.findViewById(R.id.textview_cpon_period)).setText("1구간");
        // Visibility 8 is View.GONE: in the first block the period label and both coupon rows are
        // hidden just after the label text is set.
        couponLayout.findViewById(R.id.textview_cpon_period).setVisibility(8);
        couponLayout.findViewById(R.id.layout_cpon_1).setVisibility(8);
        couponLayout.findViewById(R.id.layout_cpon_2).setVisibility(8);
        couponLayout2 = (RelativeLayout) findViewById(R.id.layout_dcon_coupon_c);
        ((TextView) couponLayout2.findViewById(R.id.textview_cpon_period)).setText("2구간");
        // The checkIn/checkOut/amount fields come from the first block and
        // nightCount/fourth/cashAmount from the second, using the same ids under each parent.
        checkInDateText = (TextView) couponLayout.findViewById(R.id.textview_cpon_1_sn);
        checkOutDateText = (TextView) couponLayout.findViewById(R.id.textview_cpon_1_dn);
        amountText = (TextView) couponLayout.findViewById(R.id.textview_cpon_1_nm);
        detailTitle = (TextView) couponLayout.findViewById(R.id.textview_cpon_1_pc);
        firstPeriodLabel = (TextView) couponLayout.findViewById(R.id.textview_cpon_1_nm_title);
        principalDetailText = (TextView) couponLayout.findViewById(R.id.textview_cpon_1_pc_title);
        nightCountText = (TextView) couponLayout2.findViewById(R.id.textview_cpon_1_sn);
        fourthPeriodLabel = (TextView) couponLayout2.findViewById(R.id.textview_cpon_1_dn);
        cashAmountView = (TextView) couponLayout2.findViewById(R.id.textview_cpon_1_nm);
        emailText = (TextView) couponLayout2.findViewById(R.id.textview_cpon_1_pc);
        eighthPeriodLabel = (TextView) couponLayout2.findViewById(R.id.textview_cpon_1_nm_title);
        fifthPeriodLabel = (TextView) couponLayout2.findViewById(R.id.textview_cpon_1_pc_title);
        this.sectionTitleFour = (TextView) findViewById(R.id.textview_prgs_text4);
        this.sectionTitleFive = (TextView) findViewById(R.id.textview_prgs_text5);
        optionValueTwenty = (TextView) findViewById(R.id.textview_prgs_text6);
        optionValueEighteen = (TextView) findViewById(R.id.textview_prgs_text7);
        this.extraText = (TextView) findViewById(R.id.textview_prgs_text8);
        optionLabelTwentyEight = (TextView) findViewById(R.id.textview_prguide_tel);
        descriptionText2 = (TextView) findViewById(R.id.textview_free_sms);
        contentContainer = (LinearLayout) findViewById(R.id.c_p_c);
        bottomPanel = (RelativeLayout) findViewById(R.id.layout_layout1);
        optionRowTwo = (RelativeLayout) findViewById(R.id.layout_layout3);
        optionRowThree = (RelativeLayout) findViewById(R.id.layout_layout5);
        cashLayout = (RelativeLayout) findViewById(R.id.layout_layout2);
        bottomPanel2 = (RelativeLayout) findViewById(R.id.relativelayout_free_sms);
        dataText = (TextView) findViewById(R.id.textview_pgb_title1);
        colorLabel = (TextView) findViewById(R.id.textview_pgb_title2);
        monthsText = (TextView) findViewById(R.id.textview_pgb_title3);
        monthsLabel = (TextView) findViewById(R.id.textview_pgb_title4);
        discountPriceText = (TextView) findViewById(R.id.textview_pgb_title5);
        discountMonthsText = (TextView) findViewById(R.id.textview_pgb_title6);
        contractPeriodText = (TextView) findViewById(R.id.textview_plan_txt6);
        installmentTotalText = (TextView) findViewById(R.id.textview_plan_txt7);
        disabledValueTwo = (TextView) findViewById(R.id.textview_plan_txt10);
        installmentMonthsText = (TextView) findViewById(R.id.textview_plan_txt11);
        ((View) contractPeriodText.getParent()).setEnabled(false);
        ((View) disabledValueTwo.getParent()).setEnabled(false);
        contractPeriodText.setTextColor(-5592406);
        disabledValueTwo.setTextColor(-5592406);
        this.dateLabel = (TextView) findViewById(R.id.textview_act_sn_title);
        amountText2 = (TextView) findViewById(R.id.textview_act_sn);
        this.dateText = (TextView) findViewById(R.id.textview_act_pc_title);
        disabledValueFour = (TextView) findViewById(R.id.textview_act_pc);
        this.disabledValueFive = (TextView) findViewById(R.id.textview_benefit_text1);
        addOnText = (TextView) findViewById(R.id.textview_benefit_text2);
        this.feeText = (TextView) findViewById(R.id.textview_addon_text1);
        chargeText = (TextView) findViewById(R.id.textview_addon_text2);
        deviceFeeText = (TextView) findViewById(R.id.textview_plan_f);
        couponRow = (RelativeLayout) findViewById(R.id.layout_layout1_copy);
        benefitText2 = (TextView) findViewById(R.id.textview_text1);
        amountText4 = (TextView) findViewById(R.id.textview_text2);
        benefitContainer = (LinearLayout) findViewById(R.id.c_p_benefit_plan);
        addonLayout2 = (LinearLayout) findViewById(R.id.c_p_addon_plan);
        optionLayout = (LinearLayout) findViewById(R.id.c_p_option);
        optionValueEleven = (TextView) findViewById(R.id.textview_perc);
        // Looked up as a RelativeLayout but kept as a View; only findViewById is used on it below.
        View planRow = (RelativeLayout) findViewById(R.id.layout_layout1_copy_1);
        collapsePanel = findViewById(R.id.clayout2);
        bottomConstraint = findViewById(R.id.clayout1);
        constraintContainer = findViewById(R.id.cselect);
        contentLayout2 = findViewById(R.id.clayout);
        dataPlanLabel = planRow.findViewById(R.id.textview_b_text1);
        callPlanLabel = planRow.findViewById(R.id.textview_b_text2);
        megabyteText = planRow.findViewById(R.id.textview_b_text3);
        optionValueFifteen = planRow.findViewById(R.id.textview_b_text4);
        this.collapseTitleText = collapsePanel.findViewById(R.id.textview_c_text1);
        callText = collapsePanel.findViewById(R.id.textview_c_text2);
        cardLabel = collapsePanel.findViewById(R.id.textview_c_text3);
        this.basicText = collapsePanel.findViewById(R.id.textview_c_text4);
        collapseValueText = collapsePanel.findViewById(R.id.textview_c_txt5);
        discountRateText = collapsePanel.findViewById(R.id.textview_c_txt6);
        actionRow = collapsePanel.findViewById(R.id.view_c_divider);
        discountValue = bottomConstraint.findViewById(R.id.textview_bselect_text1);
        infoText = bottomConstraint.findViewById(R.id.textview_bselect_text2);
        descText = bottomConstraint.findViewById(R.id.textview_sub_text1);
        this.addressLabel = bottomConstraint.findViewById(R.id.textview_sub_text2);
        dataAmountValue = bottomConstraint.findViewById(R.id.textview_sub_text3);
        // textview_c_txt5 and textview_c_txt6 also exist under collapsePanel, so these lookups
        // must stay scoped to bottomConstraint.
        this.discountInfoView = bottomConstraint.findViewById(R.id.textview_c_txt5);
        costLabel2 = bottomConstraint.findViewById(R.id.textview_c_txt6);
        subFeeText = bottomConstraint.findViewById(R.id.textview_sub_text6);
        this.detailText = bottomConstraint.findViewById(R.id.textview_c_text1_copy);
        callAllowanceValue = bottomConstraint.findViewById(R.id.textview_select_text1);
        selectTextTwo = bottomConstraint.findViewById(R.id.textview_select_text2);
        this.selectTextThree = bottomConstraint.findViewById(R.id.textview_select_text3);
        this.amountView2 = bottomConstraint.findViewById(R.id.textview_select_text4);
        this.extraValueThirdText = bottomConstraint.findViewById(R.id.textview_select_text5);
        this.extraAmountView = bottomConstraint.findViewById(R.id.textview_select_text6);
        this.dataLayout = bottomConstraint.findViewById(R.id.clayout_copy);
        this.standardDivider = (View) bottomConstraint.findViewById(R.id.vdivider_standard_h1);
        this.dividerView = (View) bottomConstraint.findViewById(R.id.vfix);
        installmentLabel = (TextView) findViewById(R.id.installment_title);
        installmentMonthsLabel = (TextView) findViewById(R.id.installment_months);
        installmentAmountText = (TextView) findViewById(R.id.installment_amount);
        cardIdText = (TextView) findViewById(R.id.cardtextids);
        descriptionIdText = (TextView) findViewById(R.id.descriptids);
        carrierIconA = (ImageView) findViewById(R.id.imageview_logo_k);
        carrierIconB = (ImageView) findViewById(R.id.imageview_logo_s);
        ((AnimationDrawable) carrierIconA.getDrawable()).start();
        ((AnimationDrawable) carrierIconB.getDrawable()).start();
        // The container is assigned inside the expression; the lookup on the next line depends on
        // it.
        bottomPriceText = (TextView) (container = findViewById(R.id.calendar_container)).findViewById(R.id.textview_itext2);
        addonLayout = (LinearLayout) container.findViewById(R.id.button_layout);
        bottomLayout = (LinearLayout) findViewById(R.id.c_p_sms);
        checkIcon = (ImageView) findViewById(R.id.imageview_size_check1);
        logoImage = (ImageView) findViewById(R.id.imageview_size_check2);
        closeIcon = (ImageView) findViewById(R.id.imageview_size_a);
        arrowIcon = (ImageView) findViewById(R.id.imageview_size_b);

        seekBar = (SeekBar) findViewById(R.id.baseline_layout);
        amountSeekBar = (SeekBar) findViewById(R.id.overline_layout);

        TextView textViews[] = {cashText, cardInfoLabelA, firstPeriodLabel, firstPeriodLabel, eighthPeriodLabel, principalDetailText, fifthPeriodLabel, dataText, dateText, disabledValueFive, feeText, discountValue, installmentLabel, installmentMonthsLabel, installmentAmountText,
                binding.scrollPanel.headerText,
                binding.scrollPanel.footerText,
        };
        TextView textViews1[] = {rateLabelTwo, endDateText, pageTitleText, detailTitle, emailText, monthsText, discountMonthsText, installmentMonthsText,
                amountText4,
        };

        // Uniform auto-size in pixels (unit 0 is TypedValue.COMPLEX_UNIT_PX) from half of
        // font_size_8 up to font_size_8 in 2 px steps. Integer division rounds down: a 25 px size
        // gives a 12 to 25 px range.
        int size = getResources().getDimensionPixelSize(R.dimen.font_size_8);
        for (int i = 0; i < textViews.length; i++) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textViews[i], size / 2, size, 2, 0);
        }
        // The second group shrinks between font_size_4 and font_size_9 in 1 px steps.
        for (int i = 0; i < textViews1.length; i++) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(textViews1[i], getResources().getDimensionPixelSize(R.dimen.font_size_4), getResources().getDimensionPixelSize(R.dimen.font_size_9), 1, 0);
        }
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(installmentTotalText, getResources().getDimensionPixelSize(R.dimen.font_size_4), getResources().getDimensionPixelSize(R.dimen.font_size_3), 1, 0);
        // amountText4 is also in textViews1. This call replaces the configuration the loop gave
        // it, so it has to stay after the loop.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(amountText4, getResources().getDimensionPixelSize(R.dimen.font_size_4), getResources().getDimensionPixelSize(R.dimen.font_size_3), 1, 0);

        dateRowContainer = (LinearLayout) findViewById(R.id.layout_input);
        //입력
        customerNameInput = (EditText) findViewById(R.id.edittext_dlg_name);
        customerPhoneInput = (EditText) findViewById(R.id.edittext_dlg_mobile);
        searchInput = (AutoCompleteTextView) findViewById(R.id.auto_edittext);
        contactInput = (TextView) findViewById(R.id.textview_dlg_btn);
        clearSearchText = (TextView) findViewById(R.id.textview_search_clear);
        closeImage = (ImageView) findViewById(R.id.imageview_search_btn);
        popupCloseIcon = (ImageView) findViewById(R.id.imageview_detail_back3);
        addonDivider = (View) findViewById(R.id.view_detail_benefit_bar);

        bannerLayout = (RelativeLayout) findViewById(R.id.relativelayout_free_sms2);
        bannerToggle = (View) findViewById(R.id.view_standard_h);
        brandImageView = (ImageView) findViewById(R.id.imageview_brand_icon);
        addonIconView = (ImageView) findViewById(R.id.imageview_plan_type_image);

        emptyStateText = (TextView) findViewById(R.id.textview_empty_view);
        // Created with the activity reference set above, so it has to stay after that assignment.
        adapter = new ConfirmationCard(activityContext, findViewById(R.id.imageView_m2_s), true);
        adapter.init();

        adapter.setOnReset(() -> {
            resetLayout();
        });
        adapter.setListener(new ModelPickerDialog.ClickListener() {

            // Runs when a carrier is picked in the model picker. The dialog may be absent, so it
            // is dismissed only when one is passed.
            @Override
            public void onCarrierSelected(DialogFragment fragment, Carrier carrier, Carrier selectedPlanType) {
                if (fragment != null) {
                    fragment.dismiss();
                }
                Analytics.logEvent(getCurrentActivity(), "무선상담 통신사선택 : " + carrier + " / " + selectedPlanType);
                applyCarrierSelection(carrier, selectedPlanType);

                // calendarSource is assigned later in onCreate. This callback relies on it being
                // set by the time a carrier is chosen.
                calendarSource.clearForm();

                applyBusyState(MobileDetailActivity.this, false);
                getViewModel(MobileDetailActivity.this).resetSelection();
                basicText.setVisibility(0);
                dataAmountValue.setVisibility(View.VISIBLE);
                findViewById(2131297734).setVisibility(View.VISIBLE);
                ((LinearLayout.LayoutParams) collapsePanel.getLayoutParams()).height = 0;
                ((LinearLayout.LayoutParams) collapsePanel.getLayoutParams()).weight = 1.0f;
                // The section arrows are turned to the 180 degree state together, matching the
                // collapsed panel reset above.
                arrowIcon1.setRotation(180.0f);
                arrowIcon2.setRotation(180.0f);
                arrowIcon3.setRotation(180.0f);
                backIcon.setRotation(180.0f);
            }

            private void applyCarrierSelection(final Carrier carrier, final Carrier selectedPlanType) {
                // The scroll is posted to the main looper 500 ms later, so it runs after this
                // method and the rest of the selection handling have finished.
                new Handler(Looper.getMainLooper()).postDelayed(() -> scrollToTop(), 500L);
                setCarrier(MobileDetailActivity.this, carrier);
                setPlanType(MobileDetailActivity.this, selectedPlanType);
                setLayoutSelected(MobileDetailActivity.this, firstOptionLayout, true);
                setAgreed(MobileDetailActivity.this, false);
                // The pending data, saved state and selected item are cleared so nothing from the
                // previous carrier carries over.
                setPendingPlanData(MobileDetailActivity.this, null);
                setSavedPlanState(MobileDetailActivity.this, null);
                setSelectedItem(MobileDetailActivity.this, null);
                setOptionsEnabled(MobileDetailActivity.this, true, true);
                // The flag is true only for Carrier.LG; every other carrier clears it.
                applyFlag(MobileDetailActivity.this, carrier == Carrier.LG);
            }

            private void scrollToTop() {
                findViewById(R.id.scene_root).scrollTo(0, 0);
            }
        });
        // The initial carrier and sub-carrier come from the "telecom" and "subTelecom" intent
        // extras.
        bindCarrierPlan((Carrier) StringUtil.getExtra(getIntent(), "telecom", Carrier.class), (Carrier) StringUtil.getExtra(getIntent(), "subTelecom", Carrier.class));
        searchInput.clearFocus();
        customerNameInput.clearFocus();
        customerPhoneInput.clearFocus();
        // One touch handler is shared by the name, phone and search inputs.
        final View.OnTouchListener listener = (v, event) -> onSearchTouch(v, event);
        customerNameInput.setOnTouchListener(listener);
        customerPhoneInput.setOnTouchListener(listener);
        searchInput.setOnTouchListener(listener);

        // Posted 100 ms later, so the scroll reset runs after onCreate has returned.
        new Handler(Looper.getMainLooper()).postDelayed(() -> resetScroll(), 100L);
        observeViewModel();
        initTopButtons();
        initDetailButtons();
        initSectionToggles();
        updateSpecView(false);
        layoutPhoneSection();

        bindToggleListeners();

        bindClickListeners3();

        initSearchInput();

        bindClickListeners2();

        bindClickListeners();

        bindUsimButton();

        // Debounced, so quick repeated taps on the divider send fewer detail load requests.
        final DebouncedClickListener clickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                requestDetailLoad();
            }
        };

        addonDivider.setOnClickListener(clickListener);

        // The form helper binds its views and initialises once here.
        calendarSource = new ReservationFormHelper(activityContext);
        calendarSource.bindViews(findViewById(2131297737));
        calendarSource.initForm();
        calendarSource.setDateSetListener((view, year, month, day) -> onDateChanged(view, year, month, day));
        refreshPlanState(false);
        bundleHolder = new DetailSessionFactory(activityContext);
        // The form is initialised a second time only when the session has neither an initial nor a
        // default state.
        if (bundleHolder.getInitialState() == null) {
            if (bundleHolder.getDefaultState() == null) {
                calendarSource.initForm();
            }
        }
        // The selection callback passes both values to saveName as Strings; anything else fails
        // the cast.
        calendarSource.setSelectionListener((p0, p1) -> saveName((String) p0, (String) p1));
        loadIntentData();
        refreshViews();

        LinearLayout layout = (LinearLayout) findViewById(R.id.pane_container);
        // Posted to the view, so ensureMinHeight runs only after the pane is attached and its size
        // is known.
        layout.post(() -> ensureMinHeight(layout));

        postRefresh();

        requestDalmelinInfo(false);

        bindListeners();

        finishViewSetup();
        // Both font sizes are stored as strings and default to "0". If either one fails to parse,
        // both seek bars are reset to 0. For example, "12" and "x" give 0 and 0, not 12 and 0.
        try {
            String p0 = PrefStore.getPrefString(MobileDetailActivity.this, "mNoticeFontSize", "0");
            String p1 = PrefStore.getPrefString(MobileDetailActivity.this, "mMemoFontSize", "0");
            int p2 = Integer.parseInt(p0);
            int p3 = Integer.parseInt(p1);
            seekBar.setProgress(p2);
            amountSeekBar.setProgress(p3);
        } catch (Exception e) {
            seekBar.setProgress(0);
            amountSeekBar.setProgress(0);
        }
    }

    /**
     * The recorder is restarted only if it is still marked running. Its file name is set again
     * before start.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        if (mAudioRecorder != null && mAudioRecorder.isRunning()) {
            mAudioRecorder.setPaused(false);
            mAudioRecorder.setFileName(mFileName);
            mAudioRecorder.setStopped(false);
            mAudioRecorder.start();
        }
    }
}
