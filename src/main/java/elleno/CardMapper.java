/*
 * Static converters that turn card response objects into app card models. toCardDetail builds a
 * full CardData from one detail response, and toPromotion builds a CardData2 for one card from
 * shared promotion lists. The list converters map each element through these per-item converters
 * and keep the source order. Spending tiers and promotion add-ons are stored as BannerItem
 * objects: url holds the display label, priority the spending threshold and width the discount
 * amount. No state is kept between calls.
 */
package elleno;

import card.response.CardDetailAddPromotionResponse;
import card.response.CardDetailPromotionResponse;
import card.response.CardDetailResponse;
import card.response.CardPromotionAdd;
import card.response.CardPromotionResponse;
import card.response.CardSwitchFavoriteResponse;
import card.response.FavoriteCardDataResponse;
import card.response.FavoriteCardDatasResponse;
import card.response.SimpleCardDetailResponse;
import card.response.SimpleCardListResponse;
import card.response.WholeCardDataResponse;
import card.response.WholeCardListResponse;

import app.card.model.CardData;
import app.card.model.CardData2;
import app.card.model.CardImageSet;
import app.card.model.CardLevel;
import app.card.model.CardSwitchFavorite;
import app.card.model.FavoriteCardData;
import app.card.model.FavoriteCardDataList;
import app.card.model.Promotion;
import app.card.model.SimpleCardDataList;
import app.card.model.WholeCardDataList;

import app.plan.BannerItem;
import app.plan.DiscountType2;

import kotlin.text.StringsKt;

import app.ui.StringUtil;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.ListIterator;

public abstract class CardMapper {

    // === 혜택 항목 변환 공통 로직 ===

    private static final BannerItem createDiscountItem(String month, String money) {
        // Builds one spending tier whose label is the formatted amount plus "원 이상" ("or more").
        // Both numbers go through StringUtil.toIntOrZero, and toCardDetail later matches add-ons
        // against this priority.
        BannerItem item = new BannerItem();
        item.setUrl(StringUtil.formatWon(month) + "원 이상");
        item.setPriority(StringUtil.toIntOrZero(month));
        item.setWidth(StringUtil.toIntOrZero(money));
        return item;
    }

    /**
     * Same as createDiscountItem, but the label starts with "전월실적 " (previous-month spending);
     * used by toPromotion.
     */
    private static final BannerItem createMonthlyDiscountItem(String entistMon, String entistDc) {
        BannerItem item = new BannerItem();
        item.setUrl("전월실적 " + StringUtil.formatWon(entistMon) + "원 이상");
        item.setPriority(StringUtil.toIntOrZero(entistMon));
        item.setWidth(StringUtil.toIntOrZero(entistDc));
        return item;
    }

    /**
     * Fills a CardData in four steps, and storage-card responses skip the tier and promotion
     * steps. minPayAmt, promotion discount terms and add-on discounts go through Integer.parseInt,
     * so a null or non-numeric value throws NumberFormatException out of this method. Bad month
     * data is absorbed in step 4 instead.
     */
    public static final CardData toCardDetail(SimpleCardDetailResponse response) {
        CardData data = new CardData();

        // 1. 기본 정보 세팅 (카드 종류 및 혜택)
        if (StringsKt.contains(response.getType(), CardData.CardKind.STORAGECARD.getCode(), false)) {
            // Storage cards are those whose type contains the STORAGECARD code, case-sensitive;
            // they only take title and discount fields here.
            data.setTitle(response.getPrmtnTitle());
            data.setDiscountValue(response.getDiscountValue());
            data.setDiscountType(DiscountType2.parse(response.getDiscountType()));
        } else {
            data.setAutoTransfer(response.getAutoTransfer());
            data.setExclusiveValvoria(response.getExclusiveValvoria());

            // A missing list becomes a one-element array holding the literal text "null", not an
            // empty array; otherwise it is split on commas, keeping empty pieces.
            if (response.getExclusiveValvoriaArr() == null) {
                data.setExclusiveValvoriaArr(new String[]{"null"});
            } else {
                Collection<String> collection = StringsKt.split(response.getExclusiveValvoriaArr(), new String[]{","}, false, 0);
                data.setExclusiveValvoriaArr(collection.toArray(new String[0]));
            }

            // valueOf needs the exact constant name and throws IllegalArgumentException otherwise;
            // null or empty gives NONE.
            if (response.getMinPaymentType() != null && response.getMinPaymentType().length() != 0) {
                data.setCardLevel(CardLevel.valueOf(response.getMinPaymentType()));
            } else {
                data.setCardLevel(CardLevel.NONE);
            }

            ArrayList<BannerItem> entristList = new ArrayList<>();
            // Up to six tiers in slot order; a slot is skipped when its month is blank, even if
            // its money is set.
            if (!StringUtil.isBlank(response.getMonth1())) entristList.add(createDiscountItem(response.getMonth1(), response.getMoney1()));
            if (!StringUtil.isBlank(response.getMonth2())) entristList.add(createDiscountItem(response.getMonth2(), response.getMoney2()));
            if (!StringUtil.isBlank(response.getMonth3())) entristList.add(createDiscountItem(response.getMonth3(), response.getMoney3()));
            if (!StringUtil.isBlank(response.getMonth4())) entristList.add(createDiscountItem(response.getMonth4(), response.getMoney4()));
            if (!StringUtil.isBlank(response.getMonth5())) entristList.add(createDiscountItem(response.getMonth5(), response.getMoney5()));
            if (!StringUtil.isBlank(response.getMonth6())) entristList.add(createDiscountItem(response.getMonth6(), response.getMoney6()));

            // Banners keep the CardData default when no slot is filled.
            if (entristList.size() > 0) {
                data.setBanners(entristList);
            }

            // 2. 플러스 혜택 프로모션 세팅
            ArrayList<Promotion> arrayList = new ArrayList<>();
            // LinkedHashSet drops repeated promotion titles but keeps first-seen order for the
            // title text.
            Collection rntprpsSet = new LinkedHashSet();

            Iterator rntprpsIter = response.getCardPromotionList().iterator();
            while (rntprpsIter.hasNext()) {
                CardDetailPromotionResponse rntprXO = (CardDetailPromotionResponse) rntprpsIter.next();
                // Every promotion gets idx and title below; the remaining fields are filled only
                // when the result contains "Y".
                Promotion promotion = new Promotion(null, null, null, 0, null, null, null, 127, null);

                rntprpsSet.add(rntprXO.getTitle());

                // Uses contains, so any result text holding an uppercase Y qualifies, unlike
                // toPromotion which needs exactly "Y".
                if (StringsKt.contains(rntprXO.getResult(), "Y", false)) {
                    Iterator rntprpsPlusIter = response.getCardPromotionAddList().iterator();
                    ArrayList<BannerItem> arrayList5 = new ArrayList<>();

                    while (rntprpsPlusIter.hasNext()) {
                        CardDetailAddPromotionResponse addPromot = (CardDetailAddPromotionResponse) rntprpsPlusIter.next();
                        BannerItem bannerItem = new BannerItem();

                        // Add-ons link to this promotion by dcpIdx, and ones without a
                        // promotionResult are skipped.
                        if (Intrinsics.areEqual(rntprXO.getIdx(), addPromot.getDcpIdx()) && addPromot.getPromotionResult() != null) {
                            bannerItem.setUrl(StringUtil.formatWon(addPromot.getPromotionResult()) + "원 이상");
                            bannerItem.setPriority(StringUtil.toIntOrZero(addPromot.getPromotionResult()));
                            // Height keeps the add-on discount alone, while width gets the
                            // matching base tier's discount added below.
                            bannerItem.setHeight(Integer.parseInt(addPromot.getPromotionDiscount()));
                            bannerItem.setWidth(Integer.parseInt(addPromot.getPromotionDiscount()));

                            // Adds the first base tier with the same threshold. Example: tier
                            // 300000 with 5000 and add-on 300000 with 3000 give height 3000 and
                            // width 8000; with no matching tier, width stays 3000.
                            int len = entristList.size();
                            int i = 0;
                            while (true) {
                                if (i >= len) break;
                                if (bannerItem.getPriority() == entristList.get(i).getPriority()) {
                                    bannerItem.setWidth(bannerItem.getWidth() + entristList.get(i).getWidth());
                                    break;
                                }
                                i++;
                            }
                            arrayList5.add(bannerItem);
                        }
                    }

                    promotion.setDiscountTerm(Integer.parseInt(rntprXO.getDiscountTerm()));

                    // split on commas and drop trailing empty entries
                    String[] listName = null;
                    if (!StringUtil.isBlank(rntprXO.getListName())) {
                        String listNameText = rntprXO.getListName();
                        if (listNameText != null) {
                            // Drops trailing empty pieces as String.split does. "A,B,," gives A,
                            // B, "", ""; the backward scan stops at B, whose nextIndex is 1, so
                            // take keeps 2 items. All-empty input gives an empty array, and a
                            // blank name leaves listName null.
                            List parts = new Regex(",").split(listNameText, 0);
                            List kept = null;
                            ListIterator partsIter = parts.listIterator(parts.size());
                            while (partsIter.hasPrevious()) {
                                if (((String) partsIter.previous()).length() != 0) {
                                    kept = CollectionsKt.take(parts, partsIter.nextIndex() + 1);
                                    break;
                                }
                            }
                            if (kept == null) {
                                kept = CollectionsKt.emptyList();
                            }
                            listName = (String[]) kept.toArray(new String[0]);
                        }
                    }
                    promotion.setListName(listName);
                    promotion.setValvoriaText(rntprXO.getValvoriaText());
                    // Items may be empty when no add-on matched this promotion.
                    promotion.setItems(arrayList5);
                    promotion.setSimpleText(rntprXO.getSimpleText());
                }
                promotion.setIdx(rntprXO.getIdx());
                promotion.setTitle(rntprXO.getTitle());
                arrayList.add(promotion);
            }
            // The set prints as "[A, B]". Stripping the brackets gives "A, B 프로모션", and with no
            // promotions only " 프로모션"; brackets inside titles are removed too.
            String title = rntprpsSet.toString();

            data.setTitleText(StringsKt.replace(StringsKt.replace(title, "[", "", false), "]", "", false) + " 프로모션");

            if (arrayList.size() > 0) {
                data.setPromotions(arrayList);
            }
        }

        // 3. 기본 정보 세팅
        data.setIdx(response.getIdx());
        data.setCardGroup(response.getCardGroup());

        // A null image URL keeps the CardData default.
        if (response.getImgUrl() != null) {
            data.setImgUrl(response.getImgUrl());
        }

        data.setName(response.getName());
        data.setFeeText(response.getFeeText());
        data.setMinPayAmt(Integer.parseInt(response.getMinPayAmt()));
        data.setAnnualFee(response.getAnnualFee());
        data.setInterest(response.getInterest());
        data.setTel(response.getTel());
        data.setArs(response.getArs());
        data.setCardQrCodeImgUrl(response.getCardQrCodeImgUrl());
        data.setSubmitQrCodeImgUrl(response.getSubmitQrCodeImgUrl());
        data.setCheckQrCodeImgUrl(response.getCheckQrCodeImgUrl());
        data.setUrlLink(response.getUrlLink());
        data.setPrmtnBnfts(response.getPrmtnBnfts());
        data.setBenefit(response.getBenefit());
        data.setBenefitPlus(response.getBenefitPlus());

        // 4. 할부 개월 및 기준 개월 세팅
        int baseSelect = 24;
        // Defaults used when months are absent or unparsable: {36, 30, 24, 18} with 24 selected.
        int[] intArray = new int[4];
        intArray[0] = 36;
        intArray[1] = 30;
        intArray[2] = 24;
        intArray[3] = 18;

        // Both a non-empty month list and a non-null base month are needed before the defaults can
        // be replaced.
        if (!response.getMonthList().isEmpty() && response.getBaseSelectMonth() != null) {
            try {
                int[] monthArray = new int[response.getMonthList().size()];
                int length2 = response.getMonthList().size();
                for (int i2 = 0; i2 < length2; i2++) {
                    // One bad month throws to the outer catch, which keeps both defaults, so a
                    // partly parsed list is never used.
                    monthArray[i2] = Integer.parseInt(response.getMonthList().get(i2));
                }

                try {
                    // A bad base month still keeps the parsed months but leaves 24. Example:
                    // months "12","6" with base "x" give {12, 6} and 24, even though 24 is not in
                    // the array.
                    baseSelect = Integer.parseInt(response.getBaseSelectMonth());
                    intArray = monthArray;
                } catch (NumberFormatException e2) {
                    intArray = monthArray;
                }
            } catch (NumberFormatException e3) {
                // Returns early with the defaults, the same values the normal path below would
                // set.
                data.setMonthArray(intArray);
                data.setBaseSelectMonth(baseSelect);
                return data;
            }
        }

        data.setMonthArray(intArray);
        data.setBaseSelectMonth(baseSelect);
        return data;
    }

    public static final CardSwitchFavorite toCardPair(CardSwitchFavoriteResponse response) {
        return new CardSwitchFavorite(response.getResult(), response.getMessage());
    }

    public static final FavoriteCardData toCardItem(FavoriteCardDataResponse response) {
        return new FavoriteCardData(response.getIdx());
    }

    public static final FavoriteCardDataList toCardGroup(FavoriteCardDatasResponse response) {
        Iterable $this$map$iv = response.getList();
        // The list is sized to the source when it is a Collection, otherwise to 10. Each entry
        // becomes a FavoriteCardData holding only its idx.
        Collection destination$iv$iv = new ArrayList(CollectionsKt.collectionSizeOrDefault($this$map$iv, 10));
        Iterator iter = $this$map$iv.iterator();

        while (iter.hasNext()) {
            FavoriteCardDataResponse it = (FavoriteCardDataResponse) iter.next();
            destination$iv$iv.add(toCardItem(it));
        }
        return new FavoriteCardDataList((List) destination$iv$iv);
    }

    /**
     * Builds a CardData2 for one card. Promotions are first filtered to those whose dcdIdx equals
     * the card idx by null-safe equality. Each kept promotion becomes a Promotion titled with "
     * 프로모션" appended.
     */
    public static final CardData2 toPromotion(CardDetailResponse summary, List promotions, List promotionPlus) {
        ArrayList groups = new ArrayList();
        ArrayList finPromotions = new ArrayList();

        Iterator finIter = promotions.iterator();
        Object item$iv$iv;
        while (finIter.hasNext()) {
            item$iv$iv = finIter.next();
            if (Intrinsics.areEqual(((CardPromotionResponse) item$iv$iv).getDcdIdx(), summary.getIdx())) {
                finPromotions.add(item$iv$iv);
            }
        }

        finIter = finPromotions.iterator();
        while (finIter.hasNext()) {
            CardPromotionResponse finPromotion = (CardPromotionResponse) finIter.next();
            ArrayList finPlusPromotions = new ArrayList();
            Promotion promotion = new Promotion(finPromotion.getIdx(), finPromotion.getTitle() + " 프로모션", null, 0, null, null, null, 124, null);

            // Only an exact "Y" adds items, and promotionPlus is scanned in full for each such
            // promotion; other promotions keep the default items.
            if (Intrinsics.areEqual(finPromotion.getIsResult(), "Y")) {
                Iterator finAddIter = promotionPlus.iterator();
                while (finAddIter.hasNext()) {
                    CardPromotionAdd finAddPromotion = (CardPromotionAdd) finAddIter.next();
                    // Add-ons match on their own idx equal to the promotion idx and need a
                    // non-blank price. Their amount must parse as an int, or NumberFormatException
                    // escapes.
                    if (Intrinsics.areEqual(finAddPromotion.getIdx(), finPromotion.getIdx()) && !StringUtil.isBlank(finAddPromotion.getPrice())) {
                        BannerItem item = new BannerItem();
                        // The title field carries the promotion idx; the label is "★ 전월실적 ", the
                        // formatted price and "원 이상".
                        item.setTitle(finAddPromotion.getIdx());
                        item.setUrl("★ 전월실적 " + StringUtil.formatWon(finAddPromotion.getPrice()) + "원 이상");
                        item.setPriority(StringUtil.toIntOrZero(finAddPromotion.getPrice()));
                        item.setWidth(Integer.parseInt(finAddPromotion.getAmount()));
                        finPlusPromotions.add(item);
                    }
                }
                promotion.setItems(finPlusPromotions);
            }
            groups.add(promotion);
        }

        ArrayList<BannerItem> arrayList5 = new ArrayList<>();
        // Same six tier slots as toCardDetail, but with previous-month labels, and always passed
        // on as an array, possibly empty.
        if (!StringUtil.isBlank(summary.getMonth1())) arrayList5.add(createMonthlyDiscountItem(summary.getMonth1(), summary.getMoney1()));
        if (!StringUtil.isBlank(summary.getMonth2())) arrayList5.add(createMonthlyDiscountItem(summary.getMonth2(), summary.getMoney2()));
        if (!StringUtil.isBlank(summary.getMonth3())) arrayList5.add(createMonthlyDiscountItem(summary.getMonth3(), summary.getMoney3()));
        if (!StringUtil.isBlank(summary.getMonth4())) arrayList5.add(createMonthlyDiscountItem(summary.getMonth4(), summary.getMoney4()));
        if (!StringUtil.isBlank(summary.getMonth5())) arrayList5.add(createMonthlyDiscountItem(summary.getMonth5(), summary.getMoney5()));
        if (!StringUtil.isBlank(summary.getMonth6())) arrayList5.add(createMonthlyDiscountItem(summary.getMonth6(), summary.getMoney6()));

        String str = summary.getIdx();
        String str2 = summary.getTitle();
        String str3 = summary.getDescription();
        String str4 = summary.getContent();
        String str5 = summary.getSubtitle();
        String str6 = summary.getName();
        String str7 = summary.getTag();
        String str8 = summary.getKeywords();

        // Keywords are split on commas, keeping empty pieces; null keywords give a null array.
        String[] listOf2 = str8 != null ? StringsKt.split(str8, new String[]{","}, false, 0).toArray(new String[0]) : null;
        BannerItem[] array2 = arrayList5.toArray(new BannerItem[0]);
        Promotion[] array3 = (Promotion[]) groups.toArray(new Promotion[0]);
        int intValue = summary.getCount();
        int iRatio = summary.getRatio();

        return new CardData2(str, str2, str3, str4, str5, str6, str7, listOf2, array2, array3, intValue, iRatio, 0.0d, 4096, null);
    }

    public static final SimpleCardDataList toCardSummary(SimpleCardListResponse cards) {
        Intrinsics.checkNotNullParameter(cards, "<this>");
        String result = cards.getResult();
        Iterable $this$map$iv = cards.getList();
        Collection destination$iv$iv = new ArrayList(CollectionsKt.collectionSizeOrDefault($this$map$iv, 10));
        Iterator iter = $this$map$iv.iterator();
        while (iter.hasNext()) {
            CardDetailResponse card = (CardDetailResponse) iter.next();
            // Every card is matched against the same shared promotion lists, so output size and
            // order follow the card list.
            destination$iv$iv.add(toPromotion(card, cards.getCardPromotionList(), cards.getCardPromotionAddList()));
        }
        return new SimpleCardDataList(result, (List) destination$iv$iv);
    }

    public static final CardImageSet toCardCategory(WholeCardDataResponse resopnse) {
        Intrinsics.checkNotNullParameter(resopnse, "<this>");
        // Five image slots in fixed order. Only non-empty paths are kept, so the array holds 0 to
        // 5 entries, and a null path throws NullPointerException at length().
        Iterable array$iv = ArraysKt.asList(new String[]{resopnse.getAcImgPath1(), resopnse.getAcImgPath2(), resopnse.getAcImgPath3(), resopnse.getAcImgPath4(), resopnse.getAcImgPath5()});
        Collection list$iv = new ArrayList();
        Iterator it$iv = array$iv.iterator();
        while (it$iv.hasNext()) {
            Object it = it$iv.next();
            if (((String) it).length() > 0) {
                list$iv.add(it);
            }
        }
        String[] images = (String[]) list$iv.toArray(new String[0]);
        // The PDF path is passed through unchecked.
        String pdfFile = resopnse.getAcPdfPath();
        return new CardImageSet(images, pdfFile);
    }

    public static final WholeCardDataList toCardList(WholeCardListResponse resopnse) {
        Intrinsics.checkNotNullParameter(resopnse, "<this>");
        Iterable $this$map$iv = resopnse.getList();
        // Maps each whole-card entry in order through toCardCategory.
        Collection destination$iv$iv = new ArrayList(CollectionsKt.collectionSizeOrDefault($this$map$iv, 10));
        Iterator iter = $this$map$iv.iterator();
        while (iter.hasNext()) {
            WholeCardDataResponse item = (WholeCardDataResponse) iter.next();
            destination$iv$iv.add(toCardCategory(item));
        }
        return new WholeCardDataList((List) destination$iv$iv);
    }
}
