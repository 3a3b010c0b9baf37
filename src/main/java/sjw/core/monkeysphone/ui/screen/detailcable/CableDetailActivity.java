package sjw.core.monkeysphone.ui.screen.detailcable;

import app.carrier.Carrier;
import app.core.monkeysphone.R;
import app.plan.Cart;
import app.plan.PlanInfo;
import app.ui.PhotoHost;
import app.ui.StringUtil;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import cable.choice.CableChoiceDialog;
import obmenia.ObmeNiaFragment;

/**
 * The wired (cable) order screen. Main and the compare screens open it with the extras
 * "telecom" and "subTelecom". It holds the order (cableData), up to five mobile lines joined to
 * the combination (products) and the customer's entries; the IoT button opens ObmeNiaFragment,
 * whose picks become the order's packages and line items, and the CCTV button CableChoiceDialog,
 * whose picks become its CCTV, terminals and affiliate service. Reloading a saved order
 * (CableDetailLoader), the lines' plan pickers and the side panel's buttons (ButtonClickListener)
 * wait in pending/ with the classes they use.
 */
public class CableDetailActivity extends InjectableActivity implements PhotoHost {

    private static CableDetailActivity current;

    Carrier carrier;
    Carrier subTelecom;
    Cart cableData = new Cart();
    PlanInfo[] products = new PlanInfo[5];

    View emptyView;
    EditText memoInput;
    EditText customerNameInput;
    EditText customerPhoneInput;
    TextView sellerNameText;

    private TextView[] productViews;
    private TextView combinationText;
    private TextView totalText;

    public static Activity getHostActivity() {
        return current;
    }

    /** The carrier's short name, which the IoT picker and the order's warnings put before their product kinds. */
    public static String getCarrierServiceName(Carrier carrier) {
        return carrier == null ? "" : carrier.getLabel(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        setContentView(R.layout.activity_cable_detail);

        carrier = (Carrier) getIntent().getSerializableExtra("telecom");
        subTelecom = (Carrier) getIntent().getSerializableExtra("subTelecom");

        emptyView = findViewById(R.id.side_panel);
        memoInput = findViewById(R.id.memo_input);
        customerNameInput = findViewById(R.id.customer_name_input);
        customerPhoneInput = findViewById(R.id.customer_phone_input);
        sellerNameText = findViewById(R.id.seller_name_text);
        combinationText = findViewById(R.id.title_text_view);
        totalText = findViewById(R.id.value_text_view);
        productViews = new TextView[] {findViewById(R.id.product_1), findViewById(R.id.product_2),
                findViewById(R.id.product_3), findViewById(R.id.product_4), findViewById(R.id.product_5)};
        findViewById(R.id.btn_iot).setOnClickListener(v -> showIotPicker());
        findViewById(R.id.btn_cctv).setOnClickListener(v -> showCctvPicker());
        refreshContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (current == this) current = null;
    }

    @Override
    protected void onCustomBackPressed() {
        finish();
    }

    @Override
    public View getPreviewView() {
        return findViewById(R.id.content_area);
    }

    @Override
    public void setPreviewVisible(boolean visible) {
        findViewById(R.id.cancel).setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    private void showIotPicker() {
        ObmeNiaFragment fragment = new ObmeNiaFragment.ObmeNiaBuilder(carrier, cableData.getMode()).build();
        // Cancel hands on two nulls: the order then holds no IoT products.
        fragment.setSelectionListener((fees, terminals) -> {
            cableData.setPackageItems(fees == null ? new ArrayList() : fees);
            cableData.setLineItems(terminals == null ? new ArrayList() : terminals);
            refreshContent();
        });
        fragment.show(getSupportFragmentManager(), ObmeNiaFragment.class.getSimpleName());
    }

    /** The CCTV picker: its CCTV, terminals and affiliate service become the order's CCTV items (reset clears them). */
    private void showCctvPicker() {
        CableChoiceDialog dialog = CableChoiceDialog.Companion.newInstance(carrier);
        dialog.setListener((cctv, terminals, service) -> {
            cableData.setAddonItem(0, cctv, false);
            cableData.setCartItems(terminals);
            cableData.setOptionalItem(0, service, false);
            refreshContent();
        });
        dialog.show(getSupportFragmentManager(), CableChoiceDialog.class.getSimpleName());
    }

    /** Shows the combination, the joined lines and the order's total. */
    void refreshContent() {
        for (int i = 0; i < productViews.length; i++) {
            productViews[i].setText(products[i] == null ? "회선 추가" : products[i].getTitle());
        }
        combinationText.setText(cableData.hasCarrierInfo() ? cableData.getCarrierInfo().getTitle() : "");
        totalText.setText(StringUtil.formatNumber(cableData.getTotalAmount()) + "원");
    }
}
