/*
 * Handles the device-detail reply that starts the detail screen's load. A failed call shows the
 * device-not-found dialog. A reply with entries builds a ProductItem from the first entry and
 * stores it, resets the contract months if needed, selects the model and colour, starts card
 * loading, and applies the events and busy state, in that order. mainLoaded is set on every
 * delivered reply, even an empty one.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import valvoria.response2.ValvoriaDetailDataResponse;
import valvoria.response2.ValvoriaDetailDatasResponse;

import app.plan.DeviceType;
import app.plan.ProductItem;

import app.ui.StringUtil;
import app.ui.ToastUtil;

class DetailLoadCallback implements Callback<ValvoriaDetailDatasResponse> {
    final DetailLoader loader;

    DetailLoadCallback(DetailLoader detailLoader) {
        this.loader = detailLoader;
    }

    @Override
    public void onFailure(Call<ValvoriaDetailDatasResponse> call, Throwable t) {
        // No flag is set on failure, so mainLoaded keeps its value.
        DetailLoader.callShowDeviceNotFoundDialog(this.loader);
    }

    @Override
    public void onResponse(Call<ValvoriaDetailDatasResponse> call, Response<ValvoriaDetailDatasResponse> response) {
        DetailLoader detailLoader = this.loader;
        detailLoader.mainLoaded = true;
        // A null body, a null list or an empty list ends here with mainLoaded set and no dialog.
        if (response.body() != null && response.body().getList() != null && response.body().getList().size() > 0) {
            ValvoriaDetailDataResponse dataResponse = (ValvoriaDetailDataResponse) response.body().getList().get(0);
            // Integer.parseInt on the release price throws NumberFormatException for text that is
            // not a plain whole number, e.g. "1,200,000", which stops the rest of this method.
            ProductItem item = new ProductItem(((ValvoriaDetailDataResponse) response.body().getList().get(0)).getMkIdx(), ((ValvoriaDetailDataResponse) response.body().getList().get(0)).getMkName(), ((ValvoriaDetailDataResponse) response.body().getList().get(0)).getPsIdx(), ((ValvoriaDetailDataResponse) response.body().getList().get(0)).getPsName(), ((ValvoriaDetailDataResponse) response.body().getList().get(0)).getMdModel(), DeviceType.fromCode(((ValvoriaDetailDataResponse) response.body().getList().get(0)).getMdType()), ((ValvoriaDetailDataResponse) response.body().getList().get(0)).getMdIdx(), DeviceType.fromCode(((ValvoriaDetailDataResponse) response.body().getList().get(0)).getMdPriceType()), Integer.parseInt(((ValvoriaDetailDataResponse) response.body().getList().get(0)).getMdReleasePrice()), Boolean.valueOf(((ValvoriaDetailDataResponse) response.body().getList().get(0)).getPsDualNumber().equals("Y")), ((ValvoriaDetailDataResponse) response.body().getList().get(0)).getChChulgoData(), ((ValvoriaDetailDataResponse) response.body().getList().get(0)).getPDefaultPlanIdx(), ((ValvoriaDetailDataResponse) response.body().getList().get(0)).getMdreserVat(), ((ValvoriaDetailDataResponse) response.body().getList().get(0)).getIcName(), ((ValvoriaDetailDataResponse) response.body().getList().get(0)).getMdIsHalbuMonth48().equals("Y"), ((ValvoriaDetailDataResponse) response.body().getList().get(0)).getDiscountMaxLimit());
            MobileDetailActivity.getController(this.loader.activity).setDeviceInfo(item);
            // canSkip is true when the stored device's label differs from the saved model index,
            // e.g. label "101" against saved "102".
            this.loader.canSkip = !item.getLabel().equals(this.loader.detailItem.getModelIdx());
            // 48-month installments are reset to 24 when the device no longer offers them
            if (MobileDetailActivity.getController(this.loader.activity).getContractMonths() == 48 && !item.isEnabled()) {
                MobileDetailActivity.getController(this.loader.activity).setContractMonths(24);
                ToastUtil.showToast(MobileDetailActivity.getActivityContext(), "할부개월이 초기화되었습니다.");
            }
            MobileDetailActivity detailActivity = this.loader.activity;
            // Shows the device's spec and the saved colour (the option code), as opening a new quote
            // for a device does (callSelectModel), after any installment reset.
            MobileDetailActivity.callSelectModel(detailActivity, item.getName(), item.getCode(), StringUtil.toInt(this.loader.detailItem.getOptionCode()), true);
            // Card loading and the event update start only after the device, the contract months
            // and the model selection are set on the controller.
            DetailLoader.callLoadCards(this.loader);
            MobileDetailActivity.updateItems(this.loader.activity, dataResponse.getEvents());
            MobileDetailActivity detailActivity2 = this.loader.activity;
            // The busy state is true when the maker name or the contract's category name contains
            // the given text. getContractInfo() is read here, so it must be non-null by this
            // point.
            MobileDetailActivity.applyBusyState(detailActivity2, MobileDetailActivity.getController(detailActivity2).getMakerName().contains("삼성") || MobileDetailActivity.getController(this.loader.activity).getContractInfo().getCategoryName().contains("자급제"));
        }
    }
}
