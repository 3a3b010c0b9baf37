/*
 * Handles taps on a slot's model name and spec image. The name opens a search dialog using the
 * saved sort order. A picked device starts SpecResponseHandler, which fills the active slot, while
 * a null pick clears the slot. The image opens a list of the device's image names, starting at the
 * remembered image.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam;

import app.plan.ProductDetail3;
import app.plan.ProductItem;

import app.plan.parser.PhoneSpecResponseParser;

import app.dialog.AlertDialogs;

import app.telecom.list.ValvoriaSearchFragment;

import app.ui.DebouncedClickListener;
import app.ui.PrefStore;
import app.ui.StringUtil;

import android.view.View;

import java.util.ArrayList;

import app.core.monkeysphone.R;

class SpecClickListener extends DebouncedClickListener {
    final ActCompareSpec spec;
    final int slot;

    SpecClickListener(ActCompareSpec spec, int slot) {
        this.spec = spec;
        this.slot = slot;
    }

    @Override public void onDebouncedClick(View v) {
        // The slot is made active first because the rest of this class and SpecResponseHandler
        // address it through getSelectedIndex, not through slot.
        spec.setSelectedIndex(slot);
        if (v.getId() == R.id.txtModelName) {
            // The default sort label is used when no preference is stored.
            String sortType = PrefStore
                    .getPrefString(spec.asBaseActivity(),
                            "_RENEWAL_COMPARE_VALVORIA_COMPARE",
                            "기본정렬순");
            ValvoriaSearchFragment fr = ValvoriaSearchFragment.Companion
                    .newInstance(true,
                            null,
                            null,
                            true,
                            "",
                            "",
                            "",
                            sortType,
                            "",
                            false,
                            "");

            fr.setOnSelectListCompareItemListener(this::onSpecPicked);
            fr.show(spec.getSupportFragmentManager(), ValvoriaSearchFragment.class.getSimpleName());

        } else if (v.getId() == R.id.imgConf) {
            ProductDetail3 info = (ProductDetail3) spec.getSelection(spec.getSelectedIndex());
            ArrayList<String> arItemPhoneNm = new ArrayList<>();
            if (info != null){
                // Empty names and the not-registered marker are dropped, so a device with only
                // placeholder images opens no dialog.
                for (String cItem : (ArrayList<String>) info.getItemNames()) {
                    if (!StringUtil.isEmpty(cItem) && !cItem.equals("_spec_img_not_registered")) {
                        arItemPhoneNm.add(cItem);
                    }
                }
            }

            if(arItemPhoneNm.size()>0){
                AlertDialogs.ItemListDialogBuilder dlg =
                        new AlertDialogs
                                .ItemListDialogBuilder(
                                        info.getTitle() + " 이미지 보기",
                                        arItemPhoneNm);
                dlg.setCancelable(true);
                int pickIndex = spec.selectedIndexes[spec.getSelectedIndex()];
                // The start index falls back to 0 when the remembered index is past the filtered
                // list; e.g. index 3 with 2 names starts at 0.
                dlg.setStartIndex((pickIndex >= arItemPhoneNm.size()) ? 0 : pickIndex);

                dlg.build().show(spec.getSupportFragmentManager(),
                        AlertDialogs.class.getSimpleName());
            }
        }
    }

    private void onSpecPicked(ProductItem info) {
        // The slot is re-enabled for both a cleared and a picked device.
        spec.setGroupEnabled(true, spec.getSelectedIndex());
        // A null pick clears the slot and redraws it empty.
        if (info == null) {
            spec.clearSelection(spec.getSelectedIndex());
            spec.updateItem(spec.getSelectedIndex());

        } else {
            SpecResponseHandler resp = (SpecResponseHandler) new SpecResponseHandler(this,
                    ActCompareSpec.peekActivity(),
                    PhoneSpecResponseParser.RequestMode.VALVORIA_VIEW,
                    true);
            resp.addParam("ps_idx", info.getMemo()); // the spec index, which the search hands in memo
            resp.execute(true, true);
        }
    }
}
