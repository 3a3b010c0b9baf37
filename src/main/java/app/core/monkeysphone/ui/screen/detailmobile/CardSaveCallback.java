/*
 * Receives the promotion card fetched after the insurance step and tags it with the saved
 * promotion tag. The card goes into the controller's promotion holder, then the promotion step is
 * marked loaded and the loader checks whether every part is done.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import callback.MemoCallback;

import app.plan.ParcelItem;

import app.ui.StringUtil;

class CardSaveCallback implements MemoCallback {
    final CardLoadCallback callback;

    CardSaveCallback(CardLoadCallback cardLoadCallback) {
        this.callback = cardLoadCallback;
    }

    @Override
    public void onResult(ParcelItem card) {
        String title = "";
        try {
            if (!StringUtil.isEmpty(this.callback.loader.detailItem.getPromotionTag())) {
                title = this.callback.loader.detailItem.getPromotionTag();
            }
        } catch (Exception ignored) {
            // a tag that cannot be read leaves the title empty
        }
        // A missing card with a non-empty tag becomes an empty ParcelItem so the tag can still be
        // shown. With neither a card nor a tag, the holder gets null.
        if (card == null && !StringUtil.isEmpty(title)) {
            card = new ParcelItem();
        }
        if (card != null) {
            card.setTag(title);
        }
        MobileDetailActivity.getController(this.callback.loader.activity).getPromotionHolder().setItem(card);
        DetailLoader detailLoader = this.callback.loader;
        detailLoader.promoLoaded = true;
        DetailLoader.callCheckAllLoaded(detailLoader);
    }
}
