/*
 * Turns one order into the key–value fields of a save or modify request and sends it with a
 * PlanListParser. export picks a key prefix and an action from its two flags, then builds the
 * parser with a response callback. It then fills the parser in a fixed order: the fields for the
 * order's shape (putDetailFields for a DetailItem, putNodeFields for a ProductOrder), then the row
 * fields from putRowFields, and only then executes it. putNodeFields hands that same parser
 * through putChannelLists, which writes comma-joined per-channel lists into numbered key blocks
 * and returns the parser it was given.
 */
package app.ui;

import app.card.model.CardInfo;
import app.carrier.Carrier;
import app.contract.BasePlan;
import app.contract.BasePlan2;
import app.contract.CarrierInfo;
import app.contract.ExtraBonusPlan;
import app.contract.GulhabProduct;
import app.contract.SharedPlan;
import app.contract.ShareMode;
import app.contract.SubsidyPlan;
import app.model.Plan;
import app.model.ProductType;
import app.plan.CartItem2;
import app.plan.DataEntry;
import app.plan.DetailItem;
import app.plan.DiscountType;
import app.plan.OrderDetail;
import app.plan.UsageInfo;
import app.plan.PaymentType;
import app.plan.ProductOrder;
import app.plan.ServiceType;
import app.plan.parser.PlanListParser;
import app.plan.parser.PlanResponse;
import app.plan.parser.ResultListener;

import android.content.Context;

import java.util.Arrays;

/**
 * Has only static helpers, and being abstract it cannot be instantiated itself.
 */
public abstract class ReportFields {

    /**
     * The order must match isDetail: a DetailItem when it is true and a ProductOrder when it is
     * false, otherwise a cast below throws ClassCastException. A null or empty id means a new
     * record.
     */
    public static void export(final Context context, boolean isDetail, boolean isExtraData, OrderDetail order, String id, final String signPath, final String imgPath, final ResultListener listener) {
        // Every key sent is this prefix plus a suffix. Detail with extra data gives "BMC", detail
        // alone gives "ds", order with extra data gives "BMCC" and order alone gives "cb".
        String prefix;
        if(isDetail) prefix = isExtraData ? "BMC" : "ds";
        else prefix = isExtraData ? "BMCC" : "cb";
        boolean isNew = StringUtil.isEmpty(id);
        // Extra data selects the PRESET actions and otherwise the CONSULTING ones; isNew then
        // picks SAVE over MODIFY. For example, isExtraData false and id "12" give
        // CONSULTING_MODIFY.
        PlanListParser.ActionType action = isExtraData ? isNew ? PlanListParser.ActionType.PRESET_SAVE : PlanListParser.ActionType.PRESET_MODIFY :
            isNew ? PlanListParser.ActionType.CONSULTING_SAVE : PlanListParser.ActionType.CONSULTING_MODIFY;
        // The anonymous subclass decides what happens with the server's reply, so the listener
        // only hears about successful requests.
        PlanListParser parser = new PlanListParser(context, isDetail, action) {
            @Override
            public void onResponse(int requestCode, PlanResponse response) {
                // Only the status "Y" reaches the listener. Any other status shows the response
                // message as a toast, and the listener is not called at all for that request.
                if(response.getStatus().equals("Y")) {
                    listener.onResponse(requestCode, response);
                } else {
                    ToastUtil.showToast(getContext(), response.getMessage());
                }
            }
        };

        // The shape-specific fields go in before the row fields. For "ds", putRowFields then adds
        // 65, 66, 67 and 74, which the detail fields do not use.
        if(isDetail) putDetailFields(parser, (DetailItem) order, prefix);
        else putNodeFields(parser, (ProductOrder) order, prefix);

        putRowFields(parser, order, isNew, isExtraData, id, signPath, imgPath, prefix);

        // Runs only after every parameter has been added, because the parser sends whatever it
        // holds when execute runs.
        parser.execute(true, true);
    }

    /**
     * Writes the ProductOrder fields, including nine channel blocks, per-line lists and flags.
     * Most values go under fixed numeric keys, and a few keys depend on the payment plan's type
     * and the carrier.
     */
    private static void putNodeFields(PlanListParser parser, ProductOrder order, String prefix) {
        CarrierInfo pricing = order.getPlanType();
        CartItem2[] primaryItems = order.getPrimaryItems();
        CartItem2[] secondaryItems = order.getSecondaryItems();
        CartItem2[] rewardItems = order.getRewardItems();
        CartItem2[] bonusItems = order.getBonusItems();
        CartItem2[] extraItems = order.getExtraItems();
        CartItem2[] optionItems = order.getOptionItems();
        CartItem2[] freeItems = order.getFreeItems();
        CartItem2[] giftItems = order.getGiftItems();
        CartItem2[] promoItems = order.getPromoItems();
        CardInfo cardInfo = order.getExtraInfo();
        UsageInfo[] extras = order.getExtras();
        // When a payment plan is present, its plans replace the order's own extras as the source
        // of the title list sent under 197.
        if(order.getPayment() != null) extras = order.getPayment().getPlans();
        // Without pricing, fields 6 to 10 go out as blanks, with 10 as "0". With pricing, 6 to 8
        // are sent (8 the bundle's product name, which a reload puts back on the combination), and 9 and 10 are left out.
        if(pricing == null) {
            parser.addParam(prefix + "_data_6", "");
            parser.addParam(prefix + "_data_7", "");
            parser.addParam(prefix + "_data_8", "");
            parser.addParam(prefix + "_data_9", "");
            parser.addParam(prefix + "_data_10", "0");
        } else {
            parser.addParam(prefix + "_data_6", pricing.getTitle());
            parser.addParam(prefix + "_data_7", pricing.getDescription());
            parser.addParam(prefix + "_data_8", pricing.getType());
        }
        // Keys 156 and 223 to 226 are sent only when card info exists. Without a card, only 83 to
        // 85 are sent, as blanks with months "0".
        if(cardInfo == null) {
            parser.addParam(prefix + "_data_83", "");
            parser.addParam(prefix + "_data_84", "");
            parser.addParam(prefix + "_data_85", "0");
        } else {
            parser.addParam(prefix + "_data_83", cardInfo.getName());
            parser.addParam(prefix + "_data_84", cardInfo.getCardNumber());
            parser.addParam(prefix + "_data_85", cardInfo.getInstallmentMonths() + "");
            parser.addParam(prefix + "_data_156", cardInfo.getCardCode());
            parser.addParam(prefix + "_data_223", cardInfo.getCount() + "");
            parser.addParam(prefix + "_data_224", cardInfo.getMonthlyLimit() + "");
            parser.addParam(prefix + "_data_225", cardInfo.getId() + "");
            parser.addParam(prefix + "_data_226", cardInfo.getBenefitCode());
        }

        // Entries that are null or have empty titles are skipped, but the comma depends on the
        // index rather than on what has already been written. For example, titles [null, "A", "B"]
        // produce ",A,B".
        StringBuilder builder = new StringBuilder();
        for(int i = 0; i < extras.length; i++) {
            if(extras[i] == null || StringUtil.isEmpty(extras[i].getTitle())) continue;
            if(i > 0) builder.append(",");
            builder.append(extras[i].getTitle());
        }
        parser.addParam(prefix + "_data_197", builder.toString());

        parser.addParam(prefix + "_data_103", order.getDescription());
        // These keys exist only for a payment plan. Without one, 106, 107, 108, 110, 155 and 198
        // are not sent at all.
        if(order.getPayment() != null) {
            // The cast requires the payment to be a BasePlan2, and any other type throws
            // ClassCastException here. The instanceof checks then choose the subtype-specific
            // keys.
            BasePlan plan = (BasePlan2) order.getPayment();
            if(plan instanceof SubsidyPlan) {
                // For this one carrier a subsidy plan sends two index lists (110 and 233). For any
                // other carrier it sends a single selected index in 110 and no 233.
                if(order.getCarrier() == Carrier.KT) {
                    parser.addParam(prefix + "_data_106", ((SubsidyPlan) plan).isBonusEnabled() ? "Y" : "N");
                    // The brackets are stripped from the toString text so that only the
                    // comma-separated elements are sent.
                    parser.addParam(prefix + "_data_110", ((SubsidyPlan) plan).getSelectedIndexes().toString().replace("[", "").replace("]", ""));
                    parser.addParam(prefix + "_data_233", ((SubsidyPlan) plan).getFlaggedIndexes().toString().replace("[", "").replace("]", ""));
                } else {
                    parser.addParam(prefix + "_data_106", ((SubsidyPlan) plan).isSelected() ? "Y" : "N");
                    parser.addParam(prefix + "_data_110", ((SubsidyPlan) plan).getSelectedIndex() + "");
                }
                parser.addParam(prefix + "_data_155", ((SubsidyPlan) plan).hasAlternate() ? "Y" : "N");
            } else if(plan instanceof SharedPlan) {
                parser.addParam(prefix + "_data_106", ((SharedPlan) plan).getSelected().size() > 0 ? "Y" : "N");
                parser.addParam(prefix + "_data_110", ((SharedPlan) plan).getSelected().toString().replace("[", "").replace("]", ""));
                // Arrays.toString puts a space after each comma. For example, limits {3, 5} are
                // sent as "3, 5", whereas the StringBuilder lists in this class use a bare ",".
                parser.addParam(prefix + "_data_229", Arrays.toString(((SharedPlan) plan).getLimits()).replace("[", "").replace("]", ""));
            } else if(plan instanceof GulhabProduct) {
                parser.addParam(prefix + "_data_257", ((GulhabProduct) plan).getFrugalType().toString());
            }
            parser.addParam(prefix + "_data_107", plan.getShareMode().toString());
            // The choice index is meaningful only in CHOICE mode. In every other share mode, -1 is
            // sent instead.
            parser.addParam(prefix + "_data_108", "" + (plan.getShareMode() == ShareMode.CHOICE ? plan.getChoiceIndex() : -1));
            parser.addParam(prefix + "_data_198", Carrier.getNumericCode(plan.getCarrier()));
        }

        // Each call returns the parser it received, so parser2 to parser10 are all the same
        // object. The start indexes keep the blocks apart: for example, 199 covers 199 to 203, and
        // the phone channel's 244 reaches 249 with its types.
        PlanListParser parser2 = putChannelLists("인터넷", parser, primaryItems, null, 199, prefix);
        PlanListParser parser3 = putChannelLists("와이파이", parser2, secondaryItems, null, 204, prefix);
        PlanListParser parser4 = putChannelLists("TV", parser3, extraItems, null, 234, prefix);
        PlanListParser parser5 = putChannelLists("셋톱", parser4, optionItems, null, 239, prefix);
        PlanListParser parser6 = putChannelLists("전화", parser5, rewardItems, order.getSecondaryTypes(), 244, prefix);
        PlanListParser parser7 = putChannelLists("단말", parser6, bonusItems, order.getPrimaryTypes(), 250, prefix);
        PlanListParser parser8 = putChannelLists("CCTV", parser7, freeItems, null, 209, prefix);
        PlanListParser parser9 = putChannelLists("CCTV 단말기", parser8, giftItems, null, 216, prefix);
        PlanListParser parser10 = putChannelLists("CCTV 제휴서비스", parser9, promoItems, null, 231, prefix);

        // These keys come from per-line values that the order has already prepared as strings or
        // numbers.
        parser10.addParam(prefix + "_data_157", "" + order.getQuantity());
        parser10.addParam(prefix + "_data_158", order.getMemo2());
        parser10.addParam(prefix + "_data_159", order.getRank() + "");
        parser10.addParam(prefix + "_data_160", order.getTag());
        parser10.addParam(prefix + "_data_161", order.getCanCancel() ? "Y" : "N");
        parser10.addParam(prefix + "_data_162", order.getCanRefund() ? "Y" : "N");
        parser10.addParam(prefix + "_data_163", order.getCanExchange() ? "Y" : "N");
        parser10.addParam(prefix + "_data_164", order.getCanReturn() ? "Y" : "N");

        parser10.addParam(prefix + "_data_165", order.getPrimaryNames());
        parser10.addParam(prefix + "_data_166", order.getPrimaryCodes());
        parser10.addParam(prefix + "_data_167", order.getPrimaryIds());
        parser10.addParam(prefix + "_data_193", order.getPrimaryChoiceNames());
        parser10.addParam(prefix + "_data_191", order.getPrimaryFlagsText());
        parser10.addParam(prefix + "_data_168", order.getPrimaryValues());
        parser10.addParam(prefix + "_data_169", order.getPrimaryLabels());
        parser10.addParam(prefix + "_data_170", order.getPrimaryQuantities());
        parser10.addParam(prefix + "_data_171", order.getSecondaryNames());
        parser10.addParam(prefix + "_data_172", order.getSecondaryCodes());
        parser10.addParam(prefix + "_data_173", order.getSecondaryIds());
        parser10.addParam(prefix + "_data_194", order.getSecondaryChoiceNames());
        parser10.addParam(prefix + "_data_192", order.getSecondaryFlagsText());
        parser10.addParam(prefix + "_data_174", order.getSecondaryValues());
        parser10.addParam(prefix + "_data_175", order.getSecondaryLabels());
        parser10.addParam(prefix + "_data_176", order.getSecondaryQuantities());

        parser10.addParam(prefix + "_data_222", order.getMode().toString());

        // Only the first item of each channel supplies a discount. The key is omitted when the
        // channel is empty or its first slot is null, and the optional-item and promo channels
        // never send one.
        if(order.getPrimaryItems().length > 0 && order.getPrimaryItems()[0] != null) parser10.addParam(prefix + "_data_177", "" + order.getPrimaryItems()[0].getDiscount());
        if(order.getSecondaryItems().length > 0 && order.getSecondaryItems()[0] != null) parser10.addParam(prefix + "_data_178", "" + order.getSecondaryItems()[0].getDiscount());
        if(order.getExtraItems().length > 0 && order.getExtraItems()[0] != null) parser10.addParam(prefix + "_data_179", "" + order.getExtraItems()[0].getDiscount());
        if(order.getOptionItems().length > 0 && order.getOptionItems()[0] != null) parser10.addParam(prefix + "_data_180", "" + order.getOptionItems()[0].getDiscount());
        if(order.getRewardItems().length > 0 && order.getRewardItems()[0] != null) parser10.addParam(prefix + "_data_181", "" + order.getRewardItems()[0].getDiscount());
        if(order.getBonusItems().length > 0 && order.getBonusItems()[0] != null) parser10.addParam(prefix + "_data_182", "" + order.getBonusItems()[0].getDiscount());
        if(order.getFreeItems().length > 0 && order.getFreeItems()[0] != null) parser10.addParam(prefix + "_data_215", "" + order.getFreeItems()[0].getDiscount());
        if(order.getGiftItems().length > 0 && order.getGiftItems()[0] != null) parser10.addParam(prefix + "_data_221", "" + order.getGiftItems()[0].getDiscount());

        // Numbers are turned into strings by concatenation with "", so for example 0 is sent as
        // "0".
        parser10.addParam(prefix + "_data_183", "" + order.getPrimaryAmount());
        parser10.addParam(prefix + "_data_184", "" + order.getSecondaryAmount());
        parser10.addParam(prefix + "_data_185", "" + order.getPrimaryQuantity());
        parser10.addParam(prefix + "_data_186", "" + order.getSecondaryQuantity());

        parser10.addParam(prefix + "_data_188", order.getDiscountNames());
        parser10.addParam(prefix + "_data_189", order.getDiscountTypes());
        parser10.addParam(prefix + "_data_190", order.getDiscountIds());
        parser10.addParam(prefix + "_data_196", order.getDiscountValues());

        parser10.addParam(prefix + "_data_227", order.getCanModify() ? "Y" : "N");
        parser10.addParam(prefix + "_data_228", order.getPricingState().toString());
        parser10.addParam(prefix + "_data_258", order.isGift() ? "Y" : "N");
    }

    /**
     * Writes the fields shared by both order shapes. isPreset is export's isExtraData, so "BMC"
     * and "BMCC" take the short branch, while "ds" and "cb" take the full one.
     */
    private static void putRowFields(PlanListParser parser, OrderDetail detail, boolean isNew, boolean isPreset, String id, String sign, String image, String prefix) {
        parser.addParam(prefix + "_data_1", detail.getAddress());
        // The carrier code is derived from both the current carrier and the target carrier, and it
        // is sent in every branch.
        parser.addParam(prefix + "_data_4", Carrier.getNumericCodeForPair(detail.getCarrier(), detail.getTargetCarrier()));
        if(!isPreset) {
            parser.addParam(prefix + "_data_2", detail.getZip());
            parser.addParam(prefix + "_data_3", detail.getPhone());
            // The record index is sent only when modifying, and its absence is what makes the
            // request create a record.
            if(!isNew) parser.addParam(prefix + "_idx", id);
            // The sign and image paths are added only when they are non-null, so a null path
            // leaves the key out instead of sending an empty value.
            if(sign != null) parser.addParam(prefix + "_data_sign_path", sign);
            if(image != null) parser.addParam(prefix + "_data_img_path", image);
            // The product keys depend on the prefix. Only "cb" reaches the else branch, and it
            // uses 101, 102, 104 and 105, around the 103 that putNodeFields writes.
            if(prefix.equals("ds")) {
                parser.addParam(prefix + "_data_65", detail.getProductName());
                parser.addParam(prefix + "_data_66", detail.getPrice());
                parser.addParam(prefix + "_data_67", detail.getDeposit());
                parser.addParam(prefix + "_data_74", detail.getInstallment());
            } else {
                parser.addParam(prefix + "_data_101", detail.getProductName());
                parser.addParam(prefix + "_data_102", detail.getPrice());
                parser.addParam(prefix + "_data_104", detail.getInstallment());
                parser.addParam(prefix + "_data_105", detail.getDeposit());
            }
        } else {
            if(!isNew) parser.addParam(prefix + "_idx", id);
        }
    }

    /**
     * Writes the DetailItem fields. getCard(), getBillingCard() and getPaymentCard() are
     * dereferenced without a null check, so all three must be set before export is called.
     */
    private static void putDetailFields(PlanListParser parser, DetailItem item, String prefix) {
        parser.addParam(prefix + "_data_7", item.getItemName());
        parser.addParam(prefix + "_data_8", item.getModelIdx());
        parser.addParam(prefix + "_data_10", "" + item.getDiscountCount());
        parser.addParam(prefix + "_data_11", "" + item.getContractMonths());
        parser.addParam(prefix + "_data_12", item.getSubscriberCode());
        parser.addParam(prefix + "_data_13", item.getProductCode());
        parser.addParam(prefix + "_data_18", item.getColor());
        parser.addParam(prefix + "_data_19", item.getPlanType().name());
        parser.addParam(prefix + "_data_20", "" + item.getSecondKpGroup());
        parser.addParam(prefix + "_data_21", item.getTitle());
        parser.addParam(prefix + "_data_22", item.getBasisType().name());
        parser.addParam(prefix + "_data_23", "" + item.getDisplayOrder());
        parser.addParam(prefix + "_data_24", "" + item.getRentalMonths());
        parser.addParam(prefix + "_data_231", "" + item.getDiscountBudget());
        parser.addParam(prefix + "_data_30", "" + item.getReleasePrice());
        parser.addParam(prefix + "_data_31", "" + item.getSavedPrice());
        parser.addParam(prefix + "_data_32", "" + item.getSavedDiscount());

        parser.addParam(prefix + "_data_226", "" + item.getSubsidy());
        parser.addParam(prefix + "_data_227", "" + item.getStoreSupport());

        parser.addParam(prefix + "_data_230", yesNo(item.isSangdamMode()));
        parser.addParam(prefix + "_data_228", item.getDiscountType().name());

        parser.addParam(prefix + "_data_33", item.getFirstPlanIdx());
        parser.addParam(prefix + "_data_34", item.getPlanText());
        parser.addParam(prefix + "_data_35", yesNo(item.isFirstPlanSelected()));
        parser.addParam(prefix + "_data_38", item.getSecondPlanIdx());
        parser.addParam(prefix + "_data_39", item.getOptionCode());
        parser.addParam(prefix + "_data_40", yesNo(item.isSecondPlanSelected()));
        parser.addParam(prefix + "_data_41", item.getSecondMemo());
        parser.addParam(prefix + "_data_42", "" + item.getAdditionalSupport());
        parser.addParam(prefix + "_data_43", yesNo(item.isRecommended()));

        parser.addParam(prefix + "_data_68", yesNo(item.isPublic()));
        parser.addParam(prefix + "_data_71", yesNo(item.isChoice()));
        parser.addParam(prefix + "_data_72", yesNo(item.isRental()));
        parser.addParam(prefix + "_data_73", item.getSecondKpIdx());
        parser.addParam(prefix + "_data_77", "" + item.getSwitchSupport());

        parser.addParam(prefix + "_data_114", item.getBohumKpIdx());
        parser.addParam(prefix + "_data_115", item.getPromotionKind());
        // The suffix is appended to the rate name. For example, rate name "R" with plus-twelve on
        // is sent as "R+12".
        String plus = item.isPlusTwelve() ? "+12" : "";
        parser.addParam(prefix + "_data_124", item.getRateName() + plus);
        parser.addParam(prefix + "_data_125", "" + item.getSwitchSupportOption());
        // A null payment type is sent as NONE, so key 156 always carries an enum name.
        PaymentType paymentType = item.getPaymentType() == null ? PaymentType.NONE : item.getPaymentType();
        parser.addParam(prefix + "_data_156", paymentType.name());
        parser.addParam(prefix + "_data_161", item.getFirstPromotion());
        parser.addParam(prefix + "_data_169", item.getSecondPromotion());
        parser.addParam(prefix + "_data_162", "" + item.getBasicFee());
        parser.addParam(prefix + "_data_163", item.getExtraIdx());
        parser.addParam(prefix + "_data_164", "" + item.getExtraDeposit());
        parser.addParam(prefix + "_data_165", item.getNote());
        parser.addParam(prefix + "_data_193", item.getDate());
        parser.addParam(prefix + "_data_213", item.getDateText());
        parser.addParam(prefix + "_data_214", "" + item.getExtraDiscount());

        parser.addParam(prefix + "_data_25", "" + item.getDiscountAmount());
        parser.addParam(prefix + "_data_26", item.getGpValue());
        parser.addParam(prefix + "_data_27", "" + item.getPromotionId());
        parser.addParam(prefix + "_data_28", yesNo(item.useSecondDefaultParcel()));
        parser.addParam(prefix + "_data_170", item.getGpIdx());
        parser.addParam(prefix + "_data_175", yesNo(item.useBohumDefaultParcel()));
        parser.addParam(prefix + "_data_194", item.getPromotionTag());
        parser.addParam(prefix + "_data_232", item.getInsuranceTag());
        parser.addParam(prefix + "_data_233", item.getContractCode());
        parser.addParam(prefix + "_data_234", "" + item.getBohumKpGroup());
        parser.addParam(prefix + "_data_235", yesNo(item.getPromotionCarrier()));
        parser.addParam(prefix + "_data_236", item.getContractText());
        parser.addParam(prefix + "_data_259", item.getInsuranceCode());
        parser.addParam(prefix + "_data_260", item.getSecondaryName());
        parser.addParam(prefix + "_data_261", item.getLinkText());
        parser.addParam(prefix + "_data_262", item.getServiceName());
        parser.addParam(prefix + "_data_263", item.getTvLabel());
        parser.addParam(prefix + "_data_264", item.getInternetLabel());
        parser.addParam(prefix + "_data_265", item.getBohumOption());
        parser.addParam(prefix + "_data_266", item.getFirstExtra());
        parser.addParam(prefix + "_data_267", item.getSecondExtra());
        parser.addParam(prefix + "_data_268", yesNo(item.isExcluded()));
        parser.addParam(prefix + "_data_269", item.getPromoText());

        // Each array is sent as its Arrays.toString text without brackets. For example, {4, 7}
        // becomes "4, 7".
        parser.addParam(prefix + "_data_195", Arrays.toString(item.getBugaIdxs()).replace("[", "").replace("]", ""));
        parser.addParam(prefix + "_data_216", Arrays.toString(item.getBugaKpIdxs()).replace("[", "").replace("]", ""));
        parser.addParam(prefix + "_data_217", Arrays.toString(item.getBugaKpGroups()).replace("[", "").replace("]", ""));
        parser.addParam(prefix + "_data_218", Arrays.toString(item.getBugaMemos()).replace("[", "").replace("]", ""));
        // The boolean words are swapped after the brackets are removed. For example, {true, false}
        // becomes "Y, N".
        parser.addParam(prefix + "_data_219", Arrays.toString(item.getBugaDefaultFlags()).replace("[", "").replace("]", "").replace("true", "Y").replace("false", "N"));

        parser.addParam(prefix + "_data_205", item.getCarrierCodes());
        parser.addParam(prefix + "_data_206", item.getPlanCodes());
        parser.addParam(prefix + "_data_207", item.getSupportCodes());
        parser.addParam(prefix + "_data_208", item.getDiscountCodes());
        parser.addParam(prefix + "_data_209", item.getAddonCodes());
        parser.addParam(prefix + "_data_210", item.getItemCodes());
        parser.addParam(prefix + "_data_211", item.getBenefitCodes());
        parser.addParam(prefix + "_data_212", item.getSpecialCodes());

        parser.addParam(prefix + "_data_75", item.getCard().getName());
        parser.addParam(prefix + "_data_14", item.getCard().getCardNumber());
        parser.addParam(prefix + "_data_15", "" + item.getCard().getAmount());
        parser.addParam(prefix + "_data_110", item.getCard().getCardCode());
        parser.addParam(prefix + "_data_111", "" + item.getCard().getCount());
        parser.addParam(prefix + "_data_112", "" + item.getCard().getInstallmentMonths());
        parser.addParam(prefix + "_data_183", "" + item.getCard().getMonthlyLimit());
        parser.addParam(prefix + "_data_184", "" + item.getCard().getId());
        parser.addParam(prefix + "_data_185", item.getCard().getBenefitCode());

        parser.addParam(prefix + "_data_76", item.getBillingCard().getName());
        parser.addParam(prefix + "_data_16", item.getBillingCard().getCardNumber());
        parser.addParam(prefix + "_data_17", "" + item.getBillingCard().getInstallmentMonths());
        parser.addParam(prefix + "_data_113", item.getBillingCard().getCardCode());
        parser.addParam(prefix + "_data_186", "" + item.getBillingCard().getCount());
        parser.addParam(prefix + "_data_187", "" + item.getBillingCard().getMonthlyLimit());
        parser.addParam(prefix + "_data_188", "" + item.getBillingCard().getId());
        parser.addParam(prefix + "_data_189", item.getBillingCard().getBenefitCode());

        parser.addParam(prefix + "_data_176", item.getPaymentCard().getName());
        parser.addParam(prefix + "_data_177", item.getPaymentCard().getCardNumber());
        parser.addParam(prefix + "_data_178", "" + item.getPaymentCard().getAmount());
        // The storage card's count is its instalment months, as the payment request form prints them.
        parser.addParam(prefix + "_data_179", "" + item.getPaymentCard().getInstallmentMonths());

        // Without a card-info list, keys 196 to 203 are omitted. With one, each key gets one field
        // from every card, in list order, so position i lines up across all eight keys.
        if(item.getCardInfos() != null) {
            String[] names = new String[item.getCardInfos().size()];
            String[] numbers = new String[item.getCardInfos().size()];
            String[] issuers = new String[item.getCardInfos().size()];
            int[] years = new int[item.getCardInfos().size()];
            int[] counts = new int[item.getCardInfos().size()];
            int[] indexes = new int[item.getCardInfos().size()];
            int[] levels = new int[item.getCardInfos().size()];
            String[] categories = new String[item.getCardInfos().size()];
            for(int i = 0; i < item.getCardInfos().size(); i++) {
                names[i] = item.getCardInfos().get(i).getName();
                numbers[i] = item.getCardInfos().get(i).getCardNumber();
                issuers[i] = item.getCardInfos().get(i).getCardCode();
                years[i] = item.getCardInfos().get(i).getInstallmentMonths();
                counts[i] = item.getCardInfos().get(i).getCount();
                indexes[i] = item.getCardInfos().get(i).getId();
                levels[i] = item.getCardInfos().get(i).getMonthlyLimit();
                categories[i] = item.getCardInfos().get(i).getBenefitCode();
            }
            parser.addParam(prefix + "_data_196", Arrays.toString(names).replace("[", "").replace("]", ""));
            parser.addParam(prefix + "_data_197", Arrays.toString(numbers).replace("[", "").replace("]", ""));
            parser.addParam(prefix + "_data_198", Arrays.toString(issuers).replace("[", "").replace("]", ""));
            parser.addParam(prefix + "_data_199", Arrays.toString(years).replace("[", "").replace("]", ""));
            parser.addParam(prefix + "_data_200", Arrays.toString(counts).replace("[", "").replace("]", ""));
            parser.addParam(prefix + "_data_201", Arrays.toString(indexes).replace("[", "").replace("]", ""));
            parser.addParam(prefix + "_data_202", Arrays.toString(levels).replace("[", "").replace("]", ""));
            parser.addParam(prefix + "_data_203", Arrays.toString(categories).replace("[", "").replace("]", ""));
        }

        // With no plan, 166, 167, 168, 97, 98, 100 and every subtype key are left out of the
        // request.
        BasePlan plan = item.getPlan();
        if(plan != null) {
            StringBuilder builder = new StringBuilder();
            // This uses the same index-based comma rule as the extras list in putNodeFields. Here
            // it reads plan.getPlans() on every step.
            for(int i = 0; i < plan.getPlans().length; i++) {
                if(plan.getPlans()[i] == null || StringUtil.isEmpty(plan.getPlans()[i].getTitle())) continue;
                if(i > 0) builder.append(",");
                builder.append(plan.getPlans()[i].getTitle());
            }
            parser.addParam(prefix + "_data_166", builder.toString());
            // A BasePlan2 sends its item names and matching wifi names, its carrier and soho type,
            // and its subsidy or shared selection keys. An ExtraBonusPlan instead sends 103, 104
            // and 192.
            if(plan instanceof BasePlan2) {
                StringBuilder builder2 = new StringBuilder();
                StringBuilder builder3 = new StringBuilder();
                // getWifiItems() is read at the same index as getItems(), so it must
                // be at least as long. A slot whose selected item is null or has an empty name is
                // left out of both lists.
                for(int i = 0; i < ((BasePlan2) plan).getItems().length; i++) {
                    if(((BasePlan2) plan).getItems()[i] == null || StringUtil.isEmpty(((BasePlan2) plan).getItems()[i].getName())) continue;
                    if(i > 0) builder2.append(",");
                    builder2.append(((BasePlan2) plan).getItems()[i].getName());
                    // A null wifi slot adds nothing to the wifi list. An empty name adds an empty
                    // string, which keeps its comma.
                    if(((BasePlan2) plan).getWifiItems()[i] != null) {
                        if(i > 0) builder3.append(",");
                        String name = ((BasePlan2) plan).getWifiItems()[i].getName();
                        if(StringUtil.isEmpty(name)) name = "";
                        builder3.append(name);
                    }
                }
                parser.addParam(prefix + "_data_167", builder2.toString());
                parser.addParam(prefix + "_data_168", builder3.toString());
                parser.addParam(prefix + "_data_130", Carrier.getNumericCode(((BasePlan2) plan).getCarrier()));
                if(plan instanceof SubsidyPlan) {
                    // This mirrors the carrier split in putNodeFields but uses the detail keys 96,
                    // 101 and 215 instead of 106, 110 and 233.
                    if(item.getCarrier() == Carrier.KT) {
                        parser.addParam(prefix + "_data_96", ((SubsidyPlan) plan).isBonusEnabled() ? "Y" : "N");
                        parser.addParam(prefix + "_data_101", ((SubsidyPlan) plan).getSelectedIndexes().toString().replace("[", "").replace("]", ""));
                        parser.addParam(prefix + "_data_215", ((SubsidyPlan) plan).getFlaggedIndexes().toString().replace("[", "").replace("]", ""));
                    } else {
                        parser.addParam(prefix + "_data_96", ((SubsidyPlan) plan).isSelected() ? "Y" : "N");
                        parser.addParam(prefix + "_data_101", ((SubsidyPlan) plan).getSelectedIndex() + "");
                    }
                    parser.addParam(prefix + "_data_102", ((SubsidyPlan) plan).hasAlternate() ? "Y" : "N");
                } else if(plan instanceof SharedPlan) {
                    parser.addParam(prefix + "_data_96", ((SharedPlan) plan).getSelected().size() > 0 ? "Y" : "N");
                    parser.addParam(prefix + "_data_101", ((SharedPlan) plan).getSelected().toString().replace("[", "").replace("]", ""));
                    parser.addParam(prefix + "_data_204", Arrays.toString(((SharedPlan) plan).getLimits()).replace("[", "").replace("]", ""));
                }
                parser.addParam(prefix + "_data_180", ((BasePlan2) plan).getSohoType().toString());
            } else if(plan instanceof ExtraBonusPlan) {
                parser.addParam(prefix + "_data_103", ((ExtraBonusPlan) plan).isExtraEnabled() ? "Y" : "N");
                parser.addParam(prefix + "_data_104", ((ExtraBonusPlan) plan).getExtraLevel().getX() + "");
                parser.addParam(prefix + "_data_192", "" + ((ExtraBonusPlan) plan).getSelectedOption());
            }
            parser.addParam(prefix + "_data_97", plan.getShareMode().toString());
            // As in putNodeFields, the choice index is sent only in CHOICE mode, and any other
            // mode sends -1.
            parser.addParam(prefix + "_data_98", "" + (plan.getShareMode() == ShareMode.CHOICE ? plan.getChoiceIndex() : -1));
            parser.addParam(prefix + "_data_100", "" + plan.getLineIndex());
        }

        // A null or empty member info is sent as "", and otherwise as its toString text.
        String tagList = item.getMemberInfo() == null || item.getMemberInfo().isEmpty() ? "" : item.getMemberInfo().toString();
        parser.addParam(prefix + "_data_136", tagList);
        parser.addParam(prefix + "_data_137", item.getMemberCount() + "");

        // The three lists place commas by checking whether the builder already has text, so no
        // leading comma appears. Every entry must be non-null, and its item and timing must be
        // set.
        StringBuilder id = new StringBuilder("");
        StringBuilder type = new StringBuilder("");
        StringBuilder kind = new StringBuilder("");
        if(item.getDataEntries() != null) {
            for(int i = 0; i < item.getDataEntries().length; i++) {
                DataEntry entry = item.getDataEntries()[i];
                if(id.length() > 0) id.append(",");
                id.append(entry.getCount());
                if(type.length() > 0) type.append(",");
                type.append(entry.getItem().name());
                if(kind.length() > 0) kind.append(",");
                kind.append(entry.getTiming().name());
            }
        }
        parser.addParam(prefix + "_data_138", id.toString());
        parser.addParam(prefix + "_data_139", type.toString());
        parser.addParam(prefix + "_data_171", kind.toString());
        parser.addParam(prefix + "_data_141", item.getDiscountRate() + "");
        // The welfare pick: its kind (the quote's benefit text) beside its value (141) and unit (228).
        parser.addParam(prefix + "_data_270", item.getBenefitText());
        // A discount mode that is set wins. When it is null, a public item gives GONGSI, a choice
        // item gives CHOICE and anything else gives NONE. For example, a non-public choice item
        // with no mode sends "CHOICE".
        DiscountType discountType = item.getDiscountMode() == null ? (item.isPublic() ? DiscountType.GONGSI :
                item.isChoice() ? DiscountType.CHOICE : DiscountType.NONE) : item.getDiscountMode();
        parser.addParam(prefix + "_data_142", discountType.name());
        parser.addParam(prefix + "_data_145", item.hasProduct() ? "Y" : "N");

        // A null product type is sent as TYPE_NULL and a null discount type as PRICE.
        if(item.getPlanObject() != null) {
            Plan itemPlan = item.getPlanObject();
            parser.addParam(prefix + "_data_146", itemPlan.getTitle());
            parser.addParam(prefix + "_data_147", itemPlan.getDescription());
            ProductType type1 = itemPlan.getProductType() == null ? ProductType.TYPE_NULL : itemPlan.getProductType();
            parser.addParam(prefix + "_data_148", type1.name());
            parser.addParam(prefix + "_data_149", itemPlan.getPeriod() + "");
            Plan.DiscountType type2 = itemPlan.getDiscountType() == null ? Plan.DiscountType.PRICE : itemPlan.getDiscountType();
            parser.addParam(prefix + "_data_150", type2.name());
            parser.addParam(prefix + "_data_151", Arrays.toString(itemPlan.getIdList()).replace("[", "").replace("]", ""));
            parser.addParam(prefix + "_data_152", itemPlan.getRank() + "");
            parser.addParam(prefix + "_data_153", itemPlan.isSelected() ? "Y" : "N");
            parser.addParam(prefix + "_data_154", itemPlan.isEnabled() ? "Y" : "N");
            parser.addParam(prefix + "_data_155", "" + itemPlan.getPrice());
            parser.addParam(prefix + "_data_157", "" + itemPlan.getDiscountPrice());
        }
        // Without a plan object, the same keys are sent blank. Key 156 is not among them because
        // it holds the payment type written earlier.
        if(item.getPlanObject() == null) {
            parser.addParam(prefix + "_data_146", "");
            parser.addParam(prefix + "_data_147", "");
            parser.addParam(prefix + "_data_148", "");
            parser.addParam(prefix + "_data_149", "");
            parser.addParam(prefix + "_data_150", "");
            parser.addParam(prefix + "_data_151", "");
            parser.addParam(prefix + "_data_152", "");
            parser.addParam(prefix + "_data_153", "");
            parser.addParam(prefix + "_data_154", "");
            parser.addParam(prefix + "_data_155", "");
            parser.addParam(prefix + "_data_157", "");
        }
    }

    /**
     * Maps a flag to the "Y" or "N" text used by every boolean key in this class.
     */
    private static String yesNo(boolean value) {
        return value ? "Y" : "N";
    }

    /**
     * Writes one channel's lists into a block of keys that starts at startIndex. The items array
     * must be non-null. The method returns the parser it received so that putNodeFields can chain
     * the calls.
     */
    private static PlanListParser putChannelLists(String channel, PlanListParser parser, CartItem2[] items, ServiceType[] types, int startIndex, String prefix) {
        StringBuilder codeB = new StringBuilder();
        StringBuilder nameB = new StringBuilder();
        StringBuilder priceB = new StringBuilder();
        StringBuilder unitB = new StringBuilder();
        StringBuilder amountB = new StringBuilder();
        StringBuilder quantityB = new StringBuilder();
        StringBuilder typeB = new StringBuilder();
        StringBuilder optionB = new StringBuilder();

        // A null item is skipped, but later items still add their comma from the index. For
        // example, [null, a] gives ",a" in every list.
        for(int i = 0; i < items.length; i++) {
            if(items[i] == null) continue;
            if(i > 0) codeB.append(",");
            codeB.append(items[i].getCode());
            if(i > 0) nameB.append(",");
            nameB.append(items[i].getTitle());
            if(i > 0) priceB.append(",");
            priceB.append(items[i].getPrice());
            if(i > 0) unitB.append(",");
            unitB.append(items[i].getUnit());
            if(i > 0) amountB.append(",");
            amountB.append(items[i].getAmount());
            // A quantity is added only when it is above zero, so an item with quantity 0 leaves no
            // slot in the quantity list.
            if(items[i].getQuantity() > 0) {
                if(i > 0) quantityB.append(",");
                quantityB.append(items[i].getQuantity());
            }
            if(i > 0) optionB.append(",");
            // An item without a kind leaves its slot empty, as a null type does below.
            optionB.append(items[i].getOption() == null ? "" : items[i].getOption().name());
        }

        // Codes go to startIndex and names to startIndex + 1. For example, the TV channel starting
        // at 234 writes 234 and 235.
        parser.addParam(prefix + "_data_" + startIndex, codeB.toString());
        parser.addParam(prefix + "_data_" + (startIndex + 1), nameB.toString());
        // partner-service channels send no price, unit or amount lists
        if(!channel.contains("제휴서비스")) {
            parser.addParam(prefix + "_data_" + (startIndex + 2), priceB.toString());
            parser.addParam(prefix + "_data_" + (startIndex + 3), unitB.toString());
            parser.addParam(prefix + "_data_" + (startIndex + 4), amountB.toString());
        }

        // The types list goes to startIndex + 5 only when types are given, which here means the
        // phone and device channels. Null entries become empty slots.
        if(types != null) {
            for(int i = 0; i < types.length; i++) {
                if(i > 0) typeB.append(",");
                typeB.append(types[i] == null ? "" : types[i].name());
            }
            parser.addParam(prefix + "_data_" + (startIndex + 5), typeB.toString());
        }

        // Only the two CCTV channels send quantity lists, and they go to the fixed keys 214 and
        // 230, outside the channel's own block, by index like the lists above (an empty first
        // slot, a camera a reload found gone, keeps the others' counts). Skipped for an empty list.
        if(items.length > 0) {
            if(channel.equals("CCTV")) {
                parser.addParam(prefix + "_data_214", quantityB.toString());
            } else if(channel.equals("CCTV 단말기")) {
                parser.addParam(prefix + "_data_230", quantityB.toString());
            }
        }

        // Options are collected for every channel but sent only for this one, under the fixed key
        // 256.
        if(channel.equals("와이파이")) {
            parser.addParam(prefix + "_data_256", optionB.toString());
        }

        // This is the same instance that was passed in, so the fields added here and by the caller
        // all end up in one request.
        return parser;
    }
}
