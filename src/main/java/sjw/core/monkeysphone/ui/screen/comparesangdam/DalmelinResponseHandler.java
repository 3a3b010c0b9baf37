/*
 * Handles the last reply in the model-selection chain. On success it builds a PlanSummary from the
 * chosen model, the compared spec and the first reply item, then opens the mobile detail screen
 * with values taken from that summary. Carrier, slot, dialog and progress values all come from the
 * ModelSelectHandler that started it.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.DialogFragment;

import app.carrier.Carrier;

import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;

import app.plan.PlanInfo;
import app.plan.PlanSummary;
import app.plan.ProductDetail3;
import app.plan.ProductItem;

import app.plan.parser.PlanParser;
import app.plan.parser.PlanResponse;

import app.ui.ProgressDialog;
import app.ui.ToastUtil;

class DalmelinResponseHandler extends PlanParser {
    final ModelSelectHandler parent;
    final ProductItem item;

    DalmelinResponseHandler(ModelSelectHandler parent, Context context, ListType listType, boolean fromRecyclerView, ProductItem item) {
        super(context, listType, fromRecyclerView);
        this.parent = parent;
        this.item = item;
    }

    /**
     * Runs on the main thread. The progress dialog is dismissed whatever the status, but the
     * picker dialog is dismissed only after a successful launch.
     */
    private void openMobileDetail(PlanResponse response, ProductItem info, ProductDetail3 item, Carrier telIdOne, Carrier telIdTwo, int mPosition, DialogFragment fr, ProgressDialog pg) {
        if (response.getStatus().equals("Y")) {
            PlanSummary sum = new PlanSummary();
            sum.setDeviceInfo(info);
            sum.setOptionInfo(item);
            sum.setPriceInfo((PlanInfo) response.getItems().get(0));

            // An open detail screen is finished first, so only the newly started one remains.
            if (MobileDetailActivity.getCurrentActivity() != null) {
                MobileDetailActivity.getCurrentActivity().finish();
            }

            MobileDetailActivity.DetailIntentBuilder arg = new MobileDetailActivity.DetailIntentBuilder(telIdOne, telIdTwo);
            arg.setPhoneModelIdx(sum.getDeviceColor());
            arg.setDalmelinIdx(sum.getPriceCode());
            arg.setCustomizeDalmelin(sum.isOnSale());
            arg.setFreeSms(sum.getCountLabel());
            // The image last picked in this slot becomes the detail screen's color index.
            arg.setPhoneColorIndex(parent.spec.selectedIndexes[mPosition]);
            arg.setActivity(ActCompareSpec.class.getSimpleName());
            parent.spec.startActivity(arg.toIntent(ActCompareSpec.peekActivity()));

            fr.dismiss();

        } else {
            ToastUtil.showToast(ActCompareSpec.peekActivity(), "선택하신 통신사에는 해당 단말기가 없습니다.");
        }

        pg.dismiss();
    }

    @Override public void onResponse(int requestCode, PlanResponse response) {
        // Posted to the main looper so the activity launch, dialog dismissals and toast all run on
        // the UI thread.
        new Handler(Looper.getMainLooper()).post(() ->
                openMobileDetail(response,
                        item,
                        parent.detail,
                        parent.telecom,
                        parent.subTelecom,
                        parent.slot,
                        parent.dialog,
                        parent.progress));
    }
}
