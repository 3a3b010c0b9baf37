/*
 * Adds the "fcd" service form parameters: apply flags derived from the ServiceDetail, the
 * ONLY_OPTION and pre-form markers, and OPTION_ARR, a list of option numbers chosen by the carrier
 * in info. formData must be a ServiceDetail, or the cast in applyOptions throws.
 */
package app.ui;

import android.content.Context;

import app.carrier.Carrier;
import app.plan.FontSettings;
import app.plan.FormGroup;
import app.plan.ServiceDetail;
import app.plan.ServiceEntry;
import app.plan.parser.FormListLoader;

import java.util.HashSet;
import java.util.Set;

public class FcdFormBuilder extends BaseFormBuilder {

    public FcdFormBuilder(Context ctx, Carrier c, FormGroup m, ServiceEntry d, FontSettings g) {
        super(ctx, c, m, d, g);
    }

    @Override
    protected boolean isEnabled() {
        // Returning false makes BaseFormBuilder use the "fcd" key prefix and pass false to the
        // FormListLoader.
        return false;
    }

    @Override
    protected FormListLoader applyOptions(FormListLoader loader) {
        final ServiceDetail detailData = (ServiceDetail) formData;
        final boolean tv = detailData.isTvActive();
        // When TV is active the internet, tv and homeTel flags are all empty and only the cctv
        // flag is "1".
        boolean special = !tv && detailData.isPending();

        loader.addParam("fcd_apply_internet", toFlag(special));

        special = !detailData.isTvActive() && detailData.isSpecialOffer();
        loader.addParam("fcd_apply_tv", toFlag(special));

        special = !detailData.isTvActive() && detailData.isDataReady();
        loader.addParam("fcd_apply_homeTel", toFlag(special));

        special = tv;
        loader.addParam("fcd_apply_cctv", toFlag(special));

        special = detailData.isReady();
        // singleTracker holds only when the detail has exactly one card and a tracker plan; it
        // suppresses the iot flag.
        final boolean singleTracker = detailData.getCards().size() == 1 && detailData.hasTrackerPlan();
        loader.addParam("fcd_apply_iot", toFlag(special && !singleTracker && !detailData.isTvActive()));

        // ONLY_OPTION is sent for a pre-form, or when none of the pending, special offer or data
        // ready flags is set and singleTracker holds.
        if (preForm || (!detailData.isPending() && !detailData.isSpecialOffer() && !detailData.isDataReady() && singleTracker)) {
            loader.addParam("ONLY_OPTION", "Y");
        }

        loader.addParam("fcd_isPreForm", preForm ? "Y" : "N");

        // A set, so an option number added by two conditions is sent only once.
        final Set<Integer> effectiveOptions = new HashSet<>();

        if (Carrier.isSkTelecom(info)) {
            if (info == Carrier.SKT) {
                if (detailData.isNoKoreanPlan()) {
                    effectiveOptions.add(1);
                }

                if (detailData.hasTrackerPlan()) {
                    effectiveOptions.add(2);
                }

                if (detailData.hasTrackerPlan()) {
                    effectiveOptions.add(3);
                }
            } else if (info == Carrier.SKB) {
                if (detailData.isNoKoreanPlan()) {
                    effectiveOptions.add(1);
                }
            }

            // Option 50 is added here whenever isAppleTv holds, whichever carrier passed
            // isSkTelecom.
            if (detailData.isAppleTv()) {
                effectiveOptions.add(50);
            }
        } else if (info == Carrier.KT) {
            // For this carrier option 1 needs both isKtActive and a pre-form.
            if (detailData.isKtActive() && preForm) {
                effectiveOptions.add(1);
            }
        } else if (info == Carrier.LG) {
            if (detailData.isFamilyOffer()) {
                effectiveOptions.add(1);
            }

            if (detailData.isFamilyUnlimited()) {
                effectiveOptions.add(2);
            }

            if (detailData.isLgEligible()) {
                effectiveOptions.add(3);
            }

            if (detailData.isHomeService()) {
                effectiveOptions.add(4);
            }

            if (detailData.isGamePlan()) {
                effectiveOptions.add(5);
            }

            if (detailData.isInternetFamily()) {
                effectiveOptions.add(6);
            }

            if (detailData.hasDisney()) {
                effectiveOptions.add(7);
            }

            if (detailData.isTvServiceActive()) {
                effectiveOptions.add(25);
            }

            // Options 26 and 27 share one condition, as do 30 and 31 below; getData() must not be
            // null in this branch.
            if (detailData.isTvServiceActive() && detailData.getData().getServiceInfo() != null) {
                effectiveOptions.add(26);
            }

            if (detailData.isTvServiceActive() && detailData.getData().getServiceInfo() != null) {
                effectiveOptions.add(27);
            }

            if (detailData.isLgTvPlan()) {
                effectiveOptions.add(29);
            }

            if (!detailData.isTvServiceActive() && detailData.getData().getServiceInfo() != null) {
                effectiveOptions.add(30);
            }

            if (!detailData.isTvServiceActive() && detailData.getData().getServiceInfo() != null) {
                effectiveOptions.add(31);
            }
        } else if (info == Carrier.Hello) {
            if (detailData.isHelloUnknown()) {
                effectiveOptions.add(1);
            }

            if (detailData.isSktCable()) {
                effectiveOptions.add(2);
            }

            if (detailData.isKtCable()) {
                effectiveOptions.add(3);
            }

            if (detailData.isLgCable()) {
                effectiveOptions.add(4);
            }
        }

        if (!effectiveOptions.isEmpty()) {
            // For example the set {1, 2} prints as "[1, 2]" and is sent as "1, 2", keeping the
            // spaces, unlike FdFormBuilder; an empty set sends no OPTION_ARR at all.
            String text = effectiveOptions.toString();
            loader.addParam("OPTION_ARR", text.length() > 0 ? text.substring(1, text.length() - 1) : text);
        }

        return loader;
    }

    private String toFlag(boolean v) {
        // Returns "1" for true and an empty string for false, so false flags are still sent, as
        // empty values.
        return v ? "1" : "";
    }
}
