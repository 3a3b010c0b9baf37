/*
 * Collects UI states from a flow and, on success, checks the card data saved in the order against
 * freshly loaded card data. It marks card slot 0 selected and checks it only when data arrived. It
 * then tests whether the stored installment months are still offered and whether the stored card
 * still appears among the banners or promotions. An unlisted or changed card is cleared with a
 * toast. Otherwise, months that are no longer offered raise a confirm dialog whose positive button
 * runs ResetStateTask and whose dismissal runs DismissListener. Loading and Idle are ignored,
 * errors only print a stack trace, and every state returns Unit.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import app.ui.StringUtil;
import app.ui.ToastUtil;

import app.plan.UiState;
import app.plan.BannerItem;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.Unit;

import app.card.model.CardData;
import app.card.model.CardInfo;
import app.card.model.Promotion;

import kotlin.coroutines.Continuation;

class CardUpdateCallback implements FlowCollector<UiState> {
    final CableDetailLoader loader;

    CardUpdateCallback(CableDetailLoader cableDetailLoader) {
        this.loader = cableDetailLoader;
    }

    public Object handleResult(UiState state, Continuation continuation) {
        if (state instanceof UiState.Loading) {
            return Unit.INSTANCE;
        }
        if (state instanceof UiState.Idle) {
            return Unit.INSTANCE;
        }
        if (state instanceof UiState.Success) {
            UiState.Success success = (UiState.Success) state;
            // hasData is true only when Success carries data. It sets the checked flag of card slot 0.
            boolean hasData = success.getData() != null;
            new CardData();
            // cardData is null when Success carries no data; every later use of it is guarded by
            // hasData.
            CardData cardData = (CardData) success.getData();
            this.loader.cardSelection.setSelected(0, true);
            this.loader.cardSelection.setChecked(0, hasData);
            // The stored installment period is no longer offered
            boolean storedMonthsNotOffered = hasData;
            // storedMonthsNotOffered stays true unless an offered month count equals the stored one, e.g. offered
            // {2,3,6} with 12 stored keeps it true.
            if (hasData) {
                for (int months : cardData.getInstallmentMonths()) {
                    if (months == this.loader.order.getExtraInfo().getInstallmentMonths()) {
                        storedMonthsNotOffered = false;
                    }
                }
            }
            boolean cardReset = false;
            if (hasData) {
                CardInfo cardInfo = new CardInfo();
                // isBlank starts true when no benefit code is stored, so an order without one is
                // never treated as an unlisted card.
                boolean isBlank = StringUtil.isBlank(this.loader.order.getExtraInfo().getBenefitCode());
                if (cardData.getBanners() != null) {
                    for (BannerItem bannerItem : cardData.getBanners()) {
                        // A banner matches when its url and width, joined, equal the stored
                        // benefit code and name, joined; for example "A1" + "x" matches code "A1"
                        // with name "x".
                        if ((bannerItem.getUrl() + bannerItem.getWidth()).equals(this.loader.order.getExtraInfo().getBenefitCode() + this.loader.order.getExtraInfo().getName())) {
                            isBlank = true;
                            break;
                        }
                    }
                }
                if (cardData.getPromotions() != null) {
                    for (Promotion promotion : cardData.getPromotions()) {
                        if (promotion.getItems() != null) {
                            for (BannerItem bannerItem2 : promotion.getItems()) {
                                String cardName = this.loader.order.getExtraInfo().getBenefitCode() + this.loader.order.getExtraInfo().getName();
                                // Promotion items are compared with the joined string after its
                                // first space, e.g. "KB Card" gives "Card"; with no space indexOf
                                // returns -1 and the whole string is used.
                                if ((bannerItem2.getUrl() + bannerItem2.getWidth()).equals(cardName.substring(cardName.indexOf(" ") + 1))) {
                                    cardInfo.setCardCode(promotion.getIdx());
                                    cardInfo.setDiscount(promotion.getDiscount());
                                    cardInfo.setBenefitDetail(bannerItem2.getHeight());
                                    isBlank = true;
                                    // This break leaves only the item loop, so a later promotion
                                    // that also matches overwrites cardInfo.
                                    break;
                                }
                            }
                        }
                    }
                }
                // Reset the stored card when it changed or is no longer listed
                if (this.loader.isSubscriptionChanged(this.loader.order.getExtraInfo(), cardInfo) || !isBlank) {
                    this.loader.host.cableData.setPlanInfo(new CardInfo());
                    ToastUtil.showToast(CableDetailActivity.getHostActivity(), "카드 정보가 변경되어 초기화됩니다.");
                    cardReset = true;
                }
            }
            // The dialog appears only when the card was not already cleared, so at most one of the
            // toast and the dialog is shown.
            if (storedMonthsNotOffered && !cardReset) {
                this.loader.showConfirmDialog(true, "청구할인카드 정보 변동 재컨설팅 요망", new String[]{"※[" + this.loader.order.getExtraInfo().getInstallmentMonths() + "개월]할부(분납)은 더 이상 지원되지 않습니다.※"}, "오늘 기준 값 불러오기", new ResetStateTask(this), "기존 저장 값 불러오기", null, new DismissListener(this));
            }
            // checkChanges runs whether or not the dialog was shown, without waiting for it to
            // close.
            this.loader.checkChanges();
        } else if (state instanceof UiState.Error) {
            UiState.Error error = (UiState.Error) state;
            // An Error state may carry no throwable.
            if (error.getError() != null) {
                error.getError().printStackTrace();
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public Object emit(UiState state, Continuation continuation) {
        return handleResult(state, continuation);
    }
}
