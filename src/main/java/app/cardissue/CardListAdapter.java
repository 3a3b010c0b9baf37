/*
 * RecyclerView adapter that shows a list of CardData2 items and binds each row through
 * CardViewHolder, which loads the card image, the bookmark and selection state, and the discount
 * and promotion text. Tapping the bookmark icon goes through toggleBookmark: it reports the change
 * to favoriteListener, updates the shared bookmarks set and may re-sort. A debounced tap on the
 * row sends the card's fields to cardListener. sortCards reorders the caller's list in place with
 * compareBySort and rebinds every row. Both listeners must be set before the matching tap, or an
 * uninitialized-property exception is thrown.
 */
package app.cardissue;

import kotlin.jvm.functions.Function3;

import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.widget.TextViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

import app.card.model.CardData2;
import app.card.model.CardInfo;
import app.card.model.Promotion;
import app.core.monkeysphone.R;

import app.layout.binding.ItemCardBinding;

import app.plan.BannerItem;

import app.ui.DebouncedClickListener;
import app.ui.PrefStore;
import app.ui.StringUtil;
import app.ui.ToastUtil;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import util.ViewUtils;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import kotlin.collections.CollectionsKt;

public final class CardListAdapter extends RecyclerView.Adapter {

    /**
     * Three-argument callback called with (user index, card name, "Y" or "N"); it must be set
     * through setFavoriteListener before a named card's bookmark is tapped.
     */
    private Function3 favoriteListener;

    public CardListCallback cardListener;

    /**
     * The caller's list is kept by reference, so sortCards reorders the caller's own list.
     */
    private final ArrayList items;

    /**
     * Names of bookmarked cards; setBookmarks swaps in a new set, and rows show it at their next
     * bind.
     */
    private HashSet bookmarks;

    /**
     * Read by toggleBookmark to decide whether to re-sort; sortCards never writes it, so only
     * setSortType changes it from the BASIC default.
     */
    private SortType sortType;

    /**
     * CardInfo entries whose card codes mark matching rows as selected; while it is null, bind
     * leaves the row's selected state untouched.
     */
    private ArrayList filteredList;

    public CardListAdapter(ArrayList items) {
        this.items = items;

        this.sortType = SortType.BASIC;
        this.bookmarks = new HashSet();
    }

    /**
     * Static accessor that the anonymous row click listener uses to reach items.
     */
    public static final ArrayList getItems(CardListAdapter adapter) {
        return adapter.items;
    }

    /**
     * Throws an UninitializedPropertyAccessException when no listener has been set, so the null
     * return after it is never reached.
     */
    public final CardListCallback getCardListener() {
        CardListCallback cardListCallback = this.cardListener;
        if (cardListCallback != null) {
            return cardListCallback;
        }
        Intrinsics.throwUninitializedPropertyAccessException("onCardList");
        return null;
    }

    public final ArrayList getFilteredList() {
        return this.filteredList;
    }

    /**
     * Called from onBindViewHolder; it looks up the item at the position in items and hands it to
     * the holder.
     */
    public void bindHolder(CardViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        ArrayList arrayList = this.items;
        Intrinsics.checkNotNull(arrayList);
        Object obj = arrayList.get(position);
        Intrinsics.checkNotNullExpressionValue(obj, "get(...)");
        holder.bind((CardData2) obj);
    }

    public final boolean isBookmarked(String cardId) {
        return CollectionsKt.contains(this.bookmarks, cardId);
    }

    /**
     * The anchor is the tapped bookmark icon, and its selected state before the flip decides the
     * flag sent to the callback, while the bookmarks set decides whether the name is added or
     * removed.
     */
    private final void toggleBookmark(View anchor, int position) {
        ArrayList data = this.items;
        Intrinsics.checkNotNull(data);
        String cardId = ((CardData2) data.get(position)).getName();
        // A card without a name skips the callback; because it is not in the set it is then
        // treated as an add and fails the null check below.
        if (cardId != null) {
            Function3 activityContext = this.favoriteListener;
            if (activityContext == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onCardFavorite");
                activityContext = null;
            }
            String userIndex = PrefStore.getMIdx(anchor.getContext());
            Intrinsics.checkNotNullExpressionValue(userIndex, "getMIdx(...)");
            // Example: an icon that is already selected means the card is being removed, so "N" is
            // sent; an unselected icon sends "Y".
            String str = anchor.isSelected() ? "N" : "Y";
            activityContext.invoke(userIndex, cardId, str);
        }
        boolean isAdding = !isBookmarked(cardId);
        anchor.setSelected(!anchor.isSelected());

        if (isAdding) {
            ToastUtil.showToast(anchor.getContext(), "즐겨찾기에 추가되었습니다.");
            Intrinsics.checkNotNull(cardId);
            bookmarks.add(cardId);
        } else {
            ToastUtil.showToast(anchor.getContext(), "즐겨찾기에서 해제되었습니다.");
            TypeIntrinsics.asMutableCollection(bookmarks).remove(cardId);
            if (sortType == SortType.BOOKMARK) {
                sortCards(SortType.BASIC);
            }
        }

        // After either branch the list is sorted again by the stored type when it is BOOKMARK, so
        // that bookmarked cards stay ahead after the set has changed.
        if (this.sortType == SortType.BOOKMARK) {
            sortCards(this.sortType);
        }
    }

    /**
     * The position is read when the click happens, so it follows the current order after any sort.
     */
    private static final void onItemClick(CardListAdapter adapter, CardViewHolder holder, View view) {
        Intrinsics.checkNotNull(view);
        adapter.toggleBookmark(view, holder.getAdapterPosition());
    }

    /**
     * Checks for nulls and bridges the comparator lambda in sortCards to compareBySort.
     */
    private static final int compareWith(CardListAdapter adapter, SortType sortType, CardData2 o1, CardData2 o2) {
        Intrinsics.checkNotNull(sortType);
        Intrinsics.checkNotNull(o1);
        Intrinsics.checkNotNull(o2);
        return adapter.compareBySort(sortType, o1, o2);
    }

    @Override
    public CardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ItemCardBinding binding = ItemCardBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(...)");
        CardViewHolder holder = new CardViewHolder(binding);
        binding.ivBookmark.setOnClickListener(v -> onItemClick(this, holder, v));
        holder.itemView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                Intrinsics.checkNotNullParameter(v, "v");
                ArrayList arrayList = CardListAdapter.getItems(CardListAdapter.this);
                Intrinsics.checkNotNull(arrayList);
                Object o = arrayList.get(holder.getAdapterPosition());
                Intrinsics.checkNotNullExpressionValue(o, "get(...)");
                CardData2 cardData = (CardData2) o;
                // Missing prompt and label become empty strings and missing keywords become an
                // empty array; an empty description becomes "unInit", but a null one is not
                // replaced and fails the check after it.
                String prompt = cardData.getPrompt() == null ? "" : cardData.getPrompt();
                Intrinsics.checkNotNull(prompt);
                String label = cardData.getLabel() == null ? "" : cardData.getLabel();
                Intrinsics.checkNotNull(label);
                String[] keywords = cardData.getKeywords() == null ? new String[0] : cardData.getKeywords();
                Intrinsics.checkNotNull(keywords);
                String description = Intrinsics.areEqual(cardData.getDescription(), "") ? "unInit" : cardData.getDescription();
                Intrinsics.checkNotNull(description);
                CardListCallback cardListener = getCardListener();
                String cardId = cardData.getName();
                Intrinsics.checkNotNull(cardId);
                cardListener.onCardClick(cardId, prompt, label, keywords, description);
            }
        });
        return holder;
    }

    public final void setBookmarks(HashSet hashSet) {
        Intrinsics.checkNotNullParameter(hashSet, "<set-?>");
        this.bookmarks = hashSet;
    }

    public final void setCardListener(CardListCallback cardListCallback) {
        Intrinsics.checkNotNullParameter(cardListCallback, "<set-?>");
        this.cardListener = cardListCallback;
    }

    public final void setFilteredList(ArrayList arrayList) {
        this.filteredList = arrayList;
    }

    /**
     * Only records the type; the list is reordered by a separate call to sortCards.
     */
    public final void setSortType(SortType sortType) {
        Intrinsics.checkNotNullParameter(sortType, "<set-?>");
        this.sortType = sortType;
    }

    public final void setFavoriteListener(Function3 activityContext) {
        Intrinsics.checkNotNullParameter(activityContext, "onCardFavorite");
        this.favoriteListener = activityContext;
    }

    /**
     * Sorts with the type passed in, not the stored field, then rebinds every row; a null list is
     * left alone.
     */
    public final void sortCards(SortType sortType) {
        Comparator comparator = (Comparator<CardData2>) (o1, o2) -> compareWith(this, sortType, o1, o2);

        ArrayList data = this.items;
        if (data != null) {
            Collections.sort(data, comparator);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        ArrayList arrayList = this.items;
        if (arrayList != null) {
            return arrayList.size();
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position gets its own view type, so the pool only reuses a holder for the same
        // position.
        return position;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CardViewHolder) holder, position);
    }

    /**
     * Orders by the key that sortType selects and falls back to score, highest first, when that
     * key ties; BASIC has no case, so it uses score alone.
     */
    private final int compareBySort(SortType sortType, CardData2 o1, CardData2 o2) {
        int i = 0;
        switch (sortType) {
            case BOOKMARK:
                boolean isFav1 = isBookmarked(o1.getName());
                boolean isFav2 = isBookmarked(o2.getName());
                if (isFav1 && !isFav2) {
                    return -1;
                }
                if (!isFav1 && isFav2) {
                    return 1;
                }
                break;
            case FAVOR:
                // Highest count first: with counts 5 for o1 and 3 for o2, compare(3, 5) gives -1,
                // so o1 sorts first.
                i = Intrinsics.compare(o2.getCount(), o1.getCount());
                break;
            case DISCOUNT:
                // Largest calculateMaxRatio first, compared as doubles.
                i = Double.compare(o2.calculateMaxRatio(), o1.calculateMaxRatio());
                break;
            case PROMOTION:
                // A card with a non-empty option group array sorts ahead of one whose array is
                // null or empty.
                boolean hasPromotion1 = o1.getOptionGroups() != null ? (o1.getOptionGroups().length == 0) ^ true : false;
                boolean hasPromotion2 = o2.getOptionGroups() != null ? (o2.getOptionGroups().length == 0) ^ true : false;
                if (hasPromotion1 && !hasPromotion2) {
                    return -1;
                }
                if (!hasPromotion1 && hasPromotion2) {
                    return 1;
                }
                break;
            case CARD_NAME:
                // Ascending by subtitle. Cards without a subtitle are placed last.
                String label1 = o1.getSubtitle();
                String label2 = o2.getSubtitle();
                // Example: label1 null and label2 "A" gives 1, so o1 moves after o2; when both are
                // null the result is 0 and score decides.
                Integer nameOrder = label1 != null ? Integer.valueOf(label2 != null ? label1.compareTo(label2) : -1) : Integer.valueOf(label2 != null ? 1 : 0);
                Intrinsics.checkNotNull(nameOrder);
                i = nameOrder;
                break;
        }

        // Tiebreak example: scores 7 for o1 and 9 for o2 give compare(9, 7) = 1, so the
        // higher-scored o2 comes first.
        return i == 0 ? Intrinsics.compare(o2.getScore(), o1.getScore()) : i;
    }

    public final class CardViewHolder extends RecyclerView.ViewHolder {
        private final ItemCardBinding binding;

        public CardViewHolder(ItemCardBinding binding) {
            super(binding.getRoot());
            Intrinsics.checkNotNullParameter(binding, "binding");
            this.binding = binding;
        }

        /**
         * Builds two texts: tvDiscount gets the best benefit per banner url from promotion items
         * plus the plain options that no promotion covers, and tvPromotion gets the distinct
         * promotion titles in first-seen order.
         */
        private final void bindDiscountText(CardData2 item) {
            int lineCount;
            StringBuilder discountText = new StringBuilder();
            StringBuilder promotionNames = new StringBuilder();
            LinkedHashSet promotionSet = new LinkedHashSet();
            LinkedHashMap discountByName = new LinkedHashMap();

            if (item.getOptionGroups() != null) {
                Promotion[] promotions = item.getOptionGroups();
                Intrinsics.checkNotNull(promotions);
                if (!(promotions.length == 0)) {
                    for (Promotion promotion : item.getOptionGroups()) {
                        if (promotion.getItems() != null) {
                            ArrayList options = promotion.getItems();
                            Intrinsics.checkNotNull(options);
                            for (Object option : options) {
                                BannerItem banner = (BannerItem) option;
                                // A promotion item's benefit is its own width plus the width of
                                // the first plain option with the same priority, if there is one.
                                int benefit = banner.getWidth();

                                if (item.getOptions() != null) {
                                    for (BannerItem matchingOption : item.getOptions()) {
                                        if (matchingOption.getPriority() == banner.getPriority()) {
                                            benefit = banner.getWidth() + matchingOption.getWidth();
                                            break;
                                        }
                                    }
                                }
                                // Keeps only the largest benefit seen for each url, compared
                                // against the number that parsePrice reads back from the text
                                // already stored.
                                if (benefit > StringUtil.parsePrice((String) discountByName.get(banner.getUrl()))) {
                                    discountByName.put(banner.getUrl(), (StringUtil.formatPrice(benefit) + "원 할인"));
                                }
                            }
                        }
                        promotionSet.add(promotion.getTitle());
                    }

                    if (discountByName.size() > 0) {
                        // Map text such as "{X=a, Y=b}" becomes "X a" and "Y b" on separate lines;
                        // brace markers are then added around ★ and between 이상 and 할인 before the
                        // string goes to setTextWithColor.
                        String modifiedString = discountByName.toString().replace("[", "").replace("]", "").replace(", ", "\n").replace("=", " ").replace("{", "").replace("}", "").replace("★", "{★}").replace("이상", "이상{").replace("할인", "}할인");
                        discountText.append(modifiedString);
                    } else {
                        discountText.append("");
                    }

                    if (promotionSet.size() > 0) {
                        // Only commas are replaced, so "[A, B]" becomes "A", a newline, then " B"
                        // with its leading space kept.
                        String concatenatedString = promotionSet.toString().replace("[", "").replace("]", "").replace(",", "\n");
                        promotionNames.append(concatenatedString);
                    } else {
                        promotionNames.append("");
                    }
                }
            }
            if (item.getOptions() != null && !(item.getOptions().length == 0)) {
                lineCount = 0;

                // Plain options whose priority matches an item in any promotion were already
                // counted above; the others are each appended as "url width원 할인".
                for (BannerItem banner : item.getOptions()) {
                    boolean isMatchingBanner = false;

                    // options already covered by a promotion are listed above
                    if (item.getOptionGroups() != null && !(item.getOptionGroups().length == 0)) {
                        for (Promotion promotion : item.getOptionGroups()) {
                            if (promotion.getItems() != null) {
                                ArrayList promotionOptions = promotion.getItems();
                                Intrinsics.checkNotNull(promotionOptions);

                                for (Object option : promotionOptions) {
                                    BannerItem promotionOption = (BannerItem) option;
                                    if (banner.getPriority() == promotionOption.getPriority()) {
                                        isMatchingBanner = true;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    if (!isMatchingBanner) {
                        // lineCount counts only the newlines added here: the first option appended
                        // to empty text adds no newline.
                        if (discountText.length() > 0) {
                            lineCount++;
                            discountText.append("\n");
                        }
                        discountText.append(banner.getUrl() + " " + StringUtil.formatPrice(banner.getWidth()) + "원 할인");
                    }
                }
            } else {
                lineCount = 0;
            }

            // Example: no promoted entries and two plain options give lineCount 1 plus a floor of
            // 1, so 2 lines; two promoted entries and two plain options give 2 + 2 = 4.
            int maxLines = (discountByName.size() > 0) ? discountByName.size() : 1;
            binding.tvDiscount.setMaxLines(lineCount + maxLines);
            // One line per distinct promotion title, which is 0 when the card has none.
            binding.tvPromotion.setMaxLines(promotionSet.size());

            StringUtil.setTextWithColor(
                    binding.tvDiscount,
                    discountText.toString(),
                    ResourcesCompat.getColor(itemView.getResources(), R.color.text_highlight, null)
            );
            binding.tvPromotion.setText(promotionNames.toString());

            int widthPx = itemView.getResources().getDimensionPixelSize(R.dimen.detail_text_progress);
            // Unit 0 is pixels; with a 50px dimension, tvDiscount autosizes between 30 and 50px
            // and tvPromotion between 40 and 50px, in 1px steps.
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.tvDiscount, (int) ((double) widthPx * 0.6d), widthPx, 1, 0);
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(binding.tvPromotion, (int)((double) widthPx * 0.8d), widthPx, 1, 0);
        }


        public final void bind(CardData2 cardData) {
            Intrinsics.checkNotNullParameter(cardData, "data");
            ItemCardBinding binding = this.binding;
            boolean isSelected = false;


            // The memory cache is still used, but nothing is written to disk, so an image that has
            // left memory is fetched again from its source.
            BaseRequestOptions format = RequestOptions.skipMemoryCacheOf(false).diskCacheStrategy(DiskCacheStrategy.NONE);
            Intrinsics.checkNotNullExpressionValue(format, "diskCacheStrategy(...)");
            RequestOptions options = (RequestOptions) format;

            com.bumptech.glide.Glide.with(itemView.getContext())
                    .load(cardData.getTag())
                    .apply(options)
                    .into(binding.ivCardImage);

            // The container's selected state is only touched when filteredList is set. It becomes
            // true if any entry's card code is this card's name (its idx).
            if (getFilteredList() != null) {
                ArrayList arrayList = getFilteredList();
                Intrinsics.checkNotNull(arrayList);
                Iterator iterator = arrayList.iterator();
                Intrinsics.checkNotNullExpressionValue(iterator, "iterator(...)");
                while (iterator.hasNext()) {
                    Object next = iterator.next();
                    Intrinsics.checkNotNullExpressionValue(next, "next(...)");
                    CardInfo cardInfo = (CardInfo) next;
                    if (Intrinsics.areEqual(cardData.getName(), cardInfo.getCardCode())) {
                        isSelected = true;
                    }
                }
                ViewUtils.setSelectedState(binding.clCardListItemContainer, isSelected);
            }
            // Reflects membership in the bookmarks set; toggleBookmark later flips this same
            // icon's state.
            binding.ivBookmark.setSelected(isBookmarked(cardData.getName()));
            binding.tvCardName.setText(cardData.getSubtitle());
            binding.tvContent.setText(cardData.getContent());
            binding.tvContent.getBackground().setColorFilter(-13421773, PorterDuff.Mode.SRC_IN);
            binding.tvLabel.setText(cardData.getLabel());

            // Runs last, after the plain text fields are set, and rebuilds both benefit texts from
            // the card's option data.
            bindDiscountText(cardData);
        }
    }
}
