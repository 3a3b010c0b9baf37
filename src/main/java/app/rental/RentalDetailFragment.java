/*
 * Lists the carrier's instalment-support products that fit the quote's price, under a fixed 미적용
 * row, and reports the tapped choice to the listener. Builder copies the current product, summary
 * and plan into a new fragment; onViewCreated sets the title and click handler, works out the
 * price, then sends a list request whose response fills products and the rows together. Row 0
 * means no product, and row n means products entry n-1.
 */
package app.rental;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import app.carrier.Carrier;
import app.core.monkeysphone.R;
import app.model.Plan;
import app.plan.ArrayUtil;
import app.plan.PlanInfo;
import app.plan.PlanSummary;
import app.plan.parser.PlanResponse;
import app.plan.parser.ProductResponseParser;
import app.ui.StringUtil;
import app.ui.ToastUtil;
import picker.ListDialog;

/**
 * The quote's instalment-support (rental) products: the carrier's products for the device whose
 * price range takes the quote's price, the chosen one marked, and 미적용 first. The one picked is
 * priced at the quote's price (applyDiscount) and handed back; 미적용 hands back null.
 */
public class RentalDetailFragment extends ListDialog {

    public interface OnAppliedListener {
        void onApplied(Plan product);
    }

    public static class Builder {
        private Plan current;
        private PlanSummary summary;
        private PlanInfo plan;

        /** The product the quote has now (null: none). */
        public void setPromotion(Plan current) { this.current = current; }
        public void setPlanSummary(PlanSummary summary) { this.summary = summary; }
        /** The quote's rate plan (null when none is picked). */
        public void setPlan(PlanInfo plan) { this.plan = plan; }

        public RentalDetailFragment build() {
            RentalDetailFragment fragment = new RentalDetailFragment();
            fragment.current = current;
            fragment.summary = summary;
            fragment.plan = plan;
            return fragment;
        }
    }

    private Plan current;
    private PlanSummary summary;
    private PlanInfo plan;
    private OnAppliedListener listener;
    /**
     * Holds the products in row order, shifted by one because row 0 is 미적용.
     */
    private final ArrayList<Plan> products = new ArrayList<>();

    public void setOnAppliedListener(OnAppliedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A dialog the framework rebuilds (after a rotation) has lost its quote and listener, so it closes.
        if (summary == null)
            dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView title = view.findViewById(R.id.dialog_title);
        title.setText("할부지원 상품");
        title.setVisibility(View.VISIBLE);
        setOnItemClickListener((parent, row, position, id) -> {
            // Row 0 hands back null; row 3, for example, hands back products.get(2), already
            // priced.
            if (listener != null) listener.onApplied(position == 0 ? null : products.get(position - 1));
        });
        Carrier carrier = summary.getCarrier();
        Carrier subCarrier = summary.getSubCarrier();
        // The price products are filtered and priced with: the plan's discounted base when a plan
        // is picked, otherwise the summary's base price; both calls pass true.
        int price = plan == null ? summary.getBasePrice(true) : plan.getDiscountedBase(true);
        ProductResponseParser request = new ProductResponseParser(requireContext(), ProductResponseParser.RequestType.LIST, carrier, subCarrier) {
            @Override
            public void onResponse(int code, PlanResponse response) {
                // A response arriving after the dialog has left its host is dropped before
                // touching the views or the context.
                if (!isAdded()) return;
                // Any status other than Y shows the server's message and leaves the list
                // unchanged.
                if (!"Y".equals(response.getStatus())) {
                    ToastUtil.showToast(getContext(), response.getMessage());
                    return;
                }
                ArrayList<ArrayUtil> rows = new ArrayList<>();
                rows.add(new ArrayUtil("미적용", current == null ? "선택됨" : null));
                for (Object item : response.getItems()) {
                    Plan product = (Plan) item;
                    // Products whose price range doesn't take this price get neither a row nor a
                    // place in products, which keeps rows and products aligned.
                    if (!product.supportsPrice(price)) continue;
                    product.setPricingType(summary.getPhoneInput());
                    product.applyDiscount(true, price);
                    products.add(product);
                    // The current product is matched by title; with no current product only 미적용 is
                    // marked.
                    boolean chosen = current != null && current.getTitle().equals(product.getTitle());
                    rows.add(new ArrayUtil(product.getDescription(), "월 " + StringUtil.formatNumber(product.getBasePrice()) + "원" + (chosen ? " · 선택됨" : "")));
                }
                setItems(rows.toArray(new ArrayUtil[0]));
            }
        };
        // The request names the carrier pair by its numeric code and the quote by its ps index.
        request.addParam("tk_idx", Carrier.getNumericCodeForPair(carrier, subCarrier));
        request.addParam("ps_idx", summary.getPsIndex());
        request.execute(false, true);
    }
}
