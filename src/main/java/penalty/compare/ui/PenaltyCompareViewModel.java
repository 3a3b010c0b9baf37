/*
 * Builds the month-by-month comparison items for the dialog from a plan summary and passes the
 * per-month figures to PhoneCompareItemFactory. buildPhoneItems gives the factory a penalty amount
 * and a benefit, while buildDataItems gives it five amounts taken from the summary. Both extend
 * the period to the longest of the requested, contract and rental months. The static helpers fill
 * in default month arguments, and buildMergedPhoneList repeats the first year of phone items as a
 * second year.
 */
package penalty.compare.ui;

import app.carrier.Carrier;
import app.plan.DeviceType;
import app.plan.PlanSummary;
import kotlin.jvm.internal.Intrinsics;

import kotlin.ranges.IntRange;

import penalty.cable.PenaltyCompareItem;

import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import penalty.compare.calc.PhoneCompareItemFactory;

public final class PenaltyCompareViewModel extends ViewModel {

    // Bit 2 of the mask defaults fromMonth to 1, bit 4 defaults months to 24.
    public static List buildPhoneItemsWithDefaults(PenaltyCompareViewModel viewModel, PlanSummary detailMobileData, int fromMonth, int months, int mask, Object marker) {
        // For example, mask 6 sets both bits, so fromMonth 1 and months 24 are used whatever
        // values were passed, and marker is not read.
        if ((mask & 2) != 0) {
            fromMonth = 1;
        }
        if ((mask & 4) != 0) {
            months = 24;
        }
        return viewModel.buildPhoneItems(detailMobileData, fromMonth, months);
    }

    /**
     * The mask follows the same rules as buildPhoneItemsWithDefaults, and marker is ignored.
     */
    public static List buildDataItemsWithDefaults(PenaltyCompareViewModel viewModel, PlanSummary detailMobileData, int fromMonth, int months, int mask, Object marker) {
        if ((mask & 2) != 0) {
            fromMonth = 1;
        }
        if ((mask & 4) != 0) {
            months = 24;
        }
        return viewModel.buildDataItems(detailMobileData, fromMonth, months);
    }

    // First twelve items, followed by the same items moved twelve months later.
    public final List buildMergedPhoneList(PlanSummary detailMobileData) {
        Intrinsics.checkNotNullParameter(detailMobileData, "detailMobileData");
        // Slicing over 0..11 expects the built list to hold at least twelve items.
        List list = CollectionsKt.slice(buildPhoneItemsWithDefaults(this, detailMobileData, 0, 0, 6, null), new IntRange(0, 11));
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (PenaltyCompareItem compareItem : (List<PenaltyCompareItem>) list) {
            // An item for month 3 yields a copy for month 15, so when the first slice holds months
            // 1 to 12 the merged result runs from month 1 to month 24.
            arrayList.add(PenaltyCompareItem.copyWithDefaults(compareItem, compareItem.getMonth() + 12, 0, 0, 0, 0, false, 62, null));
        }
        return CollectionsKt.plus((java.util.Collection) list, CollectionsKt.slice(arrayList, new IntRange(0, 11)));
    }

    public final List buildPhoneItems(PlanSummary detailMobileData, int fromMonth, int months) {
        Intrinsics.checkNotNullParameter(detailMobileData, "detailMobileData");
        boolean helloWithLg = Carrier.isHelloWithLg(detailMobileData.getCarrier(), detailMobileData.getSubCarrier());
        // The penalty uses the requested months, not the extended toMonth computed below.
        int penaltyAmount = detailMobileData.getPriceInfo().computeDiscount(true, true, months, helloWithLg);
        int jetacBenefit = detailMobileData.getMonthlyFeeDiscount(true) + detailMobileData.getDiscountByName(true, "프리미어");
        // The period is the longest of months, the contract months and the rental months. For example,
        // months 24, contract 30 and rental 36 give 36.
        int toMonth = Math.max(months, Math.max(detailMobileData.getContractMonths(), detailMobileData.getRentalMonths()));
        Carrier telecom = detailMobileData.getCarrier();
        Intrinsics.checkNotNullExpressionValue(telecom, "getTelecom(...)");
        // Only the penalty and the benefit are given; the three other amounts are passed as 0, and
        // the device-type flag is true only for PHONE3G.
        return PhoneCompareItemFactory.buildItemsWithDefaults(penaltyAmount, jetacBenefit, 0, 0, 0, fromMonth, toMonth, telecom, detailMobileData.getSubCarrier(), 0, 0, false, detailMobileData.getPriceInfo().getDeviceType() == DeviceType.PHONE3G, detailMobileData.getContractMonths(), detailMobileData.getRentalMonths(), new ArrayList(), 1564, null);
    }

    public final List buildDataItems(PlanSummary detailMobileData, int fromMonth, int months) {
        Intrinsics.checkNotNullParameter(detailMobileData, "detailMobileData");
        int privateAdvance = detailMobileData.getDeductAmount();
        int premium = detailMobileData.getMonthlyFeeDiscount(true) + detailMobileData.getDiscountByName(true, "프리미어");
        int dcDiscount = detailMobileData.getDiscountBase();
        int unitPriceLimit = detailMobileData.getInstallmentFee();
        int rentalFee = detailMobileData.getRentalFee();
        // The period follows the same rule as in buildPhoneItems: the longest of months, the contract
        // months and the rental months.
        int toMonth = Math.max(months, Math.max(detailMobileData.getContractMonths(), detailMobileData.getRentalMonths()));
        Carrier telecom = detailMobileData.getCarrier();
        Intrinsics.checkNotNullExpressionValue(telecom, "getTelecom(...)");
        // Unlike buildPhoneItems, all five leading amounts come from the summary, and the boolean
        // before the device-type flag is true rather than false.
        return PhoneCompareItemFactory.buildItemsWithDefaults(privateAdvance, premium, dcDiscount, unitPriceLimit, rentalFee, fromMonth, toMonth, telecom, detailMobileData.getSubCarrier(), 0, 0, true, detailMobileData.getPriceInfo().getDeviceType() == DeviceType.PHONE3G, detailMobileData.getContractMonths(), detailMobileData.getRentalMonths(), new ArrayList(), 1536, null);
    }
}
