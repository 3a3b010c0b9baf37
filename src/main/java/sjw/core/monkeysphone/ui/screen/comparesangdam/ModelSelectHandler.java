/*
 * Handles the model lookup that loadModelDetail starts, and holds the values later steps need: the
 * activity, the carrier code and pair, the progress dialog, the compared spec, the slot and the
 * picker dialog. 4G and 5G phones first load a saved plan through PhoneTypeHandler, which passes a
 * plan index back through startDalmelinDetail. Other categories go straight to loadDalmelinDetail
 * with an empty index. loadDalmelinDetail then sends the request that DalmelinResponseHandler
 * answers.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam;

import android.content.Context;

import androidx.fragment.app.DialogFragment;

import app.carrier.Carrier;

import app.plan.DeviceType;
import app.plan.ProductDetail3;
import app.plan.ProductItem;

import app.plan.parser.PhoneSpecResponseParser;
import app.plan.parser.PlanParser;
import app.plan.parser.PlanResponse;
import app.plan.parser.SavedPlanResponseParser;

import app.ui.PrefStore;
import app.ui.ProgressDialog;
import app.ui.ToastUtil;

class ModelSelectHandler extends PhoneSpecResponseParser {
    final ActCompareSpec spec;
    final String numericCode;
    final ProgressDialog progress;
    final ProductDetail3 detail;
    final Carrier telecom;
    final Carrier subTelecom;
    final int slot;
    final DialogFragment dialog;

    ModelSelectHandler(ActCompareSpec spec, Context context, RequestMode requestMode, boolean needProxy, String numericCode, ProgressDialog progress, ProductDetail3 detail, Carrier telecom, Carrier subTelecom, int slot, DialogFragment dialog) {
        super(context, requestMode, needProxy);
        this.spec = spec;
        this.numericCode = numericCode;
        this.progress = progress;
        this.detail = detail;
        this.telecom = telecom;
        this.subTelecom = subTelecom;
        this.slot = slot;
        this.dialog = dialog;
    }

    /**
     * Static entry point for PhoneTypeHandler, a separate class that cannot reach the private
     * loadDalmelinDetail.
     */
    static void startDalmelinDetail(ModelSelectHandler handler, ProductItem info, String tp) {
        handler.loadDalmelinDetail(info, tp);
    }

    private void loadDalmelinDetail(ProductItem info, String tp) {
        DalmelinResponseHandler act = (DalmelinResponseHandler) new DalmelinResponseHandler(this,
                ActCompareSpec.peekActivity(),
                PlanParser.ListType.DALMELIN_VIEW,
                false, info);
        // Sends the carrier code and model code, plus the plan index, which is empty for non-phone
        // categories.
        act.addParam("tk_idx", numericCode);
        act.addParam("md_model", info.getModelCode());
        act.addParam("p_idx", tp);
        act.execute(true, true);
    }

    @Override public void onResponse(int requestCode, PlanResponse response) {
        if (response.getStatus().equals("Y")) {
            // Only the first item of a successful reply is used.
            ProductItem info = (ProductItem) response.getItems().get(0);

            if (info.getCategory() == DeviceType.PHONE4G
                    || info.getCategory() == DeviceType.PHONE5G) {
                PhoneTypeHandler act = (PhoneTypeHandler) new PhoneTypeHandler(this, ActCompareSpec.getActivity(),
                        SavedPlanResponseParser.SaveAction.LOAD, info);
                // The saved-plan lookup is keyed by carrier code and the stored user index.
                act.addParam("MCDP_tk_idx", numericCode);
                act.addParam("MCDP_m_idx", PrefStore.getUserIndex(ActCompareSpec.getActivity()));
                act.execute(true, true);
            } else {
                loadDalmelinDetail(info, "");
            }

        } else {
            ToastUtil.showToast(ActCompareSpec.peekActivity(), "선택하신 통신사에는 해당 단말기가 없습니다.");
            // Only this failure path dismisses the progress here. After a successful fee reply,
            // DalmelinResponseHandler dismisses it.
            progress.dismiss();
        }
    }

}
