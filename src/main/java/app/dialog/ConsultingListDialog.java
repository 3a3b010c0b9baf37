/*
 * A modal dialog that lets the user pick form items from one or two list fragments and hands the
 * pick to a listener. Companion.newInstance packs the carriers, the selected and base lists, the
 * option array, two mode flags and two index lists into the arguments. onCreate reads them, builds
 * filtered lists and snapshots, and in split mode presets copy counts on the base items.
 * onViewCreated adds the list fragments to one container, shows one and hides the other, then
 * wires the buttons. Confirm writes the checked copies onto the base items and calls the listener,
 * cancel restores both lists from the snapshots, and clear reports null.
 */
package app.dialog;

import app.carrier.Carrier;
import app.core.monkeysphone.R;
import app.layout.binding.ConsultingListBinding;
import app.plan.FormItem;
import app.plan.ServiceEntry;
import app.plan2.BaseFragment;
import app.plan2.TitleFragment;
import app.ui.PrefStore;
import app.ui.StringUtil;
import app.ui.ToastUtil;
import util.ViewUtils;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

/**
 * The two fields isSplitMode and isTonghabMode drive nearly every branch. Which fragments exist,
 * which one is visible and which one's selection counts all depend on these two flags.
 */
public final class ConsultingListDialog extends BaseDialog {

    /**
     * This field is initialized before the static block below runs, so the block can already read
     * the companion's class name.
     */
    public static final Companion companion = new Companion();

    /**
     * Each argument key and fragment tag below ends with this suffix.
     */
    private static final String companionClassName;

    /**
     * This is the tag for the tonghab list fragment, which is added in both modes.
     */
    private static final String integratedListTag;

    /**
     * This is the tag for the bunhal list fragment, which is added only in split mode.
     */
    private static final String splitListTag;

    private static final String optionArrKey;

    private static final String mobileModeKey;

    private static final String splitListTabKey;

    private static final String exceptIdxesKey;

    /**
     * This is the key for the list of item keys that are preset to zero copies and left unfixed.
     */
    private static final String autoCheckedIdxesKey;

    /**
     * The binding is set in onCreateView and cleared in onDestroyView, so getBinding is only
     * usable between those two calls.
     */
    private ConsultingListBinding binding;

    /**
     * The carriers are read from the arguments and passed into every list fragment's arguments.
     */
    private Carrier telecom;

    private Carrier subTelecom;

    /**
     * readArguments never leaves this null: a missing array becomes an empty one. It is passed to
     * each new TitleFragment.
     */
    private int[] optionArr;

    /**
     * This fragment is only assigned in split mode, and the tab handlers read it.
     */
    private BaseFragment bunhalListFragment;

    private BaseFragment tonghabListFragment;

    /**
     * Clear and confirm call this listener without a null check, so it must be set before either
     * button is pressed.
     */
    private ConsultingListDialog.AfterPickListener afterPickListener;

    /**
     * restoreSelection refills this list in place on cancel.
     */
    private ArrayList selectedFormList;

    /**
     * applyAutoChecked and applyCheckedList change the copies and fixed flags of these items in
     * place.
     */
    private ArrayList baseFormList;

    /**
     * Built only in split mode, from the base items whose key is not "999999"; it stays null
     * otherwise.
     */
    private ArrayList tonghabFormList;

    private ArrayList bunhalFormList;

    private ServiceEntry formListener;

    /**
     * These snapshots are filled once in prepareLists and are only read by restoreSelection.
     */
    private ArrayList originalSelectedList = new ArrayList<>();

    private ArrayList originalBaseList = new ArrayList<>();

    /**
     * True while the tonghab tab is active. onCreate forces it to true when not in split mode, and
     * getCheckedList and onConfirmClick read it.
     */
    private boolean isTonghabMode = true;

    private boolean isSplitMode = true;

    /**
     * Both index lists hold String keys that are matched with contains. readArguments replaces a
     * missing list with an empty one.
     */
    private ArrayList exceptIdxes = new ArrayList<>();

    private ArrayList autoCheckedIdxes = new ArrayList<>();

    static {
        // Static initializers run in order, so the companion exists here and each key below is the
        // fixed prefix plus its class name.
        companionClassName = companion.getClass().getName();
        integratedListTag = "INTEGRATED_LIST_FRAGMENT_TAG_" + companionClassName;
        splitListTag = "SPLIT_LIST_FRAGMENT_TAG_" + companionClassName;
        optionArrKey = "OPTION_ARR_DATA_" + companionClassName;
        mobileModeKey = "IS_MOBILE_MODE_" + companionClassName;
        splitListTabKey = "IS_SPLIT_LIST_TAB_" + companionClassName;
        exceptIdxesKey = "EXCEPT_IDXES_" + companionClassName;
        autoCheckedIdxesKey = "EVENT_AUTOCHECKED_IDXES" + companionClassName;
    }

    public static final String getAutoCheckedIdxesKey() {
        return autoCheckedIdxesKey;
    }

    public static final String getExceptIdxesKey() {
        return exceptIdxesKey;
    }

    public static final String getMobileModeKey() {
        return mobileModeKey;
    }

    public static final String getSplitListTabKey() {
        return splitListTabKey;
    }

    public static final String getOptionArrKey() {
        return optionArrKey;
    }

    private final ConsultingListBinding getBinding() {
        return binding;
    }

    /**
     * Returns the selection of the fragment that is currently shown. In split mode that depends on
     * the tab; otherwise it is always the tonghab fragment. The result is null when that
     * fragment's items are null or empty. For example, with the bunhal tab active and bunhal items
     * empty, the result is null and confirm shows the empty-pick toast.
     */
    private final ArrayList getCheckedList() {
        ArrayList list = null;
        if (isSplitMode) {
            if (isTonghabMode) {
                if (tonghabListFragment.getItems() != null) {
                    if (!tonghabListFragment.getItems().isEmpty()) {
                        list = tonghabListFragment.getSelectedList();
                    }
                }
            } else {
                if (bunhalListFragment.getItems() != null) {
                    if (!bunhalListFragment.getItems().isEmpty()) {
                        list = bunhalListFragment.getSelectedList();
                    }
                }
            }
            return list;
        }
        if (tonghabListFragment.getItems() != null) {
            if (!tonghabListFragment.getItems().isEmpty()) {
                list = tonghabListFragment.getSelectedList();
            }
        }
        return list;
    }

    /**
     * A fragment already in the list container is reused when it is a BaseFragment; otherwise a
     * new TitleFragment is made. The title depends on the mode.
     */
    private final BaseFragment createListFragment(List selectedList, List baseList) {
        Fragment fragment = getChildFragmentManager().findFragmentById(getBinding().listContainer.getId());
        BaseFragment listFragment;
        if (fragment instanceof BaseFragment) {
            listFragment = (BaseFragment) fragment;
        } else {
            listFragment = null;
        }
        if (listFragment == null) {
            String titleStr = getString(isSplitMode ? R.string.consulting_list_split_title : R.string.consulting_list_title);
            listFragment = new TitleFragment(optionArr, titleStr, formListener);
        }
        // The arguments are replaced on every call. They use the same carrier and list keys as
        // this dialog's own arguments.
        listFragment.setArguments(BundleKt.bundleOf(new Pair("telecom", telecom), new Pair("subTelecom", subTelecom),
                new Pair("_P_BASE_LIST", baseList), new Pair("_P_SELECTED_LIST", selectedList)));
        return listFragment;
    }

    /**
     * If there is no argument bundle, every field keeps its default. That includes isSplitMode and
     * isTonghabMode staying true.
     */
    private final void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            int apiLevel = Build.VERSION.SDK_INT;
            Serializable telecomObj;
            // On API 33 and later the typed getSerializable is used. Below that, the untyped
            // getter plus an instanceof check gives the same null result for a wrong type.
            if (apiLevel >= 33) {
                telecomObj = bundle.getSerializable("telecom", Carrier.class);
            } else {
                Serializable obj = bundle.getSerializable("telecom");
                telecomObj = obj instanceof Carrier ? obj : null;
            }
            this.telecom = telecomObj instanceof Carrier ? (Carrier) telecomObj : null;
            Serializable subTelecomObj;
            if (apiLevel >= 33) {
                subTelecomObj = bundle.getSerializable("subTelecom", Carrier.class);
            } else {
                Serializable obj2 = bundle.getSerializable("subTelecom");
                subTelecomObj = obj2 instanceof Carrier ? obj2 : null;
            }
            this.subTelecom = subTelecomObj instanceof Carrier ? (Carrier) subTelecomObj : null;
            int[] optionArr = bundle.getIntArray(optionArrKey);
            // A missing array is replaced with an empty one so TitleFragment never gets null.
            this.optionArr = optionArr == null ? new int[0] : optionArr;
            if (apiLevel >= 33) {
                this.selectedFormList = bundle.getParcelableArrayList("_P_SELECTED_LIST", FormItem.class);
            } else {
                this.selectedFormList = bundle.getParcelableArrayList("_P_SELECTED_LIST");
            }
            if (apiLevel >= 33) {
                this.baseFormList = bundle.getParcelableArrayList("_P_BASE_LIST", FormItem.class);
            } else {
                this.baseFormList = bundle.getParcelableArrayList("_P_BASE_LIST");
            }
            // getBoolean returns false for a missing key. Missing flags therefore turn off split
            // mode and select the bunhal tab, overriding the field defaults.
            this.isSplitMode = bundle.getBoolean(mobileModeKey);
            this.isTonghabMode = bundle.getBoolean(splitListTabKey);
            String exceptIdxesKeyLocal = exceptIdxesKey;
            Serializable exceptObj;
            if (apiLevel >= 33) {
                exceptObj = bundle.getSerializable(exceptIdxesKeyLocal, ArrayList.class);
            } else {
                Serializable obj3 = bundle.getSerializable(exceptIdxesKeyLocal);
                exceptObj = obj3 instanceof ArrayList ? obj3 : null;
            }
            // This cast cannot fail: the typed getter or the instanceof check above leaves either
            // an ArrayList or null.
            ArrayList exceptIdxes = (ArrayList) exceptObj;
            this.exceptIdxes = exceptIdxes == null ? new ArrayList<>() : exceptIdxes;
            String autoCheckedIdxesKeyLocal = autoCheckedIdxesKey;
            Serializable autoCheckedObj;
            if (apiLevel >= 33) {
                autoCheckedObj = bundle.getSerializable(autoCheckedIdxesKeyLocal, ArrayList.class);
            } else {
                Serializable obj4 = bundle.getSerializable(autoCheckedIdxesKeyLocal);
                autoCheckedObj = obj4 instanceof ArrayList ? obj4 : null;
            }
            ArrayList autoCheckedIdxes = (ArrayList) autoCheckedObj;
            this.autoCheckedIdxes = autoCheckedIdxes == null ? new ArrayList<>() : autoCheckedIdxes;
        }
    }

    /**
     * Must run after readArguments, because it reads baseFormList and selectedFormList. With a
     * null base list nothing is built: both filtered lists stay null and the snapshots stay empty.
     */
    private final void prepareLists() {
        ArrayList<FormItem> baseList = this.baseFormList;
        if (baseList != null) {
            if (isSplitMode) {
                // copies of every form except idx 999999
                ArrayList<FormItem> filteredTonghab = new ArrayList<>();
                for (FormItem formItem : baseList) {
                    if (!Objects.equals(formItem.getKey(), "999999")) {
                        filteredTonghab.add(formItem);
                    }
                }
                // collectionSizeOrDefault returns the filtered list's size here and is used only
                // as the initial capacity.
                ArrayList<FormItem> tonghabList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filteredTonghab, 10));
                for (FormItem formItem : filteredTonghab) {
                    tonghabList.add(new FormItem(formItem));
                }
                this.tonghabFormList = tonghabList;
            }
            // copies of every form except idx 999998
            ArrayList<FormItem> filteredBunhal = new ArrayList<>();
            // The bunhal list is built in both modes, even though only split mode creates a bunhal
            // fragment.
            for (FormItem formItem : baseList) {
                if (!Objects.equals(formItem.getKey(), "999998")) {
                    filteredBunhal.add(formItem);
                }
            }
            ArrayList<FormItem> bunhalList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(filteredBunhal, 10));
            for (FormItem formItem : filteredBunhal) {
                bunhalList.add(new FormItem(formItem));
            }
            this.bunhalFormList = bunhalList;
            ArrayList<FormItem> selectedList = this.selectedFormList;
            // The base original is always snapshotted. The selected original is snapshotted only
            // when a selected list was passed; otherwise it stays empty.
            // keep copies so a cancel can restore both lists
            ArrayList<FormItem> baseCopies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(baseList, 10));
            for (FormItem formItem : baseList) {
                baseCopies.add(new FormItem(formItem));
            }
            // addAll appends. The snapshots start empty, so after this they hold exactly one entry
            // per base item.
            originalBaseList.addAll(baseCopies);
            if (selectedList != null) {
                ArrayList<FormItem> selectedCopies = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(selectedList, 10));
                for (FormItem formItem : selectedList) {
                    selectedCopies.add(new FormItem(formItem));
                }
                originalSelectedList.addAll(selectedCopies);
            }
        }
    }

    /**
     * Must run after showInitialFragments, because the tab handlers show and hide the fragment
     * fields that it assigns.
     */
    private final void bindListeners() {
        ConsultingListBinding binding = getBinding();
        ConsultingListDialog dialog = this;
        binding.btnCancel.setOnClickListener(view -> onCancelClick(dialog, view));
        TextView tonghabTextView = binding.tvPrintConsultingTonghabList;
        // mask 1: the first optional argument takes its default
        ViewUtils.setClickListener$default(tonghabTextView, 0, given -> onTonghabTabClick(this, binding, (View) given), 1, null);
        TextView bunhalTextView = binding.tvPrintConsultingBunhalList;
        ViewUtils.setClickListener$default(bunhalTextView, 0, given -> onBunhalTabClick(this, binding, (View) given), 1, null);
        // The dialog is dismissed only by clear, confirm with a non-null pick, or cancel. Touch
        // outside is disabled in onViewCreated.
        binding.btnClear.setOnClickListener(view -> onClearClick(dialog, view));
        binding.btnConfirm.setOnClickListener(view -> onConfirmClick(dialog, view));
    }

    /**
     * Puts both argument lists back to their snapshot contents before dismissing, so presets and
     * confirm edits made to base items are undone. The listener is not called.
     */
    private static final void onCancelClick(ConsultingListDialog dialog, View view) {
        dialog.restoreSelection();
        dialog.dismiss();
    }

    /**
     * Clicking a tab that is already selected does nothing. Otherwise the tab flag flips, the tab
     * highlights swap, and show and hide are committed as two separate transactions. The notice
     * text is then updated.
     */
    private static final Unit onTonghabTabClick(ConsultingListDialog dialog, ConsultingListBinding binding, View view) {
        if (!view.isSelected()) {
            dialog.isTonghabMode = true;
            ViewUtils.setSelectedState(view, true);
            TextView bunhalText = binding.tvPrintConsultingBunhalList;
            ViewUtils.setSelectedState(bunhalText, false);
            dialog.getChildFragmentManager().beginTransaction().show(dialog.tonghabListFragment).commit();
            dialog.getChildFragmentManager().beginTransaction().hide(dialog.bunhalListFragment).commit();
            binding.tvPrintConsultingNotice.setText(dialog.requireActivity().getString(R.string.consulting_notice_integrated));
        }
        return Unit.INSTANCE;
    }

    private static final Unit onBunhalTabClick(ConsultingListDialog dialog, ConsultingListBinding binding, View view) {
        if (!view.isSelected()) {
            dialog.isTonghabMode = false;
            ViewUtils.setSelectedState(view, true);
            TextView tonghabText = binding.tvPrintConsultingTonghabList;
            ViewUtils.setSelectedState(tonghabText, false);
            dialog.getChildFragmentManager().beginTransaction().show(dialog.bunhalListFragment).commit();
            dialog.getChildFragmentManager().beginTransaction().hide(dialog.tonghabListFragment).commit();
            binding.tvPrintConsultingNotice.setText(dialog.requireActivity().getString(R.string.consulting_notice_split));
        }
        return Unit.INSTANCE;
    }

    /**
     * Reports null with the current tab flag and dismisses. Base items are left as they are,
     * including any presets applied in onCreate.
     */
    private static final void onClearClick(ConsultingListDialog dialog, View view) {
        dialog.afterPickListener.onPick(null, dialog.isTonghabMode);
        dialog.dismiss();
    }

    /**
     * applyCheckedList runs before the null check. An empty pick therefore still zeroes every base
     * item's copies, shows a toast, and keeps the dialog open.
     */
    private static final void onConfirmClick(ConsultingListDialog dialog, View view) {
        ArrayList checkedList = dialog.getCheckedList();
        dialog.applyCheckedList(checkedList);
        if (checkedList == null) {
            ToastUtil.showToast(dialog.requireActivity(), dialog.getString(R.string.consulting_pick_empty));
            return;
        }
        // The preference stores "Y" when the tonghab tab was confirmed and "N" otherwise.
        PrefStore.setPref(dialog.requireActivity(), "_SETTING_CONSULTING", dialog.isTonghabMode ? "Y" : "N");
        dialog.afterPickListener.onPick(checkedList, dialog.isTonghabMode);
        dialog.dismiss();
    }

    /**
     * Adds the fragments to the same container and then hides the inactive one. Each fragment gets
     * the selected list only when its tab is active, and the base list otherwise. The returned
     * commit id or Unit is not used by onViewCreated.
     */
    private final Object showInitialFragments() {
        ConsultingListBinding binding = getBinding();
        if (isSplitMode) {
            // The bunhal fragment gets tonghabFormList as its base list, and the tonghab fragment
            // below gets bunhalFormList.
            this.bunhalListFragment = createListFragment(!isTonghabMode ? selectedFormList : baseFormList, tonghabFormList);
            int containerId = binding.listContainer.getId();
            getChildFragmentManager().beginTransaction().add(containerId, bunhalListFragment, splitListTag).commit();
        }
        // In non-split mode tonghabFormList is null and isTonghabMode is true. This fragment then
        // gets the selected list and a base list filtered only of "999998".
        this.tonghabListFragment = createListFragment(isTonghabMode ? selectedFormList : baseFormList, bunhalFormList);
        int containerId2 = binding.listContainer.getId();
        getChildFragmentManager().beginTransaction().add(containerId2, tonghabListFragment, integratedListTag).commit();
        Object result;
        if (this.isSplitMode) {
            int commitId;
            if (isTonghabMode) {
                TextView tonghabText = binding.tvPrintConsultingTonghabList;
                ViewUtils.setSelectedState(tonghabText, true);
                binding.tvPrintConsultingNotice.setText(requireActivity().getString(R.string.consulting_notice_integrated));
                commitId = getChildFragmentManager().beginTransaction().hide(bunhalListFragment).commit();
            } else {
                TextView bunhalText = binding.tvPrintConsultingBunhalList;
                ViewUtils.setSelectedState(bunhalText, true);
                binding.tvPrintConsultingNotice.setText(requireActivity().getString(R.string.consulting_notice_split));
                commitId = getChildFragmentManager().beginTransaction().hide(tonghabListFragment).commit();
            }
            result = commitId;
        } else {
            // Without split mode there is a single list, so both tab labels and the notice are
            // hidden.
            TextView tonghabText2 = binding.tvPrintConsultingTonghabList;
            ViewUtils.hide(tonghabText2, false, 1, null);
            TextView bunhalText2 = binding.tvPrintConsultingBunhalList;
            ViewUtils.hide(bunhalText2, false, 1, null);
            TextView noticeText2 = binding.tvPrintConsultingNotice;
            ViewUtils.hide(noticeText2, false, 1, null);
            result = Unit.INSTANCE;
        }
        return result;
    }

    /**
     * Matching uses equals on the keys stored in the argument list, so an entry only matches an
     * equal key.
     */
    private final boolean isAutoCheckedIdx(String idx) {
        return autoCheckedIdxes.contains(idx);
    }

    private final boolean isExceptIdx(String idx) {
        return exceptIdxes.contains(idx);
    }

    /**
     * Clears and refills the lists in place. Any code holding these same list objects sees the
     * restored contents, and each list that is null is skipped.
     */
    private final void restoreSelection() {
        ArrayList baseList = this.baseFormList;
        if (baseList != null) {
            baseList.clear();
        }
        ArrayList baseList2 = this.baseFormList;
        if (baseList2 != null) {
            baseList2.addAll(this.originalBaseList);
        }
        ArrayList selectedList = this.selectedFormList;
        if (selectedList != null) {
            selectedList.clear();
        }
        ArrayList selectedList2 = this.selectedFormList;
        if (selectedList2 != null) {
            selectedList2.addAll(this.originalSelectedList);
        }
    }

    /**
     * Presets copy counts on the base items that share a key with the active tab's filtered list.
     * Base items with no match keep their values, for example key "999999" on the tonghab tab. On
     * the tonghab tab only the auto-checked keys are zeroed and unfixed. On the bunhal tab an
     * except key takes precedence and becomes fixed. Example: with except ["A"] and auto ["A","B"]
     * on the bunhal tab, A gets 0 and fixed, B gets 0 and unfixed, and C gets 1.
     */
    private final void applyAutoChecked() {
        if (isTonghabMode) {
            ArrayList<FormItem> tonghabList = this.tonghabFormList;
            if (tonghabList != null) {
                for (FormItem tongItem : tonghabList) {
                    ArrayList<FormItem> baseList = this.baseFormList;
                    if (baseList != null) {
                        for (FormItem baseItem : baseList) {
                            if (Objects.equals(tongItem.getKey(), baseItem.getKey())) {
                                String tongIdx = tongItem.getKey();
                                if (isAutoCheckedIdx(tongIdx)) {
                                    baseItem.setCopies(0);
                                    baseItem.setFixed(false);
                                    // continue only skips to the next base item. The outer loop
                                    // still checks the remaining filtered items.
                                    continue;
                                }
                                baseItem.setCopies(1);
                            }
                        }
                    }
                }
            }
            return;
        }
        ArrayList<FormItem> bunhalList = this.bunhalFormList;
        if (bunhalList != null) {
            for (FormItem bunItem : bunhalList) {
                ArrayList<FormItem> baseList = this.baseFormList;
                if (baseList != null) {
                    for (FormItem baseItem2 : baseList) {
                        if (Objects.equals(bunItem.getKey(), baseItem2.getKey())) {
                            String bunIdx = bunItem.getKey();
                            if (isExceptIdx(bunIdx)) {
                                baseItem2.setCopies(0);
                                baseItem2.setFixed(true);
                                continue;
                            }
                            String bunIdx2 = bunItem.getKey();
                            if (isAutoCheckedIdx(bunIdx2)) {
                                baseItem2.setCopies(0);
                                baseItem2.setFixed(false);
                                continue;
                            }
                            baseItem2.setCopies(1);
                        }
                    }
                }
            }
        }
    }

    /**
     * Every base item starts at zero copies, and each base item that matches a checked key takes
     * that item's copies. Null checked entries are skipped. If the checked list has duplicate
     * keys, the last match wins. On the tonghab tab an except key is forced back to zero and
     * unfixed; on the bunhal tab it keeps the checked count.
     */
    private final void applyCheckedList(ArrayList checkedList) {
        ArrayList<FormItem> base = this.baseFormList;
        if (base != null) {
            for (FormItem item : base) {
                item.setCopies(0);
            }
        }
        if (checkedList == null) {
            return;
        }
        ArrayList<FormItem> base2 = this.baseFormList;
        if (base2 != null) {
            for (FormItem item2 : base2) {
                for (FormItem checkedItem : (ArrayList<FormItem>) checkedList) {
                    if (checkedItem != null && Objects.equals(item2.getKey(), checkedItem.getKey())) {
                        item2.setCopies(checkedItem.getCopies());
                        String checkedIdx = checkedItem.getKey();
                        if (isExceptIdx(checkedIdx) && isTonghabMode) {
                            item2.setCopies(0);
                            item2.setFixed(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * The order matters. Arguments must be read before the lists can be prepared, and presets need
     * those lists. Without split mode, forcing the tonghab flag makes getCheckedList and confirm
     * use the single tonghab fragment.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readArguments();
        prepareLists();
        if (isSplitMode) {
            applyAutoChecked();
        } else {
            this.isTonghabMode = true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the dialog framework attaches the returned root view
        // itself.
        this.binding = ConsultingListBinding.inflate(inflater, container, false);
        return getBinding().getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding here keeps the destroyed view hierarchy from being held past the
        // view's life.
        this.binding = null;
    }

    public final void setAfterPickListener(AfterPickListener onAfterPick) {
        this.afterPickListener = onAfterPick;
    }

    public final void setFormListener(ServiceEntry listener) {
        this.formListener = listener;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelableOnTouchOutside(false);
        // The fragments must exist before bindListeners, because the tab handlers reference them.
        showInitialFragments();
        bindListeners();
    }

    @Override
    protected int getDialogHeight() {
        // Height is the screen height minus the larger of the dimension and twice the density.
        // Example: dimension 24 and density 3 give max(24, 6) = 24, so a 1600 screen yields 1576.
        // A null window manager is passed through when the dialog or window is not there yet.
        int maxStaticHeight = Math.max(requireActivity().getResources().getDimensionPixelSize(R.dimen.bullet_text_padding),
                StringUtil.getDensity(getContext()) * 2);
        Dialog dialog = getDialog();
        Window window;
        WindowManager windowManager;
        if (dialog != null && (window = dialog.getWindow()) != null) {
            windowManager = window.getWindowManager();
        } else {
            windowManager = null;
        }
        return StringUtil.getScreenHeight(windowManager) - maxStaticHeight;
    }

    @Override
    protected int getDialogWidth() {
        // Width is a fraction of the screen width, truncated to an int. Split mode uses half;
        // otherwise 1920 × 0.38 = 729.6 gives 729.
        float ratio = isSplitMode ? 0.5F : 0.38F;
        Dialog dialog = getDialog();
        Window window;
        WindowManager windowManager;
        if (dialog != null && (window = dialog.getWindow()) != null) {
            windowManager = window.getWindowManager();
        } else {
            windowManager = null;
        }
        return (int) (StringUtil.getScreenWidth(windowManager) * ratio);
    }

    public static final class Companion {
        private Companion() {
        }

        public final String getAutoCheckedIdxesKey() {
            return ConsultingListDialog.getAutoCheckedIdxesKey();
        }

        public final String getExceptIdxesKey() {
            return ConsultingListDialog.getExceptIdxesKey();
        }

        public final String getMobileModeKey() {
            return ConsultingListDialog.getMobileModeKey();
        }

        public final String getSplitListTabKey() {
            return ConsultingListDialog.getSplitListTabKey();
        }

        public final String getOptionArrKey() {
            return ConsultingListDialog.getOptionArrKey();
        }

        /**
         * isMobileMode becomes isSplitMode and isSplitListTab becomes isTonghabMode in
         * readArguments. readArguments reads the two index lists back only if they are ArrayLists.
         */
        public final ConsultingListDialog newInstance(Carrier telecom, Carrier subTelecom, List selectedFormList,
                List baseFormList, int[] optionArr, boolean isMobileMode, boolean isSplitListTab, List exceptIdxes,
                List eventAutoCheckedIdxs) {
            ConsultingListDialog dialog = new ConsultingListDialog();
            Pair telecomPair = new Pair("telecom", telecom);
            Pair subTelecomPair = new Pair("subTelecom", subTelecom);
            Pair selectedPair = new Pair("_P_SELECTED_LIST", selectedFormList);
            Pair basePair = new Pair("_P_BASE_LIST", baseFormList);
            Companion companion = ConsultingListDialog.companion;
            dialog.setArguments(BundleKt.bundleOf(telecomPair, subTelecomPair, selectedPair, basePair,
                    new Pair(companion.getOptionArrKey(), optionArr), new Pair(companion.getMobileModeKey(), isMobileMode),
                    new Pair(companion.getSplitListTabKey(), isSplitListTab),
                    new Pair(companion.getExceptIdxesKey(), exceptIdxes),
                    new Pair(companion.getAutoCheckedIdxesKey(), eventAutoCheckedIdxs)));
            return dialog;
        }
    }

    /**
     * selected is null when clear is pressed. The second argument is the dialog's tab flag, true
     * for the tonghab tab.
     */
    public interface AfterPickListener {
        void onPick(ArrayList selected, boolean isMobileMode);
    }
}
