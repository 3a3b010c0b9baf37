package ui.purchaseconfirm

import app.carrier.Carrier
import app.discount.DiscountItem
import app.plan.DataEntry
import app.plan.PlanInfo
import app.plan.PlanInfo2
import app.plan.PlanItem
import app.plan.PlanSummary
import app.plan.ProductDetail3
import app.ui.LoanSchedule

/*
 * The purchase confirmation reads the quote (PlanSummary) under names of its own. Each name below
 * reads the one value the quote keeps for it, so the page prints what the quote computed.
 */

val PlanSummary.telecom: Carrier get() = carrier

/** The device line, which carries the not-purchased (미구매) and alone (단독) marks. */
val PlanSummary.valvoriaMakerName get() = deviceModel
val PlanSummary.isPublicSupport: Boolean get() = isPublicPlan

/** The plan the quote prices: its name, description and base price. */
val PlanSummary.yogumje: PlanInfo get() = priceInfo
val PlanSummary.supportYogumje: PlanInfo get() = priceInfo
val PlanSummary.yogumjeName: String get() = priceName ?: ""
val PlanInfo.name: String get() = planName ?: ""
val PlanInfo.description: String get() = detail ?: ""
fun PlanInfo.getMonthlyPrice(useAdditional: Boolean): Int = basePrice

/** The chosen colour of the device. */
val PlanSummary.deviceData: ProductDetail3 get() = optionInfo
val ProductDetail3.optionList get() = items
val ProductDetail3.selectedOptionIndex: Int get() = colorIndex
val app.plan.ColorBadge.name: String get() = label

/** The listed factory price and the one the quote uses (typed in when they differ). */
val PlanSummary.factoryPrice: Int get() = deviceCost2
val PlanSummary.inputFactoryPrice: Int get() = deviceCost
/** The release price's date, the device's (CH_chulgo_date), as the quote shows it beside the price. */
val PlanSummary.factoryRegDate: String get() = planTagText ?: ""

/** The public support as used, the raw value kept (18 when it could not be read), the cached one and the additional support (공시추가지원). */
val PlanSummary.publicSupport: Int get() = supportAmount
val PlanSummary.inputPublicSupport: Int get() = getPrevFee(true)
val PlanSummary.publicSupportBase: Int get() = cachedSupport
val PlanSummary.publicAdditionalSupport: Int get() = discountBase

/** The switch support (전환지원): the quote's conversion flag and its amount; the extra switch support (전환추가지원). */
val PlanSummary.conversionState: Boolean get() = hasConversionSubsidy()
fun PlanSummary.calcConversionDiscount(state: Boolean, useAdditional: Boolean): Int =
    if (state) getInstallmentValue(isCarrierPlanValid, true) else 0
val PlanSummary.conversionDiscount: Int get() = calcConversionDiscount(conversionState, true)
val PlanSummary.inputConversionDiscount: Int get() = conversionDiscount
val PlanSummary.isConversionInput: Boolean get() = conversionState
val PlanSummary.conversionDiscountRegDate: String get() = priceInfo?.transDate ?: ""
val PlanSummary.conversionAdditionalDiscount: Int get() = rentalFee

/** The instalment card is the light card slot; the billing card is the one the monthly total deducts. */
val PlanSummary.halbuCardDiscount: Int get() = remainingPoints
val PlanSummary.halbuCardName: String get() = rewardPoints.name ?: ""
val PlanSummary.billingCardDiscount: Int get() = paymentPointCount
val PlanSummary.billingCardName: String get() = paymentPointName ?: ""
val PlanSummary.serviceCardDiscountDataList: List<*> get() = bugaCards

/** The device discounts, as the quote names them when it releases them (기타할인, 중고폰할인, T모아쿠폰/포인트파크). */
val PlanSummary.etcDiscount: Int get() = pointAmount
val PlanSummary.usedPhoneDiscount: Int get() = cardDiscount
val PlanSummary.pointDiscount: Int get() = basicDiscount

/** The instalment: its principal, months and monthly payment. */
val PlanSummary.halbuInfo: LoanSchedule get() = calcInput
val LoanSchedule.principal: Int get() = roundedBalance
val PlanSummary.halbuMonths: Int get() = basicFeeValue
val PlanSummary.monthlyHalbuPrice: Int get() = calcMonthly
val PlanSummary.respiteValue: Int get() = subscriptionFee

/** The subscription product and its optional price, which the monthly total adds in rental mode. */
val PlanSummary.subscriptionInfo get() = subscription
val app.model.Plan.optionalPriceName: String? get() = serviceName
val app.model.Plan.optionalPriceArr get() = extraServices
val app.model.Plan.optionalPrice: Int get() = discountPrice
val PlanSummary.isOptionalPriceApplied: Boolean get() = isRentalMode

/** The monthly amounts: the plan part of the total, the flat rate, its discounts and the totals. */
val PlanSummary.supportMonthly: Int get() = getPlanValue(true, true)
fun PlanSummary.getTotalPrice(useAdditional: Boolean): Int = getMonthlyTotal(useAdditional, true, true)
fun PlanSummary.getMonthlyTotal(useAdditional: Boolean): Int = planBaseFee
val PlanSummary.additionalFee: Int get() = getExtraFee(true)
fun PlanSummary.getDiscountAmount(useAdditional: Boolean): Int = getMonthlyFeeDiscount(useAdditional)
/** 선택약정: the choice mode's monthly discount over its period. */
fun PlanSummary.getSelectContractDiscount(useAdditional: Boolean): Int = getInstallmentDiscount(useAdditional)
val PlanSummary.selectContractMonths: Int get() = period
fun PlanSummary.getCombineDiscount(useAdditional: Boolean): Int = getBundleDiscount(useAdditional)
val PlanSummary.combineDiscountName: String get() = bundleName
/** The welfare pick's name (its amount is PlanSummary.getWelfareDiscount). */
val PlanSummary.welfareDiscountName: String get() = benefitText ?: ""

/** The promotions are the plan's discount lines, each priced as the quote prices it. */
val PlanSummary.promotionDataList: List<DiscountItem> get() = discountList ?: emptyList()
fun PlanSummary.getPromotionDiscount(index: Int, useAdditional: Boolean): Int = getDiscountAmount(index, useAdditional)
val DiscountItem.isSpecial: Boolean get() = isAmountInput
val DiscountItem.label: String get() = name

/** The life services are the plan's data entries: each item and the number of accounts taken. */
fun PlanSummary.getLifeServiceDiscount(useAdditional: Boolean): Int = getDataValue(useAdditional)
val PlanSummary.lifeServiceList: List<DataEntry> get() = dataEntries?.toList() ?: emptyList()
val DataEntry.lifeService: PlanItem get() = item
val DataEntry.accountCount: Int get() = count
val PlanItem.title: String get() = name
val PlanItem.months: Int get() = visitCount

val PlanInfo2.text: String get() = name ?: ""

/** The carrier's logos as the print header shows them. */
val Carrier.logo: Int get() = logoResId
val Carrier.subLogo: Int get() = smallLogoResId
