package app.core.monkeysphone.ui.screen.detailmobile;

import app.ui.MessageDialog;
import app.ui.PhotoHost;
import app.ui.StringUtil;
import app.plan.ParcelItem;
import app.plan.PlanSummary;

import permission.AudioRecorder;
import permission.PermissionType;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;

import app.carrier.Carrier;
import dialog.ResultFragment;

public class MobileDetailActivity extends InjectingActivity implements PhotoHost {
    private static AppCompatActivity activityContext;
    TextView textAmount;
    private Carrier carrier;
    private Carrier subCarrier;
    LinearLayout optionLayout;
    ImageView loadingWidget;
    private PlanSummary detailModel;
    boolean discountChecked;

    private void showDiscountNotice() {
        int pointsValue;
        // Number of months used for the calculation; 24 when none is set.
        if (detailModel.getBasicFeeValue() > 0) {
            pointsValue = detailModel.getBasicFeeValue();
        } else {
            pointsValue = 24;
        }
        // Shown only for KT with positive remaining and payment point counts, a reward label other
        // than the excluded one, and an amount below pointCount × months. For example, 10000 × 24
        // = 240000, so an amount of 200000 shows the notice. The product is int arithmetic.
        if (carrier == Carrier.KT && detailModel.getRemainingPoints() > 0 && !detailModel.getRewardPoints().getLabel().equals("미필수") && detailModel.getPaymentPointCount() > 0
                && detailModel.getCalcInput().getAmount() < detailModel.getPointCount() * pointsValue) {
            MessageDialog messageDialog = new MessageDialog(activityContext);
            messageDialog.setWidth((int) (StringUtil.getScreenWidth(getWindowManager()) * 0.7f));
            SpannableString spannableString = new SpannableString("※ 주의 ※\n현재 더블할인(슈퍼할부 카드 + 청구할인 카드)으로 진행 중입니다.\n더블할인으로 진행 시 월 할부금이 월 할인액보다 낮을 경우\n월 할부금까지만 할인제공됩니다.");
            // Indices 0–6 cover exactly "※ 주의 ※". Changing that prefix needs a new end index.
            spannableString.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(getResources(), 2131100470, null)), 0, 6, 0);
            // The span runs from the first "더블할인으로" to the end. If that word leaves the text,
            // indexOf returns -1 and setSpan throws.
            spannableString.setSpan(new ForegroundColorSpan(ResourcesCompat.getColor(getResources(), 2131100456, null)), spannableString.toString().indexOf("더블할인으로"), spannableString.length(), 0);
            messageDialog.setTopText(spannableString);
            messageDialog.setBodyText(new SpannableString("더블할인으로 진행 시\n{잔여 할부원금이 " + StringUtil.formatPrice(detailModel.getPointCount() * pointsValue, false) + " 미만(" + pointsValue + "개월 기준)}인 경우\n월 " + StringUtil.formatPrice(detailModel.getPointCount(), false) + " 할인보다 할인액이 적거나 없을 수 있습니다."));
            messageDialog.setPositiveButton(null);
            messageDialog.show();
        }
    }

    // Static accessor that forwards to the private item handler.
    static void dispatchParcelItem(MobileDetailActivity activity, ParcelItem item) {
        activity.handleParcelItem(item);
    }

    private void requestRecordAudioPermission() {
        // Built and configured once. Later calls reuse the same recorder and only request again.
        if (audioRecorder == null) {
            (audioRecorder = new AudioRecorder(this)).setShowRationale(false);
            audioRecorder.setLauncher(permissionLauncher);
            audioRecorder.setListener(new AudioRecorder.Listener() {
                @Override
                public void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
                    // Passes the result back so the recorder can decide between granted and
                    // denied.
                    MobileDetailActivity.this.audioRecorder.onRequestPermissionsResult(permissions, grantResults);
                }

                @Override
                public void onPermissionDenied() {
                    // The tag lookup keeps repeated denials from stacking several result dialogs.
                    if (MobileDetailActivity.this.getSupportFragmentManager().findFragmentByTag(ResultFragment.class.getName()) == null) {
                        ResultFragment.Companion.newInstance().show(MobileDetailActivity.this.getSupportFragmentManager(), ResultFragment.class.getName());
                    }
                }

                @Override
                public void onPermissionGranted() {}
            });
            audioRecorder.setFinishOnDenied(false);
            audioRecorder.setShowSettings(false);
            audioRecorder.setPermission(PermissionType.RECORD_AUDIO);
        }
        audioRecorder.request();
    }

    private void applyValues(String promoText, int discountAmount, boolean combo, boolean isDisable) {
        getPlanSummary().setPromoText(promoText);
        getPlanSummary().setDiscountAmount(discountAmount);

        // Runs after both values are stored, so the options reflect the new promo text and
        // discount together.
        refreshOptions();
    }
}
