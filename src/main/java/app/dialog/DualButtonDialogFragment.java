/*
 * A two-button confirmation dialog, 70% of the screen wide, holding optional confirm and cancel
 * callbacks that are set before the user taps. One shared click listener tells the buttons apart
 * by identity, runs the matching callback if one is present, and then dismisses.
 */
package app.dialog;

import app.ui.StringUtil;
import app.layout.binding.FragmentDualButtonBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Every button calls dismiss() after its listener. The close button runs neither listener.
 */
public class DualButtonDialogFragment extends BaseDialog {
	private FragmentDualButtonBinding binding;
	View.OnClickListener confirmListener, cancelListener2;
	
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = FragmentDualButtonBinding.inflate(inflater);
		return binding.getRoot();
	}
	
	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		View.OnClickListener lnr = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Either callback may be unset; a null one is skipped and the dialog still closes.
				if (v == binding.confirmButton) {
					if (confirmListener != null) confirmListener.onClick(v);
				} else if (v == binding.cancelButton) {
					if (cancelListener2 != null) cancelListener2.onClick(v);
				}
				dismiss();
			}
		};
		binding.confirmButton.setOnClickListener(lnr);
		binding.cancelButton.setOnClickListener(lnr);
		binding.closeButton.setOnClickListener(lnr);
	}
	
	@Override
	protected int getDialogWidth() {
		// A 1080 px wide screen yields 756 px.
		return ((int) (StringUtil.getScreenWidth(requireDialog().getWindow().getWindowManager()) * 0.7f));
	}
	
	public void setConfirmListener(View.OnClickListener confirmListener) {
		this.confirmListener = confirmListener;
	}
	
	/**
	 * Stored in cancelListener2, separate from the inherited cancelListener.
	 */
	public void setCancelButtonListener(View.OnClickListener cancelListener) {
		this.cancelListener2 = cancelListener;
	}
}
