/*
 * Drives a plan-option screen for TV and internet bundle discounts, keeping all of its choices in
 * a SubsidyPlan held in planData. TvPlanArgs packs that state into a Bundle, onCreate reads it
 * back, and bindItemView wires each line's buttons according to the carrier. Each click handler
 * checks its preconditions in a fixed order and shows a toast on the first one that fails;
 * otherwise it changes planData and calls refreshAll, which redraws the columns and prices.
 * refreshItems then enforces the youth, bonus and flag rules on every line. The view fields stay
 * null until setupViews fills them.
 */
package app.plan3;


import app.R;

import app.ui.MessageDialog;

import app.plan.CartItem;
import app.plan.DeviceType;
import app.plan.PlanInfo;

import app.contract.BasePlan;
import app.contract.BasePlan2;
import app.contract.ShareMode;
import app.contract.SubsidyPlan;

import app.carrier.Carrier;

import app.dialog.BenefitSheetFragment;

import app.ui.StringUtil;
import app.ui.ToastUtil;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.HashSet;

public class TvPlanFragment extends PlanOptionFragment {


    /**
     * priceView shows the rounded bonus limit, discountView the rounded bonus amount and totalView
     * their sum; refreshAll fills them only while a TV line is selected.
     */
    TextView priceView;
    TextView discountView;
    TextView totalView;
    /**
     * Shows the bonus amount in place of the three-value breakdown, for plan names that contain
     * "요즘".
     */
    TextView youthPriceView;
    /**
     * premiumContributeView and contributeView are tagged with share modes in setupViews and are
     * shown only for Carrier.KT; refreshAll keeps their selected state in step with planData.
     */
    View premiumContributeView;
    View contributeView;
    /**
     * refreshAll records this layout's visibility before redrawing, and updateDiscountVisibility
     * compares against that value to decide whether to scroll.
     */
    private LinearLayout discountLayout;
    private LinearLayout youthLayout;

    /**
     * Read from the arguments in onCreate; null means no TV product came with the screen, and both
     * onTvPlanClick and isConditionMet branch on that.
     */
    CartItem tvPlan = null;


    /**
     * Used only for premiumContributeView, so the view passed to showDiscountInfo is always that
     * share-mode button.
     */
    private View.OnClickListener createInfoClickListener() {
        return v -> showDiscountInfo(v);
    }

    /**
     * which == -1 means the sheet gave no choice, so the line's existing-discount flag is removed;
     * any other value sets it, and adPos is ignored.
     */
    private void applyPlanSelection(int i, int which, int adPos) {
        if (which == -1) {
            ((SubsidyPlan) planData).unflagIndex(i);

        } else {
            ((SubsidyPlan) planData).flagIndex(i);

        }

        refreshAll();
    }

    private void onContributeClick(int i, View btn) {
        showSelectDialog(i, (which, adPos) -> applyPlanSelection(i, which, adPos));
    }

    /**
     * Toggles the youth discount on line i. Turning it off always succeeds. Turning it on checks
     * these in order: the line is empty, the premium bundle does not qualify, there are fewer than
     * two 5G lines, then the parent rule, and only then selects the line.
     */
    private void onYouthPlanClick(int i, View btn) {
        if (btn.isSelected()) {
            ((SubsidyPlan) planData).unselectIndex(i);
            btn.setSelected(!btn.isSelected());
            refreshAll();
        } else {
            // Counts 5G entries across the whole plans array, not just the lines that have youth
            // selected.
            int five = 0;
            for (int j = 0; j < planData.getPlans().length; j++)
                if (((SubsidyPlan) planData).is5GItem(planData.getPlans()[j])) {
                    five += 1;
                }
            if (planData.isEmptyAt(i)) {
                ToastUtil.showToast(getContext(), "요금제가 선택되지 않았습니다");
            } else if (!((SubsidyPlan) planData).allItemsQualify()) {
                ToastUtil.showToast(getContext(), "프리미엄 가족결합 조건이 충족되지 않았습니다.");
            }else if (!((SubsidyPlan) planData).hasMultiple5G()) {
                ToastUtil.showToast(getContext(), "부모와 자녀 모두 5G 80요금제 이상 가입 필수");
            } else if (((SubsidyPlan) planData).hasMultiple5G() && five > 1
                    && five - ((SubsidyPlan) planData).getSelectedIndexes().size() == 1) {
                ToastUtil.showToast(getContext(), "부모(5G 80 요금제) 회선은 청소년 할인 선택 불가");
            } else {
                ((SubsidyPlan) planData).selectIndex(i);
                refreshAll();
            }
        }
    }

    /**
     * Toggles the bundle-wide mobile bonus from a line button; the bonus is a single flag on
     * planData, not a per-line setting. Turning it on requires a filled line, an internet product,
     * a phone line at or above its threshold, and a qualifying premium bundle.
     */
    private void onDiscountPlanClick(int i, View btn) {
        if (btn.isSelected()) {
            // The button's new selected state is the value written to setBonusEnabled, so the view
            // and planData stay in step.
            btn.setSelected(!btn.isSelected());
            ((SubsidyPlan) planData).setBonusEnabled(btn.isSelected());
            refreshAll();
        } else {
            if (planData.isEmptyAt(i)) {
                ToastUtil.showToast(getContext(), "요금제가 선택되지 않았습니다");
            } else if (((BasePlan2) planData).getInternetProduct() == 0) {
                ToastUtil.showToast(getContext(), "인터넷 상품을 선택해주세요.");
            } else if (planData.getItem(i).getDiscountedBase(false)
                    < ((SubsidyPlan) planData).thresholdFor(planData.getItem(i).getDeviceType(), i)
                    && (planData.getItem(i).getDeviceType() == DeviceType.PHONE5G || planData.getItem(i).getDeviceType() == DeviceType.PHONE4G)) {
                ToastUtil.showToast(getContext(), "할인을 적용할 수 없는 요금제입니다.");
            }else if (!((SubsidyPlan) planData).allItemsQualify()) {
                ToastUtil.showToast(getContext(), "프리미엄 가족결합 조건이 충족되지 않았습니다.");
            } else {
                btn.setSelected(!btn.isSelected());
                ((SubsidyPlan) planData).setBonusEnabled(btn.isSelected());
                refreshAll();
            }
        }
    }

    /**
     * Handles the TV-plus sheet result. The selection counts only when both which and adPos differ
     * from -1, and which == 1000 marks it as the alternate kind. For example, which=1000 and
     * adPos=0 selects line i as alternate, while which=2000 selects it without the alternate flag.
     */
    private void applyTvPlanResult(int i, int which, int adPos) {
        boolean selected = -1 != which && -1 != adPos;
        ((SubsidyPlan) planData).setSelected(selected);
        ((SubsidyPlan) planData).setAlternate(selected && which == 1000);
        ((SubsidyPlan) planData).setSelectedIndex(selected ? i : -1);

        // Marks only row i's discount_base as selected and clears every other row, so at most one
        // row shows the TV selection.
        for (int j = 0; j < itemContainer.getChildCount(); j++) {
            itemContainer.getChildAt(j)
                    .findViewById(R.id.discount_base)
                    .setSelected(selected && j == i);
        }

        refreshAll();
    }

    /**
     * Toggles the TV bundle on the row that contains btn. The index comes from the row's current
     * position in its parent, so it stays right after rows are swapped.
     */
    private void onTvPlanClick(View parent, View btn) {

        int i = ((ViewGroup)parent.getParent()).indexOfChild(parent);

        if (btn.isSelected()) {
            ((SubsidyPlan) planData).clearSelection();
            btn.setSelected(!btn.isSelected());
            refreshAll();
        } else {
            // For Carrier.LG only the first row can take the TV bundle; the click on any other row
            // is ignored without a message.
            if (i != 0 && getCarrier() == Carrier.LG) return;
            
            
            // The checks run in this order: empty line, no TV product at all, then a cable TV
            // plan, which cannot join TV plus.
            if (planData.isEmptyAt(i)) {
                ToastUtil.showToast(getContext(), "요금제가 선택되지 않았습니다");
            }else if (!planData.hasTvProduct() && tvPlan == null) {
                ToastUtil.showToast(getContext(), "TV 상품이 선택되지 않았습니다");
            } else if (
                    !planData.hasTvProduct()
                            && ((tvPlan!=null) && tvPlan.getPlanName().contains("케이블"))) {
                ToastUtil.showToast(getContext(), "케이블 TV는 TV플러스 결합이 불가능합니다");
            } else if (Carrier.isTvPlusCarrier(getCarrier())) {
                // When a TV-plus selection already exists, it moves to row i without reopening the
                // sheet.
                if (((SubsidyPlan) planData).isSelected()) {
                    // req is derived from hasAlternate and turned straight back into a flag, so
                    // the alternate setting is kept and only the index changes.
                    int req = ((SubsidyPlan) planData).hasAlternate() ? 1000 : 2000;
                    ((SubsidyPlan) planData).setSelected(true);
                    ((SubsidyPlan) planData).setAlternate(req == 1000);
                    ((SubsidyPlan) planData).setSelectedIndex(i);
                    btn.setSelected(true);
                    refreshAll();
                } else {
                    // With no prior selection, the sheet decides the result through
                    // applyTvPlanResult.
                    BenefitSheetFragment df = new BenefitSheetFragment.BenefitSheetBuilder(getTelecom()).build();
                    df.setOnSelectListener((which, adType) -> applyTvPlanResult(i, which, adType));
                    df.show(getParentFragmentManager(), BenefitSheetFragment.class.getSimpleName());
                }
            } else {
                ((SubsidyPlan) planData).setSelected(true);
                ((SubsidyPlan) planData).setAlternate(false);
                ((SubsidyPlan) planData).setSelectedIndex(i);
                btn.setSelected(!btn.isSelected());
                refreshAll();
            }
        }
    }

    /**
     * Receives the sheet result that setItemPlan opens for a 4G plan; -1 clears the line's flag
     * and any other value sets it.
     */
    private void applyContributeResult(int i, int which, int adPos) {
        if (which == -1) {
            ((SubsidyPlan) planData).unflagIndex(i);
        } else {
            ((SubsidyPlan) planData).flagIndex(i);
        }
        refreshAll();
    }

    /**
     * aBoolean is the premium share button. Its tag is rewritten to PREMIUM_ALL and read back as
     * the share mode, so the tag always holds the mode chosen last. The share index is reset to 0.
     */
    private void onSameAmountDiscount(View aBoolean, View btn) {
        aBoolean.setTag(ShareMode.PREMIUM_ALL);
        planData.setShareMode((ShareMode) aBoolean.getTag());
        planData.setShareIndex(0);
        refreshAll();
    }

    /**
     * Same as onSameAmountDiscount, but it selects contribution-weighted sharing
     * (PREMIUM_CONTRIBUTE).
     */
    private void onExtraDiscount(View aBoolean, View btn) {
        aBoolean.setTag(ShareMode.PREMIUM_CONTRIBUTE);
        planData.setShareMode((ShareMode) aBoolean.getTag());
        planData.setShareIndex(0);
        refreshAll();
    }

    /**
     * Runs from a post after refreshAll. It scrolls only when the discount layout's visibility
     * changed, for example from GONE to VISIBLE once a TV line is selected.
     */
    private void updateDiscountVisibility(int previous) {
        if (previous != discountLayout.getVisibility()) {
            scheduleScroll();
        }
    }

    /**
     * refreshAll marks the button selected exactly when the plan is premium, so this dialog opens
     * only for non-premium plans.
     */
    private void showDiscountInfo(View view) {
        if (!view.isSelected()) {
            MessageDialog dialog = new MessageDialog(requireContext());
            dialog.setTopText("베이스 회선과 모바일 월정액 77,000원 미만 회선일 경우\n적용할 할인방식을 선택해주세요.");
            dialog.setBottomText("기여도 할인 : 구성원 모바일 월정액 비중별로 나누어 할인 적용\n" +
                    "동일금액 할인 : 구성원 수대로 나누어 할인 적용");
            dialog.setFooterColor(Color.BLACK);
            dialog.setTitlePadding(getResources().getDimensionPixelSize(R.dimen.dialog_title_padding));
            dialog.setPositiveButton("동일금액 할인", btn -> onSameAmountDiscount(view, btn));
            dialog.setNegativeButton("기여도 할인", btn -> onExtraDiscount(view, btn));
            // Touching outside the dialog does not close it; the user leaves through one of the
            // two share-mode buttons.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }
    }

    private void showSelectDialog(int i, BenefitSheetFragment.OnSelectListener selectListener) {
        BenefitSheetFragment.BenefitSheetBuilder builder = new BenefitSheetFragment.BenefitSheetBuilder(getTelecom());
        builder.setBasicMode(i == 0);
        BenefitSheetFragment df = builder.build();
        df.setOnSelectListener(selectListener);
        df.show(getParentFragmentManager(), BenefitSheetFragment.class.getSimpleName());
    }

    /**
     * Rebuilds the TV and premium state from the argument keys that TvPlanArgs.toBundle writes, so
     * the key strings must match there. If the position key is missing, Bundle.getInt returns 0,
     * not -1.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvPlan = StringUtil.getParcelable(requireArguments(), "_P_DATA_TELEVI", CartItem.class);
        ((SubsidyPlan) planData).setSelected(requireArguments().getBoolean("_P_IS_TELEVI_GULHAB_MODE"));
        ((SubsidyPlan) planData).setAlternate(requireArguments().getBoolean("_P_IS_TELEVI_GULHAB_NEW"));
        ((SubsidyPlan) planData).setSelectedIndex(requireArguments().getInt("_P_TELEVI_GULHAB_POSITION"));
        // Premium plans restore the youth, bonus and flagged state; other plans clear it so no
        // stale premium state survives.
        if (planData.isPremium()) {
            int[] selectArray = requireArguments().getIntArray("_P_YOUTH_POSITIONS");
            // A null array, when the args field was never set, leaves the existing set untouched.
            if (selectArray != null) {
                HashSet<Integer> selectList = new HashSet<>();
                for (int select : selectArray) {
                    selectList.add(select);
                }
                ((SubsidyPlan) planData).setSelectedIndexes(selectList);
            }
            ((SubsidyPlan) planData).setBonusEnabled(requireArguments().getBoolean("_P_IS_MOBILE_DIS_MODE"));
            int[] existingArray = requireArguments().getIntArray("_P_EXISTING_DISCOUNT");
            if (existingArray != null) {
                HashSet<Integer> existingList = new HashSet<>();
                for (int existing : existingArray) {
                    existingList.add(existing);
                }
                ((SubsidyPlan) planData).setFlaggedIndexes(existingList);
            }
        } else {
            ((SubsidyPlan) planData).getSelectedIndexes().clear();
            ((SubsidyPlan) planData).getFlaggedIndexes().clear();
            ((SubsidyPlan) planData).setBonusEnabled(false);
        }
    }

    /**
     * carrier2 is not used; SubsidyPlan gets null for both trailing arguments.
     */
    @Override
    protected BasePlan createPlanData(Carrier carrier, Carrier carrier2, String name, PlanInfo[] plans) {
        return new SubsidyPlan(carrier, name, plans, null, null);
    }

    /**
     * Carrier.KT's "총액결합할인" plan shows four rows; every other plan uses the base count.
     */
    @Override
    protected int getVisibleCount() {
        return (planData.getPlanCarrier() == Carrier.KT &&
                planData.getName().equals("총액결합할인") ? 4 : super.getVisibleCount());
    }

    /**
     * Blocks the product picker until an internet product is chosen.
     */
    @Override
    protected void showProductDialog(int position) {
        if (((BasePlan2) planData).getInternetProduct() == 0) {
            ToastUtil.showToast(getContext(), "인터넷 상품을 선택해주세요.");
        } else {
            super.showProductDialog(position);
        }
    }

    /**
     * Evaluates every failure first, then shows a message only for the first one in the order
     * internet, members, TV plus, premium and LG home. The return value still combines all of
     * them.
     */
    @Override
    protected boolean isConditionMet() {
        boolean fail1 = !planData.hasEnoughMembers();
        boolean fail2 = ((BasePlan2) planData).getInternetProduct() == 0;
        // fail3 applies only when a TV plan came with the arguments and no TV line is chosen, and
        // it is skipped for "요즘" plans and cable TV.
        boolean fail3 = (!((SubsidyPlan) planData).isSelected() || ((SubsidyPlan) planData).getSelectedIndex() == -1) && tvPlan != null
                && !planData.getName().contains("요즘") && !tvPlan.getPlanName().contains("케이블");
        boolean fail4 = getCarrier() == Carrier.KT && planData.isPremium() && !((SubsidyPlan) planData).allItemsQualify();
        // fail5 matches names that contain "HOME" (case-insensitive) or "홈" together with "2".
        // fail6 adds Carrier.LG, exactly one line and an adjusted fee under 44000.
        boolean fail5 = (planData.getName().toUpperCase().contains("HOME") || planData.getName().contains("홈")) && planData.getName().contains("2");
        boolean fail6 = getCarrier() == Carrier.LG && fail5 && planData.getItemCount() == 1 && planData.getItem(0).getAdjustedFee(false) < 44000;
        if (fail2) {
            ToastUtil.showToast(getContext(), "인터넷 상품을 선택해주세요.");
        } else if (fail1) {
            ToastUtil.showToast(getContext(), planData.getName() + "은 " + planData.getMinSelected() + "인 이상부터 결합이 가능합니다.");
        } else if (fail3) {
            ToastUtil.showToast(getContext(), "TV플러스 할인이 적용되지 않았습니다.");
        } else if (fail4) {
            MessageDialog dialog = new MessageDialog(getContext());
            dialog.setTopText("프리미엄 가족결합 조건이 충족되지 않았습니다. 요금제를 확인해주세요.\n" +
                    "※  LTE/5G 77,000원 이상 요금제가 베이스회선 포함 최소 2회선 선택 필수");
            dialog.setConfirmListener(null);
            dialog.show();
        } else if (fail6) {
            ToastUtil.showToast(getContext(), "월정액 48,400원(순액) 이상부터 결합가능합니다.");
        }
        // Because fail6 already requires fail5, the last term blocks only when fail6 holds.
        return !fail1 && !fail2 && !fail3 && !fail4 && (!fail5 || !fail6);
    }

    /**
     * Shows both share buttons only for Carrier.KT. It then sets the shared button's label and a
     * carrier-specific notice text.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        premiumContributeView.setVisibility(getCarrier() == Carrier.KT ? View.VISIBLE : View.GONE);
        contributeView.setVisibility(getCarrier() == Carrier.KT ? View.VISIBLE : View.GONE);
        ((TextView) allButton).setText(planData.getCarrier() == Carrier.KT ? "동일할인" : "기여도할인");
        StringBuilder sb = new StringBuilder();
        // Carrier.SKT gets a single notice line; every other carrier gets the two premium and
        // youth notice lines.
        if (getCarrier() == Carrier.SKT) {
            sb.append("※ IPTV 가입 시 'TV 1,100원 할인' 및 '모바일 Btv 데이터팩 (5,500원)' 제공");
        } else {
            sb.append("※ LTE/5G 77 이상 요금제가 베이스회선 포함 최소 2회선 선택 시 베이스회선 제외 25% 할인제공 (22.12.01 이전 가입한 LTE 65.8 이상 회선 포함)");
            sb.append("\n※ 부모(법정대리인)와 자녀(만 18세 이하)가 5G 80 이상 결합 시 자녀 회선 월 5,500원 추가 할인 제공");
        }
        noticeView.setText(sb.toString());
    }

    /**
     * Looks up this screen's views after the base setup. The two share buttons get their ShareMode
     * tags here, before any click handler reads them.
     */
    @Override
    protected void setupViews() {
        super.setupViews();
        youthLayout = getView().findViewById(R.id.youth_layout);
        youthPriceView = getView().findViewById(R.id.youth_total_value);
        discountLayout = getView().findViewById(R.id.total_layout2);
        discountView = getView().findViewById(R.id.discount_text);
        priceView = getView().findViewById(R.id.discount_view);
        totalView = getView().findViewById(R.id.add_discount_view);
        premiumContributeView = getView().findViewById(R.id.premium_contribute);
        contributeView = getView().findViewById(R.id.contribute);
        premiumContributeView.setTag(ShareMode.PREMIUM_CONTRIBUTE);
        contributeView.setTag(ShareMode.CONTRIBUTE);
    }

    /**
     * Sets the header labels. Carrier.KT renames all four columns, and TV-plus carriers and the
     * rest get different TV column titles.
     */
    @Override
    protected void bindLabels(View view) {
        super.bindLabels(view);
        TextView label = view.findViewById(R.id.discount_base);
        if (getCarrier() == Carrier.KT) {
            label.setText("기여도");
            ((TextView) view.findViewById(R.id.existing_discount)).setText("기존\n할인유지");
            ((TextView) view.findViewById(R.id.youth_discount)).setText("청소년할인");
            ((TextView) view.findViewById(R.id.tv_discount)).setText("모바일할인");
        } else if (Carrier.isTvPlusCarrier(getCarrier())) {
            label.setText("TV플러스");
        } else {
            label.setText("TV결합");
        }
        // The TV column header is hidden for the "가족무한사랑" and "요즘가족결합" plan names.
        label.setVisibility(!planData.getName().contains("가족무한사랑")
                && !planData.getName().contains("요즘가족결합") ? View.VISIBLE : View.GONE);
        label.setBackgroundColor(Color.WHITE);
        if (getCarrier() != Carrier.KT) {
            view.findViewById(R.id.button_subsidy).setVisibility(View.GONE);
        }
    }

    /**
     * Wires each row by carrier. On Carrier.KT, planIndex is captured in the three toggle
     * listeners. On other carriers the row's TV button is shown or hidden and shaded, and it is
     * clickable only when a TV product exists or the carrier is TV plus.
     */
    @Override
    protected void bindItemView(View itemView, int planIndex) {
        if (getCarrier() == Carrier.KT) {
            itemView.findViewById(R.id.button_subsidy).setVisibility(View.VISIBLE);
            itemView.findViewById(R.id.discount_base).setBackgroundResource(R.drawable.shape_square_cccccc);
            itemView.findViewById(R.id.existing_discount).setOnClickListener(btn -> onContributeClick(planIndex, btn));
            itemView.findViewById(R.id.youth_discount).setOnClickListener(btn -> onYouthPlanClick(planIndex, btn));
            itemView.findViewById(R.id.tv_discount).setOnClickListener(btn -> onDiscountPlanClick(planIndex, btn));
        } else {
            itemView.findViewById(R.id.button_subsidy).setVisibility(View.GONE);
            if (getCarrier() == Carrier.LG && planData.getName().contains("가족무한사랑")) {
                itemView.findViewById(R.id.discount_base).setVisibility(View.GONE);
            }
            if (Carrier.isTvPlusCarrier(getCarrier())) {
                if (planData.getName().contains("요즘가족결합")) {
                    itemView.findViewById(R.id.discount_base).setVisibility(View.GONE);
                } else {
                    itemView.findViewById(R.id.discount_base).setBackgroundResource(R.drawable.shape_square_ffffff);
                }
            } else if (getCarrier() == Carrier.LG) {
                // Under Carrier.LG the first row gets the boxed style and the others a flat light
                // fill, which matches the first-row-only rule in onTvPlanClick.
                if (planIndex == 0) {
                    itemView.findViewById(R.id.discount_base).setBackgroundResource(R.drawable.shape_square_cccccc);
                } else {
                    itemView.findViewById(R.id.discount_base).setBackgroundColor(Color.rgb(0xf4, 0xf4, 0xf4));
                }

            }
            if (planData.hasTvProduct() || Carrier.isTvPlusCarrier(getCarrier())) {
                itemView.findViewById(R.id.discount_base).setOnClickListener(btn -> onTvPlanClick(itemView, btn));
            }
        }
    }

    /**
     * The premium share button opens the share-mode dialog; the contribute button uses the base
     * class's item listener.
     */
    @Override
    protected void setupClickListeners() {
        super.setupClickListeners();
        premiumContributeView.setOnClickListener(createInfoClickListener());
        contributeView.setOnClickListener(createItemClickListener());
    }

    @Override
    protected void refreshItems() {
        super.refreshItems();
        if (getCarrier() == Carrier.KT) {
            for (int i = 0; i < itemContainer.getChildCount(); i++) {
                double percent = ((SubsidyPlan) planData).percentShare(i);
                ((TextView) itemContainer.getChildAt(i).findViewById(R.id.discount_base)).setText(percent + "%");
                // Greys out a 0% share only when the premium bundle qualifies and the line is
                // filled; otherwise the text stays black.
                int colorResId = planData.isPremium() && ((SubsidyPlan) planData).allItemsQualify() && !planData.isEmptyAt(i)
                        && percent == 0 ? Color.rgb(0xAA, 0xAA, 0xAA) : Color.BLACK;
                ((TextView) itemContainer.getChildAt(i).findViewById(R.id.discount_base)).setTextColor(colorResId);
                if (planData.isPremium()) {
                    if (((SubsidyPlan) planData).getInternetProduct() == 0) {
                        ((SubsidyPlan) planData).setBonusEnabled(false);
                    }
                    if (!planData.isEmptyAt(i) && ((SubsidyPlan) planData).hasMultiple5G()
                            && ((SubsidyPlan) planData).is5GItem(planData.getItem(i))
                    ) {
                        // a qualifying 5G line keeps its youth discount
                    } else {
                        ((SubsidyPlan) planData).unselectIndex(i);
                    }
                    if (i == 0 && (planData.isEmptyAt(i)
                            || planData.getItem(i)
                            .getDiscountedBase(false)
                            < ((SubsidyPlan) planData).thresholdFor(planData.getItem(i).getDeviceType(), i))) {
                        if (!planData.isEmptyAt(i) && (planData.getItem(i).getDeviceType() == DeviceType.PHONE5G
                                || planData.getItem(i).getDeviceType() == DeviceType.PHONE4G)) {
                            ((SubsidyPlan) planData).setBonusEnabled(false);
                        }
                    }
                    itemContainer.getChildAt(i)
                            .findViewById(R.id.youth_discount)
                            .setSelected(((SubsidyPlan) planData).isIndexQualified(i));
                    // The bonus is one flag for the whole bundle, so its state is mirrored onto
                    // row 0's button alone.
                    itemContainer.getChildAt(0)
                            .findViewById(R.id.tv_discount)
                            .setSelected(((SubsidyPlan) planData).isBonusEnabled());
                    if (!planData.isEmptyAt(i)) {
                        if (!((SubsidyPlan) planData).is4GItem(planData.getItem(i))) {
                            ((SubsidyPlan) planData).unflagIndex(i);
                        }
                    } else {
                        ((SubsidyPlan) planData).unflagIndex(i);
                    }
                    itemContainer.getChildAt(i)
                            .findViewById(R.id.existing_discount)
                            .setSelected(((SubsidyPlan) planData).isIndexFlagged(i));
                }
            }
            // Youth selections are dropped as soon as the premium bundle stops qualifying.
            if (!((SubsidyPlan) planData).allItemsQualify()
                    && ((SubsidyPlan) planData).getSelectedIndexes().size() > 0) {
                ((SubsidyPlan) planData).getSelectedIndexes().clear();
            }
            int five = 0;
            for (int i = 0; i < planData.getPlans().length; i++) {
                if (((SubsidyPlan) planData).is5GItem(planData.getPlans()[i])) five += 1;
            }
            // Example: two 5G lines both marked youth gives 2 == 2, so every selection is cleared.
            // The nested refreshAll then sees an empty set, which cannot equal a count above 1, so
            // this branch does not fire again.
            if (((SubsidyPlan) planData).hasMultiple5G() && five > 1 &&
                    five == ((SubsidyPlan) planData).getSelectedIndexes().size()) {
                ToastUtil.showToast(getContext(), "부모(5G 80 요금제) 회선은 청소년 할인 선택 불가");
                ((SubsidyPlan) planData).getSelectedIndexes().clear();
                refreshAll();
            }
        } else {
            // On other carriers a TV-plus selection highlights only the chosen row; otherwise row
            // 0 is highlighted.
            if (((SubsidyPlan) planData).isSelected()) {
                if (Carrier.isTvPlusCarrier(getCarrier())) {
                    for (int i = 0; i < itemContainer.getChildCount(); i++) {
                        itemContainer.getChildAt(i).findViewById(R.id.discount_base)
                                .setSelected(i == ((SubsidyPlan) planData).getSelectedIndex());
                    }
                } else {
                    itemContainer.getChildAt(0).findViewById(R.id.discount_base).setSelected(true);
                }
            }
        }
    }

    /**
     * Once a 4G plan is placed on line i, the benefit sheet opens so the user can decide whether
     * to keep that line's existing discount.
     */
    @Override
    protected void setItemPlan(int i, PlanInfo data) {
        super.setItemPlan(i, data);
        if (((SubsidyPlan) planData).is4GItem(data)) {
            showSelectDialog(i, (which, adPos) -> applyContributeResult(i, which, adPos));
        }
    }

    /**
     * Records the discount layout's visibility, redraws through the base class, then syncs the
     * share buttons, notice and Carrier.KT columns. Premium columns use INVISIBLE on rows of the
     * wrong network type so the columns stay aligned, and GONE when the plan is not premium.
     */
    @Override
    protected void refreshAll() {
        super.refreshAll();
        int visibility = discountLayout.getVisibility();
        premiumContributeView.setSelected(planData.isPremium());
        contributeView.setSelected(planData.getShareMode() == ShareMode.CONTRIBUTE);
        noticeView.setVisibility(planData.isPremium() || planData.getName().contains("요즘")
                ? View.VISIBLE : View.GONE);
                
        if (getCarrier() == Carrier.KT) {
            ((TextView) itemContainer.getChildAt(0).findViewById(R.id.discount)).setText(planData.isPremium() ? "베이스" : "대표");
            getView().findViewById(R.id.price_view).findViewById(R.id.discount_base)
                    .setVisibility(planData.isShareColumnVisible() ? View.VISIBLE : View.GONE);
            getView().findViewById(R.id.price_view).findViewById(R.id.existing_discount)
                    .setVisibility(planData.isPremium() && ((SubsidyPlan) planData).hasAny4G() ? View.VISIBLE : View.GONE);
            getView().findViewById(R.id.price_view).findViewById(R.id.youth_discount)
                    .setVisibility(planData.isPremium() && ((SubsidyPlan) planData).hasAny5G() ? View.VISIBLE : View.GONE);
            getView().findViewById(R.id.price_view).findViewById(R.id.tv_discount)
                    .setVisibility(planData.isPremium() ? View.VISIBLE : View.GONE);
            for (int i = 0; i < itemContainer.getChildCount(); i++) {
                itemContainer.getChildAt(i).findViewById(R.id.discount_base)
                        .setVisibility(planData.isShareColumnVisible() ? View.VISIBLE : View.GONE);
                itemContainer.getChildAt(i).findViewById(R.id.existing_discount)
                        .setVisibility(planData.isPremium() && ((SubsidyPlan) planData).hasAny4G() ? (((SubsidyPlan) planData).is4GItem(planData.getItem(i)) ? View.VISIBLE : View.INVISIBLE) : View.GONE);
                itemContainer.getChildAt(i).findViewById(R.id.youth_discount)
                        .setVisibility(planData.isPremium() && ((SubsidyPlan) planData).hasAny5G() ? (((SubsidyPlan) planData).is5GItem(planData.getItem(i)) ? View.VISIBLE : View.INVISIBLE) : View.GONE);
                itemContainer.getChildAt(i).findViewById(R.id.tv_discount)
                        .setVisibility(planData.isPremium() ? (i == 0 ? View.VISIBLE : View.INVISIBLE) : View.GONE);
                itemContainer.getChildAt(i).findViewById(R.id.existing_discount)
                        .setBackgroundResource(R.drawable.shape_square_ffffff);
                itemContainer.getChildAt(i).findViewById(R.id.youth_discount)
                        .setBackgroundResource(R.drawable.shape_square_ffffff);
                itemContainer.getChildAt(i).findViewById(R.id.tv_discount)
                        .setBackgroundResource(R.drawable.shape_square_ffffff);
            }
        }
        // Example: a bonus limit of 5500, a bonus amount of 1100 and a total of 30000 on a carrier
        // other than Carrier.LG gives btmt = 36600; on Carrier.LG add2 is 0, so btmt equals total.
        if (((SubsidyPlan) planData).isSelected()) {
            int benefit = ((SubsidyPlan) planData).getBonusLimit();
            int addition = ((SubsidyPlan) planData).getBonusAmount();
            int add = benefit + addition;
            int amount = ((SubsidyPlan) planData).amountWith(getCarrier() == Carrier.LG);
            int total = ((SubsidyPlan) planData).totalAmountWith(getCarrier() == Carrier.LG);
            int add2 = getCarrier() != Carrier.LG ? ((SubsidyPlan) planData).getBonusLimit() + ((SubsidyPlan) planData).getBonusAmount() : 0;
            int btmt = total + add2;
            updateDiscountText(btmt);
            // With a chosen line and a name without "요즘", the three rounded values are shown, and
            // the breakdown layout is hidden on Carrier.LG. If the index is -1 on such a plan,
            // both layouts keep their previous visibility.
            if (((SubsidyPlan) planData).getSelectedIndex() != -1 && !planData.getName().contains("요즘")) {
                priceView.setText(StringUtil.formatNumber(DiscountPlanFragment.roundAmount(benefit)) + "원");
                discountView.setText(StringUtil.formatNumber(DiscountPlanFragment.roundAmount(addition)) + "원");
                totalView.setText(StringUtil.formatNumber(DiscountPlanFragment.roundAmount(add)) + "원");
                discountLayout.setVisibility(getCarrier() == Carrier.LG ? View.GONE : View.VISIBLE);
                youthLayout.setVisibility(View.GONE);
            }else {
                if (planData.getName().contains("요즘")) {
                    youthPriceView.setText(StringUtil.formatNumber(DiscountPlanFragment.roundAmount(addition)) + "원");
                    youthLayout.setVisibility(View.VISIBLE);
                    discountLayout.setVisibility(View.GONE);
                    // For "요즘" plans the displayed total includes the bonus; in every other case
                    // setPrices gets the total without it.
                    total = btmt;
                }
            }
            setPrices(amount, ((SubsidyPlan) planData).getExtraAmount(), total);
        } else {
            discountLayout.setVisibility(View.GONE);
            youthLayout.setVisibility(View.GONE);
        }
        // The comparison is posted so it runs after this refresh's visibility change has been
        // applied.
        discountLayout.post(() -> updateDiscountVisibility(visibility));
    }

    /**
     * Swaps the plan at position with the selected line and moves the youth and flag marks along
     * with it. A mark moves only when exactly one of the two positions holds it; if both or
     * neither do, it stays. Afterwards position becomes the selected line.
     */
    @Override
    protected void swapWithSelected(int position) {
        int selectedPosition = planData.getSelectedPosition();
        HashSet<Integer> selectedIndexes = ((SubsidyPlan) planData).getSelectedIndexes();
        if (!((SubsidyPlan) planData).getSelectedIndexes().isEmpty()) {
            boolean containsPosition = selectedIndexes.toString().contains("" + position);
            boolean containsSelected = selectedIndexes.toString().contains("" + selectedPosition);
            if (containsPosition && !containsSelected) {
                ((SubsidyPlan) planData).unselectIndex(position);
                ((SubsidyPlan) planData).selectIndex(selectedPosition);
            } else if (!containsPosition && containsSelected) {
                ((SubsidyPlan) planData).unselectIndex(selectedPosition);
                ((SubsidyPlan) planData).selectIndex(position);
            }
        }
        HashSet<Integer> flaggedIndexes = ((SubsidyPlan) planData).getFlaggedIndexes();
        if (!((SubsidyPlan) planData).getFlaggedIndexes().isEmpty()) {
            boolean containsPosition = flaggedIndexes.toString().contains("" + position);
            boolean containsSelected = flaggedIndexes.toString().contains("" + selectedPosition);
            if (containsPosition && !containsSelected) {
                ((SubsidyPlan) planData).unflagIndex(position);
                ((SubsidyPlan) planData).flagIndex(selectedPosition);
            } else if (!containsPosition && containsSelected) {
                ((SubsidyPlan) planData).unflagIndex(selectedPosition);
                ((SubsidyPlan) planData).flagIndex(position);
            }
        }
        // The plans are exchanged only after the marks have moved, so each mark stays with the
        // plan it belonged to.
        PlanInfo temp = planData.getItem(position);
        planData.setItem(position, planData.getItem(selectedPosition));
        planData.setItem(selectedPosition, temp);
        planData.setSelectedPosition(position);
        refreshAll();
    }


    /**
     * Carries the TV and premium bundle state into the fragment's argument Bundle; each key here
     * is read back by TvPlanFragment.onCreate.
     */
    public static class TvPlanArgs extends PlanOptionArgs {

        boolean gulhabMode = false;             // 결합회선 사용 여부
        boolean gulhabNew = false;             // 결합회선 신규 여부
        boolean mobileDiscountMode = false; // 모바일할인 사용 여부
        int[] youthPositions; // 청소년할인 할인적용위치
        int[] existingDiscounts; // 기존할인 적용위치
        int gulhabPosition = -1; // 결합회선 적용위치

        /**
         * Set through setTvPlan, which stores null for an item without a code.
         */
        CartItem tvPlan;

        public TvPlanArgs(Carrier carrier, String label, int planType, PlanInfo linked) {
            super(carrier, null, label, planType, linked);
        }

        /**
         * Each call builds a new TvPlanFragment, which reads its state from the Bundle that
         * toBundle produces.
         */
        @Override
        public DiscountPlanFragment createFragment() {
            return new TvPlanFragment();
        }

        /**
         * Null arrays are stored as null, and onCreate then leaves the matching sets as they are.
         */
        @Override
        protected Bundle toBundle() {
            Bundle args = super.toBundle();
            args.putParcelable("_P_DATA_TELEVI", tvPlan);
            args.putBoolean("_P_IS_TELEVI_GULHAB_MODE", gulhabMode);
            args.putBoolean("_P_IS_TELEVI_GULHAB_NEW", gulhabNew);
            args.putBoolean("_P_IS_MOBILE_DIS_MODE", mobileDiscountMode);
            args.putIntArray("_P_YOUTH_POSITIONS", youthPositions);
            args.putIntArray("_P_EXISTING_DISCOUNT", existingDiscounts);
            args.putInt("_P_TELEVI_GULHAB_POSITION", gulhabPosition);
            return args;
        }

        /**
         * A null item or an item with an empty code is stored as null, so the fragment treats it
         * as having no TV product.
         */
        public void setTvPlan(CartItem singleData) {
            if (singleData == null || StringUtil.isEmpty(singleData.getCode())) {
                tvPlan = null;
            } else {
                tvPlan = singleData;
            }
        }

        public void setGulhabMode(boolean gulhab) {
            gulhabMode = gulhab;
        }

        public void setGulhabNew(boolean gulhabNew) {
            this.gulhabNew = gulhabNew;
        }

        public void setGulhabPosition(int position) {
            gulhabPosition = position;
        }

        /**
         * Each CartItem is wrapped in a one-element array; a null argument becomes an array that
         * holds a single null.
         */
        public TvPlanArgs(Carrier carrier, String label, PlanInfo[] linked,
                          CartItem PlanOptionInfo, CartItem PlanOptionInfo2) {
            super(carrier, null, label, linked, new CartItem[]{PlanOptionInfo}, new CartItem[]{PlanOptionInfo2});
        }

        /**
         * Copies the live plan state back into the argument fields. The two sets are turned into
         * arrays in their iteration order; onCreate rebuilds sets from them, so that order does
         * not matter.
         */
        public TvPlanArgs(SubsidyPlan data) {
            super(data);
            gulhabMode = data.isSelected();
            gulhabNew = data.hasAlternate();
            gulhabPosition = data.getSelectedIndex();
            mobileDiscountMode = data.isBonusEnabled();
            youthPositions = new int[data.getSelectedIndexes().size()];
            int index = 0;
            for (int adv : (HashSet<Integer>) data.getSelectedIndexes()) {
                youthPositions[index] = adv;
                index++;
            }
            existingDiscounts = new int[data.getFlaggedIndexes().size()];
            index = 0;
            for (int exi : (HashSet<Integer>) data.getFlaggedIndexes()) {
                existingDiscounts[index] = exi;
                index++;
            }
        }
    }

}
