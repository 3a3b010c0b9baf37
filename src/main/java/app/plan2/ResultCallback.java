/*
 * Receives the plan the picker returned for a row, turns it into a Voucher for that row's carrier
 * pair and merges it into the host's items, then repaints the rows. The message text is normalized
 * per carrier only when the plan is unlimited: SKT counts gain 50, a KT zero count becomes the
 * unlimited literal, and an LG literal becomes the zero count.
 */
package app.plan2;

import app.carrier.Carrier;
import picker.PlanPickerFragment;
import app.plan.UsageInfo;
import app.plan.Voucher;
import app.core.monkeysphone.ActSearch;
import app.ui.StringUtil;

class ResultCallback implements PlanPickerFragment.PlanPickerListener {
    final PlanClickListener listener;

    ResultCallback(PlanClickListener planClickListener) {
        this.listener = planClickListener;
    }

    @Override
    public void onResult(Object obj) {
        UsageInfo usageInfo = (UsageInfo) obj;
        Voucher voucher = new Voucher(listener.carrier, listener.subCarrier);
        String usage = usageInfo.getSmsText();
        if (usageInfo.isUnlimited()) {
            if (listener.carrier == Carrier.SKT) {
                if (usage.equals("무제한") == false) {
                    // If toInt yields 100, usage becomes "150 건"; getLimitIndex takes the same 50
                    // off again for SKT.
                    usage = StringUtil.toInt(usage) + 50 + " 건";
                }
            } else if (listener.carrier == Carrier.KT) {
                if (usage.equals("0 건")) {
                    usage = "무제한";
                }
            } else if (listener.carrier == Carrier.LG) {
                if (usage.equals("미제공")) {
                    usage = "0 건";
                }
            }
            if (listener.carrier == Carrier.SKT || listener.carrier == Carrier.LG) {
                listener.fragment.getLimitIndex(listener.carrier, usage);
            }
        }
        voucher.setFull(usageInfo.getTitle(), usageInfo.getMatch(), usageInfo.getMinutesText(), usage, usageInfo.getDataText(), usageInfo.getPlanType(), usageInfo.getLevel(), usageInfo.isUnlimited());
        ((ActSearch) listener.fragment.requireActivity()).mergeItem(listener.fragment.searchActivity, voucher);
        // refreshPrices rereads every row's voucher by its tag, so the merged voucher appears in
        // its row.
        listener.fragment.refreshPrices();
    }
}
