/*
 * Drives a side-by-side plan comparison screen in which each group slot holds a carrier, a
 * sub-carrier, a chosen plan, a discount mode and a contract length, kept in parallel arrays
 * indexed by group position. State comes in from intent extras in readIntentItem and goes back out
 * under the same "dalmelinCompare…" keys in buildArguments and getArguments, while
 * buildArguments(String) turns it into extras for the total and spec comparison tabs. A slot is
 * filled by a chain of dialogs: carrier picker, then plan picker, then fetchPromotion, whose
 * callback stores the plan and calls updateItem. updateItem derives the fee breakdown, including
 * per-item discounts from computeItemDiscount and computeTotalDiscount, and writes it into the
 * slot's views. A static reference to the running activity, set in onCreate and cleared in
 * onDestroy, serves toasts and dialogs.
 */
package sjw.core.monkeysphone.ui.screen.comparesangdam;

import app.ui.DebouncedClickListener;
import app.ui.StringUtil;
import app.ui.ToastUtil;

import app.plan.ArrayUtil;
import app.plan.DiscountType;
import app.plan.DiscountType2;
import app.plan.PlanInfo;
import app.plan.PlanSummary;
import app.plan.ScreenType;
import app.plan.UsageInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import app.dialog.BaseDialog;
import app.dialog.TelecomInfoFragment;

import app.carrier.Carrier;

import app.core.monkeysphone.R;
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity;

import app.discount.DiscountItem;

import java.util.ArrayList;
import java.util.Arrays;

import app.picker.ModelPickerDialog;

import picker.PlanPickerDialog;

import picker.ListDialog;

import app.ui.MessageDialog;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public class ActCompareDalmelin extends CompareBaseActivity implements GeneratedComponentManagerHolder {
    // A Hilt entry point, so the plan info sheet its 목록 opens (TelecomInfoFragment, a Hilt dialog) attaches to it.
    private final ActivityComponentManager componentManager = new ActivityComponentManager(this);

    @Override
    public ActivityComponentManager componentManager() {
        return componentManager;
    }

    @Override
    public Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    /**
     * Holds the most recently created instance. It is null before the first onCreate and after
     * onDestroy, so toasts that pass it as their context run with null in that window.
     */
    private static Activity currentActivity;

    /**
     * Package-level twin of getCurrentActivity. Both return the same static field.
     */
    static Activity getActivityInstance() {
        return currentActivity;
    }

    public static Activity getCurrentActivity() {
        return currentActivity;
    }

    /**
     * Per-group state, each array indexed by group position and sized by getGroupCount() while the
     * instance is being constructed. The group count must therefore be fixed at that point, or a
     * later index runs past the arrays.
     */
    DiscountType[] modes = new DiscountType[getGroupCount()];
    Carrier[] telecoms = new Carrier[getGroupCount()];
    Carrier[] subTelecoms = new Carrier[getGroupCount()];
    /**
     * Contract months per group. 0 means no contract and shows as "무약정". 24 is the default that
     * clearSelection, readIntentItem and updateItem fall back to.
     */
    int[] yakjungs = new int[getGroupCount()];

    /**
     * Writes the same idx-suffixed keys that readIntentItem reads. If mode is null, mode.name()
     * throws, the catch swallows it and no mode key is written. readIntentItem then gets null from
     * getStringExtra, DiscountType.valueOf(null) throws, and that group falls back to GONGSI.
     */
    static public Bundle buildArguments(Carrier telecom, Carrier subTelecom, PlanInfo planInfo, DiscountType mode, int yakjung, int idx) {
        Bundle args = new Bundle();
        args.putSerializable("dalmelinCompare_telecom" + idx, telecom);
        args.putSerializable("dalmelinCompare_subtelecom" + idx, subTelecom);
        args.putParcelable("dalmelinCompare" + idx, planInfo);
        try {
            args.putString("dalmelinCompare_mode" + idx, mode.name());
        } catch (Exception e) {
        }
        args.putInt("dalmelinCompare_yakjung" + idx, yakjung);
        return args;
    }

    /**
     * Called through View.post from updateLayoutSize, so getHeight() returns the scroll view's
     * measured height rather than 0. When expanded, the text view is pinned to that height and
     * auto-sized. When collapsed, auto-size is turned off and the view returns to a fixed size
     * with wrap_content height.
     */
    private void updateTextLayout(boolean isExpand, ScrollView itemDalmelinScrollView, TextView tv_dalmelinName, int i) {
        ViewGroup.LayoutParams layoutParams;
        int paddingSize;

        if (isExpand) {
            paddingSize = itemDalmelinScrollView.getHeight();
            // Uniform auto-size from 3 px up to the R.dimen.sr size in 1 px steps. Auto-sizing
            // needs a bounded height to shrink into, which is why the height is fixed to the
            // scroll view's instead of wrap_content.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(tv_dalmelinName, 3, getResources().getDimensionPixelSize(R.dimen.sr), 1, TypedValue.COMPLEX_UNIT_PX);
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, paddingSize);
        } else {
            TextViewCompat.setAutoSizeTextTypeWithDefaults(tv_dalmelinName, TextViewCompat.AUTO_SIZE_TEXT_TYPE_NONE);
            // Once auto-size is off, the size it last chose would remain, so the fixed size is set
            // back explicitly.
            tv_dalmelinName.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.sr));
            paddingSize = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, paddingSize);
        }
        tv_dalmelinName.setLayoutParams(layoutParams);
        // While expanded, the text is sized to fit the frame, so the frame's scrollbar is hidden.
        // It returns when collapsed.
        getGroups()[i].findViewById(R.id.groupDalmelinInfoFrame).setVerticalScrollBarEnabled(!isExpand);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_group_dalmelin;
    }

    /**
     * Resets a group to its defaults after the base class clears the selection: no carrier, GONGSI
     * and 24 months. Callers that want a new carrier must assign it after this call, as
     * onCarrierSelected does.
     */
    @Override
    protected void clearSelection(int groupPosition) {
        super.clearSelection(groupPosition);
        this.telecoms[groupPosition] = null;
        this.subTelecoms[groupPosition] = null;
        this.modes[groupPosition] = DiscountType.GONGSI;
        this.yakjungs[groupPosition] = 24;
    }

    /**
     * Callback target of fetchPromotion. A null plan leaves the group's current selection
     * untouched. Otherwise the customized flag from the picker's usage info is copied onto the
     * fetched plan before it is stored and rendered, because updateItem trims the name based on
     * that flag.
     */
    private void onDalmelinSelected(UsageInfo usageInfo, PlanInfo planInfo) {
        if (planInfo == null) {
            return;
        }

        planInfo.setCustomized(usageInfo.isCustomized());
        setSelection(planInfo, getSelectedIndex());
        updateItem(getSelectedIndex());
    }

    /**
     * Receives the plan picker's result. null clears the group's plan and re-renders it at once.
     * Any other value must be a UsageInfo, or the cast throws.
     */
    private void onDalmelinChanged(Object dalmelin) {

        setGroupEnabled(true, getSelectedIndex());
        if (dalmelin == null) {
            setSelection(null, getSelectedIndex());
            updateItem(getSelectedIndex());
            return;
        }
        UsageInfo usageInfo = (UsageInfo) dalmelin;
        // fetchPromotion reports back through a callback. getSelectedIndex() is read when
        // onDalmelinSelected runs, so the result lands in whichever group is selected at that moment.
        fetchPromotion(telecoms[getSelectedIndex()], subTelecoms[getSelectedIndex()],
                usageInfo.getDalmelinIdx(), usageInfo.isCustomized(), usageInfo.getFreeSms(), planInfo -> {
                    onDalmelinSelected(usageInfo, planInfo);
                });


    }

    /**
     * With no carrier, the hint text is shown and the logo is hidden, emptied and reset to scale
     * 1. With a carrier, SKT uses a fixed black logo while other carriers supply their own
     * resource. Logos are shrunk to 0.8 for SKT and LG, 0.9 for KT and 1.0 otherwise.
     */
    private void updateTelecomLogo(int groupPosition) {
        ImageView ivTelecomLogo = getGroups()[groupPosition].findViewById(R.id.group_discTelecom);

        if (telecoms[groupPosition] == null) {
            ((TextView) getGroups()[groupPosition].findViewById(R.id.textViewTelecomHint)).setVisibility(View.VISIBLE);
            ((ImageView) getGroups()[groupPosition].findViewById(R.id.group_discTelecom)).setVisibility(View.GONE);
            ivTelecomLogo.setImageResource(0);
            ivTelecomLogo.setScaleX(1.0f);
            ivTelecomLogo.setScaleY(1.0f);
        } else {
            ((TextView) getGroups()[groupPosition].findViewById(R.id.textViewTelecomHint)).setVisibility(View.GONE);
            ((ImageView) getGroups()[groupPosition].findViewById(R.id.group_discTelecom)).setVisibility(View.VISIBLE);
            if (telecoms[groupPosition] == Carrier.SKT) {
                ivTelecomLogo.setImageResource(R.drawable.ic_logo_sk_black);
            } else {
                ivTelecomLogo.setImageResource(telecoms[groupPosition].getLogoResId());
            }

            if (telecoms[groupPosition] == Carrier.SKT || telecoms[groupPosition] ==Carrier.LG) {
                ivTelecomLogo.setScaleX(0.8f);
                ivTelecomLogo.setScaleY(0.8f);
            } else if (telecoms[groupPosition] == Carrier.KT) {
                ivTelecomLogo.setScaleX(0.9f);
                ivTelecomLogo.setScaleY(0.9f);
            } else {
                ivTelecomLogo.setScaleX(1.0f);
                ivTelecomLogo.setScaleY(1.0f);
            }
        }
    }

    protected void showDalmelinSearch(int selectedIndex) {
        // Must come first, because onDalmelinChanged writes to getSelectedIndex().
        setSelectedIndex(selectedIndex);

        // The picker is scoped to the group's carrier and sub-carrier. Callers check that a
        // carrier is set before reaching here, except the carrier-picker path, which has just
        // assigned one.
        final PlanPickerDialog.PlanPickerDialogBuilder builder = new PlanPickerDialog.PlanPickerDialogBuilder(
                telecoms[selectedIndex],
                subTelecoms[selectedIndex],
                ScreenType.LIST_DALMELIN_SANGDAM);

        builder.setSangdamMode(true);
        // Marks the current plan in the picker by title, so reopening the search shows which plan
        // the group already holds.
        if (getSelection(selectedIndex) != null) {
            builder.setSelectedPlan(((PlanInfo) getSelection(selectedIndex)).getTitle());
        }

        PlanPickerDialog dialog = (PlanPickerDialog) builder.build();
        dialog.setOnResultListener(selectedObj -> {
            onDalmelinChanged(selectedObj);
        });

        dialog.show(getSupportFragmentManager(), PlanPickerDialog.class.getSimpleName());
    }

    /**
     * Checks the carrier before the plan, so a group with no carrier always gets the carrier
     * message even if a plan is stored. Returns null after a toast when either is missing, and
     * otherwise returns the info sheet for that plan.
     */
    @Override
    protected BaseDialog getItemFragment(int groupPosition) {
        PlanInfo selection = (PlanInfo) getSelection(groupPosition);

        if (this.telecoms[groupPosition] == null) {
            ToastUtil.showToast(getCurrentActivity(), "통신사를 선택해주세요");
            return null;
        }

        if (selection != null && !StringUtil.isEmpty(selection.getName()))
            return app.dialog.TelecomInfoFragment.newInstance(selection, this.telecoms[groupPosition], this.subTelecoms[groupPosition]);
        else {
            ToastUtil.showToast(currentActivity, "요금제를 선택해주세요");
            return null;
        }
    }

    /**
     * Starts from this activity's own intent extras, so every key already present passes through
     * to the next tab unchanged. Only the groups that need it get new compare arguments added on
     * top.
     */
    @Override
    public Bundle buildArguments(String tabName) {

        Intent intent = getIntent();
        Bundle arguments = intent.getExtras();
        if (arguments == null) arguments = new Bundle();

        for (int idx = 0; idx < getGroupCount(); idx++) {
            PlanInfo dalmelin = (PlanInfo) getSelection(idx);

            // For the total tab, each group with a plan is matched against the PlanSummary stored
            // under "phonecompare"+idx. onCreate removes those extras when arriving from the spec
            // tab, so in that case every group takes the rebuild branch below.
            if (tabName.equals(ActCompareTotal.class.getName())) {
                if (dalmelin != null) {
                    PlanSummary summary = (PlanSummary) StringUtil.getParcelableExtra(getIntent(),
                            "phonecompare" + idx,
                            PlanSummary.class);
                    // The same plan is still selected when the summary's price code equals the
                    // plan title. Then new arguments are written only if the discount mode
                    // changed. If the mode is unchanged, the existing extras are passed through as
                    // they are.
                    if (summary != null && !StringUtil.isEmpty(summary.getPriceCode()) && summary.getPriceCode().equals(dalmelin.getTitle())) {
                        if (summary.getDiscountMode() == null || summary.getDiscountMode() != this.modes[idx]) {
                            summary.setDiscountMode(this.modes[idx]);//할인방법
                            if (this.modes[idx] == DiscountType.GONGSI && summary.getBasicFee() == 0)
                                summary.setBasicFee(24);

                            // Uses the group's contract length, so a contract change alone does
                            // not trigger a rebuild. It is carried along only when the mode also
                            // changed.
                            summary.setContractMonths(yakjungs[idx]);
                            arguments.putAll(ActCompareTotal
                                    .buildCompareArgs(this, summary, intent.getStringExtra("phonecompare_img" + idx), summary.isOnSale(), idx));
                        }
                    } else {
                        // Different plan, or no stored summary: a new summary is built from the
                        // stored one and overwritten with this group's plan, carriers, mode and
                        // contract. A null mode is sent as GONGSI.
                        PlanSummary newOne = new PlanSummary(summary);
                        newOne.setPriceInfo(dalmelin);
                        newOne.setCarrier(this.telecoms[idx]);
                        newOne.setSubCarrier(this.subTelecoms[idx]);
                        if (this.modes[idx] == null) newOne.setDiscountMode(DiscountType.GONGSI);
                        else newOne.setDiscountMode(this.modes[idx]);
                        newOne.setContractMonths(this.yakjungs[idx]);
                        arguments.putAll(ActCompareTotal.buildCompareArgs(this, newOne,
                                intent.getStringExtra("phonecompare_img" + idx), newOne.isOnSale(), idx));
                    }
                }
            } else if (tabName.equals(ActCompareSpec.class.getName())) {
                // This inner loop runs once per outer group, so the null/0 spec arguments for
                // every group index are written getGroupCount() times. The resulting bundle is the
                // same as writing them once.
                for (int j = 0; j < getGroupCount(); j++) {
                    arguments.putAll(ActCompareSpec.buildSpecArgs(null, 0, j));
                }
            }
        }
        return arguments;
    }

    @Override
    public void updateItem(int groupPosition) {

        // The logo is refreshed first, because carrier changes reach the screen only through this
        // method.
        updateTelecomLogo(groupPosition);

        PlanInfo dalmelin = (PlanInfo) getSelection(groupPosition);
        DiscountType mode = this.modes[groupPosition];
        // A null mode is shown as GONGSI here. The item loop below reads this.modes directly, not
        // this local.
        if (mode == null) mode = DiscountType.GONGSI;
        int yakjung = this.yakjungs[groupPosition];
        // With no plan, the contract label shows the 24-month default whatever the array holds.
        if (dalmelin == null) yakjung = 24;

        String dalmelinName, dalmelinStart, dalmelinEnd, dalmelinDesc, dalmelinType;
        int originalBase = 0, calcBase = 0, calcYakjung = 0, total = 0, memberDiscount = 0;

        ((TextView) getGroups()[groupPosition].findViewById(R.id.textViewDiscountMode)) //할인방법
                .setText(mode.getLabel());

        ((TextView) getGroups()[groupPosition].findViewById(R.id.textViewYakjung))
                .setText(yakjung == 0 ? "무약정" : yakjung + "개월");

        if (dalmelin != null) {
            dalmelinName = dalmelin.getName();
            if (dalmelin.isCustomized()) {
                // Customized plans keep their name up to and including the first "형", so "ABC형 추가"
                // becomes "ABC형". If there is no "형", indexOf gives -1, so substring(0, 0) yields
                // an empty name and the slot shows the empty-info hint instead of details.
                dalmelinName = dalmelinName.substring(0, dalmelinName.indexOf("형") + 1);
            }
            dalmelinStart = dalmelin.getDataText();
            dalmelinEnd = dalmelin.getFreeSms();
            dalmelinDesc = dalmelin.getDetail();
            dalmelinType = dalmelin.getPlanName();

            // The three parts of the breakdown, all from the plan. The contract-dependent fee uses
            // the group's months, while computeDiscount is passed a fixed 24 as its month
            // argument. The last flag is true only for the Hello carrier with an LG sub-carrier.
            originalBase = dalmelin.getDiscountedBase(true);
            calcBase = dalmelin.getMonthlyFee(true, yakjung);
            calcYakjung = dalmelin.computeDiscount(true, (mode == DiscountType.CHOICE), 24,
                    this.telecoms[groupPosition] == Carrier.Hello
                            && this.subTelecoms[groupPosition] == Carrier.LG);
            if (dalmelin.getItems() != null) {
                for (int j = 0; j < dalmelin.getItems().size(); j++) {
                    // Only items applicable to the current mode, or always applied, are summed.
                    // computeItemDiscount receives originalBase, calcBase and calcYakjung in its
                    // base, yakjung and memberDiscount parameters, in that order.
                    if (dalmelin.getItems().get(j).isApplicable(this.modes[groupPosition].toString())
                            || dalmelin.getItems().get(j).isAlwaysApplied()) {
                        memberDiscount += computeItemDiscount(j, dalmelin.getItems(), groupPosition,
                                originalBase, calcBase, calcYakjung);
                    }
                }
            }

            // Example: base 55000, calcBase 0, calcYakjung 13750, member discount 5000 gives
            // 36250. The fields are all 0 when no plan is set, so the total shows 0.
            total = originalBase - calcBase - calcYakjung - memberDiscount;
        } else {
            dalmelinName = null;
            dalmelinStart = null;
            dalmelinEnd = null;
            dalmelinDesc = null;
            dalmelinType = null;
        }

        // An empty name, including the "형" trim case above, counts as no plan for display
        // purposes.
        boolean isVisible = !StringUtil.isEmpty(dalmelinName);

        TextView tv_dalmelinName = getGroups()[groupPosition].findViewById(R.id.textViewDalmelinName);
        TextView tv_dalmelinStart = getGroups()[groupPosition].findViewById(R.id.textViewDalmelinStart);
        TextView tv_dalmelinEnd = getGroups()[groupPosition].findViewById(R.id.textViewDalmelinEnd);
        TextView tv_dalmelinDesc = getGroups()[groupPosition].findViewById(R.id.textViewDalmelinDesc);
        TextView tv_dalmelinType = getGroups()[groupPosition].findViewById(R.id.itemDalmelinType);


        getGroups()[groupPosition].findViewById(R.id.groupDalmelinInfoTextView).setVisibility(isVisible ? View.GONE : View.VISIBLE);
        tv_dalmelinName.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        tv_dalmelinStart.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        tv_dalmelinEnd.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        tv_dalmelinDesc.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        tv_dalmelinType.setVisibility(isVisible ? View.VISIBLE : View.GONE);

        tv_dalmelinName.setText(dalmelinName);
        tv_dalmelinStart.setText(dalmelinStart);
        tv_dalmelinEnd.setText(dalmelinEnd);
        tv_dalmelinDesc.setText(dalmelinDesc);
        tv_dalmelinType.setText(dalmelinType == null ? "" : StringUtil.toDisplayText(dalmelinType));

        ((TextView) getGroups()[groupPosition].findViewById(R.id.textViewDalmelinBase))
                .setText(formatPrice((int) (Math.floor(originalBase / 10.0f) * 10)));
        ((TextView) getGroups()[groupPosition].findViewById(R.id.textViewDalmelinCalcBase))
                .setText(formatPriceSigned(calcBase, true));
        ((TextView) getGroups()[groupPosition].findViewById(R.id.textViewDalmelinCalcYakjung))
                .setText(formatPriceSigned(calcYakjung, true));
        ((TextView) getGroups()[groupPosition].findViewById(R.id.textViewDalmelinMemberDiscount))
                .setText(formatPriceSigned(memberDiscount, true));
        ((TextView) getGroups()[groupPosition].findViewById(R.id.textViewDalmelinTotal))
                .setText(formatPrice((int) (Math.floor(total / 10.0f) * 10)));

        TextView tvMonthly = getGroups()[groupPosition].findViewById(R.id.textViewDalmelinMonthly);
        tvMonthly.setMaxLines(tvMonthly.getLineCount());
    }

    @Override
    public int getActiveGroupIndex() {
        return CompareBaseActivity.MODE_TWO;
    }

    @Override
    public void readIntentItem(Intent intent, int groupPosition) {
        // Reads from getIntent() rather than the intent argument. A missing plan key stores a null
        // selection, missing carriers stay null and a missing contract becomes 24.
        setSelection((PlanInfo) StringUtil.getParcelableExtra(getIntent(), "dalmelinCompare" + groupPosition, PlanInfo.class),
                groupPosition);

        try {
            this.modes[groupPosition] = DiscountType
                    .valueOf(getIntent().getStringExtra("dalmelinCompare_mode" + groupPosition));
        } catch (Exception e) {
            this.modes[groupPosition] = DiscountType.GONGSI;
        }

        this.telecoms[groupPosition] = (Carrier) StringUtil.getSerializableExtra(getIntent(),
                "dalmelinCompare_telecom" + groupPosition,
                Carrier.class);

        this.subTelecoms[groupPosition] = (Carrier) StringUtil.getSerializableExtra(getIntent(),
                "dalmelinCompare_subtelecom" + groupPosition,
                Carrier.class);
        this.yakjungs[groupPosition] = getIntent().getIntExtra("dalmelinCompare_yakjung" + groupPosition, 24);
    }

    @Override
    protected void bindGroupView(ViewGroup groupView, int groupPosition) {
        // Choosing a carrier restarts the group. It is enabled, cleared to defaults, given the new
        // carrier and sub-carrier, re-rendered, and then the plan search opens. The carriers must
        // be assigned after clearSelection, which nulls them.
        groupView.findViewById(R.id.bt_clear).setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Stored on the activity because the carrier callback and the plan-search chain
                // both read the target group from getSelectedIndex().
                ActCompareDalmelin.this.setSelectedIndex(groupPosition);

                ModelPickerDialog dialog = new ModelPickerDialog.Companion.Builder().build();
                dialog.setClickListener(new ModelPickerDialog.ClickListener() {
                    @Override
                    public void onCarrierSelected(androidx.fragment.app.DialogFragment dialog, Carrier telecom, Carrier subTelecom) {
                        setGroupEnabled(true, getSelectedIndex());
                        clearSelection(getSelectedIndex());

                        telecoms[getSelectedIndex()] = telecom;
                        subTelecoms[getSelectedIndex()] = subTelecom;

                        updateItem(getSelectedIndex());
                        showDalmelinSearch(getSelectedIndex());
                        dialog.dismiss();
                    }
                });
                dialog.show(getSupportFragmentManager(),
                        ModelPickerDialog.class.getSimpleName());
            }
        });

        // Shared by the three areas that open the plan search. Each requires a carrier first.
        DebouncedClickListener clickListener = new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {

                if (telecoms[groupPosition] == null) {
                    ToastUtil.showToast(getActivityInstance(), "통신사를 선택해주세요");
                } else {
                    showDalmelinSearch(groupPosition);
                }
            }
        };

        groupView.findViewById(R.id.group_discModel).setOnClickListener(clickListener);
        groupView.findViewById(R.id.groupDalmelinInfoTextView).setOnClickListener(clickListener);
        groupView.findViewById(R.id.groupDalmelinInfoLayout).setOnClickListener(clickListener);

        // One listener instance serves both the mode and contract views of this group. items holds
        // the list built on the most recent click, and onPicked parses its pick from that list.
        DebouncedClickListener popupListener = new DebouncedClickListener() {
            ArrayList<String> items;

            // Mode list: position 0 is GONGSI and anything else is CHOICE. Contract list: position
            // 0 is the "무약정" entry inserted at the front, giving 0 months. Other entries have "개월"
            // stripped and are parsed, so "36개월" gives 36. An entry with any other text makes
            // parseInt throw.
            private void onPicked(View v, int groupPosition, AdapterView<?> parent, View view, int position, long id) {
                if (v.getId() == R.id.textViewDiscountMode) {
                    setGroupEnabled(true, groupPosition);
                    if (position == 0) modes[groupPosition] = DiscountType.GONGSI;
                    else modes[groupPosition] = DiscountType.CHOICE;
                } else {
                    setGroupEnabled(true, groupPosition);
                    if (position == 0) yakjungs[groupPosition] = 0;
                    else yakjungs[groupPosition] = Integer.parseInt(items.get(position).replace("개월", ""));
                }
                updateItem(groupPosition);
            }

            public void onDebouncedClick(View v) {
                PlanInfo selection = (PlanInfo) getSelection(groupPosition);
                // Both popups require a plan with a non-empty name. A group with only a carrier
                // set gets the plan toast instead.
                if (selection == null || StringUtil.isEmpty(selection.getName())) {
                    ToastUtil.showToast(getActivityInstance(), "요금제를 선택해주세요");
                    return;
                }
                if (v.getId() == R.id.textViewDiscountMode) {
                    items = new ArrayList<>(Arrays.asList(new String[]{"공시지원", "선택약정"}));
                } else {
                    Carrier telecom = telecoms[groupPosition];
                    // MMobile and Hello take their contract options from a separate string array.
                    // All other carriers use array_yakjung.
                    if (telecom == Carrier.MMobile || telecom == Carrier.Hello)
                        items = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.array_yakjung2)));
                    else
                        items = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.array_yakjung)));
                    items.add(0, "무약정");
                }
                ListDialog.Builder dialog = new ListDialog.Builder(ArrayUtil.toArray(items));
                ListDialog listDialog = dialog.build();
                listDialog.setOnItemClickListener(
                        (parent, view, position, id) -> onPicked(v, groupPosition, (AdapterView<?>) parent, view, position, id)
                );
                listDialog.show(getSupportFragmentManager(), ListDialog.class.getSimpleName());

            }
        };
        groupView.findViewById(R.id.textViewDiscountMode).setOnClickListener(popupListener);
        groupView.findViewById(R.id.textViewYakjung).setOnClickListener(popupListener);
    }

    @Override
    protected String getPreviousActivityName() {
        return ActCompareDalmelin.class.getSimpleName();
    }

    @Override
    protected void updateLayoutSize(boolean isExpand) {
        super.updateLayoutSize(isExpand);

        for (int i = 0; i < getGroupCount(); i++) {
            ScrollView itemDalmelinScrollView = getGroups()[i].findViewById(R.id.groupDalmelinInfoFrame);
            TextView tv_dalmelinName = getGroups()[i].findViewById(R.id.itemDalmelinType);
            int index = i;
            itemDalmelinScrollView.post(() -> updateTextLayout(isExpand, itemDalmelinScrollView, tv_dalmelinName, index));
        }
    }

    /**
     * Offers to move to the mobile detail screen for this group. The carrier and plan checks
     * follow the same order and messages as getItemFragment.
     */
    @Override
    protected void handleItemAction(int groupPosition) {
        PlanInfo dalmelin = (PlanInfo) getSelection(groupPosition);

        if (this.telecoms[groupPosition] == null) {
            ToastUtil.showToast(currentActivity, "통신사를 선택해주세요");
            return;
        }

        if (dalmelin != null && !StringUtil.isEmpty(dalmelin.getName())) {
            MessageDialog dialog = new MessageDialog(currentActivity);
            dialog.setTopText("무선상담 페이지로 이동하시겠습니까?");
            dialog.setPositiveButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An open detail screen is finished first, so only the new one built from this
                    // group remains.
                    if (MobileDetailActivity.getCurrentActivity() != null) {
                        MobileDetailActivity.getCurrentActivity().finish();
                    }
                    // The detail screen receives the group's own carrier, sub-carrier, mode and
                    // contract plus the plan's index, customized flag and free SMS text. Its name
                    // is set as the origin through setActivity.
                    MobileDetailActivity.DetailIntentBuilder intentBuilder =
                            new MobileDetailActivity.DetailIntentBuilder(
                                    telecoms[groupPosition], subTelecoms[groupPosition]);

                    intentBuilder.setDiscountModeType(modes[groupPosition]);
                    intentBuilder.setDalmelinIdx(dalmelin.getDalmelinIdx());
                    intentBuilder.setCustomizeDalmelin(dalmelin.isCustomized());
                    intentBuilder.setYakjungMonth(yakjungs[groupPosition]);
                    intentBuilder.setFreeSms(dalmelin.getFreeSms());
                    intentBuilder.setActivity(ActCompareDalmelin.class.getSimpleName());

                    startActivity(intentBuilder.toIntent(ActCompareDalmelin.getActivityInstance()));
                }
            });
            // Passing null to the negative button leaves dismissal to MessageDialog itself.
            dialog.setNegativeButton(null);
            dialog.show();
        } else {
            ToastUtil.showToast(currentActivity, "요금제를 선택해주세요");
        }
    }

    /**
     * Instance counterpart of the static buildArguments, covering every group. A group whose mode
     * is null gets no mode key, because name() throws and the catch skips it.
     */
    @Override
    public Bundle getArguments() {
        Bundle args = new Bundle();
        for (int idx = 0; idx < getGroupCount(); idx++) {
            args.putParcelable("dalmelinCompare" + idx, (PlanInfo) getSelection(idx));
            try {
                args.putString("dalmelinCompare_mode" + idx, modes[idx].name());
            } catch (Exception e) {
            }
            args.putSerializable("dalmelinCompare_telecom" + idx, telecoms[idx]);
            args.putSerializable("dalmelinCompare_subtelecom" + idx, subTelecoms[idx]);
            args.putInt("dalmelinCompare_yakjung" + idx, yakjungs[idx]);
        }
        return args;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored after super.onCreate, so the static accessors return the previous value, or null,
        // during the base class's onCreate.
        currentActivity = this;

        Intent intent = getIntent();
        // Arriving from the spec tab drops the per-group "phonecompare" summaries. buildArguments
        // then rebuilds each total-tab summary from the current plans instead of reusing a stored
        // one.
        if (intent.getStringExtra("previousActivity") != null
                && intent.getStringExtra("previousActivity").equals(ActCompareSpec.class.getSimpleName())) {
            for (int i = 0; i < getGroupCount(); i++) {
                getIntent().removeExtra("phonecompare" + i);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference, so both accessors return null until another instance runs
        // onCreate.
        currentActivity = null;
    }

    /**
     * Returns 0 for a null list or an inapplicable item, and the fixed amount for non-percent
     * units. A percent item applies to the base minus the yakjung argument and the earlier items'
     * sum. For KT, except items named with "Y군인", memberDiscount and that sum are taken off again.
     * Example: base 50000, yakjung 10000, memberDiscount 5000, earlier sum 2000 and 10% gives
     * 3800, or 3100 for KT.
     */
    public int computeItemDiscount(int i, ArrayList<DiscountItem> items, int groupPosition, int base, int yakjung, int memberDiscount) {
        int result = 0;
        if (items == null) {
            return result;
        } else {
            DiscountItem item = items.get(i);
            if (item.isApplicable(this.modes[groupPosition].toString()) || item.isAlwaysApplied()) {
                if (item.getUnit().equals(DiscountType2.PERCENT.toString())) {
                    // percent discounts apply to what is left after the earlier discounts
                    int itemDiscount = computeTotalDiscount(items, groupPosition, base, yakjung, memberDiscount, i);
                    int afterBase = base - (yakjung + itemDiscount);
                    if (this.telecoms[groupPosition] == Carrier.KT && !item.getName().contains("Y군인")) {
                        afterBase -= memberDiscount + itemDiscount;
                    }
                    // The int cast truncates toward zero, so 10% of 38005 gives 3800.
                    result = (int) (((float) afterBase / 100.0f) * item.getAmount(false));
                } else {
                    result = item.getAmount(true);
                }
            }
            return result;
        }
    }

    /**
     * Sums the discounts of the items before currentIndex that have a positive count and support
     * the mode or are common. Each one must also pass computeItemDiscount's own applicability
     * check to count. A negative result is clamped to 0 before adding.
     */
    public int computeTotalDiscount(ArrayList<DiscountItem> items, int groupPosition, int base, int yakjung, int memberDiscount, int currentIndex) {
        int total = 0;
        if (items == null) return total;
        for (int i = 0; i < currentIndex; i++) {
            DiscountItem item = items.get(i);
            if (item.getCount() > 0 && (item.supportsMode(this.modes[groupPosition].toString()) || item.isCommon())) {
                // Recurses through computeItemDiscount for earlier percent items. Each call only
                // looks at lower indices, so the recursion always ends at index 0, but earlier
                // items are recomputed on every call.
                total += Math.max(this.computeItemDiscount(i, items, groupPosition, base, yakjung, memberDiscount), 0);
            }
        }
        return total;
    }

}
