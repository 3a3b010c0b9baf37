/*
 * Writes saved prices and discounts back onto the cable detail data for each option group whose
 * selection has not skipped. Each group's current array is paired by index with the saved array
 * handed to the constructor. applyOptions copies price info and discount onto non-null items in
 * place. Each group then stores the array back and sets the parsed discount again from the saved
 * entry. The service-group and service-item groups also rebuild their items and copy amounts from
 * the loader's order into the cable data.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import app.plan.CartItem;
import app.plan.ExtraOption;
import app.plan.FeatureItem;
import app.plan.CartItem2;
import app.plan.Telecom;

import java.util.ArrayList;
import java.util.Arrays;

// Re-applies the saved options to every slot group whose promotion changed (hasSkipped is false
// once a slot is skipped, that is, its saved promotion differs from today's).
class RestoreSlotsRunnable implements Runnable {
    final CartItem2[] mainItems;
    final CartItem2[] listItems;
    final CartItem2[] frontItems;
    final CartItem2[] frontAltItems;
    final CableDetailLoader loader;
    final CartItem2[] groupStates;
    final CartItem2[] itemStates;
    final CartItem2[] rearItems;
    final CartItem2[] rearAltItems;
    final CartItem2[] cartOptions;
    final CartItem2[] addonItems;

    RestoreSlotsRunnable(CableDetailLoader cableDetailLoader, CartItem2[] mainItems, CartItem2[] listItems, CartItem2[] frontItems, CartItem2[] frontAltItems, CartItem2[] groupStates, CartItem2[] itemStates, CartItem2[] rearItems, CartItem2[] rearAltItems, CartItem2[] addonItems, CartItem2[] cartOptions) {
        this.loader = cableDetailLoader;
        this.mainItems = mainItems;
        this.listItems = listItems;
        this.frontItems = frontItems;
        this.frontAltItems = frontAltItems;
        this.groupStates = groupStates;
        this.itemStates = itemStates;
        this.rearItems = rearItems;
        this.rearAltItems = rearAltItems;
        this.addonItems = addonItems;
        this.cartOptions = cartOptions;
    }

    /**
     * Changes items in place and returns the same array. options must be at least as long as
     * items, and a null item or null option leaves that slot untouched.
     */
    private CartItem[] applyOptions(CartItem[] items, CartItem2[] options) {
        for (int i = 0; i < items.length; i++) {
            CartItem item = items[i];
            if (item != null) {
                CartItem2 option = options[i];
                if (option != null) {
                    item.applyPriceInfo(option.toPriceInfo(), false);
                    items[i].setParsedDiscount(options[i].getDiscount());
                }
            }
        }
        return items;
    }

    /**
     * Same copy as the CartItem overload, for Telecom arrays; each Telecom is used as a CartItem.
     */
    private Telecom[] applyOptions(Telecom[] infos, CartItem2[] options) {
        for (int i = 0; i < infos.length; i++) {
            CartItem item = infos[i];
            if (item != null) {
                CartItem2 option = options[i];
                if (option != null) {
                    item.applyPriceInfo(option.toPriceInfo(), false);
                    infos[i].setParsedDiscount(options[i].getDiscount());
                }
            }
        }
        return infos;
    }

    @Override // java.lang.Runnable
    public void run() {
        // A group is restored only when one of its slots changed; the others already hold today's
        // values, which equal the saved ones.
        if (!this.loader.internetSelection.hasSkipped()) {
            // After storing, each non-null main item's discount is set again from
            // this.mainItems[i], which has no null check. A non-null current item therefore needs
            // a non-null saved entry at the same index.
            this.loader.host.cableData.setMainItems(applyOptions(this.loader.host.cableData.getMainItems(), this.mainItems), false);
            int i = 0;
            while (i < this.loader.host.cableData.getMainItems().length) {
                if (this.loader.host.cableData.getMainItems()[i] != null) {
                    this.loader.host.cableData.getMainItems()[i].setParsedDiscount(this.mainItems[i].getDiscount());
                }
                i++;
            }
        }
        if (!this.loader.wifiSelection.hasSkipped()) {
            this.loader.host.cableData.setListItems(applyOptions(this.loader.host.cableData.getListItems(), this.listItems), false);
            int i2 = 0;
            while (i2 < this.loader.host.cableData.getListItems().length) {
                if (this.loader.host.cableData.getListItems()[i2] != null) {
                    this.loader.host.cableData.getListItems()[i2].setParsedDiscount(this.listItems[i2].getDiscount());
                }
                i2++;
            }
        }
        // Both front arrays start as the current ones and go through a single setFrontItems call,
        // so a skipped group is stored back unchanged beside the restored one.
        CartItem[] front = this.loader.host.cableData.getFrontItems();
        CartItem[] altFront = this.loader.host.cableData.getFrontAltItems();
        if (!this.loader.tvSelection.hasSkipped()) {
            front = applyOptions(this.loader.host.cableData.getFrontItems(), this.frontItems);
        }
        if (!this.loader.setTopSelection.hasSkipped()) {
            altFront = applyOptions(this.loader.host.cableData.getFrontAltItems(), this.frontAltItems);
        }
        this.loader.host.cableData.setFrontItems(front, altFront, false);
        if (!this.loader.tvSelection.hasSkipped()) {
            int i3 = 0;
            while (i3 < this.loader.host.cableData.getFrontItems().length) {
                if (this.loader.host.cableData.getFrontItems()[i3] != null) {
                    this.loader.host.cableData.getFrontItems()[i3].setParsedDiscount(this.frontItems[i3].getDiscount());
                }
                i3++;
            }
        }
        if (!this.loader.setTopSelection.hasSkipped()) {
            int i4 = 0;
            while (i4 < this.loader.host.cableData.getFrontAltItems().length) {
                if (this.loader.host.cableData.getFrontAltItems()[i4] != null) {
                    this.loader.host.cableData.getFrontAltItems()[i4].setParsedDiscount(this.frontAltItems[i4].getDiscount());
                }
                i4++;
            }
        }
        if (!this.loader.iotFeeSelection.hasSkipped()) {
            // applyOptions updates serviceGroups in place. Each non-null entry is then replaced by
            // a new FeatureItem built from it, with unit price reset to base price and the saved
            // discount applied.
            Telecom[] infos = applyOptions(this.loader.serviceGroups, this.groupStates);
            for (int i5 = 0; i5 < infos.length; i5++) {
                if (infos[i5] != null) {
                    this.loader.serviceGroups[i5] = new FeatureItem((FeatureItem) infos[i5]);
                    this.loader.serviceGroups[i5].setUnitPrice(this.loader.serviceGroups[i5].getBasePrice());
                    this.loader.serviceGroups[i5].setParsedDiscount(this.groupStates[i5].getDiscount());
                }
            }
            // The detail count and total bonus come from the loader's order, not from the saved
            // arrays, and are set only when this group is restored.
            this.loader.host.cableData.setDetailCount(this.loader.order.getPrimaryAmount());
            this.loader.host.cableData.setTotalBonus(this.loader.order.getSecondaryAmount());
        }
        if (!this.loader.iotTerminalSelection.hasSkipped()) {
            Telecom[] infos2 = applyOptions(this.loader.serviceItems, this.itemStates);
            for (int i6 = 0; i6 < infos2.length; i6++) {
                if (infos2[i6] != null) {
                    // Same rebuild as for the service groups, using ExtraOption for the service
                    // items.
                    this.loader.serviceItems[i6] = new ExtraOption((ExtraOption) infos2[i6]);
                    this.loader.serviceItems[i6].setUnitPrice(this.loader.serviceItems[i6].getBasePrice());
                    this.loader.serviceItems[i6].setParsedDiscount(this.itemStates[i6].getDiscount());
                }
            }
            // Quantities likewise come from the loader's order, and only when the service items
            // are restored.
            this.loader.host.cableData.setExtraAmount(this.loader.order.getPrimaryQuantity());
            this.loader.host.cableData.setQuantity(this.loader.order.getQuantity());
        }
        if (!this.loader.phoneSelection.hasSkipped()) {
            this.loader.host.cableData.setRearItems(applyOptions(this.loader.host.cableData.getRearItems(), this.rearItems), false);
            for (int i7 = 0; i7 < this.loader.host.cableData.getRearItems().length; i7++) {
                if (this.loader.host.cableData.getRearItems()[i7] != null) {
                    this.loader.host.cableData.getRearItems()[i7].setParsedDiscount(this.rearItems[i7].getDiscount());
                }
            }
        }
        if (!this.loader.terminalSelection.hasSkipped()) {
            this.loader.host.cableData.setRearAltItems(applyOptions(this.loader.host.cableData.getRearAltItemsArray(), this.rearAltItems), false);
            int i8 = 0;
            while (i8 < this.loader.host.cableData.getRearAltItemsArray().length) {
                if (this.loader.host.cableData.getRearAltItemsArray()[i8] != null) {
                    this.loader.host.cableData.getRearAltItemsArray()[i8].setParsedDiscount(this.rearAltItems[i8].getDiscount());
                }
                i8++;
            }
        }
        if (!this.loader.cctvSelection.hasSkipped()) {
            // Unlike the other setters, setAddonItems takes no second flag.
            this.loader.host.cableData.setAddonItems(applyOptions(this.loader.host.cableData.getAddonItems(), this.addonItems));
            int i9 = 0;
            while (i9 < this.loader.host.cableData.getAddonItems().length) {
                if (this.loader.host.cableData.getAddonItems()[i9] != null) {
                    this.loader.host.cableData.getAddonItems()[i9].setParsedDiscount(this.addonItems[i9].getDiscount());
                }
                i9++;
            }
        }
        if (!this.loader.cctvTerminalSelection.hasSkipped()) {
            // toArray returns an array of the cart's own size, so the list keeps its length and
            // gains no null entries.
            this.loader.host.cableData.setCartItems(new ArrayList<>(Arrays.asList(applyOptions((CartItem[]) this.loader.host.cableData.getCartItems().toArray(new CartItem[0]), this.cartOptions))));
            // Discounts are applied by list index, so cartOptions must have an entry for every
            // non-null cart item's position.
            for (int i10 = 0; i10 < this.loader.host.cableData.getCartItems().size(); i10++) {
                if (this.loader.host.cableData.getCartItems().get(i10) != null) {
                    ((CartItem) this.loader.host.cableData.getCartItems().get(i10)).setParsedDiscount(this.cartOptions[i10].getDiscount());
                }
            }
        }
    }
}
