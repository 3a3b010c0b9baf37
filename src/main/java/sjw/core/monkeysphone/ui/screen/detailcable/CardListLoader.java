package sjw.core.monkeysphone.ui.screen.detailcable;

import app.ui.StringUtil;

import app.plan.SelectionState;

import app.contract.CarrierInfo;

import app.plan.parser.GyeolhabListRequest;
import app.plan.parser.PlanResponse;

import app.carrier.Carrier;

import android.content.Context;

import java.util.ArrayList;

/**
 * Finds the combination whose name (the saved order keeps it) equals value and applies it to the line
 * selection and the cable data.
 */
class CardListLoader extends GyeolhabListRequest {
    final CableDetailLoader loader;
    final String value;
    /**
     * Starts as an empty CarrierInfo, so a miss leaves a blank name, not null.
     */
    CarrierInfo selectedCard = new CarrierInfo();

    CardListLoader(CableDetailLoader cableDetailLoader, Context context, Carrier carrier, boolean mobile, GyeolhabListRequest.ResponseMode responseMode, String value) {
        super(context, carrier, mobile, responseMode);
        this.loader = cableDetailLoader;
        this.value = value;
    }

    /**
     * Slot i is unchecked only when the saved order names a combination and the list has none by
     * that name; otherwise it is checked. Skipped is always cleared.
     */
    private SelectionState updateSelection(CarrierInfo gyeolhabData, SelectionState selectionState, int i, CarrierInfo gyeolhabData2) {
        selectionState.setSelected(i, true);
        if (gyeolhabData == null || StringUtil.isBlank(gyeolhabData.getTitle())) {
            selectionState.setChecked(i, true);
        } else if (gyeolhabData2 == null || StringUtil.isBlank(gyeolhabData2.getTitle())) {
            selectionState.setChecked(i, false);
        } else {
            selectionState.setChecked(i, true);
        }
        selectionState.setSkipped(i, false);
        return selectionState;
    }

    private void applySelectedCard() {
        // Holder details are copied only when the combination was found.
        boolean found = !StringUtil.isBlank(this.selectedCard.getTitle());
        this.loader.lineSelection = updateSelection(this.loader.order.getPlanType(), this.loader.lineSelection, 0, this.selectedCard);
        this.loader.host.cableData.setCarrierInfo(this.selectedCard);
        if (found) {
            this.loader.host.cableData.setCardNumber(this.loader.order.getCardNumber());
            this.loader.host.cableData.setExpiry(this.loader.order.getExpiry());
            this.loader.host.cableData.setOwner(this.loader.order.getOwner());
            this.loader.host.cableData.setBirth(this.loader.order.getBirth());
        }
        this.loader.checkChanges();
    }

    @Override
    public void onResponse(int i, PlanResponse response) {
        // A non-"Y" status leaves all selection state untouched.
        if (response.getStatus().equals("Y")) {
            ArrayList items = response.getItems();
            for (int i2 = 0; i2 < items.size(); i2++) {
                if (this.value.equals(((CarrierInfo) items.get(i2)).getTitle())) {
                    this.selectedCard = (CarrierInfo) items.get(i2);
                    // The matched item is tagged with the primary product's name.
                    this.selectedCard.setProductName(this.loader.order.getPlanType().getType());
                    break;
                }
            }
            // A found combination marks slot 0 done and applies it. A blank name only marks it selected
            // and returns.
            if (this.selectedCard != null && !StringUtil.isBlank(this.selectedCard.getTitle())) {
                this.loader.lineSelection.markDone(0);
                this.loader.lineSelection.setSkipped(0, false);
                applySelectedCard();
                return;
            }
            if (this.selectedCard != null && StringUtil.isBlank(this.selectedCard.getTitle())) {
                this.loader.lineSelection.markSelected(0);
                this.loader.lineSelection.setSkipped(0, false);
                return;
            }
            this.loader.lineSelection.markSelected(0);
            applySelectedCard();
        }
    }
}
