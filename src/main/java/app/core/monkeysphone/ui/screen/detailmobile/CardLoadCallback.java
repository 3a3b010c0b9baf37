/*
 * Turns an insurance lookup's reply into an InsuranceInfo on the activity's controller, then
 * chains the promotion fetch. Failure, an empty body and a full body each end in
 * DetailLoader.callFetchCardAndThen with the saved promotion carrier, kind and id and a new
 * CardSaveCallback. Promotion loading therefore follows this step on every path that completes,
 * and CardSaveCallback reaches the loader through this object.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.fenralix.response.FenraLixResponse;

import app.insurance.InsuranceInfo;

import app.ui.ToastUtil;

class CardLoadCallback implements Callback<FenraLixResponse> {
    final DetailLoader loader;

    CardLoadCallback(DetailLoader detailLoader) {
        this.loader = detailLoader;
    }

    @Override
    public void onFailure(Call<FenraLixResponse> call, Throwable t) {
        // A failure is logged, and the promotion fetch still starts so loading can complete.
        t.printStackTrace();
        DetailLoader.callFetchCardAndThen(this.loader, this.loader.detailItem.getPromotionCarrier(), this.loader.detailItem.getPromotionKind(), this.loader.detailItem.getPromotionId(), new CardSaveCallback(this));
    }

    @Override
    public void onResponse(Call<FenraLixResponse> call, Response<FenraLixResponse> response) {
        FenraLixResponse plusResponse = response.body();
        // Retrofit gives a null body for an unsuccessful HTTP status, so the insurance is left as
        // it was and only the promotion fetch runs.
        if (plusResponse == null) {
            DetailLoader.callFetchCardAndThen(this.loader, this.loader.detailItem.getPromotionCarrier(), this.loader.detailItem.getPromotionKind(), this.loader.detailItem.getPromotionId(), new CardSaveCallback(this));
            return;
        }
        InsuranceInfo insurance = new InsuranceInfo();
        // The index is stored as text, e.g. 0 becomes "0". An index of 0 still builds and stores
        // the insurance after the toast.
        insurance.setIdx("" + plusResponse.getIdx());
        if (plusResponse.getIdx() == 0) {
            ToastUtil.showToast(MobileDetailActivity.getActivityContext().getApplicationContext(), "현재 가입 가능한 삼성케어플러스 보험이 없어 보험 상품이 초기화됩니다.");
        }
        insurance.setName(plusResponse.getTitle());
        insurance.setCategory(plusResponse.getCategory());
        insurance.setPrice(plusResponse.getPrice());
        insurance.setContent(plusResponse.getContent());
        insurance.setDescription(plusResponse.getSimpleContent());
        insurance.setStandard(insurance.parseStandard(plusResponse.getStandard()));
        insurance.setReleasePriceMore(plusResponse.getReleasePriceMore());
        insurance.setMoreState(insurance.parseState(plusResponse.getMoreState()));
        insurance.setReleasePriceLess(plusResponse.getReleasePriceLess());
        insurance.setLessState(insurance.parseState(plusResponse.getLessState()));
        // Comma-separated ids become an array, e.g. "3,7" gives ["3","7"], and an empty string
        // gives one empty element.
        insurance.setPhoneIdxes(plusResponse.getPhoneIdxes().split(","));
        MobileDetailActivity.getController(this.loader.activity).setInsurance(insurance);
        DetailLoader detailLoader = this.loader;
        // With a response body, the promotion fetch starts after the insurance is stored.
        DetailLoader.callFetchCardAndThen(detailLoader, detailLoader.detailItem.getPromotionCarrier(), this.loader.detailItem.getPromotionKind(), this.loader.detailItem.getPromotionId(), new CardSaveCallback(this));
    }
}
