/*
 * Mutable card model with text fields, keywords, top-level BannerItem options, Promotion groups of
 * further BannerItems, and score, count and ratio numbers. Plain getters and setters expose every
 * field. calculateMaxRatio walks the options and then each group's items. For each it computes
 * width over priority and folds the result into the stored ratio with Math.max, so ratio is both
 * the starting floor and the result and never decreases across calls. The masked constructor
 * replaces chosen arguments with defaults and forwards to the full constructor.
 */
package app.card.model;

import app.plan.BannerItem;

import kotlin.jvm.internal.Intrinsics;



import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.ArraysKt;

public class CardData2 {

    private String name;

    private String subtitle;

    private String description;

    private String tag;

    private String content;

    private String prompt;

    private String label;

    private String[] keywords;

    /**
     * Top-level items; calculateMaxRatio also searches them by option name to enlarge the width of
     * group items.
     */
    private BannerItem[] options;

    /**
     * Groups whose getItems lists are scanned by calculateMaxRatio; a group whose item list is
     * null is skipped.
     */
    private Promotion[] optionGroups;

    private int score;

    private int count;

    /**
     * Running maximum ratio; calculateMaxRatio only raises it, so any value set here acts as a
     * lower bound for the next calculation.
     */
    private double ratio;

    public CardData2(String name, String subtitle, String description, String tag, String content, String prompt, String label, String[] keywords, BannerItem[] options, Promotion[] optionGroups, int score, int count, double ratio) {
        this.name = name;
        this.subtitle = subtitle;
        this.description = description;
        this.tag = tag;
        this.content = content;
        this.prompt = prompt;
        this.label = label;
        this.keywords = keywords;
        this.options = options;
        this.optionGroups = optionGroups;
        this.score = score;
        this.count = count;
        this.ratio = ratio;
    }

    /**
     * Casts m to double before dividing so the quotient keeps its fraction, e.g. 3 and 2 give 1.5
     * rather than 1. With n = 0, floating-point division returns infinity (or NaN for 0 / 0)
     * instead of throwing.
     */
    private final double divide(int m, int n) {
        return (double) m / n;
    }

    public final void setScore(int i) {
        this.score = i;
    }

    public final void setOptionGroups(Promotion[] promotionArr) {
        this.optionGroups = promotionArr;
    }

    public final String getPrompt() {
        return this.prompt;
    }

    public final String getContent() {
        return this.content;
    }

    public String getDescription() {
        return this.description;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String[] getKeywords() {
        return this.keywords;
    }

    public final int getCount() {
        return this.count;
    }

    public String getName() {
        return this.name;
    }

    public final String getTag() {
        return this.tag;
    }

    public final double getRatio() {
        return this.ratio;
    }

    /**
     * Example: ratio 0.5 and options (width 3, priority 2) and (4, 4) give 1.5 and 1.0, so ratio
     * becomes 1.5. A group item of width 5 and priority 2 whose name suffix matches the first
     * option then adds that option's width 3, giving 8 / 2 = 4.0, which becomes the stored and
     * returned ratio.
     */
    public final double calculateMaxRatio() {
        Double maxOptionRatio;
        BannerItem[] bannerItemArr = this.options;
        if (bannerItemArr != null) {
            Intrinsics.checkNotNull(bannerItemArr);
            // Empty options give a null maximum, treated as 0.0 below, which still lifts a
            // negative stored ratio to zero.
            if (bannerItemArr.length == 0) {
                maxOptionRatio = null;
            } else {
                // Seeds the maximum with the first option so the loop can start at index 1; the
                // loop is skipped when there is only one option.
                BannerItem bannerItem = bannerItemArr[0];
                double maxRatio = divide(bannerItem.getWidth(), bannerItem.getPriority());
                int lastIndex = ArraysKt.getLastIndex(bannerItemArr);
                if (1 <= lastIndex) {
                    int i = 1;
                    while (true) {
                        BannerItem bannerItem2 = bannerItemArr[i];
                        maxRatio = Math.max(maxRatio, divide(bannerItem2.getWidth(), bannerItem2.getPriority()));
                        if (i == lastIndex) {
                            break;
                        }
                        i++;
                    }
                }
                maxOptionRatio = Double.valueOf(maxRatio);
            }
            double optionRatio = maxOptionRatio != null ? maxOptionRatio.doubleValue() : 0.0d;
            this.ratio = Math.max(this.ratio, optionRatio);
        }
        Promotion[] promotionArr = this.optionGroups;
        if (promotionArr != null) {
            Intrinsics.checkNotNull(promotionArr);
            for (Promotion promotion : promotionArr) {
                if (promotion.getItems() != null) {
                    ArrayList groupOptions = promotion.getItems();
                    Intrinsics.checkNotNull(groupOptions);
                    Iterator it = groupOptions.iterator();
                    Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
                    while (it.hasNext()) {
                        Object next = it.next();
                        Intrinsics.checkNotNullExpressionValue(next, "next(...)");
                        BannerItem bannerItem3 = (BannerItem) next;
                        // Each group item starts from its own width; a matching top-level option
                        // adds to it only for this item's ratio, and no stored width changes.
                        int width = bannerItem3.getWidth();
                        BannerItem[] bannerItemArr2 = this.options;
                        if (bannerItemArr2 != null) {
                            Intrinsics.checkNotNull(bannerItemArr2);
                            // With options null or empty, no name lookup happens and the item's
                            // ratio uses its own width alone.
                            if (!(bannerItemArr2.length == 0)) {
                                BannerItem[] bannerItemArr3 = this.options;
                                Intrinsics.checkNotNull(bannerItemArr3);
                                // add the width of the top-level option whose name matches the part after the last-space prefix
                                for (BannerItem bannerItem4 : bannerItemArr3) {
                                    String optionName = bannerItem4.getOptionName();
                                    String groupOptionName = bannerItem3.getOptionName();
                                    Intrinsics.checkNotNullExpressionValue(groupOptionName, "getOptionName(...)");
                                    String groupOptionName2 = bannerItem3.getOptionName();
                                    Intrinsics.checkNotNullExpressionValue(groupOptionName2, "getOptionName(...)");
                                    // Takes the text after the last space; a name with no space
                                    // gives lastIndexOf -1, so the whole name is compared. For
                                    // "Gold Plus" the suffix is "Plus".
                                    String nameSuffix = groupOptionName.substring(groupOptionName2.lastIndexOf(" ") + 1);
                                    Intrinsics.checkNotNullExpressionValue(nameSuffix, "substring(...)");
                                    if (Intrinsics.areEqual(optionName, nameSuffix)) {
                                        width += bannerItem4.getWidth();
                                        // Stops at the first match, so when several options share
                                        // the name, only the first one's width is added.
                                        break;
                                    }
                                }
                            }
                        }
                        // Compared per item, so one large group item ratio is enough to raise the
                        // stored ratio.
                        this.ratio = Math.max(this.ratio, divide(width, bannerItem3.getPriority()));
                    }
                }
            }
        }
        return this.ratio;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public final BannerItem[] getOptions() {
        return this.options;
    }

    public final int getScore() {
        return this.score;
    }

    public final Promotion[] getOptionGroups() {
        return this.optionGroups;
    }

    public final void setPrompt(String str) {
        this.prompt = str;
    }

    public final void setContent(String str) {
        this.content = str;
    }

    public void setDescription(String str) {
        this.description = str;
    }

    public final void setLabel(String str) {
        this.label = str;
    }

    public final void setKeywords(String[] strArr) {
        this.keywords = strArr;
    }

    public final void setCount(int i) {
        this.count = i;
    }

    public void setName(String str) {
        this.name = str;
    }

    public final void setTag(String str) {
        this.tag = str;
    }

    /**
     * Replaces the floor that calculateMaxRatio compares against; it must be set lower before
     * recalculating if a smaller result is wanted.
     */
    public final void setRatio(double d) {
        this.ratio = d;
    }

    public void setSubtitle(String str) {
        this.subtitle = str;
    }

    public final void setOptions(BannerItem[] bannerItemArr) {
        this.options = bannerItemArr;
    }

    /**
     * Each set bit in mask replaces the matching argument with its default. The strings and arrays
     * default to null, except description (bit 4), which defaults to an empty string. The numbers
     * default to 0. For example, mask = 4 keeps every argument except description.
     */
    public CardData2(String name, String subtitle, String description, String tag, String content, String prompt, String label, String[] keywords, BannerItem[] options, Promotion[] optionGroups, int score, int count, double ratio, int mask, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? null : name, (mask & 2) != 0 ? null : subtitle, (mask & 4) != 0 ? "" : description, (mask & 8) != 0 ? null : tag, (mask & 16) != 0 ? null : content, (mask & 32) != 0 ? null : prompt, (mask & 64) != 0 ? null : label, (mask & 128) != 0 ? null : keywords, (mask & 256) != 0 ? null : options, (mask & 512) != 0 ? null : optionGroups, (mask & 1024) != 0 ? 0 : score, (mask & 2048) != 0 ? 0 : count, (mask & 4096) != 0 ? 0.0d : ratio);
    }
}
