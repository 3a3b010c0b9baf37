/*
 * Callback taking a title and a message; the adapter passes psIdx and the model name.
 */
package app.ui.adapter;

public interface OnShowValvoriaSpecListener {
	void onShowSpec(String title, String message);
}
