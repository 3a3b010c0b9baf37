/*
 * Clears stored cable selections whose SelectionState positions are not checked, writing nulls
 * into the host's cable data and the loader's IoT arrays. Each category is handled on its own,
 * with three links: a Wi-Fi slot also follows the internet slot at the same index, a set-top slot
 * follows the TV slot, and IoT fee groups follow the whole package selection. As a Runnable it
 * does all of this in one pass each time it runs.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import app.card.model.CardInfo;

import app.plan.CartItem;

/**
 * clears the items whose selections are not all checked
 */
class ConnectionStateRefresher implements Runnable {

    /**
     * Owner whose selection states and stored items are read and cleared.
     */
    final CableDetailLoader loader;

    ConnectionStateRefresher(CableDetailLoader owner) {
        loader = owner;
    }

    @Override
    public void run() {
        // Carrier info is a single value, so any unchecked line position clears all of it.
        if (!loader.lineSelection.isAllChecked()) {
            for (int i=0; i<loader.lineSelection.getSize(); i++) {
                if (!loader.lineSelection.isChecked(i)) {
                    loader.host.cableData.setCarrierInfo(null);
                }
            }
        }
        if (!loader.internetSelection.isAllChecked()) {
            for (int i=0; i<loader.internetSelection.getSize(); i++) {
                if (!loader.internetSelection.isChecked(i)) {
                    loader.host.cableData.setMainItem(i, null, true);
                }
            }
        }
        // A Wi-Fi slot is cleared when it or the internet slot at the same index is unchecked; the
        // loop reads internetSelection at Wi-Fi positions, so it needs at least as many entries.
        if (!loader.wifiSelection.isAllChecked() || !loader.internetSelection.isAllChecked()) {
            for (int i=0; i<loader.wifiSelection.getSize(); i++) {
                if (!loader.wifiSelection.isChecked(i) || !loader.internetSelection.isChecked(i)) {
                    loader.host.cableData.setListItem(i, null, true);
                }
            }
        }
        // These arrays are changed entry by entry and then passed back through setFrontItems in
        // one call, only when the TV or set-top selection is not fully checked.
        CartItem[] tvs = loader.host.cableData.getFrontItems();
        CartItem[] setTops = loader.host.cableData.getFrontAltItems();
        if (!loader.tvSelection.isAllChecked()) {
            for (int i=0; i<loader.tvSelection.getSize(); i++) {
                if (!loader.tvSelection.isChecked(i)) {
                    tvs[i] = null;
                }
            }
        }
        if (!loader.setTopSelection.isAllChecked() || !loader.tvSelection.isAllChecked()) {
            for (int i=0; i<loader.setTopSelection.getSize(); i++) {
                if (!loader.setTopSelection.isChecked(i) || !loader.tvSelection.isChecked(i)) {
                    setTops[i] = null;
                }
            }
        }
        if (!loader.tvSelection.isAllChecked() || !loader.setTopSelection.isAllChecked()) {
            loader.host.cableData.setFrontItems(tvs, setTops, true);
        }
        // An IoT fee group is cleared when its own position is unchecked, or at every position
        // when any package entry is unchecked.
        if (!loader.iotFeeSelection.isAllChecked() || !loader.iotPackageSelection.isAllChecked()) {
            for (int i=0; i<loader.iotFeeSelection.getSize(); i++) {
                if (!loader.iotFeeSelection.isChecked(i) || !loader.iotPackageSelection.isAllChecked()) {
                    loader.serviceGroups[i] = null;
                }
            }
        }
        if (!loader.iotTerminalSelection.isAllChecked()) {
            for (int i=0; i<loader.iotTerminalSelection.getSize(); i++) {
                if (!loader.iotTerminalSelection.isChecked(i)) {
                    loader.serviceItems[i] = null;
                }
            }
        }
        if (!loader.phoneSelection.isAllChecked()) {
            for (int i=0; i<loader.phoneSelection.getSize(); i++) {
                if (!loader.phoneSelection.isChecked(i)) {
                    loader.host.cableData.setRearItem(i, null, true);
                }
            }
        }
        if (!loader.terminalSelection.isAllChecked()) {
            for (int i=0; i<loader.terminalSelection.getSize(); i++) {
                if (!loader.terminalSelection.isChecked(i)) {
                    loader.host.cableData.setRearAltItem(i, null, true);
                }
            }
        }
        if (!loader.cctvSelection.isAllChecked()) {
            for (int i=0; i<loader.cctvSelection.getSize(); i++) {
                if (!loader.cctvSelection.isChecked(i)) {
                    loader.host.cableData.setAddonItem(i, null, true);
                }
            }
        }
        if (!loader.cctvTerminalSelection.isAllChecked()) {
            for (int i=0; i<loader.cctvTerminalSelection.getSize(); i++) {
                if (!loader.cctvTerminalSelection.isChecked(i)) {
                    loader.host.cableData.addCartItem(i, null, true);
                }
            }
        }
        if (!loader.cctvServiceSelection.isAllChecked()) {
            for (int i=0; i<loader.cctvServiceSelection.getSize(); i++) {
                if (!loader.cctvServiceSelection.isChecked(i)) {
                    loader.host.cableData.setOptionalItem(i, null, true);
                }
            }
        }
        // Any unchecked card position resets the plan info to a new CardInfo rather than to null.
        if (!loader.cardSelection.isAllChecked()) {
            loader.host.cableData.setPlanInfo(new CardInfo());
        }
    }

}
