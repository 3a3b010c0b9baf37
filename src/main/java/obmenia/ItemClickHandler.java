/*
 * Handles a tap on a row's count view. The tap is refused with a toast when the item can't be
 * selected, when the row sits in the package-device section, or when it is a terminal in one-time
 * mode before a package is chosen. Otherwise a list of quantities opens, and the pick is handled
 * by OptionItemClickListener. IOT_FEE items get a toast instead of the list.
 */
package obmenia;

import app.ui.ToastUtil;

import app.plan.ArrayUtil;
import app.plan.ServiceType;
import app.plan.CartItem;

import android.view.View;
import android.view.ViewGroup;

import picker.ListDialog;

class ItemClickHandler implements View.OnClickListener {
    final View itemView;
    final CartItem item;
    final ObmeNiaFragment fragment;

    ItemClickHandler(ObmeNiaFragment fragment, View itemView, CartItem planItem) {
        this.fragment = fragment;
        this.itemView = itemView;
        this.item = planItem;
    }

    /**
     * True for every category except IOT_FEE; the name is not consulted.
     */
    private boolean isNotFee(ServiceType category, String name) {
        if(category != ServiceType.IOT_FEE) {
            return true;
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        // Three levels up from the row is the section LinearLayout, which the equals checks below
        // compare against the fragment's containers.
        ViewGroup selectedContainer = (ViewGroup) itemView.getParent().getParent().getParent();

        if(!fragment.canSelect(item)) {
            ToastUtil.showToast(fragment.getContext(), "선택 불가능한 단말입니다");

            return;
        }

        if(selectedContainer.equals(fragment.addonContainer)) {
            ToastUtil.showToast(fragment.getContext(), "추가 단말기에서 추가해주세요.");

            return;
        }

        if((fragment.selectedPackage == null) && fragment.isOneTimeMode() && selectedContainer.equals(fragment.terminalContainer)) {
            ToastUtil.showToast(fragment.getContext(), "패키지 상품을 먼저 선택해주세요.");

            return;
        }

        if(isNotFee(item.getCategory(), item.getName())) {
            String[] options = fragment.buildQuantityOptions(item.getName());
            ListDialog surchargeListDialog = new ListDialog.Builder(ArrayUtil.listOf(options)).build();

            surchargeListDialog.setOnItemClickListener(new OptionItemClickListener(this, options));
            surchargeListDialog.show(fragment.getChildFragmentManager(), ListDialog.class.getSimpleName());
        } else {
            ToastUtil.showToast(fragment.getContext(), "갯수 선택 불가 상품");
        }
    }
}
