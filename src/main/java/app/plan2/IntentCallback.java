/*
 * Starts an intent raised by the plan picker from the owning plan-select fragment, after replacing
 * all of the intent's flags with a fixed value.
 */
package app.plan2;

import android.content.Intent;

import picker.PlanPickerFragment;

class IntentCallback implements PlanPickerFragment.IntentListener {
    final PlanClickListener listener;

    IntentCallback(PlanClickListener planClickListener) {
        this.listener = planClickListener;
    }

    @Override
    public void onIntent(Intent intent) {
        intent.setFlags(67108864);
        listener.fragment.startActivity(intent);
    }
}
