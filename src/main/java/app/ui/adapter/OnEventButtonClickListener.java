/*
 * Callback that the adapter calls with the clicked row's psIdx when its event button is pressed.
 */
package app.ui.adapter;

public interface OnEventButtonClickListener {
	void onEventClick(String eventImagePath);
}
