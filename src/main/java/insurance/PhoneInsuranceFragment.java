/*
 * Shows a full-screen dialog for picking a phone insurance product, with an iOS panel and an
 * Android panel that each hold a RecyclerView backed by its own ProductAdapter. onViewCreated
 * reads the arguments that Builder packed and requests the category list. That response builds the
 * tab strip and then requests the product list, whose response splits products by OS type and
 * filters both panels by the chosen category name. Tabs, the filter button and the discount toggle
 * all re-run the adapters' filters. The shared fields selectedName, selectedCategory, filterMode,
 * categoryTabs and products carry state between these callbacks, and a tapped product must pass
 * eligibility checks before the listener gets it and the dialog closes.
 */
package insurance;

import app.ui.StringUtil;
import app.ui.LineSide;
import app.ui.BottomDividerDecoration;
import app.ui.BorderSide;
import app.ui.BorderDrawables;
import app.ui.ToastUtil;
import app.core.monkeysphone.R;

import app.insurance.InsuranceInfo;
import insurance.model.InsuranceItem;
import app.plan.DeviceType;

import app.layout.binding.FragmentInsuranceBinding;

import app.promotion.ContractInfo;
import app.promotion.InsuranceCategory;

import app.dialog.BaseDialog;

import app.carrier.Carrier;

import app.promotion2.DateUtil;

import app.plan.parser.ServerRequest;
import app.plan.parser.PlanResponse;
import app.plan.parser.CardViewKind;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PhoneInsuranceFragment extends BaseDialog {
    /**
     * Carrier pair sent as the tk_idx parameter of both requests; telecom also picks tab border
     * styles and the visibility of the carrier-only notice view.
     */
    private Carrier telecom;
    private Carrier subTelecom;
    /**
     * Copied into each adapter by setupRecyclerView during onViewCreated, so it must be set before
     * the view is created for row taps to reach it; the clear button reads this field at click
     * time.
     */
    private OnProductSelectedListener listener;
    private FragmentInsuranceBinding binding = null;
    private DeviceType modelType = DeviceType.PHONE4G;
    /**
     * Null shows both panels; a fixed value shows only the matching panel, excludes other-OS
     * products from tab counts, and with a phone name rejects taps on other-OS products.
     */
    private InsuranceCategory insuranceType = null;

    /**
     * When set, only tabs whose name contains this text are added, and the category request asks
     * for the full list.
     */
    private String enableCategoryKeyword = null;
    private boolean rentalMode = false;
    private String basicCategory;    // 기본 선택 카테고리
    /**
     * Raw InsuranceItem list from the category response, null until it arrives; its size also
     * sizes the per-tab counter array in filterTabsByProducts.
     */
    private List categoryTabs = null;
    /**
     * Category name most recently passed to the adapters' filters, re-applied whenever the filter
     * mode flips.
     */
    private String selectedName;

    /**
     * Every ContractInfo from the product response across both OS types, used to count eligible
     * products per tab.
     */
    private List products = null;

    /**
     * Read inside the adapter's performFiltering: AVAILABLE drops products that
     * StringUtil.checkInValidInsurance rejects, ALL keeps them all. It is forced to ALL when no
     * phone name is given.
     */
    private FilterMode filterMode = FilterMode.AVAILABLE;    // 가입가능 카테고리...
    /**
     * Set only when no basic category argument exists, to the server's message; findSelectedTab
     * matches tabs against this field.
     */
    private String selectedCategory = null; // 선택 카테고리

    public PhoneInsuranceFragment() {
    }

    public interface OnProductSelectedListener {
        void onProductSelected(ContractInfo product);
    }

    /**
     * These four phone values are passed with each product into StringUtil.checkInValidInsurance;
     * unset strings arrive as null and the price as 0.
     */
    private String phoneName;
    private String phoneMaker;
    private String phoneMdIdx;
    private int chulgoPrice;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the dialog returns the root itself and the container adds
        // it.
        binding = FragmentInsuranceBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments come from Builder.build; a fragment created without it would have a null
        // bundle here.
        Bundle bundle = getArguments();
        telecom = (Carrier) bundle.getSerializable("telecom");
        subTelecom = (Carrier) bundle.getSerializable("subTelecom");
        insuranceType = (InsuranceCategory) bundle.getSerializable("_P_INSURANCE_TYPE");
        // Builder defaults this to PHONE4G, so the field initializer is overwritten by whatever
        // was stored.
        modelType = (DeviceType) bundle.getSerializable("_P_MODEL_TYPE");
        enableCategoryKeyword = bundle.getString("_P_ENABLE_CATEGORY_KEYWORD");
        rentalMode = bundle.getBoolean("_P_MODE_RENTAL");
        basicCategory = bundle.getString("_P_BASIC_CATEGORY");
        phoneName = bundle.getString("_P_PHONE_NAME");
        phoneMaker = bundle.getString("_P_PHONE_MAKER");
        phoneMdIdx = bundle.getString("_P_PHONE_MD_IDX");
        chulgoPrice = bundle.getInt("_P_PHONE_CHULGO_PRICE");

        // Without a phone name eligibility cannot be judged, so every product is listed and the
        // filter button is hidden further down.
        if (phoneName == null) {
            filterMode = FilterMode.ALL;
        }

        binding.iosPanel.titleText.setText("IOS");
        binding.androidPanel.titleText.setText("안드로이드");
        // Both adapters must exist before any response arrives, because the callbacks fetch them
        // through the panel roots.
        setupRecyclerView(binding.iosPanel.getRoot());
        setupRecyclerView(binding.androidPanel.getRoot());

        binding.discountButton.setOnClickListener(this::onDiscountToggled);

        // One listener serves both buttons; only the clear button first reports a null selection
        // so the caller drops its current pick, then both dismiss.
        View.OnClickListener closeListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.equals(binding.clearButton)) { // 선택 해제
                    if (listener != null) {
                        listener.onProductSelected(null);
                    }
                }
                dismiss();
            }
        };
        binding.closeButton.setOnClickListener(closeListener);
        binding.clearButton.setOnClickListener(closeListener);

        // Starts the asynchronous category-then-product chain; the panel layout below is applied
        // at once, before any response.
        loadCategories(telecom, subTelecom);

        // With a fixed OS only the matching panel and no titles are shown; the Android panel gets
        // weight 1 with no margin so it fills the row.
        if (insuranceType != null) {
            binding.iosPanel.titleText.setVisibility(View.GONE);
            binding.androidPanel.titleText.setVisibility(View.GONE);

            binding.iosPanel.getRoot().setVisibility(insuranceType == InsuranceCategory.IOS ? View.VISIBLE : View.GONE);
            binding.androidPanel.getRoot().setVisibility(insuranceType == InsuranceCategory.ANDROID ? View.VISIBLE : View.GONE);

            if (insuranceType == InsuranceCategory.ANDROID) {
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
                binding.androidPanel.getRoot().setLayoutParams(params);
            }
        } else {
            binding.iosPanel.titleText.setVisibility(View.VISIBLE);
            binding.androidPanel.titleText.setVisibility(View.VISIBLE);
            binding.iosPanel.getRoot().setVisibility(View.VISIBLE);
            binding.androidPanel.getRoot().setVisibility(View.VISIBLE);
            // With both panels shown, the Android panel gets a 40dp left margin to separate it
            // from the iOS panel.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.space_40dp);
            binding.androidPanel.getRoot().setLayoutParams(params);
        }

        if (phoneName == null) {
            binding.filterButton.setVisibility(View.INVISIBLE);
        } else {
            binding.filterButton.setVisibility(View.VISIBLE);
        }

        binding.filterButton.setOnClickListener(this::onFilterClicked);
    }

    /**
     * The current mode decides which method runs, and each of them flips filterMode itself, so
     * repeated clicks alternate.
     */
    private void onFilterClicked(View v) {
        if (filterMode == FilterMode.AVAILABLE) {
            showEligibleOnly();
        } else {
            showAllFilter();
        }
    }

    /**
     * Switches to listing every product: sets filterMode to ALL, shows both panels with titles
     * whatever insuranceType is, restores the left margin and re-filters both adapters with
     * selectedName.
     */
    private void showEligibleOnly() {
        binding.filterButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.c_3_m));
        binding.filterButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.scodo_black));
        binding.filterButton.setText("가입가능 보험만 보기");
        // The mode must change before the applyFilter calls below, since performFiltering reads
        // filterMode when it runs.
        filterMode = FilterMode.ALL;
        binding.androidPanel.getRoot().setVisibility(View.VISIBLE);
        binding.iosPanel.getRoot().setVisibility(View.VISIBLE);
        binding.androidPanel.titleText.setVisibility(View.VISIBLE);
        binding.iosPanel.titleText.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
        params.leftMargin = getResources().getDimensionPixelSize(R.dimen.space_40dp);
        binding.androidPanel.getRoot().setLayoutParams(params);
        // 필터링이랑 탭 선택도 다시 세팅..
        getProductAdapter(binding.iosPanel.getRoot()).applyFilter(selectedName, binding.iosPanel.getRoot());
        getProductAdapter(binding.androidPanel.getRoot()).applyFilter(selectedName, binding.androidPanel.getRoot());
        // Makes every tab visible again, undoing any hiding done by filterTabsByProducts.
        updateTabSelection();
    }

    /**
     * Switches to AVAILABLE, restores the panel layout that onViewCreated chose for insuranceType,
     * hides tabs with no eligible products and re-filters both panels.
     */
    private void showAllFilter() {
        binding.filterButton.setBackground(ContextCompat.getDrawable(requireContext(), R.drawable.c_3));
        binding.filterButton.setTextColor(ContextCompat.getColor(requireContext(), R.color.cancel_red));
        binding.filterButton.setText("전체 보험 보기");
        filterMode = FilterMode.AVAILABLE;

        if (insuranceType == null) {
            binding.androidPanel.getRoot().setVisibility(View.VISIBLE);
            binding.androidPanel.titleText.setVisibility(View.VISIBLE);
            binding.iosPanel.getRoot().setVisibility(View.VISIBLE);
            binding.iosPanel.titleText.setVisibility(View.VISIBLE);
        } else if (insuranceType == InsuranceCategory.ANDROID) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1.0f);
            params.leftMargin = 0;
            binding.androidPanel.getRoot().setLayoutParams(params);
            binding.androidPanel.getRoot().setVisibility(View.VISIBLE);
            binding.iosPanel.getRoot().setVisibility(View.GONE);
            binding.androidPanel.titleText.setVisibility(View.GONE);
        } else {
            binding.androidPanel.getRoot().setVisibility(View.GONE);
            binding.iosPanel.getRoot().setVisibility(View.VISIBLE);
            binding.iosPanel.titleText.setVisibility(View.GONE);
        }
        // This can move selectedName to the first visible tab, so it runs before the adapters
        // filter with selectedName.
        filterTabsByProducts();
        getProductAdapter(binding.iosPanel.getRoot()).applyFilter(selectedName, binding.iosPanel.getRoot());
        getProductAdapter(binding.androidPanel.getRoot()).applyFilter(selectedName, binding.androidPanel.getRoot());
    }

    /**
     * 선택 탭의 보험 정보에 따라 할인 보험 표시 여부 설정
     */
    private void updateSelectionViews(InsuranceItem insuranceItem) {
        // Unlike updateInsuranceInfo this only toggles visibility; the button text, its selected
        // state and the adapters' insurance info stay as they were.
        boolean isValid = isValidInsurance(insuranceItem.getInsuranceInfo());
        binding.discountButton.setVisibility(isValid ? View.VISIBLE : View.GONE);
        binding.discountDescription.setVisibility(isValid ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds a tab whose background stacks the tab drawable under a border drawable. Position 0
     * gets a border on all sides, later positions only a left divider. The tab starts hidden and
     * is shown later by updateTabSelection or filterTabsByProducts.
     */
    private View createTabView(InsuranceItem insuranceItem, boolean selected, int position) {
        TextView tabView = new TextView(getContext());
        tabView.setBackgroundResource(R.drawable.insurance_tab);

        int radius = requireContext().getResources().getDimensionPixelSize(R.dimen.space_8dp);
        int dataColor = ContextCompat.getColor(requireContext().getApplicationContext(), R.color.descripton_text_gray);
        int gradationEndColor = ContextCompat.getColor(requireContext().getApplicationContext(), R.color.cancel_gray);

        Drawable sideBorder = null;
        if (position == 0) {
            // A date check gates a different border for the specially handled carrier: a layered
            // four-side border on the first tab and a differently colored divider on the second.
            if (DateUtil.isReachedDate(2025, 1, 22)) {
                if (telecom == Carrier.LG) {
                    sideBorder = BorderDrawables.createLayerDrawable(radius, new LineSide[]{LineSide.RIGHT, LineSide.LEFT, LineSide.TOP, LineSide.BOTTOM}, new Integer[]{dataColor, gradationEndColor, gradationEndColor, gradationEndColor}, null);
                } else {
                    sideBorder = BorderDrawables.createInsetDrawable(null, radius, dataColor, null);
                }
            } else {
                sideBorder = BorderDrawables.createInsetDrawable(null, radius, dataColor, null);
            }
        } else {
            if (DateUtil.isReachedDate(2025, 1, 22)) {
                if (telecom == Carrier.LG && position == 1) {
                    sideBorder = BorderDrawables.createInsetDrawable(new BorderSide[]{BorderSide.LEFT}, radius, gradationEndColor, null);
                } else {
                    sideBorder = BorderDrawables.createInsetDrawable(new BorderSide[]{BorderSide.LEFT}, radius, dataColor, null);
                }
            } else {
                sideBorder = BorderDrawables.createInsetDrawable(new BorderSide[]{BorderSide.LEFT}, radius, dataColor, null);
            }
        }

        // Layer 0 keeps the resource background set above, so its selected-state look still
        // applies beneath the border layer.
        Drawable[] layers = new Drawable[2];
        layers[0] = tabView.getBackground();
        layers[1] = sideBorder;

        LayerDrawable result = new LayerDrawable(layers);
        tabView.setBackground(result);

        tabView.setGravity(Gravity.CENTER);
        int magrinHoriTab = requireContext().getResources().getDimensionPixelSize(R.dimen.space_40dp);
        tabView.setPadding(magrinHoriTab, 0, magrinHoriTab, 0);
        tabView.setTextColor(ContextCompat.getColorStateList(requireContext(), R.color.gray_999999));
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, requireContext().getResources().getDimensionPixelSize(R.dimen.space_36dp));
        tabView.setText(insuranceItem.getName());
        // Hidden until products load, so tabs never show before their product counts are known.
        tabView.setVisibility(View.GONE);
        // The item is captured so the tab click can apply its insurance info without reading the
        // tag.
        tabView.setOnClickListener(view -> onTabClicked(insuranceItem, view));
        tabView.setTag(insuranceItem);

        LinearLayout.LayoutParams tabParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        tabView.setLayoutParams(tabParams);

        // Only sets selection; a tab created unselected keeps its default state.
        if (selected) {
            tabView.setSelected(true);
        }

        return tabView;
    }

    /**
     * Requests the category list and adds a tab for each item that passes the keyword test. The
     * tab named like basicCategory, or like the server message when basicCategory is empty, is
     * preselected and its insurance info applied. The response then settles on one category and
     * calls loadProductList, so products are always requested after the tabs exist.
     */
    private void loadCategories(Carrier telecom, Carrier subTelecom) {
        ServerRequest serverRequest = new CardViewKind(getContext(), CardViewKind.ViewMode.BOHUM_CATEGORY) {
            @Override
            public void onResponse(int cod, PlanResponse serverItem) {
                // On any status other than "Y" no tabs are built, but the product list is still
                // requested below.
                if (serverItem.getStatus().equals("Y")) {
                    categoryTabs = serverItem.getItems();
                    // i counts every server item, skipped ones included, so the position-based
                    // border style follows server order rather than the count of added tabs.
                    for (int i = 0; i < categoryTabs.size(); i++) {
                        InsuranceItem insuranceItem = (InsuranceItem) categoryTabs.get(i);
                        if (enableCategoryKeyword == null || insuranceItem.getName().contains(enableCategoryKeyword)) {
                            // Example: basicCategory empty and server message "A" preselects the
                            // tab named "A"; with basicCategory "B" the tab "B" is preselected
                            // instead.
                            boolean isSelected = insuranceItem.getName().equals(StringUtil.isEmpty(basicCategory) ? serverItem.getMessage() : basicCategory);
                            binding.tabContainer.addView(createTabView(insuranceItem, isSelected, i));
                            if (isSelected) {
                                updateInsuranceInfo(insuranceItem.getInsuranceInfo());
                            }
                        }
                    }
                }
                // default로 disable된 tab을 선택한 경우 대체처리..
                String selectedCategory = basicCategory;
                // Only this branch writes the selectedCategory field; with a basicCategory
                // argument the field stays null and findSelectedTab finds nothing.
                if (StringUtil.isEmpty(selectedCategory)) {
                    // 강제 기본 선택..
                    selectedCategory = serverItem.getMessage();
                    PhoneInsuranceFragment.this.selectedCategory = serverItem.getMessage();
                    selectedName = PhoneInsuranceFragment.this.selectedCategory;
                }
                // If a keyword is set and the chosen name does not contain it, the first added tab
                // becomes the selection and its name is used for the product filter.
                if (binding.tabContainer.getChildCount() > 0 && enableCategoryKeyword != null) {
                    if (!selectedCategory.contains(enableCategoryKeyword)) {
                        selectedCategory = ((InsuranceItem) binding.tabContainer.getChildAt(0).getTag()).getName();
                        for (int i = 0; i < binding.tabContainer.getChildCount(); i++) {
                            binding.tabContainer.getChildAt(i).setSelected(i == 0 ? true : false);
                        }
                    }
                }

                // The strip is hidden when no tab passed the keyword test.
                binding.tabContainer.setVisibility(binding.tabContainer.getChildCount() == 0 ? View.GONE : View.VISIBLE);
                loadProductList(telecom, subTelecom, selectedCategory);
            }
        };
        // The carrier pair is sent as one numeric code from Carrier.getNumericCodeForPair.
        serverRequest.addParam("tk_idx", Carrier.getNumericCodeForPair(telecom, subTelecom));
        if (!StringUtil.isEmpty(enableCategoryKeyword)) {
            serverRequest.addParam("IS_ALL_LIST", "Y");
        }
        serverRequest.execute(true, true);
    }

    /**
     * Matches tabs by the selectedCategory field, not by their selected state; returns null before
     * categories load or when no tab name matches.
     */
    private TextView findSelectedTab() {
        if (categoryTabs != null) {
            for (int i = 0; i < binding.tabContainer.getChildCount(); i++) {
                TextView tab = (TextView) binding.tabContainer.getChildAt(i);
                if (((InsuranceItem) tab.getTag()).getName().equals(selectedCategory)) {
                    return tab;
                }
            }
        }
        return null;
    }

    /**
     * The category only drives local filtering; the request itself sends just tk_idx. The response
     * splits products by OS and refreshes both panels and the tabs.
     */
    private void loadProductList(Carrier telecom, Carrier subTelecom, String category) {
        ServerRequest serverRequest = new CardViewKind(getContext(), CardViewKind.ViewMode.BOHUM_LIST) {
            @Override
            public void onResponse(int cod, PlanResponse serverItem) {
                ProductAdapter productAdapter = getProductAdapter(binding.iosPanel.getRoot());
                ProductAdapter adapterAndroid = getProductAdapter(binding.androidPanel.getRoot());

                ArrayList IOSproducts = new ArrayList();
                ArrayList androidProducts = new ArrayList();

                // On a failed status the adapters keep their previous lists, but the filters below
                // still run so the empty message can appear.
                if (serverItem.getStatus().equals("Y")) {
                    products = serverItem.getItems();

                    for (int i = 0; i < products.size(); i++) {
                        if (((ContractInfo) products.get(i)).getOsType() == InsuranceCategory.IOS) {
                            IOSproducts.add((ContractInfo) products.get(i));
                        } else {
                            androidProducts.add((ContractInfo) products.get(i));
                        }
                    }

                    productAdapter.setItems(IOSproducts);
                    adapterAndroid.setItems(androidProducts);
                }

                selectedName = category;
                productAdapter.applyFilter(category, binding.iosPanel.getRoot());
                adapterAndroid.applyFilter(category, binding.androidPanel.getRoot());
                // Without a phone name every tab is shown; with one, tabs lacking eligible
                // products are hidden.
                if (phoneName == null) {
                    updateTabSelection();
                } else {
                    filterTabsByProducts();
                }
            }
        };
        serverRequest.addParam("tk_idx", Carrier.getNumericCodeForPair(telecom, subTelecom));
        serverRequest.execute(true, true);
    }

    /**
     * The cast relies on setupRecyclerView having installed a ProductAdapter on that panel's
     * product_list.
     */
    private ProductAdapter getProductAdapter(ViewGroup root) {
        RecyclerView recyclerView = findRecyclerView(root);
        return (ProductAdapter) recyclerView.getAdapter();
    }

    private RecyclerView findRecyclerView(ViewGroup layout) {
        return (RecyclerView) layout.findViewById(R.id.product_list);
    }

    /**
     * Needs non-null info with a non-empty code; when insuranceType is fixed and the info has a
     * category, they must match. Example: insuranceType IOS with category ANDROID gives false,
     * with a null category gives true.
     */
    private boolean isValidInsurance(InsuranceInfo insuranceInfo) {
        if (insuranceInfo == null || StringUtil.isEmpty(insuranceInfo.getCode())) {
            return false;
        }
        if (insuranceType != null && insuranceInfo.getCategory() != null) {
            if (insuranceType != null && insuranceType != insuranceInfo.getCategory()) {
                return false;
            }
        }
        return true;
    }

    /**
     * A tab that is already selected is ignored. Otherwise both lists scroll to the top, only this
     * tab stays selected, the discount toggle resets through updateInsuranceInfo and both panels
     * filter by the tab's name. The selectedCategory field is not changed here.
     */
    private void onTabClicked(InsuranceItem item, View tab) {
        if (!tab.isSelected()) {
            RecyclerView recyclerView = findRecyclerView(binding.iosPanel.getRoot());
            RecyclerView androidRc = findRecyclerView(binding.androidPanel.getRoot());
            recyclerView.scrollToPosition(0);
            androidRc.scrollToPosition(0);

            for (int i = 0; i < binding.tabContainer.getChildCount(); i++) {
                binding.tabContainer.getChildAt(i).setSelected(binding.tabContainer.getChildAt(i).equals(tab));
            }
            updateInsuranceInfo(item.getInsuranceInfo());
            InsuranceItem tabItem = (InsuranceItem) tab.getTag();
            selectedName = tabItem.getName();
            getProductAdapter(binding.iosPanel.getRoot()).applyFilter(tabItem.getName(), binding.iosPanel.getRoot());
            getProductAdapter(binding.androidPanel.getRoot()).applyFilter(tabItem.getName(), binding.androidPanel.getRoot());
        }
    }

    /**
     * Flips the discount toggle and passes its state to both adapters, then rebinds every row so
     * each row's insurance info follows the flag.
     */
    private void onDiscountToggled(View view) {
        binding.discountButton.setSelected(!binding.discountButton.isSelected());
        getProductAdapter(binding.iosPanel.getRoot()).setRentalFlag(binding.discountButton.isSelected()).notifyDataSetChanged();
        getProductAdapter(binding.androidPanel.getRoot()).setRentalFlag(binding.discountButton.isSelected()).notifyDataSetChanged();
    }

    /**
     * Shows the discount toggle only for valid info, always resets it to unselected, labels it
     * with the name and formatted monthly price, and gives both adapters the info with the rental
     * flag off so the toggle and the adapters agree. The adapters redraw on their next bind or
     * filter publish.
     */
    private void updateInsuranceInfo(InsuranceInfo insuranceInfo) {
        boolean isValid = isValidInsurance(insuranceInfo);
        binding.discountButton.setVisibility(isValid ? View.VISIBLE : View.GONE);
        binding.discountDescription.setVisibility(isValid ? View.VISIBLE : View.GONE);
        binding.discountButton.setSelected(false);

        if (isValid) {
            // The label reads as the info name followed by the StringUtil.formatAmount price
            // inside parentheses after the monthly marker.
            String discountText = insuranceInfo.getName() + " (월" + StringUtil.formatAmount(insuranceInfo.getPrice(), false) + ")";
            binding.discountButton.setText(discountText);
            binding.discountDescription.setText(insuranceInfo.getDescription());
        }

        getProductAdapter(binding.iosPanel.getRoot()).setInsuranceInfo(insuranceInfo).setRentalFlag(false);
        getProductAdapter(binding.androidPanel.getRoot()).setInsuranceInfo(insuranceInfo).setRentalFlag(false);
    }

    /**
     * Takes a panel root, not the list: finds its product_list, adds a linear layout and a bottom
     * divider 8dp high, and installs a fresh adapter. The listener is copied now, so a listener
     * set later does not reach this adapter.
     */
    private void setupRecyclerView(ViewGroup recyclerView) {
        RecyclerView productList = (RecyclerView) recyclerView.findViewById(R.id.product_list);
        productList.setLayoutManager(new LinearLayoutManager(getContext()));
        productList.addItemDecoration(new BottomDividerDecoration(-2829100, getContext().getResources().getDimensionPixelSize(R.dimen.space_8dp)));

        ProductAdapter adapter = new ProductAdapter();
        productList.setAdapter(adapter);
        adapter.setListener(listener);
    }

    /**
     * Call before the dialog's view is created; rows keep the listener that was present when
     * setupRecyclerView ran.
     */
    public void setOnProductSelectedListener(OnProductSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Shows every tab view, shows the strip when categoryTabs is non-empty, and finds out whether
     * any tab is selected. If none is and a tab matches selectedCategory, that tab is selected,
     * its discount views updated and both panels re-filtered.
     */
    private void updateTabSelection() {
        boolean isSelectedZero = true;

        if (categoryTabs != null && !categoryTabs.isEmpty()) {
            binding.tabContainer.setVisibility(View.VISIBLE);
        } else {
            binding.tabContainer.setVisibility(View.GONE);
        }
        for (int i = 0; i < binding.tabContainer.getChildCount(); i++) {
            binding.tabContainer.getChildAt(i).setVisibility(View.VISIBLE);
            // Once a selected tab is seen the flag stays false. Example: three tabs with the
            // second selected leave isSelectedZero false after i = 1.
            if (isSelectedZero == true) {
                isSelectedZero = !binding.tabContainer.getChildAt(i).isSelected();
            }
        }
        // The notice view is shown for the specially handled carrier only after the date check
        // passes and hidden for other carriers; before that date its layout visibility is left
        // unchanged.
        if (binding.tabContainer.getChildCount() != 0) {
            if (telecom == Carrier.LG) {
                if (DateUtil.isReachedDate(2025, 1, 22)) {
                    binding.lgOnlyView.setVisibility(View.VISIBLE);
                }
            } else {
                binding.lgOnlyView.setVisibility(View.GONE);
            }
        }

        if (isSelectedZero && findSelectedTab() != null) {
            findSelectedTab().setSelected(true);
            selectedName = selectedCategory;
            updateSelectionViews((InsuranceItem) findSelectedTab().getTag());
            getProductAdapter(binding.iosPanel.getRoot()).applyFilter(selectedName, binding.iosPanel.getRoot());
            getProductAdapter(binding.androidPanel.getRoot()).applyFilter(selectedName, binding.androidPanel.getRoot());
        }
    }

    /**
     * Counts, for each tab, products that match the OS restriction and pass the eligibility check,
     * hides tabs with a zero count, and picks a replacement selection if the selected tab was
     * hidden. It returns early until both categories and products have loaded.
     */
    private void filterTabsByProducts() {
        if (products == null || categoryTabs == null) return;

        Map<String, Integer> tabMap = new HashMap<>();
        // Sized by categoryTabs, which is never smaller than the tab count because tabs are only
        // made from that list, so every tab index fits.
        int[] productCount = new int[categoryTabs.size()];

        for (int i = 0; i < binding.tabContainer.getChildCount(); i++) {
            View tab = binding.tabContainer.getChildAt(i);
            InsuranceItem item = (InsuranceItem) tab.getTag();
            // With duplicate tab names the later index wins, so only the last of them gets
            // counted.
            tabMap.put(item.getName(), i);
        }

        for (int i = 0; i < products.size(); i++) {
            ContractInfo product = (ContractInfo) products.get(i);
            // Example: with insuranceType ANDROID an IOS product is skipped and adds to no tab.
            if (insuranceType == null || insuranceType == product.getOsType()) {
                if (!StringUtil.checkInValidInsurance(product, chulgoPrice, phoneMaker, phoneMdIdx)) {
                    if (tabMap.containsKey(product.getCategoryName())) {
                        Integer index = tabMap.get(product.getCategoryName());
                        if (index != null) {
                            productCount[index]++;
                        }
                    }
                }
            }
        }

        for (int i = 0; i < binding.tabContainer.getChildCount(); i++) {
            if (productCount[i] == 0) {
                binding.tabContainer.getChildAt(i).setVisibility(View.GONE);
            } else {
                binding.tabContainer.getChildAt(i).setVisibility(View.VISIBLE);
            }
        }
        if (binding.tabContainer.getChildCount() != 0) {
            if (telecom == Carrier.LG) {
                if (DateUtil.isReachedDate(2025, 1, 22)) {
                    binding.lgOnlyView.setVisibility(View.VISIBLE);
                }
            } else {
                binding.lgOnlyView.setVisibility(View.GONE);
            }
        }

        // The tab matching selectedCategory is the first candidate; it is used only if still
        // visible, otherwise the first visible tab is taken.
        TextView firstVisibleTab = findSelectedTab();
        for (int i = 0; i < binding.tabContainer.getChildCount(); i++) {
            TextView tab = (TextView) binding.tabContainer.getChildAt(i);
            if (tab.getVisibility() == View.GONE && tab.isSelected()) {
                for (int j = 0; j < binding.tabContainer.getChildCount(); j++) {
                    binding.tabContainer.getChildAt(j).setSelected(false);
                    // The discount views stay hidden until updateSelectionViews below decides for
                    // the new tab.
                    binding.discountButton.setVisibility(View.GONE);
                    binding.discountDescription.setVisibility(View.GONE);
                }

                if (firstVisibleTab == null || firstVisibleTab.getVisibility() != View.VISIBLE) {
                    firstVisibleTab = null;
                    for (int j = 0; j < binding.tabContainer.getChildCount(); j++) {
                        TextView candidate = (TextView) binding.tabContainer.getChildAt(j);
                        if (candidate.getVisibility() == View.VISIBLE) {
                            firstVisibleTab = candidate;
                            break;
                        }
                    }
                }

                if (firstVisibleTab != null) {
                    InsuranceItem item = (InsuranceItem) firstVisibleTab.getTag();
                    selectedName = item.getName();
                    firstVisibleTab.setSelected(true);
                    getProductAdapter(binding.iosPanel.getRoot()).applyFilter(selectedName, binding.iosPanel.getRoot());
                    getProductAdapter(binding.androidPanel.getRoot()).applyFilter(selectedName, binding.androidPanel.getRoot());
                    updateSelectionViews(item);
                }
                // Only the first tab that is both hidden and selected is handled.
                break;
            }
        }

        // 전체 탭 숨김 처리
        boolean allTabsHidden = true;
        // The strip is hidden when every tab is GONE, for example when no product passes
        // eligibility.
        for (int i = 0; i < binding.tabContainer.getChildCount(); i++) {
            if (binding.tabContainer.getChildAt(i).getVisibility() == View.VISIBLE) {
                allTabsHidden = false;
                break;
            }
        }
        binding.tabContainer.setVisibility(allTabsHidden ? View.GONE : View.VISIBLE);
    }

    @Override
    public int getTheme() {
        // A translucent full-screen theme, together with match-parent width and height below,
        // makes the dialog cover the screen.
        return android.R.style.Theme_Translucent_NoTitleBar_Fullscreen;
    }

    @Override
    protected int getDialogWidth() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    protected int getDialogHeight() {
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    /**
     * Collects the dialog arguments; only the carrier pair and insuranceType are required. build
     * writes every value under the keys that onViewCreated reads, so strings not set stay null,
     * chulgoPrice 0 and rentalMode false. Setters return void and cannot be chained.
     */
    public static class Builder {
        Carrier telecom;
        Carrier subTelecom;
        InsuranceCategory insuranceType;
        /**
         * Default model type unless setModelType replaces it; a null passed there is stored as is.
         */
        DeviceType modelType = DeviceType.PHONE4G;
        String enableCategoryKeyword;
        boolean rentalMode;
        String basicCategory;
        String phoneName;
        String phoneMaker;
        String phoneMdIdx;

        int chulgoPrice;

        // 디폴드 생성역할...
        public Builder(Carrier telecom, Carrier subTelecom, InsuranceCategory insuranceType) {
            this.telecom = telecom;
            this.subTelecom = subTelecom;
            this.insuranceType = insuranceType;
        }

        /**
         * Each call makes a new fragment with a new argument bundle.
         */
        public PhoneInsuranceFragment build() {
            Bundle bundle = new Bundle();
            bundle.putSerializable("telecom", telecom);
            bundle.putSerializable("subTelecom", subTelecom);
            bundle.putSerializable("_P_INSURANCE_TYPE", insuranceType);
            bundle.putSerializable("_P_MODEL_TYPE", modelType);
            bundle.putString("_P_ENABLE_CATEGORY_KEYWORD", enableCategoryKeyword);
            bundle.putBoolean("_P_MODE_RENTAL", rentalMode);
            bundle.putString("_P_BASIC_CATEGORY", basicCategory);
            bundle.putString("_P_PHONE_NAME", phoneName);
            bundle.putString("_P_PHONE_MAKER", phoneMaker);
            bundle.putString("_P_PHONE_MD_IDX", phoneMdIdx);
            bundle.putInt("_P_PHONE_CHULGO_PRICE", chulgoPrice);

            PhoneInsuranceFragment productFragment = new PhoneInsuranceFragment();
            productFragment.setArguments(bundle);
            return productFragment;
        }

        public void setBasicCategory(String category) {
            this.basicCategory = category;
        }

        public void setEnableCategoryKeyword(String categoryKeyword) {
            this.enableCategoryKeyword = categoryKeyword;
        }

        public void setChulgoPrice(int chulgoPrice) {
            this.chulgoPrice = chulgoPrice;
        }

        public void setPhoneMaker(String phoneMaker) {
            this.phoneMaker = phoneMaker;
        }

        public void setPhoneName(String phoneName) {
            this.phoneName = phoneName;
        }

        public void setRentalMode(boolean enable) {
            this.rentalMode = enable;
        }

        public void setPhoneMdIdx(String phoneMdIdx) {
            this.phoneMdIdx = phoneMdIdx;
        }

        public void setModelType(DeviceType modelType) {
            this.modelType = modelType;
        }
    }

    /**
     * RecyclerView 어댑터 클래스 - ViewHolder 패턴 사용
     */
    private class ProductAdapter extends RecyclerView.Adapter implements Filterable {
        /**
         * setItems points both fields at the same list; publishResults later replaces only
         * filteredProducts, leaving allProducts as the source for every filter run.
         */
        ArrayList allProducts = new ArrayList();
        ArrayList filteredProducts = new ArrayList();

        /**
         * Used in the fee shown for every row, and attached to a picked product when rentalFlag is
         * on.
         */
        InsuranceInfo insuranceInfo;
        boolean rentalFlag;
        OnProductSelectedListener listener;
        /**
         * Created once and reused; an Android Filter runs performFiltering off the main thread and
         * publishResults on it.
         */
        private Filter filter;

        private class ProductViewHolder extends RecyclerView.ViewHolder {
            TextView nameText;
            TextView premiumText;
            TextView priceText;

            public ProductViewHolder(View view) {
                super(view);
                nameText = (TextView) view.findViewById(R.id.product_name);
                premiumText = (TextView) view.findViewById(R.id.product_premium);
                priceText = (TextView) view.findViewById(R.id.product_price);
            }
        }

        /**
         * The keyword is a category name matched exactly. The filter runs asynchronously, and when
         * it completes the empty label shows if no rows remain.
         */
        public void applyFilter(String keyword, LinearLayout root) {
            TextView emptyList = (TextView) root.findViewById(R.id.empty_list);
            emptyList.setText("등록된 상품이 없습니다");
            getFilter().filter(keyword, new Filter.FilterListener() {
                @Override
                public void onFilterComplete(int count) {
                    // publishResults has already replaced filteredProducts when this runs, so the
                    // count is that of the new result.
                    emptyList.setVisibility(getItemCount() == 0 ? View.VISIBLE : View.GONE);
                }
            });
        }

        public ContractInfo getItem(int position) {
            return (ContractInfo) filteredProducts.get(position);
        }

        /**
         * Binds a new ContractInfo built from the list item and sets its info only when rentalFlag
         * is on. The premium comes from InjectableFragment.calculateFee with the adapter's
         * insurance info and the product fee, and the price from getDiscount(false) with a won
         * suffix.
         */
        public void bindProduct(ProductViewHolder holder, int position) {
            ContractInfo product = new ContractInfo(getItem(position));
            if (rentalFlag) {
                product.setInfo(insuranceInfo);
            } else {
                product.setInfo(null);
            }

            holder.nameText.setText(product.getName());
            holder.premiumText.setText(StringUtil.formatFee(InjectableFragment.calculateFee(true, insuranceInfo, product.getFee())));
            holder.priceText.setText(StringUtil.formatNumber("" + product.getDiscount(false)) + "원");
        }

        @Override
        public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The view is inflated with no parent, so explicit match-parent width and wrap-content
            // height params are set before returning.
            View view = View.inflate(getContext(), R.layout.listview_item_product, null);
            ProductViewHolder holder = new ProductViewHolder(view);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The position is read at click time so it indexes the current filtered
                        // list.
                        ContractInfo contractInfo = getItem(holder.getBindingAdapterPosition());
                        // Checks run in order: OS mismatch when a phone and a fixed OS are given,
                        // a name test for the special carrier in rental mode, then eligibility for
                        // the phone. Any failure shows a toast and keeps the dialog open.
                        if (phoneName != null && insuranceType != null) {
                            if (insuranceType != contractInfo.getOsType()) {
                                ToastUtil.showToast(requireContext(), contractInfo.getName() + " 보험은 조건에 맞지 않아 가입할 수 없습니다.");
                                return;
                            }
                        }
                        if (telecom == Carrier.LG && rentalMode) {
                            if (!contractInfo.getName().contains("폰교체") || !contractInfo.getName().contains("패스")) {
                                ToastUtil.showToast(getContext(), contractInfo.getName() + " 보험과 New 갤럭시 AI 클럽은 중복 가입은 중복 가입이 불가 합니다.");
                                return;
                            }
                        }
                        if (phoneName != null) {
                            if (StringUtil.checkInValidInsurance(contractInfo, chulgoPrice, phoneMaker, phoneMdIdx)) {
                                ToastUtil.showToast(requireContext(), contractInfo.getName() + " 보험은 조건에 맞지 않아 가입할 수 없습니다.");
                                return;
                            }
                        }
                        // Insurance info is attached only when the discount toggle is on and the
                        // name lacks a fixed substring; this acts on the list item itself, not on
                        // a newly built object.
                        contractInfo.setInfo(rentalFlag && !contractInfo.getName().contains("케어 80") ? insuranceInfo : null);
                        listener.onProductSelected(contractInfo);
                        dismiss();
                    }
                }
            });
            holder.itemView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
            return holder;
        }

        public ProductAdapter setInsuranceInfo(InsuranceInfo insuranceInfo) {
            this.insuranceInfo = insuranceInfo;
            return this;
        }

        public ProductAdapter setRentalFlag(boolean isActive) {
            rentalFlag = isActive;
            return this;
        }

        /**
         * Both fields share one list reference until a filter publishes a new one.
         */
        public void setItems(ArrayList products) {
            this.allProducts = products;
            this.filteredProducts = products;
        }

        public void setListener(OnProductSelectedListener listener) {
            this.listener = listener;
        }

        @Override
        public int getItemCount() {
            return filteredProducts.size();
        }

        @Override
        public Filter getFilter() {
            if (filter == null) {
                filter = new Filter() {
                    @Override
                    protected FilterResults performFiltering(CharSequence constraint) {
                        // A null or empty constraint becomes "", which matches every product.
                        if (constraint == null || StringUtil.isEmpty(constraint.toString())) {
                            constraint = "";
                        }

                        ArrayList<ContractInfo> tempList = new ArrayList<>();

                        for (int i = 0; i < allProducts.size(); i++) {
                            String valueOne = constraint.toString();
                            // Literal backslash-n sequences and real newlines are removed from
                            // both sides, so "A\nB" and "AB" match.
                            valueOne = valueOne.replace("\\n", "").replace("\n", "");
                            String valueTwo = ((ContractInfo) allProducts.get(i)).getCategoryName();
                            valueTwo = valueTwo.replace("\\n", "").replace("\n", "");

                            valueOne = valueOne == null ? "" : valueOne;
                            valueTwo = valueTwo == null ? "" : valueTwo;

                            // Only exact equality after stripping counts; partial names do not
                            // match.
                            if (valueOne.length() == 0 || valueTwo.equals(valueOne)) {
                                // filterMode is read from the fragment at filtering time, so a
                                // mode change takes effect on the next filter call.
                                if (filterMode == FilterMode.ALL) {
                                    tempList.add((ContractInfo) allProducts.get(i));
                                } else {
                                    if (!StringUtil.checkInValidInsurance((ContractInfo) allProducts.get(i), chulgoPrice, phoneMaker, phoneMdIdx)) {
                                        tempList.add((ContractInfo) allProducts.get(i));
                                    }
                                }
                            }
                        }

                        FilterResults filterResults = new FilterResults();
                        filterResults.values = tempList;
                        filterResults.count = tempList.size();
                        return filterResults;
                    }

                    @Override
                    protected void publishResults(CharSequence constraint, FilterResults results) {
                        // The list is swapped for the new result and the whole RecyclerView
                        // refreshed.
                        filteredProducts = (ArrayList) results.values;
                        notifyDataSetChanged();
                    }
                };
            }

            return filter;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only ever creates a ProductViewHolder.
            bindProduct((ProductViewHolder) holder, position);
        }
    }
}
