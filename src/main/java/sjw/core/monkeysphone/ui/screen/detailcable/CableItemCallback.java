/*
 * Handles the response for one cable product slot, named by a service category and a position, and
 * writes the outcome into the shared CableDetailLoader. onResponse takes the first returned item,
 * or an empty item of the category's type on failure, and copies quantity or option details from
 * the loader's order. It then does one of three things: marks the slot selected and applies it,
 * marks it done with a skip flag and applies it, or sends a non-empty label on to a
 * SingleCardLoader promotion request. applySelection runs updateCheckState against the order's
 * item for the slot, stores or clears the item in the host's cable data or the loader's IoT
 * arrays, and calls loader.checkChanges. A returned IoT package also compares its options with the
 * order's discounts and can start a PackageLoopTask thread.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import app.plan.CartItem;
import app.plan.ExtraOption;
import app.plan.FeatureItem;
import app.plan.CartItem3;
import app.plan.CartItem2;
import app.plan.SelectionState;
import app.plan.ServiceOption;
import app.plan.ServiceType;
import app.plan.Telecom;

import app.plan.parser.BaseRequest;
import app.plan.parser.PlanResponse;
import app.plan.parser.ServerRequest;
import app.plan.parser.SimpleRequest;

import app.ui.StringUtil;
import app.ui.ToastUtil;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

/**
 * Request callback that stores the item loaded for a cable product slot and updates its selection state.
 */
class CableItemCallback extends BaseRequest {

    /**
     * Owner whose order, per-category SelectionState fields, IoT item arrays and host cable data
     * this callback reads and overwrites.
     */
    final CableDetailLoader loader;
    /**
     * Service type of the slot being filled; it chooses which selection state and storage target
     * each later step uses, and is separate from the request category given to the superclass.
     */
    final ServiceType category;
    /**
     * Index of the slot in the order's per-category arrays and in the selection states; every
     * array access here assumes it is in range.
     */
    final int position;
    /**
     * Cart entry for this slot; its product code and quantity feed hasErrors and the skip flag in
     * onResponse.
     */
    final CartItem3 item;

    /**
     * Item resolved from the response, or an empty instance of the category's type when the status
     * is not "Y"; applySelection stores it or a new object built from it.
     */
    CartItem currentItem;
    /**
     * Fresh cart entry passed as origItem on every updateCheckState call from applySelection, so
     * the skip rule there depends on the product code it carries by default.
     */
    CartItem3 emptyFilter = new CartItem3();

    CableItemCallback(CableDetailLoader owner, Context ctx, BaseRequest.RequestType type, ServiceType requestCategory, ServiceType category, int pos, CartItem3 cartItem) {
        super(ctx, type, requestCategory);
        this.loader = owner;
        this.category = category;
        this.position = pos;
        this.item = cartItem;
    }

    /**
     * Marks the position selected, then sets checked when the order has no item with a code for
     * this slot, or when the new item has a code; it is unchecked only when the order had a coded
     * item and the response brought none. For example, order code present and new code empty gives
     * unchecked, so applySelection clears the stored slot. The state object passed in is returned.
     */
    private SelectionState updateCheckState(CartItem2 item, SelectionState state, int position, CartItem newItem, CartItem3 origItem) {
        state.setSelected(position, true);
        if (item == null || StringUtil.isEmpty(item.getCode())) {
            state.setChecked(position, true);
        }
        else if (newItem != null && !StringUtil.isEmpty(newItem.getCode())) {
            state.setChecked(position, true);
        }
        else {
            state.setChecked(position, false);
        }
        // With a real product code on origItem (non-empty and not "0"), the slot is skipped unless
        // the order item's price equals that code and its amount equals the parsed quantity; a
        // non-numeric quantity makes Integer.parseInt throw when reached.
        if (!StringUtil.isEmpty(origItem.getProductCode()) && !origItem.getProductCode().equals("0")) {
            if (!(item != null && item.getPrice().equals(origItem.getProductCode()) && item.getAmount() == Integer.parseInt(origItem.getQuantity()))) {
                state.setSkipped(position, true);
            }
            else {
                state.setSkipped(position, false);
            }
        }
        else {
            // Without a product code, the slot is skipped when the order's IoT amount or quantity
            // is above zero for a matching category, when the order item's price is "0" but its
            // amount is not zero (e.g. price "0", amount 2), or when its price is any non-empty
            // value other than "0".
            if ((ServiceType.isIotFee(category) && loader.order.getPrimaryAmount() > 0) || (ServiceType.isIotTerminal(category) && loader.order.getPrimaryQuantity() > 0) || (item != null && item.getPrice().equals("0") && item.getAmount() != 0) || item != null && !StringUtil.isEmpty(item.getPrice()) && !item.getPrice().equals("0")) {
                state.setSkipped(position, true);
            }
            else {
                state.setSkipped(position, false);
            }
        }
        return state;
    }

    /**
     * A status of "Y" means the first element of the item list is used; on any other status the
     * empty placeholder stays, and the IoT categories mark their selection at once.
     */
    @Override
    public void onResponse(int maxSize, PlanResponse response) {
        boolean skip = false;
        String status = response.getStatus();
        ArrayList items = response.getItems();
        if (ServiceType.isIotFee(category)) {
            currentItem = new FeatureItem();
            if (status.equals("Y")) {
                currentItem = (FeatureItem) items.get(0);
                ((Telecom) currentItem).setDetail(loader.order.getPrimaryList()[position].getName());
            }
            else {
                // On failure the IoT fee position is marked selected straight away; a failed IoT
                // package request also marks every entry of the package selection.
                loader.iotFeeSelection.markSelected(position);
                if (category == ServiceType.IOT_PACKAGE) {
                    for (int i=0; i<loader.iotPackageSelection.getSize(); i++) {
                        loader.iotPackageSelection.markSelected(i);
                    }
                }
            }
        }
        else if (ServiceType.isIotTerminal(category)) {
            currentItem = new ExtraOption();
            if (status.equals("Y")) {
                currentItem = (ExtraOption) items.get(0);
                ((Telecom) currentItem).setDetail(loader.order.getSecondaryList()[position].getName());
            }
            else {
                loader.iotTerminalSelection.markSelected(position);
            }
        }
        else {
            currentItem = new CartItem();
            if (status.equals("Y")) {
                currentItem = (CartItem) items.get(0);
                // The CCTV quantity is taken from the order's first free item, while the CCTV
                // terminal quantity and the Wi-Fi discount kind come from the order entry at this
                // position; each is copied only when that order entry is non-null.
                if (currentItem.getCategory() == ServiceType.CCTV && loader.order.getFreeItems()[0] != null) {
                    currentItem.setQuantity(loader.order.getFreeItems()[0].getQuantity());
                }
                else if (currentItem.getCategory() == ServiceType.CCTV_TER && loader.order.getGiftItems() != null && loader.order.getGiftItems()[position] != null) {
                    currentItem.setQuantity(loader.order.getGiftItems()[position].getQuantity());
                }
                else if (currentItem.getCategory() == ServiceType.WIFI && loader.order.getSecondaryItems()[position] != null) {
                    currentItem.setDiscountKind(loader.order.getSecondaryItems()[position].getOption());
                }
            }
        }
        // A toast is shown only for a failed response whose message equals this one fixed text;
        // other failure messages show nothing.
        if (!status.equals("Y") && response.getMessage().equals("서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.")) {
            ToastUtil.showToast(CableDetailActivity.getHostActivity(), response.getMessage());
        }
        // a returned IoT package also checks its bundled options
        if (currentItem.getCategory() == ServiceType.IOT_PACKAGE && status.equals("Y")) {
            startPackageCheck(loader.order.getDiscounts());
        }
        // hasErrors is true for IoT fee slots when the order's primary amount is positive, for IoT
        // terminal slots when its primary quantity is positive, and for other slots when the cart
        // entry has no product code but a quantity other than "0", e.g. code "" and quantity "2".
        boolean hasErrors = false;
        if (ServiceType.isIotFee(category)) {
            hasErrors = loader.order.getPrimaryAmount() > 0;
        }
        else if (ServiceType.isIotTerminal(category)) {
            hasErrors = loader.order.getPrimaryQuantity() > 0;
        }
        else if (StringUtil.isEmpty(item.getProductCode()) && !item.getQuantity().equals("0")) {
            hasErrors = true;
        }
        // If the resolved item has no code, the slot is marked selected but not done, and
        // applySelection then records the checked and skipped flags.
        if (currentItem == null || StringUtil.isEmpty(currentItem.getCode())) {
            if (category == ServiceType.NET) {
                loader.internetSelection.markSelected(position);
            }
            else if (category == ServiceType.WIFI) {
                loader.wifiSelection.markSelected(position);
            }
            else if (category == ServiceType.TV) {
                loader.tvSelection.markSelected(position);
            }
            else if (category == ServiceType.SETTOP) {
                loader.setTopSelection.markSelected(position);
            }
            else if (category == ServiceType.IOT_FEE) {
                loader.iotFeeSelection.markSelected(position);
            }
            else if (category == ServiceType.IOT_TER) {
                loader.iotTerminalSelection.markSelected(position);
            }
            else if (category == ServiceType.TELL || category == ServiceType.NET_TELL) {
                loader.phoneSelection.markSelected(position);
            }
            else if (category == ServiceType.CPG || category == ServiceType.TELL_WORKSTATION) {
                loader.terminalSelection.markSelected(position);
            }
            else if (category == ServiceType.CCTV) {
                loader.cctvSelection.markSelected(position);
            }
            else if (category == ServiceType.CCTV_TER) {
                loader.cctvTerminalSelection.markSelected(position);
            }
            else if (category == ServiceType.CCTV_AFFILIATE) {
                loader.cctvServiceSelection.markSelected(position);
            }
            applySelection(category);
        }
        else {
            String label = currentItem.getLabel();
            // An empty or "0" label finishes the slot here; any other label is used as a promotion
            // index and resolved by a further request.
            if (StringUtil.isEmpty(label) || label.equals("0")) {
                // skip is set when hasErrors holds or the cart entry has a real product code; e.g.
                // product code "0" with hasErrors false leaves skip false.
                if (hasErrors || !StringUtil.isEmpty(item.getProductCode()) && !item.getProductCode().equals("0")) {
                    skip = true;
                }
                // Each category marks its position done and stores skip, after which
                // applySelection calls updateCheckState, which sets the skipped flag again.
                if (category == ServiceType.NET) {
                    loader.internetSelection.markDone(position);
                    loader.internetSelection.setSkipped(position, skip);
                }
                else if (category == ServiceType.WIFI) {
                    loader.wifiSelection.markDone(position);
                    loader.wifiSelection.setSkipped(position, skip);
                }
                else if (category == ServiceType.TV) {
                    loader.tvSelection.markDone(position);
                    loader.tvSelection.setSkipped(position, skip);
                }
                else if (category == ServiceType.SETTOP) {
                    loader.setTopSelection.markDone(position);
                    loader.setTopSelection.setSkipped(position, skip);
                }
                else if (ServiceType.isIotFee(category)) {
                    loader.iotFeeSelection.markDone(position);
                    loader.iotFeeSelection.setSkipped(position, skip);
                }
                else if (ServiceType.isIotTerminal(category)) {
                    loader.iotTerminalSelection.markDone(position);
                    loader.iotTerminalSelection.setSkipped(position, skip);
                }
                else if (category == ServiceType.TELL || category == ServiceType.NET_TELL) {
                    loader.phoneSelection.markDone(position);
                    loader.phoneSelection.setSkipped(position, skip);
                }
                else if (category == ServiceType.CPG || category == ServiceType.TELL_WORKSTATION) {
                    loader.terminalSelection.markDone(position);
                    loader.terminalSelection.setSkipped(position, skip);
                }
                else if (category == ServiceType.CCTV) {
                    loader.cctvSelection.markDone(position);
                    loader.cctvSelection.setSkipped(position, skip);
                }
                else if (category == ServiceType.CCTV_TER) {
                    loader.cctvTerminalSelection.markDone(position);
                    loader.cctvTerminalSelection.setSkipped(position, skip);
                }
                else if (category == ServiceType.CCTV_AFFILIATE) {
                    loader.cctvServiceSelection.markDone(position);
                    loader.cctvServiceSelection.setSkipped(position, skip);
                }
                applySelection(category);
            }
            else {
                // The label becomes the pc_idx parameter of a promotion view request, and this
                // callback is passed along to it; nothing further is applied for the slot here.
                ServerRequest cab = new SingleCardLoader(this, CableDetailActivity.getHostActivity(), SimpleRequest.Mode.CAB_PROMOTION_VIEW);
                cab.addParam("pc_idx", label);
                cab.execute(true, false);
            }
        }
    }

    /**
     * Marks the package check and clears it when the package's options do not match the selected ones
     */
    private void checkPackageOptions() {
        // The check starts set and is only ever cleared; package names containing the fixed
        // substring together with Family or Pet keep it set without comparing options.
        loader.iotPackageSelection.setChecked(0, true);
        if ((currentItem.getName().contains("돌봄이") && currentItem.getName().contains("Family")) || (currentItem.getName().contains("돌봄이") && currentItem.getName().contains("Pet"))) {
            return;
        }
        // s holds the package's options and so the order's discounts; only options outside IOT_HUB
        // and IOT_HUB_PACKAGE take part in the comparison.
        HashSet s = ((Telecom) currentItem).getServiceOptions();
        ServiceOption[] so = loader.order.getDiscounts();
        ArrayList<ServiceOption> l1 = new ArrayList<ServiceOption>();
        ArrayList<ServiceOption> l2 = new ArrayList<ServiceOption>();
        for (ServiceOption option : (HashSet<ServiceOption>)s) {
            if (option.getCategory() != ServiceType.IOT_HUB && option.getCategory() != ServiceType.IOT_HUB_PACKAGE) {
                // The collection with more entries, judged by unfiltered sizes, fills l1 and the
                // other fills l2; e.g. 3 package options against 2 discounts puts the package
                // options in l1.
                if (s.size() > so.length) {
                    l1.add(option);
                }
                else {
                    l2.add(option);
                }
            }
        }
        for (ServiceOption option : so) {
            if (option.getCategory() != ServiceType.IOT_HUB && option.getCategory() != ServiceType.IOT_HUB_PACKAGE) {
                if (s.size() > so.length) {
                    l2.add(option);
                }
                else {
                    l1.add(option);
                }
            }
        }
        // matches has one entry per element of the longer list; entry j is set when l1's j-th
        // option shares a code with some l2 option, and entries past l1's size stay false.
        boolean[] matches = new boolean[Math.max(l1.size(), l2.size())];
        int j=0;
        for (ServiceOption option : l1) {
            for (int i=0; i<l2.size(); i++) {
                if (option.getCode().equals(l2.get(i).getCode())) {
                    matches[j] = true;
                    break;
                }
            }
            j++;
        }
        // Any false entry clears the check; e.g. package options A, B, C against discounts A, B
        // leave the third entry false and the package unchecked.
        for (int i=0; i<matches.length; i++) {
            if (!matches[i]) {
                // we fail the check for each non-matched option
                loader.iotPackageSelection.setChecked(0, false);
            }
        }
    }

    /**
     * checks the package's options and runs the loop task for them on a worker thread
     */
    private void startPackageCheck(ServiceOption[] so) {
        // With no discounts on the order, the package position is marked selected and the loader
        // re-checks at once, with no option comparison and no worker thread.
        if (so == null || so.length == 0) {
            loader.iotPackageSelection.markSelected(0);
            loader.checkChanges();
            return;
        }
        // The option comparison runs on the calling thread before the worker starts, so the
        // package check flag is already set when PackageLoopTask begins.
        checkPackageOptions();
        // The thread is not joined, so onResponse returns while the task may still be running.
        Thread t = new Thread(new PackageLoopTask(this, so));
        t.start();
    }

    /**
     * Updates the selection state for the service type and stores or clears the item at its position.
     */
    private void applySelection(ServiceType serviceType) {
        // Each branch pairs the category with the order array for the same slot and with a storage
        // target; e.g. NET uses the order's primary items and the main item slot, WIFI its
        // secondary items and list items. A checked position stores currentItem, an unchecked one
        // stores null.
        if (serviceType == ServiceType.NET) {
            loader.internetSelection = updateCheckState(loader.order.getPrimaryItems()[position], loader.internetSelection, position, currentItem, emptyFilter);
            if (loader.internetSelection.isChecked(position)) {
                loader.host.cableData.setMainItem(position, currentItem, false);
            }
            else {
                loader.host.cableData.setMainItem(position, null, false);
            }
        }
        else if (serviceType == ServiceType.WIFI) {
            loader.wifiSelection = updateCheckState(loader.order.getSecondaryItems()[position], loader.wifiSelection, position, currentItem, emptyFilter);
            if (loader.wifiSelection.isChecked(position)) {
                loader.host.cableData.setListItem(position, currentItem, false);
            }
            else {
                loader.host.cableData.setListItem(position, null, false);
            }
        }
        else if (serviceType == ServiceType.TV) {
            loader.tvSelection = updateCheckState(loader.order.getExtraItems()[position], loader.tvSelection, position, currentItem, emptyFilter);
            if (loader.tvSelection.isChecked(position)) {
                loader.host.cableData.setFrontItem(position, currentItem);
            }
            else {
                loader.host.cableData.setFrontItem(position, null);
            }
        }
        else if (serviceType == ServiceType.SETTOP) {
            loader.setTopSelection = updateCheckState(loader.order.getOptionItems()[position], loader.setTopSelection, position, currentItem, emptyFilter);
            if (loader.setTopSelection.isChecked(position)) {
                loader.host.cableData.setFrontAltItem(position, currentItem);
            }
            else {
                loader.host.cableData.setFrontAltItem(position, null);
            }
        }
        else if (serviceType == ServiceType.TELL || serviceType == ServiceType.NET_TELL) {
            loader.phoneSelection = updateCheckState(loader.order.getRewardItems()[position], loader.phoneSelection, position, currentItem, emptyFilter);
            if (loader.phoneSelection.isChecked(position)) {
                loader.host.cableData.setRearItem(position, currentItem, false);
            }
            else {
                loader.host.cableData.setRearItem(position, null, false);
            }
        }
        else if (serviceType == ServiceType.CPG || serviceType == ServiceType.TELL_WORKSTATION) {
            loader.terminalSelection = updateCheckState(loader.order.getBonusItems()[position], loader.terminalSelection, position, currentItem, emptyFilter);
            if (loader.terminalSelection.isChecked(position)) {
                loader.host.cableData.setRearAltItem(position, currentItem, false);
            }
            else {
                loader.host.cableData.setRearAltItem(position, null, false);
            }
        }
        else if (ServiceType.isIotFee(serviceType)) {
            loader.iotFeeSelection = updateCheckState(loader.order.getPrimaryList()[position], loader.iotFeeSelection, position, currentItem, emptyFilter);
            if (loader.iotFeeSelection.isChecked(position)) {
                // IoT fee slots store a new FeatureItem built from the item with the order's
                // quantity for this position; for an IoT package its options are replaced by the
                // order's discounts.
                loader.serviceGroups[position] = new FeatureItem((FeatureItem) currentItem);
                loader.serviceGroups[position].setQuantity(loader.order.getPrimaryList()[position].getQuantity());
                if (loader.serviceGroups[position].getCategory() == ServiceType.IOT_PACKAGE) {
                    loader.serviceGroups[position].setServiceOptions(new HashSet<ServiceOption>(Arrays.asList(loader.order.getDiscounts())));
                }
            }
            else {
                loader.serviceGroups[position] = null;
            }
        }
        else if (ServiceType.isIotTerminal(serviceType)) {
            loader.iotTerminalSelection = updateCheckState(loader.order.getSecondaryList()[position], loader.iotTerminalSelection, position, currentItem, emptyFilter);
            if (loader.iotTerminalSelection.isChecked(position)) {
                // IoT terminal slots likewise store a new ExtraOption built from the item, with
                // the order's quantity for this position.
                loader.serviceItems[position] = new ExtraOption((ExtraOption)currentItem);
                loader.serviceItems[position].setQuantity(loader.order.getSecondaryList()[position].getQuantity());
            }
            else {
                loader.serviceItems[position] = null;
            }
        }
        else if (serviceType == ServiceType.CCTV) {
            loader.cctvSelection = updateCheckState(loader.order.getFreeItems()[position], loader.cctvSelection, position, currentItem, emptyFilter);
            if (loader.cctvSelection.isChecked(position)) {
                loader.host.cableData.setAddonItem(position, currentItem, false);
            }
            else {
                loader.host.cableData.setAddonItem(position, null, false);
            }
        }
        else if (serviceType == ServiceType.CCTV_TER) {
            loader.cctvTerminalSelection = updateCheckState(loader.order.getGiftItems()[position], loader.cctvTerminalSelection, position, currentItem, emptyFilter);
            if (loader.cctvTerminalSelection.isChecked(position)) {
                loader.host.cableData.addCartItem(position, currentItem, false);
            }
            else {
                loader.host.cableData.addCartItem(position, null, false);
            }
        }
        else if (serviceType == ServiceType.CCTV_AFFILIATE) {
            loader.cctvServiceSelection = updateCheckState(loader.order.getPromoItems()[position], loader.cctvServiceSelection, position, currentItem, emptyFilter);
            if (loader.cctvServiceSelection.isChecked(position)) {
                loader.host.cableData.setOptionalItem(position, currentItem, false);
            }
            else {
                loader.host.cableData.setOptionalItem(position, null, false);
            }
        }
        // For IoT categories checkChanges runs only once the matching selection reports
        // canFinish(true); every other category calls it after each slot.
        if (ServiceType.isIotFee(serviceType) || ServiceType.isIotTerminal(serviceType)) {
            if ((ServiceType.isIotFee(serviceType) && loader.iotFeeSelection.canFinish(true)) || (ServiceType.isIotTerminal(serviceType) && loader.iotTerminalSelection.canFinish(true))) {
                loader.checkChanges();
            }
        }
        else {
            loader.checkChanges();
        }
    }

    /**
     * lets the package loop task apply the selection for a service type
     */
    static void runApplySelection(CableItemCallback callback, ServiceType serviceType) {
        // Static entry point that lets other classes in this package run the private
        // applySelection on a given callback.
        callback.applySelection(serviceType);
    }
}
