/*
 * Reconciles a saved plan detail held by a DetailLoader with the activity's current controller
 * state before applying it. run() works through four flows in fixed order: cards, promotions,
 * today's versus saved values, and prices. Each flow either shows a non-cancelable confirm dialog,
 * whose buttons change the controller and whose dismiss listener reports completion, or reports
 * completion at once. Completion goes through proceedIfConfirmed, which counts down pendingFlows.
 * On the last report, with isImmediate and isBasicPlan both set, it runs applyDetail on a new
 * thread. The loader's flags are shared by run, the dialog actions and applyDetail, and run
 * rewrites several of them before any dialog reads them.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import app.ui.ToastUtil;
import app.ui.StringUtil;
import app.ui.DismissCallback;

import app.plan.PlanSummary;
import app.plan.DiscountType;
import app.plan.PlanInfo;
import app.plan.DetailItem;
import app.plan.DeviceType;

import dialog.PromotionDialog;
import app.dialog.MessageDialog2;

import app.discount.DiscountItem;
import promotion.DiscountCondition;

import app.model.Plan;

import app.card.model.CardInfo;
import app.card.model.CardData;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import android.content.DialogInterface;

import java.util.ArrayList;

/**
 * Meant to run once per instance. pendingFlows starts at four, and only a decrement that lands
 * exactly on zero starts applyDetail, so a second run would push the counter below zero and
 * nothing would be applied again.
 */
class ConfigSyncTask implements Runnable {

    /**
     * Holds the saved detail, the activity and every flag the flows read and write. It is shared
     * by run, the dialog callbacks and the background applyDetail.
     */
    final DetailLoader loader;

    // Card, promotion, value and price flows still to finish before the saved detail is applied
    private final AtomicInteger pendingFlows = new AtomicInteger(4);

    ConfigSyncTask(final DetailLoader loader) {
        this.loader = loader;
    }

    /**
     * Positive action of the card dialog, which has no other button. It resets each points slot
     * whose empty flag is false. These are the same flags run used to add that slot's line to the
     * dialog, so exactly the listed slots are cleared. It then drops the benefit cards listed
     * there. Example: benefit codes [A, B, C], keyValue ["B", ""], cardEmpty [false, true]. The
     * loop checks C (no match), then B (matches j=0 with a false flag, so it is removed), then A,
     * leaving [A, C].
     */
    private void applyCardReset(
            String[] keyValue,
            boolean moveUsim) {
        if (!this.loader.lightEmpty) {
            MobileDetailActivity.getController(this.loader.activity).resetPaymentPoints();
        }
        if (!this.loader.afterEmpty) {
            MobileDetailActivity.getController(this.loader.activity).resetPoints();
        }
        if (!this.loader.storageEmpty) {
            MobileDetailActivity.getController(this.loader.activity).resetExtraPoints();
        }
        // The removal pass runs only when the controller's benefit list is non-null and non-empty,
        // so a missing list is left untouched.
        if (MobileDetailActivity.getController(this.loader.activity).getBenefitList() != null && MobileDetailActivity.getController(this.loader.activity).getBenefitList().size() > 0) {
            // Walk backwards so removing a card does not shift the ones still to be checked
            for (int i = MobileDetailActivity.getController(this.loader.activity).getBenefitList().size() - 1; i >= 0; i--) {
                for (int j = 0; j < keyValue.length; j++) {
                    // keyValue is serviceIdxs, so cardEmpty[j] belongs to the same entry. A
                    // card is removed when its code matches an entry whose flag is false. The
                    // break stops further matching once index i is gone.
                    if (Objects.equals(((CardInfo) MobileDetailActivity.getController(this.loader.activity).getBenefitList().get(i)).getCardCode(), keyValue[j]) && !this.loader.cardEmpty[j]) {
                        MobileDetailActivity.getController(this.loader.activity).getBenefitList().remove(i);
                        break;
                    }
                }
            }
        }
        // moveUsim is run's detailChanged value, taken from the saved detail's
        // hasSwitchPromotion(), so the discount mode is forced to GONGSI only in that case.
        if (moveUsim) {
            MobileDetailActivity.getController(this.loader.activity).setDiscountMode(DiscountType.GONGSI);
        }
    }

    /**
     * Reports the card flow as finished when its confirm dialog closes. The dialog was built with
     * setCancelable(false).
     */
    private void onCardDialogDismissed(
            DialogInterface dialogInterface) {
        this.loader.isImmediate = true;
        proceedIfConfirmed();
    }

    /**
     * Listener for one PromotionDialog. num indexes the controller's discount list, the same index
     * that showPromotionDialogs used to build the dialog. The choice is stored on that item and
     * the detail views are refreshed. The method then looks for the saved plan's discount entry
     * with the same key, and only the first match is handled before it returns. If planOf returns
     * null, nothing happens after the refresh.
     */
    private void onPromotionSelected(
            final int num,
            final int selectedIndex, String selectedName) {
        DiscountItem item = MobileDetailActivity.getController(this.loader.activity).getDiscountList().get(num);
        item.setSelectedIndex(selectedIndex);
        item.setSelectedName(selectedName);
        MobileDetailActivity.refreshDetailViewsOf(this.loader.activity, true, false);
        if (MobileDetailActivity.planOf(this.loader.activity) != null) {
            for (int i = 0; i < MobileDetailActivity.planOf(this.loader.activity).getDiscountList().size(); i++) {
                DiscountItem savedItem = MobileDetailActivity.planOf(this.loader.activity).getDiscountList().get(i);
                if (item.getKey().equals(savedItem.getKey())) {
                    // Cases with a match: selectedIndex 2 with saved applyMode NONE shows the
                    // toast, and selectedIndex 2 with any other mode opens the service sheet for
                    // saved index i. selectedIndex 0 opens the sheet only when the saved mode is
                    // ALWAYS.
                    if (selectedIndex > 0) {
                        if (savedItem.getApplyMode() == DiscountCondition.NONE) {
                            ToastUtil.showToast(MobileDetailActivity.getActivityContext(), "\ubcc0\uacbd \uc2dc \uc694\uae08\uc81c\uc5d0\ub294 \ud504\ub85c\ubaa8\uc158 \ud560\uc778\uc774 \uc801\uc6a9\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.");
                        } else {
                            MobileDetailActivity.callShowServiceSheet(this.loader.activity, i, savedItem, false);
                        }
                    } else if (savedItem.getApplyMode().equals(DiscountCondition.ALWAYS)) {
                        MobileDetailActivity.callShowServiceSheet(this.loader.activity, i, savedItem, false);
                    }
                    return;
                }
            }
            // No saved entry shares the key. A positive selection then only gets the toast, and
            // selectedIndex 0 does nothing.
            if (selectedIndex > 0) {
                ToastUtil.showToast(MobileDetailActivity.getActivityContext(), "\ubcc0\uacbd \uc2dc \uc694\uae08\uc81c\uc5d0\ub294 \ud504\ub85c\ubaa8\uc158 \ud560\uc778\uc774 \uc801\uc6a9\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.");
            }
        }
    }

    private void showPromotionDialogs() {
        // unusedFlags is indexed like the controller's promotion list. Each flagged entry
        // gets its own dialog, tagged with the promotion title.
        if (this.loader.unusedFlags != null) {
            for (int i = 0; i < this.loader.unusedFlags.length; i++) {
                if (this.loader.unusedFlags[i]) {
                    PromotionDialog dialog = PromotionDialog.Companion.newInstance(MobileDetailActivity.getController(this.loader.activity).getDiscountList().get(i),
                            MobileDetailActivity.getController(this.loader.activity).getRemainingPrice(i, true), false);
                    // Copied per iteration so that each dialog's listener updates its own discount
                    // entry.
                    final int index = i;
                    dialog.setOnSelectedListener((selection, name) -> onPromotionSelected(index, selection, name));
                    dialog.show(this.loader.activity.getSupportFragmentManager(), MobileDetailActivity.getController(this.loader.activity).getDiscountList().get(i).getName());
                }
            }
        }
    }

    /**
     * Completion of the promotion flow is counted when this confirm dialog closes. The
     * PromotionDialogs opened by its positive action never call proceedIfConfirmed.
     */
    private void onPromotionDialogDismissed(
            DialogInterface dialogInterface) {
        this.loader.isImmediate = true;
        proceedIfConfirmed();
    }

    /**
     * Positive action of the value dialog. It clears whatever run listed there: card points,
     * service cards, the bundle, and the product or its changed figures.
     */
    private void applyTodayValues() {
        if (this.loader.needsConfirmDialog) {
            // needsConfirmDialog and needsPhoneDialog may already have been set false in run when
            // those points were reset straight away with a toast. In that case nothing is reset
            // twice here.
            MobileDetailActivity.getController(this.loader.activity).resetPoints();
        }
        if (this.loader.needsPhoneDialog) {
            MobileDetailActivity.getController(this.loader.activity).resetPaymentPoints();
        }
        // Removal is by object from the benefit list. Index i only reads serviceCardActive and the
        // saved detail's service cards together, so both must be at least serviceCardActive.length
        // long.
        for (int i = this.loader.serviceCardActive.length - 1; i >= 0; i--) {
            if (this.loader.serviceCardActive[i]) {
                MobileDetailActivity.getController(this.loader.activity).getBenefitList().remove(this.loader.detailItem.getServiceCards().get(i));
            }
        }
        // run forces isCanceled true when the saved combination is empty. Otherwise it stays false
        // and the bundle is cleared here.
        if (!this.loader.isCanceled) {
            MobileDetailActivity.getController(this.loader.activity).setBundle(null);
        }
        // A dropped product clears option, rental and subscription. The contract defaults to 24
        // only when it is 0 (0 becomes 24, 12 stays 12). Both paths return early, so the
        // detailRequested and reloadDetail updates below are skipped.
        if (!this.loader.promoEmpty) {
            if (MobileDetailActivity.getController(this.loader.activity).hasProductOption()) {
                MobileDetailActivity.getController(this.loader.activity).setProductOption(null);
            }
            MobileDetailActivity.getController(this.loader.activity).setRental(false);
            MobileDetailActivity.getController(this.loader.activity).setSubscription(null);
            if (MobileDetailActivity.getController(this.loader.activity).getContractMonths() == 0) {
                MobileDetailActivity.getController(this.loader.activity).setContractMonths(24);
                return;
            }
            return;
        }
        // Keeps the current subscription but copies the id list over from httpCall, with the
        // rental flag following whether httpCall exists.
        if (this.loader.detailRequested) {
            MobileDetailActivity.getController(this.loader.activity).setRental(this.loader.httpCall != null);
            MobileDetailActivity.getController(this.loader.activity).getSubscription().setIdList(this.loader.httpCall.getIdList());
        }
        // Replaces the subscription with httpCall. When that is non-null, the discount is first
        // applied against the controller's base price. The discount price is then zeroed when no
        // selection exists, or else reapplied against the plan state's discounted base.
        if (this.loader.reloadDetail) {
            MobileDetailActivity.getController(this.loader.activity).setRental(this.loader.httpCall != null);
            MobileDetailActivity.getController(this.loader.activity).setSubscription(this.loader.httpCall);
            if (this.loader.httpCall != null) {
                MobileDetailActivity.getController(this.loader.activity).getSubscription().applyDiscount(true, MobileDetailActivity.getController(this.loader.activity).getBasePrice(true));
                if (MobileDetailActivity.checkSelectionEmpty(this.loader.activity)) {
                    MobileDetailActivity.getController(this.loader.activity).getSubscription().setDiscountPrice(0);
                } else {
                    Plan plan = MobileDetailActivity.getController(this.loader.activity).getSubscription();
                    PlanInfo planInfo = MobileDetailActivity.planStateOf(this.loader.activity);
                    // Fails with NullPointerException here rather than passing a null plan state
                    // into applyDiscount.
                    Objects.requireNonNull(planInfo);
                    plan.applyDiscount(false, planInfo.getDiscountedBase(true));
                }
            }
        }
    }

    /**
     * Reports the value flow finished on close, whether today's values were applied or the saved
     * ones kept.
     */
    private void onValueDialogDismissed(
            DialogInterface dialogInterface) {
        this.loader.isImmediate = true;
        proceedIfConfirmed();
    }

    /**
     * Positive action of the price dialog. The empty body leaves the controller's current prices
     * as they are.
     */
    private static void keepCurrentPrices() {
    }

    /**
     * Negative action of the price dialog. It writes the saved release price, subsidy, switch
     * support and combination name back into the controller. The subsidy and installment setters
     * both receive the current isCarrierPlanValid() result.
     */
    private void restoreSavedPrices(
            final DetailItem response) {
        MobileDetailActivity.getController(this.loader.activity).setDeviceCost(response.getReleasePrice());
        MobileDetailActivity.getController(this.loader.activity).setMonthlyFeeByFlag(response.getSubsidy(), MobileDetailActivity.getController(this.loader.activity).isCarrierPlanValid());
        MobileDetailActivity.getController(this.loader.activity).setInstallmentValue(response.getSwitchSupport(), MobileDetailActivity.getController(this.loader.activity).isCarrierPlanValid());
        MobileDetailActivity.getController(this.loader.activity).setPromoText(response.getCombinationName());
    }

    /**
     * This flow sets isBasicPlan instead of isImmediate, and proceedIfConfirmed needs both.
     */
    private void onPriceDialogDismissed(
            DialogInterface dialogInterface) {
        this.loader.isBasicPlan = true;
        proceedIfConfirmed();
    }

    /**
     * Runs on the thread started by runInBackground, after all four flows have reported. It
     * recalculates, may warn about the combination price, then restores the saved support,
     * options, members and text fields into the controller and views.
     */
    private void applyDetail(
            final DetailItem item) {
        if (MobileDetailActivity.getController(this.loader.activity) != null) {
            MobileDetailActivity.getController(this.loader.activity).recalculate();
        }
        boolean needsWarning;
        // True only when all these hold: a combination exists, the promo text contains both fixed
        // substrings, a selection exists, the plan type is PHONE4G, base minus 24-month fee is at
        // least 59900, and base minus the monthly fee for the current contract is below 70000.
        // Example: base 89000, fee24 25000 and monthly 25000 give 64000 and 64000, so the result
        // is true.
        needsWarning = MobileDetailActivity.getController(this.loader.activity).hasCombination() && MobileDetailActivity.getController(this.loader.activity).getPromoText(false).contains("\ud504\ub9ac\ubbf8\uc5c4") && MobileDetailActivity.getController(this.loader.activity).getPromoText(false).contains("\uc2f1\uae00\uacb0\ud569") && !MobileDetailActivity.checkSelectionEmpty(this.loader.activity) && MobileDetailActivity.planStateOf(this.loader.activity).getPlanType() == DeviceType.PHONE4G && MobileDetailActivity.planStateOf(this.loader.activity).getBasePrice() - MobileDetailActivity.planStateOf(this.loader.activity).getFee24Months() >= 59900 && MobileDetailActivity.planStateOf(this.loader.activity).getBasePrice() - MobileDetailActivity.planStateOf(this.loader.activity).getMonthlyFee(false, MobileDetailActivity.getController(this.loader.activity).getContractMonths()) < 70000;
        // The warning needs a selection and a combination, and then either the plan state rejects
        // the carrier with the saved plan's promo text, or needsWarning is true.
        if (!MobileDetailActivity.checkSelectionEmpty(this.loader.activity) && MobileDetailActivity.getController(this.loader.activity).hasCombination()
                && (!MobileDetailActivity.planStateOf(this.loader.activity).isAvailable(MobileDetailActivity.carrierOf(this.loader.activity), MobileDetailActivity.planOf(this.loader.activity).getPromoText(false)) || needsWarning)) {
            MobileDetailActivity activity = this.loader.activity;
            activity.showPriceWarning(false, MobileDetailActivity.getController(activity).getPromoText(false));
        }
        // A fresh summary of the current controller, forced into GONGSI mode, supplies the support
        // amount. The saved additional support is restored only when the saved subsidy equals that
        // amount.
        PlanSummary summary = new PlanSummary(MobileDetailActivity.getController(this.loader.activity));
        summary.setDiscountMode(DiscountType.GONGSI);
        int subsidy = summary.getSupportAmount(true, false);
        if (item.getSubsidy() == subsidy) {
            MobileDetailActivity.getController(this.loader.activity).setExtraCharge(item.getAdditionalSupport());
            // With rental mode on, the extra charge is set a second time with rental switched off,
            // then the original rental flag is restored. The charge is therefore written in both
            // modes.
            if (MobileDetailActivity.getController(this.loader.activity).isRentalMode()) {
                boolean wasSelected = MobileDetailActivity.getController(this.loader.activity).isRentalMode();
                MobileDetailActivity.getController(this.loader.activity).setRental(false);
                MobileDetailActivity.getController(this.loader.activity).setExtraCharge(item.getAdditionalSupport());
                MobileDetailActivity.getController(this.loader.activity).setRental(wasSelected);
            }
        }
        // The saved switch option is restored only when the saved switch support still equals the
        // current installment fee.
        if (item.getSwitchSupport() == MobileDetailActivity.getController(this.loader.activity).getInstallmentFee()) {
            MobileDetailActivity.getController(this.loader.activity).setRentalFee(item.getSwitchSupportOption());
        }
        MobileDetailActivity.requestPlanRefresh(this.loader.activity);
        MobileDetailActivity.getController(this.loader.activity).setStoreSupport(item.getStoreSupport());
        MobileDetailActivity.getController(this.loader.activity).setExtraOptions(item.getExtraOptions());
        MobileDetailActivity.getController(this.loader.activity).setMemberInfo(item.getMemberCount(), item.getMemberInfo());
        // A saved detail without a product drops any current subscription.
        if (!item.hasProduct()) {
            MobileDetailActivity.getController(this.loader.activity).setSubscription(null);
        }
        MobileDetailActivity.callRefreshDetail(this.loader.activity);

        MobileDetailActivity.requestListRefresh(this.loader.activity);
        // The view fields are filled from the saved item last, after the controller and plan
        // refreshes above.
        this.loader.activity.calendarSource.setNameAndPhone(item.getStartValue(), item.getEndValue());
        this.loader.activity.clearSearchText.setText(item.getNote());
        this.loader.activity.searchInput.setText(item.getTitle());
    }

    /**
     * Each call starts a new thread. The runnable is handed to BundleApplyTask together with this
     * task.
     */
    private void runInBackground(final Runnable runnable) {
        new Thread(new BundleApplyTask(this, runnable)).start();
    }

    // Applies the saved detail once all confirmation flows have finished
    private void proceedIfConfirmed() {
        // Both flags must be true. The card, promotion and value flows set isImmediate, and only
        // the price flow sets isBasicPlan. Each of the four flows calls here once, and only the
        // last of those calls starts applyDetail on another thread.
        if (this.pendingFlows.decrementAndGet() == 0 && this.loader.isImmediate && this.loader.isBasicPlan) {
            // The detail item is read when the counter reaches zero, so changes made to
            // loader.detailItem before that point are used.
            final DetailItem tmp = this.loader.detailItem;
            runInBackground(
                    () -> applyDetail(tmp));
        }
    }

    /**
     * Builds one MessageDialog2 per flow. title becomes the main message and messages the list
     * under it. The negative button is added only when showNegative is true, and negativeAction
     * may be null. Each dialog is non-cancelable and reports closing through dismiss. All four
     * flows show under the same tag, the class name.
     */
    private void showConfirmDialog(final boolean showNegative,
            final String title, final String[] messages,
            final String positiveText, final Runnable positiveAction,
            final String negativeText, final Runnable negativeAction,
            final DismissCallback dismiss) {
        MessageDialog2.Builder builder = new MessageDialog2.Builder();
        builder.setMessage(title);
        builder.setMessageList(messages);
        builder.setPositiveButton(positiveText, positiveAction);
        if (showNegative) {
            builder.setNegativeButton(negativeText, negativeAction);
        }
        MessageDialog2 dialog = builder.build();
        dialog.setCancelable(false);
        dialog.setDismissListener(dismiss);
        dialog.show(this.loader.activity.getSupportFragmentManager(), MessageDialog2.class.getName());
    }

    @Override
    public void run() {
        // An empty saved combination marks the bundle as canceled. The value flow then neither
        // lists it nor clears it.
        if (StringUtil.isEmpty(this.loader.detailItem.getCombination())) {
            this.loader.isCanceled = true;
        }
        // Both are read once. detailChanged also becomes applyCardReset's moveUsim argument.
        boolean devChanged = this.loader.detailItem.hasDeviceDiscount();
        boolean detailChanged = this.loader.detailItem.hasSwitchPromotion();
        // The reward card has a saved index and afterEmpty is set, but the controller still holds
        // a card code. When the cards changed or the benefit is valid, the points are reset
        // immediately with a toast, and needsConfirmDialog is cleared so the value flow skips that
        // line.
        if (!StringUtil.isEmpty(this.loader.lightCardIdx) && this.loader.afterEmpty && !StringUtil.isEmpty(MobileDetailActivity.getController(this.loader.activity).getRewardPoints().getCardCode())) {
            if (this.loader.cardsChanged || MobileDetailActivity.isBenefitValid(this.loader.activity, MobileDetailActivity.getController(this.loader.activity).getRewardPoints())) {
                this.loader.needsConfirmDialog = false;
                this.loader.afterEmpty = true;
                MobileDetailActivity.getController(this.loader.activity).resetPoints();
                ToastUtil.showToast(MobileDetailActivity.getActivityContext(), "\uce74\ub4dc \uc815\ubcf4\uac00 \ubcc0\uacbd\ub418\uc5b4 \ucd08\uae30\ud654\ub429\ub2c8\ub2e4.");
            }
        }
        // The same immediate reset for the payment points balance. Clearing needsPhoneDialog keeps
        // it out of the value dialog.
        if (!StringUtil.isEmpty(this.loader.afterCardIdx) && this.loader.lightEmpty && !StringUtil.isEmpty(MobileDetailActivity.getController(this.loader.activity).getPaymentPointsBalance().getCardCode())) {
            if (this.loader.cardsChecked || MobileDetailActivity.isBenefitValid(this.loader.activity, MobileDetailActivity.getController(this.loader.activity).getPaymentPointsBalance())) {
                this.loader.lightEmpty = true;
                this.loader.needsPhoneDialog = false;
                MobileDetailActivity.getController(this.loader.activity).resetPaymentPoints();
                ToastUtil.showToast(MobileDetailActivity.getActivityContext(), "\uce74\ub4dc \uc815\ubcf4\uac00 \ubcc0\uacbd\ub418\uc5b4 \ucd08\uae30\ud654\ub429\ub2c8\ub2e4.");
            }
        }
        // Recomputed from the controller's current extra points card, replacing whatever value the
        // loader held before.
        this.loader.storageEmpty = StringUtil.isEmpty(MobileDetailActivity.getController(this.loader.activity).getExtraPointsObj().getCardCode());
        // The card dialog opens when any of the three points slots is still non-empty, any service
        // card flag is false, or the device or switch promotion flag is set.
        if (!this.loader.lightEmpty || !this.loader.afterEmpty || !this.loader.storageEmpty || DetailLoader.callContainsValue(this.loader, this.loader.cardEmpty, false) || devChanged || detailChanged) {
            ArrayList<String> serviceFlags = new ArrayList<>();
            ArrayList<String> serviceLabels = new ArrayList<>();
            // A slot with no saved card index is treated as empty and gets no line. For example,
            // an empty afterCardIdx forces lightEmpty true.
            if (StringUtil.isEmpty(this.loader.afterCardIdx)) {
                this.loader.lightEmpty = true;
            }
            if (StringUtil.isEmpty(this.loader.lightCardIdx)) {
                this.loader.afterEmpty = true;
            }
            if (StringUtil.isEmpty(this.loader.storageCardIdx)) {
                this.loader.storageEmpty = true;
            }
            if (!this.loader.lightEmpty) {
                serviceFlags.add("\uccad\uad6c\ud560\uc778\uce74\ub4dc");
                serviceLabels.add("\u203b[" + this.loader.detailItem.getBillingCard().getName() + "]\uc740(\ub294) \ub354 \uc774\uc0c1 \uc9c0\uc6d0\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.\u203b");
            }
            if (!this.loader.afterEmpty) {
                serviceFlags.add(CardData.CARRIER_NAMES.getName(MobileDetailActivity.carrierOf(this.loader.activity)) + "\uce74\ub4dc");
                serviceLabels.add("\u203b[" + this.loader.detailItem.getCard().getName() + "]\uc740(\ub294) \ub354 \uc774\uc0c1 \uc9c0\uc6d0\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.\u203b");
            }
            if (!this.loader.storageEmpty) {
                serviceFlags.add("\uc218\ub0a9\uce74\ub4dc");
                serviceLabels.add("\u203b[" + this.loader.detailItem.getPaymentCard().getName() + "]\uc740(\ub294) \ub354 \uc774\uc0c1 \uc9c0\uc6d0\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.\u203b");
            }
            // serviceIdxs, cardEmpty and detailItem.getServiceCards() are read with the same
            // index. They must share order and be at least serviceIdxs.length long.
            for (int i = 0; i < this.loader.serviceIdxs.length; i++) {
                if (StringUtil.isEmpty(this.loader.serviceIdxs[i])) {
                    this.loader.cardEmpty[i] = true;
                }
                if (!this.loader.cardEmpty[i]) {
                    serviceFlags.add("\ubd80\uac00\uc11c\ube44\uc2a4 \ud560\uc778\uce74\ub4dc");
                    serviceLabels.add("\u203b[" + this.loader.detailItem.getServiceCards().get(i).getName() + "]\uc740(\ub294) \ub354 \uc774\uc0c1 \uc9c0\uc6d0\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.\u203b");
                }
            }
            // The title joins only the entries added so far, comma separated, for example "X, Y"
            // followed by the fixed suffix. The device and switch entries added below produce
            // message lines, but serviceFlags is not read again, so they never reach the title.
            StringBuilder joined = new StringBuilder();
            for (int i = 0; i < serviceFlags.size(); i++) {
                if (i > 0) {
                    joined.append(", ");
                }
                joined.append(serviceFlags.get(i));
            }
            if (devChanged) {
                serviceFlags.add("\ub2e8\ub9d0 \ud2b9\ubcc4\ud560\uc778");
                serviceLabels.add("\u203b[\ubaa8\ud1a0\ub85c\ub77c \ub2e8\ub9d0 \ud2b9\ubcc4\ud560\uc778]\uc740 \ub354 \uc774\uc0c1 \uc9c0\uc6d0\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.\u203b");
            }
            if (detailChanged) {
                serviceFlags.add("2G\uc804\ud658 \ud504\ub85c\ubaa8\uc158");
                serviceLabels.add("\u203b[2G\uc804\ud658 \ud504\ub85c\ubaa8\uc158]\uc740 \ub354 \uc774\uc0c1 \uc9c0\uc6d0\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.\u203b");
            }
            joined.append(" \uc815\ubcf4 \ubcc0\ub3d9 \uc7ac\ucee8\uc124\ud305 \uc694\ub9dd");
            String[] messages = serviceLabels.toArray(new String[serviceLabels.size()]);
            // Captured so the positive action removes cards by the same codes the dialog listed.
            final String[] plans = this.loader.serviceIdxs;
            // With showNegative false, applyCardReset is the only button action. Completion comes
            // from the dismiss listener.
            this.showConfirmDialog(false, joined.toString(), messages, "\ud655\uc778", () -> this.applyCardReset(plans, detailChanged), "", null, (dlg) -> this.onCardDialogDismissed(dlg));
        } else {
            this.loader.isImmediate = true;
            proceedIfConfirmed();
        }
        // The promotion flow opens when either plan's promotion list has a false entry or either
        // change mask has a true entry.
        if (DetailLoader.callContainsValue(this.loader, this.loader.promotionListNeeded, false) || DetailLoader.callContainsValue(this.loader, this.loader.promotionEmpty, false) || DetailLoader.callContainsValue(this.loader, this.loader.unusedCardMask, true) || DetailLoader.callContainsValue(this.loader, this.loader.unusedMask, true)) {
            ArrayList<String> mobilePlan = new ArrayList<>();
            ArrayList<String> labels = new ArrayList<>();
            // The title holds up to two fixed parts, one per plan, each added when that plan has a
            // dropped or changed promotion.
            if (DetailLoader.callContainsValue(this.loader, this.loader.promotionListNeeded, false) || DetailLoader.callContainsValue(this.loader, this.loader.unusedCardMask, true)) {
                mobilePlan.add("\uac1c\ud1b5 \uc694\uae08\uc81c\uc758 \ud504\ub85c\ubaa8\uc158 \ud560\uc778");
            }
            if (DetailLoader.callContainsValue(this.loader, this.loader.promotionEmpty, false) || DetailLoader.callContainsValue(this.loader, this.loader.unusedMask, true)) {
                mobilePlan.add("\ubcc0\uacbd \uc694\uae08\uc81c\uc758 \ud504\ub85c\ubaa8\uc158 \ud560\uc778");
            }
            // The main plan's names (extraKeys3) follow promotionListNeeded and unusedCardMask. A false flag lists
            // the promotion as dropped, and a set flag with a true mask lists it as changed.
            for (int i = 0; i < this.loader.promotionListNeeded.length; i++) {
                if (!this.loader.promotionListNeeded[i]) {
                    labels.add("\u203b\uc120\ud0dd\ud558\uc2e0 \uac1c\ud1b5\uc694\uae08\uc81c\uc758 [" + this.loader.extraKeys3[i] + "]\uc740(\ub294) \ub354 \uc774\uc0c1 \uc9c0\uc6d0\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.\u203b");
                } else if (this.loader.unusedCardMask[i]) {
                    labels.add("\u203b\uc120\ud0dd\ud558\uc2e0 \uac1c\ud1b5\uc694\uae08\uc81c\uc758 [" + this.loader.extraKeys3[i] + "]\uc758 \ud560\uc778 \uc815\ubcf4\uac00 \ubcc0\uacbd\ub418\uc5c8\uc2b5\ub2c8\ub2e4.\u203b");
                }
            }
            // The second plan's names (extraKeys4) follow promotionEmpty and unusedMask, with the same dropped and
            // changed rules.
            for (int i = 0; i < this.loader.promotionEmpty.length; i++) {
                if (!this.loader.promotionEmpty[i]) {
                    labels.add("\u203b\uc120\ud0dd\ud558\uc2e0 \ubcc0\uacbd\uc694\uae08\uc81c\uc758 [" + this.loader.extraKeys4[i] + "]\uc740(\ub294) \ub354 \uc774\uc0c1 \uc9c0\uc6d0\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.\u203b");
                } else if (this.loader.unusedMask[i]) {
                    labels.add("\u203b\uc120\ud0dd\ud558\uc2e0 \ubcc0\uacbd\uc694\uae08\uc81c\uc758 [" + this.loader.extraKeys4[i] + "]\uc758 \ud560\uc778 \uc815\ubcf4\uac00 \ubcc0\uacbd\ub418\uc5c8\uc2b5\ub2c8\ub2e4.\u203b");
                }
            }
            StringBuilder joined = new StringBuilder();
            for (int i = 0; i < mobilePlan.size(); i++) {
                if (i > 0) {
                    joined.append(", ");
                }
                joined.append(mobilePlan.get(i));
            }
            joined.append(" \uc815\ubcf4 \ubcc0\ub3d9 \uc7ac\ucee8\uc124\ud305 \uc694\ub9dd");
            String[] messages = labels.toArray(new String[labels.size()]);
            // Confirming opens one PromotionDialog per flagged promotion. There is no negative
            // button.
            this.showConfirmDialog(false, joined.toString(), messages, "\ud655\uc778", () -> this.showPromotionDialogs(), "", null, (dlg) -> this.onPromotionDialogDismissed(dlg));
        } else {
            this.loader.isImmediate = true;
            proceedIfConfirmed();
        }
        // The value flow opens for any pending card installment, active service card, uncanceled
        // bundle, or dropped or changed product.
        if (this.loader.needsConfirmDialog || this.loader.needsPhoneDialog || DetailLoader.callContainsValue(this.loader, this.loader.serviceCardActive, true) || !this.loader.isCanceled || !this.loader.promoEmpty || this.loader.reloadDetail || this.loader.detailRequested) {
            ArrayList<String> mobilePlan = new ArrayList<>();
            ArrayList<String> labels = new ArrayList<>();
            if (this.loader.needsConfirmDialog) {
                mobilePlan.add(CardData.CARRIER_NAMES.getName(MobileDetailActivity.carrierOf(this.loader.activity)) + "\uce74\ub4dc");
                labels.add("\u203b[" + this.loader.detailItem.getCard().getInstallmentMonths() + "\uac1c\uc6d4]\ud560\ubd80(\ubd84\ub0a9)\uc740 \ub354 \uc774\uc0c1 \uc9c0\uc6d0\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.\u203b");
            }
            if (this.loader.needsPhoneDialog) {
                mobilePlan.add("\uccad\uad6c\ud560\uc778\uce74\ub4dc");
                labels.add("\u203b[" + this.loader.detailItem.getBillingCard().getInstallmentMonths() + "\uac1c\uc6d4]\ud560\ubd80(\ubd84\ub0a9)\uc740 \ub354 \uc774\uc0c1 \uc9c0\uc6d0\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.\u203b");
            }
            for (int i = 0; i < this.loader.serviceCardActive.length; i++) {
                if (this.loader.serviceCardActive[i]) {
                    mobilePlan.add("\ubd80\uac00\uc11c\ube44\uc2a4 \ud560\uc778\uce74\ub4dc (" + this.loader.detailItem.getServiceCards().get(i).getName() + ")");
                    labels.add("\u203b[" + this.loader.detailItem.getServiceCards().get(i).getInstallmentMonths() + "\uac1c\uc6d4]\ud560\ubd80(\ubd84\ub0a9)\uc740 \ub354 \uc774\uc0c1 \uc9c0\uc6d0\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.\u203b");
                }
            }
            if (!this.loader.isCanceled) {
                mobilePlan.add("\uacb0\ud569 \ud560\uc778");
                labels.add("\u203b[" + MobileDetailActivity.getController(this.loader.activity).getPromoText(false) + "]\uc740 \ub354 \uc774\uc0c1 \uc9c0\uc6d0\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.\u203b");
            }
            // Product message choice: a false promoEmpty gives the dropped message. Otherwise
            // detailRequested picks the amount-changed message and reloadDetail then overrides it.
            // With both set, the fee-changed message is used.
            if (!this.loader.promoEmpty || this.loader.reloadDetail || this.loader.detailRequested) {
                mobilePlan.add(Plan.carrierLabel(MobileDetailActivity.carrierOf(this.loader.activity)) + " \uc0c1\ud488");
                String productMessage;
                if (!this.loader.promoEmpty) {
                    productMessage = "\u203b\uc120\ud0dd\ud558\uc2e0 [" + MobileDetailActivity.getController(this.loader.activity).getSubscriptionName() + "]\uc740(\ub294) \ub354 \uc774\uc0c1 \uc9c0\uc6d0\ub418\uc9c0 \uc54a\uc2b5\ub2c8\ub2e4.\u203b";
                } else {
                    if (this.loader.detailRequested) {
                        productMessage = "\u203b\uc120\ud0dd\ud558\uc2e0 [" + MobileDetailActivity.getController(this.loader.activity).getSubscriptionName() + "]\uc758 \ubcf4\uc7a5\uae08\uc561\uc774 \ubcc0\uacbd\ub418\uc5c8\uc2b5\ub2c8\ub2e4.\u203b";
                    } else {
                        productMessage = "";
                    }
                    if (this.loader.reloadDetail) {
                        productMessage.length();
                        productMessage = "\u203b\uc120\ud0dd\ud558\uc2e0 [" + MobileDetailActivity.getController(this.loader.activity).getSubscriptionName() + "]\uc758 \uc774\uc6a9\ub8cc\uac00 \ubcc0\uacbd\ub418\uc5c8\uc2b5\ub2c8\ub2e4.\u203b";
                    }
                }
                labels.add(productMessage);
            }
            StringBuilder title = new StringBuilder();
            for (int i = 0; i < mobilePlan.size(); i++) {
                if (i > 0) {
                    title.append(", ");
                }
                title.append(mobilePlan.get(i));
            }
            title.append(" \uc815\ubcf4 \ubcc0\ub3d9 \uc7ac\ucee8\uc124\ud305 \uc694\ub9dd");
            String[] messages = labels.toArray(new String[labels.size()]);
            // The positive button applies today's values. The negative button has no action, so
            // the saved values stay and only the dismiss listener runs.
            this.showConfirmDialog(true, title.toString(), messages, "\uc624\ub298 \uae30\uc900 \uac12 \ubd88\ub7ec\uc624\uae30", () -> this.applyTodayValues(), "\uae30\uc874 \uc800\uc7a5 \uac12 \ubd88\ub7ec\uc624\uae30", null, (dlg) -> this.onValueDialogDismissed(dlg));
        } else {
            this.loader.isImmediate = true;
            proceedIfConfirmed();
        }
        // The price flow opens when the release price, the subsidy or the switch support changed.
        // The title parts are joined with "&" in that fixed order.
        if (this.loader.needsRefresh || this.loader.dataChanged || this.loader.optionChanged) {
            StringBuilder title = new StringBuilder();
            if (this.loader.needsRefresh) {
                title.append("\ucd9c\uace0\uac00");
            }
            if (this.loader.dataChanged) {
                if (title.length() > 0) {
                    title.append("&");
                }
                title.append("\uacf5\uc2dc\uc9c0\uc6d0");
            }
            if (this.loader.optionChanged) {
                if (title.length() > 0) {
                    title.append("&");
                }
                title.append("\uc804\ud658\uc9c0\uc6d0");
            }
            if (title.length() > 0) {
                title.append(" \ubcc0\ub3d9 \uc7ac\ucee8\uc124\ud305\uc694\ub9dd");
            }
            String savedRelease = MobileDetailActivity.bridgeFormatWon(this.loader.activity, this.loader.detailItem.getReleasePrice(), false);
            String releaseText = "\u203b\uc800\uc7a5 \ucd9c\uace0\uac00 : " + savedRelease + "\u203b\n(\ud604\uc7ac \ucd9c\uace0\uac00 : " + MobileDetailActivity.bridgeFormatWon(this.loader.activity, MobileDetailActivity.getController(this.loader.activity).getDeviceCost(), false) + ")";
            // Index 0 holds the saved figure and index 1 the current one. A value of exactly 18 is
            // shown as a fixed label instead of a formatted amount.
            String[] subsidyTexts = new String[2];
            // The current subsidy is computed with the controller's isPublicPlan() flag.
            int[] subsidies = new int[]{this.loader.detailItem.getSubsidy(), MobileDetailActivity.getController(this.loader.activity).getSupportAmount(MobileDetailActivity.getController(this.loader.activity).isPublicPlan(), false)};
            for (int i = 0; i < 2; i++) {
                if (subsidies[i] == 18) {
                    subsidyTexts[i] = "\ud655\uc778\ubd88\uac00";
                } else {
                    subsidyTexts[i] = MobileDetailActivity.bridgeFormatWon(this.loader.activity, subsidies[i], false);
                }
            }
            String subsidyText = "\u203b\uc800\uc7a5 \uacf5\uc2dc\uc9c0\uc6d0\uae08 : " + subsidyTexts[0] + "\u203b\n(\ud604\uc7ac \uacf5\uc2dc\uc9c0\uc6d0\uae08 : " + subsidyTexts[1] + ")";
            String[] switchTexts = new String[2];
            // Here both 18 and 8 map to their own fixed labels, and every other value is formatted
            // as an amount.
            int[] switchSupports = new int[]{this.loader.detailItem.getSwitchSupport(), MobileDetailActivity.getController(this.loader.activity).getInstallmentValue(MobileDetailActivity.getController(this.loader.activity).isCarrierPlanValid(), false)};
            for (int i = 0; i < 2; i++) {
                if (switchSupports[i] == 18) {
                    switchTexts[i] = "\ud655\uc778\ubd88\uac00";
                } else if (switchSupports[i] == 8) {
                    switchTexts[i] = "\ubbf8\uc9c0\uc6d0";
                } else {
                    switchTexts[i] = MobileDetailActivity.bridgeFormatWon(this.loader.activity, switchSupports[i], false);
                }
            }
            String switchText = "\u203b\uc800\uc7a5 \uc804\ud658\uc9c0\uc6d0\uae08 : " + switchTexts[0] + "\u203b\n(\ud604\uc7ac \uc804\ud658\uc9c0\uc6d0\uae08 : " + switchTexts[1] + ")";
            ArrayList<String> labels = new ArrayList<>();
            // Lines are added in the same order and under the same flags as the title parts, so
            // title and lines stay aligned.
            if (this.loader.needsRefresh) {
                labels.add(releaseText);
            }
            if (this.loader.dataChanged) {
                labels.add(subsidyText);
            }
            if (this.loader.optionChanged) {
                labels.add(switchText);
            }
            String titleText = title.toString();
            String[] messages = labels.toArray(new String[labels.size()]);
            Runnable keepCurrent = () -> keepCurrentPrices();
            final DetailItem saved = this.loader.detailItem;
            // The positive button keeps the current prices. The negative button restores the saved
            // prices from the captured detail.
            this.showConfirmDialog(true, titleText, messages, "\uc624\ub298 \uae30\uc900 \uac12 \ubd88\ub7ec\uc624\uae30", keepCurrent, "\uae30\uc874 \uc800\uc7a5 \uac12 \ubd88\ub7ec\uc624\uae30", () -> this.restoreSavedPrices(saved), (dlg) -> this.onPriceDialogDismissed(dlg));
        } else {
            // No price change means this flow reports at once, and it is the only flow that sets
            // isBasicPlan.
            this.loader.isBasicPlan = true;
            proceedIfConfirmed();
        }
    }
}
