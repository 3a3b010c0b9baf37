package app.core.monkeysphone.ui.screen.detailmobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.carrier.Carrier;
import app.plan.DiscountType;
import app.plan.PaymentType;

/**
 * The mobile detail (quote) screen. Only its intent builder and the open screen's lookup are here
 * while the whole screen, still in pending/, is being brought into the build; the screen's own copy
 * replaces this file.
 */
public class MobileDetailActivity extends AppCompatActivity {
    // Set when the screen is created; until the screen itself is in the build none is open.
    static AppCompatActivity activityContext;

    public static Activity getCurrentActivity() {
        return activityContext;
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
        public Intent toIntent(Context context) {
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
