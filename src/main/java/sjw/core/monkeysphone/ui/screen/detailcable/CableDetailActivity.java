package sjw.core.monkeysphone.ui.screen.detailcable;

import app.carrier.Carrier;
import app.core.monkeysphone.R;
import app.core.monkeysphone.ui.screen.detailmobile.DetailMobileViewModel;
import app.dialog.DiscountFragment;
import app.dialog.FeeDetailDialog;
import app.dialog.ItemListFragment;
import app.dialog.PlanDialogFragment;
import app.dialog.PrintFormFragment;
import app.plan.Cart;
import app.plan.CartItem;
import app.plan.CartItem3;
import app.plan.DeviceType;
import app.plan.PlanInfo;
import app.plan.ProductOrder;
import app.plan.ScreenType;
import app.plan.ServiceDetail;
import app.plan.ServiceType;
import app.plan.UsageInfo;
import app.plan.parser.PlanListParser;
import app.plan.parser.PlanParser;
import app.plan.parser.PlanResponse;
import app.contract.PlanType;
import app.contract.SubsidyPlan;
import app.plan3.DiscountPlanFragment;
import app.plan3.GulhabFrugalDialog;
import app.plan3.GulhabListDialog;
import app.plan3.TvPlanFragment;
import app.ui.MessageDialog;
import app.ui.PhotoHost;
import app.ui.PrefStore;
import app.ui.StringUtil;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;

import callback.ActionHandler;
import cable.choice.CableChoiceDialog;
import obmenia.ObmeNiaFragment;
import picker.PlanPickerDialog;
import picker.PlanPickerFragment;
import promotion.GigaChoicePromotionDialog;
import result.ResultFragment;

/**
 * The wired (cable) order screen. Main and the compare screens open it with the extras
 * "telecom" and "subTelecom"; the saved list adds "lIdx", and the screen reads that saved order
 * (a ProductOrder) and reloads it through CableDetailLoader, which warns of changed or gone
 * products and re-checks the card. It holds the order (cableData), up to five mobile lines joined
 * to the combination (products) and the customer's entries. The header picks the combination, a
 * line opens the plan picker (PlanClickListener), the IoT button opens ObmeNiaFragment (the order's
 * packages and line items) and the CCTV button CableChoiceDialog (its CCTV, terminals and
 * affiliate service), and the side panel's buttons go through ButtonClickListener.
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

    private TextView[] productViews;
    private TextView combinationText;
    private TextView totalText;
    private DetailMobileViewModel viewModel;

    /** The bundle plan last chosen on this screen, by name. */
    static final class DataStore {
        String selectedPlanId;

        void setSelectedPlanId(String planId) {
            this.selectedPlanId = planId;
        }
    }

    public static AppCompatActivity getHostActivity() {
        return current;
    }

    /** The screen's view model: the side panel's state and the card check. */
    static DetailMobileViewModel getPresenterDisposables(CableDetailActivity activity) {
        return activity.viewModel;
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
        viewModel = new ViewModelProvider(this).get(DetailMobileViewModel.class);

        carrier = (Carrier) getIntent().getSerializableExtra("telecom");
        subTelecom = (Carrier) getIntent().getSerializableExtra("subTelecom");

        emptyView = findViewById(R.id.side_panel);
        headerView = findViewById(R.id.header_text_view);
        headerView.setOnClickListener(v -> showCombinationPicker());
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
        findViewById(R.id.btn_tv).setOnClickListener(v -> showTvPicker());
        findViewById(R.id.btn_iot).setOnClickListener(v -> showIotPicker());
        findViewById(R.id.btn_cctv).setOnClickListener(v -> showCctvPicker());
        findViewById(R.id.btn_promotion).setOnClickListener(v -> showPromotionDiscount());
        findViewById(R.id.btn_giga_choice).setOnClickListener(v -> showGigaChoice());
        findViewById(R.id.btn_iot_fees).setOnClickListener(v -> showIotFees());
        findViewById(R.id.btn_consult_save).setOnClickListener(v -> new db.ConsultingFragment.Builder(buildOrder()).build().show(getSupportFragmentManager(), db.ConsultingFragment.class.getName()));
        findViewById(R.id.btn_print).setOnClickListener(v -> openPrintHub());
        // Back from the quote (its 유선상담연동), the order comes as this screen handed it on (forwardSaveBundle).
        Bundle linked = getIntent().getBundleExtra("bCableData");
        if (StringUtil.getParcelable(linked, "dcMainData", Cart.class) != null) {
            cableData = StringUtil.getParcelable(linked, "dcMainData", Cart.class);
            PlanInfo[] lines = StringUtil.getParcelableArray(linked, "dcDalmelinList", PlanInfo.class);
            if (lines != null) products = java.util.Arrays.copyOf(lines, products.length);
        }
        refreshContent();
        String savedIndex = getIntent().getStringExtra("lIdx");
        if (!StringUtil.isEmpty(savedIndex)) loadSavedOrder(savedIndex);
    }

    /** Reads the saved wired consultation that the saved list opened (its "lIdx"), then reloads it. */
    private void loadSavedOrder(String index) {
        PlanListParser request = new PlanListParser(this, false, PlanListParser.ActionType.CONSULTING_VIEW) {
            @Override
            public void onResponse(int code, PlanResponse response) {
                if ("Y".equals(response.getStatus()) && response.getItems() != null && !response.getItems().isEmpty()) {
                    cableData.setMode(((ProductOrder) response.getItems().get(0)).getMode()); // the reload asks its products in the order's mode (SOHO)
                    new CableDetailLoader(CableDetailActivity.this, (ProductOrder) response.getItems().get(0)).run();
                }
            }
        };
        request.addParam("cb_idx", index);
        request.execute(true, true);
    }

    /**
     * The order the screen holds, as the consultation sheet (상담 저장) saves it and loadSavedOrder
     * reads it back: the combination and its bundle plan, the lines, each product kind's picks, the
     * IoT fees and devices with their promotions and package options, the card, the memo and the
     * customer (its name and phone, which the sheet starts from).
     */
    ProductOrder buildOrder() {
        String name = customerNameInput.getText().toString(), phone = customerPhoneInput.getText().toString();
        ProductOrder order = new ProductOrder("", name, phone, "", carrier, subTelecom, name, phone, "", "", "", "", "", cableData.getCarrierInfo(),
                saved(cableData.getMainItems()), saved(cableData.getListItems()), saved(cableData.getRearItems()), cableData.getRearAltStatuses(),
                saved(cableData.getRearAltItemsArray()), cableData.getRearStatuses(), saved(cableData.getFrontItems()), saved(cableData.getFrontAltItems()),
                saved(cableData.getAddonItems()), saved((CartItem[]) cableData.getCartItems().toArray(new CartItem[0])), saved(cableData.getOptionalItems()),
                cableData.getMode(), cableData.getPlanInfo(), java.util.Arrays.copyOf(products, products.length, UsageInfo[].class),
                cableData.getQuantity(), memoInput.getText().toString(), 0, "", false, false, false, false, false, cableData.getState(), false);
        order.setPayment(cableData.getServiceInfo());
        order.setSecondaryItemsFrom(cableData.getPackageItems(), cableData.getDetailCount(), cableData.getTotalBonus());
        order.setPrimaryItemsFrom(cableData.getLineItems(), cableData.getExtraAmount(), cableData.getQuantity());
        java.util.HashSet options = new java.util.HashSet();
        for (Object fee : cableData.getPackageItems()) if (((app.plan.FeatureItem) fee).getCategory() == ServiceType.IOT_PACKAGE) options = ((app.plan.FeatureItem) fee).getServiceOptions();
        order.setDiscounts(options);
        return order;
    }

    /**
     * The order as the print forms read it (FormPdfBuilder, WiredFormFiller, the 전자청약 forms'
     * FcdFormBuilder): the carriers, the seller, the customer, the order and its lines. The per-kind
     * amounts and tariff lists, which nothing on this screen holds, stay empty.
     */
    ServiceDetail buildPrintData() {
        int[] none = new int[0];
        return new ServiceDetail(carrier, subTelecom, PrefStore.getPref(this, "mName"), customerNameInput.getText().toString(),
                customerPhoneInput.getText().toString(), "", cableData, none, new ArrayList(), none, new ArrayList(), none, new ArrayList(),
                none, new ArrayList(), none, new ArrayList(), none, new ArrayList(), none, new ArrayList(), none, new ArrayList(),
                none, new ArrayList(), products, new ArrayList());
    }

    /** The print hub in its wired mode: this screen as the consultation sheet (상담내역서), the order as the forms' data. */
    private void openPrintHub() {
        PrintFormFragment.Companion.PrintFormFactory factory = new PrintFormFragment.Companion.PrintFormFactory(false);
        factory.setTelecom(carrier);
        factory.setSubTelecom(subTelecom);
        PrintFormFragment hub = (PrintFormFragment) factory.build();
        ServiceDetail order = buildPrintData();
        hub.setPlanHolder(order);
        hub.setFormData(order);
        hub.setTermsForm(this);
        hub.show(getSupportFragmentManager(), PrintFormFragment.class.getSimpleName());
    }

    /** A product kind's picks as the order saves them (an empty slot stays empty). */
    private static app.plan.CartItem2[] saved(CartItem[] items) {
        app.plan.CartItem2[] saved = new app.plan.CartItem2[items.length];
        for (int i = 0; i < items.length; i++) if (items[i] != null) saved[i] = new app.plan.CartItem2(items[i]);
        return saved;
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
        ObmeNiaFragment.ObmeNiaBuilder builder = new ObmeNiaFragment.ObmeNiaBuilder(carrier, cableData.getMode());
        // The order's IoT products open picked again, so a second visit changes them rather than starting over.
        builder.setLists(cableData.getPackageItems(), cableData.getLineItems());
        ObmeNiaFragment fragment = builder.build();
        // Cancel hands on two nulls: the order then holds no IoT products.
        fragment.setSelectionListener((fees, terminals) -> {
            cableData.setPackageItems(fees == null ? new ArrayList() : fees);
            cableData.setLineItems(terminals == null ? new ArrayList() : terminals);
            refreshContent();
        });
        fragment.show(getSupportFragmentManager(), ObmeNiaFragment.class.getSimpleName());
    }

    /** The combination list (cable bundles); the pick becomes the order's combination. */
    private void showCombinationPicker() {
        GulhabListDialog dialog = GulhabListDialog.Companion.newInstance(carrier, subTelecom, false);
        dialog.setOnGulhabClickListener(gulhab -> {
            if (gulhab != null) {
                cableData.setCarrierInfo(gulhab);
                cableData.setServiceInfo(null); // another combination's bundle doesn't carry over
            } else new ResultCallback(new DiscountLoader(this, 0)).onPlanChanged(null); // 결합 없음: no combination, no bundle, no line joined to it
            refreshContent();
            dialog.dismiss();
            if (gulhab != null && PlanType.typeOf(gulhab.getTitle()) == PlanType.TYPE_FRUGAL) showFrugalSheet();
            else if (gulhab != null && PlanType.typeOf(gulhab.getTitle()) == PlanType.TYPE_PRICESUM) showTvSheet();
        });
        dialog.show(getSupportFragmentManager(), GulhabListDialog.class.getName());
    }

    /**
     * The frugal bundle (알뜰한 결합) joins no plan of the carrier's lines: its sheet takes the order's
     * internet item, the budget carrier of the mobile lines and, when the order holds a TV item, the
     * TV discount; the edited bundle comes back as the order's, as a line's bundle does.
     */
    private void showFrugalSheet() {
        GulhabFrugalDialog.Args args = new GulhabFrugalDialog.Args(carrier, cableData.getCarrierInfo().getTitle(), products,
                cableData.getMainItem(0), cableData.getListItem(0));
        args.setTvExist(cableData.hasFrontItems());
        DiscountPlanFragment sheet = args.build();
        sheet.setSelectionListener(new ResultCallback(new DiscountLoader(this, 0)));
        sheet.show(getSupportFragmentManager(), GulhabFrugalDialog.class.getSimpleName());
    }

    /**
     * A total-sum combination (NEW 온가족플랜, 한방에Home2 …) is edited on the TV bundle sheet, as the quote edits its bundle:
     * a SubsidyPlan of the order's lines, internet, Wi-Fi and TV (the TV its TV product, which the sheet's TV column
     * combines); the bundle (the TV plus of SK, the HOME 2 extra of LG U+, which the amount row shows) comes back as the
     * order's, as a line's bundle does.
     */
    private void showTvSheet() {
        SubsidyPlan bundle = new SubsidyPlan(carrier, cableData.getCarrierInfo().getTitle(), products.clone(), cableData.getMainItem(0), cableData.getFrontItem(0));
        bundle.setWifiItem(0, cableData.getListItem(0));
        TvPlanFragment.TvPlanArgs args = new TvPlanFragment.TvPlanArgs(bundle);
        args.setTvPlan(cableData.getFrontItem(0));
        args.setSangdam(true);
        DiscountPlanFragment sheet = args.build();
        sheet.setSelectionListener(new ResultCallback(new DiscountLoader(this, 0)));
        sheet.show(getSupportFragmentManager(), TvPlanFragment.class.getSimpleName());
    }

    /** The TV picker: the carrier's TV and set-top box become the order's first TV and set-top (선택 안함 takes them off). */
    private void showTvPicker() {
        PlanDialogFragment.PlanDialogBuilder builder = new PlanDialogFragment.PlanDialogBuilder(carrier, ServiceType.TV, ServiceType.SETTOP);
        builder.setSohoType(cableData.getMode());
        PlanDialogFragment dialog = builder.build();
        dialog.setCallback((picker, tv, setTop, visible) -> {
            cableData.setFrontItem(0, tv);
            cableData.setFrontAltItem(0, setTop);
            refreshContent();
            picker.dismiss();
        });
        dialog.show(getSupportFragmentManager(), PlanDialogFragment.class.getSimpleName());
    }

    /** The CCTV picker: its CCTV, terminals and affiliate service become the order's CCTV items (reset clears them). */
    private void showCctvPicker() {
        CableChoiceDialog dialog = CableChoiceDialog.Companion.newInstance(carrier);
        // The order's CCTV, cameras and service open picked again (the picker restores a CCTV it is handed).
        dialog.setSelectedCable(cableData.getAddonItem(0));
        ArrayList<CartItem> cameras = new ArrayList<CartItem>(cableData.getCartItems());
        cameras.removeIf(java.util.Objects::isNull); // a camera a reload found gone leaves an empty slot
        dialog.setCableItems(cameras);
        dialog.setSelectedHub(cableData.getOptionalItem(0));
        dialog.setListener((cctv, terminals, service) -> {
            cableData.setAddonItem(0, cctv, false);
            cableData.setCartItems(terminals);
            cableData.setOptionalItem(0, service, false);
            refreshContent();
        });
        dialog.show(getSupportFragmentManager(), CableChoiceDialog.class.getSimpleName());
    }

    /**
     * The hand-entered promotion discount of each product (DiscountFragment): a row's amount
     * becomes its item's promotion as a reloaded order's saved one is applied (CartItem.applyPriceInfo),
     * the IoT fee and device rows the order's IoT promotion amounts; a row left at 0 keeps a
     * served promotion (its code). The select-all state has no place in the order.
     */
    private void showPromotionDiscount() {
        DiscountFragment dialog = new DiscountFragment.DiscountFragmentBuilder(carrier, cableData).build();
        dialog.setOnDiscountConfirmListener((discounts, allocation) -> {
            for (Object tag : discounts.keySet()) {
                String[] parts = ((String) tag).split(" ");
                CartItem3 value = (CartItem3) discounts.get(tag);
                int index = Integer.parseInt(parts[1]) - 1;
                ServiceType type = ServiceType.valueOf(parts[0]);
                if (type == ServiceType.IOT_FEE) cableData.setTotalBonus(Integer.parseInt(value.getQuantity()));
                else if (type == ServiceType.IOT_TER) cableData.setQuantity(Integer.parseInt(value.getQuantity()));
                else {
                    CartItem item = type == ServiceType.NET ? cableData.getMainItem(index) : type == ServiceType.WIFI ? cableData.getListItem(index)
                            : type == ServiceType.TV ? cableData.getFrontItem(index) : type == ServiceType.SETTOP ? cableData.getFrontAltItem(index)
                            : type == ServiceType.TELL ? cableData.getRearItem(index) : type == ServiceType.TELL_WORKSTATION ? cableData.getRearAltItem(index)
                            : type == ServiceType.CCTV ? cableData.getAddonItem(0) : cableData.getCartItem(index);
                    if (!"0".equals(value.getQuantity()) || StringUtil.isEmpty(item.getLabel())) item.applyPriceInfo(value, false);
                }
            }
            refreshContent();
        });
        dialog.show(getSupportFragmentManager(), DiscountFragment.class.getSimpleName());
    }

    /**
     * The GiGA choice promotion (기가익선 초이스) of the order's Wi-Fi that carries it: the exemption picked
     * (Wings, install or none; Wings only for a 윙즈 Wi-Fi) becomes that item's discount kind, which the
     * order saves with its Wi-Fi and a reload puts back.
     */
    private void showGigaChoice() {
        for (CartItem wifi : cableData.getListItems()) {
            if (wifi == null || wifi.getSubLabel() == null || !wifi.getSubLabel().contains("기가익선 초이스")) continue;
            GigaChoicePromotionDialog dialog = GigaChoicePromotionDialog.Companion.newInstance(wifi.getName());
            dialog.setOnAfterPromotion(wifi::setDiscountKind);
            dialog.show(getSupportFragmentManager(), GigaChoicePromotionDialog.class.getSimpleName());
            return;
        }
    }

    /** The IoT fees and devices (instalments apart from paid at once) as a fee breakdown (ItemListFragment). */
    private void showIotFees() {
        ArrayList<CartItem> instalments = new ArrayList<>();
        ArrayList<CartItem> paidAtOnce = new ArrayList<>();
        for (Object device : cableData.getLineItems()) (((CartItem) device).isDirect() ? paidAtOnce : instalments).add((CartItem) device);
        ItemListFragment.ItemListConverter builder = new ItemListFragment.ItemListConverter();
        builder.setMainHalbu(ServiceType.IOT_FEE, "IoT 요금", (CartItem[]) cableData.getPackageItems().toArray(new CartItem[0]));
        builder.setSubWithDirect(ServiceType.IOT_TER, "IoT 단말 분납", instalments.toArray(new CartItem[0]), "IoT 단말 일시납", paidAtOnce.toArray(new CartItem[0]));
        builder.build().show(getSupportFragmentManager(), FeeDetailDialog.class.getSimpleName());
    }

    void refreshContent() {
        updateTotals();
    }

    /**
     * Shows the combination, the joined lines and the bundle's extra discount: the helpers call this once they
     * have changed the order (a bundle sheet's result or its cancel, a line taken off).
     */
    void updateTotals() {
        for (int i = 0; i < productViews.length; i++) {
            productViews[i].setText(products[i] == null ? "회선 추가" : products[i].getPlanName());
        }
        combinationText.setText(cableData.hasCarrierInfo() ? cableData.getCarrierInfo().getTitle() : "");
        // The bundle's extra discount under the order's own label for it (TV플러스, 결합추가할인), as the quote takes it.
        ((TextView) findViewById(R.id.label_text_view)).setText(cableData.getTitleText());
        totalText.setText(StringUtil.formatNumber(cableData.getTotalAmount()) + "원");
    }

    static void refreshLayout(CableDetailActivity activity) {
        activity.refreshContent();
    }

    static void updateCombinationName(CableDetailActivity activity, String name) {
        activity.combinationText.setText(name);
    }

    static void forwardUpdateItem(CableDetailActivity activity, int position, UsageInfo usageInfo) {
        activity.productViews[position].setText(usageInfo == null ? "회선 추가" : usageInfo.getPlanName());
    }

    /** The slot a click on a line opens: the clicked one when filled, else the first empty one. */
    static int getResolvedIndex(CableDetailActivity activity, int product) {
        if (activity.products[product] != null) return product;
        for (int i = 0; i < product; i++) if (activity.products[i] == null) return i;
        return product;
    }

    /** Opens the carrier's plan list for a line; DiscountLoader takes the pick. */
    static void setSelectedIndex(CableDetailActivity activity, int index) {
        PlanPickerDialog.PlanPickerDialogBuilder builder = new PlanPickerDialog.PlanPickerDialogBuilder(activity.carrier, activity.subTelecom, ScreenType.LIST_DALMELIN_SANGDAM);
        builder.setSangdamMode(true);
        if (activity.products[index] != null) builder.setSelectedPlan(activity.products[index].getTitle());
        PlanPickerFragment picker = builder.build();
        picker.setOnResultListener(new DiscountLoader(activity, index));
        picker.show(activity.getSupportFragmentManager(), PlanPickerDialog.class.getSimpleName());
    }

    /** Fetches a picked plan's detail by its index; the handler gets it (null when it is gone). */
    static void forwardShowItemDialog(CableDetailActivity activity, DeviceType planType, String planCode, ActionHandler handler) {
        new PlanViewRequest(activity, handler).load(planCode);
    }

    /**
     * Looks up a saved line's plan again by its index (title), so the reloaded line carries today's
     * plan; the handler gets null when the plan is gone.
     */
    static void showDalmelinDialogFor(CableDetailActivity activity, String title, boolean checkHold, ActionHandler handler, boolean cancelable, boolean showAll) {
        new PlanViewRequest(activity, handler).load(title);
    }

    /** One plan's detail (요금제 조회) by its index. */
    static final class PlanViewRequest extends PlanParser {
        final ActionHandler handler;

        PlanViewRequest(Context context, ActionHandler handler) {
            super(context, ListType.DALMELIN_VIEW, true);
            this.handler = handler;
        }

        void load(String planIndex) {
            addParam("p_idx", planIndex);
            execute(true, false);
        }

        @Override
        public void onResponse(int code, PlanResponse response) {
            boolean found = "Y".equals(response.getStatus()) && response.getItems() != null && !response.getItems().isEmpty();
            handler.handle(found ? (PlanInfo) response.getItems().get(0) : null);
        }
    }

    /**
     * The premium single combination takes one line: the notice says so (or that the plan can't
     * join it); when it asks, confirming runs onConfirm.
     */
    static void showSingleCombineNotice(CableDetailActivity activity, boolean ask, boolean hasFirstLine, String message, View.OnClickListener onConfirm) {
        MessageDialog dialog = new MessageDialog(activity).setTopText(!StringUtil.isEmpty(message) ? message
                : hasFirstLine ? "[프리미엄 싱글결합]은 1회선만 결합가능합니다." : "해당 요금제는\n[프리미엄 싱글결합]\n결합 상품 가입이 불가능합니다.");
        if (ask) dialog.setNegativeButton(null);
        dialog.setPositiveButton(onConfirm).show();
    }

    /** A reloaded internet item takes its line's slot. */
    static void onItemsReloaded(CableDetailActivity activity, int index, CartItem first, CartItem second) {
        activity.cableData.setMainItem(index, first != null ? first : second, false);
        activity.refreshContent();
    }

    /** KT counts its TV items' bundle fee from the cheapest: the reloaded TV items are put in price order. */
    static void applyKtSettings(CableDetailActivity activity) {
        activity.cableData.setFrontItems(activity.cableData.getFrontItems(), activity.cableData.getFrontAltItems(), true);
        activity.refreshContent();
    }

    /** The order as the mobile detail screen compares it (its "bCableData"). */
    static Bundle forwardSaveBundle(CableDetailActivity activity) {
        Bundle bundle = new Bundle();
        bundle.putParcelableArray("dcDalmelinList", activity.products);
        bundle.putParcelable("dcMainData", activity.cableData);
        // The carriers, which the quote's change check and its way back here read from it.
        bundle.putSerializable("telecom", activity.carrier);
        bundle.putSerializable("subTelecom", activity.subTelecom);
        return bundle;
    }

    /** Re-applies the order's card: its code is checked again. */
    static void forwardSetFlag(CableDetailActivity activity, boolean reapply) {
        if (reapply && activity.cableData.getPlanInfo() != null && !StringUtil.isEmpty(activity.cableData.getPlanInfo().getCardCode())) {
            activity.viewModel.loadCard(activity.cableData.getPlanInfo().getCardCode());
        }
    }

    /** The recorder starts: its dialog opens once. */
    static void noticeText(CableDetailActivity activity) {
        if (activity.getSupportFragmentManager().findFragmentByTag(ResultFragment.class.getName()) == null) {
            ResultFragment.newInstance().show(activity.getSupportFragmentManager(), ResultFragment.class.getName());
        }
    }
}
