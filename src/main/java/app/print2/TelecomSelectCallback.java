/*
 * Relays a carrier pick from the picker dialog to the fragment. It stores both carriers, redraws
 * the logos, reloads categories for the fragment's current phone mode, and then closes the dialog
 * if one was passed.
 */
package app.print2;

import androidx.fragment.app.DialogFragment;

import app.carrier.Carrier;

import app.picker.ModelPickerDialog;

// 통신사 선택 다이얼로그 콜백
public final class TelecomSelectCallback implements ModelPickerDialog.ClickListener {
  final TelecomSelectFragment fragment;

  TelecomSelectCallback(TelecomSelectFragment fragment) {
    this.fragment = fragment;
  }

  // 통신사 선택 콜백
  @Override
  public void onCarrierSelected(DialogFragment dialog, Carrier telecom, Carrier subTelecom) {
    this.fragment.setTelecom(telecom);
    this.fragment.setSubTelecom(subTelecom);
    this.fragment.refreshReferenceImages();
    this.fragment.loadCategoriesFor(this.fragment.isPhone());
    if (dialog != null) {
      dialog.dismiss();
    }
  }
}
