/*
 * newInstance parcels the PlanSummary into the arguments under "_P_DATA", and onCreateDialog reads
 * it back to build an alert with one confirm button. The alert's title is the plan's name, and its
 * message is describe's five labelled amounts, one per line, each formatted by won. The dialog
 * holds no fields; everything it shows comes from those arguments.
 */
package app.plandetail;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.plan.PlanSummary;
import app.ui.StringUtil;

/**
 * The price of a quote under another plan: the device's release price, the subsidies it gets, the
 * instalment principal left and the first month's payment, as PlanSummary works them out.
 */
public class SubPlanDetailDialog extends DialogFragment {

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /**
         * The plan travels in the arguments rather than a field, so onCreateDialog can read it
         * again whenever the framework recreates the dialog.
         */
        public SubPlanDetailDialog newInstance(PlanSummary plan) {
            SubPlanDetailDialog dialog = new SubPlanDetailDialog();
            Bundle args = new Bundle();
            args.putParcelable("_P_DATA", plan);
            dialog.setArguments(args);
            return dialog;
        }
    }

    static String describe(PlanSummary plan) {
        return "출고가 : " + won(plan.getDeviceCost())
                + "\n공시지원금 : " + won(plan.getSupportAmount())
                + "\n추가지원금 : " + won(plan.getDiscountBase())
                + "\n할부원금 : " + won(plan.getInstallmentPrincipal())
                + "\n월 납부액 : " + won(plan.getCalcMonthly());
    }

    private static String won(int amount) {
        return StringUtil.formatNumber(amount) + "원";
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The key must match the one newInstance used, or plan is not the one newInstance was
        // given.
        PlanSummary plan = StringUtil.getParcelable(requireArguments(), "_P_DATA", PlanSummary.class);
        return new AlertDialog.Builder(requireContext()).setTitle(plan.getPlanName())
                .setMessage(describe(plan)).setPositiveButton("확인", null).create();
    }
}
