/*
 * Receives the spec reply for a device picked in the search dialog. On success it installs the
 * first item into the slot that is active at that moment, resets its image index to 0 and redraws
 * it. On failure it shows a toast: the exact connection-failure message is passed through as
 * received, and any other message is replaced by a not-registered notice.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam;

import android.content.Context;

import app.plan.parser.PhoneSpecResponseParser;
import app.plan.parser.PlanResponse;

import app.ui.ToastUtil;

class SpecResponseHandler extends PhoneSpecResponseParser {
    final SpecClickListener clickListener;

    SpecResponseHandler(SpecClickListener clickListener, Context context, PhoneSpecResponseParser.RequestMode requestMode, boolean needProxy) {
        super(context, requestMode, needProxy);
        this.clickListener = clickListener;
    }

    @Override public void onResponse(int requestCode, PlanResponse response) {
        if (response.getStatus().equals("Y")) {
            // 스펙 이미지 재확인
            clickListener.spec.selectedIndexes[clickListener.spec.getSelectedIndex()] = 0;
            // The slot comes from getSelectedIndex when the reply arrives, so it is the clicked
            // slot unless another slot became active in the meantime.
            clickListener.spec.setSelection(response.getItems().get(0), clickListener.spec.getSelectedIndex());
            clickListener.spec.updateItem(clickListener.spec.getSelectedIndex());
        } else {
            String errorMessage = response.getMessage();
            // Only this exact connection-failure text is shown as received; any other server
            // message is swapped for the not-registered notice.
            if (errorMessage.equals("서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.")) {
                ToastUtil.showToast(ActCompareSpec.peekActivity(), errorMessage);
            }else {
                ToastUtil.showToast(ActCompareSpec.peekActivity(), "해당 기기의 스펙이 등록되지 않았습니다.");
            }
        }
    }
}
