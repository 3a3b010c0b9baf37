/*
 * Handles the choice in the first list dialog opened by AgeDiscountClickListener. Position 0
 * applies the stored tier with option -1. Any other position opens a member list sized by
 * planData.getOptionCount. That list's pick goes to FamilySpinnerListener, which reads isOver15
 * and clickListener from this object.
 */
package app.plan3;

import app.contract.ExtraBonusPlan;
import app.plan.ArrayUtil;

import android.view.View;
import android.widget.AdapterView;

import picker.ListDialog;

class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
	final boolean isOver15;
	final AgeDiscountClickListener clickListener;

	SpinnerItemClickListener(AgeDiscountClickListener c, boolean b) { clickListener = c; isOver15 = b; }

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		if (position == 0) {
			AgeDiscountClickListener.select(clickListener, isOver15 ? ExtraBonusPlan.ExtraLevel.OVER15 : ExtraBonusPlan.ExtraLevel.OVER30, -1);
			clickListener.fragment.refreshAll();
		} else {
			// Example: an option count of 3 gives the representative label, then family 1 and
			// family 2. A count of 0 gives an empty list.
			final ArrayUtil[] members = new ArrayUtil[clickListener.fragment.planData.getOptionCount()];
			for (int i = 0; i < clickListener.fragment.planData.getOptionCount(); i++) {
				members[i] = new ArrayUtil(i == 0 ? "대표" : "가족" + i);
			}
			ListDialog dialog = new ListDialog.Builder(members).build();
			dialog.setOnItemClickListener(new FamilySpinnerListener(this));
			dialog.show2(clickListener.fragment.getParentFragmentManager(), "dlgSpinner2");
		}
	}
}
