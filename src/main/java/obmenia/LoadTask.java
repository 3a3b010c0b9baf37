/*
 * Loads the fragment's five item lists and finishes once all of them have reported back. run
 * starts one load per section, each with a step Runnable that sets its flag here and calls
 * checkAllLoaded. Only the call that finds all five flags set does the finishing work: it
 * dismisses the progress dialog, then either closes the fragment or shows the content. When
 * showing the content, earlier selections are restored, or carrier-specific default terminals are
 * picked.
 */
package obmenia;

import app.ui.ProgressDialog;
import app.ui.ToastUtil;

import app.plan.CartItem;
import app.plan.FeatureItem;
import app.plan.ExtraOption;
import app.plan.PriceType;
import app.plan.ServiceOption;
import app.plan.ServiceType;

import app.carrier.Carrier;

import android.view.Gravity;
import android.view.View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

class LoadTask implements Runnable {
    final ObmeNiaFragment fragment;
    final ProgressDialog dialog;

    /**
     * Counts finished per-package option requests; PackageLoadStep compares it with the number of
     * package rows.
     */
    int pendingCount = 0;

    /**
     * Each flag is set by its own step and none is cleared here.
     */
    boolean packageLoaded, feeLoaded, hubLoaded, terminalLoaded, addonLoaded;

    LoadTask(ObmeNiaFragment fragment, ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    /**
     * Called after every step and does nothing until all five flags are set; a null dialog just
     * skips the dismiss.
     */
    void checkAllLoaded() {
        if(packageLoaded && feeLoaded && hubLoaded && terminalLoaded && addonLoaded) {
            if (dialog != null) {
                dialog.dismiss();
            }

            // With neither packages nor fees there is nothing to choose: a toast is shown and dismiss()
            // is called instead of showing the content.
            if(fragment.findInnerContainer(fragment.packageContainer).getChildCount() == 0 && fragment.findInnerContainer(fragment.feeContainer).getChildCount() == 0) {
                ToastUtil.showToastWithOffset(fragment.getContext(), "현재 제공하는 상품이 존재하지 않습니다", Gravity.CENTER, 1);
                fragment.dismiss();
            } else {
                fragment.contentLayout.setVisibility(View.VISIBLE);
                applySelections();
            }
        }
    }

    /**
     * The default branch runs when both earlier lists are null, or both are non-null and empty;
     * any other mix, such as one null and one empty, goes to the restore branch.
     */
    private void applySelections() {
        if(fragment.getDalmelinList() == null && fragment.getValvoriaList() == null || ( fragment.getDalmelinList() != null && fragment.getDalmelinList().size() == 0 && fragment.getValvoriaList() != null && fragment.getValvoriaList().size() == 0)) {
            // Installment tab unless the carrier is LG.
            fragment.updateTabs(fragment.telecomType != Carrier.LG);

            ArrayList usingItems = new ArrayList();

            // Default picks: for SK carriers, terminal rows named with 트래커; for KT, hub rows
            // matching LAN plus terminal rows matching 플러그 whose formatted name does not contain
            // 2.
            if(Carrier.isSkTelecom(fragment.telecomType)) {
                usingItems.addAll(Arrays.asList(fragment.findChildrenByName(fragment.terminalContainer, "트래커")));
            } else if(fragment.telecomType == Carrier.KT) {
                usingItems.addAll(Arrays.asList(fragment.findChildrenByName(fragment.hubContainer, "LAN")));
                usingItems.addAll(Arrays.asList(fragment.findChildren(fragment.terminalContainer, "플러그", "2")));
            }

            for(Object o : usingItems) {
                View itemView = (View) o;
                CartItem planItem = (CartItem) itemView.getTag();
                if(planItem != null) {
                    // Lump sum only for items sold DIRECT; everything else goes to installment.
                    fragment.setItemSelected(true, planItem, itemView, planItem.getPriceType() == PriceType.DIRECT ? PriceType.DIRECT : PriceType.HALBU);
                }
            }

            // Passes selected=true, so nothing is removed; fee counts are recounted as in one-time
            // mode.
            fragment.onSelectionChanged(true, true);

            fragment.updateSummary();
        } else {
            // 기존 선택 내역 존재
            ArrayList selectedItems = new ArrayList();

            // IOT_PACKAGE items become selectedPackage, so the last one wins; other items go into
            // feeSelections by code. The matching row, if found, is retagged with the restored
            // object so later reads see the earlier state; a missing row adds null to the list.
            for(int i = 0; i < fragment.getDalmelinList().size(); i++) {
                FeatureItem featureItem = (FeatureItem) fragment.getDalmelinList().get(i);

                if(featureItem.getCategory() == ServiceType.IOT_PACKAGE) {
                    fragment.selectedPackage = featureItem;

                    View itemView = fragment.findItemByTag(fragment.packageContainer, featureItem.getCode());
                    if(itemView != null) {
                        itemView.setTag(featureItem);
                    }

                    selectedItems.add(itemView);
                } else {
                    fragment.feeSelections.put(featureItem.getCode(), featureItem);

                    View itemView = fragment.findItemByTag(fragment.feeContainer, featureItem.getCode());

                    if(itemView != null) {
                        itemView.setTag(featureItem);
                    }

                    selectedItems.add(itemView);
                }
            }

            // Each ExtraOption goes into terminalSelections and is looked up in the hub or
            // terminal section according to its category.
            for(int i = 0; i < fragment.getValvoriaList().size(); i++) {
                ExtraOption extraOption = (ExtraOption) fragment.getValvoriaList().get(i);
                fragment.terminalSelections.put(extraOption.getCode(), extraOption);

                View itemView;
                if(extraOption.getCategory() == ServiceType.IOT_HUB) {
                    itemView = fragment.findItemByTag(fragment.hubContainer, extraOption.getCode());
                } else {
                    itemView = fragment.findItemByTag(fragment.terminalContainer, extraOption.getCode());
                }

                if(itemView != null) {
                    itemView.setTag(extraOption);
                }

                selectedItems.add(itemView);
            }

            // One-time tab if a package was restored, installment otherwise.
            fragment.updateTabs(fragment.selectedPackage == null);

            // Null entries from codes with no row are skipped. A package is reselected with the
            // first IOT_HUB_PACKAGE option the HashSet yields, and other items keep their restored
            // direct flag.
            for(Object o : selectedItems) {
                View itemView = (View) o;

                if(itemView == null) {
                    continue;
                }

                CartItem planItem = (CartItem) itemView.getTag();
                if(planItem != null) {
                    if(planItem.getCategory() == ServiceType.IOT_PACKAGE) {
                        for(ServiceOption selectedServiceOption : (HashSet<ServiceOption>) planItem.getServiceOptions()) {
                            if(selectedServiceOption.getType() == ServiceType.IOT_HUB_PACKAGE) {
                                fragment.setPackageSelected(true, planItem, itemView, selectedServiceOption);
                                fragment.updateEmptyMessage();
                                break;
                            }
                        }
                    } else {
                        fragment.setItemSelected(true, planItem, itemView, planItem.isDirect() ? PriceType.DIRECT : PriceType.HALBU);
                    }
                }
            }

            fragment.updateSummary();
        }
    }

    /**
     * Starts five loads in a row; completion is tracked by the flags, not by the order of these
     * calls.
     */
    @Override
    public void run() {
        // load package
        fragment.loadItems(ServiceType.IOT_PACKAGE, fragment.packageContainer, new PackageLoadStep(this));

        //load fee
        fragment.loadItems(ServiceType.IOT_FEE, fragment.feeContainer, new FeeLoadStep(this));

        // load hub
        fragment.loadItems(ServiceType.IOT_HUB, fragment.hubContainer, new HubLoadStep(this));

        // load terminal
        fragment.loadItems(ServiceType.IOT_TER, fragment.terminalContainer, new TerminalLoadStep(this));

        // The package-device section loads the same IOT_TER list as the terminal section;
        // loadItems hides those rows until a chosen package includes them.
        fragment.loadItems(ServiceType.IOT_TER, fragment.addonContainer, new AddonLoadStep(this));
    }
}
