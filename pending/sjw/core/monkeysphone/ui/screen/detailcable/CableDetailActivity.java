package sjw.core.monkeysphone.ui.screen.detailcable;

import app.carrier.Carrier;
import app.core.monkeysphone.R;
import app.core.monkeysphone.ui.screen.detailmobile.DetailMobileViewModel;
import app.plan.Cart;
import app.plan.CartItem;
import app.plan.PlanInfo;
import app.plan.ProductOrder;
import app.plan.UsageInfo;
import app.ui.MessageDialog;
import app.ui.PhotoHost;
import app.ui.StringUtil;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import callback.ActionHandler;
import obmenia.ObmeNiaFragment;
import picker.PlanPickerFragment;
import result.ResultFragment;

/**
 * The wired (cable) order screen. Main and the compare screens open it with the extras
 * "telecom" and "subTelecom"; with the extra "order" it reloads that saved wired order through
 * CableDetailLoader, which warns of changed or gone products and re-checks the card. Up to five
 * mobile lines join the combination (products); the side panel's buttons go through
 * ButtonClickListener, and the IoT button opens ObmeNiaFragment.
 */
public class CableDetailActivity extends InjectableActivity implements PhotoHost {

    private static CableDetailActivity current;

    Carrier carrier;
    Carrier subTelecom;
    Cart cableData = new Cart();
    PlanInfo[] products = new PlanInfo[5];
    final DataStore dataStore = new DataStore();

    View emptyView;
    View headerView;
    EditText memoInput;
    EditText customerNameInput;
    EditText customerPhoneInput;
    TextView sellerNameText;

    private DetailMobileViewModel viewModel;
    private TextView[] productViews;
    private TextView combinationText;
    private TextView totalText;
    private int selectedIndex;
    private boolean cardReapply;

    /** Keeps the id of the combination plan last chosen on this screen. */
    static final class DataStore {
        String selectedPlanId;

        void setSelectedPlanId(String planId) {
            this.selectedPlanId = planId;
        }
    }

    public static Activity getHostActivity() {
        return current;
    }

    static DetailMobileViewModel getPresenterDisposables(CableDetailActivity activity) {
        return activity.viewModel;
    }

    public static String getCarrierServiceName(Carrier carrier) {
        return carrier == null ? "" : carrier.getLabel(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        current = this;
        setContentView(R.layout.activity_cable_detail);
        viewModel = new ViewModelProvider(this).get(DetailMobileViewModel.class);

        carrier = (Carrier) getIntent().getSerializableExtra("telecom");
        subTelecom = (Carrier) getIntent().getSerializableExtra("subTelecom");

        emptyView = findViewById(R.id.side_panel);
        headerView = findViewById(R.id.header_text_view);
        headerView.setOnClickListener(v -> setSelectedIndex(this, getResolvedIndex(this, 0)));
        memoInput = findViewById(R.id.memo_input);
        customerNameInput = findViewById(R.id.customer_name_input);
        customerPhoneInput = findViewById(R.id.customer_phone_input);
        sellerNameText = findViewById(R.id.seller_name_text);
        combinationText = findViewById(R.id.title_text_view);
        totalText = findViewById(R.id.value_text_view);
        productViews = new TextView[] {findViewById(R.id.product_1), findViewById(R.id.product_2),
                findViewById(R.id.product_3), findViewById(R.id.product_4), findViewById(R.id.product_5)};
        for (int i = 0; i < productViews.length; i++) productViews[i].setOnClickListener(new PlanClickListener(this, i));

        ButtonClickListener buttons = new ButtonClickListener(this);
        for (int id : new int[] {R.id.cancel, R.id.btnCalculator, R.id.btnDetailChecker, R.id.btnAgency, R.id.btnChangeDetail,
                R.id.btnRecord, R.id.btnCardPromotion, R.id.btnContactAdp, R.id.btnCardReapply}) {
            findViewById(id).setOnClickListener(buttons);
        }
        findViewById(R.id.btn_iot).setOnClickListener(v -> showIotPicker());

        ProductOrder order = StringUtil.getParcelableExtra(getIntent(), "order", ProductOrder.class);
        if (order != null) new CableDetailLoader(this, order).run();
        else refreshContent();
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
        fragment.setSelectionListener((fees, terminals) -> {
            cableData.setPackageItems(fees);
            cableData.setLineItems(terminals);
            refreshContent();
        });
        fragment.show(getSupportFragmentManager(), ObmeNiaFragment.class.getSimpleName());
    }

    /** Shows the combination, the joined lines and the order's totals. */
    void refreshContent() {
        for (int i = 0; i < productViews.length; i++) {
            productViews[i].setText(products[i] == null ? "회선 추가" : products[i].getTitle());
        }
        updateCombinationName(this, cableData.hasCarrierInfo() ? cableData.getCarrierInfo().getName() : "");
        updateTotals();
    }

    void updateTotals() {
        totalText.setText(StringUtil.formatNumber(cableData.getTotalAmount()) + "원");
    }

    static void refreshLayout(CableDetailActivity activity) {
        activity.refreshContent();
    }

    static void updateCombinationName(CableDetailActivity activity, String name) {
        activity.combinationText.setText(name);
    }

    /** The slot a click on a line opens: the clicked one when filled, else the first empty one. */
    static int getResolvedIndex(CableDetailActivity activity, int product) {
        if (activity.products[product] != null) return product;
        for (int i = 0; i < product; i++) if (activity.products[i] == null) return i;
        return product;
    }

    static void setSelectedIndex(CableDetailActivity activity, int index) {
        activity.selectedIndex = index;
        PlanPickerFragment picker = PlanPickerFragment.newInstance(activity.carrier, activity.subTelecom);
        picker.setListener(new DiscountLoader(activity, index));
        picker.show(activity.getSupportFragmentManager(), PlanPickerFragment.class.getSimpleName());
    }

    static void forwardUpdateItem(CableDetailActivity activity, int position, UsageInfo usageInfo) {
        activity.productViews[position].setText(usageInfo == null ? "회선 추가" : usageInfo.getPlanName());
    }

    static void forwardShowItemDialog(CableDetailActivity activity, String planType, String planCode, ActionHandler handler) {
        PlanPickerFragment picker = PlanPickerFragment.newInstance(activity.carrier, activity.subTelecom, planType, planCode);
        picker.setActionHandler(handler);
        picker.show(activity.getSupportFragmentManager(), PlanPickerFragment.class.getSimpleName());
    }

    static void showDalmelinDialogFor(CableDetailActivity activity, String title, boolean checkHold, ActionHandler handler, boolean cancelable, boolean showAll) {
        PlanPickerFragment picker = PlanPickerFragment.newInstance(activity.carrier, activity.subTelecom, title, checkHold, showAll);
        picker.setCancelable(cancelable);
        picker.setActionHandler(handler);
        picker.show(activity.getSupportFragmentManager(), PlanPickerFragment.class.getSimpleName());
    }

    /** Tells that the premium single combination takes one line; confirm runs onConfirm. */
    static void showSingleCombineNotice(CableDetailActivity activity, boolean ask, boolean hasFirstLine, String message, View.OnClickListener onConfirm) {
        MessageDialog dialog = new MessageDialog(activity).setTopText(StringUtil.isEmpty(message)
                ? (hasFirstLine ? "[프리미엄 싱글결합]은 1회선만 결합 가능합니다." : "[프리미엄 싱글결합]은 대표회선만 선택 가능합니다.") : message);
        if (ask) dialog.setNegativeButton(null);
        dialog.setPositiveButton(onConfirm).show();
    }

    /** A reloaded internet item replaces the first of the two saved items in the line. */
    static void onItemsReloaded(CableDetailActivity activity, int index, CartItem first, CartItem second) {
        activity.cableData.setMainItem(index, first != null ? first : second, false);
        activity.refreshContent();
    }

    /** KT orders saved with only front items get them as main items. */
    static void applyKtSettings(CableDetailActivity activity) {
        activity.cableData.setMainItems(activity.cableData.getFrontItems(), false);
        activity.refreshContent();
    }

    static Bundle forwardSaveBundle(CableDetailActivity activity) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArray("dcDalmelinList", activity.products);
        bundle.putParcelable("dcMainData", activity.cableData);
        return bundle;
    }

    /** Re-applies the order's card: its code is checked again. */
    static void forwardSetFlag(CableDetailActivity activity, boolean reapply) {
        activity.cardReapply = reapply;
        if (reapply && activity.cableData.getPlanInfo() != null) {
            activity.viewModel.loadCard(activity.cableData.getPlanInfo().getCardCode());
        }
    }

    /** The recorder started: the recording notice opens once. */
    static void noticeText(CableDetailActivity activity) {
        if (activity.getSupportFragmentManager().findFragmentByTag(ResultFragment.class.getName()) == null) {
            ResultFragment.Companion.newInstance().show(activity.getSupportFragmentManager(), ResultFragment.class.getName());
        }
    }
}
