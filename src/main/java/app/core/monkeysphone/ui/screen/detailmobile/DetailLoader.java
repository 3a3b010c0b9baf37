/*
 * Loads everything a saved mobile quote refers to into the activity's controller, then hands over
 * to ConfigSyncTask. run() fires the independent loads at once: device detail, insurance and extra
 * views, a care detail, each add-on service, the card slots, and the gift and rd data. Plan prices
 * come through loadCards(), which run() calls directly when no device detail is fetched. Each load
 * sets its flag or count, either at once for an empty key or from its reply handler, and then
 * calls checkAllLoaded(). That method posts ConfigSyncTask to the UI thread once every tested flag
 * is set and both add-on counts match. Card slots share one view model and load one after another
 * through a queue kept on the main thread.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import app.ui.StringUtil;
import app.ui.MessageDialog;
import app.ui.ProgressDialog;
import app.ui.ToastUtil;

import app.plan.PlanInfo;
import app.insurance.InsuranceInfo;
import app.plan.ParcelItem;
import app.plan.PlanInfo3;
import app.plan.DetailItem;

import app.promotion.ContractInfo;

import app.dialog.MessageDialog2;

import app.model.Plan;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import app.plan.parser.GyeolhabListRequest;
import app.plan.parser.PromotionResponseParser;
import app.plan.parser.ProductResponseParser;
import app.plan.parser.ServerRequest;
import app.plan.parser.PlanResponse;
import app.plan.parser.ResultListener;
import app.plan.parser.CardViewKind;
import app.plan.parser.ViewRequestType;

import app.card.model.CardInfo;
import app.card.model.CardData;

import app.carrier.Carrier;

import callback.MemoCallback;

import extensions.Navigator;

class DetailLoader implements Runnable {
    boolean[] serviceCardChanged;
    boolean[] serviceCardChecked;
    boolean cardsChanged;
    boolean cardsChecked;
    Plan httpCall;
    final MobileDetailActivity activity;
    final String[] serviceIdxs;
    final String afterCardIdx;
    final String lightCardIdx;
    final DetailItem detailItem;
    final String storageCardIdx;
    // The saved quote's promotions, one entry each, for the main plan and the second plan in
    // turn: ids (1, 2), names (3, 4), amounts (5, 6) and chosen option indexes (7, 8).
    final String[] extraKeys1;

    final String[] extraKeys2;
    final String[] extraKeys3;
    final String[] extraKeys4;
    final String[] extraKeys5;
    final String[] extraKeys6;
    final String[] extraKeys7;
    final String[] extraKeys8;
    /**
     * Shown and dismissed only through setLoadingOnUi, so both calls run on the UI thread.
     */
    final ProgressDialog loadingDialog;


    // 각 항목의 로딩 완료 여부 플래그
    boolean mainLoaded = false;
    boolean promotionLoaded = false;
    boolean bohumLoaded = false;
    boolean extraLoaded = false;
    boolean storageCardLoaded = false;
    boolean lightCardLoaded = false;
    boolean afterCardLoaded = false;
    boolean gpLoaded = false;
    boolean promoLoaded = false;
    boolean storageDone = false;
    boolean mobileCardLoaded = false;
    boolean extraViewLoaded = false;
    /**
     * Parallel to serviceIdxs, and checkAllLoaded needs every entry true; run() sets an entry true
     * at once only when its key is empty.
     */
    final boolean[] serviceCardDone;
    /**
     * Both count add-on entries and must each reach getBugaIdxs().length. resolvedCount rises when
     * an entry's detail reply is handled (onIndexedCard), and loadedCount when its memo parcel is
     * attached (onServiceCardLoaded). run() bumps both for an entry without a key.
     */
    int resolvedCount = 0;
    int loadedCount = 0;
    boolean needsRefresh = false;
    boolean canSkip = false;
    boolean dataChanged = false;
    /**
     * Set in the constructor and set true again in run() for an empty key; in both places
     * lightEmpty follows afterCardIdx and afterEmpty follows lightCardIdx.
     */
    boolean lightEmpty;
    boolean afterEmpty;
    boolean gpEmpty;
    boolean promoEmpty;
    boolean storageEmpty;
    /**
     * Parallel to serviceIdxs, true for an empty key; finishServiceCards removes an unmatched card
     * only when its entry here is true.
     */
    final boolean[] cardEmpty;
    boolean reloadDetail = false;
    boolean detailRequested = false;
    /**
     * Parallel to the main plan's saved promotions (extraKeys1). ProductListTask sets an entry
     * true when that promotion is matched or saved as "0", and fetchCardData fills it with true
     * when no first promotion was saved.
     */
    final boolean[] promotionListNeeded;
    /**
     * Same role as promotionListNeeded, for the second plan's saved promotions (extraKeys2).
     */
    final boolean[] promotionEmpty;
    /**
     * Parallel to the second plan's saved promotions; an entry is true while a matched promotion's
     * amount could not be restored, and any true entry stops ProductListTask offering discounts.
     */
    final boolean[] unusedMask;
    /**
     * Same role as unusedMask, for the main plan's saved promotions.
     */
    final boolean[] unusedCardMask;
    /**
     * Limits the unsupported add-on toast in onPromotionResult to one per loader.
     */
    boolean firstNotice = true;
    boolean optionChanged = false;
    boolean optionApplied = false;
    boolean needsConfirmDialog;
    boolean needsPhoneDialog;
    /**
     * Parallel to serviceIdxs: true for a present key; finishServiceCards sets an entry false when
     * it removes that card.
     */
    final boolean[] serviceCardActive;
    // ConfigSyncTask's confirmation flow: the card/promotion/value dialogs done, the price dialog
    // done, and the load cancelled from a dialog.
    boolean isImmediate;
    boolean isBasicPlan;
    boolean isCanceled;
    // Per entry of the main and the second plan's new promotion list: true while no saved
    // promotion matched it (ProductListTask). The main plan's entries are offered again.
    boolean[] unusedFlags;
    boolean[] cardFlags;
    // The second plan's promotion reply when it comes before the main plan's, whose flags it reads: it
    // runs right after the main plan's (ProductListTask).
    Runnable secondPass;

    DetailLoader(MobileDetailActivity activity, String[] serviceIdxs, String afterCardIdx, String lightCardIdx, DetailItem detailItem, String storageCardIdx, String[] extraKeys1, String[] extraKeys2, String[] extraKeys3, String[] extraKeys4, String[] extraKeys5, String[] extraKeys6, String[] extraKeys7, String[] extraKeys8) {
        this.activity = activity;
        this.serviceIdxs = serviceIdxs;
        this.afterCardIdx = afterCardIdx;
        this.lightCardIdx = lightCardIdx;
        this.detailItem = detailItem;
        this.storageCardIdx = storageCardIdx;
        this.extraKeys1 = extraKeys1;
        this.extraKeys2 = extraKeys2;
        this.extraKeys3 = extraKeys3;
        this.extraKeys4 = extraKeys4;
        this.extraKeys5 = extraKeys5;
        this.extraKeys6 = extraKeys6;
        this.extraKeys7 = extraKeys7;
        this.extraKeys8 = extraKeys8;
        // Per-card arrays are sized from serviceIdxs and the promotion masks from extraKeys1 and
        // extraKeys2, so ProductListTask indexes them with the same i it uses over those saved
        // arrays.
        this.serviceCardDone = new boolean[serviceIdxs.length];
        this.lightEmpty = StringUtil.isEmpty(afterCardIdx);
        this.afterEmpty = StringUtil.isEmpty(lightCardIdx);
        this.gpEmpty = StringUtil.isEmpty(detailItem.getGpValue());
        this.promoEmpty = detailItem.getRdInfo() == null || StringUtil.isEmpty(detailItem.getRdInfo().getTitle());
        this.storageEmpty = StringUtil.isEmpty(storageCardIdx);
        this.cardEmpty = new boolean[serviceIdxs.length];
        this.promotionListNeeded = new boolean[extraKeys1.length];
        this.promotionEmpty = new boolean[extraKeys2.length];
        this.unusedMask = new boolean[extraKeys2.length];
        this.unusedCardMask = new boolean[extraKeys1.length];
        // A dialog is expected only for a present card key: needsConfirmDialog is true when
        // lightCardIdx is set, and needsPhoneDialog when afterCardIdx is set. checkRequiredCards
        // clears both.
        this.needsConfirmDialog = !afterEmpty;
        this.needsPhoneDialog = !lightEmpty;
        this.serviceCardActive = new boolean[serviceIdxs.length];
        this.loadingDialog = new ProgressDialog(MobileDetailActivity.getActivityContext());
    }

    /**
     * Returns on the first match. An empty array gives false, so in ProductListTask an empty mask
     * or change array blocks nothing.
     */
    private boolean containsValue(boolean[] arr, boolean target) {
        for (boolean value : arr) {
            if (value == target) return true;
        }
        return false;
    }

    /**
     * newCard.getDiscountKind() must be non-null. Only the chosen promotion's months, name and extra
     * discount (what the state handler's matched card holds) are compared, so a change in any
     * other field reads as equal.
     */
    private boolean differs(CardInfo newCard, CardInfo existingCard) {
        boolean idChanged = newCard.getDiscount() != existingCard.getDiscount();
        // The kind is compared with equals; the discount and benefit detail are compared with !=.
        boolean nameChanged = !newCard.getDiscountKind().equals(existingCard.getDiscountKind());
        boolean isRequiredChanged = newCard.getBenefitDetail() != existingCard.getBenefitDetail();
        return idChanged || nameChanged || isRequiredChanged;
    }

    // 첫 번째 요금제 정보 반영
    private void applyCardInfo(DetailItem item, PlanInfo planInfo) {
        // A missing or untitled plan still goes through fetchCardData with null, so the main
        // plan's promotion list is still requested and its loaded flags still get set.
        if (planInfo == null || StringUtil.isEmpty(planInfo.getTitle())) {
            promotionLoaded = true;
            fetchCardData(true, null);
            return;
        }
        // Without a device, the quote carries no device price and the plan no device discount.
        if (StringUtil.isEmpty(item.getModelIdx())) {
            MobileDetailActivity.getController(activity).setDeviceCost(0);
            planInfo.setModelDiscount(0);
        }
        // True only with a saved price that differs from the controller's device cost, for example
        // a saved 300000 against a current 250000. Without a device the cost was just set to 0, so
        // any non-zero saved price reads as changed.
        needsRefresh = item.hasSavedPrice() && MobileDetailActivity.getController(activity).getDeviceCost() != item.getSavedPrice();
        // Needs both a saved price and a saved discount, and compares the saved discount with the
        // plan's fee for the current carrier-plan validity.
        dataChanged = item.hasSavedPrice() && item.hasSavedDiscount() && planInfo.getFeeByType(true, MobileDetailActivity.getController(activity).isCarrierPlanValid()) != item.getSavedDiscount();
        // The switch support (전환지원금) saved with the quote against today's, as ConfigSyncTask's
        // price dialog shows them.
        optionChanged = item.hasSavedPrice() && item.getSwitchSupport() != MobileDetailActivity.getController(activity).getInstallmentValue(MobileDetailActivity.getController(activity).isCarrierPlanValid(), false);

        // A plan the quote marked as selected is made unlimited before fetchCardData stores it as
        // the controller's price info.
        if (item.isFirstPlanSelected()) {
            planInfo.setUnlimited(true);
        }
        // Copies the saved rd info's display order onto the subscription when both exist;
        // loadMemoInfo does the same for the second plan.
        if (MobileDetailActivity.getController(activity).getSubscription() != null && item.getRdInfo() != null) {
            MobileDetailActivity.getController(activity).getSubscription().setDisplayOrder(item.getRdInfo().getDisplayOrder());
        }
        fetchCardData(true, planInfo);
    }

    // memo 정보 저장 처리
    private void saveMemo(DetailItem item, PlanInfo planInfo, ParcelItem cardItem) {
        // The memo stays empty when getSecondMemo is empty or throws; the exception is swallowed
        // so the chain goes on.
        String memo = "";
        try {
            if (!StringUtil.isEmpty(item.getSecondMemo())) {
                memo = item.getSecondMemo();
            }
        } catch (Exception ignored) {
        }

        // A parcel is created only to carry a memo. With neither a fetched parcel nor a memo, null
        // becomes the tag.
        if (cardItem == null && !StringUtil.isEmpty(memo)) {
            cardItem = new ParcelItem();
        }
        if (cardItem != null) cardItem.setDescription(memo);
        // The second plan's parcel is kept as dateView's tag. storageCardLoaded is set here and
        // set again by fetchCardData.
        this.activity.dateView.setTag(cardItem);
        storageCardLoaded = true;
        // Requests the second plan's promotion list; ProductListTask holds that reply until the
        // main plan's has been handled.
        fetchCardData(false, planInfo);
    }

    // 두 번째 요금제 정보 반영
    private void loadMemoInfo(DetailItem item, PlanInfo planInfo) {
        // A missing or untitled second plan skips the parcel fetch and goes straight to
        // fetchCardData, which still requests a promotion list.
        if (planInfo == null || StringUtil.isEmpty(planInfo.getTitle())) {
            storageCardLoaded = true;
            fetchCardData(false, null);
            return;
        }

        // The saved selection is restored only when the quote marked the second plan as selected.
        if (item.isSecondPlanSelected()) {
            planInfo.setUnlimited(true);
            planInfo.setSelection(item.getSecondPlanSelection());
        }
        if (MobileDetailActivity.getController(this.activity).getSubscription() != null && item.getRdInfo() != null) {
            MobileDetailActivity.getController(this.activity).getSubscription().setDisplayOrder(item.getRdInfo().getDisplayOrder());
        }

        DetailLoader loader = this;
        // The parcel comes from fetchCardAndThen, built locally or fetched, and saveMemo continues
        // the chain with it.
        loader.fetchCardAndThen(
                item.useSecondDefaultParcel(),
                item.getSecondKpIdx(),
                item.getSecondKpGroup(),
                parcelItem -> saveMemo(item, planInfo, parcelItem)
        );
    }

    // ------------------------------------------------------------------
    // 부가상품/보험/추가 조회 응답 공통 처리
    // ------------------------------------------------------------------
    private void onPromotionResult(CardViewKind.ViewMode cardType, DetailMobileListener callback, int status, PlanResponse response) {
        // result stays null for a missing response, a status other than "Y", or an untitled item,
        // and the callback gets that null. fetchByIndex passes a null response for an empty key.
        PlanInfo3 result = null;
        if (response != null && response.getStatus().equals("Y")) {
            result = (PlanInfo3) response.getItems().get(0);
            // 타이틀이 없으면 무효 처리, 부가서비스인 경우 최초 1회만 안내 토스트 표시
            if (StringUtil.isEmpty(result.getTitleText())) {
                // Only add-on views toast, and only for the first untitled one per loader;
                // insurance and extra views go to null silently.
                if (firstNotice && cardType == CardViewKind.ViewMode.BUGA_VIEW) {
                    ToastUtil.showToast(activity, "지원되지않는 부가서비스가 초기화되었습니다.");
                    firstNotice = false;
                }
                result = null;
            }
        }
        if (callback != null) {
            // callback 실행
            callback.onResult(result);
        }
    }

    // 보험 조회 응답 처리: 기존 insurance 보존 후 계약 정보 갱신
    private void onCardCheck(DetailItem item, PlanInfo3 result) {
        // No contract item: insurance counts as loaded and no parcel is fetched.
        if (result == null) {
            bohumLoaded = true;
            checkAllLoaded();
            return;
        }

        // The InsuranceInfo is read before setContractInfo replaces the contract info, and it is
        // put back on the new one afterwards. It is null when the controller held none.
        InsuranceInfo existing = (MobileDetailActivity.getController(activity).getContractInfo() != null && MobileDetailActivity.getController(activity).getContractInfo().getInfo() != null)
                ? MobileDetailActivity.getController(activity).getContractInfo().getInfo() : null;

        MobileDetailActivity.getController(activity).setContractInfo((ContractInfo) result);
        // 보존하던 insurance 정보 다시 설정
        MobileDetailActivity.getController(activity).getContractInfo().setInfo(existing);
        MobileDetailActivity.getController(activity).getContractInfo().setCategoryName(item.getBohumOption());

        // The insurance parcel is fetched with the same rule as the plans' parcels;
        // InsuranceResultCallback receives it with this loader and the item.
        fetchCardAndThen(
                item.useBohumDefaultParcel(),
                item.getBohumKpIdx(),
                item.getBohumKpGroup(),
                new InsuranceResultCallback(this, item)
        );
    }


    // ------------------------------------------------------------------
    // 보험 상품 조회
    // ------------------------------------------------------------------
    private void loadBohum(DetailItem item) {
        DetailLoader loader = this;
        // Reached only when the controller has a contract code (see run()), and after the extra
        // view when an extra key is saved; the reply lands in onCardCheck.
        fetchByIndex(
                CardViewKind.ViewMode.BOHUM_VIEW,
                MobileDetailActivity.getController(activity).getContractCode(),
                result -> loader.onCardCheck(item, result)
        );
    }


    // ------------------------------------------------------------------
    // 부가서비스 항목별 메모 반영
    // ------------------------------------------------------------------
    private void onServiceCardLoaded(DetailItem item, int index, PlanInfo3[] services, ParcelItem cardItem) {
        // A null memo array or an index past its end is caught and leaves the memo empty.
        String memo = "";
        try {
            if (!StringUtil.isEmpty(item.getBugaMemos()[index])) {
                memo = item.getBugaMemos()[index];
            }
        } catch (Exception ignored) {
        }

        if (cardItem == null && !StringUtil.isEmpty(memo)) {
            cardItem = new ParcelItem();
        }
        if (cardItem != null) cardItem.setDescription(memo);

        // The parcel is attached only to an entry whose detail came back; a null entry is still
        // counted below.
        if (services.length > index && services[index] != null) {
            services[index].setDetail(cardItem);
        }

        // run() also bumps loadedCount for entries without a key, so whichever arrival makes it
        // equal services.length triggers finishServiceCards.
        loadedCount++;
        if (loadedCount == services.length) {
            finishServiceCards(services);
        }
    }

    private void onIndexedCard(PlanInfo3[] services, int index, boolean[] serverNeed, String[] memoTexts, int[] mobileLists, DetailItem item, PlanInfo3 planInfo) {
        // A null planInfo, from a failed or untitled reply, leaves the slot null for
        // finishServiceCards to drop; the entry is still counted and its parcel is still fetched.
        if (planInfo != null) services[index] = planInfo;
        resolvedCount++;
        DetailLoader loader = this;
        fetchCardAndThen(serverNeed[index], memoTexts[index], mobileLists[index], parcelItem -> loader.onServiceCardLoaded(item, index, services, parcelItem));
    }

    private void setLoading(boolean loading) {
        if (loading) loadingDialog.show();
        else loadingDialog.dismiss();
    }

    private void finishDetail() {
        MobileDetailActivity.setOptionsEnabled(activity, true, true);
        this.setLoadingOnUi(false);
    }

    private void fetchCardAndThen(boolean hasRemoteCode, String key, int groupId, MemoCallback callback) {
        // The server is asked whenever a key is present or hasRemoteCode is false, using the key
        // as given, which may be empty. Only an empty key with hasRemoteCode true builds the
        // parcel locally.
        if (!StringUtil.isEmpty(key) || !hasRemoteCode) {
            ServerRequest task = new ResultTask(this, MobileDetailActivity.getActivityContext(), ViewRequestType.RequestMode.VIEW, callback);
            task.addParam("kp_idx", key);
            task.execute(true, false);

        } else {
            // The local parcel has an empty tag, position -1, the given group and an expiryLabelOf
            // description; its callback runs synchronously on the caller's thread.
            ParcelItem cardItem = new ParcelItem();
            cardItem.setTag("");
            cardItem.setPosition(-1);
            cardItem.setGroup(groupId);
            cardItem.setDescription(MobileDetailActivity.expiryLabelOf(activity, cardItem));
            if (callback != null) callback.onResult(cardItem);
        }
    }

    private void loadCards() {
        String planIdx = this.detailItem.getFirstPlanIdx();
        MobileDetailActivity detailActivity = this.activity;
        DetailLoader loader = this;
        // Both plans' price requests go out together and finish independently: the main plan
        // continues in applyCardInfo, and the second plan in loadMemoInfo.
        MobileDetailActivity.requestPricesWithFiltersOf(
                detailActivity,
                planIdx,
                true,
                MobileDetailActivity.isBusy(detailActivity),
                detailItem.isFirstPlanSelected(),
                false,
                false,
                planInfo -> loader.applyCardInfo(detailItem, planInfo)
        );

        MobileDetailActivity.requestPricesWithFiltersOf(
                activity,
                detailItem.getSecondPlanIdx(),
                false,
                MobileDetailActivity.isBusy(activity),
                detailItem.isSecondPlanSelected(),
                false,
                true,
                planInfo -> loadMemoInfo(detailItem, planInfo)
        );
    }

    private void fetchByIndex(CardViewKind.ViewMode cardType, String key, DetailMobileListener callback) {
        DetailLoader loader = this;
        ResultListener resultHandler = (status, response) -> loader.onPromotionResult(cardType, callback, status, response);
        // An empty key sends no request. The handler is called at once with a null response, so
        // the callback still runs, with null.
        if (StringUtil.isEmpty(key)) {
            resultHandler.onResponse(0, null);
        } else {
            DelegatingTask task = new DelegatingTask(this, MobileDetailActivity.getActivityContext(), cardType, resultHandler);
            // Insurance views are keyed by ins_idx, and every other view kind by es_idx.
            if (cardType == CardViewKind.ViewMode.BOHUM_VIEW) {
                task.addParam("ins_idx", key);
            } else {
                task.addParam("es_idx", key);
            }

            task.setCarrier(MobileDetailActivity.carrierOf(activity), MobileDetailActivity.subCarrierOf(activity));
            task.execute(false, false);
        }
    }

    private void setLoadingOnUi(final boolean loading) {
        DetailLoader loader = this;
        // Posted to the UI thread so callers on any thread can toggle the dialog.
        this.activity.runOnUiThread(() -> loader.setLoading(loading));
    }

    private void checkRequiredCards() {
        String phoneCard = MobileDetailActivity.getController(this.activity).getPaymentPointsBalance().getAutoPayType();
        String lightCard = MobileDetailActivity.getController(this.activity).getRewardPoints().getAutoPayType();
        // Nothing to check when either card has no auto-pay type or the carrier is KT.
        if (StringUtil.isEmpty(phoneCard) || StringUtil.isEmpty(lightCard)
                || MobileDetailActivity.carrierOf(activity) == Carrier.KT) {
            return;
        }
        String msg = "";
        // Both cards of type "필수" cannot be combined: both are reset, and neither card dialog is
        // expected any more.
        if (phoneCard.equals("필수") && lightCard.equals("필수")) {
            MobileDetailActivity.getController(this.activity).resetPaymentPoints();
            MobileDetailActivity.getController(this.activity).resetPoints();
            this.needsConfirmDialog = false;
            this.needsPhoneDialog = false;
            msg = "자동이체 필수카드는 중복선택 할 수 없습니다.";
        } else if ((!phoneCard.equals("미필수") && lightCard.contains("조건부"))
                || (!lightCard.equals("미필수") && phoneCard.contains("조건부"))) {
            // Reached when one type contains "조건부" and the other is anything but "미필수". For
            // example, "필수" with "조건부X" shows the notice, while "미필수" with "조건부X" does not.
            msg = "선택하신 카드는 자동이체 조건부 카드로 상담 전 반드시 자동이체 필수/미필수 여부를 확인해주세요.";
        }
        // The dialog only informs; the method returns and loading goes on.
        if (!StringUtil.isEmpty(msg)) {
            MessageDialog dialog = new MessageDialog(this.activity.asBaseActivity());
            dialog.setTopText(msg);
            dialog.setPositiveButton(null);
            dialog.show();
        }
    }

    private void showDeviceNotFoundDialog() {
        MessageDialog2.Builder builder = new MessageDialog2.Builder();
        builder.setMessage("저장한 단말기 정보를 찾을 수 없습니다.");
        DetailLoader loader = this;
        // Confirming re-enables the options and dismisses the loading dialog through finishDetail;
        // the dialog cannot be cancelled.
        builder.setPositiveButton("확인", () -> loader.finishDetail());

        MessageDialog2 dialog1 = builder.build();
        dialog1.setCancelable(false);
        dialog1.show(activity.getSupportFragmentManager(), MessageDialog2.class.getName());
    }

    /**
     * The call* methods give package classes such as ProductListTask access to the private steps;
     * they only forward and add no logic.
     */
    public static void callOnIndexedCard(DetailLoader loader, PlanInfo3[] services, int index, boolean[] serverNeed, String[] memoTexts, int[] mobileLists, DetailItem item, PlanInfo3 planInfo) {
        loader.onIndexedCard(services, index, serverNeed, memoTexts, mobileLists, item, planInfo);
    }

    static void callCheckAllLoaded(DetailLoader loader) {
        loader.checkAllLoaded();
    }

    static boolean callContainsValue(DetailLoader loader, boolean[] values, boolean target) {
        return loader.containsValue(values, target);
    }

    static boolean callDiffers(DetailLoader loader, CardInfo newCard, CardInfo existingCard) {
        return loader.differs(newCard, existingCard);
    }

    static void callFetchCardAndThen(DetailLoader loader, boolean hasRemoteCode, String key, int groupId, MemoCallback memoCallback) {
        loader.fetchCardAndThen(hasRemoteCode, key, groupId, memoCallback);
    }

    static void callLoadCards(DetailLoader loader) {
        loader.loadCards();
    }

    static void callSetLoadingOnUi(DetailLoader loader, boolean loading) {
        loader.setLoadingOnUi(loading);
    }

    static void callCheckRequiredCards(DetailLoader loader) {
        loader.checkRequiredCards();
    }

    static void callShowDeviceNotFoundDialog(DetailLoader loader) {
        loader.showDeviceNotFoundDialog();
    }

    // ------------------------------------------------------------------
    // 부가서비스 조회 완료 후 처리: 더 이상 없는 카드 항목 정리
    // ------------------------------------------------------------------
    private void finishServiceCards(PlanInfo3[] services) {
        // Null slots, from failed or untitled add-ons, are dropped, so the controller's add-on
        // list can be shorter than the quote's.
        ArrayList<PlanInfo3> sdkResponses = new ArrayList<>();
        for (PlanInfo3 item : services) {
            if (item != null) {
                sdkResponses.add(item);
            }
        }
        MobileDetailActivity.getController(activity).setBugaItems(sdkResponses);
        // A refresh before the add-ons came back (the plan list's) found none and dropped the
        // quote's service cards: it gets the saved ones back, to be checked against the add-ons.
        if (MobileDetailActivity.getController(activity).getBugaCards().isEmpty()) MobileDetailActivity.getController(activity).getBugaCards().addAll(detailItem.getServiceCards());
        if (MobileDetailActivity.getController(activity).getBugaCards() != null && MobileDetailActivity.getController(activity).getBugaCards().size() > 0
                && MobileDetailActivity.getController(activity).getBugaItems() != null && MobileDetailActivity.getController(activity).getBugaItems().size() > 0) {
            String msg = "";
            // Walks from the end so that removing index j leaves the indexes still to visit
            // unchanged; j also indexes cardEmpty and serviceCardActive.
            for (int j = MobileDetailActivity.getController(activity).getBugaCards().size() - 1; j >= 0; j--) {
                boolean missing = true;
                for (PlanInfo3 info : MobileDetailActivity.getController(activity).getBugaItems()) {
                    if (info.getNote().equals(((CardInfo) MobileDetailActivity.getController(activity).getBugaCards().get(j)).getCardCode())) {
                        missing = false;
                    }
                }
                // A card is removed only when no add-on's note equals its card code and its
                // service key was empty. For example, with add-ons A and B, card C goes only if
                // its key was empty, and card A stays.
                if (missing && this.cardEmpty[j]) {
                    this.serviceCardActive[j] = false;
                    MobileDetailActivity.getController(activity).getBugaCards().remove(j);
                    msg = "카드 정보가 변경되어 초기화됩니다.";
                }
            }
            // One toast covers however many cards were removed.
            if (!StringUtil.isEmpty(msg)) {
                ToastUtil.showToast(MobileDetailActivity.getActivityContext(), msg);
            }
        }
        checkAllLoaded();
    }

    // ------------------------------------------------------------------
    // 카드 정보 조회: kind (LIGHTCARD/AFTERCARD/SERVICECARD/STORAGECARD), key (키값), serviceIndex (서비스 카드 인덱스, 그 외 0)
    // The view model holds one card kind, one index and one state, so the slots load one at a time
    // (the head of the queue is the slot loading) through one observer; each slot's kind is set only
    // once the slot before it has been handled. run() queues them from its own thread, so the queue
    // is kept on the main thread, where each slot's result arrives.
    private final ArrayDeque<Runnable> cardSlots = new ArrayDeque<>();
    /**
     * Set on the first slot load so the card state is observed once; later slots reuse that
     * observer.
     */
    private boolean cardsObserved;

    private void fetchCardSlot(CardData.CardKind kind, String key, int serviceIndex) {
        activity.runOnUiThread(() -> {
            cardSlots.add(() -> loadCardSlot(kind, key, serviceIndex));
            // Appending and checking the size both happen on the UI thread, so a slot starts at
            // once only when the queue was empty; the others wait for callNextCardSlot.
            if (cardSlots.size() == 1) cardSlots.peek().run();
        });
    }

    private void loadCardSlot(CardData.CardKind kind, String key, int serviceIndex) {
        // Service cards pass their serviceIdxs position; the other kinds pass 0.
        MobileDetailActivity.getDetailViewModel(activity).setSelectedIndex(serviceIndex);
        MobileDetailActivity.getDetailViewModel(activity).setCardKind(kind);
        MobileDetailActivity.getDetailViewModel(this.activity).loadCard(key, Carrier.getNumericCodeForPair(MobileDetailActivity.carrierOf(activity), MobileDetailActivity.subCarrierOf(activity)));
        DetailLoader loader = this;
        if (cardsObserved) return;
        cardsObserved = true;
        Navigator.INSTANCE.observe(activity, MobileDetailActivity.getDetailViewModel(this.activity).getCardState(), new StateHandler(loader)::emit);
    }

    /** The slot at the head is handled: the next one, if any, loads. */
    static void callNextCardSlot(DetailLoader loader) {
        // Must run on the main thread, like fetchCardSlot, because the ArrayDeque is not
        // synchronized.
        loader.cardSlots.poll();
        if (!loader.cardSlots.isEmpty()) loader.cardSlots.peek().run();
    }

    private void checkAllLoaded() {
        // Needs every tested flag set, all service cards done, and both add-on counts equal to the
        // entry count. With no add-ons, the counts are 0 and already match.
        if (this.mainLoaded && this.promotionLoaded && this.storageCardLoaded
                && this.bohumLoaded && this.mobileCardLoaded && this.extraViewLoaded
                && this.resolvedCount == this.detailItem.getBugaIdxs().length
                && this.loadedCount == this.detailItem.getBugaIdxs().length
                && this.lightCardLoaded && this.afterCardLoaded
                && this.gpLoaded && this.promoLoaded && this.storageDone
                && allTrue(this.serviceCardDone)) {
            activity.runOnUiThread(new ConfigSyncTask(this));
            setLoadingOnUi(false);
        }
    }


    private void loadGiftCard(String gpIdx, String rdIdx) {
        if (StringUtil.isEmpty(gpIdx) && StringUtil.isEmpty(rdIdx)) {
            this.gpLoaded = true;
            this.gpEmpty = true;
            this.checkAllLoaded();
        } else {
            // Both values are stored before the gpIdx check, so an rd value without a gp index is
            // kept and no request is sent.
            MobileDetailActivity.getController(activity).setGpIdx(gpIdx);
            MobileDetailActivity.getController(activity).setGpValue(rdIdx);
            if (StringUtil.isEmpty(gpIdx)) {
                this.gpEmpty = true;
                this.gpLoaded = true;
                this.checkAllLoaded();
                return;
            }

            // PriceTask handles the gp reply with this loader.
            ServerRequest task = new PriceTask(this, MobileDetailActivity.getActivityContext(), MobileDetailActivity.carrierOf(activity), true, GyeolhabListRequest.ResponseMode.VIEW);
            task.addParam("gp_idx", gpIdx);
            task.execute(true, false);
        }
    }

    private void fetchPromotionList(PlanInfo planInfo, boolean showMobileOnly) {
        // The boolean is true for the main plan's list and false for the second plan's;
        // ProductListTask receives it as its primary flag.
        ServerRequest task = new ProductListTask(this, MobileDetailActivity.getActivityContext(), PromotionResponseParser.PromotionMode.MOB_PROMOTION_LIST, showMobileOnly);
        task.addParam("tk_idx", Carrier.getNumericCodeForPair(MobileDetailActivity.carrierOf(activity), MobileDetailActivity.subCarrierOf(activity)));
        task.addParam("p_idx", planInfo.getTitle());
        task.execute(true, false);
    }

    private void fetchRdData(String rdIdx) {
        // reloadDetail is set before the request; run() clears it, along with detailRequested,
        // when there is no rd info.
        reloadDetail = true;
        ServerRequest task = new OptionTask(this, MobileDetailActivity.getActivityContext(), ProductResponseParser.RequestType.DETAIL_DATA, MobileDetailActivity.carrierOf(activity), MobileDetailActivity.subCarrierOf(activity));
        task.addParam("rd_idx", rdIdx);
        task.execute(true, false);
    }

    private void fetchCardData(boolean canFilter, PlanInfo planInfo) {
        // A missing plan becomes an empty PlanInfo, so the promotion request and the plan updates
        // below still run.
        if (planInfo == null) planInfo = new PlanInfo();

        if (canFilter) {
            // With no saved first promotion, every mask entry is set true before the request, so
            // ProductListTask's mask check cannot block the main plan's offers.
            if (StringUtil.isEmpty(detailItem.getFirstPromotion())) {
                Arrays.fill(promotionListNeeded, true);
            }
            fetchPromotionList(planInfo, true);
            MobileDetailActivity.getController(activity).setPriceInfo(planInfo);
            MobileDetailActivity.getController(activity).setFirstExtra(detailItem.getFirstExtra());
            promotionLoaded = true;
            checkAllLoaded();
        } else {
            // The same rule for the second plan, using promotionEmpty.
            if (StringUtil.isEmpty(detailItem.getSecondPromotion())) {
                Arrays.fill(promotionEmpty, true);
            }
            fetchPromotionList(planInfo, false);
            // The second plan goes to the activity's second plan view and planOf, not to the
            // controller.
            MobileDetailActivity.refreshFromInfo(activity, planInfo);
            storageCardLoaded = true;
            MobileDetailActivity.planOf(activity).setSecondExtra(detailItem.getSecondExtra());
            checkAllLoaded();
        }
    }

    /**
     * An empty array gives true, so with no service cards the serviceCardDone test passes.
     */
    private boolean allTrue(boolean[] values) {
        for (boolean value : values) {
            if (!value) return false;
        }
        return true;
    }

    @Override
    public void run() {
        // 서비스 카드 상태 초기화
        for (int i = 0; i < this.serviceIdxs.length; i++) {
            // The per-card arrays are reset on each call; resolvedCount, loadedCount and the
            // loaded flags are not.
            this.serviceCardDone[i] = false;
            this.cardEmpty[i] = StringUtil.isEmpty(this.serviceIdxs[i]);
            this.serviceCardActive[i] = !cardEmpty[i];
        }
        setLoadingOnUi(true);

        // With a device to load, the detail request goes out and DetailLoadCallback receives it;
        // loadCards() is called directly only when no device detail is fetched.
        if (!this.detailItem.isModelSkipped() && !StringUtil.isEmpty(this.detailItem.getModelIdx())) {
            Map<String, String> params = new HashMap<>();
            params.put("md_idx", this.detailItem.getModelIdx());
            params.put("tk_idx", Carrier.getNumericCodeForPair(MobileDetailActivity.carrierOf(activity), MobileDetailActivity.subCarrierOf(activity)));

            activity.apiService.getMobileDetailCall(params).enqueue(new DetailLoadCallback(this));
        } else {
            mainLoaded = true;
            loadCards();
        }

        if (StringUtil.isEmpty(MobileDetailActivity.getController(this.activity).getContractCode())) {
            bohumLoaded = true;
            checkAllLoaded();
        } else {
            DetailLoader loader = this;
            Runnable loadBohumTask = () -> loader.loadBohum(detailItem);
            // With an extra key, the insurance load is chained after the extra view: CardInfoTask
            // is handed loadBohumTask.
            if (StringUtil.isEmpty(detailItem.getExtraIdx())) {
                loadBohumTask.run();
            } else {
                ServerRequest task = new CardInfoTask(this, MobileDetailActivity.getActivityContext(), CardViewKind.ViewMode.EXTRA_VIEW, loadBohumTask);
                task.addParam("extra_idx", detailItem.getExtraIdx());
                task.execute(false, false);
            }
        }

        if (StringUtil.isEmpty(MobileDetailActivity.getController(activity).getInsuranceCode())) {
            this.extraLoaded = true;
            checkAllLoaded();
        } else {
            // Integer.parseInt throws NumberFormatException for a code that is not a decimal
            // integer.
            activity.apiService.getSamsungCareDetail(Integer.parseInt(MobileDetailActivity.getController(activity).getInsuranceCode()))
                    .enqueue(new CardLoadCallback(this));
        }

        // These arrays are parallel by add-on position j; the replies fill mobileEntries, which is
        // then passed to finishServiceCards.
        PlanInfo3[] mobileEntries = new PlanInfo3[detailItem.getBugaIdxs().length];
        String[] memoIdxList = detailItem.getBugaKpIdxs();
        boolean[] serverMobileList = detailItem.getBugaDefaultFlags();
        int[] mobileGroupList = detailItem.getBugaKpGroups();

        for (int j = 0; j < detailItem.getBugaIdxs().length; j++) {
            if (detailItem.getBugaIdxs()[j] != null && !StringUtil.isEmpty(detailItem.getBugaIdxs()[j])) {
                CardViewKind.ViewMode cardType = CardViewKind.ViewMode.BUGA_VIEW;
                String key = detailItem.getBugaIdxs()[j];
                DetailItem detailItem = this.detailItem;
                MobileDetailCallback resultHandler = new MobileDetailCallback(this, mobileEntries, j, serverMobileList, memoIdxList, mobileGroupList, detailItem);
                fetchByIndex(cardType, key, resultHandler);
            } else {
                // An entry without a key counts as both resolved and loaded; finishServiceCards is
                // called from here only when that entry is the last one.
                this.resolvedCount++;
                this.loadedCount++;
                if (j == this.detailItem.getBugaIdxs().length - 1) {
                    finishServiceCards(mobileEntries);
                }
            }
        }

        if (StringUtil.isEmpty(this.lightCardIdx)) {
            this.afterEmpty = true;
            this.lightCardLoaded = true;
            checkAllLoaded();
        } else {
            // Slots queue in the order light, after, storage, then the service cards.
            fetchCardSlot(CardData.CardKind.LIGHTCARD, this.lightCardIdx, 0);
        }

        if (StringUtil.isEmpty(this.afterCardIdx)) {
            this.lightEmpty = true;
            this.afterCardLoaded = true;
            checkAllLoaded();
        } else {
            fetchCardSlot(CardData.CardKind.AFTERCARD, this.afterCardIdx, 0);
        }

        if (StringUtil.isEmpty(this.storageCardIdx)) {
            this.storageEmpty = true;
            this.storageDone = true;
            checkAllLoaded();
        } else {
            fetchCardSlot(CardData.CardKind.STORAGECARD, this.storageCardIdx, 0);
        }

        // Service cards are visited from the last index down, so they queue and load in reverse
        // order.
        for (int j = this.serviceIdxs.length - 1; j >= 0; j--) {
            if (StringUtil.isEmpty(this.serviceIdxs[j])) {
                this.cardEmpty[j] = true;
                this.serviceCardDone[j] = true;
                checkAllLoaded();
            } else {
                fetchCardSlot(CardData.CardKind.SERVICECARD, this.serviceIdxs[j], j);
            }
        }

        // The gift load is skipped on an empty gp value alone; otherwise loadGiftCard gets both
        // the gp index and that value.
        if (StringUtil.isEmpty(this.detailItem.getGpValue())) {
            this.gpEmpty = true;
            this.gpLoaded = true;
            checkAllLoaded();
        } else {
            loadGiftCard(this.detailItem.getGpIdx(), this.detailItem.getGpValue());
        }

        // Without titled rd info, the rd load counts as done and both rd request flags are
        // cleared.
        if (this.detailItem.getRdInfo() != null && !StringUtil.isEmpty(this.detailItem.getRdInfo().getTitle())) {
            fetchRdData(this.detailItem.getRdInfo().getTitle());
        } else {
            this.promoEmpty = true;
            this.promoLoaded = true;
            this.reloadDetail = false;
            this.detailRequested = false;
            this.checkAllLoaded();
        }
    }
}
