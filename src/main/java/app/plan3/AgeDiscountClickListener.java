/*
 * Handles taps on the two age-tier views of an AgeDiscountFragment. Tapping a selected tier clears
 * the extra discount, while tapping an unselected one opens a two-item list dialog whose pick goes
 * to SpinnerItemClickListener. applySelection writes both view states and the fragment's
 * ExtraBonusPlan together, and the static select method is how the dialog listeners reach it.
 */
package app.plan3;

import app.contract.ExtraBonusPlan;
import app.plan.ArrayUtil;

import android.view.View;

import picker.ListDialog;

class AgeDiscountClickListener implements View.OnClickListener {
	final AgeDiscountFragment fragment;

	AgeDiscountClickListener(AgeDiscountFragment f) { fragment = f; }

	/**
	 * Both views are set from one level, so at most one tier appears selected. NONE deselects both
	 * and also turns the extra discount off.
	 */
	private void applySelection(ExtraBonusPlan.ExtraLevel lvl, int opt) {
		fragment.ageOver15View.setSelected(lvl == ExtraBonusPlan.ExtraLevel.OVER15);
		fragment.ageOver30View.setSelected(lvl == ExtraBonusPlan.ExtraLevel.OVER30);
		((ExtraBonusPlan)fragment.planData).setExtraEnabled(lvl != ExtraBonusPlan.ExtraLevel.NONE);
		((ExtraBonusPlan)fragment.planData).setExtraLevel(lvl);
		((ExtraBonusPlan)fragment.planData).setSelectedOption(opt);
	}

	@Override
	public void onClick(View view) {
		// Captured now because the dialog callback must later know which tier opened it.
		boolean isOver15 = view.equals(fragment.ageOver15View);
		if (view.isSelected()) {
			// An option of -1 means no member was designated, the same value used for the first
			// dialog choice.
			applySelection(ExtraBonusPlan.ExtraLevel.NONE, -1);
			fragment.refreshAll();
		} else {
			// Position 0 applies the tier at once with option -1. Position 1 opens a second list
			// of members.
			final ArrayUtil[] options = new ArrayUtil[] {
				new ArrayUtil("균등할인"),
				new ArrayUtil("지정할인")
			};
			ListDialog dialog = new ListDialog.Builder(options).build();
			dialog.setOnItemClickListener(new SpinnerItemClickListener(this, isOver15));
			dialog.show2(fragment.getParentFragmentManager(), "dlgSpinner1");
		}
	}

	/**
	 * Static entry point that lets SpinnerItemClickListener and FamilySpinnerListener call the
	 * private applySelection.
	 */
	static void select(AgeDiscountClickListener listener, ExtraBonusPlan.ExtraLevel lvl, int opt) {
		listener.applySelection(lvl, opt);
	}
}
