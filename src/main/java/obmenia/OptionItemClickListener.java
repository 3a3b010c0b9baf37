/*
 * Applies a quantity picked in the count list: the item keeps its current price type, same-group
 * rows are cleared, and the picked number becomes the reward points. The item is then reselected,
 * bundled items are pulled in, fees are recounted and the summary is refreshed.
 */
package obmenia;

import app.plan.PriceType;

import android.view.View;
import android.widget.AdapterView;

class OptionItemClickListener implements AdapterView.OnItemClickListener {
    final ItemClickHandler handler;
    final String[] options;

    OptionItemClickListener(ItemClickHandler handler, String[] options) {
        this.handler = handler;
        this.options = options;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Read before deselectType, which can reset the direct flag.
        boolean isDirect = handler.item.isDirect();
        handler.fragment.deselectType(handler.item);

        int selectedValue = Integer.parseInt(options[position]);

        handler.item.setRewardPoints(selectedValue);
        handler.fragment.setItemSelected(true, handler.item, handler.itemView, isDirect ? PriceType.DIRECT : PriceType.HALBU);
        handler.fragment.selectBundle(handler.item);

        handler.fragment.onSelectionChanged(true, handler.fragment.isOneTimeMode());
        handler.fragment.updateSummary();
    }
}
