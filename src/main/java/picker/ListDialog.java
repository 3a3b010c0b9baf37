/*
 * Keeps the rows, title, footer and marked row in fields that the setters or the Builder fill
 * before the dialog is shown. onViewCreated binds them to the layout, and showItems draws the rows
 * there and again on each later setItems. A tap goes first to the item listener, then closes the
 * dialog.
 */
package picker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.core.monkeysphone.R;
import app.dialog.BaseDialog;
import app.plan.ArrayUtil;
import app.ui.StringUtil;

/**
 * A dialog listing one row per entry (title, and the line under it when there is one). Tapping a
 * row reports it to the item listener and closes the dialog.
 */
public class ListDialog extends BaseDialog {

    private String title;
    private String footer;
    /**
     * Empty rather than null, so showItems can run before any rows are set.
     */
    private ArrayUtil[] items = new ArrayUtil[0];
    private AdapterView.OnItemClickListener itemClickListener;
    private ListView listView;
    /**
     * -1 means no row is marked. Only the Builder sets it, and any value from 0 switches the list
     * to single-choice rows.
     */
    private int selectedPosition = -1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_item_list, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView titleView = view.findViewById(R.id.dialog_title);
        // The title is read only here, so setTitle after the view exists changes nothing until the
        // view is made again.
        titleView.setText(StringUtil.isEmpty(title) ? "" : title);
        titleView.setVisibility(StringUtil.isEmpty(title) ? View.GONE : View.VISIBLE);
        view.findViewById(R.id.close_button).setOnClickListener(v -> dismiss());
        TextView footerView = view.findViewById(R.id.dialog_footer);
        footerView.setText(footer);
        footerView.setVisibility(StringUtil.isEmpty(footer) ? View.GONE : View.VISIBLE);
        listView = view.findViewById(R.id.dialog_list);
        listView.setOnItemClickListener((parent, row, position, id) -> {
            // The listener runs before dismiss, and the dialog closes on every tap, with or
            // without a listener.
            if (itemClickListener != null) itemClickListener.onItemClick(parent, row, position, id);
            dismiss();
        });
        showItems();
    }

    private void showItems() {
        // Before onViewCreated there is no list, so rows set early are only stored and are drawn
        // when the view is built.
        if (listView == null) return;
        String[] labels = new String[items.length];
        for (int i = 0; i < items.length; i++) {
            String subtitle = items[i].getSubtitle();
            // A row titled "Call" with subtitle "5GB" reads "Call\n5GB" on two lines; an empty
            // subtitle leaves the title alone.
            labels[i] = StringUtil.isEmpty(subtitle) ? items[i].getTitle() : items[i].getTitle() + "\n" + subtitle;
        }
        listView.setChoiceMode(selectedPosition < 0 ? ListView.CHOICE_MODE_NONE : ListView.CHOICE_MODE_SINGLE);
        listView.setAdapter(new ArrayAdapter<>(requireContext(), selectedPosition < 0 ? android.R.layout.simple_list_item_1
                : android.R.layout.simple_list_item_single_choice, labels));
        // A marked position past the last row checks nothing, though the single-choice layout
        // stays.
        if (selectedPosition >= 0 && selectedPosition < items.length) listView.setItemChecked(selectedPosition, true);
    }

    /** Replaces the rows, also while the dialog is shown. */
    public void setItems(ArrayUtil[] items) {
        this.items = items;
        showItems();
    }

    /** The title over the rows; none hides it. */
    public void setTitle(String title) {
        this.title = title;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public static class Builder {
        private final String title;
        private final ArrayUtil[] items;
        private String footer;
        private boolean cancelable = true;
        private int selectedPosition = -1;

        /** Whether a tap outside or back closes the dialog (it does by default). */
        public void setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
        }

        /** The row shown as picked (none by default). */
        public void setSelectedPosition(int position) {
            this.selectedPosition = position;
        }

        public Builder(ArrayUtil[] items) {
            this(null, items);
        }

        public Builder(String title, ArrayUtil[] items) {
            this.title = title;
            this.items = items;
        }

        /** A note under the rows. */
        public void setFooter(String footer) {
            this.footer = footer;
        }

        /**
         * Copies the builder's values straight into the dialog's fields. The setters return
         * nothing, so they are called one by one before build.
         */
        public ListDialog build() {
            ListDialog dialog = new ListDialog();
            dialog.title = title;
            dialog.footer = footer;
            dialog.items = items;
            dialog.selectedPosition = selectedPosition;
            dialog.setCancelable(cancelable);
            return dialog;
        }
    }
}
