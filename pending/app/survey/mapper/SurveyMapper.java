/*
 * Builds a FormSection from a DalmelinModelsResponse by turning each DalmelinModelResponse into a
 * FormItem, keeping list order. The section takes the response's result as its id and its message
 * as its header. toQuestion hands values to the FormItem constructor by position, parses the
 * numeric strings with Integer.parseInt and derives two flags from string tests, so the first bad
 * model stops the whole section.
 */
package app.survey.mapper;

import app.plan.AgeGroup;

import app.plan.DeviceType;

import app.survey.model.FormItem;

import app.survey.model.FormSection;

import app.dalmelin.DalmelinModelResponse;

import app.dalmelin.DalmelinModelsResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public abstract class SurveyMapper {
    /**
     * Local names do not follow the getters they read (month holds getReleasePrice, price holds
     * getReleaseDate). Argument position alone decides which FormItem field gets each value, so
     * reordering a local or an argument moves data between fields.
     */
    public static final FormItem toQuestion(DalmelinModelResponse dalmelin) {
        String id = dalmelin.getMdIdx();
        String month = dalmelin.getReleasePrice();
        String price = dalmelin.getReleaseDate();
        String date = dalmelin.getGongsiChangeDate();
        String subId = dalmelin.getGongsiPrice();
        String subName = dalmelin.getYogumjeIdx();
        String mainName = dalmelin.getYogumjeGroupIdx();
        String mainCode = dalmelin.getDalmelinGroupName();
        DeviceType modelGroup = DeviceType.getModelGroup(dalmelin.getDalmelinType());
        AgeGroup age = AgeGroup.valueOf(dalmelin.getAgeType());
        // softChange is true only on an exact, case-sensitive match with the fixed literal.
        // Intrinsics.areEqual accepts null, so a missing type gives false instead of throwing.
        boolean softChange = Intrinsics.areEqual(dalmelin.getPureType(), "순액");
        String repairInsurance = dalmelin.getName();
        // Each parseInt throws NumberFormatException on a null, blank or non-digit string, and
        // that aborts toSection for every model.
        int discountAtPurchase = Integer.parseInt(dalmelin.getDefaultPrice());
        int dalmelinPrice = Integer.parseInt(dalmelin.getDalmelinPriceWithoutSMS());
        int discount = Integer.parseInt(dalmelin.getChoiceDiscount());
        int freePeriod = Integer.parseInt(dalmelin.getYakjungDiscount12());
        int accessory = Integer.parseInt(dalmelin.getYakjungDiscount24());
        int rent24 = Integer.parseInt(dalmelin.getYakjungDiscount30());
        int rent30 = Integer.parseInt(dalmelin.getYakjungDiscount36());
        String rent36 = dalmelin.getLteAmount();
        String rent12 = dalmelin.getNormalizedTelAmount();
        String rent36h = dalmelin.getSmsAmount();
        String rent24h = dalmelin.getDalmelinInfo();
        String rent30h = dalmelin.getDalmelinSimpleInfo();
        // True when getName contains either fixed literal. The ignoreCase argument is false, so
        // matching is exact.
        boolean rent36li = StringsKt.contains$default(dalmelin.getName(), "맞춤형", false, 2, null) || StringsKt.contains$default(dalmelin.getName(), "선택형", false, 2, null);
        // The sixteenth argument is a constant 0 placed between discount and freePeriod; no
        // response field feeds it.
        return new FormItem(
                id,
                month,
                price,
                date,
                subId,
                subName,
                mainName,
                mainCode,
                modelGroup,
                age,
                softChange,
                repairInsurance,
                discountAtPurchase,
                dalmelinPrice,
                discount,
                0,
                freePeriod,
                accessory,
                rent24,
                rent30,
                rent36,
                rent12,
                rent36h,
                rent24h,
                rent30h,
                rent36li
        );
    }

    public static final FormSection toSection(DalmelinModelsResponse response) {
        String sectionId = response.getResult();
        Iterable<DalmelinModelResponse> iterable = response.getDalmelinModels();
        // Presizes to the collection size, or 10 when the iterable is not a Collection. An empty
        // model list gives a section with no questions.
        List questions = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (Object item : iterable) {
            questions.add(toQuestion((DalmelinModelResponse) item));
        }
        String sectionHeader = response.getMessage();
        return new FormSection(sectionId, questions, sectionHeader);
    }
}
