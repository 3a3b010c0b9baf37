package app.core.monkeysphone.ui.screen.detailmobile;


import planpicker.PlanPickerDialog;
import planpicker.PlanPickerDialog.PlanPickerDialogBuilder;
import planpicker.PlanPickerFragment.PlanPickerListener;

import app.ui.PhotoHost;
import app.ui.StringUtil;
import app.plan.PaymentType;
import app.plan.DiscountType;
import app.plan.PlanSummary;
import app.plan.ScreenType;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import java.util.ArrayList;

import app.carrier.Carrier;
import app.core.monkeysphone.R;

public class MobileDetailActivity extends InjectingActivity implements PhotoHost {

    private DetailMobileViewModel presenter2;

    private Carrier carrier;
    private Carrier subCarrier;
    TextView cashText;
    TextView bokjiText;
    TextView cardText;
    TextView connectText;
    TextView dataLabel;
    EditText customerNameInput;
    ImageView backIcon;
    ImageView arrowIcon4;
    TextView priceText;
    TextView amountText3;
    LinearLayout optionLayout;
    TextView monthText;
    TextView nightCountText;
    View contentView;
    TextView freeSmsText;
    TextView deviceView;
    TextView addressLabel;
    TextView detailText;
    TextView extraText;
    private PlanSummary detailModel;
    TextView clearSearchText;
    TextView optionLabelThirteen;
    TextView cardInfoLabelA;
    TextView cardInfoLabelB;

    @Override
    protected void onResume() {
        super.onResume();
        // The arrow's selected state follows the panel state again on every resume, as the panel
        // may have changed while the screen was away.
        this.arrowIcon4.setSelected(this.presenter2.isPanelOpen());
        // The slide distance is the first dimension plus twice the second plus the third. With
        // sizes 10, 4 and 20 px, f = 10 + 8 + 20 = 38, so a closed panel puts the content at -38
        // and an open one puts the arrow at 38 - 20 = 18.
        float f = getResources().getDimensionPixelSize(2131165289)
                + getResources().getDimensionPixelSize(2131165371) * 2
                + getResources().getDimensionPixelSize(2131165373);
        // An open panel keeps the content in place and moves the arrow; a closed one slides the content out.
        boolean isOpen = this.presenter2.isPanelOpen();
        float c = isOpen ? 0.0f : -f;
        float arrowX = isOpen ? f - getResources().getDimensionPixelSize(2131165373) : 0.0f;
        this.arrowIcon4.setTranslationX(arrowX);
        this.contentView.setTranslationX(c);
        // The banner shows only for the LG carrier and is hidden for all others.
        showBanner(this.carrier == Carrier.LG);
    }

    protected void showDalmelinList(final String str, final int i) {
        // A non-empty string picks the sangdam list; a null or empty one falls back to the plain
        // plan list.
        final boolean isSangdam = StringUtil.isNotEmpty(str);
        ScreenType screenType;
        if (isSangdam) {
            screenType = ScreenType.LIST_DALMELIN_SANGDAM;
        } else {
            screenType = ScreenType.LIST_DALMELIN;
        }
        // Only request code 555 turns on special-request mode; every other code opens the plain
        // picker.
        final boolean isSpecialRequest = i == 555;
        // The listener captures the request code and the list kind, so the selection callback can
        // tell which request and which list produced the result.
        final PlanPickerListener listener = r -> onDalmelinSelected(i, isSangdam, r);
        final PlanPickerDialogBuilder planPickerDialogBuilder = new PlanPickerDialogBuilder(this.carrier, this.subCarrier,
                screenType);
        // detailModel must already be set when this runs, or reading the current plan throws a
        // NullPointerException.
        planPickerDialogBuilder.setCurrentPlan(this.detailModel.getCurrentPlan());
        planPickerDialogBuilder.setSpecialRequest(isSpecialRequest);
        planPickerDialogBuilder.setExtraOption(this.detailModel.getExtraOption());
        PlanPickerDialog dialog = (PlanPickerDialog) planPickerDialogBuilder.build();
        // The callback gets the dialog along with the intent, so the compare screen can be opened
        // with the picker still in hand.
        dialog.setIntentCallback(intent -> openCompareScreen(dialog, intent));

        dialog.setPlanPickerListener(listener);
        // The dialog is tagged with its class name in the fragment manager.
        dialog.show(getSupportFragmentManager(), PlanPickerDialog.class.getName());
    }

    @Override
    public View getScrollView() {
        return findViewById(R.id.main_scroll_view);
    }

    public static class DetailIntentBuilder {
        String phoneModelIdx;
        String dalmelinIdx;
        ArrayList mobilePromotion;
        PaymentType directPayType;
        String activity;
        DiscountType discountModeType;
        boolean isAdditionalMode;
        int factoryDiscount;
        int gongsiDiscount;
        int conversionDiscount;
        int additionalDiscount;
        int conversionAdditionalDiscount;
        int pointDiscount;
        int cashDiscount;
        int halbuMonth;
        Carrier telecom;
        Carrier subTelecom;
        String bokji;
        boolean isCustomizeDalmelin;
        int yakjungMonth;
        int choiceyakjungMonth;
        boolean choiceyakjungMonthAdditional12;
        String freeSms;
        int phoneColorIndex;

        /**
         * Defaults are empty indexes, zero discounts, GONGSI mode and 24 months for installment
         * and both contract terms, so an intent built with no setters still carries every numeric
         * extra.
         */
        public DetailIntentBuilder(Carrier telecom, Carrier subTelecom) {
            this.phoneModelIdx = "";
            this.dalmelinIdx = "";
            this.discountModeType = DiscountType.GONGSI;
            this.isAdditionalMode = false;
            this.factoryDiscount = 0;
            this.gongsiDiscount = 0;
            this.conversionDiscount = 0;
            this.additionalDiscount = 0;
            this.conversionAdditionalDiscount = 0;
            this.pointDiscount = 0;
            this.cashDiscount = 0;
            this.halbuMonth = 24;
            this.bokji = "";
            this.isCustomizeDalmelin = false;
            this.yakjungMonth = 24;
            this.choiceyakjungMonth = 24;
            this.choiceyakjungMonthAdditional12 = false;
            this.freeSms = "";
            this.phoneColorIndex = 0;
            this.telecom = telecom;
            this.subTelecom = subTelecom;
        }

        public void setPhoneModelIdx(String phoneModelIdx2) {
            this.phoneModelIdx = phoneModelIdx2;
        }

        public void setDalmelinIdx(String dalmelinIdx2) {
            this.dalmelinIdx = dalmelinIdx2;
        }

        public void setDiscountModeType(DiscountType discountModeType2) {
            this.discountModeType = discountModeType2;
        }

        public void setAdditionalMode(boolean isAdditionalMode2) {
            this.isAdditionalMode = isAdditionalMode2;
        }

        public void setAdditionalDiscount(int additionalDiscount2) {
            this.additionalDiscount = additionalDiscount2;
        }

        public void setPointDiscount(int pointDiscount2) {
            this.pointDiscount = pointDiscount2;
        }

        public void setCashDiscount(int cashDiscount2) {
            this.cashDiscount = cashDiscount2;
        }

        public void setDirectPayType(PaymentType directPayType2) {
            this.directPayType = directPayType2;
        }

        public void setHalbuMonth(int halbuMonth2) {
            this.halbuMonth = halbuMonth2;
        }

        public void setYakjungMonth(int yakjungMonth2) {
            this.yakjungMonth = yakjungMonth2;
        }

        public void setFreeSms(String freeSms2) {
            this.freeSms = freeSms2;
        }

        public void setCustomizeDalmelin(boolean isCustomizeDalmelin2) {
            this.isCustomizeDalmelin = isCustomizeDalmelin2;
        }

        public void setPhoneColorIndex(int phoneColorIndex2) {
            this.phoneColorIndex = phoneColorIndex2;
        }

        public void setActivity(String activity2) {
            this.activity = activity2;
        }

        // Packs every collected value into an intent that opens the detail screen.
        public Intent createIntent(Context context) {
            Intent intent = new Intent(context, MobileDetailActivity.class);
            intent.putExtra("telecom", this.telecom);
            intent.putExtra("subTelecom", this.subTelecom);
            intent.putExtra("phoneModelIdx", this.phoneModelIdx);
            intent.putExtra("dalmelinIdx", this.dalmelinIdx);
            intent.putExtra("discountModeType", this.discountModeType);
            intent.putExtra("factoryDiscount", this.factoryDiscount);
            intent.putExtra("gongsiDiscount", this.gongsiDiscount);
            intent.putExtra("conversionDiscount", this.conversionDiscount);
            intent.putExtra("isAdditionalMode", this.isAdditionalMode);
            intent.putExtra("additionalDiscount", this.additionalDiscount);
            intent.putExtra("conversionAdditionalDiscount", this.conversionAdditionalDiscount);
            intent.putExtra("pointDiscount", this.pointDiscount);
            intent.putExtra("cashDiscount", this.cashDiscount);
            // directPayType, activity and mobilePromotion have no default, so they go in as null
            // unless a setter or direct assignment filled them.
            intent.putExtra("directPayType", this.directPayType);
            intent.putExtra("halbuMonth", this.halbuMonth);
            intent.putExtra("isCustomizeDalmelin", this.isCustomizeDalmelin);
            intent.putExtra("yakjungMonth", this.yakjungMonth);
            intent.putExtra("choiceyakjungMonth", this.choiceyakjungMonth);
            intent.putExtra("choiceyakjungMonthAdditional12", this.choiceyakjungMonthAdditional12);
            intent.putExtra("bokji", this.bokji);
            // This key is "free_sms", unlike the camelCase keys around it; the reading side must
            // use the same spelling.
            intent.putExtra("free_sms", this.freeSms);
            intent.putExtra("phoneColorIndex", this.phoneColorIndex);
            intent.putExtra("mobilePromotion", this.mobilePromotion);
            intent.putExtra("activity", this.activity);
            return intent;
        }
    }
}
