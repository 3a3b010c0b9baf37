/*
 * Collects the UI states of card requests and reconciles the returned card data with the card
 * saved in the quote. Idle and Loading only toggle the loading indicator. Success rewrites the
 * card texts, picks a branch by the view model's current card kind (light, storage, service card
 * at the selected index, or main card otherwise), updates the controller's card objects and the
 * loader's flags, and moves to the next card slot. Error shows the device-not-found dialog and
 * also moves on. Card kind and selected index are read when the state arrives, so they must still
 * describe the card whose request produced it.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import kotlinx.coroutines.flow.FlowCollector;

import app.card.model.CardData;
import app.card.model.CardInfo;
import app.card.model.Promotion;

import java.util.Objects;

import java.util.Iterator;

import app.plan.BannerItem;
import app.plan.UiState;

import kotlin.Unit;

import app.ui.StringUtil;
import app.ui.ToastUtil;

import kotlin.coroutines.Continuation;

class StateHandler implements FlowCollector<UiState> {
    final DetailLoader loader;

    StateHandler(DetailLoader detailLoader) {
        this.loader = detailLoader;
    }

    /**
     * Returns Unit.INSTANCE on every path. States other than the four handled kinds are ignored.
     */
    public Object handleState(UiState state, Continuation continuation) {
        if (state instanceof UiState.Idle) {
            // Idle clears the indicator and returns at once; Loading sets it and falls through to
            // the final return.
            DetailLoader.callSetLoadingOnUi(this.loader, false);
            return Unit.INSTANCE;
        } else if (state instanceof UiState.Loading) {
            DetailLoader.callSetLoadingOnUi(this.loader, true);
        } else if (state instanceof UiState.Success) {
            CardData cardData = new CardData();
            // The cast makes cardData the Success object's own data, not a copy, so the setters
            // below change the emitted CardData in place.
            cardData = (CardData) ((UiState.Success) state).getData();
            // Each text is replaced by StringUtil.resolveText's result for the activity, reading
            // the original from the same object just before it is overwritten.
            cardData.setTitleText(StringUtil.resolveText(this.loader.activity, ((CardData) ((UiState.Success) state).getData()).getTitleText()));
            cardData.setSummaryText(StringUtil.resolveText(this.loader.activity, ((CardData) ((UiState.Success) state).getData()).getSummaryText()));
            cardData.setDetailText(StringUtil.resolveText(this.loader.activity, ((CardData) ((UiState.Success) state).getData()).getDetailText()));
            cardData.setNoteText(StringUtil.resolveText(this.loader.activity, ((CardData) ((UiState.Success) state).getData()).getNoteText()));
            // Light card: the saved card stays valid only if its instalment months are among the
            // offered ones, and its saved benefit is still offered.
            if (MobileDetailActivity.getDetailViewModel(this.loader.activity).isCardKind() == CardData.CardKind.LIGHTCARD) {
                // Both flags are set before any check, so reaching this branch always marks the
                // light card as loaded, whatever the comparison finds.
                this.loader.afterEmpty = true;
                this.loader.lightCardLoaded = true;
                // The loop stops at the first month count equal to the saved one. With no offered
                // months, needsConfirmDialog keeps its value.
                int[] lightCardIds = cardData.getInstallmentMonths();
                for (int cardId : lightCardIds) {
                    // Offered months equal to the saved light card's months clear the confirm dialog
                    // flag.
                    if (cardId == this.loader.detailItem.getLightCard().getInstallmentMonths()) {
                        this.loader.needsConfirmDialog = false;
                        break;
                    }
                }
                if (this.loader.afterEmpty) {
                    // The controller's reward-points card takes the fresh name, image, monthly
                    // limit and minimum before the benefit is matched. requireNonNull throws
                    // NullPointerException for a card with no name, which ends the handling before
                    // the next slot is requested.
                    CardInfo cardBenefit = MobileDetailActivity.getController(this.loader.activity).getRewardPoints();
                    String cardName = cardData.getName();
                    Objects.requireNonNull(cardName);
                    cardBenefit.setName(cardName);
                    MobileDetailActivity.getController(this.loader.activity).getRewardPoints().setImageUrl(cardData.getImageUrl());
                    MobileDetailActivity.getController(this.loader.activity).getRewardPoints().setMonthlyLimit(cardData.getMonthlyLimit());
                    MobileDetailActivity.getController(this.loader.activity).getRewardPoints().setMinimum(cardData.getMinimumAmount());
                    CardInfo matchedBenefit = new CardInfo();
                    // With no saved benefit code there is nothing to match, so the benefit counts
                    // as found from the start.
                    boolean exists2 = StringUtil.isEmpty(this.loader.detailItem.getLightCard().getBenefitCode());
                    if (cardData.getBanners() != null) {
                        Iterator<BannerItem> it = cardData.getBanners().iterator();
                        while (it.hasNext()) {
                            BannerItem next = it.next();
                            // A plain banner matches when its url and width joined equal the saved
                            // code and value joined, e.g. url "A" with width 10 against code "A"
                            // with value "10" gives "A10" on both sides.
                            if ((next.getUrl() + next.getWidth()).equals(this.loader.detailItem.getLightCard().getBenefitCode() + this.loader.detailItem.getLightCard().getBenefitValue())) {
                                matchedBenefit.setBenefitValue(next.getWidth());
                                exists2 = true;
                                break;
                            }
                        }
                    }
                    if (cardData.getPromotions() != null) {
                        Iterator<Promotion> promotionIterator = cardData.getPromotions().iterator();
                        while (promotionIterator.hasNext()) {
                            Promotion next2 = promotionIterator.next();
                            if (next2.getItems() != null) {
                                Iterator<BannerItem> bannerIterator = next2.getItems().iterator();
                                // the saved benefit is compared without the part up to its first space
                                while (bannerIterator.hasNext()) {
                                    BannerItem banner = bannerIterator.next();
                                    // E.g. a saved "PR 5" becomes "5", since indexOf(" ") + 1 is
                                    // 3. With no space, indexOf gives -1 and the whole string is
                                    // compared.
                                    if ((banner.getUrl() + banner.getWidth()).equals((this.loader.detailItem.getLightCard().getBenefitCode() + this.loader.detailItem.getLightCard().getBenefitValue()).substring((this.loader.detailItem.getLightCard().getBenefitCode() + this.loader.detailItem.getLightCard().getBenefitValue()).indexOf(" ") + 1))) {
                                        // The inner break leaves only this promotion's items.
                                        // Later promotions are still scanned, so a later match
                                        // overwrites the promotion code and the matchedBenefit
                                        // fields.
                                        MobileDetailActivity.getController(this.loader.activity).getRewardPoints().setPromotionCode(next2.getIdx());
                                        matchedBenefit.setBenefitValue(banner.getWidth());
                                        matchedBenefit.setDiscount(next2.getDiscount());
                                        matchedBenefit.setDiscountKind(next2.getDiscountKind());
                                        matchedBenefit.setBenefitDetail(banner.getHeight());
                                        exists2 = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // cardsChanged is set when callDiffers reports a difference, when no benefit
                    // matched, or when the monthly fee is below the required usage, e.g. 30000
                    // against 50000. Nothing here clears it.
                    if (DetailLoader.callDiffers(this.loader, this.loader.detailItem.getLightCard(), matchedBenefit) || !exists2 || MobileDetailActivity.getController(this.loader.activity).getMonthlyFee() < MobileDetailActivity.getController(this.loader.activity).getRewardPoints().getRequiredUsage()) {
                        this.loader.cardsChanged = true;
                    }
                }
                // Light and main cards call callCheckRequiredCards after their check; storage and
                // service cards do not.
                DetailLoader.callCheckRequiredCards(this.loader);
            } else if (MobileDetailActivity.getDetailViewModel(this.loader.activity).isCardKind() == CardData.CardKind.STORAGECARD) {
                // Both storage flags are set regardless of the outcome below.
                this.loader.storageEmpty = true;
                this.loader.storageDone = true;
                // Extra points below the card's minimum, e.g. 10000 against 30000, are reset with
                // a toast. An equal amount is kept.
                if (MobileDetailActivity.getController(this.loader.activity).getExtraPointsObj().getAmount() < cardData.getMinimumAmount()) {
                    MobileDetailActivity.getController(this.loader.activity).resetExtraPoints();
                    ToastUtil.showToast(MobileDetailActivity.getActivityContext(), "카드 정보가 변경되어 초기화됩니다.");
                }
            } else if (MobileDetailActivity.getDetailViewModel(this.loader.activity).isCardKind() == CardData.CardKind.SERVICECARD) {
                // isSelectedIndex() picks the slot in the loader's three arrays and in the saved
                // service-card list, so it must be a valid index for all of them.
                this.loader.cardEmpty[MobileDetailActivity.getDetailViewModel(this.loader.activity).isSelectedIndex()] = true;
                this.loader.serviceCardDone[MobileDetailActivity.getDetailViewModel(this.loader.activity).isSelectedIndex()] = true;
                int[] serviceCardIds = cardData.getInstallmentMonths();
                // serviceCard is the object returned by getServiceCards().get(index). The name,
                // image and promotion code below are set on it, and it is the object removed from
                // the benefit list later.
                CardInfo serviceCard = this.loader.detailItem.getServiceCards().get(MobileDetailActivity.getDetailViewModel(this.loader.activity).isSelectedIndex());
                for (int cardId : serviceCardIds) {
                    // Unlike the light card loop, there is no break, so every offered month is
                    // compared and any match marks the slot inactive.
                    if (cardId == serviceCard.getInstallmentMonths()) {
                        this.loader.serviceCardActive[MobileDetailActivity.getDetailViewModel(this.loader.activity).isSelectedIndex()] = false;
                    }
                }
                if (this.loader.cardEmpty[MobileDetailActivity.getDetailViewModel(this.loader.activity).isSelectedIndex()]) {
                    String serviceCardName = cardData.getName();
                    Objects.requireNonNull(serviceCardName);
                    serviceCard.setName(serviceCardName);
                    serviceCard.setImageUrl(cardData.getImageUrl());
                    CardInfo serviceBenefit = new CardInfo();
                    boolean exists3 = StringUtil.isEmpty(serviceCard.getBenefitCode());
                    if (cardData.getBanners() != null) {
                        Iterator<BannerItem> it2 = cardData.getBanners().iterator();
                        while (true) {
                            if (it2.hasNext()) {
                                BannerItem next3 = it2.next();
                                // A plain banner match only marks the benefit found; unlike the
                                // light card, no benefit value is copied into serviceBenefit.
                                if ((next3.getUrl() + next3.getWidth()).equals(serviceCard.getBenefitCode() + serviceCard.getBenefitValue())) {
                                    exists3 = true;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    }
                    if (cardData.getPromotions() != null) {
                        Iterator<Promotion> promotionIterator = cardData.getPromotions().iterator();
                        while (promotionIterator.hasNext()) {
                            Promotion next4 = promotionIterator.next();
                            if (next4.getItems() != null) {
                                Iterator<BannerItem> bannerIterator = next4.getItems().iterator();
                                while (bannerIterator.hasNext()) {
                                    BannerItem next5 = bannerIterator.next();
                                    // Promotion items are matched as for the light card, against
                                    // the saved code and value joined, from after the first space.
                                    if ((next5.getUrl() + next5.getWidth()).equals((serviceCard.getBenefitCode() + serviceCard.getBenefitValue()).substring((serviceCard.getBenefitCode() + serviceCard.getBenefitValue()).indexOf(" ") + 1))) {
                                        serviceCard.setPromotionCode(next4.getIdx());
                                        serviceBenefit.setDiscount(next4.getDiscount());
                                        serviceBenefit.setDiscountKind(next4.getDiscountKind());
                                        serviceBenefit.setBenefitDetail(next5.getHeight());
                                        exists3 = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // The saved card is reset when callDiffers reports a difference, when no
                    // benefit matched, or when isBenefitValid returns true for it. Removal goes
                    // through List.remove(Object), and the slot becomes inactive.
                    if (DetailLoader.callDiffers(this.loader, serviceCard, serviceBenefit) || !exists3 || MobileDetailActivity.isBenefitValid(this.loader.activity, serviceCard)) {
                        MobileDetailActivity.getController(this.loader.activity).getBenefitList().remove(serviceCard);
                        this.loader.serviceCardActive[MobileDetailActivity.getDetailViewModel(this.loader.activity).isSelectedIndex()] = false;
                        ToastUtil.showToast(MobileDetailActivity.getActivityContext(), "카드 정보가 변경되어 초기화됩니다.");
                    }
                }
            } else {
                // Both flags are set before the check, so the main card counts as loaded whatever
                // the result.
                this.loader.lightEmpty = true;
                this.loader.afterCardLoaded = true;
                int[] afterCardIds = cardData.getInstallmentMonths();
                for (int cardId : afterCardIds) {
                    // Offered months equal to the saved main card's months clear the phone dialog
                    // flag.
                    if (cardId == this.loader.detailItem.getMainCard().getInstallmentMonths()) {
                        this.loader.needsPhoneDialog = false;
                    }
                }
                if (this.loader.lightEmpty) {
                    // The controller's payment-points card takes only the fresh name and image;
                    // unlike the light card, no limit or minimum is copied.
                    CardInfo mainCard = MobileDetailActivity.getController(this.loader.activity).getPaymentPointsBalance();
                    String mainCardName = cardData.getName();
                    Objects.requireNonNull(mainCardName);
                    mainCard.setName(mainCardName);
                    MobileDetailActivity.getController(this.loader.activity).getPaymentPointsBalance().setImageUrl(cardData.getImageUrl());
                    CardInfo cardInfo2 = new CardInfo();
                    boolean exists4 = StringUtil.isEmpty(this.loader.detailItem.getMainCard().getBenefitCode());
                    if (cardData.getBanners() != null) {
                        Iterator<BannerItem> it3 = cardData.getBanners().iterator();
                        while (true) {
                            if (it3.hasNext()) {
                                BannerItem next6 = it3.next();
                                if ((next6.getUrl() + next6.getWidth()).equals(this.loader.detailItem.getMainCard().getBenefitCode() + this.loader.detailItem.getMainCard().getBenefitValue())) {
                                    exists4 = true;
                                    break;
                                }
                            } else {
                                break;
                            }
                        }
                    }
                    if (cardData.getPromotions() != null) {
                        Iterator<Promotion> promotionIterator3 = cardData.getPromotions().iterator();
                        while (promotionIterator3.hasNext()) {
                            Promotion next7 = promotionIterator3.next();
                            if (next7.getItems() != null) {
                                Iterator<BannerItem> bannerIterator3 = next7.getItems().iterator();
                                while (bannerIterator3.hasNext()) {
                                    BannerItem next8 = bannerIterator3.next();
                                    if ((next8.getUrl() + next8.getWidth()).equals((this.loader.detailItem.getMainCard().getBenefitCode() + this.loader.detailItem.getMainCard().getBenefitValue()).substring((this.loader.detailItem.getMainCard().getBenefitCode() + this.loader.detailItem.getMainCard().getBenefitValue()).indexOf(" ") + 1))) {
                                        MobileDetailActivity.getController(this.loader.activity).getPaymentPointsBalance().setPromotionCode(next7.getIdx());
                                        cardInfo2.setDiscount(next7.getDiscount());
                                        cardInfo2.setDiscountKind(next7.getDiscountKind());
                                        cardInfo2.setBenefitDetail(next8.getHeight());
                                        exists4 = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    DetailLoader detailLoader = this.loader;
                    // cardsChecked is set on a difference or a missing benefit. Unlike the light
                    // card, the main card has no monthly-fee check.
                    if (DetailLoader.callDiffers(detailLoader, this.loader.detailItem.getMainCard(), cardInfo2) || !exists4) {
                        this.loader.cardsChecked = true;
                    }
                }
                DetailLoader.callCheckRequiredCards(this.loader);
            }
            // After any card kind, the indicator is cleared and the next slot is requested before
            // the loader checks whether everything has loaded, so that check sees this card's
            // flags.
            DetailLoader.callSetLoadingOnUi(this.loader, false);
            DetailLoader.callNextCardSlot(this.loader);
            DetailLoader.callCheckAllLoaded(this.loader);
            return Unit.INSTANCE;
        } else if (!(state instanceof UiState.Error)) {
            return Unit.INSTANCE;
        } else {
            // An error sets no card flags and does not call callCheckAllLoaded.
            DetailLoader.callSetLoadingOnUi(this.loader, false);
            DetailLoader.callShowDeviceNotFoundDialog(this.loader);
            DetailLoader.callNextCardSlot(this.loader); // the cards after a failed one still load
            // The error may be null, so a stack trace is printed only when one is present.
            if (((UiState.Error) state).getError() != null) {
                ((UiState.Error) state).getError().printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object emit(UiState obj, Continuation continuation) {
        // FlowCollector.emit is a Kotlin suspend function, seen from Java with a Continuation.
        // Returning a value rather than COROUTINE_SUSPENDED completes each emission at once.
        return handleState(obj, continuation);
    }
}
