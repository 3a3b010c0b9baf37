/*
 * Drives a plan-option screen for a youth discount promotion. The user marks lines for the youth
 * discount and, in share mode, splits a mobile bundle discount across lines as per-line amounts.
 * The params class packs the youth positions and per-line amounts into the argument Bundle, and
 * onCreate restores them into the SharedPlan held in planData. Row clicks either toggle the youth
 * mark or open a number dialog that works out the allowed range and auto-fills the remaining line.
 * refreshAll resets everything when the amounts overrun the base fee, and isConditionMet blocks
 * moving on while any amount is missing or undistributed.
 */
package app.plan3;

import app.core.monkeysphone.R;
import app.ui.MessageDialog;
import app.ui.StringUtil;
import app.ui.ToastUtil;

import app.contract.BasePlan;
import app.contract.BasePlan2;
import app.contract.SharedPlan;
import app.contract.ShareMode;

import app.plan.PlanInfo;
import app.plan.CartItem;

import app.carrier.Carrier;

import app.dialog.NumberInputDialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.Arrays;
import java.util.HashSet;

public class YouthDiscountFragment extends PlanOptionFragment {

    /**
     * Carries the screen's restorable state as int arrays, because that is the form Bundle stores
     * through putIntArray.
     */
    public static class YouthDiscountParams extends PlanOptionArgs {

        int[] youthPositions;
        int[] shareDiscounts;

        public YouthDiscountParams(Carrier carrier, String lineName, int index, PlanInfo planInfo) {
            super(carrier, null, lineName, index, planInfo);
        }

        @Override
        public DiscountPlanFragment createFragment() {
            return new YouthDiscountFragment();
        }

        @Override
        protected Bundle toBundle() {
            Bundle bundle = super.toBundle();

            // These keys must match the ones read back in onCreate, or the restore silently finds
            // null and keeps the defaults.
            bundle.putIntArray("_P_YOUTH_POSITIONS", youthPositions);
            bundle.putIntArray("_P_SHARE_DISCOUNTS", shareDiscounts);

            return bundle;
        }

        public YouthDiscountParams(Carrier carrier,
                                   String pageTitle,
                                   PlanInfo[] plans,
                                   CartItem a,
                                   CartItem b) {

            super(carrier, null, pageTitle, plans, new CartItem[]{a}, new CartItem[]{b});
        }

        /**
         * Snapshots the plan's current youth selection and per-line amounts so they survive into a
         * new fragment instance.
         */
        public YouthDiscountParams(SharedPlan planData) {
            super(planData);

            // Each array is sized to exactly its source, so every slot is filled by the copy loops
            // below. The youth positions come out in the HashSet's iteration order, which carries
            // no meaning.
            this.youthPositions = new int[planData.getSelected().size()];
            this.shareDiscounts = new int[planData.getLimits().length];

            {
                int i=0;
                for(int pos : planData.getSelected()) {
                    this.youthPositions[i++] = pos;
                }
            }
            {
                int i=0;
                for(int amount : planData.getLimits()) {
                    this.shareDiscounts[i++] = amount;
                }
            }
        }
    }

    View shareView;

    @Override
    protected boolean isConditionMet() {
        // The bundle condition decides the return value; the loops below can still return false
        // first for missing or undistributed amounts.
        boolean conditionMet = planData.isGigaShared();

        boolean bOpt3 = !conditionMet;

        int shareSum = 0;
        // The loop is bounded by the row count, so getLimits() must hold at least one entry per
        // row. A value of -1 marks a line whose amount was never entered.
        for(int i = 0; i < itemContainer.getChildCount(); i++) {
            if(planData.getShareMode() == ShareMode.SHARE) {
                shareSum += ((SharedPlan)planData).getLimits()[i];
                if(!planData.isUnavailable(i) && ((SharedPlan) planData).getLimits()[i] == -1) {
                    ToastUtil.showToastWithOffset(requireActivity(), "할인금액이 입력되지 않은 회선이 있습니다.\n할인금액을 입력해주세요.", Gravity.CENTER, 1);
                    return false;
                }
            }
        }

        if(planData.getShareMode() == ShareMode.SHARE) {
            // Compares rounded amounts, so a base fee rounding to 22000 against amounts rounding
            // to 20000 leaves discount unassigned and blocks the step.
            if(DiscountPlanFragment.roundAmount(((SharedPlan) planData).getBaseFee(planData.getCount())) > DiscountPlanFragment.roundAmount(shareSum)) {
                ToastUtil.showToastWithOffset(requireActivity(), "적용할 수 있는 모바일 할인액이 남아있습니다.\n월 할인액을 재설정해주세요.", Gravity.CENTER, 1);
                return false;
            }
        }

        // The message dialog appears only when the bundle condition fails; the method then returns
        // that false result.
        if(bOpt3) {
            MessageDialog dialog = new MessageDialog(requireContext());
            dialog.setTopText("결합 조건이 충족되지 않았습니다.\n※500M 이상 인터넷 1회선+모바일 1회선 또는 모바일 2회선 선택 필수");
            dialog.setPositiveButton(null);
            dialog.show();
        }

        return conditionMet;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Duplicate positions collapse in the set, so the restored selection holds each line at
        // most once.
        int[] positions = getArguments().getIntArray("_P_YOUTH_POSITIONS");
        if(positions != null) {
            HashSet<Integer> set = new HashSet<>();
            for(int position : positions) {
                set.add(position);
            }
            ((SharedPlan)planData).setSelected(set);
        }
        // Share mode restores the saved amounts. Any other mode gets one -1 per plan, so later
        // lookups of getLimits()[i] stay in range and read as unset.
        if(planData.getShareMode() == ShareMode.SHARE){

            int[] discounts = getArguments().getIntArray("_P_SHARE_DISCOUNTS");

            if(discounts != null) {
                ((SharedPlan)planData).setLimits(discounts);
            }
        } else {
            int length = planData.getPlans().length;
            int[] defaults = new int[length];
            Arrays.fill(defaults, -1);
            ((SharedPlan)planData).setLimits(defaults);
        }

    }

    @Override
    protected BasePlan createPlanData(Carrier carrier, Carrier carrier2, String mvnoName, PlanInfo[] planList) {
        // The second carrier argument is not passed on; the plan is built from the first carrier,
        // the name and the plan list only.
        return new SharedPlan(carrier, mvnoName, planList, null, null);
    }

    @Override
    protected boolean canSelectItem(int position) {
        // While share mode is active, every position is refused here. shareView is assigned in
        // setupViews, which therefore has to run before any selection.
        if(shareView.isSelected()) {
            ToastUtil.showToast(requireContext(), "모바일 할인액 분배 방식이 나눔으로 설정되어 있습니다.");
            return false;
        }
        return super.canSelectItem(position);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the third option block and shows a two-line notice about the internet discount and
        // the youth discount rule.
        getView().findViewById(R.id.opt3_layout).setVisibility(View.GONE);
        StringBuilder notice = new StringBuilder();
        notice.append("※ 인터넷 11,000원 할인은 500M이상 인터넷에만 적용됩니다.\n");
        notice.append("※ 청소년할인이란? 만18세 이하 고객 결합 시 10,000원 추가 할인 제공 (2인 이상 결합필수)");

        noticeView.setMaxLines(2);
        noticeView.setVisibility(View.VISIBLE);
        noticeView.setText(notice.toString());
        shareView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void setupViews() {
        super.setupViews();

        // The view is tagged with ShareMode.SHARE, and setupClickListeners later gives it the same
        // item click listener as the other options.
        shareView = getView().findViewById(R.id.share_share_layout);
        shareView.setTag(ShareMode.SHARE);
    }

    @Override
    protected void bindLabels(View view) {
        super.bindLabels(view);

        // The header row's star label becomes the column title for the youth discount toggle.
        TextView v = view.findViewById(R.id.star_text);
        v.setVisibility(View.VISIBLE);
        v.setText("청소년할인");

        view.findViewById(R.id.etc_text).setVisibility(View.GONE);
    }

    @Override
    protected void bindItemView(View v, int position) {
        v.findViewById(R.id.etc_text).setVisibility(View.GONE);
        v.findViewById(R.id.star_text).setVisibility(View.VISIBLE);
        v.findViewById(R.id.star_text).setBackgroundResource(R.drawable.plan_btn2);
        // The star label toggles the youth mark for the row, and the discount label opens the
        // amount dialog for the same position.
        v.findViewById(R.id.star_text).setOnClickListener(view -> onDiscountItemClick(v, position, view));
        v.findViewById(R.id.discount_text).setOnClickListener(view -> showShareDiscountDialog(position, view));
    }

    private void onDiscountItemClick(View v, int position, View view) {
        // The index is recomputed from the row's place in its parent rather than taken from the
        // bound position, so it follows the current row order.
        int pos = ((ViewGroup)v.getParent()).indexOfChild(v);
        // An already selected star always deselects. Selecting needs a chosen plan, at least two
        // lines and, in share mode, an amount already entered for that line.
        if(view.isSelected()){
            ((SharedPlan)(planData)).deselect(pos);
            view.setSelected(!view.isSelected());
            refreshAll();
        }else{
            if(planData.isUnavailable(pos)) {
                ToastUtil.showToast(requireContext(), "요금제가 선택되지 않았습니다");
            }else if(planData.getCount() < 2){
                ToastUtil.showToast(requireContext(), "청소년 할인 프로모션은 2인 이상 결합 시 적용 가능합니다.");
            }else{
                if(planData.getShareMode() == ShareMode.SHARE && ((SharedPlan)planData).getLimits()[pos] == -1){
                    ToastUtil.showToast(requireContext(), "월 할인액을 적용해주세요.");
                }else{
                    ((SharedPlan)(planData)).select(pos);
                    view.setSelected(!view.isSelected());
                    refreshAll();
                }
            }
        }
    }

    private void showShareDiscountDialog(int position, View view) {
        // The dialog opens only in share mode for a row that has a plan, and only when more than
        // one line exists.
        if(planData.getShareMode() == ShareMode.SHARE && planData.getPlans()[position] != null){
            if(planData.getCount() > 1){
                int otherUsed = 0;
                int min  = 0;
                int max;
                boolean onlyTen = true;
                int count = 0;

                for(int i=0; i<planData.getCount(); i++) {
                    if(i != position) {
                        // For every other line, otherUsed adds the rounded price minus the rounded
                        // contribution. count tracks other lines still at -1, and onlyTen stays
                        // true while no other line holds a positive amount.
                        otherUsed += DiscountPlanFragment.roundAmount(planData.getPrices()[i]) - DiscountPlanFragment.roundAmount(((SharedPlan) planData).getContributions()[i]);
                        if(((SharedPlan)planData).getLimits()[i] == -1)
                            count++;
                        if(((SharedPlan)planData).getLimits()[i] > 0)
                            onlyTen = false;
                    }
                }

                // A floor of 1000 applies with exactly two lines, or when no other line has a
                // positive amount and fewer than two others are unset.
                if(planData.getCount() == 2 || (onlyTen && count < 2)) {
                    min = 1000;
                }

                boolean three = false;
                // When three is set, 1000 is held back from the maximum. This happens with two
                // lines and no positive amount elsewhere, or otherwise whenever the other lines
                // use nothing.
                if(planData.getCount() == 2 && onlyTen) {
                    three = true;
                } else {
                    if(otherUsed == 0)
                        three = true;
                }

                int mfMax = DiscountPlanFragment.roundAmount(((SharedPlan)planData).getBaseFee(planData.getCount()));
                // Example: a rounded base fee of 22000, otherUsed 0 and three set give max 21000.
                // With min 1000 the dialog then allows 1000 to 21000.
                max =
                        mfMax
                        - otherUsed
                        - (three ? 1000 : 0);

                // With no positive maximum at or above the minimum there is nothing to grant, so the
                // dialog is not opened.
                if(max <= 0 || max < min) {
                    ToastUtil.showToast(requireContext(), "적용가능한 할인액이 없습니다.\n다른 회선의 할인액을 조정해주세요.");
                    return;
                }

                NumberInputDialog.Builder builder = new NumberInputDialog.Builder();
                builder.setMaxValue(max);
                builder.setOverMessage("최대 " + StringUtil.formatNumber(max) + "원까지 입력이 가능합니다");

                builder.setMinValue(min);
                if(min > 0)
                    builder.setUnderMessage("최소 " + StringUtil.formatNumber(min) + "원 이상 입력해주세요.");

                builder.setInfoMessage("할인 가능 금액 " + StringUtil.formatNumber(min) + "원 ~ " + StringUtil.formatNumber(max) + "원");
                builder.setUnit("원");
                builder.setDismissOnSelect(false);

                NumberInputDialog dialog = builder.build();
                int otherUsedTotal = otherUsed;
                dialog.setValueListener( value -> {
                    // Only whole thousands are accepted. The stored amount is value times 0.9091,
                    // truncated: 11000 becomes 10000 (10000.1), and 1000 becomes 909.
                    if(value % 1000 == 0){

                        ((SharedPlan)planData).setLimit(position, (int)(value * 0.9091));

                        // When the entry takes the full maximum while other lines use nothing, the
                        // first unset line gets 909, the 1000 held back above after scaling. Any
                        // further unset lines get 0.
                        if(value == max && otherUsedTotal == 0) {
                            boolean _w = false;
                            for(int i=0; i<planData.getCount(); i++) {
                                if(((SharedPlan)planData).getLimits()[i] == -1) {
                                    ((SharedPlan)planData).setLimit(i, _w ? 0 : 909);
                                    _w = true;
                                }
                            }
                        }

                        int cntDefined = 0;
                        int shareSum = 0;

                        for(int i=0; i<planData.getCount(); i++) {
                            if(((SharedPlan)(planData)).getLimits()[i] != -1) {
                                cntDefined++;
                                shareSum += ((SharedPlan)(planData)).getLimits()[i];
                            }
                        }
                        // The available total is the per-line unit price for the current line
                        // count, multiplied by that count.
                        int mfAvail = SharedPlan.unitPrice(planData.getLineCount()) * planData.getLineCount();

                        // the first line still without an amount takes whatever is left
                        if(cntDefined == (planData.getCount() - 1) || mfAvail <= shareSum) {
                            boolean _w = false;
                            for(int i=0; i<planData.getCount(); i++) {
                                if(((SharedPlan)(planData)).getLimits()[i] == -1) {
                                    ((SharedPlan)(planData)).setLimit(i, _w ? 0 : Math.max(0, mfAvail -shareSum));
                                    _w = true;
                                }
                            }
                        }

                        // The dialog stays open on a bad entry, because dismissOnSelect is off.
                        // refreshAll still runs after both valid and invalid entries.
                        dialog.dismiss2();
                    } else {
                        ToastUtil.showToast(requireActivity(), "할인 금액을 1천원 단위로 입력해주세요.");
                    }
                    refreshAll();
                });
                dialog.show2(getChildFragmentManager(), YouthDiscountFragment.class.getSimpleName());
            }else{
                ToastUtil.showToast(requireActivity(), "나눔할인은 모바일 2회선 이상 결합 시 할인 가능합니다.");
            }
        }
    }

    @Override
    protected void setupClickListeners() {
        super.setupClickListeners();

        // Tapping shareView goes through the same item click path as the other option views.
        shareView.setOnClickListener(createItemClickListener());
    }

    @Override
    protected void refreshItems() {
        super.refreshItems();
        // In share mode, an available row with no amount and no youth mark shows a red prompt;
        // every other row stays mint. The star's selected state mirrors the plan's youth
        // selection.
        for(int i = 0; i < itemContainer.getChildCount(); i++){
            TextView textView = itemContainer.getChildAt(i).findViewById(R.id.discount_text);
            if(planData.getShareMode() == ShareMode.SHARE) {
                if(!planData.isUnavailable(i) && ((SharedPlan)planData).getLimits()[i] == -1 && !((SharedPlan)planData).isSelected(i)) {
                    textView.setText("할인 금액을 입력해주세요.");
                    textView.setTextColor(androidx.core.content.res.ResourcesCompat.getColor(getResources(), R.color.color_red, null));
                } else {
                    textView.setTextColor(androidx.core.content.res.ResourcesCompat.getColor(getResources(), R.color.color_mint, null));
                }

            }else{
                textView.setTextColor(androidx.core.content.res.ResourcesCompat.getColor(getResources(), R.color.color_mint, null));
            }
            itemContainer.getChildAt(i).findViewById(R.id.star_text).setSelected(((SharedPlan)(planData)).isSelected(i));
        }
    }

    @Override
    public void setItemPlan(int position, PlanInfo planInfo) {
        super.setItemPlan(position, planInfo);
    }

    @Override
    protected void refreshAll() {
        // The share option's highlight always reflects the current mode before the totals are
        // checked.
        shareView.setSelected(planData.getShareMode() == ShareMode.SHARE);

        int sum = 0;
        for(int i = 0; i < itemContainer.getChildCount(); i++){
            if(planData.getShareMode() == ShareMode.SHARE) {
                // Clearing the youth mark on any available line without an amount keeps the rule
                // that a marked line always has an amount.
                sum += ((SharedPlan)planData).getLimits()[i];
                if(!planData.isUnavailable(i) && ((SharedPlan) planData).getLimits()[i] == -1) {
                    ((SharedPlan) planData).deselect(i);
                }
            }
        }

        // If the rounded amounts exceed the rounded base fee, every amount returns to -1 and all
        // youth marks are cleared, before the base refresh runs.
        if(DiscountPlanFragment.roundAmount(((SharedPlan) planData).getBaseFee(planData.getCount())) < DiscountPlanFragment.roundAmount(sum)) {
            int length = planData.getPlans().length;
            int[] defaults = new int[length];
            Arrays.fill(defaults, -1);
            ((SharedPlan)planData).setLimits(defaults);
            ((SharedPlan)planData).getSelected().clear();
            ToastUtil.showToastWithOffset(requireActivity(), "적용된 할인금액이 모바일 결합 할인액을 초과하였습니다.\n월 할인액을 재설정해주세요.", Gravity.CENTER, 1);
        }

        super.refreshAll();
        // Prices are pushed only after the base refresh, using the shared fee for the current
        // count, the base fee and the total.
        setPrices(((SharedPlan)planData).getFee(planData.getCount(),true), ((BasePlan2)planData).getBaseFee(), planData.getTotalFee());
    }

    @Override
    protected void swapWithSelected(int position) {
        // If exactly one of the two positions carries the youth mark, the mark moves to the other
        // one, so it stays with the line being swapped.
        int selected = planData.getAnchorIndex();
        HashSet<Integer> selectedSet = ((SharedPlan)planData).getSelected();
        if(!((SharedPlan)planData).getSelected().isEmpty()) {
            if(selectedSet.toString().contains(position+"") && !selectedSet.toString().contains(selected+"")) {
                ((SharedPlan)planData).deselect(position);
                ((SharedPlan)planData).select(selected);
            } else if(!selectedSet.toString().contains(position+"") && selectedSet.toString().contains(selected+"")) {
                ((SharedPlan)planData).deselect(selected);
                ((SharedPlan)planData).select(position);
            }
        }
        // temp keeps this position's plan before the first call replaces it, so the second call
        // can hand that plan to the anchor line.
        PlanInfo temp = planData.getPlan(position);
        planData.onLineRemoved(position, planData.getPlan(selected));
        planData.onLineRemoved(selected, temp);
        planData.resetLine(position);

        // The two lines' amounts are swapped through a temporary, so each amount stays with the
        // plan it was entered for.
        int tt = ((SharedPlan)planData).getLimits()[position];
        ((SharedPlan)planData).setLimit(position, ((SharedPlan)planData).getLimits()[selected]);
        ((SharedPlan)planData).setLimit(selected, tt);

        refreshAll();
    }
}
