/*
 * Converts insurance API response objects into the app's insurance models field by field, with no
 * defaults and no validation beyond the null check on each receiver. List mappers work per
 * element: toGroupDto maps each item with toItemDto, and toSectionDto maps each insurance with
 * toDetailDto, which maps its promotions with toSummaryDto. Every list in a result is a new
 * ArrayList in source order, so output never shares a list with the response.
 */
package app.mapper2;

import insurance.InsuranceGroup;
import insurance.model.InsuranceItem;
import insurance.model.InsuranceItemSelection;
import insurance.InsurancePromotion;
import insurance.InsuranceSection;
import app.promotion.InsuranceCategory;
import kotlin.jvm.internal.Intrinsics;
import insurance2.InsuranceGroupResponse;
import insurance2.InsuranceItemResponse;
import insurance2.InsuranceListResponse;
import insurance2.InsurancePromotionResponse;
import insurance2.InsuranceResponse;
import kotlin.collections.CollectionsKt;
import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public abstract class DtoMappersKt {
    
    /**
     * InsuranceItemResponse → InsuranceItem 변환
     */
    @NotNull
    public static final InsuranceItem toItemDto(@NotNull InsuranceItemResponse $this$toItem) {
        // Kotlin's intrinsic check throws NullPointerException naming the receiver when it is
        // null; the same guard opens every mapper here.
        Intrinsics.checkNotNullParameter($this$toItem, "<this>");
        // Arguments are positional, so swapping two same-typed getters still compiles but silently
        // puts data in the wrong fields.
        return new InsuranceItem(
            $this$toItem.getIdx(),
            $this$toItem.getName(),
            $this$toItem.getPrice(),
            $this$toItem.getCategory(),
            $this$toItem.getContent(),
            $this$toItem.getNote()
        );
    }
    
    /**
     * InsuranceGroupResponse → InsuranceGroup 변환
     */
    @NotNull
    public static final InsuranceGroup toGroupDto(@NotNull InsuranceGroupResponse $this$toGroup) {
        Intrinsics.checkNotNullParameter($this$toGroup, "<this>");
        
        List<InsuranceItemResponse> items = $this$toGroup.getItems();
        // Because items is a List, collectionSizeOrDefault returns its exact size; 10 is only the
        // fallback for iterables that are not collections.
        List<InsuranceItem> results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        
        for (InsuranceItemResponse item : items) {
            results.add(toItemDto(item));
        }
        
        return new InsuranceGroup(
            $this$toGroup.getTitle(),
            $this$toGroup.getSubtitle(),
            $this$toGroup.getCategory(),
            results
        );
    }
    
    /**
     * InsurancePromotionResponse → InsurancePromotion 변환
     */
    @NotNull
    public static final InsurancePromotion toSummaryDto(@NotNull InsurancePromotionResponse $this$toSummary) {
        Intrinsics.checkNotNullParameter($this$toSummary, "<this>");
        return new InsurancePromotion(
            $this$toSummary.getIdx(),
            $this$toSummary.getInsIdx(),
            $this$toSummary.getPromotionPrice(),
            $this$toSummary.getPromotionMonth(),
            $this$toSummary.getPIdx()
        );
    }
    
    /**
     * InsuranceResponse → InsuranceItemSelection 변환
     */
    @NotNull
    public static final InsuranceItemSelection toDetailDto(@NotNull InsuranceResponse $this$toDetail) {
        Intrinsics.checkNotNullParameter($this$toDetail, "<this>");
        
        String idx = $this$toDetail.getIdx();
        String title = $this$toDetail.getTitle();
        // Type is the only field that is transformed rather than copied. The raw string is passed
        // to InsuranceCategory.valueOf, and only the returned value is kept.
        InsuranceCategory type = InsuranceCategory.valueOf($this$toDetail.getType());
        int price = $this$toDetail.getPrice();
        String content = $this$toDetail.getContent();
        String category = $this$toDetail.getCategory();
        String simpleContent = $this$toDetail.getSimpleContent();
        String standard = $this$toDetail.getStandard();
        String chulgoMorePrice = $this$toDetail.getChulgoMorePrice();
        String chulgoMoreRangeType = $this$toDetail.getChulgoMoreRangeType();
        String chulgoLessPrice = $this$toDetail.getChulgoLessPrice();
        String chulgoLessRangeType = $this$toDetail.getChulgoLessRangeType();
        String pIdx = $this$toDetail.getPIdx();
        
        // promotions 리스트 변환
        List<InsurancePromotionResponse> promotions = $this$toDetail.getPromotions();
        // An empty promotions list yields an empty result list, not null, and the order matches
        // the response.
        List<InsurancePromotion> promotionDtos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(promotions, 10));
        for (InsurancePromotionResponse promo : promotions) {
            promotionDtos.add(toSummaryDto(promo));
        }
        
        // The fourteen constructor arguments follow the local variables above in the same order;
        // keep the two in step when fields change.
        return new InsuranceItemSelection(
            idx,
            title,
            type,
            price,
            content,
            category,
            simpleContent,
            standard,
            chulgoMorePrice,
            chulgoMoreRangeType,
            chulgoLessPrice,
            chulgoLessRangeType,
            pIdx,
            promotionDtos
        );
    }
    
    /**
     * InsuranceListResponse → InsuranceSection 변환
     */
    @NotNull
    public static final InsuranceSection toSectionDto(@NotNull InsuranceListResponse $this$toSection) {
        Intrinsics.checkNotNullParameter($this$toSection, "<this>");
        
        List<InsuranceResponse> insurances = $this$toSection.getInsurances();
        List<InsuranceItemSelection> itemDtos = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(insurances, 10));
        
        for (InsuranceResponse response : insurances) {
            itemDtos.add(toDetailDto(response));
        }
        
        // result and resultMessage pass through untouched; only the insurances list is converted.
        return new InsuranceSection(
            $this$toSection.getResult(),
            $this$toSection.getResultMessage(),
            itemDtos
        );
    }
}
