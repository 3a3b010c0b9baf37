/*
 * Works like the promotion callback, but for insurance. The fetched item gets the insurance tag of
 * the DetailItem given at construction and goes into the controller's insurance holder. Then
 * bohumLoaded is set and the loader checks whether everything has loaded.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import callback.MemoCallback;

import app.plan.DetailItem;
import app.plan.ParcelItem;

import app.ui.StringUtil;

class InsuranceResultCallback implements MemoCallback {
    final DetailItem detail;
    final DetailLoader loader;

    InsuranceResultCallback(DetailLoader detailLoader, DetailItem detailItem) {
        this.loader = detailLoader;
        this.detail = detailItem;
    }

    @Override
    public void onResult(ParcelItem insurance) {
        String title = "";
        try {
            if (!StringUtil.isEmpty(detail.getInsuranceTag())) {
                title = detail.getInsuranceTag();
            }
        } catch (Exception ignored) {
            // a tag that cannot be read leaves the title empty
        }
        // With no item but a non-empty tag, an empty ParcelItem carries the tag; otherwise the
        // holder may receive null.
        if (insurance == null && !StringUtil.isEmpty(title)) {
            insurance = new ParcelItem();
        }
        if (insurance != null) {
            insurance.setTag(title);
        }
        MobileDetailActivity.getController(this.loader.activity).getInsuranceHolder().setItem(insurance);
        DetailLoader detailLoader = this.loader;
        detailLoader.bohumLoaded = true;
        DetailLoader.callCheckAllLoaded(detailLoader);
    }
}
