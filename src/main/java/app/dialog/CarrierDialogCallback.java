/*
 * Receives the carrier name typed in the MVNO input dialog, writes it on the button, selects that
 * button among the carrier buttons, and closes the dialog.
 */
package app.dialog;

import app.ui.PermissionResultCallback;

import android.view.View;

import androidx.fragment.app.DialogFragment;

	class CarrierDialogCallback
			implements PermissionResultCallback {
		final BaseFormFragment fragment;
		final View view;

		CarrierDialogCallback(BaseFormFragment disclFragment, View vView) {
			fragment = disclFragment;
			view = vView;
		}

		@Override
		public void onPermissionsResult(DialogFragment manager, String[] input) {
			// Only the first input value is used.
			BaseFormFragment.getLabelViewOf(fragment, view).setText(input[0]);
			BaseFormFragment.setArraySelectionOf(fragment, BaseFormFragment.getCarrierButtons(fragment), view, true);
			manager.dismiss();
		}
	}
