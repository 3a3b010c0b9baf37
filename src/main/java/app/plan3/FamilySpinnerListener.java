/*
 * Handles the member pick in the second list dialog. It applies the tier recorded by the opening
 * SpinnerItemClickListener with the picked position as the option, then redraws the fragment.
 */
package app.plan3;

import app.contract.ExtraBonusPlan;

import android.view.View;
import android.widget.AdapterView;

class FamilySpinnerListener implements AdapterView.OnItemClickListener {
	final SpinnerItemClickListener spinnerListener;

	FamilySpinnerListener(SpinnerItemClickListener listener) { spinnerListener = listener; }

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Position 0 is the representative and position n is family member n, matching the labels
		// refreshAll builds.
		AgeDiscountClickListener.select(spinnerListener.clickListener, spinnerListener.isOver15 ? ExtraBonusPlan.ExtraLevel.OVER15 : ExtraBonusPlan.ExtraLevel.OVER30, position);
		spinnerListener.clickListener.fragment.refreshAll();
	}
}
