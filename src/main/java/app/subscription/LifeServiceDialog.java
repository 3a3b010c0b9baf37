/*
 * Shows a bottom-sheet dialog for editing the slot count and payment timing of each plan item of
 * one product type, then hands the edited entries to a SelectionListener. onCreate must build
 * `subscriptions` from the arguments before onViewCreated reads it. onViewCreated inflates one
 * item view, and bindItem rebinds that same view whenever a tab is tapped. Tapping the count opens
 * a list whose CountClickListener writes back into `subscriptions` and the count and timing views,
 * then calls refreshTotals and possibly showTimingPicker. Confirm, reset and close share one click
 * handler; confirm validates before notifying, reset clears everything, and close only dismisses.
 */
package app.subscription;

import app.core.monkeysphone.R;
import app.ui.StringUtil;
import app.ui.ToastUtil;

import app.plan.ArrayUtil;
import app.plan.PaymentTiming;
import app.plan.DataEntry;
import app.plan.PlanItem;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.dialog.DataEntryDialog;
import app.dialog.LifeServiceFragment;
import app.dialog.BaseDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import analytics.Analytics;

import picker.ListDialog;

/**
 * Bottom-sheet editor for the subscription counts and payment timing of one product type.
 * `subscriptions` holds one entry per plan item, in `PlanItem.itemsFor` order. The tab views in
 * `countContainer` are matched to those entries by child index.
 */
public class LifeServiceDialog extends BaseDialog {
    /**
     * Read from the "_P_TYPE" argument. The value 1 turns on the timing check at confirm and
     * selects the wider dimension in getDialogWidth.
     */
    int productType;

    /**
     * The entries are edited in place by the pickers, and this same array is passed to the
     * listener and to DataEntryDialog.
     */
    DataEntry[] subscriptions;
    private SelectionListener listener;

    LinearLayout countContainer;
    /**
     * Holds only the shared item view; bindItem empties it and re-adds that view each time.
     */
    LinearLayout selectedContainer;
    TextView totalAmountText;

    /**
     * The count and timing views live inside the shared item view. They are package-visible so
     * CountClickListener can update them.
     */
    TextView countText;
    TextView timingText;
    TextView timingLabel;
    TextView monthlyAmountText;
    TextView monthlyLabelText;
    TextView feeSummaryText;
    TextView infoButton;
    private ImageView infoIcon;
    private ImageView closeButton;
    private View confirmButton;
    private View resetButton;
    private ImageView productImage;
    private ImageView productIcon;

    /**
     * Slots 2 and 3 stay outside the combined two-slot limit, cannot both be taken, and need no
     * payment timing.
     */
    private boolean isLimitedSlot(int position) {
        return position == 2 || position == 3;
    }

    /**
     * Returns true when no entry has a count above zero, which includes an empty array.
     */
    private boolean isAllEmpty() {
        for (int i = 0; i < subscriptions.length; i++) {
            if (subscriptions[i].getCount() > 0)
                return false;
        }
        return true;
    }

    /**
     * Finds the tapped tab by comparing it with each child, marks only that one selected, and
     * binds the entry with the same index.
     */
    private void onItemSelected(View targetView, View selectView) {
        for (int index = 0; index < countContainer.getChildCount(); index++) {
            View v = countContainer.getChildAt(index);
            boolean selected = selectView.equals(v);
            v.setSelected(selected);
            if (selected) bindItem(targetView, index);
        }
    }

    /**
     * Before opening the list, rejects the tap when the other non-limited entries already hold two
     * slots, or when this slot is limited and another limited slot is taken. Example: if slot 1
     * holds 2, tapping slot 0 shows the toast; if slot 1 holds 1, the list opens and
     * CountClickListener enforces the total.
     */
    private void showCountPicker(int position, PlanItem item, View targetView) {
        int count = 0;
        //비한정 구좌 개수
        for (int i = 0; i < subscriptions.length; i++) {
            if (i == position || isLimitedSlot(i)) continue;
            count += subscriptions[i].getCount();
        }

        int limitedCount = 0;
        // Once true it stays true, so the toast names 85 N whenever any other limited entry is
        // BORAM85N.
        boolean is85NSelected = false;
        //한정 구좌 개수
        for (int i = 0; i < subscriptions.length; i++) {
            if (i == position || !isLimitedSlot(i)) continue;
            limitedCount += subscriptions[i].getCount();
            if (!is85NSelected)
                is85NSelected = subscriptions[i].getItem() == PlanItem.BORAM85N;
        }

        if (count > 1 && !isLimitedSlot(position))
            ToastUtil.showToast(context, "신청가능한 구좌 수는 통합 최대 2구좌입니다.");
        else if (limitedCount > 0 && isLimitedSlot(position))
            ToastUtil.showToast(context, "보람 " + (is85NSelected ? "85 N" : "120") + "과 중복 가입이 불가능합니다.");
        else {
            // With more than one entry the list is ["미적용", "1구좌", "2구좌"]; with one entry it is
            // ["1구좌", "2구좌"]. CountClickListener receives this flag to map the clicked index to a
            // count.
            boolean hasFirstSlot = subscriptions.length > 1;
            List<String> data = new ArrayList<>();
            if (hasFirstSlot) data.add("미적용");
            // Produces exactly 1 and 2, which matches the two-slot maximum in the footer.
            data.addAll(Stream.iterate(1, i -> i + 1).limit(2).map(i -> i + "구좌").collect(Collectors.toList()));

            ListDialog.Builder builder = new ListDialog.Builder(ArrayUtil.toArray(data));
            builder.setFooter("※ 최대 2구좌까지 선택 가능");
            ListDialog dialog = builder.build();
            dialog.setOnItemClickListener(new CountClickListener(this, position, hasFirstSlot, item));
            dialog.show(getParentFragmentManager(), ListDialog.class.getSimpleName());
        }

    }

    /**
     * Timing can be picked only after the entry has a count.
     */
    private void onTimingClicked(int position, PlanItem item, View v) {
        if (subscriptions[position].getCount() == 0) {
            ToastUtil.showToast(getContext(), "가입 구좌를 먼저 선택해주세요");
        } else {
            showTimingPicker(item.getVisitCount(),position);
        }
    }

    /**
     * Rebinds the shared item view to one entry. Each branch below resets what another branch
     * changed, because the same views serve every entry. A DAEMYEONG entry hides the tab strip and
     * gets a count of 1 if it had none, so it never shows as empty.
     */
    private void bindItem(View itemView, int itemPosition) {
        selectedContainer.removeAllViews();

        PlanItem item = subscriptions[itemPosition].getItem();
        boolean isDaemyeong = item == PlanItem.DAEMYEONG;
        View slotTabs = requireView().findViewById(R.id.ly_count_container);
        slotTabs.setVisibility(isDaemyeong ? View.GONE : View.VISIBLE);

        if (isDaemyeong && subscriptions[itemPosition].getCount() == 0) {
            subscriptions[itemPosition].setCount(1);
        }

        TextView price = itemView.findViewById(R.id.tv_price);
        // Integer division drops the remainder: a total price of 1,250,000 gives "125만원".
        price.setText(item.getTotalPrice() / 10000 + "만원 " + item.getName());

        TextView title = itemView.findViewById(R.id.tv_title2);
        title.setText(StringUtil.formatNumber(item.getPrice()) + "원 X " + item.getVisitCount() + "회");

        if (item.getSubtitle() == null) {
            itemView.findViewById(R.id.tv_subTitle).setVisibility(View.GONE);
        } else {
            itemView.findViewById(R.id.tv_subTitle).setVisibility(View.VISIBLE);
            ((TextView) itemView.findViewById(R.id.tv_subTitle)).setText(item.getSubtitle());
        }

        TextView subTitle = itemView.findViewById(R.id.tv_description);
        subTitle.setText(item.getDescription());

        TextView productName = itemView.findViewById(R.id.tv_title);
        productName.setText(item.getName());

        // DAEMYEONG hides only the timing views. Limited slots switch to the 85N icon at a fixed
        // width and also hide the product image. Other entries restore the 120 icon, the timing
        // views and the image.
        if (item == PlanItem.DAEMYEONG) {
            itemView.findViewById(R.id.tv_timing_label).setVisibility(View.GONE);
            itemView.findViewById(R.id.tv_timing).setVisibility(View.GONE);
        } else if (isLimitedSlot(itemPosition)) {
            monthlyLabelText.setText(item.getShortName(false)+"란?");
            monthlyAmountText.setText(item.getShortName(false));
            productIcon.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.size_72);
            ((ConstraintLayout.LayoutParams) productIcon.getLayoutParams()).dimensionRatio = "0";
            productIcon.setImageResource(R.drawable.ic_product_bo85n_x72);
            timingLabel.setVisibility(View.GONE);
            timingText.setVisibility(View.GONE);
            productImage.setVisibility(View.GONE);
        } else {
            // Always shows the first entry's price text, whichever position is being bound.
            monthlyAmountText.setText(subscriptions[0].getItem().formatPriceText(true));
            monthlyLabelText.setText(PlanItem.getTypeLabel(productType));
            productImage.setVisibility(View.VISIBLE);
            productIcon.getLayoutParams().width = 0;
            ((ConstraintLayout.LayoutParams) productIcon.getLayoutParams()).dimensionRatio = "1:1";
            productIcon.setImageResource(R.drawable.ic_product_bo120_x72);
            timingLabel.setVisibility(View.VISIBLE);
            timingText.setVisibility(View.VISIBLE);
        }

        refreshTotals();

        countText.setText(String.valueOf(subscriptions[itemPosition].getCount()));

        timingText.setText(subscriptions[itemPosition].getTiming().getLabel());
        // Each bind replaces these listeners so they capture the position now shown, and the
        // pickers edit the right entry.
        countText.setOnClickListener(v -> showCountPicker(itemPosition, item, v));
        timingText.setOnClickListener(v -> onTimingClicked(itemPosition, item, v));

        ImageView profileImage = itemView.findViewById(R.id.iv_profile);
        TextView code = itemView.findViewById(R.id.tv_code);
        int color = item.color;
        profileImage.getBackground().setColorFilter(color, PorterDuff.Mode.SCREEN);
        // The item color tints both backgrounds, using different blend modes.
        code.getBackground().setColorFilter(color, PorterDuff.Mode.SRC_OVER);

        // The short-name badge is shown only when the dialog has more than one entry.
        code.setVisibility(subscriptions.length > 1 ? View.VISIBLE : View.GONE);
        code.setText(item.getShortName(false));

        // Zero width with weight 1 makes the view fill the container.
        LinearLayout.LayoutParams wrapContentParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
        itemView.setLayoutParams(wrapContentParams);
        selectedContainer.addView(itemView);
    }

    // Selects the first slot that already has a count (or the first slot if none has).
    private void selectLastAvailable(View itemView) {
        int findIndex = 0;
        // Scanning backwards and overwriting keeps the lowest index: counts [0, 2, 1] give index
        // 1.
        for (int i = subscriptions.length - 1; i >= 0; i--) {
            if (subscriptions[i].getCount() > 0) findIndex = i;
        }
        countContainer.getChildAt(findIndex).setSelected(true);
        bindItem(itemView, findIndex);
        refreshTotals();
        // Only this method reveals the bottom bar.
        requireView().findViewById(R.id.ly_bottom).setVisibility(View.VISIBLE);
    }

    /**
     * Sums price × count and total price × count over the entries with a count. Example: a price
     * of 50,000 with count 2 adds 100,000 to monthlyTotal; that sum goes into the fee summary and
     * the total into totalAmountText.
     */
    private void refreshTotals() {
        int monthlyTotal = 0;
        int total = 0;
        for (int i = 0; i < subscriptions.length; i++) {
            if (subscriptions[i].getCount() > 0) {
                monthlyTotal += subscriptions[i].getItem().getPrice() * subscriptions[i].getCount();
                total += subscriptions[i].getItem().getTotalPrice() * subscriptions[i].getCount();
            }
        }
        feeSummaryText.setText("라이프 서비스 미사용시 총 납입금 " + StringUtil.formatNumber(monthlyTotal) + "원 전액 100% 환급");
        totalAmountText.setText(StringUtil.formatNumber(total) + "원");
    }

    /**
     * Index 0 maps to EARLY and any other index to LATE. The result goes into the entry at `slot`,
     * which was fixed when the picker opened, and into timingText. The footer shows the visit
     * count passed in.
     */
    private void showTimingPicker(int visitCount, int slot) {
        ArrayUtil[] list = new ArrayUtil[2];
        list[0] = new ArrayUtil("15일 이전 가입(납입) 완료", "* 당월 청구금액부터 반영");
        list[1] = new ArrayUtil("15일 이후 가입(납입) 완료", "* 익월 청구금액부터 반영");
        ListDialog.Builder builder = new ListDialog.Builder(list);
        builder.setFooter("※ 가입일에 따라 할인 시작일이 상이하나 시작일로부터 총 "+visitCount+"회 할인 제공");
        ListDialog dialog = builder.build();
        dialog.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View v, int pos, long id) {
                PaymentTiming timing = (pos == 0) ? PaymentTiming.EARLY : PaymentTiming.LATE;
                subscriptions[slot].setTiming(timing);
                timingText.setText(timing.getLabel());
            }
        });
        dialog.show(getParentFragmentManager(), ListDialog.class.getSimpleName());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Needs arguments holding "_P_TYPE". Each plan item not found among the passed entries
        // gets a new DataEntry.
        super.onCreate(savedInstanceState);
        productType = getArguments().getInt("_P_TYPE");
        Parcelable[] datas = (Parcelable[]) StringUtil.getParcelableArrayCompat(getArguments(), "data", DataEntry.class);
        PlanItem[] planItems = PlanItem.itemsFor(productType);
        subscriptions = new DataEntry[planItems.length];
        if (datas == null) {
            for (int i = 0; i < subscriptions.length; i++) {
                subscriptions[i] = new DataEntry(planItems[i]);
            }
        } else {
            for (int i = 0; i < subscriptions.length; i++) {
                subscriptions[i] = new DataEntry(planItems[i]);

                // The first passed entry with a matching plan item wins. Passed entries whose plan
                // item is not in `itemsFor` are dropped, and the result follows `itemsFor` order.
                for (Parcelable data : datas) {
                    DataEntry item = (DataEntry) data;
                    if (subscriptions[i].getItem() == item.getItem()) {
                        subscriptions[i] = item;
                        break;
                    }
                }
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without attaching; the dialog base adds it.
        return inflater.inflate(R.layout.life_service_layout, container, false);
    }

    /**
     * The listener is kept only in this field, not in the arguments bundle.
     */
    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Logs the screen under this dialog's fragment tag.
        Analytics.logScreen(getContext(), "라이프서비스 : "+getTag());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The view fields must all be assigned before bindItem runs, because bindItem and
        // refreshTotals write to them.
        super.onViewCreated(view, savedInstanceState);
        countContainer = requireView().findViewById(R.id.ly_count_container);
        selectedContainer = requireView().findViewById(R.id.ly_selected_container);
        infoIcon = requireView().findViewById(R.id.iv_info);
        totalAmountText = requireView().findViewById(R.id.tv_total_amount);
        resetButton = requireView().findViewById(R.id.btn_reset);
        confirmButton = requireView().findViewById(R.id.btn_confirm);
        closeButton = requireView().findViewById(R.id.iv_close);
        infoButton = requireView().findViewById(R.id.tv_systemUp_info);
        feeSummaryText = requireView().findViewById(R.id.tv_fee);
        monthlyAmountText = requireView().findViewById(R.id.tv_amount_6);
        productImage = requireView().findViewById(R.id.iv_product);
        monthlyLabelText = requireView().findViewById(R.id.tv_monthly_title2);
        monthlyAmountText.setText(subscriptions[0].getItem().formatPriceText(true));
        productImage.setImageResource(subscriptions[0].getItem().getIconRes());

        View itemView = View.inflate(getContext(), R.layout.item_life_content, null);
        countText = itemView.findViewById(R.id.tv_count);
        timingText = itemView.findViewById(R.id.tv_timing);
        timingLabel = itemView.findViewById(R.id.tv_timing_label);
        productIcon = itemView.findViewById(R.id.iv_product_icon);

        monthlyLabelText.setText(PlanItem.getTypeLabel(productType));

        // Binding slot 0 first sets up the shared view; selectLastAvailable then rebinds it to the
        // chosen slot and marks that tab.
        bindItem(itemView,0);
        selectLastAvailable(itemView);
        refreshTotals();

        View.OnClickListener confirmClick = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getId() == R.id.iv_close)
                    dismiss();
                else if (v.getId() == R.id.btn_confirm || v.getId() == R.id.btn_reset) {
                    boolean isNoTimingSelected = false;
                    if (v.getId() == R.id.btn_reset) {
                        for (int i = 0; i < subscriptions.length; i++) {
                            subscriptions[i].setCount(0);
                            subscriptions[i].setTiming(PaymentTiming.NONE);
                        }
                    } else {
                        boolean isAllEmpty = checkNoneSelected(LifeServiceDialog.this);

                        if (productType == 1) {
                            for (int i = 0; i < subscriptions.length; i++) {
                                if (subscriptions[i].getCount() > 0
                                        && (subscriptions[i].getTiming() == null || subscriptions[i].getTiming() == PaymentTiming.NONE)
                                        && !isLimitedAt(LifeServiceDialog.this,i)
                                ) {
                                    isNoTimingSelected = true;
                                    break;
                                }
                            }
                        }

                        if (isAllEmpty) {
                            ToastUtil.showToast(requireContext(), "가입구좌 수를 선택해주세요.");
                            return;
                        } else if (isNoTimingSelected) {
                            ToastUtil.showToast(requireContext(), "가입일을 선택해주세요.");
                            return;
                        }
                    }
                    // The listener receives the live array, not a copy.
                    SelectionListener selectionListener = LifeServiceDialog.getListener(LifeServiceDialog.this);
                    if (selectionListener != null)
                        selectionListener.onSelectionChanged(subscriptions);
                    dismiss();
                }
            }
        };
        confirmButton.setOnClickListener(confirmClick);
        resetButton.setOnClickListener(confirmClick);
        closeButton.setOnClickListener(confirmClick);

        // Every tab shares one handler, which rebinds the single item view.
        View.OnClickListener itemClick = v -> onItemSelected(itemView, v);
        for (int i = 0; i < countContainer.getChildCount(); i++) {
            View child = countContainer.getChildAt(i);
            child.setOnClickListener(itemClick);
        }

        // DataEntryDialog opens only when at least one entry has a count.
        infoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isAllEmpty = checkNoneSelected(LifeServiceDialog.this);
                if (isAllEmpty)
                    ToastUtil.showToast(requireContext(), "가입구좌 수를 선택해주세요.");
                else
                    new DataEntryDialog.Builder(subscriptions)
                            .build()
                            .show(getParentFragmentManager(), DataEntryDialog.class.getSimpleName());
            }
        });

        // Uses the first selected tab, or entry 0 when none is selected.
        infoIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = 0;
                for (int i = 0; i < countContainer.getChildCount(); i++) {
                    if(countContainer.getChildAt(i).isSelected()){
                        pos = i;
                        break;
                    }
                }
                (new LifeServiceFragment.LifeServiceArgs(subscriptions[pos].getItem()).createFragment())
                        .show(getParentFragmentManager(), LifeServiceFragment.class.getSimpleName());
            }
        });
    }

    /**
     * These static helpers let CountClickListener and the anonymous listeners reach private
     * members.
     */
    static SelectionListener getListener(LifeServiceDialog dialog){
        return dialog.listener;
    }

    static boolean isLimitedAt(LifeServiceDialog dialog, int position){
        return dialog.isLimitedSlot(position);
    }

    static boolean checkNoneSelected(LifeServiceDialog dialog){
        return dialog.isAllEmpty();
    }

    static void refreshAfterChange(LifeServiceDialog dialog){
        dialog.refreshTotals();
    }

    static void showTimingPickerFor(LifeServiceDialog dialog, int visitCount, int position){
        dialog.showTimingPicker(visitCount,position);
    }

    /**
     * Takes the screen width minus twice size_275 and scales it by the dialog_height_percent
     * dimension, then truncates to an int.
     */
    @Override
    protected int getDialogHeight() {
        int h = getResources().getDimensionPixelSize(R.dimen.size_275_in_xml) * 2;
        return (int) ((StringUtil.getScreenWidth(getDialog().getWindow().getWindowManager()) - h)
                * getResources().getDimension(R.dimen.dialog_height_percent_in_xml));
    }

    @Override
    protected int getDialogWidth() {
        int w = requireContext().getResources().getDimensionPixelSize(R.dimen.size_281_in_xml);
        if (productType == 1) w = requireContext().getResources().getDimensionPixelSize(R.dimen.size_284_in_xml) * 2;
        return (int) ((StringUtil.getScreenHeight(getDialog().getWindow().getWindowManager()) - w)
                * requireContext().getResources().getDimension(R.dimen.dialog_height_percent_in_xml));
    }

    /**
     * Collects the product type and optional entries into the arguments that onCreate reads back
     * under the same keys.
     */
    public static class Builder {
        int productType;
        DataEntry[] subscriptions;

        public Builder(int type) {
            productType = type;
        }

        public LifeServiceDialog build() {
            LifeServiceDialog dialog = new LifeServiceDialog();

            Bundle args = new Bundle();
            args.putInt("_P_TYPE", productType);
            args.putParcelableArray("data", subscriptions);
            dialog.setArguments(args);
            return dialog;
        }

        /**
         * Builds a new DataEntry from each passed item; a null array sets the stored array back to
         * null.
         */
        public void setSubscriptions(DataEntry[] items) {
            this.subscriptions = null;
            if (items != null) {
                this.subscriptions = new DataEntry[items.length];
                for (int i = 0; i < items.length; i++) {
                    this.subscriptions[i] = new DataEntry(items[i]);
                }
            }
        }
    }

    /**
     * Called with the edited array on confirm or reset, just before the dialog is dismissed.
     */
    public interface SelectionListener {
        void onSelectionChanged(DataEntry[] subscriptions);
    }
}
