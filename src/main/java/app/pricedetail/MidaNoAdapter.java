/*
 * Shows a list of PriceChange rows in a RecyclerView, where every row is a PriceViewHolder that
 * fills four areas from one item: the dalmelin text, the gongsi and conversion notice badges, and
 * the two price texts. The adapter keeps the item list and two date strings, and passes both dates
 * into every bind, where they decide between the unchanged and new-release badges. setItems and
 * clearItems refresh the whole list. insertItem and the date setters only change state, so the
 * caller must follow them with a notify call or a later bind. The holder resolves its context
 * lazily from itemView and uses it only for colors and highlighted change text.
 */
package app.pricedetail;

import app.core.monkeysphone.R;
import app.ui.StringUtil;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import app.layout.binding.ItemMidaNoDetailBinding;

import app.pricechange.PriceNoticeBinder;

import app.support.price.PriceChange;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import util.ViewUtils;


public final class MidaNoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Raw list; onBindItem casts each element to PriceChange, so any other element type fails at
     * bind time.
     */
    private final ArrayList items = new ArrayList();
    /**
     * Starts as the empty string, and the setters reject null, so the equality checks in
     * bindNoticeLabels always compare two non-null strings.
     */
    private String currentDate = "";
    private String chulgoDate = "";

    public void onBindItem(PriceViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Object item = this.items.get(position);
        Intrinsics.checkNotNullExpressionValue(item, "get(...)");
        // Dates are read at bind time, so a row shows the dates that were set when it was last
        // bound.
        holder.bind((PriceChange) item, this.currentDate, this.chulgoDate);
    }

    @Override
    public PriceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView attaches the row view itself.
        ItemMidaNoDetailBinding binding = ItemMidaNoDetailBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        return new PriceViewHolder(binding);
    }

    /**
     * Copies the element references into the adapter's own list and then rebinds every row, so
     * later changes to the passed list do not reach the adapter.
     */
    public final void setItems(List yogumjes) {
        Intrinsics.checkNotNullParameter(yogumjes, "yogumjes");
        this.items.clear();
        this.items.addAll(yogumjes);
        notifyDataSetChanged();
    }

    public final void clearItems() {
        this.items.clear();
        notifyDataSetChanged();
    }

    /**
     * Only stores the value and does not call notifyDataSetChanged(); rows already bound keep their labels until
     * rebound, so set both dates before setItems for the first bind to see them.
     */
    public final void setCurrentDate(String date) {
        Intrinsics.checkNotNullParameter(date, "date");
        this.currentDate = date;
    }

    public final void setChulgoDate(String date) {
        Intrinsics.checkNotNullParameter(date, "date");
        this.chulgoDate = date;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates PriceViewHolder; the adapter
        // has one view type.
        this.onBindItem((PriceViewHolder) holder, position);
    }

    /**
     * Unlike setItems and clearItems, this does not call notifyDataSetChanged(). Position must lie in 0..size or
     * ArrayList.add throws IndexOutOfBoundsException.
     */
    public final void insertItem(int position, PriceChange dalmelinChange) {
        Intrinsics.checkNotNullParameter(dalmelinChange, "dalmelinChange");
        this.items.add(position, dalmelinChange);
    }

    public final void notifyItemsChanged(int position) {
        // Marks every row from position to the end as changed. Example: with 10 items and position
        // 3, the count is 10 - 3 = 7, so rows 3 to 9 rebind.
        this.notifyItemRangeChanged(position, this.items.size() - position);
    }

    // Price codes: "18" means the price cannot be confirmed, "8" means it is not supported.
    public static final class PriceViewHolder extends RecyclerView.ViewHolder {
        private final ItemMidaNoDetailBinding binding;
        /**
         * Resolved on first use from itemView, so building the holder does not touch the context.
         */
        private final Lazy resolvedContext$delegate;

        private static final Context resolvedContext_delegate$lambda$0(PriceViewHolder holder) {
            return holder.itemView.getContext();
        }

        private final Context getResolvedContext() {
            return (Context) this.resolvedContext$delegate.getValue();
        }

        /**
         * Always sets the text and shows the view, so a recycled row never keeps the previous
         * item's dalmelin text.
         */
        private final void bindDalmelinPrice(PriceChange dalmelinChange) {
            ItemMidaNoDetailBinding binding = this.binding;
            binding.tvItemMidaNoDetailDalmelin.setText(dalmelinChange.getDalmelinText());
            AppCompatTextView dalmelin = binding.tvItemMidaNoDetailDalmelin;
            Intrinsics.checkNotNullExpressionValue(dalmelin, "tvItemMidaNoDetailDalmelin");
            ViewUtils.show(dalmelin, false, 1, null);
        }

        /**
         * Fills the gongsi badge and then the conversion badge with text and style. A final pass
         * then decides which badge is visible, using exact string equality of the raw price pairs.
         */
        private final void bindNoticeLabels(PriceChange dalmelinChange, String currentDate, String chulgoDate) {
            ItemMidaNoDetailBinding binding = this.binding;
            // Either side empty gives the plain unavailable label with no background. Both sides
            // must be non-empty to reach the parsing below.
            if (StringUtil.isEmpty(dalmelinChange.getGongsiPrice()) || StringUtil.isEmpty(dalmelinChange.getPrevGongsiPrice())) {
                binding.tvItemMidaNoDetailNoticeGongsi.setText("확인불가");
                binding.tvItemMidaNoDetailNoticeGongsi.setBackgroundResource(0);
                binding.tvItemMidaNoDetailNoticeGongsi.setTextColor(ContextCompat.getColor(this.getResolvedContext(), R.color.text3));
            } else {
                // Reached when both sides are non-empty; both sides are parsed, so each must
                // be a base-10 int string here.
                int gongsiPrice = Integer.parseInt(dalmelinChange.getGongsiPrice());
                int prevGongsiPrice = Integer.parseInt(dalmelinChange.getPrevGongsiPrice());
                // Equal prices get the plain unchanged label only when the two dates differ. With
                // equal dates, equal prices fall into the badge chain below and reach "NEW 출시".
                // Example: dates "a" and "a", prices "1000" and "1000".
                if (!Intrinsics.areEqual(chulgoDate, currentDate) && gongsiPrice == prevGongsiPrice) {
                    binding.tvItemMidaNoDetailNoticeGongsi.setBackgroundColor(0);
                    binding.tvItemMidaNoDetailNoticeGongsi.setText("변경없음");
                    binding.tvItemMidaNoDetailNoticeGongsi.setTextColor(ContextCompat.getColor(this.getResolvedContext(), R.color.text3));
                } else {
                    // The badge background and text color are set once for the whole chain. The
                    // branches differ only in text and tint.
                    binding.tvItemMidaNoDetailNoticeGongsi.setBackgroundResource(R.drawable.solid_round4);
                    binding.tvItemMidaNoDetailNoticeGongsi.setTextColor(ContextCompat.getColor(this.getResolvedContext(), R.color.cell_background));
                    // The two "18" transitions are matched as exact strings before any numeric
                    // comparison. So prev "18" with current "20000" shows "공시확인가능", not a price
                    // rise.
                    if (Intrinsics.areEqual(dalmelinChange.getPrevGongsiPrice(), "18") && !Intrinsics.areEqual(dalmelinChange.getGongsiPrice(), "18")) {
                        binding.tvItemMidaNoDetailNoticeGongsi.setText("공시확인가능");
                        AppCompatTextView noticeGongsi = binding.tvItemMidaNoDetailNoticeGongsi;
                        Intrinsics.checkNotNullExpressionValue(noticeGongsi, "tvItemMidaNoDetailNoticeGongsi");
                        ViewUtils.setBackgroundTint(noticeGongsi, R.color.color14);
                    } else if (!Intrinsics.areEqual(dalmelinChange.getPrevGongsiPrice(), "18") && Intrinsics.areEqual(dalmelinChange.getGongsiPrice(), "18")) {
                        binding.tvItemMidaNoDetailNoticeGongsi.setText("공시확인불가");
                        AppCompatTextView noticeGongsi = binding.tvItemMidaNoDetailNoticeGongsi;
                        Intrinsics.checkNotNullExpressionValue(noticeGongsi, "tvItemMidaNoDetailNoticeGongsi");
                        ViewUtils.setBackgroundTint(noticeGongsi, R.color.color43);
                    } else if (Intrinsics.areEqual(chulgoDate, currentDate) && gongsiPrice == prevGongsiPrice) {
                        binding.tvItemMidaNoDetailNoticeGongsi.setText("NEW 출시");
                        AppCompatTextView noticeGongsi = binding.tvItemMidaNoDetailNoticeGongsi;
                        Intrinsics.checkNotNullExpressionValue(noticeGongsi, "tvItemMidaNoDetailNoticeGongsi");
                        ViewUtils.setBackgroundTint(noticeGongsi, R.color.color14);
                    } else if (gongsiPrice < prevGongsiPrice && gongsiPrice != Integer.parseInt("18")) {
                        binding.tvItemMidaNoDetailNoticeGongsi.setText("공시하락");
                        AppCompatTextView noticeGongsi = binding.tvItemMidaNoDetailNoticeGongsi;
                        Intrinsics.checkNotNullExpressionValue(noticeGongsi, "tvItemMidaNoDetailNoticeGongsi");
                        ViewUtils.setBackgroundTint(noticeGongsi, R.color.text_emphasis);
                    } else if (gongsiPrice > prevGongsiPrice && prevGongsiPrice != Integer.parseInt("18")) {
                        binding.tvItemMidaNoDetailNoticeGongsi.setText("공시상승");
                        AppCompatTextView noticeGongsi = binding.tvItemMidaNoDetailNoticeGongsi;
                        Intrinsics.checkNotNullExpressionValue(noticeGongsi, "tvItemMidaNoDetailNoticeGongsi");
                        ViewUtils.setBackgroundTint(noticeGongsi, R.color.detail_highlight_text);
                    }
                }
            }

            // Same rule as gongsi: either side empty gives the plain unavailable label.
            if (StringUtil.isEmpty(dalmelinChange.getConversionPrice()) || StringUtil.isEmpty(dalmelinChange.getPrevConversionPrice())) {
                binding.tvItemMidaNoDetailNoticeConversion.setText("확인불가");
                binding.tvItemMidaNoDetailNoticeConversion.setBackgroundResource(0);
                binding.tvItemMidaNoDetailNoticeConversion.setTextColor(ContextCompat.getColor(this.getResolvedContext(), R.color.text3));
            } else {
                int conversionPrice = Integer.parseInt(dalmelinChange.getConversionPrice());
                int prevConversionPrice = Integer.parseInt(dalmelinChange.getPrevConversionPrice());
                // Equal values hide the badge here. The visibility pass below hides it again for
                // equal raw strings.
                if (prevConversionPrice == conversionPrice) {
                    AppCompatTextView noticeConversion = binding.tvItemMidaNoDetailNoticeConversion;
                    Intrinsics.checkNotNullExpressionValue(noticeConversion, "tvItemMidaNoDetailNoticeConversion");
                    ViewUtils.hide(noticeConversion, false, 1, null);
                } else {
                    binding.tvItemMidaNoDetailNoticeConversion.setBackgroundResource(R.drawable.solid_round4);
                    binding.tvItemMidaNoDetailNoticeConversion.setTextColor(ContextCompat.getColor(this.getResolvedContext(), R.color.text2));
                    // A current value of 18 wins over every other case, whatever the previous
                    // value was.
                    if (conversionPrice == Integer.parseInt("18")) {
                        binding.tvItemMidaNoDetailNoticeConversion.setText("전환확인불가");
                        AppCompatTextView noticeConversion = binding.tvItemMidaNoDetailNoticeConversion;
                        Intrinsics.checkNotNullExpressionValue(noticeConversion, "tvItemMidaNoDetailNoticeConversion");
                        ViewUtils.setBackgroundTint(noticeConversion, R.color.color37);
                    } else if (prevConversionPrice == Integer.parseInt("18") && conversionPrice != Integer.parseInt("8")) {
                        binding.tvItemMidaNoDetailNoticeConversion.setText("전환확인가능");
                        AppCompatTextView noticeConversion = binding.tvItemMidaNoDetailNoticeConversion;
                        Intrinsics.checkNotNullExpressionValue(noticeConversion, "tvItemMidaNoDetailNoticeConversion");
                        ViewUtils.setBackgroundTint(noticeConversion, R.color.color15);
                    } else if (prevConversionPrice == Integer.parseInt("8") && conversionPrice != Integer.parseInt("18") && conversionPrice >= 0) {
                        binding.tvItemMidaNoDetailNoticeConversion.setText("전환지원");
                        AppCompatTextView noticeConversion = binding.tvItemMidaNoDetailNoticeConversion;
                        Intrinsics.checkNotNullExpressionValue(noticeConversion, "tvItemMidaNoDetailNoticeConversion");
                        ViewUtils.setBackgroundTint(noticeConversion, R.color.color15);
                    } else if (conversionPrice == Integer.parseInt("8")) {
                        binding.tvItemMidaNoDetailNoticeConversion.setText("전환미지원");
                        AppCompatTextView noticeConversion = binding.tvItemMidaNoDetailNoticeConversion;
                        Intrinsics.checkNotNullExpressionValue(noticeConversion, "tvItemMidaNoDetailNoticeConversion");
                        ViewUtils.setBackgroundTint(noticeConversion, R.color.color17);
                    } else if (prevConversionPrice > conversionPrice) {
                        binding.tvItemMidaNoDetailNoticeConversion.setText("전환하락");
                        AppCompatTextView noticeConversion = binding.tvItemMidaNoDetailNoticeConversion;
                        Intrinsics.checkNotNullExpressionValue(noticeConversion, "tvItemMidaNoDetailNoticeConversion");
                        ViewUtils.setBackgroundTint(noticeConversion, R.color.color19);
                    } else if (prevConversionPrice < conversionPrice) {
                        binding.tvItemMidaNoDetailNoticeConversion.setText("전환상승");
                        AppCompatTextView noticeConversion = binding.tvItemMidaNoDetailNoticeConversion;
                        Intrinsics.checkNotNullExpressionValue(noticeConversion, "tvItemMidaNoDetailNoticeConversion");
                        ViewUtils.setBackgroundTint(noticeConversion, R.color.color26);
                    }
                }
            }

            // This runs after all the text is set and overrides the hide calls above. When both
            // pairs are unchanged, only the gongsi badge stays visible, showing the unchanged,
            // new-release or unavailable label chosen above.
            if (Intrinsics.areEqual(dalmelinChange.getPrevGongsiPrice(), dalmelinChange.getGongsiPrice()) && Intrinsics.areEqual(dalmelinChange.getPrevConversionPrice(), dalmelinChange.getConversionPrice())) {
                AppCompatTextView noticeGongsi = binding.tvItemMidaNoDetailNoticeGongsi;
                Intrinsics.checkNotNullExpressionValue(noticeGongsi, "tvItemMidaNoDetailNoticeGongsi");
                ViewUtils.show(noticeGongsi, false, 1, null);
                AppCompatTextView noticeConversion = binding.tvItemMidaNoDetailNoticeConversion;
                Intrinsics.checkNotNullExpressionValue(noticeConversion, "tvItemMidaNoDetailNoticeConversion");
                ViewUtils.hide(noticeConversion, false, 1, null);
            } else {
                // When at least one pair changed, each badge is visible only if its own pair
                // differs.
                if (Intrinsics.areEqual(dalmelinChange.getPrevGongsiPrice(), dalmelinChange.getGongsiPrice())) {
                    AppCompatTextView noticeGongsi = binding.tvItemMidaNoDetailNoticeGongsi;
                    Intrinsics.checkNotNullExpressionValue(noticeGongsi, "tvItemMidaNoDetailNoticeGongsi");
                    ViewUtils.hide(noticeGongsi, false, 1, null);
                } else {
                    AppCompatTextView noticeGongsi = binding.tvItemMidaNoDetailNoticeGongsi;
                    Intrinsics.checkNotNullExpressionValue(noticeGongsi, "tvItemMidaNoDetailNoticeGongsi");
                    ViewUtils.show(noticeGongsi, false, 1, null);
                }

                if (Intrinsics.areEqual(dalmelinChange.getPrevConversionPrice(), dalmelinChange.getConversionPrice())) {
                    AppCompatTextView noticeConversion = binding.tvItemMidaNoDetailNoticeConversion;
                    Intrinsics.checkNotNullExpressionValue(noticeConversion, "tvItemMidaNoDetailNoticeConversion");
                    ViewUtils.hide(noticeConversion, false, 1, null);
                } else {
                    AppCompatTextView noticeConversion = binding.tvItemMidaNoDetailNoticeConversion;
                    Intrinsics.checkNotNullExpressionValue(noticeConversion, "tvItemMidaNoDetailNoticeConversion");
                    ViewUtils.show(noticeConversion, false, 1, null);
                }

                if (Intrinsics.areEqual(dalmelinChange.getPrevGongsiPrice(), "18") && Intrinsics.areEqual(dalmelinChange.getGongsiPrice(), "18") && Intrinsics.areEqual(dalmelinChange.getPrevConversionPrice(), "18") && Intrinsics.areEqual(dalmelinChange.getConversionPrice(), "18")) {
                    binding.tvItemMidaNoDetailNoticeGongsi.setText("확인불가");
                    binding.tvItemMidaNoDetailNoticeGongsi.setBackgroundResource(0);
                    binding.tvItemMidaNoDetailNoticeGongsi.setTextColor(ContextCompat.getColor(this.getResolvedContext(), R.color.text3));
                    AppCompatTextView noticeGongsi = binding.tvItemMidaNoDetailNoticeGongsi;
                    Intrinsics.checkNotNullExpressionValue(noticeGongsi, "tvItemMidaNoDetailNoticeGongsi");
                    ViewUtils.show(noticeGongsi, false, 1, null);
                    AppCompatTextView noticeConversion = binding.tvItemMidaNoDetailNoticeConversion;
                    Intrinsics.checkNotNullExpressionValue(noticeConversion, "tvItemMidaNoDetailNoticeConversion");
                    ViewUtils.hide(noticeConversion, false, 1, null);
                }
            }
        }

        /**
         * Only both sides empty gives the plain unavailable text. Otherwise each side is formatted
         * independently.
         */
        private final void bindGongsiPrice(PriceChange dalmelinChange) {
            ItemMidaNoDetailBinding binding = this.binding;
            if (StringUtil.isEmpty(dalmelinChange.getGongsiPrice()) && StringUtil.isEmpty(dalmelinChange.getPrevGongsiPrice())) {
                binding.tvItemMidaNoDetailGongsiPrice.setText("확인불가");
                TextView gongsiPriceView = binding.tvItemMidaNoDetailGongsiPrice;
                Intrinsics.checkNotNullExpressionValue(gongsiPriceView, "tvItemMidaNoDetailGongsiPrice");
                ViewUtils.show(gongsiPriceView, false, 1, null);
                binding.tvItemMidaNoDetailGongsiPrice.setTextColor(ContextCompat.getColor(this.getResolvedContext(), R.color.text2));
            } else {
                String price;
                // A value of "18" becomes the unavailable label. Any other value goes through
                // StringUtil.formatPrice with the currency suffix appended.
                if (Intrinsics.areEqual(dalmelinChange.getGongsiPrice(), "18")) {
                    price = "확인불가";
                } else {
                    price = StringUtil.formatPrice(dalmelinChange.getGongsiPrice()) + "원";
                }

                String prevPrice;
                if (Intrinsics.areEqual(dalmelinChange.getPrevGongsiPrice(), "18")) {
                    prevPrice = "확인불가";
                } else {
                    prevPrice = StringUtil.formatPrice(dalmelinChange.getPrevGongsiPrice()) + "원";
                }

                // Both sides unavailable, or both formatted to the same text, show one plain text
                // in the text2 color.
                if (Intrinsics.areEqual(price, "확인불가") && Intrinsics.areEqual(prevPrice, "확인불가")) {
                    binding.tvItemMidaNoDetailGongsiPrice.setText("확인불가");
                    TextView gongsiPriceView = binding.tvItemMidaNoDetailGongsiPrice;
                    Intrinsics.checkNotNullExpressionValue(gongsiPriceView, "tvItemMidaNoDetailGongsiPrice");
                    ViewUtils.show(gongsiPriceView, false, 1, null);
                    binding.tvItemMidaNoDetailGongsiPrice.setTextColor(ContextCompat.getColor(this.getResolvedContext(), R.color.text2));
                } else if (Intrinsics.areEqual(price, prevPrice)) {
                    binding.tvItemMidaNoDetailGongsiPrice.setText(price);
                    TextView gongsiPriceView = binding.tvItemMidaNoDetailGongsiPrice;
                    Intrinsics.checkNotNullExpressionValue(gongsiPriceView, "tvItemMidaNoDetailGongsiPrice");
                    ViewUtils.show(gongsiPriceView, false, 1, null);
                    binding.tvItemMidaNoDetailGongsiPrice.setTextColor(ContextCompat.getColor(this.getResolvedContext(), R.color.text2));
                } else {
                    // The texts differ, so PriceNoticeBinder builds a before-and-after text from
                    // prev and current with the highlight color. Example: prev "18" and current
                    // "20000" give the unavailable label followed by the formatted new price.
                    TextView gongsiPriceView = binding.tvItemMidaNoDetailGongsiPrice;
                    Context context = this.getResolvedContext();
                    Intrinsics.checkNotNullExpressionValue(context, "<get-context>(...)");
                    gongsiPriceView.setText(PriceNoticeBinder.buildPriceChangeText(prevPrice, price, context, R.color.text_highlight));
                    TextView shownView = binding.tvItemMidaNoDetailGongsiPrice;
                    Intrinsics.checkNotNullExpressionValue(shownView, "tvItemMidaNoDetailGongsiPrice");
                    ViewUtils.show(shownView, false, 1, null);
                }
            }
        }

        /**
         * Same shape as bindGongsiPrice, except that "8" maps to the unsupported label before
         * formatting is tried.
         */
        private final void bindConversionPrice(PriceChange dalmelinChange) {
            ItemMidaNoDetailBinding binding = this.binding;
            if (StringUtil.isEmpty(dalmelinChange.getConversionPrice()) && StringUtil.isEmpty(dalmelinChange.getPrevConversionPrice())) {
                binding.tvItemMidaNoDetailConversionPrice.setText("확인불가");
                AppCompatTextView conversionPriceView = binding.tvItemMidaNoDetailConversionPrice;
                Intrinsics.checkNotNullExpressionValue(conversionPriceView, "tvItemMidaNoDetailConversionPrice");
                ViewUtils.show(conversionPriceView, false, 1, null);
                binding.tvItemMidaNoDetailConversionPrice.setTextColor(ContextCompat.getColor(this.getResolvedContext(), R.color.text2));
            } else {
                String price = dalmelinChange.getConversionPrice();
                String priceText;
                if (Intrinsics.areEqual(price, "18")) {
                    priceText = "확인불가";
                } else if (Intrinsics.areEqual(price, "8")) {
                    priceText = "미지원";
                } else {
                    priceText = StringUtil.formatPrice(dalmelinChange.getConversionPrice()) + "원";
                }

                String prevPrice = dalmelinChange.getPrevConversionPrice();
                String prevPriceText;
                if (Intrinsics.areEqual(prevPrice, "18")) {
                    prevPriceText = "확인불가";
                } else if (Intrinsics.areEqual(prevPrice, "8")) {
                    prevPriceText = "미지원";
                } else {
                    prevPriceText = StringUtil.formatPrice(dalmelinChange.getPrevConversionPrice()) + "원";
                }

                // Two matching special labels, or two equal formatted prices, show one plain text.
                if (Intrinsics.areEqual(priceText, "확인불가") && Intrinsics.areEqual(prevPriceText, "확인불가")) {
                    binding.tvItemMidaNoDetailConversionPrice.setText("확인불가");
                    AppCompatTextView conversionPriceView = binding.tvItemMidaNoDetailConversionPrice;
                    Intrinsics.checkNotNullExpressionValue(conversionPriceView, "tvItemMidaNoDetailConversionPrice");
                    ViewUtils.show(conversionPriceView, false, 1, null);
                    binding.tvItemMidaNoDetailConversionPrice.setTextColor(ContextCompat.getColor(this.getResolvedContext(), R.color.text2));
                } else if (Intrinsics.areEqual(priceText, "미지원") && Intrinsics.areEqual(prevPriceText, "미지원")) {
                    binding.tvItemMidaNoDetailConversionPrice.setText("미지원");
                    AppCompatTextView conversionPriceView = binding.tvItemMidaNoDetailConversionPrice;
                    Intrinsics.checkNotNullExpressionValue(conversionPriceView, "tvItemMidaNoDetailConversionPrice");
                    ViewUtils.show(conversionPriceView, false, 1, null);
                    binding.tvItemMidaNoDetailConversionPrice.setTextColor(ContextCompat.getColor(this.getResolvedContext(), R.color.text2));
                } else if (Intrinsics.areEqual(priceText, prevPriceText)) {
                    binding.tvItemMidaNoDetailConversionPrice.setText(priceText);
                    AppCompatTextView conversionPriceView = binding.tvItemMidaNoDetailConversionPrice;
                    Intrinsics.checkNotNullExpressionValue(conversionPriceView, "tvItemMidaNoDetailConversionPrice");
                    ViewUtils.show(conversionPriceView, false, 1, null);
                    binding.tvItemMidaNoDetailConversionPrice.setTextColor(ContextCompat.getColor(this.getResolvedContext(), R.color.text2));
                } else {
                    // Example: prev "8" and current "30000" give a change text from the
                    // unsupported label to the formatted price.
                    TextView conversionPriceView = binding.tvItemMidaNoDetailConversionPrice;
                    Context context = this.getResolvedContext();
                    Intrinsics.checkNotNullExpressionValue(context, "<get-context>(...)");
                    conversionPriceView.setText(PriceNoticeBinder.buildPriceChangeText(prevPriceText, priceText, context, R.color.text_highlight));
                    AppCompatTextView shownView = binding.tvItemMidaNoDetailConversionPrice;
                    Intrinsics.checkNotNullExpressionValue(shownView, "tvItemMidaNoDetailConversionPrice");
                    ViewUtils.show(shownView, false, 1, null);
                }
            }
        }

        /**
         * Each step writes only its own views, so the four steps do not depend on each other's
         * order. Every bind rewrites every area, which clears any state left by a recycled item.
         */
        public final void bind(PriceChange change, String currentDate, String chulgoDate) {
            Intrinsics.checkNotNullParameter(change, "change");
            Intrinsics.checkNotNullParameter(currentDate, "currentDate");
            Intrinsics.checkNotNullParameter(chulgoDate, "chulgoDate");
            this.bindDalmelinPrice(change);
            this.bindNoticeLabels(change, currentDate, chulgoDate);
            this.bindGongsiPrice(change);
            this.bindConversionPrice(change);
        }

        public PriceViewHolder(ItemMidaNoDetailBinding binding) {
            // The binding root becomes itemView, and the lazy context is later read from it.
            super(binding.getRoot());
            this.binding = binding;
            PriceViewHolder holder = this;
            // The lambda captures the holder, so the context is read from itemView only when a
            // color or change text first needs it.
            this.resolvedContext$delegate = LazyKt.lazy(() -> resolvedContext_delegate$lambda$0(holder));
        }
    }
}
