/*
 * Shows a list of price changes for one price type, one row per PriceItem. setItems copies the
 * given list into the adapter's own list and redraws everything. onCreateViewHolder inflates a row
 * and hands it the mode fixed at construction. onBindViewHolder passes the whole list and a
 * position to VarianceViewHolder.bind, which reads that entry and the one after it to pick a
 * change label and a before and after price. The mode decides which label rules apply to every
 * row.
 */
package app.variance;

import app.layout.binding.ItemVarianceBinding;

import app.plan.PriceItem;

import app.plan.parser.PriceHistoryRequest.PriceType;

import app.core.monkeysphone.R;
import app.text.TextColorUtils;
import android.view.View;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 시세 변동 목록을 표시하는 {@link RecyclerView.Adapter} 입니다.<br><br>
 *
 * {@link VarianceViewHolder}를 생성 및 내부 요소를 바인딩 합니다.
 */
public final class VarianceAdapter extends RecyclerView.Adapter<VarianceAdapter.VarianceViewHolder> {

    /* 변동정보 */
    private final ArrayList<PriceItem> items;

    /**
     * Price type shared by every holder this adapter creates; it cannot change after construction,
     * so showing another type needs a new adapter.
     */
    private final PriceType varianceMode;

    public VarianceAdapter(@NonNull final PriceType varianceMode) {
        this.varianceMode = varianceMode;
        // The adapter owns this list and its content changes only through setItems, so later
        // changes to a caller's own list do not reach the rows.
        items = new ArrayList<>();
    }

    @Override
    public void onBindViewHolder(@NonNull final VarianceViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The full list is passed rather than one item because bind compares the entry at position
        // with the one at position + 1.
        holder.bind(items, position);
    }

    @NonNull
    @Override
    public VarianceViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        final ItemVarianceBinding binding = ItemVarianceBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);

        return new VarianceViewHolder(binding, varianceMode);
    }

    /**
     * 파라미터로 전달 받은 변동정보 리스트를 어댑터의 리스트에 저장합니다.
     * @param newList 변동정보 목록
     */
    public void setItems(@NonNull final List<PriceItem> newList) {
        // Clearing before adding replaces the content rather than appending to it.
        // notifyDataSetChanged then rebinds every row, since each row's label depends on its
        // neighbour.
        items.clear();
        items.addAll(newList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // The row count equals the list size, and the last row is the one bind treats specially.
        return items.size();
    }

    /**
     * <h3>Class: VarianceViewHolder</h3>
     * <p>
     *     시세변동 목록의 항목 하나를 표시합니다.
     * </p>
     */
    public static final class VarianceViewHolder extends RecyclerView.ViewHolder {

        private final ItemVarianceBinding binding;
        private final PriceType varianceMode;

        /**
         * Each holder keeps the adapter's mode so bind can choose label rules without reaching
         * back to the adapter.
         */
        public VarianceViewHolder(
            @NonNull final ItemVarianceBinding binding,
            @NonNull final PriceType varianceMode
        ) {
            super(binding.getRoot());

            this.binding = binding;
            this.varianceMode = varianceMode;
        }

        /**
         * <h3>메소드 명: formatDate</h3><br/>
         *
         * <p>
         * "yyyy. MM. dd" 형식의 날짜 뒤에 요일을 붙여 반환합니다. <br>
         * 파싱에 실패하면 날짜를 그대로 반환합니다.
         * </p>
         */
        @NonNull
        @SuppressLint("SimpleDateFormat")
        private String formatDate(@NonNull final String date) {
            /* 날짜 뒷부분에 특정 요일을 붙이기 위한 StringBuilder를 이용 */
            final StringBuilder dateBuff = new StringBuilder(date);

            try {
                /* 날짜 문자열을 파싱합니다. */
                DateFormat formatter = new SimpleDateFormat("yyyy. MM. dd");
                /* 파싱한 날짜의 요일을 구하기 위한 Calendar 객체입니다. */
                Calendar cal = Calendar.getInstance();
                // parse throws ParseException when the text does not begin with the expected
                // pattern. The catch below then leaves the builder holding only the original text.
                cal.setTime(formatter.parse(date));

                // DAY_OF_WEEK runs from SUNDAY to SATURDAY, so a parsed date matches exactly one
                // case and one short Korean weekday in parentheses is appended; a Friday, for
                // example, gets " (금)" after the original text.
                switch (cal.get(Calendar.DAY_OF_WEEK)) {
                    case Calendar.SUNDAY: /* 일요일 */
                        dateBuff.append(" (일)");
                        break;
                    case Calendar.MONDAY: /* 월요일 */
                        dateBuff.append(" (월)");
                        break;
                    case Calendar.TUESDAY: /* 화요일 */
                        dateBuff.append(" (화)");
                        break;
                    case Calendar.WEDNESDAY: /* 수요일 */
                        dateBuff.append(" (수)");
                        break;
                    case Calendar.THURSDAY: /* 목요일 */
                        dateBuff.append(" (목)");
                        break;
                    case Calendar.FRIDAY: /* 금요일 */
                        dateBuff.append(" (금)");
                        break;
                    case Calendar.SATURDAY: /* 토요일 */
                        dateBuff.append(" (토)");
                        break;
                }

            } catch (ParseException ignored) {
            }

            // After a successful parse the result is the input plus the weekday suffix; after a
            // failure it is the input unchanged.
            return dateBuff.toString();
        }

        /**
         * <h3>메소드 명: bind</h3><br/>
         * <p>
         * position 위치의 변동정보를 바인딩합니다. <br>
         * 마지막 항목이 아니면 다음 항목과 비교해 변동 라벨과 가격을 표시합니다.
         * </p>
         *
         * <h3>파라미터: variances</h3><br>
         * <p>
         * {@link ArrayList}: 변동정보 목록입니다. <br>
         * </p>
         */
        public void bind(@NonNull final ArrayList<PriceItem> variances, int position) {
            /* 바인딩 */
            /* 날짜를 formatDate에서 요일로 변환 (ex.yyyy.MM.dd (요일)) */
            final ItemVarianceBinding binding = this.binding;

            // Despite its name, this holds the whole PriceItem at position. Its date feeds the
            // date text, and its price is the current value compared below.
            final PriceItem date = variances.get(position);

            binding.tvItemVarianceDate
                .setText(formatDate(date.getDate()));

            /* 마지막 항목 */
            if (position == (variances.size() - 1)) {
                // The last entry has no following entry to compare with, so its label depends only
                // on the mode: conversion rows show 전환지원 in black, and every other mode shows NEW
                // 출시 in white on blue.
                if (this.varianceMode == PriceType.CONVERSION) {
                    /* 항상 `전환지원`으로 표시됨 */
                    TextColorUtils.setTextColor(binding.tvItemVarianceInfo, R.color.black);
                    binding.tvItemVarianceInfo.setText("전환지원");
                    binding.tvItemVarianceInfo.setBackgroundResource(R.drawable.item_round_background);

                    binding.tvItemVariancePrice.setGravity(Gravity.CENTER);
                    // A single centred price is shown, formatted so that 8 and 18 become their
                    // status words.
                    binding.tvItemVariancePrice.setText(PriceLabelFormatter.formatStatusLabel(date.getPrice()));
                } else { /* 전환지원금 외 */
                    TextColorUtils.setTextColor(binding.tvItemVarianceInfo, R.color.white);
                    binding.tvItemVarianceInfo.setText("NEW 출시");
                    binding.tvItemVarianceInfo.setBackgroundResource(R.drawable.item_round_background_blue);

                    binding.tvItemVariancePrice.setGravity(Gravity.CENTER);
                    binding.tvItemVariancePrice.setText(PriceLabelFormatter.formatStatusLabel(date.getPrice()));
                }

                /* 마지막 항목은 비교 대상이 없으므로 변경 후 가격과 화살표를 숨깁니다. */
                binding.tvItemVariancePriceAfter.setVisibility(View.GONE);
                binding.tvArrow.setVisibility(View.GONE);
            } else {

                // This is the entry after the current one, which the inline comments call the
                // previous value. Its price is shown as the before price, and the current price as
                // the after price.
                final PriceItem priceItem = variances.get(position + 1);

                /* 출고가인 경우 */
                if (this.varianceMode == PriceType.FACTORY_PRICE) {
                    // Factory price rows get the reduction label whatever the two prices are.
                    TextColorUtils.setTextColor(binding.tvItemVarianceInfo, R.color.white);
                    binding.tvItemVarianceInfo.setText("출고가 인하");
                    binding.tvItemVarianceInfo.setBackgroundResource(R.drawable.item_round_background_reduce);
                }

                /* 공시지원금인 경우 */
                else if (this.varianceMode == PriceType.GONGSI) {
                    // Checks run in order and the first match wins. If the following price is 18,
                    // the label is 공시확인가능 even when the current price is also 18; only after that
                    // is a current 18 labelled 공시확인불가. Otherwise a higher current price, for
                    // example 50000 after 30000, gives 공시상승, and an equal or lower one gives 공시하락.
                    TextColorUtils.setTextColor(binding.tvItemVarianceInfo, R.color.white);
                    /* 이전 값이 `확인불가`인 경우 */
                    if (priceItem.getPrice() == 18) {
                        binding.tvItemVarianceInfo.setText("공시확인가능");
                        binding.tvItemVarianceInfo.setBackgroundResource(R.drawable.item_round_background_blue);
                    } else if (date.getPrice() == 18) {
                        binding.tvItemVarianceInfo.setText("공시확인불가");
                        binding.tvItemVarianceInfo.setBackgroundResource(R.drawable.item_round_background_rise);
                    } else if (date.getPrice() > priceItem.getPrice()) {
                        binding.tvItemVarianceInfo.setText("공시상승");
                        binding.tvItemVarianceInfo.setBackgroundResource(R.drawable.item_round_background_gongsi_up);
                    } else {
                        binding.tvItemVarianceInfo.setText("공시하락");
                        binding.tvItemVarianceInfo.setBackgroundResource(R.drawable.item_round_background_gongsi_down);
                    }
                }

                /* 전환지원금인 경우 */
                else if (this.varianceMode == PriceType.CONVERSION) {
                    // Branch order matters. A current price of 8 is labelled 전환미지원 before anything
                    // else, even if the following price is 18. A following 8 with an ordinary
                    // current price gives 전환지원; next come a current 18 and then a following 18.
                    // Only two ordinary prices reach the comparison, where 20000 after 15000 gives
                    // 전환상승 and equal prices give 전환하락.
                    TextColorUtils.setTextColor(binding.tvItemVarianceInfo, R.color.black);
                    if (date.getPrice() == 8) {
                        binding.tvItemVarianceInfo.setText("전환미지원");
                        binding.tvItemVarianceInfo.setBackgroundResource(R.drawable.item_round_background_gray);
                    } /* 이전 데이터가 `미지원`이고, */ else if (priceItem.getPrice() == 8
                        /* 현재 데이터는 `미지원`이 아니며 */
                        && date.getPrice() != 8
                        /* `확인불가`도 아닌 경우. */
                        && date.getPrice() != 18) {
                        /* '전환지원'을 표시 */
                        binding.tvItemVarianceInfo.setText("전환지원");
                        binding.tvItemVarianceInfo.setBackgroundResource(R.drawable.item_round_background);
                    } else if (date.getPrice() == 18) { /* 미확인의 경우 */
                        binding.tvItemVarianceInfo.setText("전환확인불가");
                        binding.tvItemVarianceInfo.setBackgroundResource(R.drawable.item_round_background_unverifiable);
                    } else if (priceItem.getPrice() == 18) { /* 이전 미확인의 경우 */
                        binding.tvItemVarianceInfo.setText("전환확인가능");
                        binding.tvItemVarianceInfo.setBackgroundResource(R.drawable.item_round_background);
                    } else if (date.getPrice() > priceItem.getPrice()) {
                        binding.tvItemVarianceInfo.setText("전환상승");
                        binding.tvItemVarianceInfo.setBackgroundResource(R.drawable.item_round_background_conversion_up);
                    } else {
                        binding.tvItemVarianceInfo.setText("전환하락");
                        binding.tvItemVarianceInfo.setBackgroundResource(R.drawable.item_round_background_conversion_down);
                    }
                }

                /* 가격 */
                binding.tvItemVariancePrice.setText(PriceLabelFormatter.formatStatusLabel(priceItem.getPrice()));
                // The before price comes from the following entry and the after price from the
                // current one. Both go through formatStatusLabel, so 8 and 18 print as status
                // words.
                binding.tvItemVariancePriceAfter.setText(PriceLabelFormatter.formatStatusLabel(date.getPrice()));
            }
        }
    }
}
