/*
 * Callback that hands a clicked FavoriteItem to whoever handles item actions.
 */
package app.ui.adapter;

import app.telecom.list.FavoriteItem;

public interface OnItemActionListener {

	void onItemClick(FavoriteItem checkItem);
}
