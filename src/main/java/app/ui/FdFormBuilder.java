/*
 * Adds the "fd" device plan form parameters to a FormListLoader from a PlanDetail. These are the
 * support and payment types, the pre-form markers, and OPTION_ARR, a comma-separated list of
 * option numbers picked by plan flags and by the carrier in the inherited info field. Prepaid and
 * unpurchased devices of some carriers take a short path that sends only ONLY_OPTION and fixed
 * options. formData must be a PlanDetail, or the cast throws.
 */
package app.ui;

import android.content.Context;

import app.carrier.Carrier;
import app.plan.FontSettings;
import app.plan.FormGroup;
import app.plan.PaymentType;
import app.plan.PlanDetail;
import app.plan.PlanSummary;
import app.plan.ServiceEntry;
import app.plan.parser.FormListLoader;

import java.util.HashSet;
import java.util.Set;

public class FdFormBuilder extends BaseFormBuilder {

    public FdFormBuilder(Context ctx, Carrier c, FormGroup m, ServiceEntry d, FontSettings g) {
        super(ctx, c, m, d, g);
    }

    @Override
    protected boolean isEnabled() {
        // Returning true selects the "fd" key prefix in BaseFormBuilder and is passed to the
        // FormListLoader.
        return true;
    }

    @Override
    protected FormListLoader applyOptions(FormListLoader loader) {
        final PlanDetail detailData = (PlanDetail) formData;
        // This local info is the PlanSummary, while this.info is the inherited carrier field, so
        // carrier checks in this method must keep the this qualifier.
        final PlanSummary info = detailData.getInfo();

        // A set, so an option number reached by several rules, such as a carrier option that also
        // appears among the summary's option ids, is sent once.
        final Set<Integer> effectiveOptions = new HashSet<>();

        // prepaid and unpurchased devices only send their fixed options
        collect:
        {
            // Each break collect jumps past the remaining rules straight to OPTION_ARR, so those
            // short paths send no fd_support_type, fd_pay_type or fd_isPreForm.
            if (info.getDeviceSerial().contains("선불")) {
                // Only these two carriers take the prepaid short path, and both get options 1 and
                // 2; prepaid devices of other carriers continue with the full rules below.
                if (this.info == Carrier.Telink ||
                        this.info == Carrier.UMobi) {
                    loader.addParam("ONLY_OPTION", "Y");

                    if (this.info == Carrier.Telink) {
                        effectiveOptions.add(1);
                        effectiveOptions.add(2);
                    } else if (this.info == Carrier.UMobi) {
                        effectiveOptions.add(1);
                        effectiveOptions.add(2);
                    }

                    break collect;
                }
            }

            // An unpurchased model qualifies only when the serial is not prepaid, and only the
            // carrier checked inside takes this path, with options 10 through 14; the others fall
            // through to the full rules.
            if (info.getDeviceModel().contains("미구매") &&
                    !info.getDeviceSerial().contains("선불")) {
                if (this.info == Carrier.Telink) {
                    loader.addParam("ONLY_OPTION", "Y");
                    effectiveOptions.add(10);
                    effectiveOptions.add(11);
                    effectiveOptions.add(12);
                    effectiveOptions.add(13);
                    effectiveOptions.add(14);
                    break collect;
                }
            }

            // getSellerType must not return null, since name() is called on it.
            String supportType = detailData.getSellerType().name();

            loader.addParam("fd_support_type", supportType);
            // payType is "CASH" only when a payment type is set, it is POINT or CASH, and the
            // installment principal is 0. For example, CASH with principal 0 gives "CASH", CASH
            // with principal 300000 gives "PLAN", and an unset type always gives "PLAN".
            boolean paid = info.getPaymentType() == PaymentType.POINT
                    || info.getPaymentType() == PaymentType.CASH;
            String payType = info.hasPaymentType() && paid && detailData.getInfo().getInstallmentPrincipal() == 0
                    ? "CASH" : "PLAN";
            loader.addParam("fd_pay_type", payType);

            // A pre-form restricts the list to options, but all the option rules below still run.
            if (preForm) {
                loader.addParam("ONLY_OPTION", "Y");
            }

            // Sent as "Y" or "N", and only on the full path.
            loader.addParam("fd_isPreForm", preForm ? "Y" : "N");

            // At most one carrier branch runs, and within it each condition adds its number
            // independently; the rules after the chain apply to any carrier.
            if (this.info == Carrier.SKT) {
                if (detailData.isSktFamilyPlan()) {
                    effectiveOptions.add(1);
                }

                if (detailData.isSktSignature()) {
                    effectiveOptions.add(2);
                }

                if (detailData.isSktIphone()) {
                    effectiveOptions.add(6);
                }

                if (detailData.isSktSpecialPhone()) {
                    effectiveOptions.add(7);
                }

                if (detailData.isSktUsedOrOld()) {
                    effectiveOptions.add(8);
                }

                if (detailData.isTAllStandard()) {
                    effectiveOptions.add(9);
                }

                if (detailData.isIphoneCare()) {
                    effectiveOptions.add(11);
                }

                if (detailData.isBrokenScreenPlan()) {
                    effectiveOptions.add(12);
                }

                if (detailData.isSktDamagedReplace()) {
                    effectiveOptions.add(15);
                }

                if (detailData.hasSktSmartWatch()) {
                    effectiveOptions.add(17);
                }

                if (detailData.hasWujuPackage()) {
                    effectiveOptions.add(18);
                }

                if (detailData.isTAllWatch()) {
                    effectiveOptions.add(19);
                }

                if (detailData.hasDiscount()) {
                    effectiveOptions.add(22);
                }

                // Negated: option 23 is added when there is no voucher.
                if (!detailData.hasVoucher()) {
                    effectiveOptions.add(23);
                }
                // isTAllStandard drives both option 9 and option 24.
                if (detailData.isTAllStandard()) {
                    effectiveOptions.add(24);
                }
                if (detailData.isTAllS25()) {
                    effectiveOptions.add(31);
                }

                if (detailData.hasFloOrWavve()) {
                    effectiveOptions.add(50);
                }

                if (detailData.hasGamePackage()) {
                    effectiveOptions.add(51);
                }

                if (detailData.hasSktVcoloring()) {
                    effectiveOptions.add(53);
                }

                if (detailData.hasWonstoryData()) {
                    effectiveOptions.add(54);
                }

                if (detailData.hasWujuPackageAll()) {
                    effectiveOptions.add(55);
                }

                if (detailData.isWujuHip()) {
                    effectiveOptions.add(57);
                }

                if (detailData.hasWujuStadium()) {
                    effectiveOptions.add(58);
                }

            } else if (this.info == Carrier.KT) {
                if (detailData.isKtWithOptions()) {
                    effectiveOptions.add(2);
                }

                if (detailData.is5gPhone()) {
                    effectiveOptions.add(3);
                }

                if (detailData.isKt365Phone()) {
                    effectiveOptions.add(4);
                }

                if (detailData.isKt365PhoneSimple()) {
                    effectiveOptions.add(6);
                }

                if (detailData.isKt365Wearable()) {
                    effectiveOptions.add(8);
                }

                if (detailData.isKtAnsimPhone()) {
                    effectiveOptions.add(9);
                }

                if (detailData.isKtFiveG()) {
                    effectiveOptions.add(14);
                }

                if (detailData.isKtAppleCase()) {
                    effectiveOptions.add(17);
                }

                if (detailData.isKtEtherPremium()) {
                    effectiveOptions.add(19);
                }

                if (detailData.isSamsung()) {
                    effectiveOptions.add(20);
                }

                if (detailData.isDivaice()) {
                    effectiveOptions.add(21);
                }

                // Also negated: option 27 is added when the device is not unbuyable.
                if (!detailData.isUnbuyable()) {
                    effectiveOptions.add(27);
                }

                // In a pre-form option 23 is always added, and option 1 only when isKtWithPlan
                // holds.
                if (preForm) {
                    if (detailData.isKtWithPlan()) {
                        effectiveOptions.add(1);
                    }

                    effectiveOptions.add(23);
                }

                if (detailData.isKtWithMobileInfo()) {
                    effectiveOptions.add(24);
                }

                if (detailData.isPostponeSubscript()) {
                    effectiveOptions.add(36);
                }

                // Option 37 covers either subscription kind, so a postponed subscription yields 36
                // and 37, and a plain one yields 37 and 38.
                if (detailData.isPostponeSubscript() || detailData.isSubscript()) {
                    effectiveOptions.add(37);
                }

                if (detailData.isSubscript()) {
                    effectiveOptions.add(38);
                }

                if (detailData.isKtSiZwon()) {
                    effectiveOptions.add(50);
                }

                if (detailData.isLgNetflix()) {
                    effectiveOptions.add(51);
                }

                if (detailData.isKtVColoring()) {
                    effectiveOptions.add(52);
                }

                if (detailData.isAnsimChain()) {
                    effectiveOptions.add(54);
                }

            } else if (this.info == Carrier.LG) {
                if (detailData.isLgPlainPlan()) {
                    effectiveOptions.add(1);
                }

                if (detailData.isLgFamilyFreeNo()) {
                    effectiveOptions.add(2);
                }

                if (detailData.isLgFamilyFreeYes()) {
                    effectiveOptions.add(3);
                }

                if (detailData.isLgWinFamilyNoCable()) {
                    effectiveOptions.add(4);
                }

                if (detailData.isLgWinFamilyCable()) {
                    effectiveOptions.add(5);
                }

                if (detailData.isLgDiscount()) {
                    effectiveOptions.add(6);
                }

                if (detailData.hasLgDeviceInfo()) {
                    effectiveOptions.add(7);
                }

                if (detailData.isLgBravoLife()) {
                    effectiveOptions.add(9);
                }

                if (detailData.isLgFiveG()) {
                    effectiveOptions.add(10);
                }

                if (detailData.isLgKakaoFren()) {
                    effectiveOptions.add(11);
                }

                if (detailData.isLgAppleMusic()) {
                    effectiveOptions.add(12);
                }

                if (detailData.isLgAppleWatch()) {
                    effectiveOptions.add(13);
                }

                if (detailData.isLgSafePackage()) {
                    effectiveOptions.add(14);
                }

                if (detailData.isLgSafePackageSlim()) {
                    effectiveOptions.add(15);
                }

                if (detailData.isYudong()) {
                    effectiveOptions.add(16);
                }

                if (detailData.isLgTwaper()) {
                    effectiveOptions.add(17);
                }

                if (detailData.isAllDiscount()) {
                    effectiveOptions.add(18);
                }

                if (detailData.isZPlan()) {
                    effectiveOptions.add(20);
                }

                if (detailData.isLgDinny()) {
                    effectiveOptions.add(23);
                }

                if (detailData.isLgPhoneBodyPass()) {
                    effectiveOptions.add(30);
                }

                if (detailData.isLgPhoneBodySlim()) {
                    effectiveOptions.add(31);
                }

                if (detailData.isLgNetflix()) {
                    effectiveOptions.add(51);
                }

                if (detailData.isLgYoutube()) {
                    effectiveOptions.add(52);
                }

                if (detailData.isYoutubeCgv()) {
                    effectiveOptions.add(54);
                }
            } else if (this.info == Carrier.UMobi) {
                if (detailData.isUMobiBogi()) {
                    effectiveOptions.add(3);
                }

                if (detailData.hasUMobiInfo()) {
                    effectiveOptions.add(4);
                }

                if (detailData.isLgKakaoFren()) {
                    effectiveOptions.add(20);
                }
            } else if (this.info == Carrier.MMobile) {
                // The same check with true and with false yields option 1, option 2, both or
                // neither.
                if (detailData.isMMobileOs(true)) {
                    effectiveOptions.add(1);
                }

                if (detailData.isMMobileOs(false)) {
                    effectiveOptions.add(2);
                }
            } else if (this.info == Carrier.Hello) {
                if (detailData.isKtHelloWithData()) {
                    effectiveOptions.add(1);
                }

                if (detailData.isHelloOf(Carrier.KT)) {
                    effectiveOptions.add(2);
                }

                if (detailData.isHelloOf(Carrier.LG)) {
                    effectiveOptions.add(3);
                }
            }

            if (detailData.isDinnyPlus()) {
                effectiveOptions.add(56);
            }

            if (detailData.hasRating()) {
                effectiveOptions.add(100);
            }

            // Option 101 needs either isSamsungTypeT or isUnlockedPhone.
            if (detailData.isSamsungTypeT() || detailData.isUnlockedPhone()) {
                effectiveOptions.add(101);
            }

            // The false and true variants map to 115 and 116, and both can be added.
            if (detailData.isEsimCompatible(false)) {
                effectiveOptions.add(115);
            }

            if (detailData.isEsimCompatible(true)) {
                effectiveOptions.add(116);
            }

            // Outside pre-forms the subscription code itself becomes an option number. It must
            // parse as an int, or Integer.parseInt throws NumberFormatException: "12" adds 12,
            // while "A1" fails.
            if (!preForm) {
                if (info.getSubscription() != null && !StringUtil.isEmpty(info.getSubscriptionCode())) {
                    effectiveOptions.add(Integer.parseInt(info.getSubscriptionCode()));
                }
            }

            if (info.getOptionInfo() != null && info.getOptionInfo().getOptionIds() != null) {
                for (int it : info.getOptionInfo().getOptionIds()) {
                    // Entries of -1 in the option ids are skipped; every other id is added as is.
                    if (it != -1) {
                        effectiveOptions.add(it);
                    }
                }
            }
        }

        // With no options the OPTION_ARR parameter is left out. Otherwise text such as "[1, 23,
        // 100]" loses its brackets and spaces and is sent as "1,23,100".
        if (!effectiveOptions.isEmpty()) {
            String text = effectiveOptions.toString();
            loader.addParam("OPTION_ARR", text.length() > 0 ? text.substring(1, text.length() - 1).replace(" ", "") : text);
        }

        return loader;
    }
}
