/*
 * Builds a list dialog of the ProductPlan constants whose name starts with the carrier's prefix,
 * each row a label with its description as plain text. The factory fills plans, rows and title in
 * one pass, so a row's position indexes plans. onViewCreated shows the title, and a tapped row
 * reaches whichever listener is set at that moment.
 */
package dialog;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import app.carrier.Carrier;
import app.core.monkeysphone.R;
import app.plan.ArrayUtil;
import app.plan.ParcelItem;
import app.plan.ProductItem;
import app.plan.ProductPlan;
import picker.ListDialog;

/**
 * The carrier's two plan commitments (ProductPlan: the 180-day one and the 24-month one) with
 * their terms; the one picked is handed back. Carriers without them list none.
 */
public class PlanSelectDialog extends ListDialog {

    public static final Companion Companion = new Companion();

    public interface OnPlanSelectedListener {
        void onPlanSelected(ProductPlan plan);
    }

    public static final class Companion {
        private Companion() {
        }

        /** For the carrier's quote of this device, with the commitment shown now. */
        public PlanSelectDialog newInstance(Carrier carrier, Carrier subCarrier, ProductItem device, ParcelItem current) {
            // SKT, KT and LG map to their name prefix; any other carrier gets null, so the loop
            // adds no plan and the dialog lists nothing.
            String prefix = carrier == Carrier.SKT ? "SK_" : carrier == Carrier.KT ? "KT_" : carrier == Carrier.LG ? "LG_" : null;
            PlanSelectDialog dialog = new PlanSelectDialog();
            ArrayList<ArrayUtil> rows = new ArrayList<>();
            // Plans and rows are added together in the enum's declaration order, so list position
            // n always maps to plans.get(n).
            for (ProductPlan plan : ProductPlan.values()) {
                if (prefix != null && plan.name().startsWith(prefix)) {
                    dialog.plans.add(plan);
                    // Each match overwrites the title, so it ends as the name of the last matching
                    // plan; with no match it stays null and onViewCreated hides it.
                    dialog.title = plan.getName();
                    // The description is parsed as HTML and flattened to plain text, so its markup
                    // does not appear in the row.
                    rows.add(new ArrayUtil(plan.getLabel(), Html.fromHtml(plan.getDescription(), Html.FROM_HTML_MODE_LEGACY).toString()));
                }
            }
            dialog.setItems(rows.toArray(new ArrayUtil[0]));
            // The listener field is read at tap time, so one set after newInstance still receives
            // picks; with none set, taps do nothing.
            dialog.setOnItemClickListener((parent, view, position, id) -> {
                if (dialog.listener != null) dialog.listener.onPlanSelected(dialog.plans.get(position));
            });
            return dialog;
        }
    }

    private final ArrayList<ProductPlan> plans = new ArrayList<>();
    private String title;
    private OnPlanSelectedListener listener;

    public void setOnPlanSelectedListener(OnPlanSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView titleView = view.findViewById(R.id.dialog_title);
        titleView.setText(title);
        titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
    }
}
