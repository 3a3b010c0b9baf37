/*
 * Passes the entries through the arguments Bundle as a Parcelable array. When the dialog is built
 * it turns them into one line of text per taken product, shown as an alert message.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.plan.DataEntry;
import app.ui.StringUtil;

/**
 * The life-service products taken: each one with a count, its slots, when it is paid and its
 * total price.
 */
public class DataEntryDialog extends DialogFragment {

    public static class Builder {
        final DataEntry[] entries;

        public Builder(DataEntry[] entries) {
            this.entries = entries;
        }

        public DataEntryDialog build() {
            DataEntryDialog dialog = new DataEntryDialog();
            Bundle args = new Bundle();
            args.putParcelableArray("data", entries);
            dialog.setArguments(args);
            return dialog;
        }
    }

    /**
     * Entries with a count of zero are skipped, and the timing label is added only when not empty;
     * count 2 of an item priced 15000 with label 월납 gives "name : 2구좌 / 월납 / ", then 30000
     * formatted, then 원.
     */
    static String describe(DataEntry[] entries) {
        StringBuilder text = new StringBuilder();
        for (DataEntry entry : entries) {
            if (entry.getCount() == 0) continue;
            if (text.length() > 0) text.append("\n");
            text.append(entry.getItem().getName()).append(" : ").append(entry.getCount()).append("구좌");
            if (!StringUtil.isEmpty(entry.getTiming().getLabel())) text.append(" / ").append(entry.getTiming().getLabel());
            text.append(" / ").append(StringUtil.formatNumber(entry.getItem().getTotalPrice() * entry.getCount())).append("원");
        }
        return text.toString();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Read back under the same "data" key the Builder wrote.
        DataEntry[] entries = StringUtil.getParcelableArray(requireArguments(), "data", DataEntry.class);
        return new AlertDialog.Builder(requireContext()).setTitle("가입 정보")
                .setMessage(describe(entries)).setPositiveButton("확인", null).create();
    }
}
