/*
 * A dialog that cannot be cancelled, asking the user to accept or decline a family benefit.
 * onViewCreated fills fixed texts, colors highlighted parts of two labels, hides the extra views
 * and adjusts the option layout. Either option tap reports the choice through OnSelectionListener
 * and then closes the dialog. The view binding lives from onCreateView until onDestroyView, where
 * it is released.
 */
package app.plan3;

import app.R;
import app.dialog.BaseDialog;
import app.layout.binding.FamilyFreeBinding;
import app.ui.StringUtil;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

public class FamilyFreeFragment extends BaseDialog {
	/**
	 * Receives true when the yes option is tapped and false for the no option.
	 */
	public interface OnSelectionListener {
		void onSelectionChanged(boolean isAccept);
	}

	FamilyFreeBinding binding;
	/**
	 * Used without a null check in onOptionClicked, so setListener must be called before the
	 * dialog can be tapped.
	 */
	OnSelectionListener listener;

	public void setListener(OnSelectionListener l) { listener = l; }

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		binding = FamilyFreeBinding.inflate(inflater, container, false);
		return binding.getRoot();
	}

	@Override
	public void onDestroyView() {
		// Cleared before the superclass call so the destroyed view hierarchy is not kept by this
		// fragment.
		binding = null;
		super.onDestroyView();
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Back presses and outside taps are ignored, so the dialog ends only through one of the
		// two options.
		this.setCancelable(false);

		binding.titleText.setText("온가족 무료");
		binding.noticeText.setText("※ 온가족 무료 4인 이상 결합 시 2번째 인터넷 1만원 할인 또는 전화 250 무료 혜택 중 선택 가능합니다.");
		binding.speedText.setText("100M 인터넷 기준");
		binding.feeText.setText("무료 250 요금제 기준");

		// Both labels use the dialog title color for their styled part.
		StringUtil.setStyledText(binding.internetText, "인터넷 {11,000원} 할인", ResourcesCompat.getColor(getResources(), R.color.dialog_title_color, null));
		StringUtil.setStyledText(binding.phoneText, "집 전화 250분 {무료}", ResourcesCompat.getColor(getResources(), R.color.dialog_title_color, null));

		// Hide extra info views
		binding.extraView.setVisibility(View.GONE);
		binding.extraIcon.setVisibility(View.GONE);

		// Option backgrounds
		binding.yesOption.setBackgroundResource(R.drawable.family_free_yes_selected);
		binding.noOption.setBackgroundResource(R.drawable.family_free_no_normal);

		// Update layout constraints
		ConstraintLayout.LayoutParams noLp = (ConstraintLayout.LayoutParams) binding.noOption.getLayoutParams();
		// The no option's constraint is changed in place through its existing layout params
		// object.
		noLp.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID;

		ConstraintLayout.LayoutParams yesLp = (ConstraintLayout.LayoutParams) binding.yesOption.getLayoutParams();
		yesLp.topMargin = getResources().getDimensionPixelSize(R.dimen.mng_family_padding);

		binding.yesOption.setOnClickListener(this::onOptionClicked);
		binding.noOption.setOnClickListener(this::onOptionClicked);
	}

	private void onOptionClicked(View view) {
		// Reports first, then dismisses, so the listener runs while the dialog still exists.
		listener.onSelectionChanged(view == binding.yesOption);
		dismiss2();
	}

	@Override
	protected int getDialogWidth() {
		// Two-thirds of the screen width, dividing first in integer math. Example: 1000 / 3 = 333,
		// times 2 gives 666.
		return StringUtil.getScreenWidth(getDialog().getWindow().getWindowManager()) / 3 * 2;
	}
}
