/*
 * Runs a full-screen dialog where the user picks IoT plans and devices on two tabs. The one-time
 * tab is built around a package plus extra fees and terminals; the installment tab offers separate
 * fees, hubs and terminals. loadItems builds item rows from server lists, and each row is tagged
 * with its CartItem. Every click path ends in setItemSelected or setPackageSelected, which update
 * feeSelections, terminalSelections or selectedPackage along with the row's look, and then
 * updateSummary rebuilds the summary text. Switching tabs swaps the live selections with those
 * kept for the other tab, and confirm checks that fees and terminals fit before handing them to
 * the SelectionListener.
 */
package obmenia;

import app.ui.StringUtil;
import app.ui.ProgressDialog;
import app.ui.ToastUtil;

import app.plan.ServiceOption;
import app.plan.CartItem;
import app.plan.ExtraOption;
import app.plan.ConnectionType;
import app.plan.FeatureItem;
import app.plan.ServiceType;
import app.plan.PriceType;
import app.plan.Sortable;

import app.carrier.Carrier;

import app.dialog.AlertDialogs;
import app.dialog.BaseDialog;

import app.plan.parser.BaseRequest;
import app.plan.parser.ServerRequest;
import app.plan.parser.PlanResponse;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import analytics.Analytics;

import app.core.monkeysphone.R;
import sjw.core.monkeysphone.ui.screen.detailcable.CableDetailActivity;

/**
 * The theme and the two size overrides make the dialog fill the screen.
 */
public class ObmeNiaFragment extends BaseDialog {

    /**
     * Keys for the count map in updateFeeCounts and values for the type argument of countSelected.
     */
    final String typeNormal = "NORMAL";
    final String typeAir = "AIR";
    final String typeCam = "CAM";
    final String typeStracker = "STRACKER";

    /**
     * Earlier selections passed in through the builder arguments: dalmelinList holds FeatureItem fees
     * and packages, valvoriaList holds ExtraOption terminals and hubs. Both null, or both empty,
     * means there is nothing to restore.
     */
    private ArrayList dalmelinList, valvoriaList;
    /**
     * Overwritten in onViewCreated from the arguments; the builder's own default is NONE.
     */
    private ConnectionType sohoType = ConnectionType.NORMAL;
    private ObmeNiaFragment.SelectionListener listener;

    /**
     * Section roots; each keeps its rows in an inner vertical_linear_layout reached through
     * findInnerContainer.
     */
    LinearLayout packageContainer, feeContainer, terminalContainer, hubContainer, addonContainer;
    RelativeLayout contentLayout, packageRow, installmentFeeRow, lumpSumFeeRow, installmentTerminalRow, lumpSumTerminalRow;
    View cancelButton, closeButton, confirmButton;
    View installmentTab, oneTimeTab;

    /**
     * Read from the arguments; it decides the default picks, the tab layout, fee typing and the
     * hub label.
     */
    Carrier telecomType;
    /**
     * selectedPackage is the one-time tab's package; previousPackage holds the other tab's value
     * while it is swapped out.
     */
    FeatureItem selectedPackage, previousPackage;

    Comparator sortComparator;
    /**
     * Each live map pairs with a previous map kept for the hidden tab, keyed by item code;
     * swapSelectionMaps exchanges their contents.
     */
    HashMap previousFeeSelections = new HashMap<>();
    HashMap feeSelections = new HashMap<>();
    HashMap previousTerminalSelections = new HashMap<>();
    HashMap terminalSelections = new HashMap<>();

    String carrierName;
    /**
     * Hub label used in messages and headers, set per carrier in onViewCreated.
     */
    String unitLabel;

    /**
     * Only a deselection runs removeUnavailable; fee counts are recounted either way, with hubs
     * included for every carrier but KT.
     */
    protected void onSelectionChanged(boolean selected, boolean isOneTime) {
        if(!selected) {
            removeUnavailable();
        }

        updateFeeCounts(telecomType != Carrier.KT, isOneTime);
    }

    /**
     * Receives the fees plus any package, and the terminals, on confirm; cancel sends two nulls.
     */
    public interface SelectionListener {
        void onConfirm(ArrayList selectedFees, ArrayList selectedTerminals);
    }

    /**
     * Copies each ExtraOption with its copy constructor into a new map, then empties the source,
     * so the old map object is left empty. Keys must be Strings and values ExtraOptions, or the
     * casts fail.
     */
    private HashMap copyFeeMap(HashMap extraOptionHashMap) {
        HashMap newMap = new HashMap<>();

        for(Object selectedMapKey : extraOptionHashMap.keySet()) {
            ExtraOption extraOption = (ExtraOption) extraOptionHashMap.get(selectedMapKey);
            newMap.put((String) selectedMapKey, new ExtraOption(extraOption));
        }

        extraOptionHashMap.clear();

        return newMap;
    }

    /**
     * Same as copyFeeMap but for FeatureItem values; swapSelectionMaps uses it for the fee maps,
     * and the source is cleared afterwards.
     */
    private HashMap copyPackageMap(HashMap featureItemHashMap) {
        HashMap newMap = new HashMap<>();

        for(Object selectedMapKey : featureItemHashMap.keySet()) {
            FeatureItem featureItem = (FeatureItem) featureItemHashMap.get(selectedMapKey);
            newMap.put((String) selectedMapKey, new FeatureItem(featureItem));
        }

        featureItemHashMap.clear();

        return newMap;
    }

    /**
     * Always true here; because it is protected, a subclass can override it to trigger the refusal
     * toasts in the click handlers.
     */
    protected boolean canSelect(CartItem item) {
        return true;
    }

    /**
     * Packs the carrier, the two earlier-selection lists and the connection type into the
     * arguments Bundle; onViewCreated reads them back under the same keys.
     */
    public static class ObmeNiaBuilder {
        Carrier telecom;
        ArrayList dalmelinList, valvoriaList;
        ConnectionType sohoType = ConnectionType.NONE;

        public ObmeNiaBuilder(Carrier telecom, ConnectionType sohoType) {
            this.telecom = telecom;
            this.sohoType = sohoType;
        }

        /**
         * Either list may stay null; LoadTask treats both null as having no earlier selection.
         */
        public void setLists(ArrayList dalmelinList, ArrayList valvoriaList) {
            this.dalmelinList = dalmelinList;
            this.valvoriaList = valvoriaList;
        }

        public ObmeNiaFragment build() {
            Bundle extras = new Bundle();
            extras.putSerializable("telecom", telecom);
            extras.putParcelableArrayList("_P_DALMELIN_LIST", dalmelinList);
            extras.putParcelableArrayList("_P_VALVORIA_LIST", valvoriaList);
            extras.putSerializable("_P_SOHO_TYPE", sohoType);

             ObmeNiaFragment f = new ObmeNiaFragment();
             f.setArguments(extras);

             return f;
        }
    }

    /**
     * Adds one equal-weight button to a row's option layout, and every button after the first gets
     * a left gap. The tag is a PriceType on fee, hub and terminal rows and a ServiceOption on
     * package rows; the click listener reads it back.
     */
    void createOptionView(ViewGroup parent, String value, Object tag, View.OnClickListener clickListener) {
        TextView textView = new TextView(getContext());
        textView.setText(value);
        textView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.iot_option_text));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimensionPixelSize(R.dimen.iot_option_text_size));
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setGravity(Gravity.CENTER);
        textView.setBackgroundResource(R.drawable.iot_option_bg);
        textView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.iot_option_check, 0, 0, 0);
        int padding = getContext().getResources().getDimensionPixelSize(R.dimen.iot_option_padding);
        textView.setPadding(padding, padding, padding, padding);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        if(parent.getChildCount() > 0) {
            layoutParams.leftMargin = getContext().getResources().getDimensionPixelSize(R.dimen.iot_option_gap);
        }
        textView.setLayoutParams(layoutParams);
        textView.setTag(tag);

        textView.setOnClickListener(clickListener);

        parent.addView(textView);
    }

    /**
     * Returns a fresh listener on each call. itemView and item are fields of that listener and are
     * reset on every click, so the package dialog callback works on the row clicked last.
     */
    View.OnClickListener getItemClickListener() {
        return new View.OnClickListener() {
            View itemView;
            CartItem item;

            // Applies the package option dialog's result. When options came back, the package's
            // set is reset to the clicked package option plus those options; an empty result
            // leaves the set as it was. Other packages are then deselected, fee and terminal rows
            // are re-marked, and the package's own state is set.
            private void onPackageOptionsSelected(PackageOptionDialog dialog, CartItem planItem, ServiceOption packageOption) {
                HashMap optionMap = dialog.getSelectedOptions();
                ArrayList options = new ArrayList<>();
                for(String key : (Set<String>) optionMap.keySet()) {
                    options.add((ServiceOption) optionMap.get(key));
                }

                if(options.size() > 0) {
                    planItem.getServiceOptions().clear();
                    planItem.getServiceOptions().add(packageOption);
                }
                planItem.getServiceOptions().addAll(options);

                // deselect the other packages
                for(int i = 0; i < findInnerContainer(packageContainer).getChildCount(); i++) {
                    // Other package rows lose row and button selection; setPackageSelected(false)
                    // on them also nulls selectedPackage until the call near the end of this
                    // method.
                    View childView = findInnerContainer(packageContainer).getChildAt(i);
                    CartItem childItem = (CartItem) childView.getTag();
                    if(childItem != null && !childItem.getCode().equals(planItem.getCode())) {
                        childView.setSelected(false);

                        ViewGroup optionLayout = findInnerLayout(childView);
                        for(int k = 0; k < optionLayout.getChildCount(); k++) {
                            optionLayout.getChildAt(k).setSelected(false);
                        }

                        if(childItem.getCategory() == ServiceType.IOT_PACKAGE) {
                            setPackageSelected(false, childItem, childView, null);
                        }
                    }
                }

                // hasFeeder is set when any chosen option's detail contains 원격급식기 with a quantity
                // above zero.
                boolean hasFeeder = false;
                for(int i = 0; i < options.size(); i++) {
                    ServiceOption option = (ServiceOption) options.get(i);
                    if(option.getDetail().contains("원격급식기") && option.getQuantity() > 0) {
                        hasFeeder = true;
                    }
                }

                ViewGroup[] containers = new ViewGroup[] {
                        findInnerContainer(feeContainer),
                        findInnerContainer(terminalContainer)
                };

                for(int i = 0; i < containers.length; i++) {
                    for(int n = 0; n < containers[i].getChildCount(); n++) {
                        View childView = containers[i].getChildAt(n);
                        CartItem childItem = (CartItem) childView.getTag();
                        // Selection for every fee and terminal row is recomputed from both maps.
                        boolean isSelected = feeSelections.containsKey(childItem.getCode()) || terminalSelections.containsKey(childItem.getCode());

                        // the package already contains a feeder
                        if(hasFeeder && childItem.getName().contains("원격급식기") && childItem.getRewardPoints() > 0) {
                            // Zeroing and unmarking the row makes setItemSelected(false, ...) drop
                            // it from the maps.
                            childItem.setRewardPoints(0);
                            isSelected = false;
                        }

                        childView.setSelected(isSelected);
                        setItemSelected(isSelected, childItem, childView, childItem.isDirect() ? PriceType.DIRECT : PriceType.HALBU);
                    }
                }

                // The package stays selected only if the dialog returned at least one option.
                setPackageSelected(!optionMap.isEmpty(), planItem, itemView, packageOption);
                updateEmptyMessage();
                updateSummary();
            }

            // Pre-fills the dialog with the package's IOT_TER options, but only when the selected
            // package and the clicked one share the Family or Pet keyword; otherwise the dialog
            // starts empty.
            private void openPackageOptionDialog(CartItem planItem, ServiceOption packageOption) {
                String packageName = planItem.getName();
                PackageOptionDialog.Builder builder = new PackageOptionDialog.Builder(telecomType, packageName);

                HashMap selectedOptions = new HashMap<>();
                FeatureItem currentPackage = selectedPackage;
                if(currentPackage != null && (currentPackage.getName().contains("돌봄이 Family") && planItem.getName().contains("돌봄이 Family")
                        || selectedPackage.getName().contains("돌봄이 Pet") && planItem.getName().contains("돌봄이 Pet"))) {
                    // Only IOT_TER options are carried over; onPackageOptionsSelected adds the
                    // clicked package option back itself.
                    for(ServiceOption option : (HashSet<ServiceOption>) planItem.getServiceOptions()) {
                        if(option.getType() == ServiceType.IOT_TER) {
                            selectedOptions.put(option.getCode(), option);
                        }
                    }
                }

                builder.setSelectedOptions(selectedOptions);
                PackageOptionDialog dialog = builder.build();
                // The lambda reads the dialog's selections when the dialog confirms, not when the
                // listener is set.
                dialog.setOnConfirmListener(() -> onPackageOptionsSelected(dialog, planItem, packageOption));
                dialog.show(getChildFragmentManager(), PackageOptionDialog.class.getSimpleName());
            }

            @Override
            public void onClick(View view) {
                // Option buttons sit in a row's option layout, so parent.parent is the row, and
                // the row's tag holds its CartItem.
                ViewGroup parent = (ViewGroup) view.getParent().getParent().getParent();
                // item comes from the row's tag, so it is whatever object setItemSelected last
                // stored there.
                itemView = (View) view.getParent().getParent();
                item = (CartItem) itemView.getTag();

                if(!canSelect(item)) {
                    ToastUtil.showToast(getContext(), "선택 불가능한 단말입니다");
                    return;
                }

                // In one-time mode a fee can't be chosen until terminalSelections holds something.
                if(item.getCategory() == ServiceType.IOT_FEE && isOneTimeMode() && terminalSelections.size() == 0) {
                    ToastUtil.showToast(getContext(), "단말기 상품을 선택해주세요.");
                    return;
                }

                // Packages named with 돌봄이 plus Pet or Family always open the option dialog,
                // whether or not they are selected, and skip the toggle logic below.
                if(item.getCategory() == ServiceType.IOT_PACKAGE && (item.getName().contains("돌봄이") && item.getName().contains("Pet")
                        || item.getName().contains("돌봄이") && item.getName().contains("Family"))) {
                    openPackageOptionDialog(item, (ServiceOption) view.getTag());
                } else if(!view.isSelected()) {
                    if(selectedPackage == null && isOneTimeMode() && item.getCategory() == ServiceType.IOT_TER) {
                        ToastUtil.showToast(getContext(), "패키지 상품을 먼저 선택해주세요.");
                        return;
                    }

                    deselectType(item);

                    if(item.getCategory() == ServiceType.IOT_PACKAGE) {
                        // For a package the button's tag is the ServiceOption built by
                        // PackageLoadRequest.
                        setPackageSelected(true, item, itemView, (ServiceOption) view.getTag());
                    } else {
                        setItemSelected(true, item, itemView, (PriceType) view.getTag());
                        // A fee or terminal choice may pull in the items its service options name.
                        selectBundle(item);
                    }
                } else {
                    // Deselecting a hub is refused while any entry in terminalSelections reports
                    // isOptional; confirm likewise rejects optional terminals without a hub.
                    if(item.getCategory() == ServiceType.IOT_HUB) {
                        int requiredCount = 0;
                        for(Object key : terminalSelections.keySet()) {
                            if(((CartItem) terminalSelections.get(key)).isOptional()) {
                                requiredCount++;
                            }
                        }

                        if(requiredCount > 0) {
                            ToastUtil.showToast(getContext(), unitLabel + " 필수 단말기입니다");
                            return;
                        }
                    }

                    if(item.getCategory() == ServiceType.IOT_PACKAGE) {
                        setPackageSelected(false, item, itemView, null);
                    } else {
                        setItemSelected(false, item, itemView, null);
                    }
                }

                // The package-device section follows the package after any package click.
                if(item.getCategory() == ServiceType.IOT_PACKAGE) {
                    updateEmptyMessage();
                }

                // view.isSelected() is read after the update, so a deselection passes false and
                // triggers removeUnavailable.
                onSelectionChanged(view.isSelected(), isOneTimeMode());
                updateSummary();
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_iot_select, container, false);
    }

    /**
     * Reads the arguments, binds views, wires the buttons and tabs, then starts loading. The
     * loading thread must start after the containers are bound, because LoadTask uses them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Reads the arguments written by ObmeNiaBuilder.build; the keys must match.
        telecomType = StringUtil.getSerializable(getArguments(), "telecom", Carrier.class);
        dalmelinList = StringUtil.getParcelableList(getArguments(), "_P_DALMELIN_LIST", FeatureItem.class);
        valvoriaList = StringUtil.getParcelableList(getArguments(), "_P_VALVORIA_LIST", ExtraOption.class);
        sohoType = StringUtil.getSerializable(getArguments(), "_P_SOHO_TYPE", ConnectionType.class);

        carrierName = CableDetailActivity.getCarrierServiceName(telecomType);
        // SK carriers label the hub 브릿지; all others use 허브.
        unitLabel = Carrier.isSkTelecom(telecomType) ? "브릿지" : "허브";

        TextView titleTextView = getView().findViewById(R.id.title_text_view);
        titleTextView.setText(carrierName + " 선택");

        packageContainer = getView().findViewById(R.id.package_vertical_linear_layout);
        feeContainer = getView().findViewById(R.id.fee_vertical_linear_layout);
        addonContainer = getView().findViewById(R.id.addon_vertical_linear_layout);
        hubContainer = getView().findViewById(R.id.hub_vertical_linear_layout);
        terminalContainer = getView().findViewById(R.id.terminal_vertical_linear_layout);
        contentLayout = getView().findViewById(R.id.content_relative_layout);
        packageRow = getView().findViewById(R.id.package_relative_layout);
        installmentFeeRow = getView().findViewById(R.id.fee_installment_relative_layout);
        lumpSumFeeRow = getView().findViewById(R.id.fee_lump_sum_relative_layout);
        installmentTerminalRow = getView().findViewById(R.id.terminal_installment_relative_layout);
        lumpSumTerminalRow = getView().findViewById(R.id.terminal_lump_sum_relative_layout);

        oneTimeTab = getView().findViewById(R.id.tab_one_time);
        installmentTab = getView().findViewById(R.id.tab_installment);
        confirmButton = getView().findViewById(R.id.ok_text_view);
        cancelButton = getView().findViewById(R.id.cancel_text_view);
        closeButton = getView().findViewById(R.id.close_button);

        // Cancel and close share this listener, and the id tells them apart: cancel notifies the
        // listener with two nulls, close only dismisses.
        View.OnClickListener closeButtonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(v.getId() == R.id.cancel_text_view) {
                    if(listener != null) {
                        listener.onConfirm(null, null);
                    }
                }

                dismiss();
            }
        };

        cancelButton.setOnClickListener(closeButtonClickListener);
        closeButton.setOnClickListener(closeButtonClickListener);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            private void beforeConfirm() {
            }

            @Override
            public void onClick(View v) {
                // Counts hubs and optional terminals among the terminal selections.
                int selectedHubCount = 0;
                int selectedOptionalTerminalCount = 0;
                for(Object key : terminalSelections.keySet()) {
                    ExtraOption extraOption = (ExtraOption) terminalSelections.get(key);
                    if(extraOption.getCategory() == ServiceType.IOT_HUB) {
                        selectedHubCount++;
                    } else if(extraOption.getCategory() == ServiceType.IOT_TER && extraOption.isOptional()) {
                        selectedOptionalTerminalCount++;
                    }
                }

                boolean isHubSelected = selectedHubCount > 0;
                boolean isOptionalTerminalSelected = selectedOptionalTerminalCount > 0;

                // One-time mode needs only a package. Installment needs at least one fee and one
                // terminal, and also a hub whenever an optional terminal is chosen.
                if(isOneTimeMode()) {
                    if(selectedPackage == null) {
                        ToastUtil.showToast(getContext(), "요금제, 단말기 조건이 충족되지 않았습니다.");
                        return;
                    }
                } else {
                    if(feeSelections.isEmpty() || terminalSelections.isEmpty() || (!isHubSelected && isOptionalTerminalSelected)) {
                        ToastUtil.showToast(getContext(), "요금제, 단말기 조건이 충족되지 않았습니다.");
                        return;
                    }

                    // Each fee falls into exactly one group, chosen by the first keyword its name
                    // contains, checked in the order air, cam, LTE-M, else normal.
                    boolean airFee = false, camFee = false, trackerFee = false, normalFee = false;
                    for(Object key : feeSelections.values()) {
                        CartItem planItem = (CartItem) key;
                        if(planItem.getName().contains("에어닥터")) {
                            airFee = true;
                        } else if(planItem.getName().contains("홈캠")) {
                            camFee = true;
                        } else if(planItem.getName().contains("LTE-M")) {
                            trackerFee = true;
                        } else {
                            normalFee = true;
                        }
                    }

                    // Terminals are grouped the same way, except that the 트래커 keyword takes the
                    // place of LTE-M.
                    boolean trackerTerminal = false, camTerminal = false, normalTerminal = false, airTerminal = false;
                    for(Object key : terminalSelections.values()) {
                        CartItem planItem = (CartItem) key;
                        if(planItem.getName().contains("에어닥터")) {
                            airTerminal = true;
                        } else if(planItem.getName().contains("홈캠")) {
                            camTerminal = true;
                        } else if(planItem.getName().contains("트래커")) {
                            trackerTerminal = true;
                        } else {
                            normalTerminal = true;
                        }
                    }

                    // compareTerminals counts groups present on one side only; for example, a cam
                    // fee with no cam terminal adds 1 and blocks confirm.
                    int compareTerminals = 0;

                    if(trackerFee ^ trackerTerminal) {
                        compareTerminals++;
                    }

                    if(camFee ^ camTerminal) {
                        compareTerminals++;
                    }

                    if(airFee ^ airTerminal) {
                        compareTerminals++;
                    }

                    if(normalFee ^ normalTerminal) {
                        compareTerminals++;
                    }

                    // every fee type needs a matching terminal type and vice versa
                    if(compareTerminals != 0 || (normalFee ^ normalTerminal)) {
                        ToastUtil.showToast(getContext(), "요금제, 단말기 조건이 충족되지 않았습니다.");
                        return;
                    }
                }

                beforeConfirm();
                // The package joins the fee list only when its code is non-empty.
                ArrayList itemList = new ArrayList(feeSelections.values());
                if(selectedPackage != null && !StringUtil.isEmpty(selectedPackage.getCode())) {
                    itemList.add(selectedPackage);
                }
                if(listener != null) {
                    listener.onConfirm(itemList, new ArrayList<>(terminalSelections.values()));
                }

                dismiss();
            }
        });

        View.OnClickListener tabItemClickListener = v -> onTabClick(v);
        oneTimeTab.setOnClickListener(tabItemClickListener);
        installmentTab.setOnClickListener(tabItemClickListener);

        showLoadingDialog();

        // LG starts with the one-time layout, all other carriers with the installment layout.
        boolean isLgTelecom = telecomType == Carrier.LG;
        ObmeNiaFragment.this.setTabVisibility(!isLgTelecom);

        // A logging failure is caught and ignored.
        try {
            Analytics.logEvent(getActivity(), "IOT팝업 Open (" + telecomType.getCode() + ")");
        } catch(Exception e) {

        }
    }

    /**
     * The one-time tab's selected state defines the mode; updateTabs sets it.
     */
    protected boolean isOneTimeMode() {
        return oneTimeTab.isSelected();
    }

    /**
     * For each index of the two keyword arrays, checks whether only one side has a matching
     * selected item, fee or terminal. If so, every row matching that keyword in both sections is
     * deselected, and the names of those that had been selected are gathered into one toast. For
     * example, a selected 홈캠 terminal with no 홈캠 fee clears all 홈캠 rows.
     */
    private void removeUnavailable() {
        ViewGroup[] containers = new ViewGroup[] {
            feeContainer,
            terminalContainer
        };

        String[] skFeeKeywords = new String[] {"에어닥터", "홈캠", "LTE-M 선불 99"};
        String[] skTerminalKeywords = new String[] {"에어닥터", "홈캠", "트래커"};

        boolean[] feeResults = new boolean[skFeeKeywords.length];
        boolean[] terminalResults = new boolean[skTerminalKeywords.length];

        StringBuilder deletedItemNameBuilder = new StringBuilder();

        for(int i = 0; i < feeResults.length; i++) {
            for(Object feeItem : feeSelections.values()) {
                if(((CartItem) feeItem).getName().contains(skFeeKeywords[i])) {
                    feeResults[i] = true;
                }
            }
            for(Object terminalItem : terminalSelections.values()) {
                if(((CartItem) terminalItem).getName().contains(skTerminalKeywords[i])) {
                    terminalResults[i] = true;
                }
            }

            if((feeResults[i] && !terminalResults[i]) || (terminalResults[i] && !feeResults[i])) {
                for(int n = 0; n < containers.length; n++) {
                    // The fee keyword is searched in the fee section and the terminal keyword in
                    // the terminal section.
                    String keyword = containers[n].equals(feeContainer) ? skFeeKeywords[i] : skTerminalKeywords[i];

                    View[] arr = findChildrenByName((LinearLayout) containers[n], keyword);
                    for(int k = 0; k < arr.length; k++) {
                        View selectedSubItemContainer = arr[k];

                        CartItem planItem = (CartItem) selectedSubItemContainer.getTag();
                        // Names are gathered before deselecting, because setItemSelected(false)
                        // removes the code from the maps.
                        if(feeSelections.containsKey(planItem.getCode()) || terminalSelections.containsKey(planItem.getCode())) {
                            if(deletedItemNameBuilder.length() > 0) {
                                deletedItemNameBuilder.append(", ");
                            }

                            deletedItemNameBuilder.append(planItem.getName());
                        }

                        setItemSelected(false, planItem, selectedSubItemContainer, PriceType.ALL);
                    }
                }
            }
        }

        if(deletedItemNameBuilder.length() > 0) {
            ToastUtil.showToast(getContext(), deletedItemNameBuilder.toString() + " 상품이 자동 해제되었습니다.");
        }
    }

    /**
     * Linear search of a section's rows for the first tag whose code equals code; untagged rows
     * are skipped, and null means no match.
     */
    View findItemByTag(LinearLayout layout, String code) {
        for(int i = 0; i < findInnerContainer(layout).getChildCount(); i++) {
            View itemView = findInnerContainer(layout).getChildAt(i);
            if(itemView.getTag() != null) {
                CartItem planItem = (CartItem) itemView.getTag();
                if(planItem.getCode().equals(code)) {
                    return itemView;
                }
            }
        }

        return null;
    }

    /**
     * Requests the listType list with carrier, type and SOHO parameters, and on status Y adds one
     * row per item to the section. Old rows are cleared by a post to the main Looper, so the
     * removal runs later on the main thread rather than before the request is sent. The empty
     * message and onLoadFinished run after the response whatever the status.
     */
    void loadItems(ServiceType listType, ViewGroup containerView, Runnable onLoadFinished) {
        if(containerView.getChildCount() > 0) {
            new Handler(Looper.getMainLooper()).post(() -> clearGroup(containerView));
        }

        ServerRequest req = new BaseRequest(getContext(), BaseRequest.RequestType.LIST, listType) {
            // Accepts every name, so each returned item gets a row.
            private boolean isAllowed(String carrierName) {
                return true;
            }

            // The empty text depends on the category: terminal types, IOT_FEE, and everything else
            // treated as packages.
            private void toggleEmptyMessage(ServiceType categoryType, ViewGroup container) {
                boolean isEmpty = findInnerContainer(container).getChildCount() == 0;
                container.findViewById(R.id.empty_text_view).setVisibility(isEmpty ? View.VISIBLE : View.GONE);
                if(isEmpty) {
                    String message;
                    if(ServiceType.isTerminal(categoryType)) {
                        message = "현재 제공하는 단말기 상품이 존재하지 않습니다.";
                    } else if(categoryType == ServiceType.IOT_FEE) {
                        message = "현재 제공하는 요금제 상품이 존재하지 않습니다.";
                    } else {
                        message = "현재 제공하는 패키지 상품이 존재하지 않습니다.";
                    }

                    TextView emptyMessageTextView = container.findViewById(R.id.empty_text_view);
                    emptyMessageTextView.setText(message);
                }
            }

            @Override
            public void onResponse(int statusCode, PlanResponse planResponse) {
                if(planResponse.getStatus().equals("Y")) {
                    for(int i = 0; i < planResponse.getItems().size(); i++) {
                        CartItem detail = (CartItem) planResponse.getItems().get(i);
                        // Package-device rows get a hidden option layout, the selected background
                        // and GONE visibility; updateEmptyMessage later shows the ones the chosen
                        // package includes.
                        if(isAllowed(detail.getName()) || containerView.equals(addonContainer)) {
                            View itemView = createItemView(detail, !containerView.equals(addonContainer), !containerView.equals(addonContainer));

                            if(containerView.equals(addonContainer)) {
                                itemView.setBackgroundColor(0xFFEAEAEA);
                                itemView.setVisibility(View.GONE);
                            }

                            findInnerContainer(containerView).addView(itemView);
                        }
                    }
                }

                // empty text visibility
                toggleEmptyMessage(listType, containerView);

                // The step runs only after the rows are added, so PackageLoadStep sees the package
                // rows.
                if(onLoadFinished != null) {
                    onLoadFinished.run();
                }
            }
        };

        // tk_idx is the carrier's numeric code, and cd_isSOHO is Y only for SOHO.
        req.addParam("tk_idx", Carrier.getNumericCode(telecomType));
        req.addParam("cd_model_type", listType.name());
        req.addParam("cd_isSOHO", sohoType.equals(ConnectionType.SOHO) ? "Y" : "N");
        req.execute(true, false);
    }

    @Override
    public int getTheme() {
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
     * Returns the labels 1 to n for the quantity list. n is 1 for names containing 원격급식기 or all of
     * CCTV, 홈 and 미니, and 5 otherwise; for example, a plain name gives 1, 2, 3, 4, 5.
     */
    String[] buildQuantityOptions(String productName) {
        int count;
        if((productName.contains("CCTV") && productName.contains("홈") && productName.contains("미니")) || productName.contains("원격급식기")){
            count = 1;
        } else {
            count = 5;
        }
        String[] options = new String[count];

        for(int i = 0; i < options.length; i++) {
            options[i] = String.valueOf(i + 1);
        }

        return options;
    }

    /**
     * Maps a category to its section; any other type, IOT_HUB_PACKAGE included, gives null.
     */
    private ViewGroup getGroupForType(ServiceType listType) {
        switch(listType) {
            case IOT_FEE:
                return feeContainer;
            case IOT_PACKAGE:
                return packageContainer;
            case IOT_TER:
                return terminalContainer;
            case IOT_HUB:
                return hubContainer;
            default:
                return null;
        }
    }

    /**
     * Finds a row's option-button layout by id.
     */
    LinearLayout findInnerLayout(View layout) {
        return layout.findViewById(R.id.option_vertical_linear_layout);
    }

    /**
     * Builds one item row. The row's tag is the CartItem, and every click handler reads it back
     * from there.
     */
    protected View createItemView(CartItem planItem, boolean showOptions, boolean enable) {
        View itemView = View.inflate(getContext(), R.layout.item_iot_product, null);
        TextView productNameTextView = itemView.findViewById(R.id.product_name_view);
        TextView choiceTyepTextView = itemView.findViewById(R.id.choice_type_view);
        TextView countTextView = itemView.findViewById(R.id.count_view);
        View detailGlassLayout = itemView.findViewById(R.id.detail_card);
        TextView subInfoTextView = itemView.findViewById(R.id.sub_info_text_view);

        LinearLayout expandedOptionLayout = findInnerLayout(itemView);

        productNameTextView.setText(planItem.getDetail());
        countTextView.setText("0");
        subInfoTextView.setText(planItem.getExtra());

        // Fee categories hide the price-type label and show the count only for IOT_FEE; other
        // categories show the label, which terminals fill with their extra text.
        if(ServiceType.isFee(planItem.getCategory())) {
            choiceTyepTextView.setVisibility(View.GONE);

            countTextView.setVisibility(planItem.getCategory() == ServiceType.IOT_FEE ? View.VISIBLE : View.GONE);
        } else {
            choiceTyepTextView.setVisibility(View.VISIBLE);

            if(ServiceType.isTerminal(planItem.getCategory())) {
                choiceTyepTextView.setText(((ExtraOption) planItem).getExtra());
            }
        }

        expandedOptionLayout.setVisibility(showOptions ? View.VISIBLE : View.GONE);

        View.OnClickListener optionClickListener = getItemClickListener();

        // Packages get no price buttons here, because PackageLoadRequest adds theirs. Other rows
        // get a lump-sum button for DIRECT or ALL and an installment button for HALBU or ALL, so
        // an ALL row has lump sum at index 0 and installment at index 1.
        if(planItem.getCategory() != ServiceType.IOT_PACKAGE) {
            if(planItem.getPriceType() == PriceType.ALL || planItem.getPriceType() == PriceType.DIRECT) {
                createOptionView(expandedOptionLayout, "일시납(" + StringUtil.formatPrice(planItem.getPrice() + "")+ "원)", PriceType.DIRECT, optionClickListener);
            }
            if(planItem.getPriceType() == PriceType.ALL || planItem.getPriceType() == PriceType.HALBU) {
                createOptionView(expandedOptionLayout, "분납 (" + StringUtil.formatPrice(planItem.getAdjustedPrice() + "") + "원)", PriceType.HALBU, optionClickListener);
            }
        }

        // A detail view without layout params gets right-aligned WRAP_CONTENT params, so the cast
        // below has RelativeLayout params to work on.
        ViewGroup.LayoutParams arrowLayoutParams = detailGlassLayout.getLayoutParams();
        if(arrowLayoutParams == null) {
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            detailGlassLayout.setLayoutParams(lp);
        }

        RelativeLayout.LayoutParams detailGlassParams = (RelativeLayout.LayoutParams) detailGlassLayout.getLayoutParams();
        // For IOT_FEE rows the detail view is collapsed to zero width and margin.
        detailGlassParams.width = planItem.getCategory() == ServiceType.IOT_FEE ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT;
        detailGlassParams.leftMargin = planItem.getCategory() == ServiceType.IOT_FEE ? 0 : getContext().getResources().getDimensionPixelSize(R.dimen.iot_option_padding);

        detailGlassLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty remark shows a toast; otherwise the remark goes to a list dialog titled
                // with the item name.
                if(StringUtil.isEmpty(planItem.getRemark())) {
                    ToastUtil.showToast(getContext(), "등록된 상세 이미지가 없습니다.");
                } else {
                    new AlertDialogs.ItemListDialogBuilder(planItem.getName() + " 상세 이미지 보기", planItem.getRemark())
                            .build()
                            .show(getChildFragmentManager(), AlertDialogs.class.getSimpleName());
                }
            }
        });

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows in the package-device section ignore row clicks.
                if(!v.getParent().getParent().getParent().equals(addonContainer)) {
                    // a row click clicks its installment option when both price types are offered
                    int index = planItem.getCategory() == ServiceType.IOT_PACKAGE ? 0 : planItem.getPriceType() == PriceType.ALL ? 1 : 0;
                    LinearLayout subItemContainer = findInnerLayout(v);
                    // A row without buttons does nothing; for example, a DIRECT-only row clicks
                    // its only button at index 0, and an ALL row clicks index 1.
                    if(subItemContainer.getChildCount() > 0) {
                        subItemContainer.getChildAt(index).performClick();
                    }
                }
            }
        });

        // The count view opens the quantity list through ItemClickHandler.
        countTextView.setOnClickListener(new ItemClickHandler(this, itemView, planItem));

        // findItemByTag and the selection passes also read the CartItem from this tag.
        itemView.setTag(planItem);

        return itemView;
    }

    /**
     * Switches tabs only when the target tab has content: one-time needs package rows, and
     * installment needs both fee and terminal rows. It then scrolls both scroll views to the top,
     * swaps the selection maps, updates the tabs and refreshes the summary.
     */
    private void onTabClick(View v) {
        if(!v.isSelected()) {
            if(v.equals(oneTimeTab) && findInnerContainer(packageContainer).getChildCount() == 0) {
                ToastUtil.showToast(getContext(), "현재 제공하는 패키지 상품이 존재하지 않습니다.");
            } else if(v.equals(installmentTab) && (findInnerContainer(feeContainer).getChildCount() == 0 || findInnerContainer(terminalContainer).getChildCount() == 0)) {
                ToastUtil.showToast(getContext(), "현재 제공하는 단일 상품이 존재하지 않습니다.");
            } else {
                View rootScrollLayout = getView().findViewById(R.id.root_scroll_layout);
                rootScrollLayout.scrollTo(0 ,0);

                View scrollView = getView().findViewById(R.id.content_nestedscroll_view);
                scrollView.scrollTo(0 ,0);

                // Must come before updateTabs, which re-marks rows from whichever maps are live.
                swapSelectionMaps();

                boolean isInstallmentTabClicked = v.getId() == installmentTab.getId();
                updateTabs(isInstallmentTabClicked);

                ViewGroup[] containers = new ViewGroup[] {
                        packageContainer,
                        feeContainer,
                        hubContainer,
                        terminalContainer,
                        addonContainer
                };

                for(int i = 0; i < containers.length; i++) {
                    for(int n = 0; n < findInnerContainer(containers[i]).getChildCount(); n++) {
                        View innerContainer = findInnerContainer(containers[i]);
                        CartItem planItem = (CartItem) innerContainer.getTag();

                        // Any exception on a row is swallowed, and the loop carries on.
                        try {
                            boolean isSelected = feeSelections.containsKey(planItem.getCode()) || terminalSelections.containsKey(planItem.getCode());
                            setItemSelected(isSelected, planItem, innerContainer, planItem.isDirect() ? PriceType.DIRECT : PriceType.HALBU);
                        } catch(Exception e) {
                        }
                    }
                }

                updateSummary();
            }
        }
    }

    /**
     * Exchanges live and kept state for both maps and the package through copies. Afterwards the
     * live maps hold copies of what was kept, and the kept maps hold copies of what was live.
     * copyPackageMap handles the FeatureItem fee maps and copyFeeMap the ExtraOption terminal
     * maps; each empties its source.
     */
    protected void swapSelectionMaps() {
        HashMap changingTypeList = new HashMap<>();
        HashMap changingTerminalList = new HashMap<>();

        // The package is swapped through the FeatureItem copy constructor as well; a null side
        // stays null.
        FeatureItem tmpPackage = previousPackage == null ? null : new FeatureItem(previousPackage);
        previousPackage = selectedPackage == null ? null : new FeatureItem(selectedPackage);

        if(tmpPackage == null) {
            selectedPackage = null;
        } else {
            selectedPackage = new FeatureItem(tmpPackage);
        }

        changingTypeList = copyPackageMap(previousFeeSelections);
        changingTerminalList = copyFeeMap(previousTerminalSelections);

        previousFeeSelections = copyPackageMap(feeSelections);
        previousTerminalSelections = copyFeeMap(terminalSelections);

        feeSelections = copyPackageMap(changingTypeList);
        terminalSelections = copyFeeMap(changingTerminalList);
    }

    /**
     * Installment shows hubs and hides the package and package-device sections, and one-time does
     * the reverse. Fee and terminal sections are shown here, but updateTabs may hide them
     * afterwards in one-time mode.
     */
    private void setTabVisibility(boolean isInstallment) {
        packageContainer.setVisibility(isInstallment ? View.GONE : View.VISIBLE);
        addonContainer.setVisibility(isInstallment ? View.GONE : View.VISIBLE);
        hubContainer.setVisibility(isInstallment ? View.VISIBLE : View.GONE);
        feeContainer.setVisibility(View.VISIBLE);
        terminalContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Selects, in their sections, the items that selectedItem's service options name, skipping any
     * whose row already has a selected button, and lists the auto-selected details in one toast.
     * If a terminal option's detail contains 홈캠 while a 홈캠 terminal is already selected, the
     * method returns at once, so later options are skipped and no toast appears.
     */
    void selectBundle(CartItem selectedItem) {
        StringBuilder autoSelectedProductBuilder = new StringBuilder();

        for(ServiceOption serviceOption : (HashSet<ServiceOption>) selectedItem.getServiceOptions()) {
            LinearLayout packageParent = (LinearLayout) getGroupForType(serviceOption.getType());
            if(packageParent.equals(terminalContainer) && serviceOption.getDetail().contains("홈캠")) {
                for(Object terminalKey : terminalSelections.keySet()) {
                    if(((ExtraOption) terminalSelections.get(terminalKey)).getName().contains("홈캠")) {
                        return;
                    }
                }
            }

            // View.findViewById matches the view itself first, so passing an inner container to
            // findItemByTag still finds its rows.
            LinearLayout child = (LinearLayout) findInnerContainer(packageParent);
            View subItemView = findItemByTag(child, serviceOption.getCode());

            if(subItemView != null) {
                CartItem subItem = (CartItem) subItemView.getTag();
                if(!hasSelectedChild(packageParent, serviceOption.getCode())) {
                    // Lump sum only for items sold DIRECT; otherwise installment.
                    setItemSelected(true, subItem, subItemView, subItem.getPriceType() == PriceType.DIRECT ? PriceType.DIRECT : PriceType.HALBU);

                    if(autoSelectedProductBuilder.length() > 0) {
                        autoSelectedProductBuilder.append(", ");
                    }

                    autoSelectedProductBuilder.append(serviceOption.getDetail());
                }
            }
        }

        if(autoSelectedProductBuilder.length() > 0) {
            ToastUtil.showToast(getContext(), autoSelectedProductBuilder.toString() + " 상품이 자동 선택되었습니다.");
        }
    }

    /**
     * True when the row with this code has any selected option button.
     */
    private boolean hasSelectedChild(LinearLayout parentLayout, String code) {
        ViewGroup subItemView = (ViewGroup) findItemByTag(parentLayout, code);
        ViewGroup subItemContainer = findInnerLayout(subItemView);

        for(int i = 0; i < subItemContainer.getChildCount(); i++) {
            if(subItemContainer.getChildAt(i).isSelected()) {
                return true;
            }
        }

        return false;
    }

    /**
     * Clears same-group rows before a new pick. If the item's name contains 홈캠 or 스마트홈, only rows
     * with that keyword are cleared; otherwise packages and hubs clear every row in their section,
     * and all other items clear nothing. An SK fee named with 스마트홈 therefore clears only 스마트홈
     * rows.
     */
    void deselectType(CartItem selectedPackage) {
        ViewGroup categoryContainer = getGroupForType(selectedPackage.getCategory());
        ViewGroup selectContainer = findInnerContainer(categoryContainer);

        boolean isSkTelecom = Carrier.isSkTelecom(telecomType);
        boolean isMonitoringCard = isSkTelecom && selectedPackage.getCategory() == ServiceType.IOT_FEE && selectedPackage.getName().contains("스마트홈");
        boolean isGroupSelection = selectedPackage.getCategory() == ServiceType.IOT_PACKAGE;
        boolean isHubSelection = selectedPackage.getCategory() == ServiceType.IOT_HUB;

        String deselectTargetName = null;    // 같은 그룹 중 선택해제 대상 상품 이름
        if(selectedPackage.getName().contains("홈캠")) {
            deselectTargetName = "홈캠";
        } else if(selectedPackage.getName().contains("스마트홈")) {
            deselectTargetName = "스마트홈";
        }

        if(!isMonitoringCard && !isGroupSelection && !isHubSelection) {
            if(StringUtil.isEmpty(deselectTargetName)) {
                return;
            }
        }

        for(int i = 0; i < selectContainer.getChildCount(); i++) {
            View childView = selectContainer.getChildAt(i);

            CartItem planItem = (CartItem) childView.getTag();
            // A null target matches every row, the clicked one included; the caller reselects it
            // afterwards.
            if(deselectTargetName == null || planItem.getName().contains(deselectTargetName)) {
                childView.setSelected(false);

                LinearLayout optionLayout = findInnerLayout(childView);
                for(int k = 0; k < optionLayout.getChildCount(); k++) {
                    // 분납, 일시납 선택 해제
                    View optionView = optionLayout.getChildAt(k);
                    optionView.setSelected(false);
                }

                CartItem selectedItem = (CartItem) childView.getTag();
                if(selectedItem.getCategory() == ServiceType.IOT_PACKAGE) {
                    setPackageSelected(false, (CartItem) childView.getTag(), childView, null);
                } else {
                    setItemSelected(false, (CartItem)childView.getTag(), childView, selectedItem.getPriceType() == PriceType.DIRECT ? PriceType.DIRECT : PriceType.HALBU);
                }
            }
        }
    }

    /**
     * Rebuilds the summary, and returns early when the view is gone. In one-time mode the package
     * line lists the package's options sorted by descending quantity. Fees and terminals go to
     * lump-sum or installment lines according to isDirect, with a count suffix above 1. Empty
     * lines hide their rows, and when all five are empty a single empty message shows instead.
     */
    void updateSummary() {
        if(getView() == null) {
            return;
        }

        RelativeLayout packageRow = getView().findViewById(R.id.package_relative_layout);

        RelativeLayout installmentFeeRow = getView().findViewById(R.id.fee_installment_relative_layout);
        RelativeLayout lumpSumFeeRow = getView().findViewById(R.id.fee_lump_sum_relative_layout);

        RelativeLayout installmentTerminalRow = getView().findViewById(R.id.terminal_installment_relative_layout);
        RelativeLayout lumpSumTerminalRow = getView().findViewById(R.id.terminal_lump_sum_relative_layout);

        TextView packageTextView = packageRow.findViewById(R.id.value_text_view);

        TextView lumpSumFeeTextView = lumpSumFeeRow.findViewById(R.id.value_text_view);
        TextView installmentFeeTextView = installmentFeeRow.findViewById(R.id.value_text_view);

        TextView installmentTerminalTextView = installmentTerminalRow.findViewById(R.id.value_text_view);
        TextView lumpSumTerminalTextView = lumpSumTerminalRow.findViewById(R.id.value_text_view);

        // All lines are cleared first because the loop below appends to existing text.
        packageTextView.setText("");
        lumpSumFeeTextView.setText("");
        installmentFeeTextView.setText("");
        installmentTerminalTextView.setText("");
        lumpSumTerminalTextView.setText("");

        if(selectedPackage != null && isOneTimeMode()) {
            // The options are copied into a list so sorting leaves the package's set untouched.
            ArrayList serviceOptionList = new ArrayList<>(selectedPackage.getServiceOptions());
            Collections.sort(serviceOptionList, getSortComparator());

            StringBuilder textBuilder = new StringBuilder(selectedPackage.getName());
            textBuilder.append("(");
            for(int i = 0; i < serviceOptionList.size(); i++) {
                ServiceOption serviceOption = (ServiceOption) serviceOptionList.get(i);
                if(i > 0) {
                    textBuilder.append(", ");
                }

                String description = serviceOption.getDetail();
                if(serviceOption.getQuantity() > 1) {
                    description += " " + serviceOption.getQuantity() + "개";
                }

                textBuilder.append(description);
            }

            textBuilder.append(")");

            packageTextView.setText(textBuilder.toString());
        } else {
            packageTextView.setText("");
        }

        ArrayList selectedOptions = new ArrayList();

        // Fees keep HashMap order; only terminals are sorted.
        ArrayList bundles = new ArrayList<>(feeSelections.values());
        ArrayList items = new ArrayList<>(terminalSelections.values());

        selectedOptions.add(bundles);

        Collections.sort(items, getSortComparator());

        selectedOptions.add(items);

        for(Object selectedOptionsField : selectedOptions) {
            ArrayList list = (ArrayList) selectedOptionsField;
            for(int i = 0; i < list.size(); i++) {
                CartItem planItem = (CartItem) list.get(i);

                TextView targetTextView;

                if(ServiceType.isFee(planItem.getCategory())) {
                    if(planItem.isDirect()) {
                        targetTextView = lumpSumFeeTextView;
                    } else {
                        targetTextView = installmentFeeTextView;
                    }
                } else {
                    if(planItem.isDirect()) {
                        targetTextView = lumpSumTerminalTextView;
                    } else {
                        targetTextView = installmentTerminalTextView;
                    }
                }

                // Items of one kind are joined with commas on a single line; for example, two
                // terminals give A, B 2개 when B has 2 points.
                StringBuilder textBuilder = new StringBuilder(targetTextView.getText().toString());
                if(textBuilder.length() != 0) {
                    textBuilder.append(", ");
                }

                textBuilder.append(planItem.getName());

                if(planItem.getRewardPoints() > 1) {
                    textBuilder.append(" ");
                    textBuilder.append(planItem.getRewardPoints() + "개");
                }

                targetTextView.setText(textBuilder.toString());
            }
        }

        // A line left empty hides its whole row.
        if(packageTextView.length() == 0
                && installmentFeeTextView.length() == 0 && installmentTerminalTextView.length() == 0
                && lumpSumFeeTextView.length() == 0 && lumpSumTerminalTextView.length() == 0) {
            getView().findViewById(R.id.summary_empty_text_view).setVisibility(View.VISIBLE);

            ((View) packageTextView.getParent()).setVisibility(View.GONE);
            ((View) installmentFeeTextView.getParent()).setVisibility(View.GONE);
            ((View) installmentTerminalTextView.getParent()).setVisibility(View.GONE);
            ((View) lumpSumFeeTextView.getParent()).setVisibility(View.GONE);
            ((View) lumpSumTerminalTextView.getParent()).setVisibility(View.GONE);
        } else {
            getView().findViewById(R.id.summary_empty_text_view).setVisibility(View.GONE);

            ((View) packageTextView.getParent()).setVisibility(packageTextView.length() == 0 ? View.GONE : View.VISIBLE);
            ((View) installmentFeeTextView.getParent()).setVisibility(installmentFeeTextView.length() == 0 ? View.GONE : View.VISIBLE);
            ((View) installmentTerminalTextView.getParent()).setVisibility(installmentTerminalTextView.length() == 0 ? View.GONE : View.VISIBLE);
            ((View) lumpSumFeeTextView.getParent()).setVisibility(lumpSumFeeTextView.length() == 0 ? View.GONE : View.VISIBLE);
            ((View) lumpSumTerminalTextView.getParent()).setVisibility(lumpSumTerminalTextView.length() == 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Built once and cached. It orders Sortable items by getItemQuantity from largest to smallest,
     * and ties compare equal.
     */
    private Comparator getSortComparator() {
        if(sortComparator == null) {
            sortComparator = new Comparator() {
                public int compareSortable(Sortable p1, Sortable p2) {
                    // descending order
                    return p1.getItemQuantity() > p2.getItemQuantity() ? -1 : (p1.getItemQuantity() < p2.getItemQuantity() ? 1 : 0);
                }

                @Override
                public int compare(Object o1, Object o2) {
                    return compareSortable((Sortable) o1, (Sortable) o2);
                }
            };
        }

        return sortComparator;
    }

    /**
     * In the package-device section, shows exactly the rows whose code is among the selected
     * package's options, and sets each one's count and reward points to that option's quantity;
     * other rows are hidden and set to zero. It then picks that section's empty message, or none.
     */
    void updateEmptyMessage() {
        FeatureItem selectedPackage = this.selectedPackage;

        HashMap optionMap = new HashMap();
        if(selectedPackage != null) {
            Iterator iterator = selectedPackage.getServiceOptions().iterator();
            while(iterator.hasNext()) {
                ServiceOption option = (ServiceOption) iterator.next();
                optionMap.put(option.getCode(), option);
            }
        }

        for(int i = 0; i < findInnerContainer(addonContainer).getChildCount(); i++) {
            View childView = findInnerContainer(addonContainer).getChildAt(i);
            CartItem planItem = (CartItem) childView.getTag();
            if(optionMap.containsKey(planItem.getCode())) {
                ServiceOption matchedServiceOption = (ServiceOption) optionMap.get(planItem.getCode());

                planItem.setRewardPoints(matchedServiceOption.getQuantity());

                TextView countTextView = childView.findViewById(R.id.count_view);
                countTextView.setText(String.valueOf(matchedServiceOption.getQuantity()));

                childView.setVisibility(View.VISIBLE);
            } else {
                planItem.setRewardPoints(0);

                TextView countTextView = childView.findViewById(R.id.count_view);
                countTextView.setText("0");

                childView.setVisibility(View.GONE);
            }
        }

        // The no-rows message takes precedence over the package-related ones.
        int addonCount = findInnerContainer(addonContainer).getChildCount();

        String emptyMessage;
        if(addonCount == 0) {
            emptyMessage = "현재 제공하는 단말기 상품이 존재하지 않습니다.";
        } else if(selectedPackage == null) {
            emptyMessage = "패키지 상품을 선택해주세요.";
        } else if(selectedPackage.getServiceOptions().size() == 1) {
            int terminalOptionCount = 0;
            for(ServiceOption option : (HashSet<ServiceOption>) selectedPackage.getServiceOptions()) {
                if(option.getType() != ServiceType.IOT_HUB_PACKAGE) {
                    terminalOptionCount++;
                }
            }
            emptyMessage = terminalOptionCount == 0 ? "패키지 기본 선택 단말기가 지정되지 않았습니다." : "";
        } else {
            emptyMessage = "";
        }

        TextView textView = addonContainer.findViewById(R.id.empty_text_view);
        textView.setText(emptyMessage);

        if(StringUtil.isEmpty(emptyMessage)) {
            addonContainer.findViewById(R.id.empty_text_view).setVisibility(View.GONE);
        } else {
            addonContainer.findViewById(R.id.empty_text_view).setVisibility(View.VISIBLE);
        }
    }

    private void clearGroup(ViewGroup view) {
        findInnerContainer(view).removeAllViews();
    }

    /**
     * Android's findViewById checks the view itself before its descendants, so passing an inner
     * container returns that container.
     */
    ViewGroup findInnerContainer(ViewGroup container) {
        return container.findViewById(R.id.vertical_linear_layout);
    }

    /**
     * Central update for fee, hub and terminal rows. It retags the row, sets the direct flag and
     * the matching map, gives reward points of at least 1 when selected and 0 when not, writes the
     * count, sets the background, and marks only the button whose tag equals priceType. A package
     * item only prints a stack trace. When a package option and the item both name 원격급식기,
     * selecting shows a toast and returns before any change.
     */
    protected void setItemSelected(boolean selected, CartItem item, View itemView, PriceType priceType) {
        if(item != null && item.getCategory() == ServiceType.IOT_PACKAGE) {
            try {
                throw new Exception("Data is Package, Method is for Normal");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // A null item leaves the row's tag null.
        if(itemView != null) {
            itemView.setTag(item);
        }
        // With a null item only the count is zeroed; the background and buttons still update
        // below.
        if(item == null) {
            TextView countTextView = itemView.findViewById(R.id.count_view);
            countTextView.setText("0");
        } else {
            if(selectedPackage != null && selected) {
                Iterator iterator = selectedPackage.getServiceOptions().iterator();
                while(iterator.hasNext()) {
                    ServiceOption option = (ServiceOption) iterator.next();
                    if(option.getDetail().contains("원격급식기") && item.getName().contains("원격급식기")) {
                        ToastUtil.showToast(getContext(), "원격급식기 최대 구성개수는 1개이므로 추가할 수 없습니다.");
                        return;
                    }
                }
            }

            item.setDirect(priceType == PriceType.DIRECT);

            if(selected) {
                if(item.getCategory() == ServiceType.IOT_FEE) {
                    // IOT_FEE goes to feeSelections; every other category, hubs included, goes to
                    // terminalSelections.
                    feeSelections.put(item.getCode(), (FeatureItem) item);
                } else {
                    terminalSelections.put(item.getCode(), (ExtraOption) item);
                }
            } else {
                // Deselecting also clears the direct flag set just above.
                item.setDirect(false);
                if(ServiceType.isFee(item.getCategory())) {
                    feeSelections.remove(item.getCode());
                } else {
                    terminalSelections.remove(item.getCode());
                }
            }

            // For example, a selected item at 3 keeps 3 and one at 0 becomes 1; deselecting gives
            // 0.
            item.setRewardPoints(selected ? Math.max(item.getRewardPoints(), 1) : 0);

            TextView countTextView = itemView.findViewById(R.id.count_view);
            countTextView.setText(item.getRewardPoints() + "");
        }

        // The same color literal marks selected rows and the package-device rows.
        itemView.setBackgroundColor(selected ? 0xFFEAEAEA : Color.WHITE);

        LinearLayout subItemContainer = findInnerLayout(itemView);
        for(int n = 0; n < subItemContainer.getChildCount(); n++) {
            View subItemView = subItemContainer.getChildAt(n);
            subItemView.setSelected(false);

            if(selected && subItemView.getTag() != null) {
                // Enum constants are singletons, so the identity check is enough.
                subItemView.setSelected(subItemView.getTag() == priceType);
            }
        }
    }

    /**
     * Counterpart of setItemSelected for package rows. When an option is given, it replaces any
     * IOT_HUB_PACKAGE option in the package's set. selectedPackage is then set or cleared, and
     * only the button whose ServiceOption code equals the given option's is marked. Reward points
     * are raised to at least 1 whether selecting or not.
     */
    protected void setPackageSelected(boolean selected, CartItem item, View itemView, ServiceOption packageSelectOption) {
        if(item != null && item.getCategory() != ServiceType.IOT_PACKAGE) {
            try {
                throw new Exception("Data is Normal, Method is for Package");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if(itemView != null) {
            itemView.setTag(item);
        }
        if(item == null) {
            TextView countTextView = itemView.findViewById(R.id.count_view);
            countTextView.setText("0");
        } else {
            // Packages are always stored as not direct.
            item.setDirect(false);

            if(packageSelectOption != null) {
                // Removing through the iterator keeps the HashSet iteration valid.
                Iterator iterator = item.getServiceOptions().iterator();
                while(iterator.hasNext()) {
                    ServiceOption serviceOption = (ServiceOption) iterator.next();
                    if(serviceOption.getType() == ServiceType.IOT_HUB_PACKAGE) {
                        iterator.remove();
                    }
                }

                item.getServiceOptions().add(packageSelectOption);
            }

            if(selected) {
                selectedPackage = (FeatureItem) item;
            } else {
                selectedPackage = null;
            }

            item.setRewardPoints(Math.max(item.getRewardPoints(), 1));

            TextView countTextView = itemView.findViewById(R.id.count_view);
            countTextView.setText(item.getRewardPoints() + "");
        }

        itemView.setBackgroundColor(selected ? 0xFFEAEAEA : Color.WHITE);

        LinearLayout subItemContainer = findInnerLayout(itemView);
        for(int n = 0; n < subItemContainer.getChildCount(); n++) {
            View subItemView = subItemContainer.getChildAt(n);

            String key = subItemView.getTag() != null ? ((ServiceOption) subItemView.getTag()).getCode() : "-1";
            String selectedKey = packageSelectOption != null ? packageSelectOption.getCode() : "";

            // Buttons are marked only when selecting; deselecting clears them all.
            subItemView.setSelected(selected && selectedKey.equals(key));
        }
    }

    public void setSelectionListener(SelectionListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the tab state first, because isOneTimeMode() below reads it. It then sets visibility,
     * summary labels and headers, and re-marks fee and terminal rows from the live maps. In
     * one-time mode, fee and terminal sections without tagged rows are hidden, and the
     * package-device message is refreshed last.
     */
    protected void updateTabs(boolean installment) {
        installmentTab.setSelected(installment);
        oneTimeTab.setSelected(!installment);

        setTabVisibility(installment);

        if(getView() != null) {
            // Summary
            RelativeLayout packageRow = getView().findViewById(R.id.package_relative_layout);

            RelativeLayout installmentFeeRow = getView().findViewById(R.id.fee_installment_relative_layout);
            RelativeLayout lumpSumFeeRow = getView().findViewById(R.id.fee_lump_sum_relative_layout);

            RelativeLayout installmentTerminalRow = getView().findViewById(R.id.terminal_installment_relative_layout);
            RelativeLayout lumpSumTerminalRow = getView().findViewById(R.id.terminal_lump_sum_relative_layout);

            TextView inclusivePackageTextView = packageRow.findViewById(R.id.label_text_view);

            TextView installmentFeeTextView = installmentFeeRow.findViewById(R.id.label_text_view);
            TextView lumpSumFeeTextView = lumpSumFeeRow.findViewById(R.id.label_text_view);

            TextView installmentTerminalTextView = installmentTerminalRow.findViewById(R.id.label_text_view);
            TextView lumpSumTerminalTextView = lumpSumTerminalRow.findViewById(R.id.label_text_view);

            inclusivePackageTextView.setText(carrierName + " 패키지 : ");
            installmentFeeTextView.setText((installment ? carrierName + " 요금제(분납)" : carrierName + " 추가요금제(분납)") + " : ");
            lumpSumFeeTextView.setText((installment ? carrierName + " 요금제(일시납)" : carrierName + " 추가요금제(일시납)") + " : ");
            installmentTerminalTextView.setText((installment ? carrierName + " 단말기(분납)" : carrierName + " 추가단말기(분납)") + " : ");
            lumpSumTerminalTextView.setText((installment ? carrierName + " 단말기(일시납)" : carrierName + " 추가단말기(일시납)") + " : ");
        }

        // Items
        ((TextView) packageContainer.findViewById(R.id.header_text_view)).setText(carrierName + " 패키지");
        ((TextView) feeContainer.findViewById(R.id.header_text_view)).setText(installment ? carrierName + " 요금제" : "패키지 추가 요금제");
        ((TextView) addonContainer.findViewById(R.id.header_text_view)).setText("패키지 단말기");
        ((TextView) hubContainer.findViewById(R.id.header_text_view)).setText(carrierName + " " + unitLabel);
        ((TextView) terminalContainer.findViewById(R.id.header_text_view)).setText(installment ? carrierName + " 단말기" : "패키지 추가 단말기");

        ViewGroup[] containers = new ViewGroup[] {
                findInnerContainer(feeContainer),
                findInnerContainer(terminalContainer)
        };

        for(int i = 0; i < containers.length; i++) {
            for(int n = 0; n < containers[i].getChildCount(); n++) {
                View childView = containers[i].getChildAt(n);
                CartItem planItem = (CartItem) childView.getTag();
                boolean isSelected = feeSelections.containsKey(planItem.getCode()) || terminalSelections.containsKey(planItem.getCode());
                // The stored map object takes precedence over the row's tag, and setItemSelected
                // then makes it the row's tag.
                CartItem item = feeSelections.containsKey(planItem.getCode()) ? (CartItem) feeSelections.get(planItem.getCode()) :
                        terminalSelections.containsKey(planItem.getCode()) ? (CartItem) terminalSelections.get(planItem.getCode()) : planItem;
                childView.setSelected(isSelected);
                setItemSelected(isSelected, item, childView, item.isDirect() ? PriceType.DIRECT : PriceType.HALBU);
            }
        }

        if(isOneTimeMode()) {
            ViewGroup[] groups = {
                    feeContainer,
                    terminalContainer
            };
            for(int i = 0; i < groups.length; i++) {
                ViewGroup container = findInnerContainer(groups[i]);
                int selectedCount = 0;

                for(int n = 0; n < container.getChildCount(); n++) {
                    View subView = container.getChildAt(n);
                    // Counts tagged rows, not selected ones.
                    if(subView != null && subView.getTag() != null) {
                        selectedCount++;
                    }
                }

                groups[i].setVisibility(selectedCount == 0 ? View.GONE : View.VISIBLE);
            }
        } else {
            feeContainer.setVisibility(View.VISIBLE);
            terminalContainer.setVisibility(View.VISIBLE);
        }

        // Shown while no package is selected; updateEmptyMessage right after sets the final text
        // and visibility.
        addonContainer.findViewById(R.id.empty_text_view).setVisibility(selectedPackage == null ? View.VISIBLE : View.GONE);

        updateEmptyMessage();
    }

    /**
     * Shows a progress dialog and runs LoadTask on a separate daemon thread, which starts the five
     * requests; LoadTask dismisses the dialog once all lists are in.
     */
    private void showLoadingDialog() {
        final ProgressDialog progressDialog = new ProgressDialog(getContext());
        progressDialog.show();

        Thread thread = new Thread(new LoadTask(this, progressDialog));

        thread.setDaemon(true);
        thread.start();
    }

    ConnectionType getSohoType() {
        return sohoType;
    }

    ArrayList getDalmelinList() {
        return dalmelinList;
    }

    ArrayList getValvoriaList() {
        return valvoriaList;
    }

    /**
     * Sums the reward points of selected items of one type, judged by name keywords: air, cam,
     * tracker, or normal when none match. Only items whose isAvailable is false are counted, and
     * hubs are skipped unless extractHub is set. A name matching several keywords counts toward
     * each of them.
     */
    private int countSelected(boolean extractHub, String type) {
        int totalRewardPoints = 0;

        for(Object terminalKey : terminalSelections.keySet()) {
            boolean isNormal = true;
            boolean isAir = ((ExtraOption) terminalSelections.get(terminalKey)).getName().contains("에어닥터");
            boolean isCam = ((ExtraOption) terminalSelections.get(terminalKey)).getName().contains("홈캠");
            boolean isStracker = ((ExtraOption) terminalSelections.get(terminalKey)).getName().contains("트래커");

            if(isAir || isCam || isStracker) {
                isNormal = false;
            }

            if((isAir && type.equals(typeAir))
                ||  (isCam && type.equals(typeCam))
                ||  (isNormal && type.equals(typeNormal))
                ||  (isStracker && type.equals(typeStracker))
            ) {
                if (!((ExtraOption) terminalSelections.get(terminalKey)).isAvailable() && (extractHub || ((ExtraOption) terminalSelections.get(terminalKey)).getCategory() != ServiceType.IOT_HUB)) {
                    totalRewardPoints += ((ExtraOption) terminalSelections.get(terminalKey)).getRewardPoints();
                }
            }
        }

        return totalRewardPoints;
    }

    // syncs the fee items' counts with the selected terminals of the same type
    private void updateFeeCounts(boolean includeHub, boolean isOneTime) {
        // The four totals are computed once before walking the fee rows. Fees are typed by name.
        // Air and cam keywords come first. For SK, names without 모두쓰기 are typed tracker or normal,
        // but only while the fee is selected or no fee is. For KT, names with 홈매니저 are normal.
        // Untyped rows are left alone.
        HashMap countMap = new HashMap<>();
        countMap.put(typeNormal, countSelected(includeHub, typeNormal));
        countMap.put(typeAir, countSelected(includeHub, typeAir));
        countMap.put(typeCam, countSelected(includeHub, typeCam));
        countMap.put(typeStracker, countSelected(includeHub, typeStracker));

        for(int i = 0; i < findInnerContainer(feeContainer).getChildCount(); i++) {
            View childView = findInnerContainer(feeContainer).getChildAt(i);
            if(childView.getTag() != null) {
                CartItem planItem = (CartItem) childView.getTag();
                boolean isSelected = true;
                String type;
                if(planItem.getName().contains("에어닥터")) {
                    type = typeAir;
                } else if(planItem.getName().contains("홈캠")) {
                    type = typeCam;
                } else {
                    type = null;
                    if(Carrier.isSkTelecom(telecomType) && !planItem.formatName(true).contains("모두쓰기")) {
                        boolean isTracker = planItem.formatName(true).contains("LTE-M") && planItem.getName().contains("99");
                        // For SK, while no fee is selected every eligible row gets a type; once
                        // any fee is selected, only selected fees do.
                        if(feeSelections.containsKey(planItem.getCode()) || feeSelections.size() == 0) {
                            type = isTracker ? typeStracker : typeNormal;
                        }
                    } else if(telecomType == Carrier.KT && planItem.getName().contains("홈매니저")) {
                        type = typeNormal;
                    }
                }

                // In one-time mode the count is the terminal total. In installment, a selected
                // normal fee gets at least 1 and an unselected one 0, and a selected fee of
                // another type gets 1 when its total is 0, otherwise the total. For example, a
                // selected normal fee with two counted 1-point terminals gets 2.
                if(type != null) {
                    int count;
                    if(isOneTime) {
                        count = (Integer) countMap.get(type);
                    } else if(type.equals(typeNormal)) {
                        count = feeSelections.containsKey(planItem.getCode()) ? Math.max(1, (Integer) countMap.get(type)) : 0;
                    } else if(feeSelections.containsKey(planItem.getCode()) && (Integer) countMap.get(type) == 0) {
                        count = 1;
                    } else {
                        count = (Integer) countMap.get(type);
                    }

                    planItem.setRewardPoints(count);

                    // In one-time mode a positive count selects; installment also requires the fee
                    // to be in feeSelections.
                    if(isOneTime ? count <= 0 : !feeSelections.containsKey(planItem.getCode()) || count <= 0) {
                        isSelected = false;
                    }

                    // Installment unless the fee is direct or sold DIRECT only.
                    setItemSelected(isSelected, planItem, childView, !planItem.isDirect() && planItem.getPriceType() != PriceType.DIRECT ? PriceType.HALBU : PriceType.DIRECT);
                }
            }
        }
    }

    /**
     * Name match with no exclusion.
     */
    protected View[] findChildrenByName(LinearLayout container, String name) {
        return findChildren(container, name, "");
    }

    /**
     * Returns rows whose formatName(true) contains name in upper case and, when exclude is
     * non-empty, does not contain exclude. Untagged rows are skipped, and exclude is not
     * upper-cased.
     */
    protected View[] findChildren(LinearLayout container, String name, String exclude) {
        ArrayList<View> items = new ArrayList<>();

        LinearLayout childLayout = (LinearLayout) findInnerContainer(container);
        for(int i = 0; i < childLayout.getChildCount(); i++) {
            View selectedItem = childLayout.getChildAt(i);
            CartItem selectedPlanItem = (CartItem) selectedItem.getTag();

            if(selectedPlanItem != null) {
                if (selectedPlanItem.formatName(true).contains(name.toUpperCase())) {
                    if(!StringUtil.isEmpty(exclude)) {
                        if(!StringUtil.isEmpty(exclude) && !selectedPlanItem.formatName(true).contains(exclude)) {
                            items.add(selectedItem);
                        }
                    } else {
                        items.add(selectedItem);
                    }
                }
            }
        }

        return items.toArray(new View[items.size()]);
    }
}
