/*
 * Runs a plan screen with one option slot per group of the plan; each slot holds an internet item
 * and an optional wifi item in two parallel arrays on planData. onCreate builds those arrays from
 * the arguments. setupViews adds one view per group to the container, and refreshAll labels and
 * shows or hides the slots and writes the prices. Tapping a slot or the add button reaches
 * applySelection, sometimes after a list dialog choosing normal or soho internet. The plan
 * dialog's callback writes the choice back into planData and refreshes. PlanOptionArgs writes the
 * bundle keys that onCreate and selectWithSohoCheck read.
 */
package app.plan3;

import app.core.monkeysphone.R;
import app.ui.DropValidator;
import app.ui.StringUtil;
import app.ui.ToastUtil;

import app.plan.ArrayUtil;
import app.plan.CartItem;
import app.plan.ConnectionType;
import app.plan.PlanInfo;
import app.plan.ServiceType;

import app.carrier.Carrier;

import app.contract.BasePlan2;
import app.contract.CarrierSharePlan;

import app.dialog.PlanDialogFragment;
import app.dialog.PlanDialogFragment.PlanDialogBuilder;
import app.dialog.PlanDialogFragment.PlanDialogCallback;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.TextViewCompat;
import androidx.fragment.app.DialogFragment;

import picker.ListDialog;

/**
 * planData comes from the parent class and is cast to BasePlan2 throughout, so it must be a
 * BasePlan2 for every subclass.
 */
public abstract class PlanOptionFragment extends DiscountPlanFragment {
    /**
     * These view fields stay null until setupViews looks them up.
     */
    TextView totalPriceView, monthlyPriceView, installPriceView, noticeView;
    View addButton;
    LinearLayout optionContainer;

    /**
     * Optional; when set, its canDrop can reject a non-empty selection, leaving the dialog open
     * and nothing stored.
     */
    DropValidator listener;

    /**
     * LG plans that are not share plans get the soho check before the plan dialog; all others go
     * straight to a normal selection.
     */
    private boolean isLgPlanEligible() {
        return getTelecom() == Carrier.LG
                && !(planData instanceof CarrierSharePlan);
    }

    private void onOptionClicked(int index, View view) {
        if (isLgPlanEligible()) {
            selectWithSohoCheck(index);
        } else {
            selectNormal(index);
        }
    }

    /**
     * The add button asks for the last slot, which findSelectableIndex2 moves back to the first
     * empty one. With three groups and only slot 0 filled, the request for slot 2 becomes slot 1.
     */
    private void onLastOptionClicked(View view) {
        if (isLgPlanEligible()) {
            selectWithSohoCheck(((BasePlan2) planData).getGroupCount() - 1);
        } else {
            selectNormal(((BasePlan2) planData).getGroupCount() - 1);
        }
    }

    /**
     * Static entry point so the dialog callback can refresh the add button.
     */
    static void refreshState(PlanOptionFragment fragment) {
        fragment.updateAddButtonVisibility2();
    }

    private void updateAddButtonVisibility2() {
        final CartItem[] internetArr = ((BasePlan2) planData).getInternetItems();
        int selectedCount = 0;
        for (int i = 0; i < internetArr.length; i++) {
            if (internetArr[i] == null || StringUtil.isEmpty(internetArr[i].getCode())) continue;
            selectedCount++;
        }
        // Counting at least one slot hides the add button for single-group plans even when nothing
        // is chosen, since slot 0 is always shown. With three groups: two filled gives 2 < 3, so
        // the button is visible; three filled hides it.
        final int adjustedCount = Math.max(1, selectedCount);
        addButton.setVisibility(adjustedCount >= ((BasePlan2) planData).getGroupCount() ? View.GONE : View.VISIBLE);
    }

    // A filled slot keeps its index; an empty one moves to the first empty slot before it.
    private int findSelectableIndex2(int index) {
        final CartItem[] internetArr = ((BasePlan2) planData).getInternetItems();
        final CartItem target = internetArr[index];
        if (target != null && !StringUtil.isEmpty(target.getCode())) {
            return index;
        }
        for (int i = 0; i < index; i++) {
            final CartItem item = internetArr[i];
            if (item == null || StringUtil.isEmpty(item.getCode())) {
                return i;
            }
        }

        return index;
    }

    /**
     * The soho type comes from planData once it is initialized and from the arguments before that.
     */
    private void selectWithSohoCheck(int index) {
        ConnectionType connectionType;
        if (planData.isInitialized()) {
            connectionType = ((BasePlan2) planData).getSohoType();
        } else {
            connectionType = (ConnectionType) StringUtil.getSerializable(getArguments(), "_P_SOHO_TYPE", ConnectionType.class);
        }

        // The normal-or-soho list is offered only when the first slot is empty, the plan is
        // initialized and its type is NONE.
        if (((BasePlan2) planData).getInternetItems()[0] == null
                && planData.isInitialized() && connectionType.equals(ConnectionType.NONE)) {
            final ArrayUtil[] items = {
                    new ArrayUtil("일반 인터넷"),
                    new ArrayUtil("소호 인터넷")
            };
            final ListDialog dialog = new ListDialog.Builder(items).build();
            // Row 0 is the first list entry and maps to NONE; row 1 maps to SOHO.
            dialog.setOnItemClickListener((parent, view1, position, id) -> {
                if (position == 0) {
                    applySelection(index, "", ConnectionType.NONE);
                } else {
                    applySelection(index, "", ConnectionType.SOHO);
                }
            });
            dialog.show(getChildFragmentManager(), ListDialog.class.getSimpleName());
        } else {
            // An initialized plan keeps its stored soho type; an uninitialized one keeps it too
            // unless the argument asked for SOHO, which then goes to the dialog.
            if (planData.isInitialized() || !connectionType.equals(ConnectionType.SOHO)) {
                applySelection(index, "", ((BasePlan2) planData).getSohoType());
                return;
            }
            applySelection(index, "", ConnectionType.SOHO);
        }
    }

    private View createOptionView(int index) {
        final ViewGroup parent = (ViewGroup) View.inflate(getContext(), R.layout.item_option_plan, null);
        // The discount title appears only on plans with a single group.
        parent.findViewById(R.id.option_etc_discount_title).setVisibility(((BasePlan2) planData).getGroupCount() == 1 ? View.VISIBLE : View.GONE);
        // Zero width with weight 1 gives every slot an equal share of the row; only slots after
        // the first get a left margin.
        final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, getContext().getResources().getDimensionPixelSize(R.dimen.plan_dialog_height), 1.0f);
        params.leftMargin = index != 0 ? getContext().getResources().getDimensionPixelSize(R.dimen.margin_10) : 0;
        parent.setLayoutParams(params);
        parent.setOnClickListener(view -> onOptionClicked(index, view));
        return parent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both arrays arrive as Parcelable arrays, and their elements are cast to CartItem one by
        // one below.
        final Parcelable[] arr1 = (Parcelable[]) StringUtil.getParcelableArray(getArguments(), "_P_INTERNET_ARR", CartItem.class);
        final Parcelable[] arr2 = (Parcelable[]) StringUtil.getParcelableArray(getArguments(), "_P_WIFI_ARR", CartItem.class);

        ((BasePlan2) planData).setCableTelecom((Carrier) StringUtil.getSerializable(getArguments(), "_P_CABLE_TELECOM", Carrier.class));
        final int n = ((BasePlan2) planData).getGroupCount();

        final CartItem[] internet, wifi;
        // Without an internet argument, both arrays get lineCount empty slots. With one, their
        // length is lineCount unless the title matches the given text, in which case the
        // argument's full length is kept. Slots past the argument's end stay empty. The wifi
        // argument is read at the same indexes, so it must be at least as long as the internet
        // argument.
        if (arr1 == null) {
            internet = new CartItem[n];
            wifi = new CartItem[n];
        } else {
            if (planData.getTitle().contains("참 쉬운 가족결합")) {
                internet = new CartItem[arr1.length];
                wifi = new CartItem[arr1.length];
            } else {
                internet = new CartItem[n];
                wifi = new CartItem[n];
            }

            // Copies up to the shorter length. With 2 groups and a 3-item argument (title not
            // matching), only items 0 and 1 are kept; with 3 groups and a 2-item argument, slot 2
            // stays empty.
            for (int i = 0; i < Math.min(internet.length, arr1.length); i++) {
                internet[i] = (CartItem) arr1[i];
                wifi[i] = (CartItem) arr2[i];
            }
        }

        ((BasePlan2) planData).setInternetItems(internet);
        ((BasePlan2) planData).setWifiItems(wifi);

        // Stops at the first slow-line item, so at most one toast is shown; the return only skips
        // the rest of this scan.
        if (planData.getCarrier() == Carrier.LG && planData.getTitle().contains("투게더")) {
            for (int i = 0; i < ((BasePlan2) planData).getInternetItems().length; i++) {
                if (((BasePlan2) planData).getInternetItems()[i] == null) continue;
                if (((BasePlan2) planData).getInternetItems()[i].getName().contains("100M")
                        || ((BasePlan2) planData).getInternetItems()[i].getName().contains("광랜")) {
                    ToastUtil.show(getContext(), "인터넷 11,000원 할인은 500M이상 인터넷에만 적용됩니다.");
                    return;
                }
            }
        }
    }

    public void setListener(DropValidator listener) {
        this.listener = listener;
    }

    protected void setPrices(int totalPrice, int monthlyPrice, int installPrice) {
        // Each amount goes through roundAmount and StringUtil.formatNumber before the unit suffix
        // is appended.
        totalPriceView.setText(StringUtil.formatNumber(roundAmount(totalPrice)) + "원");
        monthlyPriceView.setText(StringUtil.formatNumber(roundAmount(monthlyPrice)) + "원");
        installPriceView.setText(StringUtil.formatNumber(roundAmount(installPrice)) + "원");
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_plan_option;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String title = planData.getTitle();
        // Cuts the title just after its first ")", so "Plan(A) extra" becomes "Plan(A)".
        if (title.contains(")")) {
            title = title.substring(0, title.indexOf(")") + 1);
        }
        if (title.contains("청소년")) {
            title = title.replace("청소년", "\n청소년");
        }
        ((TextView) getView().findViewById(R.id.option_title)).setText(title);

        noticeView.setTextColor(ResourcesCompat.getColor(getContext().getResources(), R.color.orangey_yellow, null));
        // The notice text auto-sizes between the two headline dimensions in 1-pixel steps, and its
        // compound drawables are cleared.
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(noticeView, getContext().getResources().getDimensionPixelSize(R.dimen.headline_3),
                getContext().getResources().getDimensionPixelSize(R.dimen.headline_6), 1, TypedValue.COMPLEX_UNIT_PX);
        noticeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    }

    @Override
    protected void setupViews() {
        // These lookups assign the views that refreshAll, setPrices and setupClickListeners
        // dereference.
        this.totalPriceView = (TextView) getView().findViewById(R.id.option_total_price);
        this.monthlyPriceView = (TextView) getView().findViewById(R.id.option_total_monthly_price);
        this.installPriceView = (TextView) getView().findViewById(R.id.option_total_install_price);
        this.addButton = getView().findViewById(R.id.add_btn);
        this.optionContainer = (LinearLayout) getView().findViewById(R.id.option_list_container);
        this.noticeView = (TextView) getView().findViewById(R.id.option_notice);
        for (int i = 0; i < ((BasePlan2) this.planData).getGroupCount(); i++) {
            // Inserting at getChildCount() - 1 keeps the container's existing last child at the
            // end, with options in index order before it. refreshAll relies on this by stopping
            // one child short.
            optionContainer.addView(createOptionView(i), optionContainer.getChildCount() - 1);
        }
        // Sets the add button's first state from the arrays built in onCreate, before any
        // selection.
        updateAddButtonVisibility2();
        setupExtraViews();
    }

    /** Views a bundle's sheet adds beside the option row; none by default. */
    protected void setupExtraViews() {
    }

    @Override
    protected void setupClickListeners() {
        super.setupClickListeners();
        addButton.setOnClickListener(this::onLastOptionClicked);
    }

    @Override
    protected void refreshAll() {
        super.refreshAll();

        final CartItem[] internetArr = ((BasePlan2) planData).getInternetItems();
        final CartItem[] wifiArr = ((BasePlan2) planData).getWifiItems();

        for (int i = 0; i < optionContainer.getChildCount() - 1; i++) {
            final int visibility;
            // Slot 0 always shows, so an empty plan still offers one tappable slot; later slots
            // show only once filled.
            if (i == 0) {
                visibility = View.VISIBLE;
            } else {
                visibility = (internetArr[i] == null
                        || StringUtil.isEmpty(internetArr[i].getCode())) ? View.GONE : View.VISIBLE;
            }

            optionContainer.getChildAt(i).setVisibility(visibility);
            ((TextView) optionContainer.getChildAt(i).findViewById(R.id.po_text)).setText(buildLabel(internetArr[i], wifiArr[i]));
        }

        setPrices(planData.getTotalPrice(), ((BasePlan2) planData).getMonthlyPrice(), planData.getInstallPrice());
    }

    /**
     * Empty by default; subclasses return a tag passed to the plan dialog builder.
     */
    protected String getPlanTag() {
        return "";
    }

    public Carrier getCableTelecom() {
        return ((BasePlan2) planData).getCableTelecom();
    }

    /**
     * Builds "internet+wifi" from the two names, for example "A+B", or just "A" without a wifi
     * code. An empty internet slot gives "" even when wifi is set, and "+" is added only if the
     * internet name is not empty.
     */
    protected String buildLabel(CartItem internet, CartItem wifi) {
        if (internet == null || StringUtil.isEmpty(internet.getCode())) {
            return "";
        }

        final StringBuilder builder = new StringBuilder(internet.getName());
        if (wifi != null && !StringUtil.isEmpty(wifi.getCode())) {
            if (builder.length() > 0) {
                builder.append("+");
            }
            builder.append(wifi.getName());
        }
        return builder.toString();
    }

    /**
     * Plain slot taps outside the soho check use the NORMAL connection type with no tag.
     */
    protected void selectNormal(int index) {
        applySelection(index, "", ConnectionType.NORMAL);
    }

    protected void selectWithTag(int index, String tag) {
        applySelection(index, tag, ConnectionType.NORMAL);
    }

    protected void applySelection(int index, String tag, ConnectionType connectionType) {
        // The target slot is resolved once, before the dialog opens; the callback writes to this
        // captured index.
        final int selectableIndex = findSelectableIndex2(index);
        final PlanDialogBuilder builder = new PlanDialogBuilder(getCableTelecom(),
                ServiceType.NET, ServiceType.WIFI);
        builder.setTag(tag);
        builder.setPlanTag(getPlanTag());
        builder.setTelecom(getTelecom());
        // The dialog is selectable for every carrier except Hello.
        builder.setSelectable(getTelecom() != Carrier.Hello);
        builder.setSohoType(connectionType);
        final PlanDialogFragment dialog = builder.build();
        dialog.setCallback(new PlanDialogCallback() {
            @Override
            public void onSelected(DialogFragment dialogFragment, CartItem internet, CartItem wifi, boolean visible) {
                // An empty internet choice clears the slot, so it skips validation.
                boolean skipDialog = internet == null || StringUtil.isEmpty(internet.getCode());
                // An empty selection is always applied; otherwise the listener, if any, decides.
                final boolean validateWithoutListener = (!skipDialog
                        && listener == null)
                        || (!skipDialog && listener != null
                        && listener.canDrop(PlanOptionFragment.this, selectableIndex, internet, wifi));
                if (skipDialog || validateWithoutListener) {
                    // The toast only warns; the choice is still stored.
                    if (planData.getTitle().contains("투게더")
                            && internet != null
                            && (internet.getName().contains("광랜")
                            || internet.getName().contains("100M"))) {
                        ToastUtil.show(getContext(), "인터넷 11,000원 할인은 500M이상 인터넷에만 적용됩니다.");
                    }
                    ((BasePlan2) planData).setInternetItem(selectableIndex, internet);
                    ((BasePlan2) planData).setWifiItem(selectableIndex, wifi);
                    ((BasePlan2) planData).setSohoType(connectionType);
                    // The add button is updated before relabelling, and the dialog closes only
                    // once the choice is stored.
                    refreshState(PlanOptionFragment.this);
                    refreshAll();
                    dialogFragment.dismiss();
                }
            }
        });
        dialog.show(getChildFragmentManager(), PlanDialogFragment.class.getSimpleName());
    }

    /**
     * Writes the bundle keys onCreate and selectWithSohoCheck read back; without setSohoType the
     * type is NORMAL.
     */
    public abstract static class PlanOptionArgs extends Builder {
        Carrier cableTelecom;
        CartItem[] internetArr, wifiArr;
        ConnectionType sohoType = ConnectionType.NORMAL;

        public PlanOptionArgs(Carrier cableTelecom, Carrier internetTelecom, String internetId, int typeIndex, PlanInfo planInfo) {
            super(cableTelecom, internetTelecom, internetId, typeIndex, planInfo);
            this.cableTelecom = cableTelecom;
        }

        @Override
        protected Bundle toBundle() {
            // These key strings must match the reads in onCreate and selectWithSohoCheck, or those
            // reads come back empty.
            final Bundle bundle = super.toBundle();
            bundle.putSerializable("_P_CABLE_TELECOM", cableTelecom);
            bundle.putParcelableArray("_P_INTERNET_ARR", internetArr);
            bundle.putParcelableArray("_P_WIFI_ARR", wifiArr);
            bundle.putSerializable("_P_SOHO_TYPE", sohoType);
            return bundle;
        }

        public void setCableTelecom(Carrier cableTelecom) {
            this.cableTelecom = cableTelecom;
        }

        public void setInternetArr(CartItem[] internetArr) {
            this.internetArr = internetArr;
        }

        public void setSohoType(ConnectionType sohoType) {
            this.sohoType = sohoType;
        }

        public void setWifiArr(CartItem[] wifiArr) {
            this.wifiArr = wifiArr;
        }

        public PlanOptionArgs(Carrier cableTelecom, Carrier internetTelecom, String internetId, PlanInfo[] planInfoArr, CartItem[] internetArr, CartItem[] wifiArr) {
            super(cableTelecom, internetTelecom, internetId, planInfoArr);
            this.cableTelecom = cableTelecom;
            this.internetArr = internetArr;
            this.wifiArr = wifiArr;
        }

        /**
         * Rebuilds arguments from an existing plan, carrying over its cable carrier and both item
         * arrays.
         */
        public PlanOptionArgs(BasePlan2 plan) {
            super(plan);
            this.cableTelecom = plan.getCableTelecom();
            this.internetArr = plan.getInternetItems();
            this.wifiArr = plan.getWifiItems();
        }
    }
}
