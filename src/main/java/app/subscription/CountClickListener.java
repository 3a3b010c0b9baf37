/*
 * Applies a count picked from the slot-count list to one entry of a LifeServiceDialog. It checks
 * the pick against the combined two-slot limit, writes the new count into the dialog's shared
 * array and views, refreshes the totals, and may go straight on to the timing picker.
 */
package app.subscription;

import app.ui.ToastUtil;

import app.plan.PaymentTiming;
import app.plan.PlanItem;

import android.view.View;
import android.widget.AdapterView;

class CountClickListener implements AdapterView.OnItemClickListener {
    final LifeServiceDialog outer;
    final int position;
    final boolean multiSlot;
    final PlanItem item;

    CountClickListener(LifeServiceDialog dialog, int position, boolean multiSlot, PlanItem item) {
        outer = dialog;
        this.position = position;
        this.multiSlot = multiSlot;
        this.item = item;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int count, long id) {
        int otherCount = 0;
        // Sums the counts of every other non-limited entry. Limited slots are neither added here
        // nor checked against the limit below.
        for (int i = 0; i < outer.subscriptions.length; i++) {
            if (i == position || LifeServiceDialog.isLimitedAt(outer, i)) continue;
            otherCount += outer.subscriptions[i].getCount();
        }

        // Example: slot 1 holds 1 and the user picks "2구좌" (index 2) for slot 0 in a multi-slot
        // list. Then 1 + 2 = 3 > 2, so the toast shows and nothing changes.
        if (otherCount + count + (multiSlot ? 0 : 1) > 2 && !LifeServiceDialog.isLimitedAt(outer, position)) {
            ToastUtil.showToast(outer.context, "신청가능한 구좌 수는 통합 최대 2구좌입니다.");
        } else {
            // Without the "미적용" entry the list starts at one slot
            int newCount = count + (multiSlot ? 0 : 1);
            outer.subscriptions[position].setCount(newCount);
            if (newCount == 0) {
                outer.subscriptions[position].setTiming(PaymentTiming.NONE);
                outer.timingText.setText("");
            }
            outer.countText.setText(String.valueOf(newCount));

            LifeServiceDialog.refreshAfterChange(outer);

            // This tests the clicked index, not newCount, so in a single-slot list picking the
            // first entry (one slot) opens no timing picker.
            if (item != PlanItem.DAEMYEONG && !LifeServiceDialog.isLimitedAt(outer, position) && count != 0
                    && outer.subscriptions[position].getTiming() == PaymentTiming.NONE) {
                LifeServiceDialog.showTimingPickerFor(outer, item.getVisitCount(), position);
            }
        }
    }
}
