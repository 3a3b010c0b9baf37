package subscription;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.plan.PlanSummary;
import app.ui.StringUtil;

/**
 * The quote's device subscription (구독): its name, monthly fee and discount, and the fee over the
 * term (PlanSummary's subscription figures). A quote without one says so.
 */
public class SubscriptionDialog extends DialogFragment {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        public SubscriptionDialog newInstance(PlanSummary quote) {
            SubscriptionDialog dialog = new SubscriptionDialog();
            Bundle args = new Bundle();
            args.putParcelable("_P_DATA", quote);
            dialog.setArguments(args);
            return dialog;
        }
    }

    /** The dialog's text: one line a figure, or the note that there is no subscription. */
    static String describe(PlanSummary quote) {
        if (quote.getSubscription() == null) return "구독 상품이 선택되지 않았습니다.";
        return "구독 상품 : " + quote.getSubscriptionName()
                + "\n월 구독료 : " + StringUtil.formatNumber(quote.getSubscriptionFee()) + "원"
                + "\n구독 할인 : " + StringUtil.formatNumber(quote.getSubscriptionDiscount()) + "원"
                + "\n총 구독료 : " + StringUtil.formatNumber(quote.getSubscriptionTotal()) + "원";
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        PlanSummary quote = StringUtil.getParcelable(requireArguments(), "_P_DATA", PlanSummary.class);
        return new AlertDialog.Builder(requireContext()).setTitle("구독")
                .setMessage(describe(quote)).setPositiveButton("확인", null).create();
    }
}
