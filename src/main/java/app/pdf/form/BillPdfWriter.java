package app.pdf.form;

import app.carrier.BenefitSummary;
import app.carrier.Carrier;
import app.contract.BasePlan;
import app.discount.DiscountItem;
import app.payment.PayMethod;
import app.print.PrintOption;
import app.payment.RequestItemType;
import app.plan.DataEntry;
import app.plan.DeviceType;
import app.plan.DiscountType;
import app.plan.FontSettings;
import app.plan.PaymentType;
import app.plan.PlanDetail;
import app.plan.PlanItem;
import app.plan.PlanSummary;
import app.ui.LoanSchedule;
import app.ui.PrefStore;
import app.ui.StringUtil;

import android.content.Context;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.pdf.PdfContentByte;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import app.plan.ProductPlan;
import app.plan.Formatters;
import app.plan.CartItem;
import app.plan.ActivationType;
import app.contract.PlanType;
import app.contract.BasePlan2;
import app.contract.ShareMode;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import app.contract.SubsidyPlan;
import app.model.Plan;
import app.model.ProductType;
import app.promotion2.PromotionCalculator;
import app.promotion.PromotionData;
import app.plan.PlanInfo3;
import app.contract.SharedPlan;
import app.contract.ExtraBonusPlan;
import app.plan.PaymentDetail;
import app.plan.PlanInfo;
import app.plan.PlanTier;
import app.promotion.InsuranceCategory;
import java.text.DateFormat;

/**
 * Fills a bill form PDF from one PlanDetail. Every value is computed once in loadSummary at
 * construction.
 */
public class BillPdfWriter extends PdfFormEditor {

	private PlanDetail subscriber;
	private PlanSummary contract;
	private PrintOption printOption;

	private String customerName;
	private int chargeFirst;
	private int contractMonths;
	private int contractMonths2;
	private String dataUsage;
	private String headerSecond;
	private String feeText;
	private int deviceSubsidyA;
	private int dailyUnits;
	private int baseFee;
	private int baseMonthlyFee;
	private int bonusA;
	private int carryOver;
	private int extraAmount;
	private int extraCount;
	private int discountTotal;
	private int accessoryFee;
	private int feeAmountAlt;
	private int chargeTotal;
	private int monthlyInstallment;
	private int feeGap;
	private int dataExtra;
	private int cardDiscount;
	private int addonFee;
	private int addonFeeB;
	private int bonusB;
	private String planName;
	private int discountCount;
	private int deduction;
	private int additionalFee;
	private DeviceType discountPlan;
	private int feeAdjust;
	private int expectedSecondPayment;
	private String priceType;
	private String joinType;
	private ArrayList addedServices;
	private String deviceModel;
	private String joinDetail;
	private String installType;
	private BasePlan basePlan;
	private int basicCost12;
	private int basicCost18;
	private int extraCost12;
	private int extraCost18;
	private int cancelFee;
	private int depositExtra;
	private boolean hasSubsidy;
	private boolean hasDiscount;

	private final boolean disabledFlag = false;
	private final boolean enabledFlag = true;

	public BillPdfWriter(Context context, File path, PlanDetail subscriber, FontSettings fontSet) {
		super(context, path, fontSet);
		this.subscriber = subscriber;
		// When detail is null nothing is loaded, yet the drawing methods dereference detail and
		// summary.
		if(subscriber != null) loadSummary();
	}

	// 적용된 할인 내역을 출력한다
	private void drawDiscountNotes(PdfContentByte cb, String fontName, PlanSummary ps, int x, int y, int w, int h, int fontSize) throws DocumentException, IOException {
		// The data-entry line is allowed only for KT and LG.
		drawFilteredDiscountNotes(cb, fontName, ps, x, y, w, h, fontSize, true, true, true, true, subscriber.getProvider() == Carrier.KT || subscriber.getProvider() == Carrier.LG);
	}

	private void drawFilteredDiscountNotes(PdfContentByte cb, String fontName, PlanSummary ps, int x, int y, int w, int h, int fontSize, boolean hasBundle, boolean hasPlanTag, boolean hasSubsidy, boolean hasPoint, boolean hasData) throws DocumentException, IOException {
		// Each flag stays set only if the caller allows it and there is content for it. If none is
		// left, nothing is drawn.
		hasBundle = !hasBundle || StringUtil.isEmpty(ps.getPlanTag()) ? false : true;
		hasPlanTag = !hasPlanTag || StringUtil.isEmpty(priceType) ? false : true;
		hasSubsidy = !hasSubsidy || ps.getSubsidyTotal(false) <= 0 ? false : true;
		hasPoint = !hasPoint || extraAmount <= 0 ? false : true;
		hasData = !hasData || !ps.hasDataEntry() || ps.getDataEntryCount() <= 0 ? false : true;
		if(!hasBundle && !hasPlanTag && !hasSubsidy && !hasPoint && !hasData) return;

		String s1 = "", s2 = "", s3 = "", s4 = "", s5 = "";

		s1 = hasBundle ? "※복지할인" + "(" + ps.getPlanTag() + ") 적용" : "";
		s2 = hasPlanTag ? "※결합할인" + "(" + priceType + ") 적용" : "";

		if(hasSubsidy) {
			StringBuilder sb = new StringBuilder();
			for(DiscountItem item : ps.getDiscountList()) {
				if(item.matches(ps.getDiscountMode().toString()) || item.isGlobal()) {
					if(item.getAmount() > 0) {
						if(sb.length() > 0) sb.append(", ");
						sb.append(item.getName());
					}
				}
			}
			s3 = "※" + sb + " 할인 적용";
		}

		if(hasPoint) {
			StringBuilder sb = new StringBuilder();

			if(subscriber.getProvider() == Carrier.SKT)
				sb.append("※T모아 쿠폰").append(" ");
			else
				sb.append("※포인트파크").append(" ");

			sb.append(formatWon(extraAmount)).append("원 할인 적용").append(" / ");
			sb.append(subscriber.getProvider() == Carrier.SKT ? "쿠폰 번호" : "할인권")
				.append(" : ");

			if(ps.getItemList() != null) {
				for(int i = 0; i < ps.getItemList().size(); i++) {
					if(i > 0) sb.append(", ");
					sb.append(ps.getItemList().get(i));
				}
			}
			s4 = sb.toString();
		}

		if(hasData) {
			StringBuilder sb = new StringBuilder();
			sb.append("※");
			if(ps.getDataEntries() != null) {
				for(int i = 0; i < ps.getDataEntries().length; i++) {
					DataEntry item = ps.getDataEntries()[i];
					if(item.getCount() > 0) {
						// The builder already holds the one-character "※" prefix, so a length over
						// 1 means an entry was appended and a separator is needed.
						if(sb.length() > 1) sb.append(", ");
						PlanItem original = item.getItem();
						sb.append(original.getName()).append(" 요금할인 ")
							.append(formatWon(original.getPrice() * item.getCount())).append("원");
					}
				}
			}
			s5 = sb.toString() + " 할인 적용";
		}

		String[] row = new String[] {s1, s2, s3, s4, s5};
		ArrayList<String> rowa = new ArrayList<String>();
		for(int i = 0; i < 5; i++)
			if(!row[i].isEmpty()) rowa.add(row[i]);

		// 항목이 셋 이상이면 공백으로 이어 쓰고, 포인트 항목이 있으면 그 앞에서만, 없으면 짝수 번째 항목 앞에서 줄을 바꾼다
		StringBuilder sb = new StringBuilder();
		for(int i = 0; i < rowa.size(); i++) {
			if(sb.length() > 0) {
				// With two or fewer entries each gets its own line. With three or more and no
				// point entry, a break comes before every even index, so 0 and 1 share a line and
				// 2 starts a new one. With a point entry, the only break is before it.
				if(rowa.size() <= 2 || (s4.isEmpty() ? i % 2 == 0 : rowa.get(i).equals(s4)))
				{
					sb.append("\n");
				}
				else
					sb.append("          ");
			}
			sb.append(rowa.get(i));
		}

		if(sb.length() > 0) {

			// Leading is never below 3, e.g. fontSize 8 gives 14.
			int leading = Math.max(3, fontSize + 6);

			int ay = h + leading;
			// FREE font mode shifts the block by 5 instead of 2.
			int yi = settings.getFont() == FontSettings.Font.FREE ? 5 : 2;

			drawTextAligned(cb, sb.toString(), x, y, w, ay + yi, leading, 0, 6);
			sb = new StringBuilder();

			// The blue document notice appears only when a bundle or plan-tag discount was listed.
			if(hasBundle || hasPlanTag) {
				sb.append("→ 입증서류 제출 후 할인적용됩니다.(기존가입자 제외)");

				drawTextWithColor(cb, sb.toString(), x, y, ay + 5, h, leading, 0, 6, BaseColor.BLUE);
			}
		}
	}


	/**
	 * -1 marks an amount that cannot be confirmed and prints as "확인불가".
	 */
	private String formatWon(int w) {
		return w == -1 ? "확인불가" : StringUtil.formatNumber(w);
	}

	// 주요 통신사는 GB 단위 숫자로, 그 외는 MB 단위 숫자로 표기한다
	private String formatData(Carrier carrier, String dataUsage) {

		// Major carriers and UMobi show GB digits: "1536MB" gives 1536/1024 = 1.5, rounded to two
		// decimals. Other carriers show MB: "2GB" gives 2048, then formatWon.
		if(Carrier.isMajorCarrier(carrier) || carrier == Carrier.UMobi) {
			if(dataUsage.contains("MB")) {
				double d = Math.round(StringUtil.parseNumber(dataUsage) / 1024.0d * 100) / 100.0d;
				String s = d + "";
				if(s.endsWith("0")) s.substring(0, s.lastIndexOf("0"));
				return d + "";
			}
			else if(dataUsage.contains("GB")) {
				return dataUsage.replace("GB", "");
			}
		}
		else {
			if(dataUsage.contains("GB")) {
				return formatWon((int)Math.round(StringUtil.parseNumber(dataUsage) * 1024.0d));
			}
			else if(dataUsage.contains("MB")) {
				return dataUsage.replace("MB", "");
			}
		}
		// A value with neither unit is returned unchanged.
		return dataUsage;
	}

	private String formatAmount(Carrier carrier, String amount, boolean sk) {

		if(sk) {
			return "T끼리 " + formatWon(StringUtil.parseAmount(amount));
		}
		else
			return amount.equals("무제한") ? amount : formatWon(StringUtil.parseAmount(amount));
	}

	private void loadSummary() {

		contract = new PlanSummary(subscriber.getInfo());

		// 포인트/현금 할인 방식을 해제하고 그 금액만 남긴다
		if(!subscriber.getInfo().isInstallmentPlan() && contract.getRemainingPoints() > 0) {
			if(contract.hasPaymentType()) {
				PaymentType opt = contract.getPaymentType();
				int amount = 0;
				if(opt == PaymentType.POINT)	amount = contract.getPointAmount();
				else if(opt == PaymentType.CASH) amount = contract.getCashDiscount();
				contract.setPaymentType(PaymentType.NONE);
				if(opt == PaymentType.POINT) {
					contract.setPointAmount(amount);
				}
				else if(opt == PaymentType.CASH) contract.setCashDiscountValue(amount);

				// With the payment type cleared, a zero basic fee is set to 24.
				if(contract.getBasicFeeValue() == 0) contract.setBasicFee(24);
			}
		}

		hasSubsidy = contract.getDeviceModel().contains("미구매");

		if(hasSubsidy) {
			if(chargeFirst == 0) {
				contract.setBasicFee(0);
				contract.setMonthlyFeeA(0);
			}
		}


		// These are read after the adjustments above, so any values zeroed there carry into the
		// fields.
		customerName = contract.getDeviceSerial();
		chargeFirst = contract.getDeviceCost2();
		contractMonths = contract.getBasicFeeValue();
		contractMonths2 = contract.getContractMonths();
		dataUsage = formatData(subscriber.getProvider(), contract.getDataUsage());
		headerSecond = formatAmount(subscriber.getProvider(), contract.getMinuteUsage(), false);


		int number = StringUtil.parseAmount(contract.getCountLabel());
		// A count that parses to -1 is shown as "무제한".
		feeText = number == -1 ? "무제한" : formatWon(number);

		// This is a separate copy, so switching to GONGSI with no extra charge for choice mode
		// leaves summary untouched.
		PlanSummary ps = new PlanSummary(contract);
		if(contract.isChoiceMode()) {
			 ps.setDiscountMode(DiscountType.GONGSI);
			 ps.setExtraCharge(0);
		}
		deviceSubsidyA = ps.getSupportAmount(true, false);
		baseFee = ps.getRentalDiscount(true);

		// The value 18 is replaced by -1, which formatWon prints as "확인불가", and the rental
		// discount is cleared with it.
		if(deviceSubsidyA == 18) {
			deviceSubsidyA = -1;
			baseFee = 0;
		}

		// This is a fresh copy. Public plans are evaluated as CHOICE, and a period of 0 uses 24
		// rental months.
		ps = new PlanSummary(contract);

		if(contract.isPublicPlan()) {
			ps.setDiscountMode(DiscountType.CHOICE);
		}

		if(contract.getPeriod() == 0)
			ps.setRentalMonths(24);

		dailyUnits = ps.getInstallmentDiscount(true);
		baseMonthlyFee = contract.getSupportAmount(contract.isPublicPlan(), false);
		bonusA = contract.getDiscountBase();
		if(baseMonthlyFee == 18) {
			baseMonthlyFee = -1;
			bonusA = 0;
		}
		carryOver = contract.getPointAmount() + contract.getCardDiscount();
		extraAmount = contract.getBasicDiscount();
		cardDiscount = contract.getCashDiscount();
		extraCount = contract.getSubsidyTotal(true);
		discountTotal = contract.getInstallmentDiscount(true);
		addonFee = contract.getInstallmentOf(contract.isCarrierPlanValid());
		addonFeeB = contract.getRentalFee();

		// 18 becomes -1 and prints as "확인불가"; 8 becomes 0.
		if(addonFee == 18) addonFee = -1;
		else if(addonFee == 8) addonFee = 0;


		LoanSchedule ls = new LoanSchedule(subscriber.getProvider(), contract.getDiscountMode(), contract, subscriber.getInfo().isInstallmentPlan(), false);
		if(contractMonths != 0) {
			accessoryFee = ls.getFirstPayment();
			// Truncates to a multiple of 10, e.g. 12345 becomes 12340.
			accessoryFee = (int)(Math.floor(accessoryFee / 10f) * 10);
		}
		else {
			accessoryFee = 0;
		}

		// This is set only for LG rental mode; otherwise it stays 0 and expectedSecondPayment
		// reduces to totalPlanPrice.
		if(contract.isRentalMode() && subscriber.getProvider() == Carrier.LG) {
			feeAmountAlt = ls.getSecondPayment();
			feeAmountAlt = (int)(Math.floor(feeAmountAlt / 10f) * 10);
		}

		try {
			if(contractMonths != 0) {
				chargeTotal = ls.getRoundedBalance();
				// A zero divisor is excluded by the branch. For example, a balance of 240000 over
				// 24 gives 10000. Any exception from the schedule leaves both values at 0.
				monthlyInstallment = chargeTotal / contractMonths;
			}
			else {
				chargeTotal = 0;
				monthlyInstallment = 0;
			}
		}
		catch(Exception e) {
			e.printStackTrace();
			chargeTotal = 0;
			monthlyInstallment = 0;
		}

		// With no balance left, the fee field is zeroed so later output treats it as having no
		// installment.
		if(chargeTotal == 0) contractMonths = 0;
		monthlyInstallment = (int) Math.round(monthlyInstallment / 1.0);


		feeGap = accessoryFee - monthlyInstallment;

		try {
			dataExtra = ls.getTotalInterest();
		}
		catch(Exception e) {
			dataExtra = 0;
		}

		// Operator precedence groups this as (not "미구매" and no installment balance) or (summary
		// basic fee 0 and payment type POINT or CASH).
		hasDiscount = !hasSubsidy && chargeTotal == 0 || contract.getBasicFeeValue() == 0 && (contract.getPaymentType() == PaymentType.POINT || contract.getPaymentType() == PaymentType.CASH);

		if(contract.isOnSale()) {
			planName = contract.getDeviceName() + "(" + contract.getMinuteUsage() + "+" + contract.getCountLabel() + "+" + contract.getDataUsage() + ")";
		}
		else {
			planName = contract.getDeviceName();
		}

		discountCount = contract.getBasePrice(true);
		deduction = contract.getExtraDiscountValue(true);
		additionalFee = contract.getTotalPlanPrice(true, true, false, true, true, true, true, true, true);
		discountPlan = contract.getDeviceCategory();
		// Both expected payments are clamped so they never go below 0.
		feeAdjust = Math.max(0, accessoryFee + additionalFee);
		expectedSecondPayment = Math.max(0, feeAmountAlt + additionalFee);

		priceType = contract.getMemoText();
		if(priceType.contains("(")) {
			// Removes the last parenthesized group, e.g. "A(B)C(D)" becomes "A(B)C".
			String bd = priceType.substring(priceType.lastIndexOf("("), priceType.lastIndexOf(")") + 1);
			priceType = priceType.replace(bd, "");
		}
		joinType = contract.getContractTitle();
		addedServices = contract.getAddons();
		deviceModel = contract.getServiceName();
		// Keeps the text before the first "원", e.g. "55,000원" gives "55,000"; "0" when there is
		// none.
		joinDetail = contract.getRateName().contains("원") ? contract.getRateName().substring(0, contract.getRateName().indexOf("원")) :   "0";
		installType = contract.getSecondaryName();
		basePlan = contract.getBundle();

		// Benefit costs are filled except in choice mode under 24 months. There only totalCost18
		// is set, and only for excluded plans; the rest stay 0.
		if(!(contract.isChoiceMode() && contract.getPeriod() < 24)) {
			BenefitSummary bs = new BenefitSummary(subscriber.getInfo());
			basicCost12 = bs.getBasicCost12();
			basicCost18 = bs.getBasicCost18();
			extraCost12 = bs.getExtraCost12();
			extraCost18 = bs.getExtraCost18();
			cancelFee = bs.getTotalCost(contract.isPublicPlan(), 12);
			depositExtra = bs.getTotalCost(contract.isPublicPlan(), 18);
		}
		else {
			if(contract.isExcluded()) {
				BenefitSummary bs = new BenefitSummary(subscriber.getInfo());
				depositExtra = bs.getTotalCost(contract.isPublicPlan(), 18);
			}
		}

		// Remaining points are reported only for converted plans.
		bonusB = subscriber.getInfo().isInstallmentPlan() ? subscriber.getInfo().getRemainingPoints() : 0;
	}

	private void drawPage3(String reportName, PdfContentByte cb, int count) throws DocumentException, IOException {

		// Nothing is drawn on this page when printOption is null.
		if(reportName.contains("수납 요청서")) {
			if(printOption != null) {
				drawSmallText(cb, printOption.getSubscriberName(), 110, 701);
				drawSmallText(cb, printOption.getSubscriberId(), 390, 701);
				drawSmallText(cb, printOption.getPhoneNumber(), 120, 665);

				// A null fee counts as 0 in the lines and in the total.
				int fs1 = printOption.getMonthlyFee() != null ? printOption.getMonthlyFee() : 0;
				int fs2 = printOption.getNonPaymentFee() != null ? printOption.getNonPaymentFee() : 0;
				int fs3 = printOption.getInstallmentFee() != null ? printOption.getInstallmentFee() : 0;
				int fs4 = printOption.getPenaltyFee() != null ? printOption.getPenaltyFee() : 0;
				int fs5 = printOption.getPrepaymentFee() != null ? printOption.getPrepaymentFee() : 0;

				int total = fs1 + fs2 + fs3 + fs4 + fs5;

				String[] lines = new String[] {
						"- 당월 요금 : " + StringUtil.formatNumber(fs1) + "원",
						"- 미납 요금 : " + StringUtil.formatNumber(fs2) + "원",
						"- 할부금 수납 : " + StringUtil.formatNumber(fs3) + "원",
						"- 위약금 수납 : " + StringUtil.formatNumber(fs4) + "원",
						"- 선불 충전 : " + StringUtil.formatNumber(fs5) + "원",
				};

				String totalAmount = "총 " + StringUtil.formatNumber(total) + "원";

				// Entries follow the order of requestItems and only count when their amount is
				// positive. Their slots are filled in that order.
				ArrayList<String> check = new ArrayList<String>();
				for(int i = 0; i < printOption.getRequestItems().size(); i++) {
					RequestItemType type = (RequestItemType) printOption.getRequestItems().get(i);
					if(type == RequestItemType.CURRENT_MONTH && fs1 > 0) {
						drawCheckMark(cb, 49, 586);
						check.add(lines[0]);
					}
					else if(type == RequestItemType.NON_PAYMENT && fs2 > 0) {
						drawCheckMark(cb, 146, 586);
						check.add(lines[1]);
					}
					else if(type == RequestItemType.HALBU && fs3 > 0) {
						drawCheckMark(cb, 244, 586);
						check.add(lines[2]);
					}
					else if(type == RequestItemType.PENALTY && fs4 > 0) {
						drawCheckMark(cb, 356, 586);
						check.add(lines[3]);
					}
					else if(type == RequestItemType.PRE_PAYMENT && fs5 > 0) {
						drawCheckMark(cb, 468, 586);
						check.add(lines[4]);
					}
				}


				// The first three slots form the left column and the next two the right.
				int[] check_x = new int[] {35, 35, 35, 230, 230};
				int[] check_y = new int[] {450, 425, 400, 450, 425};

				for(int i = 0; i < check.size(); i++)
					drawTextAt(cb, check.get(i), check_x[i], check_y[i], 13, Element.ALIGN_LEFT);

				// The total is printed only when positive.
				if(total > 0)
					drawTextAt(cb, totalAmount, 450, 425, 13, Element.ALIGN_LEFT);

				// Checkbox positions differ per carrier form.
				if(Carrier.isSkTelecom(printOption.getCarrier())) {
					if(printOption.getPayMethod() == PayMethod.CASH)
						drawCheckMark(cb, 167, 350);
					else if(printOption.getPayMethod() == PayMethod.CARD)
						drawCheckMark(cb, 248, 350);
					else if(printOption.getPayMethod() == PayMethod.SK_GIFT)
						drawCheckMark(cb, 326, 350);
					else if(printOption.getPayMethod() == PayMethod.OK_CASHBACK)
						drawCheckMark(cb, 439, 350);
				}
				else if(printOption.getCarrier() == Carrier.LG) {
					if(printOption.getPayMethod() == PayMethod.CASH)
						drawCheckMark(cb, 184, 350);
					else if(printOption.getPayMethod() == PayMethod.CARD)
						drawCheckMark(cb, 280, 350);
					else if(printOption.getPayMethod() == PayMethod.POINT)
						drawCheckMark(cb, 370, 350);
				}
				else {
					if(printOption.getPayMethod() == PayMethod.CASH)
						drawCheckMark(cb, 254, 350);
					else if(printOption.getPayMethod() == PayMethod.CARD)
						drawCheckMark(cb, 370, 350);
				}

				if(printOption.getPayMethod() == PayMethod.CARD || printOption.getPayMethod() == PayMethod.SK_GIFT || printOption.getPayMethod() == PayMethod.OK_CASHBACK) {

					if(printOption.getPayMethod() == PayMethod.SK_GIFT) {
						drawSmallText(cb, printOption.getCardNumber1(), 130, 251);
					}
					else {
						// The number is printed only if at least one of the four parts is
						// non-empty.
						if(!StringUtil.isEmpty(printOption.getCardNumber1() + printOption.getCardNumber2() + printOption.getCardNumber3() + printOption.getCardNumber4())) {
							drawSmallText(cb, printOption.getCardNumber1() + "-" + printOption.getCardNumber2() + "-" + printOption.getCardNumber3() + "-" + printOption.getCardNumber4(), 130, 251);
						}
					}

					// Non-card methods print their label where the card holder name would go.
					if(printOption.getPayMethod() != PayMethod.CARD)
						drawSmallText(cb, printOption.getPayMethod().getLabel(), 130, 282);
				}

				if(printOption.getPayMethod() == PayMethod.CARD) {

					drawSmallText(cb, printOption.getHolderName(), 130, 282);
					drawTextAt(cb, printOption.getExpiryMonth(), 515, 251, 10, Element.ALIGN_RIGHT);
					drawTextAt(cb, printOption.getExpiryYear(), 544, 251, 10, Element.ALIGN_RIGHT);

					if(printOption.getInstallmentMonths() > 0) {
						// A one-month installment ticks the lump-sum box and writes 0.
						if(printOption.getInstallmentMonths() == 1) {
							drawCheckMark(cb, 167, 219);
							drawSmallText(cb, "0", 310, 219);
						}
						else {
							drawCheckMark(cb, 280, 219);
							drawSmallText(cb, printOption.getInstallmentMonths() + "", 310, 219);
						}
					}

					drawSmallText(cb, printOption.getAccountNumber(), 130, 187);
					drawSmallText(cb, printOption.getBankCode(), 410, 187);
				}

				if(!StringUtil.isEmpty(printOption.getAddressDetail())) {
					drawCheckMark(cb, 27, 152);
					drawSmallText(cb, printOption.getAddressDetail(), 214, 153);
				}

				drawTextAt(cb, PrefStore.getPref(context, "mName"), 75, 72, 7, Element.ALIGN_LEFT);
				drawTextAt(cb, PrefStore.getPref(context, "mTelephone"), 64, 48, 7, Element.ALIGN_LEFT);
				drawTextAt(cb, printOption.getRequestDate(), 87, 25, 7, Element.ALIGN_LEFT);
			}
		}

		else if(reportName.contains("중고폰") && reportName.contains("반납") && reportName.contains("동의")){
			// The date, address and amount appear only on the first page; the checkmark goes on
			// every page.
			if(count == 0) {
				drawTextAt(cb, subscriber.getYear() + " . " + subscriber.getMonth() + " . " + subscriber.getDay(), 95, 730, 11, Element.ALIGN_LEFT);
				drawTextAt(cb, subscriber.getStatusNote2(), 360, 730, 11, Element.ALIGN_LEFT);
				drawTextAt(cb, formatWon(contract.getCardDiscount()), 558, 688, 11, Element.ALIGN_RIGHT);
			}
			drawCheckMark(cb, 102, 650);
		}
		else if(reportName.contains("삼성") && reportName.contains("플러스") && count == 0) {
			String idx = PrefStore.getPref(context, "mIdx");
			// The stored index is offset by 100222 and printed only when the index is positive.
			int number = Integer.parseInt(idx) + 100222;

			if(number > 100222)
				drawTextAt(cb, number + "", 73, 782, 11, Element.ALIGN_LEFT);

			drawTextAt(cb, subscriber.getCustomerNumber(), 276, 782, 11, Element.ALIGN_LEFT);
			int length = contract.getDeviceCode().length();
			int size = 11;
			// Longer codes get smaller text: over 24 characters size 5, over 15 size 7, otherwise
			// 11.
			if(length > 24) size = 5;
			else if(length > 15) size = 7;

			drawTextAt(cb, contract.getDeviceCode(), 450, 782, size, Element.ALIGN_LEFT);
		}
	}

    // 양식 이름(type)과 페이지 번호(pageIndex)에 맞춰 양식 위에 값과 체크 표시를 그린다.
    private void drawSection(String type, PdfContentByte canvas, int pageIndex) throws DocumentException, IOException {

        // ==================== 신청서1 (서비스) ====================
        if (type.contains("서비스") && type.contains("신청") && !type.contains("구독")) {
            // Only the first page of this form is written; pages with a higher index pass through
            // untouched. Branches are tested top to bottom and the first matching one wins. A type
            // naming both 서비스 and 신청 lands here even if it also contains 성인 or 청소년, as long as it
            // lacks 구독.
            if (pageIndex == 0) {

                drawTextAt(canvas, subscriber.getStatusText(), 397, 790, 7, Element.ALIGN_LEFT);

                // 성인 is tested before 청소년, so a type containing both gets the adult box. A type
                // with neither gets no age mark. NEW and MNP share one activation box and CHANGE
                // has its own; any other activation type ticks neither.
                if(type.contains("성인")) {
                    drawCheckMark(canvas, 503, 774);
                } else if(type.contains("청소년")) {
                    drawCheckMark(canvas, 503, 768);
                }

                // 신규, MNP
                if(subscriber.getStatusLevel() == ActivationType.NEW || subscriber.getStatusLevel() == ActivationType.MNP)
                    drawCheckMark(canvas, 364, 772);

                // 기기변경
                else if(subscriber.getStatusLevel() == ActivationType.CHANGE)
                    drawCheckMark(canvas, 364, 764);

                // A null or empty priceType skips every plan-combination mark. The same guard is
                // repeated for the option-row pass below.
                if(!StringUtil.isEmpty(priceType)) {

                    // 총액 is tested first, so a priceType that also contains 무선 or 프리미엄 still takes
                    // this branch.
                    if(priceType.contains("총액")) {

                        if(priceType.contains("케이블")) {
                            drawCheckMark(canvas, 462, 717);
                            drawTextAt(canvas, priceType, 486, 716, 7, Element.ALIGN_LEFT);

                            if(basePlan != null && basePlan instanceof BasePlan2) {

                                // getCartItems() must hold at least one slot or indexing [0]
                                // throws. A null first slot is allowed and just leaves the product
                                // name blank.
                                CartItem item = ((BasePlan2)basePlan).getItems()[0];

                                if(item != null)
                                    drawTextAt(canvas, item.getName(), 555, 716, 8, Element.ALIGN_LEFT);
                            }

                        } else {

                            // Unlike the cable path, this path has no type or null check on
                            // choiceItem.
                            if(!basePlan.isEligible())
                                drawCheckMark(canvas, 218, 729);

                            drawCheckMark(canvas, 158, 729);

                            ShareMode mode = ((SubsidyPlan)basePlan).contributionType(true);

                            // ALL, CONTRIBUTE and CHOICE each tick a single box. The two PREMIUM
                            // modes tick a shared premium box, then one sub-box, and also reuse
                            // the "other" box at 462,717 to print 모바일 or 인터넷.
                            if(mode == ShareMode.ALL)
                                drawCheckMark(canvas, 246, 729);
                            else if(mode == ShareMode.CONTRIBUTE)
                                drawCheckMark(canvas, 270, 729);
                            else if(mode == ShareMode.CHOICE)
                                drawCheckMark(canvas, 290, 729);
                            else if(mode == ShareMode.PREMIUM_ALL || mode == ShareMode.PREMIUM_CONTRIBUTE) {

                                drawCheckMark(canvas, 315, 729);

                                if(mode == ShareMode.PREMIUM_ALL)
                                    drawCheckMark(canvas, 365, 729);
                                else
                                    drawCheckMark(canvas, 392, 729);

                                drawCheckMark(canvas, 462, 717);
                                drawTextAt(canvas, ((SubsidyPlan)basePlan).isBonusEnabled() ? "모바일" : "인터넷", 486, 716, 7, Element.ALIGN_LEFT);

                                // The extra box is ticked when at least one index is selected; an
                                // empty selection leaves it clear.
                                if(((SubsidyPlan)basePlan).getSelectedIndexes().size() > 0)
                                    drawCheckMark(canvas, 412, 729);
                            }
                        }

                        // Every 총액 variant, cable or not, also ticks the box at 129,688, which
                        // 프리미엄 싱글 shares.
                        drawCheckMark(canvas, 129, 688);
                    }

                    // 프리미엄 싱글
                    else if(priceType.contains("프리미엄") && priceType.contains("싱글")) {
                        // This is reached only when priceType lacks 총액, because that test comes
                        // first.
                        drawCheckMark(canvas, 445, 729);

                        drawCheckMark(canvas, 129, 688);
                    }

                    // 무선
                    else if(priceType.contains("무선")){

                        // The 무선 box is always ticked here. At most one relation sub-box follows,
                        // checked in the order 가족, Y끼리, 친구, with the first match winning.
                        drawCheckMark(canvas, 129, 717);

                        if(priceType.contains("가족"))
                            drawCheckMark(canvas, 157, 717);
                        else if(priceType.contains("Y끼리"))
                            drawCheckMark(canvas, 179, 717);
                        else if(priceType.contains("친구"))
                            drawCheckMark(canvas, 196, 717);
                    }

                    // 그 외
                    else {
                        // Any priceType not matched above ticks the "other" box and prints the raw
                        // text. It prints at x=484, two points left of the 486 used by the cable
                        // branch.
                        drawCheckMark(canvas, 462, 717);
                        drawTextAt(canvas, priceType, 484, 716, 7, Element.ALIGN_LEFT);
                    }
                }

                if(!StringUtil.isEmpty(priceType)){

                    // A priceType containing 뭉치면 skips all option-row marks but still reaches the
                    // bottom box below.
                    if(!priceType.contains("뭉치면")) {

                        // There are five row heights, one per option index 0 to 4. Row i is marked
                        // only from option i, so adding an option row means adding its height
                        // here.
                        int[] ys = { 703, 691, 681, 671, 661 };
                        for (int i = 0; i < ys.length; i++) {

                            // For normal types, only the first row can be ticked, and only for
                            // 프리미엄 싱글결합. For other types, a row is considered only when choiceItem
                            // has a named option at that index.
                            if(PlanType.typeOf(priceType) == PlanType.TYPE_NORMAL) {

                                // 프리미엄 싱글결합
                                if(priceType.contains("프리미엄") && priceType.contains("싱글결합")) {
                                    if(i == 0)
                                        drawCheckMark(canvas, 362, ys[i]);
                                }

                            } else if(basePlan != null && basePlan.getPlan(i) != null && !StringUtil.isEmpty((basePlan.getPlan(i).getPlanName()))) {

                                // Subsidy plans report their mode through contributionType(true);
                                // all other plans use getShareMode().
                                ShareMode mode = basePlan instanceof SubsidyPlan
                                        ? ((SubsidyPlan)basePlan).contributionType(true) : basePlan.getShareMode();

                                // CHOICE ticks the row whose index equals the selected index. The
                                // PREMIUM modes tick only row 0. ALL and CONTRIBUTE tick no row.
                                if(mode == ShareMode.CHOICE) {
                                    if(basePlan.getChoiceIndex() == i)
                                        drawCheckMark(canvas, 362, ys[i]);
                                } else if(mode == ShareMode.PREMIUM_ALL || mode == ShareMode.PREMIUM_CONTRIBUTE) {
                                    if(i == 0)
                                        drawCheckMark(canvas, 362, ys[i]);
                                }
                            }
                        }
                    }

                    // This runs for every non-empty priceType, including 뭉치면. Any priceType
                    // without 무선 ticks the left box.
                    if(priceType.contains("무선"))
                        drawCheckMark(canvas, 168, 629);
                    else
                        drawCheckMark(canvas, 129, 629);
                }

                // Welfare marks are skipped on 결합 forms. The tests run in order and the first
                // match wins. A 장애 or 유공자 value that also contains 단체 falls through to the later
                // tests and may tick nothing.
                if (!type.contains("결합")){
                    String discount = contract.getWelfareType();
                    if (!StringUtil.isEmpty(discount)) {
                        if (discount.contains("장애") && !discount.contains("단체"))
                            drawCheckMark(canvas, 145, 517);
                        else if (discount.contains("유공자") && !discount.contains("단체"))
                            drawCheckMark(canvas, 192, 517);
                        else if (discount.contains("생계") || discount.contains("의료"))
                            drawCheckMark(canvas, 243, 517);
                        else if (discount.contains("주거") || discount.contains("교육"))
                            drawCheckMark(canvas, 294, 517);
                        else if (discount.contains("차상위"))
                            drawCheckMark(canvas, 345, 517);
                        else if (discount.contains("기초") && discount.contains("연금"))
                            drawCheckMark(canvas, 396, 517);
                    }
                }

                {
                    // 년, 월, 일
                    drawTextAt(canvas, subscriber.getYear(), 96, 74, 7, Element.ALIGN_RIGHT);
                    drawTextAt(canvas, subscriber.getMonth(), 123, 74, 7, Element.ALIGN_RIGHT);
                    drawTextAt(canvas, subscriber.getDay(), 154, 74, 7, Element.ALIGN_RIGHT);

                    drawTextAt(canvas, subscriber.getStatusNote(), 67, 62, 7, Element.ALIGN_LEFT);
                }

            }
        }

        // ==================== 신청서2 (성인무선) ====================
        else if(type.contains("성인") && type.contains("무선") && type.contains("신청")) {

            // This branch is reached only if the 서비스 신청 test above failed.
            if(pageIndex == 0) {

                drawDiscountNotes(canvas, type, contract, 41, 500, 849, 808, 0);

                {
                    // Builds one note line: purchase or subscription text first, then membership,
                    // joined by ", ". The line is printed only when non-empty, prefixed with "※ ".
                    StringBuilder strDiscount = new StringBuilder();

                    // getPurchaseType() must be non-null here. When it contains 미구매, the
                    // subscription text is never added, even if a subscription exists.
                    if(contract.getDeviceModel().contains("미구매")) {
                        strDiscount.append(contract.getDeviceModel());

                        // " 개통" is appended only when the purchase note lacks 개통, so the word is
                        // not doubled.
                        if(!contract.getDeviceModel().contains("개통"))
                            strDiscount.append(" 개통");

                    } else if((contract.getSubscription() != null)) {

                        // The subscription name is added only when its info object is present.
                        if(contract.getSubscription() != null ) {
                            strDiscount.append(contract.getSubscriptionName());
                            strDiscount.append(" 적용");
                        }
                    }

                    // 멤버십
                    if(contract.getMembershipFee() > 0) {

                        // The separator is added only when something precedes it, so a
                        // membership-only note has no leading comma.
                        if(strDiscount.length() > 0)
                            strDiscount.append(", ");

                        strDiscount.append(Formatters.MEMBERSHIP.format(subscriber.getProvider()));
                        strDiscount.append("(멤버십) 가입");
                    }

                    if(strDiscount.length() > 0)
                        drawTextAt(canvas, "※ " + strDiscount.toString(), 235, 792, 10, Element.ALIGN_LEFT);
                }

                drawTextAt(canvas, subscriber.getStatusText(), 273, 757, 8, Element.ALIGN_CENTER);
                drawTextAt(canvas, subscriber.getStatusNote(), 347, 757, 8, Element.ALIGN_CENTER);
                drawTextAt(canvas, subscriber.getBirthDate(), 405, 757, 8, Element.ALIGN_CENTER);

                // 신규, MNP
                if(ActivationType.NEW == subscriber.getStatusLevel())
                    drawCheckMark(canvas, 436, 762);
                else if(ActivationType.MNP == subscriber.getStatusLevel())
                    drawCheckMark(canvas, 461, 762);

                // The subscription box is ticked only for TYPE_POSTPONE_SUBSCRIPT and
                // TYPE_SUBSCRIPT; other subscription kinds leave it clear.
                if((contract.getSubscription() != null)
                        && (contract.getProductType() == ProductType.TYPE_POSTPONE_SUBSCRIPT || contract.getProductType() == ProductType.TYPE_SUBSCRIPT))
                    drawCheckMark(canvas, 514, 756);

                {
                    // customerName must be non-null for the StringBuilder. With a model option the
                    // result reads like "name(option)".
                    StringBuilder subscriberName = new StringBuilder(customerName);

                    if(!StringUtil.isEmpty(subscriber.getExtra()))
                        subscriberName.append("(").append(subscriber.getExtra()).append(")");

                    drawTextAligned(canvas, subscriberName.toString(), 134, 206, 752, 722, 6, Element.ALIGN_CENTER, 5);
                    drawTextAt(canvas, subscriber.getSerialNumber(), 278, 734, 8, Element.ALIGN_CENTER);
                }

                // The multiplier is a fixed 24 regardless of contractMonths. For example, 5,000
                // per month prints 120,000.
                drawTextAt(canvas, formatWon(discountTotal * 24), 196, 700, 8, Element.ALIGN_RIGHT);

                drawTextAt(canvas, formatWon(baseMonthlyFee), 307, 711, 5, Element.ALIGN_RIGHT);

                drawTextAt(canvas, formatWon(addonFee), 307, 704, 5, Element.ALIGN_RIGHT);

                drawTextAt(canvas, formatWon(bonusA + addonFeeB), 307, 697, 5, Element.ALIGN_RIGHT);

                // This is the sum of the three rows above it, with bonusA and addonFeeB sharing
                // the middle row. For example, 30,000 + 20,000 + 5,000 + 1,000 gives 56,000. The
                // same total is printed again at the bottom, so the two must stay consistent.
                drawTextAt(canvas, formatWon(baseMonthlyFee + addonFee + bonusA + addonFeeB), 307, 688, 5, Element.ALIGN_RIGHT);

                drawTextAt(canvas, dataUsage, 456, 736, 5, Element.ALIGN_RIGHT);
                drawTextAt(canvas, headerSecond, 494, 736, 5, Element.ALIGN_RIGHT);
                drawTextAt(canvas, feeText, 535, 736, 5, Element.ALIGN_RIGHT);

                drawTextAt(canvas, planName, 482, 719, 5, Element.ALIGN_CENTER); // 요금제명

                drawTextAt(canvas, formatWon(discountCount), 533, 709, 5, Element.ALIGN_RIGHT);
                drawTextAt(canvas, formatWon(discountTotal), 533, 698, 5, Element.ALIGN_RIGHT);
                // The net amount is discountCount minus discountTotal minus deduction. For
                // example, 69,000 − 17,250 − 5,000 gives 46,750. It is reused below with
                // accessoryFee added.
                drawTextAt(canvas, formatWon(discountCount - discountTotal - deduction), 533, 688, 5, Element.ALIGN_RIGHT);

                // 할인유형
                if (contract.getDiscountMode() != DiscountType.NONE) {

                    // 선택약정
                    if(contract.isChoiceMode()) {

                        // A selective contract with a subsidy ticks neither box pair. The
                        // month-based pair is used only when the contract is not selective and has
                        // more than 0 months.
                        if(!hasSubsidy) {
                            drawCheckMark(canvas, 225, 720);
                            drawCheckMark(canvas, 279, 674);
                        }

                    } else if(contract.getContractMonths() > 0) {

                        drawCheckMark(canvas, 118, 720);

                        drawCheckMark(canvas, 239, 674);
                    }
                }

                // At most one of three boxes is ticked, and hasDiscount takes precedence over the
                // card and bonus case. Nothing is ticked when there is no discount and chargeTotal
                // is 0 or less.
                if (hasDiscount || chargeTotal > 0) {

                    if (hasDiscount)
                        drawCheckMark(canvas, 217, 663);
                    else if (cardDiscount > 0 || bonusB > 0)
                        drawCheckMark(canvas, 277, 663);
                    else
                        drawCheckMark(canvas, 246, 663);
                }

                drawTextAt(canvas, formatWon(chargeFirst), 111, 625, 8, Element.ALIGN_CENTER);
                // This is the same four-part sum as the fee total above, written in a different
                // order.
                drawTextAt(canvas, formatWon(baseMonthlyFee + bonusA + addonFee + addonFeeB), 170, 625, 8, Element.ALIGN_CENTER);

                drawTextAt(canvas, formatWon(cardDiscount + bonusB), 307, 638, 5, Element.ALIGN_RIGHT);
                drawTextAt(canvas, formatWon(extraAmount), 307, 630, 5, Element.ALIGN_RIGHT);
                // A percent subscription discount is applied to the device price and truncated
                // toward zero. For example, 1,234,567 at 10% gives 123,456. Any other discount
                // type prints the stored value unchanged. When hasSubscription() is true,
                // getSubscriptionInfo() must be non-null here.
                int subDisc = (contract.getSubscription() != null) && contract.getSubscription().getDiscountType() == Plan.DiscountType.PERCENT ? (int)(contract.getDeviceCost() * (contract.getSubscriptionDiscount() / 100.0f)) : contract.getSubscriptionDiscount();
                // The discount is then zeroed for every subscription kind except the two subscript
                // types, matching the check box above.
                subDisc = ((contract.getSubscription() != null) && (contract.getProductType() == ProductType.TYPE_POSTPONE_SUBSCRIPT || contract.getProductType() == ProductType.TYPE_SUBSCRIPT)) ? subDisc : 0;
                drawTextAt(canvas, formatWon(subDisc), 307, 622, 5, Element.ALIGN_RIGHT);
                // This total is the sum of the three rows above plus the subscription discount.
                drawTextAt(canvas, formatWon(cardDiscount + bonusB + extraAmount + subDisc), 307, 614, 5, Element.ALIGN_RIGHT);

                // Concatenating with "" prints 0 when there is no contract term.
                drawTextAt(canvas, (contractMonths + ""), 129, 600, 6, Element.ALIGN_CENTER);
                drawTextAt(canvas, formatWon(dataExtra), 225, 600, 6, Element.ALIGN_CENTER);

                drawTextAt(canvas, formatWon(chargeTotal), 483, 649, 6, Element.ALIGN_RIGHT);
                drawTextAt(canvas, (contractMonths + ""), 514, 649, 6, Element.ALIGN_CENTER);

                drawTextAt(canvas, formatWon(feeGap), 533, 635, 6, Element.ALIGN_RIGHT);
                drawTextAt(canvas, formatWon(accessoryFee), 533, 618, 8, Element.ALIGN_RIGHT);

                // accessoryFee plus the same net amount printed at 335. For example, 3,000 +
                // 46,750 gives 49,750.
                drawTextAt(canvas, formatWon(accessoryFee + (discountCount - discountTotal - deduction)), 533, 600, 8, Element.ALIGN_RIGHT);

                // 요금제 명
                {
                    // "(무약정)" is appended only when the contract option exists with 0 months.
                    boolean cta6Newly = contract.hasContract() && contract.getContractMonths() == 0;
                    drawTextAt(canvas, planName + (cta6Newly ? "(무약정)" : ""), 162, 475, 7, Element.ALIGN_LEFT);
                }

                drawTextAt(canvas, deviceModel, 162, 458, 7, Element.ALIGN_LEFT);

                {
                    // getBaseName() must be non-null because its length is read below. The Y군인
                    // prefix gets a ", " separator only when a base name follows. Text longer than
                    // 20 characters drops to font size 6.
                    String d = subscriber.getBaseName();

                    if(contract.hasBenefit("Y군인"))
                        d = "Y군인 요금할인" + (d.length() > 0 ? ", " + d : "");

                    drawTextCentered(canvas, d, 405, 545, 503, 453, d.length() > 20 ? 6 : 7, Element.ALIGN_LEFT);
                }

                {
                    // The benefit total is printed only when a base name exists. On this form, a
                    // Y군인 promotion alone does not trigger it.
                    if(!StringUtil.isEmpty(subscriber.getBaseName())) {

                        int discountAmount = 0;
                        int amount;

                        // Each service contributes its own getCount(), unless the promotion filter
                        // for the contract's price tag returns something. In that case the first
                        // promotion's amount replaces it. For example, counts 3,000 and 2,000,
                        // where the second has a matching promotion of 5,500, give 8,500. An empty
                        // list prints 0.
                        for(PlanInfo3 service : (ArrayList<PlanInfo3>) addedServices) {

                            amount = service.getCount();

                            List list = PromotionCalculator.filterPromotionsByPlan(contract.getPriceCode(), service.getItems());

                            if(!list.isEmpty())
                                amount = ((PromotionData) list.get(0)).getAmount();

                            discountAmount += amount;
                        }

                        drawTextAt(canvas, formatWon(discountAmount), 469, 458, 7, Element.ALIGN_RIGHT);
                    }
                }

                {
                    // The comparison is inclusive, so exactly 89000 after the extra discount still
                    // ticks the box.
                    if(contract.getBasePrice(true) - contract.getExtraDiscountValue(true) >= 89000)
                        drawCheckMark(canvas, 406, 439);
                }

                {
                    int w = 403;
                    // The baseline shifts with the font settings. SMALL uses 429, or 427 with the
                    // FREE font. Other sizes use 430, except FREE with BIG, which uses 427.
                    int y = settings.getSize() == FontSettings.Size.SMALL
                            ? (settings.getFont() != FontSettings.Font.FREE ? 429 : 427)
                            : (settings.getFont() == FontSettings.Font.FREE && settings.getSize() == FontSettings.Size.BIG ? 427 : 430);

                    drawTextAligned(canvas, subscriber.getLineNumbers(), 227, 305, y, w, 7, Element.ALIGN_LEFT, 4);
                }

                // 가입유형 (선납 / 후납)
                {
                    // joinType must be non-null. Upper-casing makes eSIM and NANO match in any
                    // letter case.
                    if (joinType.toUpperCase().contains("ESIM")) {
                        drawCheckMark(canvas, 307, 423);

                        // The eSIM fee defaults to 2750 and changes only for NANO with 후납, which
                        // sets 10450. 기존 without NANO keeps the default.
                        int eSImFee = 2750;
                        if (joinType.toUpperCase().contains("NANO") || joinType.contains("기존")) {

                            drawCheckMark(canvas, 162, 423);

                            // 선납 is tested before 후납, so a joinType containing both takes the 선납
                            // box.
                            if (joinType.toUpperCase().contains("NANO") && joinType.contains("선납")) {
                                drawCheckMark(canvas, 406, 423);
                                eSImFee = 2750;
                            } else if (joinType.toUpperCase().contains("NANO") && joinType.contains("후납")) {
                                drawCheckMark(canvas, 436, 423);
                                eSImFee = 10450;
                            }
                        }

                        // This box and the fee amount are drawn on every eSIM path, whatever the
                        // inner tests chose.
                        drawCheckMark(canvas, 436, 421);
                        drawTextAt(canvas, formatWon(eSImFee), 532, 421, 7, Element.ALIGN_RIGHT);

                    } else if (joinType.contains("기존") || ((joinType.contains("선납") || joinType.contains("후납"))
                            && joinType.toUpperCase().contains("NANO"))) {

                        // This is reached for 기존, or for NANO with 선납 or 후납. A 기존 value naming
                        // neither payment kind ticks only this box.
                        drawCheckMark(canvas, 162, 423);

                        // 선납
                        if (joinType.contains("선납"))
                            drawCheckMark(canvas, 406, 423);
                        else if (joinType.contains("후납")) {

                            // 후납
                            drawCheckMark(canvas, 436, 423);

                            // Only the 후납 path prints joinDetail; 선납 prints no amount.
                            drawTextAt(canvas, joinDetail, 532, 421, 7, Element.ALIGN_RIGHT);
                        }
                    }
                }

                // 통신사
                if (subscriber.getStatusTitle().equals(Carrier.SKT.getCode()))
                    drawCheckMark(canvas, 401, 302);
                else if (subscriber.getStatusTitle().equals(Carrier.LG.getCode()))
                    drawCheckMark(canvas, 425, 302);
                else if(!StringUtil.isEmpty(subscriber.getStatusTitle())) {
                    // The carrier code must be non-null because equals is called on it before the
                    // empty check. Any code other than the two known carriers ticks the "other"
                    // box and prints the raw code.
                    drawCheckMark(canvas, 458, 302);
                    drawTextAt(canvas, subscriber.getStatusTitle(), 492, 301, 8, Element.ALIGN_LEFT);
                }

                // 년, 월, 일
                drawTextAt(canvas, subscriber.getYear(), 80, 52, 9, Element.ALIGN_LEFT);
                drawTextAt(canvas, subscriber.getMonth(), 116, 52, 9, Element.ALIGN_LEFT);
                drawTextAt(canvas, subscriber.getDay(), 140, 52, 9, Element.ALIGN_LEFT);
            }
        }

        // ==================== 신청서3 (청소년) ====================
        else if(type.contains("청소년")
                && (type.contains("신규") || type.contains("무선") || type.contains("가입"))
                && type.contains("신청")) {

            // This branch is reached only when the 서비스 신청 and 성인 무선 tests above failed. Any of 신규,
            // 무선 or 가입 qualifies alongside 청소년 and 신청.
            if(pageIndex == 0) {

                drawDiscountNotes(canvas, type, contract, 41, 560, 840, 807, 0);

                {
                    StringBuilder strDiscount = new StringBuilder();

                    // Unlike the adult form, no " 개통" suffix is added to the purchase name here.
                    if(contract.getDeviceModel().contains("미구매")) {
                        strDiscount.append(contract.getDeviceModel());

                    } else if((contract.getSubscription() != null)) {

                        if(contract.getSubscription() != null ) {
                            strDiscount.append(contract.getSubscriptionName());
                            strDiscount.append(" 적용");
                        }
                    }

                    // 멤버십
                    if(contract.getMembershipFee() > 0) {

                        if(strDiscount.length() > 0)
                            strDiscount.append(", ");

                        strDiscount.append(Formatters.MEMBERSHIP.format(subscriber.getProvider()));
                        strDiscount.append("(멤버십) 가입");
                    }

                    // 우리아이 할인 문구가 붙으면 글자를 작게 그린다
                    int fontSize = 10;

                    // Only the first discount item whose name contains 우리아이 is used, and the loop
                    // breaks after it. The item needs a positive amount and must apply to the
                    // current discount mode's string form.
                    if(contract.getDiscountList() != null) {

                        for(int i = 0; i < contract.getDiscountList().size(); i++) {

                            DiscountItem item = contract.getDiscountList().get(i);

                            if(item.getName().contains("우리아이") && item.getAmount(false) > 0
                                    && item.supportsMode(contract.getDiscountMode().toString())) {

                                if(strDiscount.length() > 0)
                                    strDiscount.append(", ");

                                strDiscount.append("우리아이 할인혜택 ");
                                // The printed amount comes from the contract's
                                // getDiscountItemAmount, not from the item's own getAmount.
                                strDiscount.append(StringUtil.formatAmount(contract.getDiscountAmount(i, true), false));
                                // The run of spaces inside the parentheses is printed as-is,
                                // leaving a blank after 가족회선.
                                strDiscount.append(" 할인 적용 (가족회선 :                       )");
                                // The longer 우리아이 note switches the whole line to size 7 instead
                                // of 10.
                                fontSize = 7;
                                break;
                            }
                        }
                    }

                    if(strDiscount.length() > 0)
                        drawTextAt(canvas, "※ " + strDiscount.toString(), 150, 795, fontSize, Element.ALIGN_LEFT);
                }

                drawTextAt(canvas, subscriber.getStatusText(), 285, 749, 8, Element.ALIGN_CENTER);
                drawTextAt(canvas, subscriber.getStatusNote(), 353, 749, 8, Element.ALIGN_CENTER);
                drawTextAt(canvas, subscriber.getBirthDate(), 410, 749, 8, Element.ALIGN_CENTER);

                // 신규, MNP
                if(ActivationType.NEW == subscriber.getStatusLevel())
                    drawCheckMark(canvas, 439, 753);
                else if(ActivationType.MNP == subscriber.getStatusLevel())
                    drawCheckMark(canvas, 463, 753);

                if((contract.getSubscription() != null)
                        && (contract.getProductType() == ProductType.TYPE_POSTPONE_SUBSCRIPT || contract.getProductType() == ProductType.TYPE_SUBSCRIPT))
                    drawCheckMark(canvas, 514, 747);

                {
                    StringBuilder subscriberName = new StringBuilder(customerName);

                    if(!StringUtil.isEmpty(subscriber.getExtra()))
                        subscriberName.append("(").append(subscriber.getExtra()).append(")");

                    drawTextAligned(canvas, subscriberName.toString(), 138, 208, 744, 713, 6, Element.ALIGN_CENTER, 5);
                    drawTextAt(canvas, subscriber.getSerialNumber(), 281, 724, 8, Element.ALIGN_LEFT);
                }

                drawTextAt(canvas, formatWon(discountTotal * 24), 201, 687, 8, Element.ALIGN_RIGHT);

                drawTextAt(canvas, formatWon(baseMonthlyFee), 312, 699, 5, Element.ALIGN_RIGHT);

                drawTextAt(canvas, formatWon(addonFee), 312, 692, 5, Element.ALIGN_RIGHT);

                drawTextAt(canvas, formatWon(bonusA + addonFeeB), 312, 686, 5, Element.ALIGN_RIGHT);

                drawTextAt(canvas, formatWon(baseMonthlyFee + addonFee + bonusA + addonFeeB), 312, 677, 5, Element.ALIGN_RIGHT);

                drawTextAt(canvas, dataUsage, 456, 726, 5, Element.ALIGN_RIGHT);
                drawTextAt(canvas, headerSecond, 494, 726, 5, Element.ALIGN_RIGHT);
                drawTextAt(canvas, feeText, 535, 726, 5, Element.ALIGN_RIGHT);

                drawTextAt(canvas, planName, 482, 708, 5, Element.ALIGN_CENTER); // 요금제명

                drawTextAt(canvas, formatWon(discountCount), 533, 698, 5, Element.ALIGN_RIGHT);
                drawTextAt(canvas, formatWon(discountTotal), 533, 688, 5, Element.ALIGN_RIGHT);
                drawTextAt(canvas, formatWon(discountCount - discountTotal - deduction), 533, 677, 5, Element.ALIGN_RIGHT);

                // 할인유형
                if (contract.getDiscountMode() != DiscountType.NONE) {

                    // 선택약정
                    if(contract.isChoiceMode()) {

                        if(!hasSubsidy) {
                            drawCheckMark(canvas, 230, 710);
                            drawCheckMark(canvas, 285, 661);
                        }

                    } else if(contract.getContractMonths() > 0) {

                        drawCheckMark(canvas, 125, 710);

                        drawCheckMark(canvas, 245, 661);
                    }
                }

                if (hasDiscount || chargeTotal > 0) {

                    if (hasDiscount)
                        drawCheckMark(canvas, 220, 649);
                    else if (cardDiscount > 0 || bonusB > 0)
                        drawCheckMark(canvas, 274, 649);
                    else
                        drawCheckMark(canvas, 246, 649);
                }

                drawTextAt(canvas, formatWon(chargeFirst), 121, 610, 8, Element.ALIGN_CENTER);
                drawTextAt(canvas, formatWon(baseMonthlyFee + bonusA + addonFee + addonFeeB), 176, 610, 8, Element.ALIGN_CENTER);

                drawTextAt(canvas, formatWon(cardDiscount + bonusB), 312, 623, 5, Element.ALIGN_RIGHT);
                drawTextAt(canvas, formatWon(extraAmount), 312, 614, 5, Element.ALIGN_RIGHT);
                // Same calculation as the adult form: a percent discount on the device price,
                // truncated, then zeroed unless the subscription is one of the two subscript
                // kinds.
                int subDisc = (contract.getSubscription() != null) && contract.getSubscription().getDiscountType() == Plan.DiscountType.PERCENT ? (int)(contract.getDeviceCost() * (contract.getSubscriptionDiscount() / 100.0f)) : contract.getSubscriptionDiscount();
                subDisc = ((contract.getSubscription() != null) && (contract.getProductType() == ProductType.TYPE_POSTPONE_SUBSCRIPT || contract.getProductType() == ProductType.TYPE_SUBSCRIPT)) ? subDisc : 0;
                drawTextAt(canvas, formatWon(subDisc), 312, 606, 5, Element.ALIGN_RIGHT);
                drawTextAt(canvas, formatWon(cardDiscount + bonusB + extraAmount + subDisc), 312, 596, 5, Element.ALIGN_RIGHT);

                drawTextAt(canvas, (contractMonths + ""), 139, 582, 6, Element.ALIGN_CENTER);
                drawTextAt(canvas, formatWon(dataExtra), 230, 582, 6, Element.ALIGN_CENTER);

                drawTextAt(canvas, formatWon(chargeTotal), 488, 634, 6, Element.ALIGN_RIGHT);
                drawTextAt(canvas, (contractMonths + ""), 519, 634, 6, Element.ALIGN_CENTER);

                drawTextAt(canvas, formatWon(feeGap), 533, 619, 6, Element.ALIGN_RIGHT);
                drawTextAt(canvas, formatWon(accessoryFee), 533, 602, 8, Element.ALIGN_RIGHT);

                drawTextAt(canvas, formatWon(accessoryFee + (discountCount - discountTotal - deduction)), 533, 583, 8, Element.ALIGN_RIGHT);

                // 요금제 명
                {
                    boolean cta6Newly = contract.hasContract() && contract.getContractMonths() == 0;
                    drawTextAt(canvas, planName + (cta6Newly ? "(무약정)" : ""), 245, 502, 9, Element.ALIGN_CENTER);
                }

                {
                    subscriber.getBaseName().length();
                    String baseName = subscriber.getBaseName();

                    // The 우리아이 promotion prefixes the text. The ", " separator is added only when
                    // a base name follows.
                    String d = contract.hasBenefit("우리아이")
                            ? "우리아이 할인혜택" + (baseName.isEmpty() ? "" : ", " + baseName) : baseName;

                    drawTextAligned(canvas, d, 409, 545, 534, 475, 7, Element.ALIGN_LEFT, 4);

                    // Here the benefit total appears whenever the combined text is non-empty, so
                    // the 우리아이 promotion alone triggers it even with an empty base name.
                    if(!StringUtil.isEmpty(d)) {

                        int discountAmount = 0;
                        int amount;

                        for(PlanInfo3 service : (ArrayList<PlanInfo3>) addedServices) {

                            amount = service.getCount();

                            List list = PromotionCalculator.filterPromotionsByPlan(contract.getPriceCode(), service.getItems());

                            if(!list.isEmpty())
                                amount = ((PromotionData) list.get(0)).getAmount();

                            discountAmount += amount;
                        }

                        drawTextAt(canvas, formatWon(discountAmount), 461, 478, 6, Element.ALIGN_RIGHT);
                    }
                }

                drawSmallText(canvas, deviceModel, 170, 408);

                {
                    // The FREE font sits two points lower than the other fonts.
                    int y = settings.getFont() == FontSettings.Font.FREE ? 406 : 408;

                    drawTextAligned(canvas, subscriber.getLineNumbers(), 233, 308, y, 379, 7, Element.ALIGN_LEFT, 5);
                }

                // 가입유형 (선납 / 후납)
                {
                    // Same rules as the adult form, except that NANO with 후납 sets the fee without
                    // ticking the 후납 box inside. The box at 439,390 is ticked for every eSIM path.
                    if (joinType.toUpperCase().contains("ESIM")) {
                        drawCheckMark(canvas, 313, 390);

                        int eSImFee = 2750;
                        if (joinType.toUpperCase().contains("NANO") || joinType.contains("기존")) {

                            drawCheckMark(canvas, 170, 390);

                            if (joinType.toUpperCase().contains("NANO") && joinType.contains("선납")) {
                                drawCheckMark(canvas, 410, 390);
                                eSImFee = 2750;
                            } else if (joinType.toUpperCase().contains("NANO") && joinType.contains("후납")) {
                                eSImFee = 10450;
                            }
                        }

                        drawCheckMark(canvas, 439, 390);
                        drawTextAt(canvas, formatWon(eSImFee), 533, 389, 7, Element.ALIGN_RIGHT);

                    } else if (joinType.contains("기존") || ((joinType.contains("선납") || joinType.contains("후납"))
                            && joinType.toUpperCase().contains("NANO"))) {

                        drawCheckMark(canvas, 170, 390);

                        // 선납
                        if (joinType.contains("선납"))
                            drawCheckMark(canvas, 410, 390);
                        else if (joinType.contains("후납")) {

                            // 후납
                            drawTextAt(canvas, joinDetail, 535, 389, 7, Element.ALIGN_RIGHT);

                            drawCheckMark(canvas, 439, 390);
                        }
                    }
                }

                // 통신사
                if (subscriber.getStatusTitle().equals(Carrier.SKT.getCode()))
                    drawCheckMark(canvas, 404, 271);
                else if (subscriber.getStatusTitle().equals(Carrier.LG.getCode()))
                    drawCheckMark(canvas, 428, 271);
                else if(!StringUtil.isEmpty(subscriber.getStatusTitle())) {
                    drawCheckMark(canvas, 459, 271);
                    drawTextAt(canvas, subscriber.getStatusTitle(), 493, 270, 8, Element.ALIGN_LEFT);
                }

                // 년, 월, 일
                drawTextAt(canvas, subscriber.getYear(), 103, 55, 9, Element.ALIGN_LEFT);
                drawTextAt(canvas, subscriber.getMonth(), 136, 55, 9, Element.ALIGN_LEFT);
                drawTextAt(canvas, subscriber.getDay(), 160, 55, 9, Element.ALIGN_LEFT);
            }
        }

        /******************************************************************
         *
         * 사전 양식 신청서
         *
         ******************************************************************/
        else if (type.contains("사전") && type.contains("양식")) {

            // This is the only form that prints the output time. Most negative amounts get a "-"
            // prefix only when the value is positive, so zero prints without a sign.
            if (pageIndex == 0) {

                drawTextAt(canvas, subscriber.getStatusText(), 130, 757, 8, Element.ALIGN_CENTER);
                drawTextAt(canvas, subscriber.getStatusNote(), 310, 757, 8, Element.ALIGN_CENTER);
                drawTextAt(canvas, subscriber.getBirthDate(), 503, 757, 8, Element.ALIGN_CENTER);

                {
                    StringBuilder strText = new StringBuilder(customerName);

                    if(!StringUtil.isEmpty(subscriber.getExtra()))
                        strText.append("(").append(subscriber.getExtra()).append(")");

                    // The serial label ends the text with no number after it, on its own line
                    // below the model name.
                    strText.append("\n일련번호 : ");
                    drawTextAligned(canvas, strText.toString(), 125, 290, 408, 360, 10, Element.ALIGN_LEFT, 5);
                }

                {
                    int x = 125;
                    int y;

                    y = 347;
                    drawSmallText(canvas, formatWon(chargeFirst), x, y);

                    y = 323;
                    drawSmallText(canvas, (baseMonthlyFee > 0 ? "-" : "") + formatWon(baseMonthlyFee), x + 20, y);
                    drawSmallText(canvas, (contract.getSupportAmount() > 0 ? "-" : "") + formatWon(contract.getSupportAmount()), x + 121, y);

                    y = 302;
                    drawSmallText(canvas, (contract.getAdditionalSupport() > 0 ? "-" : "") + formatWon(contract.getAdditionalSupport()), x + 20, y);
                    drawSmallText(canvas, (contract.getStoreSupport() > 0 ? "-" : "") + formatWon(contract.getStoreSupport()), x + 121, y);

                    y = 279;
                    drawSmallText(canvas, (contract.getInstallmentFee() > 0 ? "-" : "") + formatWon(contract.getInstallmentFee()), x + 27, y);
                    drawSmallText(canvas, (contract.getSpecialDiscount() > 0 ? "-" : "") + formatWon(contract.getSpecialDiscount()), x + 113, y);

                    y = 257;
                    drawSmallText(canvas, (extraAmount > 0 ? "-" : "") + formatWon(extraAmount), x, y);

                    StringBuilder text = new StringBuilder();

                    // A zero carryOver prints "0". Otherwise it prints the card name, then
                    // "-amount / N개월" on the next line.
                    if(carryOver == 0)
                        text.append("0");
                    else
                        text.append(contract.getPointName()).append("\n-").append(formatWon(carryOver)).append(" / ").append(contract.getCardMonths()).append("개월");

                    drawTextAligned(canvas, text.toString(), 125, 290, 255, 201, 10, Element.ALIGN_LEFT, 5);

                    y = 210;
                    text = new StringBuilder();

                    // The subscription title and fee are printed only when a subscription exists
                    // and its info is non-null; otherwise "0".
                    if((contract.getSubscription() != null) && contract.getSubscription() != null)
                        text.append(contract.getSubscription().getTitle()).append(" (이용료 : ").append(formatWon(contract.getSubscription().getPrice())).append("원)");
                    else
                        text.append("0");

                    drawTextAligned(canvas, text.toString(), 125, 290, y, 179, 9, Element.ALIGN_LEFT, 5);

                    y = 166;
                    drawSmallText(canvas, (cardDiscount > 0 ? "-" : "") + formatWon(cardDiscount), x, y);

                    y = 144;
                    // The " / N개월" suffix is omitted when contractMonths is 0.
                    drawSmallText(canvas, formatWon(chargeTotal) + (contractMonths == 0 ? "" : (" / " + contractMonths + "개월")), x, y);
                }

                {
                    // Both membership suffixes appear only when the membership fee is positive.
                    // One goes after the plan name and the other after the monthly amount.
                    String extra444 = contract.getMembershipFee() > 0 ? (" + " + Formatters.MEMBERSHIP.format(subscriber.getProvider())) : "";
                    String extra445 = contract.getMembershipFee() > 0 ? (" + " + StringUtil.formatNumber(contract.getMembershipFee())) : "";

                    int x = 381;
                    int y = 391;
                    drawSmallText(canvas, planName + extra444, x, y);

                    y = 368;
                    drawSmallText(canvas, formatWon(discountCount) + extra445, x, y);

                    y = 347;
                    drawSmallText(canvas, (deduction == 0 ? "0" : "-" + formatWon(deduction)), x, y);

                    y = 323;
                    // An extended contract shows the months plus a fixed 12. For example, 24
                    // prints "(24개월+12개월)".
                    drawSmallText(canvas, (discountTotal == 0 ? "0" : ("-" + formatWon(discountTotal) + "(" + contract.getContractMonths() + (contract.isExtendedContract() ? "개월+12개월)" : "개월)"))), x, y);

                    StringBuilder strText = new StringBuilder();

                    // A zero extraCount prints "0". A positive one lists the amount and the names
                    // of every discount item with a positive amount, separated by ", ". A negative
                    // extraCount leaves the cell empty. getDiscountItems() must be non-null on the
                    // positive path, since it is not checked here.
                    if(extraCount == 0)
                        strText.append("0");
                    else if(extraCount > 0) {

                        strText.append("-").append(formatWon(extraCount));
                        strText.append(" (");

                        int count = 0;

                        for(int i = 0; i < contract.getDiscountList().size(); i++) {

                            DiscountItem item = contract.getDiscountList().get(i);

                            if (item.getAmount(false) > 0) {

                                if (count > 0)
                                    strText.append(", ");

                                strText.append(contract.getDiscountLabel(i));

                                count++;
                            }
                        }

                        strText.append(")");
                    }

                    drawTextAligned(canvas, strText.toString(), 381, 550, 313, 290, 10, Element.ALIGN_LEFT, 4);

                    y = 279;
                    // The zero test uses getWelfareDiscount(false), while the printed amount uses
                    // getWelfareDiscount(true).
                    drawSmallText(canvas, (contract.getWelfareDiscount(false) == 0 ? "0" : "-" + formatWon(contract.getWelfareDiscount(true)) + " (" + contract.getWelfareType() + ")"), x, y);

                    strText = new StringBuilder();

                    // A null array prints "0". A non-null array with no positive counts prints an
                    // empty cell.
                    if (contract.getDataEntries() == null)
                        strText.append("0");
                    else {

                        for (int i = 0; i < contract.getDataEntries().length; i++) {

                            DataEntry addOn = contract.getDataEntries()[i];

                            // Each positive entry prints its name, the price times count, and the
                            // count in 구좌, one per line. For example, price 5,000 with 2 units
                            // prints "-10,000 (2구좌)".
                            if (addOn.getCount() > 0) {

                                PlanItem item = addOn.getItem();

                                if(strText.length() > 0)
                                    strText.append("\n");

                                strText.append(item.getName());
                                strText.append(" ");

                                strText.append(" -");
                                strText.append(formatWon(item.getPrice() * addOn.getCount())).append(" (");

                                strText.append(addOn.getCount() + "구좌)");
                            }
                        }
                    }

                    y = 276;

                    String s = strText.toString();
                    // More than one entry means a line break, so the cell drops to size 8.
                    drawTextAligned(canvas, s, 381, 550, y, 222, s.contains("\n") ? 8 : 10, Element.ALIGN_LEFT, 5);

                    strText = new StringBuilder();

                    // The cell is shown when there is either a non-zero fee or a name. The "-"
                    // appears only when the fee is non-zero, so a name with a zero fee shows the
                    // amount unsigned.
                    if (contract.getExtraFee(false) != 0 || !StringUtil.isEmpty(contract.getExtraFeeName())) {

                        strText.append(contract.getExtraFeeName()).append("\n");

                        if(contract.getExtraFee(false) != 0)
                            strText.append("-");

                        strText.append(formatWon(contract.getExtraFee(true)));
                    }else
                        strText.append("0");

                    y = 228;
                    drawTextAligned(canvas, strText.toString(), 381, 550, y, 181, 10, Element.ALIGN_LEFT, 5);

                    strText = new StringBuilder();

                    // Only the amount decides: a zero amount prints "0" even if a name exists.
                    if(contract.getOtherDiscount() == 0)
                        strText.append("0");
                    else {

                        strText.append(contract.getOtherDiscountName()).append("\n");
                        strText.append("-").append(formatWon(contract.getOtherDiscount()));
                    }

                    y = 185;
                    drawTextAligned(canvas, strText.toString(), 381, 550, y, 136, 10, Element.ALIGN_LEFT, 5);
                }

                // 유심 / eSIM
                {
                    // 선납
                    if (joinType.contains("선납"))
                        drawCheckMark(canvas, 159, 119);
                        // 후납
                    else if (joinType.contains("후납")
                            && (!joinType.toUpperCase().contains("ESIM")
                            || joinType.toUpperCase().contains("ESIM") && joinType.toUpperCase().contains("NANO"))
                            && !joinType.contains("기존") && !joinType.contains("선납"))
                        drawCheckMark(canvas, 200, 119);
                        // 기존
                    else if (joinType.contains("기존")) {
                        // The tests run in order 선납, 후납, 기존. 후납 is ticked only when joinType lacks
                        // 기존 and is not eSIM-only: eSIM counts only with NANO. A plain eSIM 후납
                        // value therefore ticks no box.
                        drawCheckMark(canvas, 240, 119);
                    }

                    // An eSIM without NANO or 기존 reads "eSIM 개통"; otherwise it reads "eSIM 추가".
                    if (joinType.toUpperCase().contains("ESIM"))
                        drawSmallText(canvas, (!joinType.toUpperCase().contains("NANO") && !joinType.toUpperCase().contains("기존")) ? "eSIM 개통" : "eSIM 추가", 300, 117);

                }

                {
                    // deviceModel must be non-null. The extra service name is appended only when
                    // the model text is non-empty, and an empty result prints "미적용".
                    StringBuilder strText = new StringBuilder(deviceModel);

                    if(strText.length() > 0 && !StringUtil.isEmpty(contract.getServiceName())) {
                        strText.append(", ");
                        strText.append(contract.getServiceName());
                    }

                    drawSmallText(canvas, (strText.length() == 0) ? "미적용" : strText.toString(), 152, 93);
                }

                drawTextAligned(canvas, StringUtil.isEmpty(subscriber.getBaseName()) ? "미적용" : subscriber.getBaseName(), 152, 550, 83, 47, 10, Element.ALIGN_LEFT, 4);

                // 출력 시간
                final SimpleDateFormat formatDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The time comes from the current clock at drawing time, in the default time zone,
                // so reprinting gives a different value.
                drawTextAt(canvas, "출력 시간 : " + formatDate.format(new Date(System.currentTimeMillis())), 25, 18, 7, 0);
            }
        }

        /****************************************************************************
         *
         * 요금 수납 요청
         *
         *****************************************************************************/
        else if (type.contains("요금")
                && type.contains("수납")
                && type.contains("요청")) {
            if (pageIndex == 0) {

                {
                    drawCheckMark(canvas, 246, 581);

                    drawTextAt(canvas, formatWon(contract.getPaymentAmount()) + "원", 295, 430, 12, Element.ALIGN_CENTER);

                    drawCheckMark(canvas, 387, 353);

                    // A count of exactly 1 ticks the lump-sum box. Any other value, including 0,
                    // ticks the installment box and prints the count.
                    if (contract.getPaymentCount() == 1)
                        drawCheckMark(canvas, 172, 225);
                    else {
                        drawCheckMark(canvas, 280, 225);

                        drawTextAt(canvas, (contract.getPaymentCount() + ""), 331, 225, 12, Element.ALIGN_RIGHT);
                    }

                    drawTextAt(canvas, subscriber.getStatusText(), 82, 85, 9, Element.ALIGN_LEFT);

                    drawTextAt(canvas, subscriber.getBirthDate(), 72, 61, 9, Element.ALIGN_LEFT);

                }
            }
        }

        /*********************************************************************
         * 표준 안내
         *
         ********************************************************************/
        else if (type.contains("표준") && type.contains("안내") && !type.contains("구독")) {
            if (pageIndex == 0) {
                {
                    // Amounts whose formatted text exceeds 7 characters drop from size 11 to size
                    // 9 to fit the cell.
                    drawTextAt(canvas, formatWon(chargeFirst), 92, 646, (formatWon(chargeFirst).length() > 7) ? 9 : 11, Element.ALIGN_RIGHT);

                    drawTextAt(canvas, formatWon(baseMonthlyFee + bonusA), 157, 646, 11, Element.ALIGN_RIGHT);

                    drawTextAt(canvas, formatWon(cardDiscount + bonusB + (addonFee + addonFeeB)), 218, 646, 11, Element.ALIGN_RIGHT);

                    drawTextAt(canvas, formatWon(chargeTotal), 339, 646, (formatWon(chargeTotal).length() > 7) ? 9 : 11, Element.ALIGN_RIGHT);

                    // 개월
                    drawTextAt(canvas, contractMonths + "", 371, 667, 7, Element.ALIGN_CENTER);

                    drawTextAt(canvas, formatWon(dataExtra), 432, 646, 11, Element.ALIGN_RIGHT);

                    drawTextAt(canvas, formatWon(accessoryFee), 530, 646, 11, Element.ALIGN_RIGHT);

                    drawTextAt(canvas, formatWon(extraAmount), 279, 646, 11, Element.ALIGN_RIGHT);

                    drawTextCentered(canvas, planName, 50, 132, 599, 560, 9, Element.ALIGN_CENTER);                                  // 요금제명

                    drawTextAt(canvas, formatWon(discountCount), 198, 587, 11, Element.ALIGN_RIGHT);

                    drawTextAt(canvas, formatWon(deduction), 303, 587, 11, Element.ALIGN_RIGHT);

                    drawTextAt(canvas, formatWon(discountTotal), 410, 587, 11, Element.ALIGN_RIGHT);

                    drawTextAt(canvas, formatWon(additionalFee), 530, 587, 11, Element.ALIGN_RIGHT);

                    drawTextAt(canvas, formatWon(feeAdjust), 530, 552, 11, Element.ALIGN_RIGHT);

                    // 할인유형
                     if (contract.getDiscountMode() != DiscountType.NONE) {

                         // 선택약정
                         if(contract.isChoiceMode()) {

                             // Same rule as the application forms: a selective contract ticks only
                             // when there is no subsidy. A month-based contract ticks only with
                             // more than 0 months.
                             if(!hasSubsidy)
                                 drawCheckMark(canvas, 401, 472);

                         } else if(contract.getContractMonths() > 0)
                             drawCheckMark(canvas, 470, 472);
                     }

                    drawTextAt(canvas, formatWon(cancelFee), 530, 442, 11, Element.ALIGN_RIGHT);

                    // An extended contract with the contract option prints 0 in place of
                    // depositExtra.
                    if(contract.hasContract() && contract.isExtendedContract())
                        drawTextAt(canvas, formatWon(0), 530, 408, 11, Element.ALIGN_RIGHT);
                    else
                        drawTextAt(canvas, formatWon(depositExtra), 530, 408, 11, Element.ALIGN_RIGHT);

                    // The year below keeps only characters from index 3 onward, so a four-digit
                    // year prints its last digit. The year string must have at least 3 characters,
                    // or substring throws.
                    drawTextAt(canvas, subscriber.getStatusNote(), 132, 122, 11, Element.ALIGN_CENTER);

                    // 년, 월, 일
                    drawTextAt(canvas, subscriber.getYear().substring(3) , 439, 124, 11, Element.ALIGN_RIGHT);
                    drawTextAt(canvas, subscriber.getMonth(), 480, 124, 11, Element.ALIGN_RIGHT);
                    drawTextAt(canvas, subscriber.getDay(), 522, 124, 11, Element.ALIGN_RIGHT);
                }
            }
        }

        /*********************************************************************
         * 표준 안내 (구독)
         *
         ********************************************************************/
        else if (type.contains("표준") && type.contains("안내") && type.contains("구독")) {
            if (pageIndex == 0) {
                {
                    drawTextAt(canvas, formatWon(chargeFirst), 99, 652, (formatWon(chargeFirst).length() > 7) ? 9 : 10, Element.ALIGN_RIGHT);

                    drawTextAt(canvas, formatWon(baseMonthlyFee + bonusA), 160, 652, 10, Element.ALIGN_RIGHT);

                    drawTextAt(canvas, formatWon(cardDiscount + bonusB + (addonFee + addonFeeB)), 224, 652, 10, Element.ALIGN_RIGHT);

                    // This form has no subscription-kind filter, so any subscription's discount
                    // prints. hasSubscription() true still requires a non-null
                    // getSubscriptionInfo().
                    int subDisc = (contract.getSubscription() != null) && contract.getSubscription().getDiscountType() == Plan.DiscountType.PERCENT
                            ? (int)(contract.getDeviceCost() * (contract.getSubscriptionDiscount() / 100.0f)) : contract.getSubscriptionDiscount();
                    drawTextAt(canvas, formatWon(subDisc), 285, 652, 10, Element.ALIGN_RIGHT);

                    drawTextAt(canvas, formatWon(chargeTotal), 351, 652, (formatWon(chargeTotal).length() > 7) ? 9 : 10, Element.ALIGN_RIGHT);

                    // 개월
                    drawTextAt(canvas, contractMonths + "", 372, 679, 7, Element.ALIGN_CENTER);

                    drawTextAt(canvas, 5.9 + "", 413, 679, 7, Element.ALIGN_CENTER);

                    drawTextAt(canvas, formatWon(dataExtra), 418, 652, 10, Element.ALIGN_RIGHT);

                    drawTextAt(canvas, formatWon(accessoryFee), 530, 652, 10, Element.ALIGN_RIGHT);

                    drawTextAligned(canvas, planName, 50, 140, 595, 570, 9, Element.ALIGN_CENTER, 5);

                    drawTextAt(canvas, formatWon(discountCount), 202, 578, 10, Element.ALIGN_RIGHT);

                    drawTextAt(canvas, formatWon(deduction), 304, 578, 10, Element.ALIGN_RIGHT);

                    drawTextAt(canvas, formatWon(discountTotal), 405, 578, 10, Element.ALIGN_RIGHT);

                    drawTextAt(canvas, formatWon(additionalFee), 530, 578, 10, Element.ALIGN_RIGHT);

                    drawTextAt(canvas, formatWon(feeAdjust), 530, 537, 10, Element.ALIGN_RIGHT);

                    // 할인유형
                    if (contract.getDiscountMode() != DiscountType.NONE) {

                        // 선택약정
                        if(contract.isChoiceMode()) {

                            if(!hasSubsidy)
                                drawCheckMark(canvas, 409, 472);

                        } else if(contract.getContractMonths() > 0)
                            drawCheckMark(canvas, 474, 472);
                    }

                    drawTextAt(canvas, formatWon(cancelFee), 538, 445, 11, Element.ALIGN_RIGHT);

                    if(contract.hasContract() && contract.isExtendedContract())
                        drawTextAt(canvas, formatWon(0), 538, 412, 11, Element.ALIGN_RIGHT);
                    else
                        drawTextAt(canvas, formatWon(depositExtra), 538, 412, 11, Element.ALIGN_RIGHT);

                    drawTextAt(canvas, subscriber.getStatusNote(), 157, 105, 10, Element.ALIGN_CENTER);
                    // The year and month get a trailing "." while the day does not.
                    drawTextAt(canvas, subscriber.getYear() + ".", 463, 110, 10, Element.ALIGN_RIGHT);
                    drawTextAt(canvas, subscriber.getMonth() + ".", 498, 110, 10, Element.ALIGN_RIGHT);
                    drawTextAt(canvas, subscriber.getDay(), 537, 110, 10, Element.ALIGN_RIGHT);
                }
            }
        }

        /****************************************************************************
         *
         * 스폰서 약정
         *
         ****************************************************************************/
        else if (type.contains("스폰서") && type.contains("약정")) {
            if (pageIndex == 0) {
                int x = 405;
                int y = 762;

                {
                    drawTextAt(canvas, subscriber.getStatusText(), x, y, 8, Element.ALIGN_CENTER);

                    drawTextAt(canvas, subscriber.getStatusNote(), x + 67, y, 8, Element.ALIGN_CENTER);

                    drawTextAt(canvas, subscriber.getBirthDate(), x + 120, y, 8, Element.ALIGN_CENTER);
                }

                {
                    // The course box and the fee total appear only for a selective contract
                    // without a subsidy. A course other than the two listed ticks no box but still
                    // prints the fee.
                    if(contract.isChoiceMode()
                            && !hasSubsidy) {

                        // 심플
                        if(contract.getPlanType() == ProductPlan.KT_SIMPLE_COURSE)
                            drawCheckMark(canvas, 146, 738);

                        // 베이직
                        else if(contract.getPlanType() == ProductPlan.KT_BASIC_COURSE)
                            drawCheckMark(canvas, 210, 738);

                        drawTextAt(canvas, formatWon(baseMonthlyFee + bonusA + addonFee + addonFeeB), 413, 711, 10, Element.ALIGN_RIGHT);
                    }
                }

                {
                    // 12 months ticks the extended or the plain 12-month box. Any other positive
                    // term ticks the box at 343.
                    if(contract.hasContract() && contract.getContractMonths() > 0){
                        drawCheckMark(canvas, 146, 508);

                        if(contract.getContractMonths() == 12) {
                            if(contract.isExtendedContract())
                                drawCheckMark(canvas, 438, 508);
                            else
                                drawCheckMark(canvas, 393, 508);

                        } else
                            drawCheckMark(canvas, 343, 508);
                    }

                    // getPriceInfo() must be non-null here. Only 12 and 24 support months tick a
                    // box, but the amount prints for any value.
                    if(!contract.getPriceInfo().isFlagged()) {

                        drawCheckMark(canvas, 146, 264);

                        if(contract.getPeriod() == 12)
                            drawCheckMark(canvas, 353, 264);

                        else if(contract.getPeriod() == 24)
                            drawCheckMark(canvas, 315, 264);

                        drawTextAt(canvas, formatWon(contract.getExtraDiscountValue(true)), 530, 263, 10, Element.ALIGN_RIGHT);
                    }
                }

                // 날짜
                drawTextAt(canvas, subscriber.getYear() + ".  " + subscriber.getMonth() + ".  " + subscriber.getDay(), 82, 77, 8, Element.ALIGN_LEFT);
            }
        }

        /****************************************************************************
         *
         * 개인 정보 동의
         *
         ****************************************************************************/
        else if (type.contains("개인") && type.contains("정보") && type.contains("동의") && !type.contains("활용")) {
            if (pageIndex == 0) {

                drawTextAt(canvas, subscriber.getStatusText(), 351, 771, 8, Element.ALIGN_CENTER);
                drawTextAt(canvas, subscriber.getStatusNote(), 436, 771, 8, Element.ALIGN_CENTER);
                drawTextAt(canvas, subscriber.getBirthDate(), 510, 771, 8, Element.ALIGN_CENTER);
            }
        }

        /****************************************************************************
         *
         * 선택약정 + 재약정
         *
         ****************************************************************************/
        else if (type.contains("선택약정")
                && type.contains("재약정")) {
            if (pageIndex == 0) {
                {
                    drawTextAt(canvas, subscriber.getStatusText(), 405, 759, 8, Element.ALIGN_CENTER);
                    drawTextAt(canvas, subscriber.getStatusNote(), 463, 759, 8, Element.ALIGN_CENTER);
                    drawTextAt(canvas, subscriber.getBirthDate(), 521, 759, 8, Element.ALIGN_CENTER);

                    // 요금제명
                    drawTextAt(canvas, planName, 330, 670, 12, Element.ALIGN_CENTER);

                    // 약정 개월
                    drawTextAt(canvas, contract.getContractMonths() + "", 398, 642, 12, Element.ALIGN_RIGHT);

                    // The year printed below keeps characters from index 2 onward, the last two
                    // digits of a four-digit year.
                    drawTextAt(canvas, formatWon(discountTotal), 400, 615, 12, Element.ALIGN_RIGHT);
                }

                // 년, 월, 일
                drawTextAt(canvas, subscriber.getYear().substring(2), 96, 116, 7, Element.ALIGN_RIGHT);
                drawTextAt(canvas, subscriber.getMonth(), 123, 116, 7, Element.ALIGN_RIGHT);
                drawTextAt(canvas, subscriber.getDay(), 154, 116, 7, Element.ALIGN_RIGHT);

            }
        }

        /****************************************************************************
         *
         * 폰케어
         * 폰케어 심플 / 웨어러블 / 중고
         *
         ****************************************************************************/
        else if (type.contains("폰케어")) {
            // The plain phone-care form is any 폰케어 type without the three variant words. It writes
            // only pages 0 and 3.
            if (!type.contains("심플") && !type.contains("웨어러블") && !type.contains("중고")) {
                if (pageIndex == 0) {

                    // The tiers are tested in order and the first match wins. VVIP is matched
                    // case-insensitively; the others are matched exactly.
                    drawTextAt(canvas, customerName, 298, 739, 8, Element.ALIGN_LEFT);
                    drawTextAt(canvas, subscriber.getSerialNumber(), 462, 739, 8, Element.ALIGN_LEFT);

                    // 폴드
                    if(deviceModel.contains("폴드"))
                        drawCheckMark(canvas, 167, 678);
                    // VVIP
                    else if(deviceModel.toUpperCase().contains("VVIP"))
                        drawCheckMark(canvas, 212, 678);
                    // 고급
                    else if(deviceModel.contains("고급"))
                        drawCheckMark(canvas, 258, 678);
                    // 일반
                    else if(deviceModel.contains("일반"))
                        drawCheckMark(canvas, 302, 678);
                    // 파손
                    else if(deviceModel.contains("파손"))
                        drawCheckMark(canvas, 346, 678);

                } else if (pageIndex == 3) {

                    {
                        // Five signature rows. Year and day columns shift slightly per row, while
                        // the month column stays at 283. All three arrays must keep the same
                        // length as y.
                        int[] yearX = new int[]{245, 245, 247, 249, 248};
                        int[] dayX = new int[]{322, 322, 324, 324, 324};

                        int[] y = new int[]{579, 468, 230, 156, 85};

                        // 날짜
                        for (int i = 0; i < y.length; i++) {
                            drawTextAt(canvas, subscriber.getYear(), yearX[i], y[i], 8, Element.ALIGN_RIGHT);               // 년
                            drawTextAt(canvas, subscriber.getMonth(), 283, y[i], 8, Element.ALIGN_RIGHT);                // 월
                            drawTextAt(canvas, subscriber.getDay(), dayX[i], y[i], 8, Element.ALIGN_RIGHT);                // 일
                        }
                    }
                }
            }

            // 심플
            else if(type.contains("심플")) {
                if (pageIndex == 0) {

                    drawTextAt(canvas, customerName, 302, 717, 8, Element.ALIGN_LEFT);
                    drawTextAt(canvas, subscriber.getSerialNumber(), 470, 717, 8, Element.ALIGN_LEFT);

                    // 폴드
                    if(deviceModel.contains("폴드"))
                        drawCheckMark(canvas, 174, 635);

                    // 고급
                    else if(deviceModel.contains("고급"))
                        drawCheckMark(canvas, 280, 635);

                    // 일반
                    else if(deviceModel.contains("일반"))
                        drawCheckMark(canvas, 386, 635);

                    // 파손
                    else if(deviceModel.contains("파손"))
                        drawCheckMark(canvas, 491, 635);

                } else if (pageIndex == 1) {

                    {
                        // These arrays must keep the same length as y, which drives the loop.
                        int[] yearX = new int[]{247, 249, 248};

                        int[] y = new int[]{331, 178, 98};

                        // 날짜
                        for (int i = 0; i < y.length; i++) {
                            drawTextAt(canvas, subscriber.getYear(), yearX[i], y[i], 8, Element.ALIGN_RIGHT);               // 년
                            drawTextAt(canvas, subscriber.getMonth(), 283, y[i], 8, Element.ALIGN_RIGHT);                // 월
                            drawTextAt(canvas, subscriber.getDay(), 324, y[i], 8, Element.ALIGN_RIGHT);                // 일
                        }
                    }
                }
            }

            // 웨어러블
            else if(type.contains("웨어러블")) {
                if (pageIndex == 0) {

                    drawTextAt(canvas, customerName, 302, 718, 8, Element.ALIGN_LEFT);
                    drawTextAt(canvas, subscriber.getSerialNumber(), 470, 718, 8, Element.ALIGN_LEFT);

                    // 패드
                    if(deviceModel.contains("패드"))
                        drawCheckMark(canvas, 213, 634);

                    // 웨어러블
                    else if(deviceModel.contains("웨어러블"))
                        drawCheckMark(canvas, 434, 634);

                } else if (pageIndex == 1) {

                    {
                        int[] yearX = new int[]{247, 247, 249};

                        int[] y = new int[]{475, 288, 206};

                        // 날짜
                        for (int i = 0; i < y.length; i++) {

                            drawTextAt(canvas, subscriber.getYear(), yearX[i], y[i], 8, Element.ALIGN_RIGHT);                                                   // 년
                            drawTextAt(canvas, subscriber.getMonth(), 283, y[i], 8, Element.ALIGN_RIGHT);                                                    // 월
                            drawTextAt(canvas, subscriber.getDay(), 324, y[i], 8, Element.ALIGN_RIGHT);                                                    // 일
                        }
                    }
                }
            }

            // 중고
            else if(type.contains("중고")) {
                if (pageIndex == 0) {

                    drawTextAt(canvas, customerName, 302, 719, 8, Element.ALIGN_LEFT);
                    drawTextAt(canvas, subscriber.getSerialNumber(), 470, 719, 8, Element.ALIGN_LEFT);

                    // Models containing "i-" use the right-hand group of boxes.
                    if(deviceModel.contains("i-")){

                        // 고급
                        if(deviceModel.contains("고급"))
                            drawCheckMark(canvas, 404, 644);

                        // 파손
                        else if(deviceModel.contains("파손")) {

                            // A 타입
                            if(deviceModel.toUpperCase().contains("A"))
                                drawCheckMark(canvas, 510, 644);

                            else
                                drawCheckMark(canvas, 457, 644);
                        }

                    } else {

                        // 고급
                        if(deviceModel.contains("고급"))
                            drawCheckMark(canvas, 135, 644);

                        // 파손
                        else if(deviceModel.contains("파손")) {

                            // 폴더블
                            if(deviceModel.contains("폴더블")) {

                                // A 타입
                                if(deviceModel.toUpperCase().contains("A"))
                                    drawCheckMark(canvas, 349, 644);

                                else
                                    drawCheckMark(canvas, 296, 644);

                            } else {

                                // A 타입
                                if(deviceModel.toUpperCase().contains("A"))
                                    drawCheckMark(canvas, 241, 644);

                                else
                                    drawCheckMark(canvas, 188, 644);
                            }
                        }
                    }

                } else if (pageIndex == 1) {

                    {
                        int[] yearX = new int[]{245, 247, 246};

                        int[] y = new int[]{329, 174, 93};

                        // 날짜
                        for (int i = 0; i < y.length; i++) {

                            drawTextAt(canvas, subscriber.getYear(), yearX[i], y[i], 8, Element.ALIGN_RIGHT);      // 년
                            drawTextAt(canvas, subscriber.getMonth(), 281, y[i], 8, Element.ALIGN_RIGHT);      // 월
                            drawTextAt(canvas, subscriber.getDay(), 322, y[i], 8, Element.ALIGN_RIGHT);      // 일
                        }
                    }
                }
            }
        }

        /****************************************************************************
         *
         * 카드 등록
         *
         ****************************************************************************/
        else if (type.contains("카드") && type.contains("등록")) {

            // 날짜
            drawTextAt(canvas, subscriber.getYear().substring(3), 228, 722, 8, Element.ALIGN_LEFT);
            // The year above keeps characters from index 3 onward. This form has no page check, so
            // the card block is drawn on every page the form passes through.
            drawTextAt(canvas, subscriber.getMonth(), 250, 722, 8, Element.ALIGN_LEFT);
            drawTextAt(canvas, subscriber.getDay(), 275, 722, 8, Element.ALIGN_LEFT);

            // 카드사
            {
                String cardName = contract.getPointName();

                // Card names are reduced to the listed brands; the first match wins. Any other
                // name prints empty. getCardName() must be non-null.
                if(cardName.contains("롯데카드"))
                    cardName = "롯데카드";
                else if(cardName.contains("국민카드"))
                    cardName = "국민카드";
                else if(cardName.contains("신한카드"))
                    cardName = "신한카드";
                else if(cardName.contains("우리카드"))
                    cardName = "우리카드";
                else if(cardName.contains("현대카드"))
                    cardName = "현대카드";
                else if(cardName.contains("삼성카드"))
                    cardName = "삼성카드";
                else if(cardName.contains("하나카드"))
                    cardName = "하나카드";
                else if(cardName.contains("BC카드"))
                    cardName = "BC카드";
                    // 기타
                else
                    cardName = "";

                drawTextAt(canvas, cardName, 213, 699, 7, Element.ALIGN_CENTER);
            }

            drawTextAt(canvas, formatWon(contract.getCardDiscount()), 221, 684, 8, Element.ALIGN_RIGHT);

            {
                // 24개월
                if(contract.getCardMonths() == 24)
                    drawCheckMark(canvas, 423, 685);
                    // 36개월
                else if(contract.getCardMonths() == 36)
                    drawCheckMark(canvas, 466, 685);
            }
        }

        /****************************************************************************
         *
         * 5G 커버리지
         *
         ****************************************************************************/
        else if (type.contains("5G")
                && type.contains("커버리지")) {
            // The year below keeps characters from index 2 onward.
            if (pageIndex == 0) {

                // 날짜
                drawTextAt(canvas, subscriber.getYear().substring(2), 482, 506, 6, Element.ALIGN_RIGHT);
                drawTextAt(canvas, subscriber.getMonth(), 510, 506, 6, Element.ALIGN_RIGHT);
                drawTextAt(canvas, subscriber.getDay(), 532, 506, 6, Element.ALIGN_RIGHT);
            }
        }

        /****************************************************************************
         *
         * 디바이스 단독 계약서
         *
         ****************************************************************************/
        else if (type.contains("디바이스")
                && type.contains("단독")) {
            if (pageIndex == 0) {

                {
                    {
                        drawTextAt(canvas, subscriber.getStatusText(), 402, 766, 7, Element.ALIGN_CENTER);

                        drawTextAt(canvas, subscriber.getStatusNote(), 464, 766, 7, Element.ALIGN_CENTER);

                        drawTextAt(canvas, subscriber.getBirthDate(), 522, 766, 7, Element.ALIGN_CENTER);
                    }
                }

                // A type containing "(" gets only the header fields on this page.
                if(!type.contains("(")) {
                    {
                        // 모델명
                        drawTextAligned(canvas, "모델명 : " + customerName, 139, 380, 713, 685, 9, Element.ALIGN_LEFT, 4);

                        // 일련번호
                        drawTextAligned(canvas, "일련번호 : " + (subscriber.getSerialNumber() == null ? "" : subscriber.getSerialNumber()), 384, 550, 713, 685, 9, Element.ALIGN_LEFT, 4);

                        // Zero months ticks the no-contract box; any other value, including
                        // negative, ticks the contract box.
                        if (contractMonths == 0)
                            drawCheckMark(canvas, 439, 684);
                        else
                            drawCheckMark(canvas, 480, 684);
                    }

                    {
                        drawTextAt(canvas, formatWon(chargeFirst), 164, 650, 11, Element.ALIGN_RIGHT);

                        drawTextAt(canvas, formatWon(baseMonthlyFee + bonusA), 262, 650, 11, Element.ALIGN_RIGHT);

                        // The card-plus-bonus discount and carryOver share one cell, separated by
                        // " / ".
                        drawTextAt(canvas, formatWon(cardDiscount + bonusB) + " / " + formatWon(carryOver), 164, 621, 11, Element.ALIGN_RIGHT);

                        drawTextAt(canvas, formatWon(chargeTotal), 262, 621, 11, Element.ALIGN_RIGHT);

                        drawTextAt(canvas, formatWon(extraAmount), 355, 621, 11, Element.ALIGN_RIGHT);

                        drawTextAt(canvas, contractMonths + "", 412, 662, 7, Element.ALIGN_CENTER);

                        // This cell adds dataExtra to chargeTotal, unlike the other forms, which
                        // print chargeTotal alone.
                        drawTextAt(canvas, formatWon(chargeTotal + dataExtra), 454, 622, 11, Element.ALIGN_RIGHT);

                        drawTextAt(canvas, formatWon(accessoryFee), 550, 622, 11, Element.ALIGN_RIGHT);
                    }

                    {
                        drawTextAt(canvas, contractMonths + "", 132, 608, 6, Element.ALIGN_CENTER);

                        drawTextAt(canvas, formatWon(dataExtra), 237, 608, 6, Element.ALIGN_RIGHT);
                    }
                }

            }
        }

        /****************************************************************************
         *
         * 안심 폰교체
         *
         ****************************************************************************/
        else if (type.contains("안심 폰교체")) {
            if (pageIndex == 0) {

                {
                    drawTextAt(canvas, customerName, 300, 705, 8, Element.ALIGN_LEFT);
                    drawTextAt(canvas, subscriber.getSerialNumber(), 464, 705, 8, Element.ALIGN_LEFT);

                    String sub = contract.getSubscriptionName();
                    // The subscription name is matched by single letters in the order L, M, S. A
                    // name containing L anywhere ticks the first box even if it also contains M or
                    // S. getSubscriptionName() must be non-null.
                    if(sub.contains("L"))

                        drawCheckMark(canvas, 220, 500);

                    else if(sub.contains("M"))

                        drawCheckMark(canvas, 345, 500);

                    else if(sub.contains("S"))

                        drawCheckMark(canvas, 465, 500);

                    {
                        // 년
                        drawTextAt(canvas, subscriber.getYear(), 85, 98, 6, Element.ALIGN_RIGHT);

                        // 월
                        drawTextAt(canvas, subscriber.getMonth(), 160, 98, 6, Element.ALIGN_RIGHT);

                        // 일
                        drawTextAt(canvas, subscriber.getDay(), 230, 98, 6, Element.ALIGN_RIGHT);
                    }

                }
            } else if (pageIndex == 1) {

                {
                    // Four date rows; the last row uses different columns from the first three.
                    // All four arrays must keep the same length.
                    int[] yearX = new int[]{246, 246, 246, 91};
                    int[] monthX = new int[]{282, 282, 282, 145};
                    int[] dayX = new int[]{320, 320, 320, 203};

                    int[] y = new int[]{ 536, 389, 222, 88 };

                    // 날짜
                    for (int i = 0; i < y.length; i++) {

                        drawTextAt(canvas, subscriber.getYear(), yearX[i], y[i], 6, Element.ALIGN_RIGHT);                                          // 년
                        drawTextAt(canvas, subscriber.getMonth(), monthX[i], y[i], 6, Element.ALIGN_RIGHT);                                            // 월
                        drawTextAt(canvas, subscriber.getDay(), dayX[i], y[i], 6, Element.ALIGN_RIGHT);                                            // 일
                    }
                }
            }
        }

        /****************************************************************************
         *
         * 체인지
         *
         ****************************************************************************/
        else if (type.contains("체인지")) {
            // 안심
            if(type.contains("안심") && !type.contains("가이드")) {

                // 폴더블
                if(type.contains("폴더블")) {

                    // 라이트
                    if(type.contains("라이트")) {

                        if (pageIndex == 0) {

                            drawTextAt(canvas, customerName, 292, 721, 8, Element.ALIGN_LEFT);
                            drawTextAt(canvas, subscriber.getSerialNumber(), 463, 721, 8, Element.ALIGN_LEFT);

                            String sub = contract.getSubscriptionName();
                            if(sub.contains("폴드"))
                                drawCheckMark(canvas, 269, 493);
                            else
                                drawCheckMark(canvas, 446, 493);

                            // 년, 월, 일
                            drawTextAt(canvas, subscriber.getYear(), 70, 84, 8, Element.ALIGN_RIGHT);
                            drawTextAt(canvas, subscriber.getMonth(), 150, 84, 8, Element.ALIGN_RIGHT);
                            drawTextAt(canvas, subscriber.getDay(), 222, 84, 8, Element.ALIGN_RIGHT);

                        } else if(pageIndex == 1) {

                            // x holds the year columns and x2 the month columns. y holds the day
                            // columns, not heights, and y2 holds the row heights. y.length drives
                            // the loop, so all four must match.
                            int[] x = new int[]{ 237, 237, 237, 77 };
                            int[] x2 = new int[]{ 274, 274, 274, 130 };

                            int[] y = new int[]{ 314, 314, 314, 190 };
                            int[] y2 = new int[]{ 541, 389, 214, 75 };

                            // 년, 월, 일
                            for(int i = 0; i < y.length; i++){

                                int xy1 = y2[i];

                                drawTextAt(canvas, subscriber.getYear(), x[i], xy1, 8, Element.ALIGN_RIGHT);          // 년
                                drawTextAt(canvas, subscriber.getMonth(), x2[i], xy1, 8, Element.ALIGN_RIGHT);          // 월
                                drawTextAt(canvas, subscriber.getDay(), y[i], xy1, 8, Element.ALIGN_RIGHT);          // 일
                            }
                        }

                    } else if(pageIndex == 0) {

                        drawTextAt(canvas, customerName, 300, 743, 8, Element.ALIGN_LEFT);
                        drawTextAt(canvas, subscriber.getSerialNumber(), 463, 743, 8, Element.ALIGN_LEFT);

                        String sub = contract.getSubscriptionName();
                        if (sub.contains("폴드"))

                            drawCheckMark(canvas, 292, 482);

                        else
                            drawCheckMark(canvas, 459, 482);

                        // 년, 월, 일
                        drawTextAt(canvas, subscriber.getYear(), 79, 59, 8, Element.ALIGN_RIGHT);
                        drawTextAt(canvas, subscriber.getMonth(), 157, 59, 8, Element.ALIGN_RIGHT);
                        drawTextAt(canvas, subscriber.getDay(), 228, 59, 8, Element.ALIGN_RIGHT);

                    } else if(pageIndex == 1) {

                        // Same layout as above: y is the day column per row, and y2 is the row
                        // height. Six rows here.
                        int[] x = new int[]{72, 245, 245, 245, 245, 88};
                        int[] x2 = new int[]{150, 282, 282, 282, 282, 142};

                        int[] y = new int[]{221, 323, 323, 323, 323, 203};
                        int[] y2 = new int[]{604, 443, 353, 202, 138, 48};

                        // 년, 월, 일
                        for(int i = 0; i < y.length; i++){

                            drawTextAt(canvas, subscriber.getYear(), x[i], y2[i], 8, Element.ALIGN_RIGHT);                                                // 년
                            drawTextAt(canvas, subscriber.getMonth(), x2[i], y2[i], 8, Element.ALIGN_RIGHT);                                              // 월
                            drawTextAt(canvas, subscriber.getDay(), y[i], y2[i], 8, Element.ALIGN_RIGHT);                                               // 일
                        }
                    }

                } else if (pageIndex == 0) {

                    // 개월
                    drawTextAt(canvas, "24", 162, 742, 8, Element.ALIGN_LEFT);

                    drawTextAt(canvas, customerName, 302, 742, 8, Element.ALIGN_LEFT);
                    drawTextAt(canvas, subscriber.getSerialNumber(), 467, 742, 8, Element.ALIGN_LEFT);

                    String sub = contract.getSubscriptionName();
                    if(sub.contains("베이직"))

                        drawCheckMark(canvas, 304, 475);

                    else if(sub.contains("라이트"))
                        drawCheckMark(canvas, 465, 475);


                    {
                        // 년
                        drawTextAt(canvas, subscriber.getYear(), 78, 54, 8, Element.ALIGN_RIGHT);

                        // 월
                        drawTextAt(canvas, subscriber.getMonth(), 157, 54, 8, Element.ALIGN_RIGHT);

                        // 일
                        drawTextAt(canvas, subscriber.getDay(), 225, 54, 8, Element.ALIGN_RIGHT);
                    }
                } else if (pageIndex == 1) {

                    {
                        int[] x = new int[]{74, 245, 245, 245, 245, 85};
                        int[] x2 = new int[]{149, 280, 280, 280, 280, 137};

                        int[] y = new int[]{220, 320, 320, 320, 320, 200};
                        int[] y2 = new int[]{603, 443, 352, 201, 137, 48};

                        // 날짜
                        for (int i = 0; i < y.length; i++) {

                            drawTextAt(canvas, subscriber.getYear(), x[i], y2[i], 8, Element.ALIGN_RIGHT);                                            // 년
                            drawTextAt(canvas, subscriber.getMonth(), x2[i], y2[i], 8, Element.ALIGN_RIGHT);                                              // 월
                            drawTextAt(canvas, subscriber.getDay(), y[i], y2[i], 8, Element.ALIGN_RIGHT);                                               // 일
                        }
                    }
                }
            }
        }

        /****************************************************************************
         *
         * 슈퍼 찬스
         *
         ****************************************************************************/
        else if (type.contains("슈퍼") && type.contains("찬스")) {
            // Only iPhone types without 플러스 are filled; other 슈퍼 찬스 types draw nothing. Page 1 is
            // left untouched.
            if (type.contains("iPhone") && !type.contains("플러스")) {
                if (pageIndex == 0) {

                    drawTextAt(canvas, customerName, 286, 633, 8, Element.ALIGN_LEFT);
                    drawTextAt(canvas, subscriber.getSerialNumber(), 460, 633, 8, Element.ALIGN_LEFT);

                } else if (pageIndex == 2) {

                    int[] y = new int[]{326, 108};
                    // Each x entry is one column: year, month, day. The loop bound 2 must match
                    // the length of y.
                    int[] x = new int[]{175, 196, 221};

                    // 년, 월, 일
                    for (int i = 0; i < 2; i++) {
                        // The year keeps characters from index 3 onward, so the string needs at
                        // least 3 characters.
                        drawTextAt(canvas, subscriber.getYear().substring(3), x[0], y[i], 8, Element.ALIGN_RIGHT);
                        drawTextAt(canvas, subscriber.getMonth(), x[1], y[i], 8, Element.ALIGN_RIGHT);
                        drawTextAt(canvas, subscriber.getDay(), x[2], y[i], 8, Element.ALIGN_RIGHT);
                    }

                } else if (pageIndex == 3) {

                    int[] y = new int[]{503, 265, 184};
                    int[] x = new int[]{185, 206, 229};

                    // 년, 월, 일
                    for (int i = 0; i < 3; i++) {
                        drawTextAt(canvas, subscriber.getYear().substring(3), x[0], y[i], 8, Element.ALIGN_RIGHT);
                        drawTextAt(canvas, subscriber.getMonth(), x[1], y[i], 8, Element.ALIGN_RIGHT);
                        drawTextAt(canvas, subscriber.getDay(), x[2], y[i], 8, Element.ALIGN_RIGHT);
                    }
                }
            }
        }

        /****************************************************************************
         *
         * 렌탈
         *
         ****************************************************************************/
        else if (type.contains("렌탈")) {

            LoanSchedule loan = new LoanSchedule(contract.getCarrier(), contract.getDiscountMode(), contract);

            {
                int priceA = (int) (loan.getFirstPeriod().getDeviceAmount() + loan.getFirstPeriod().getInterestAmount());

                int priceB = priceA / contractMonths;

                int priceC = 0;

                if(contract.getProductType() == ProductType.TYPE_RENTAL_SUBSCRIPT)
                    priceC = (int) Math.floor((double) (int) (loan.getFirstPeriod().getRentalAmount() / contractMonths)
                            * (int) ((double) contractMonths / (contractMonths - contract.getSubscription().getRank())) / 10.0);
            }

            {
                String year = subscriber.getYear();
                String month = subscriber.getMonth();
                String day = subscriber.getDay();

                Calendar calendarA = Calendar.getInstance();
                Calendar calendarB = Calendar.getInstance();

                calendarA.set(Calendar.YEAR, Integer.parseInt(subscriber.getYear()));
                calendarA.set(Calendar.MONTH, Integer.parseInt(subscriber.getMonth()) - 1);
                calendarA.set(Calendar.DATE, Integer.parseInt(subscriber.getDay()));
                calendarA.add(Calendar.MONTH, 12);

                calendarB.set(Calendar.YEAR, Integer.parseInt(subscriber.getYear()));
                calendarB.set(Calendar.MONTH, Integer.parseInt(subscriber.getMonth()) - 1);
                calendarB.set(Calendar.DATE, Integer.parseInt(subscriber.getDay()) - 1);
                calendarB.add(Calendar.MONTH, 24);

                SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
            }
        }


        /****************************************************************************
         *
         * 구독 가입
         *
         ****************************************************************************/
        else if (type.contains("구독")
                && type.contains("가입")
                && !type.contains("Y에디션")) {
            if (pageIndex == 0) {

                {
                    drawTextAt(canvas, customerName, 301, 743, 8, Element.ALIGN_LEFT);

                    // 일련번호
                    drawTextAt(canvas, subscriber.getSerialNumber(), 468, 743, 8, Element.ALIGN_LEFT);
                }
            }
        }

        /****************************************************************************
         *
         * 구독 가입 (Y에디션)
         *
         ****************************************************************************/
        else if (type.contains("구독")
                && type.contains("가입")
                && type.contains("Y에디션")) {
            if (pageIndex == 0) {

                {
                    // The 24개월 term is printed as a fixed value on this form.
                    drawTextAt(canvas, "24개월",  135, 702, 8, Element.ALIGN_LEFT);
                    drawTextAt(canvas, customerName, 301, 702, 8, Element.ALIGN_LEFT);

                    // 일련번호
                    drawTextAt(canvas, subscriber.getSerialNumber(), 468, 702, 8, Element.ALIGN_LEFT);

                    drawTextAt(canvas, subscriber.getYear(), 80, 70, 8, Element.ALIGN_RIGHT);
                    drawTextAt(canvas, subscriber.getMonth(), 160, 70, 8, Element.ALIGN_RIGHT);
                    drawTextAt(canvas, subscriber.getDay(), 230, 70, 8, Element.ALIGN_RIGHT);
                }
            } else if (pageIndex == 1) {
                {
                    // As on the 체인지 forms, y holds the day columns and y2 the row heights. All
                    // four arrays must keep the same length.
                    int[] x = new int[]{ 65, 243, 243, 243 };
                    int[] x2 = new int[]{ 148, 280, 280, 280 };

                    int[] y = new int[]{ 220, 320, 320, 320 };
                    int[] y2 = new int[]{ 632, 450, 353, 192 };

                    // 년, 월, 일
                    for (int i = 0; i < y.length; i++) {
                        drawTextAt(canvas, subscriber.getYear(), x[ i], y2[ i], 8, Element.ALIGN_RIGHT);        // 년
                        drawTextAt(canvas, subscriber.getMonth(), x2[ i], y2[ i], 8, Element.ALIGN_RIGHT);          // 월
                        drawTextAt(canvas, subscriber.getDay(), y[ i], y2[ i], 8, Element.ALIGN_RIGHT);           // 일
                    }
                }
            }
        }

        /****************************************************************************
         *
         * S24 사전예약 동의서
         *
         ****************************************************************************/
        else if (type.contains("S24")
                && type.contains("사전예약")
                && type.contains("동의")) {
            if (pageIndex == 0) {

                {
                    // Only month and day are printed; this form has no year field.
                    drawTextAt(canvas, subscriber.getMonth(), 452, 537, 10, Element.ALIGN_RIGHT);
                    drawTextAt(canvas, subscriber.getDay(), 500, 537, 10, Element.ALIGN_RIGHT);
                }
            }
        }

        /****************************************************************************
         *
         * 전환지원금 확인
         *
         ****************************************************************************/
        else if (type.contains("전환지원금")
                && type.contains("확인")) {
            if (pageIndex == 0) {

                {
                    // This prints baseFee plus addonFeeB, the same pair that shares a row on the
                    // application forms. It uses formatNumber rather than formatWon.
                    drawTextAt(canvas, StringUtil.formatNumber(addonFee + addonFeeB), 350, 719, 10, Element.ALIGN_CENTER);
                }
            }
        }

        /****************************************************************************
         *
         * 갤럭시 AI 클럽
         *
         ****************************************************************************/
        else if (type.contains("갤럭시")
                && type.contains("AI")
                && type.contains("클럽")) {
            if (pageIndex == 0) {

                {
                    drawTextAt(canvas, customerName, 305, 725, 8, Element.ALIGN_LEFT);
                    drawTextAt(canvas, subscriber.getSerialNumber(), 465, 725, 8, Element.ALIGN_LEFT);

                    {
                        // 년
                        drawTextAt(canvas, subscriber.getYear(), 90, 55, 8, Element.ALIGN_RIGHT);

                        // 월
                        drawTextAt(canvas, subscriber.getMonth(), 166, 55, 8, Element.ALIGN_RIGHT);

                        // 일
                        drawTextAt(canvas, subscriber.getDay(), 234, 55, 8, Element.ALIGN_RIGHT);
                    }
                }
            } else if (pageIndex == 1) {

                {
                    // y holds the day columns and y2 the row heights; the four arrays must stay
                    // the same length.
                    int[] x = new int[]{72, 247, 247, 249};
                    int[] x2 = new int[]{151, 283, 282, 285};

                    int[] y = new int[]{ 222, 324, 323, 326 };
                    int[] y2 = new int[]{ 470, 294, 196, 69 };

                    // 날짜
                    for(int i = 0; i < y.length; i++){
                        int xy1 = y2[i];

                        drawTextAt(canvas, subscriber.getYear(), x[i], xy1, 8, Element.ALIGN_RIGHT);                    // 년
                        drawTextAt(canvas, subscriber.getMonth(), x2[i], xy1, 8, Element.ALIGN_RIGHT);                      // 월
                        drawTextAt(canvas, subscriber.getDay(), y[i], xy1, 8, Element.ALIGN_RIGHT);                       // 일
                    }
                }
            }
        }
    }

    /**
     * Draws the field values for one page of a form onto pcb. The form is chosen by substrings of
     * casePath, and time is the page index (0, 1 or 3 are used). Only the first matching branch
     * runs, so order is significant. "약정"+"할인" excludes VR, PICO and "액세서리" so those paths reach
     * their own branches further down. "서비스"+"신청" excludes "유독", "홈" and "부가". "결합"+"신청" excludes
     * "쉬운" and "투게더". "복지 감면 신청" is tested before the broader "복지 동의". Some branches never look at
     * time and draw on every page they are called for.
     */
    private void drawFormPage(String casePath, PdfContentByte pcb, int time) throws DocumentException, IOException {

        if (casePath.contains("성인") && casePath.contains("가입")) {
            if (time == 0) {
                drawFilteredDiscountNotes(pcb, casePath, contract, 40, 500, 852, 803, 0, true,
                        true, true, true, true);

                StringBuilder builder = new StringBuilder();

                // Each note starts its own line with "※ ". The youth form joins the same notes
                // with ", " and uses a single "※ " prefix.
                if (contract.getDeviceModel().contains("미구매")) {
                    builder.append("※ ");
                    builder.append(contract.getDeviceSerial());
                    if (!contract.getDeviceCode().contains("개통")) {
                        builder.append(" 개통");
                    }
                } else if (contract.isRentalMode() && contract.getSubscription() != null) {
                    builder.append("※ ");
                    builder.append(contract.getSubscriptionCode());
                    builder.append(" 적용");
                }
                if (contract.getDiscountBudget() > 0) {
                    if (builder.length() > 0) {
                        builder.append("\n");
                    }
                    builder.append("※ ");
                    builder.append(Formatters.joinName.format(subscriber.getProvider()));
                    builder.append(" 가입");
                }
                if (builder.length() > 0) {
                    drawTextAligned(pcb, builder.toString(), 220, 500, 795, 740, 10, 0, 4);
                }

                drawTextAt(pcb, subscriber.getInfo().getDeviceName(), 80, 752, 7, 0);

                if (ActivationType.NEW == subscriber.getStatusLevel()) {
                    drawCheckMark(pcb, 309, 734);
                } else if (ActivationType.MNP == subscriber.getStatusLevel()) {
                    drawCheckMark(pcb, 338, 734);
                } else if (ActivationType.CHANGE == subscriber.getStatusLevel()) {
                    drawCheckMark(pcb, 401, 734);
                }

                // The box is checked for plan names containing "병사" or the "Y군인" benefit. The
                // service-date text lines are added only for the benefit.
                if (planName.contains("병사") || contract.hasBenefit("Y군인")) {
                    drawCheckMark(pcb, 459, 751);
                    if (contract.hasBenefit("Y군인")) {
                        drawTextAligned(pcb, "입대일(소집일) :\n복무제도명 :\n전역예정일 또는 군 종 :", 220, 380, 790,
                                770, 6, 0, 4);
                    }
                }
                // The name suffix goes on a second line in parentheses. The "사전 양식" form keeps it
                // on the same line.
                builder = new StringBuilder(customerName);
                if (!StringUtil.isEmpty(subscriber.getExtra())) {
                    builder.append("\n");
                    builder.append("(");
                    builder.append(subscriber.getExtra());
                    builder.append(")");
                }
                drawTextAligned(pcb, builder.toString(), 80, 184, 711, 687, 6, 0, 4);

                drawTextAt(pcb, formatWon(chargeFirst), 270, 703, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, dataUsage, 158, 683, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, headerSecond, 216, 683, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, feeText, 271, 683, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAligned(pcb, planName, 115, 191, 679, 657, 6, 1, 4);

                drawTextAt(pcb, formatWon(discountCount), 239, 671, 7, PdfContentByte.ALIGN_RIGHT);

                // With no discount mode no boxes are checked. Public plans are checked only
                // without a subsidy. Other plans pick boxes by whether period is 0.
                if (contract.getDiscountMode() != DiscountType.NONE) {
                    if (contract.isPublicPlan()) {
                        if (!hasSubsidy) {
                            drawCheckMark(pcb, 462, 704);
                            drawCheckMark(pcb, 330, 661);
                        }
                    } else {
                        if (contract.getPeriod() == 0) {
                            drawCheckMark(pcb, 364, 661);
                        } else {
                            drawCheckMark(pcb, 330, 704);
                            drawCheckMark(pcb, 283, 661);
                        }
                    }
                }

                // A period of 0 counts as 24 months. For example, dailyUnits 1,000 with period 0
                // prints 24,000, and with period 12 it prints 12,000.
                drawTextAt(pcb, formatWon(dailyUnits * (contract.getPeriod() == 0 ? 24 : contract.getPeriod())), 423, 685, 9, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, formatWon(deviceSubsidyA), 540, 692, 6, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, formatWon(addonFee), 540, 685, 6, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, formatWon(baseFee + addonFeeB), 540, 677, 6, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, formatWon(deviceSubsidyA + addonFee + baseFee + addonFeeB), 540, 670, 6, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, formatWon(additionalFee), 191, 645, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, formatWon(discountCount), 191, 628, 7, PdfContentByte.ALIGN_RIGHT);
                int focus = deduction + discountTotal;
                boolean focusFind = false;
                int focusValue = 0;
                String focusName = "";

                // The loop has no break, so when several items match, the last applied "프리미어" item
                // sets focusName and focusValue.
                for (DiscountItem item : contract.getDiscountList()) {
                    if (item.getName().contains("프리미어") && item.getAppliedCount() > 0) {
                        focusName = item.getName();
                        focusValue = item.getAmount(true);
                        focusFind = true;
                    }
                }
                drawTextAt(pcb, formatWon(focusFind ? focus + focusValue : focus), 191, 612, 7, PdfContentByte.ALIGN_RIGHT);

                // The label is opened with "(" by the "프리미어" item or by "LTE플러스할인". "선택약정할인" then
                // either opens it or follows a comma. The closing ")" is added only when something
                // was written, so an empty label draws nothing. 5G device types never get
                // "LTE플러스할인".
                builder = new StringBuilder();
                if (focusFind && focusValue > 0) {
                    builder.append("(");
                    builder.append(focusName);
                } else if (discountPlan == DeviceType.PHONE5G || discountPlan == DeviceType.TABLET_5G) {

                } else if (contract.isPublicPlan() || deduction > 0) {
                    builder.append("(LTE플러스할인");
                }
                if (contract.isChoiceMode()) {
                    if (builder.length() == 0) {
                        builder.append("(");
                    } else {
                        builder.append(", ");
                    }
                    builder.append("선택약정할인");
                }
                if (builder.length() > 0) {
                    builder.append(")");
                }
                drawTextAt(pcb, builder.toString(), 191, 606, 5, PdfContentByte.ALIGN_RIGHT);

                builder = new StringBuilder();
                builder.append(formatWon(accessoryFee));
                if (contract.isRentalMode() && (contract.getProductType() == ProductType.TYPE_RESELL || contract.getProductType() == ProductType.TYPE_POSTPONE)) {
                    builder.append(" / ");
                    builder.append(formatWon(feeAmountAlt));
                }
                drawTextAt(pcb, builder.toString(), 376, 645, 6, PdfContentByte.ALIGN_RIGHT);

                // supportAmount of -1 means this subtraction is skipped and chargeFirst is printed
                // as is. Otherwise the result is clamped at 0. For example, 1,000,000 - (300,000 +
                // 50,000) - (10,000 + 5,000) = 635,000.
                int a = chargeFirst;
                if (baseMonthlyFee != -1) {
                    a = Math.max(0, a - (baseMonthlyFee + bonusA) - (addonFee + addonFeeB));
                }
                drawTextAt(pcb, formatWon(a), 376, 632, 6, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, "" + contractMonths, 259, 620, 6, PdfContentByte.ALIGN_CENTER);
                drawTextAt(pcb, formatWon(chargeTotal), 376, 620, 6, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, "" + contractMonths, 264, 608, 6, PdfContentByte.ALIGN_CENTER);
                drawTextAt(pcb, formatWon(monthlyInstallment), 376, 610, 6, PdfContentByte.ALIGN_RIGHT);
                builder = new StringBuilder();
                builder.append(formatWon(feeAdjust));

                // A single amount uses size 9. Two amounts joined with " / " shrink to 5 (BIG) or
                // 7 so both fit.
                int size = 9;
                if (contract.isRentalMode() && (contract.getProductType() == ProductType.TYPE_RESELL || contract.getProductType() == ProductType.TYPE_POSTPONE)) {
                    builder.append(" / ");
                    builder.append(formatWon(expectedSecondPayment));
                    size = (settings.getSize() == FontSettings.Size.BIG ? 5 : 7);
                }

                drawTextAt(pcb, builder.toString(), 540, 644, size, PdfContentByte.ALIGN_RIGHT);

                drawTextAt(pcb, subscriber.getStatusNote(), 63, 581, 6, PdfContentByte.ALIGN_LEFT);
                drawTextAt(pcb, subscriber.getRepresentativeName(), 147, 581, 6, PdfContentByte.ALIGN_LEFT);
                drawTextAt(pcb, subscriber.getContactNumber(), 209, 581, 6, PdfContentByte.ALIGN_LEFT);

                String nw = subscriber.getStatusNote2();
                // Addresses over 15 characters or containing a newline are wrapped into a box. Its
                // font is 4 (BIG) or 6, minus 1 above 30 characters. A 35-character address at
                // normal size is drawn at 5. The GOTHIC font raises the top edge by 2.
                if (nw.length() > 15 || nw.contains("\n")) {
                    drawTextAligned(pcb, nw, 318, 461, 586 + (settings.getFont() == FontSettings.Font.GOTHIC ? 2 : 0), 552, (settings.getSize() == FontSettings.Size.BIG ? 4 : 6) - (nw.length() > 30 ? 1 : 0), 0, 4);
                } else {
                    drawTextAt(pcb, nw, 318, 581, 6, PdfContentByte.ALIGN_LEFT);
                }

                // The font is 4 (BIG) or 5, and one smaller when planName is longer than 8
                // characters. A 10-character name at normal size uses 4.
                int size2 = settings.getSize() == FontSettings.Size.BIG ? 4 : 5;
                if (planName.length() > 8) {
                    size2--;
                }

                // Only public plans get a mark here, and isSixPlan chooses the row. Non-public
                // plans draw nothing.
                if (subscriber.getInfo().isPublicPlan() && (contract.getPlanType() == ProductPlan.LG_SIX_PLAN)) {
                    drawCheckMark(pcb, 36, 569);
                    drawTextAligned(pcb, planName, 68, 157, 575, 545, size2, 1, 4);
                } else if (subscriber.getInfo().isPublicPlan() && !(contract.getPlanType() == ProductPlan.LG_SIX_PLAN)) {
                    drawCheckMark(pcb, 36, 556);
                    drawTextAligned(pcb, planName, 73, 157, 562, 532, size2, 1, 4);
                }

                // This adult form also requires nonzero installment months on the plan. The youth
                // form checks only usesCardBenefit.
                if (subscriber.getInfo().hasCardDiscount() && subscriber.getInfo().getCardMonths() != 0) {
                    drawCheckMark(pcb, 356, 567);
                    drawTextAt(pcb, "" + contract.getCardMonths(), 403, 557, 6, PdfContentByte.ALIGN_CENTER);
                    drawTextAt(pcb, formatWon(carryOver), 468, 557, 6, PdfContentByte.ALIGN_RIGHT);
                }

                // Only the first matching welfare category is marked. "생계" and "의료" share one box,
                // and so do "주거" and "교육".
                String a2 = contract.getWelfareType();

                if (a2.contains("장애")) {
                    drawCheckMark(pcb, 353, 450);
                } else if (a2.contains("유공자")) {
                    drawCheckMark(pcb, 385, 450);
                } else if (a2.contains("생계") || a2.contains("의료")) {
                    drawCheckMark(pcb, 421, 450);
                } else if (a2.contains("주거") || a2.contains("교육")) {
                    drawCheckMark(pcb, 465, 450);
                } else if (a2.contains("차상위")) {
                    drawCheckMark(pcb, 503, 450);
                } else if (a2.contains("연금")) {
                    drawCheckMark(pcb, 353, 443);
                }

                drawTextAt(pcb, planName, 195, 338, 9,
                        PdfContentByte.ALIGN_CENTER);

                // An empty deviceModel, one containing "폰교체", and any other value each get their
                // own pair of marks.
                if (StringUtil.isEmpty(deviceModel)) {
                    drawCheckMark(pcb, 378, 354);
                    drawCheckMark(pcb, 378, 336);
                } else if (deviceModel.contains("폰교체")) {
                    drawCheckMark(pcb, 378, 354);
                    drawCheckMark(pcb, 378, 344);
                } else {
                    drawCheckMark(pcb, 378, 362);
                    drawCheckMark(pcb, 378, 336);
                }

                drawTextAt(pcb, subscriber.getInfo().getMemoText(), 153, 316, 6, PdfContentByte.ALIGN_LEFT);

                int esimValue = 0;
                // toUpperCase leaves Hangul unchanged, so the "선납" and "기존" tests match exactly.
                // Only "esim"/"nano" are matched case-insensitively. Example: "ESIM NANO 후납" gives
                // 2,750 + 7,700 = 10,450, plain "후납" gives 7,700, and "ESIM" alone gives 2,750.
                if (joinType.toUpperCase().contains("ESIM")) {
                    esimValue = 2750;
                }

                if (joinType.contains("선납")) {
                    drawCheckMark(pcb, 127, 308);
                }

                // The 7,700 is added only for "후납" without "선납" or "기존", and either without ESIM
                // or with ESIM together with NANO.
                if ((joinType.contains("후납")) && ((!joinType.toUpperCase().contains("ESIM")) || (joinType.toUpperCase().contains("ESIM") && joinType.toUpperCase().contains("NANO")))) {
                    if (!joinType.toUpperCase().contains("선납") && !joinType.toUpperCase().contains("기존")) {
                        esimValue += 7700;
                    }
                }
                if (esimValue > 0) {
                    drawCheckMark(pcb, 127, 300);
                    drawTextAt(pcb, formatWon(esimValue), 247, 298, 8, PdfContentByte.ALIGN_RIGHT);
                }

                builder = new StringBuilder(subscriber.getInfo().getPromoText());
                if (planName.contains("수능")) {
                    if (builder.length() > 0) {
                        builder.append(", ");
                    }
                    builder.append("수능프로모션");
                }
                int a3 = 295;
                if (settings.getFont() == FontSettings.Font.GOTHIC && settings.getSize() == FontSettings.Size.BIG) {
                    a3 = 296;
                }
                drawTextAligned(pcb, builder.toString(), 105, 310, a3, 265, 7, 0, 4);

                // The two Carrier labels have their own boxes. Any other non-empty previous
                // carrier gets the third box plus its text, and an empty value draws nothing.
                if (subscriber.getStatusTitle().equals(Carrier.SKT.getLabel(false)))
                    drawCheckMark(pcb, 381, 256);
                else if (subscriber.getStatusTitle().equals(Carrier.KT.getLabel(false)))
                    drawCheckMark(pcb, 411, 256);
                else if (!StringUtil.isEmpty(subscriber.getStatusTitle())) {
                    drawCheckMark(pcb, 438, 256);
                    drawTextAt(pcb, subscriber.getStatusTitle(), 460, 255, 7, PdfContentByte.ALIGN_LEFT);
                }
                drawTextAt(pcb, subscriber.getYear(), 71, 72, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 99, 72, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 127, 72, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getStatusNote(), 165, 79, 6, PdfContentByte.ALIGN_LEFT);
                drawTextAt(pcb, subscriber.getRepresentativeName(), 158, 66, 6, PdfContentByte.ALIGN_LEFT);
                drawTextAt(pcb, subscriber.getContactNumber(), 256, 66, 6, PdfContentByte.ALIGN_LEFT);

            }
        } else if (casePath.contains("청소년") && casePath.contains("가입")) {
            if (time == 0) {

                drawFilteredDiscountNotes(pcb, casePath, contract, 33, 500, 840,
                        802, 0, true, true, true, true, true);

                StringBuilder builder = new StringBuilder();

                if (contract.getDeviceModel().contains("미구매")) {
                    builder.append(contract.getDeviceSerial());
                    if (!contract.getDeviceCode().contains("개통")) {
                        builder.append(" 개통");
                    }
                } else if (contract.isRentalMode() && contract.getSubscription() != null) {
                    builder.append(contract.getSubscriptionCode());
                    builder.append(" 적용");
                }
                if (contract.getDiscountBudget() > 0) {
                    if (builder.length() > 0) {
                        builder.append(", ");
                    }
                    builder.append(Formatters.joinName.format(subscriber.getProvider()));
                    builder.append(" 가입");
                }
                // The font drops to 7 only when "시그니처 가족할인" follows earlier text. Otherwise it
                // stays 10.
                int large = 10;
                if (contract.hasBenefit("시그니처")) {
                    if (builder.length() > 0) {
                        builder.append(", ");
                        large = 7;
                    }
                    builder.append("시그니처 가족할인");
                }
                if (builder.length() > 0) {
                    drawTextAt(pcb, "※ " + builder, 205, 800, large, 0);
                }

                drawTextAt(pcb, subscriber.getInfo().getDeviceName(), 80, 749, 7, PdfContentByte.ALIGN_LEFT);

                if (ActivationType.NEW == subscriber.getStatusLevel()) {
                    drawCheckMark(pcb, 428, 741);
                } else if (ActivationType.MNP == subscriber.getStatusLevel()) {
                    drawCheckMark(pcb, 461, 741);
                } else if (ActivationType.CHANGE == subscriber.getStatusLevel()) {
                    drawCheckMark(pcb, 495, 741);
                }

                builder = new StringBuilder(customerName);
                if (!StringUtil.isEmpty(subscriber.getExtra())) {
                    builder.append("\n");
                    builder.append("(");
                    builder.append(subscriber.getExtra());
                    builder.append(")");
                }
                drawTextCentered(pcb, builder.toString(), 82, 175, 722, 698, 6, 0);

                drawTextAt(pcb, formatWon(chargeFirst), 272, 713, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, dataUsage, 160, 698, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, headerSecond, 219, 698, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, feeText, 274, 698, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAligned(pcb, planName, 115, 197, 690, 660, 6, 1, 4);

                drawTextAt(pcb, formatWon(discountCount), 241, 682, 7, PdfContentByte.ALIGN_RIGHT);

                if (contract.getDiscountMode() != DiscountType.NONE) {
                    if (contract.isPublicPlan()) {
                        if (!hasSubsidy) {
                            drawCheckMark(pcb, 464, 713);
                            drawCheckMark(pcb, 332, 671);
                        }
                    } else {
                        if (contract.getPeriod() == 0) {
                            drawCheckMark(pcb, 366, 671);
                        } else {
                            drawCheckMark(pcb, 333, 713);
                            drawCheckMark(pcb, 286, 671);
                        }
                    }
                }
                drawTextAt(pcb, formatWon(dailyUnits * (contract.getPeriod() == 0 ? 24 : contract.getPeriod())), 417, 693, 9, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, formatWon(deviceSubsidyA), 541, 701, 6, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, formatWon(addonFee), 541, 694, 6, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, formatWon(baseFee + addonFeeB), 541, 687, 6, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, formatWon(deviceSubsidyA + addonFee + baseFee + addonFeeB), 541, 680, 6, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, formatWon(additionalFee), 194, 656, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, formatWon(discountCount), 194, 639, 7, PdfContentByte.ALIGN_RIGHT);
                int focus = deduction + discountTotal;
                boolean focusFind = false;
                int focusValue = 0;
                String focusName = "";
                // Here the first applied "프리미어" item wins, because the loop breaks.
                for (DiscountItem item : contract.getDiscountList()) {
                    if (item.getName().contains("프리미어") && item.getAppliedCount() > 0) {
                        focusName = item.getName();
                        focusValue = item.getAmount(true);
                        focusFind = true;
                        break;
                    }
                }
                drawTextAt(pcb, formatWon(focusFind ? focus + focusValue : focus), 194, 623, 7, PdfContentByte.ALIGN_RIGHT);

                // This branch always writes "(" and ")" unless choice mode has period 0. When
                // neither label applies the result is "()", which is filtered out below instead of
                // drawn.
                builder = new StringBuilder();
                if (focusFind) {
                    builder.append("(");
                    builder.append(focusName);
                    builder.append(")");
                } else if (contract.isChoiceMode() && contract.getPeriod() == 0) {

                } else {
                    builder.append("(");
                    if (!(discountPlan == DeviceType.PHONE5G || discountPlan == DeviceType.TABLET_5G) && (contract.isPublicPlan() || deduction > 0)) {
                        builder.append("LTE플러스할인");
                    }
                    if (contract.isChoiceMode()) {
                        // A length above 1 means something follows the opening "(", so a comma
                        // separator is needed.
                        if (builder.length() > 1) {
                            builder.append(", ");
                        }
                        builder.append("선택약정할인");
                    }
                    builder.append(")");
                }
                String focusString = builder.toString();
                if (!focusString.equals("()")) {
                    drawTextAt(pcb, focusString, 194, 618, 5, PdfContentByte.ALIGN_RIGHT);
                }

                builder = new StringBuilder();
                builder.append(formatWon(accessoryFee));
                if (contract.isRentalMode() && (contract.getProductType() == ProductType.TYPE_RESELL || contract.getProductType() == ProductType.TYPE_POSTPONE)) {
                    builder.append(" / ");
                    builder.append(formatWon(feeAmountAlt));
                }
                drawTextAt(pcb, builder.toString(), 380, 656, 6, PdfContentByte.ALIGN_RIGHT);

                int a = chargeFirst;
                if (baseMonthlyFee != -1) {
                    a = Math.max(0, a - (baseMonthlyFee + bonusA) - (addonFee + addonFeeB));
                }
                drawTextAt(pcb, formatWon(a), 380, 643, 6, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, "" + contractMonths, 261, 632, 6, PdfContentByte.ALIGN_CENTER);
                drawTextAt(pcb, formatWon(chargeTotal), 380, 632, 6, PdfContentByte.ALIGN_RIGHT);

                drawTextAt(pcb, "" + contractMonths, 266, 620, 6, PdfContentByte.ALIGN_CENTER);
                drawTextAt(pcb, formatWon(monthlyInstallment), 380, 620, 6, PdfContentByte.ALIGN_RIGHT);

                builder = new StringBuilder();
                builder.append(formatWon(feeAdjust));
                int size = 9;
                if (contract.isRentalMode() && (contract.getProductType() == ProductType.TYPE_RESELL || contract.getProductType() == ProductType.TYPE_POSTPONE)) {
                    builder.append(" / ");
                    builder.append(formatWon(expectedSecondPayment));
                    size = (settings.getSize() == FontSettings.Size.BIG ? 5 : 7);
                }
                drawTextAt(pcb, builder.toString(), 543, 655, size, PdfContentByte.ALIGN_RIGHT);

                drawTextAt(pcb, subscriber.getStatusNote(), 63, 594, 6, PdfContentByte.ALIGN_LEFT);
                drawTextAt(pcb, subscriber.getRepresentativeName(), 148, 594, 6, PdfContentByte.ALIGN_LEFT);
                drawTextAt(pcb, subscriber.getContactNumber(), 211, 594, 6, PdfContentByte.ALIGN_LEFT);

                String nw = subscriber.getStatusNote2();
                // This form always wraps the address, using the same size rule: 4 or 6, one
                // smaller above 30 characters.
                drawTextAligned(pcb, nw, 321, 451, 600 + (settings.getFont() == FontSettings.Font.GOTHIC ? 2 : 0), 566, (settings.getSize() == FontSettings.Size.BIG ? 4 : 6) - (nw.length() <= 30 ? 0 : 1), 0, 4);

                int f = settings.getSize() == FontSettings.Size.BIG ? 4 : 5;
                if (planName.length() > 8) {
                    f--;
                }

                // Marks appear only for public plans without subsidy, on the LG_SIX_PLAN or
                // LG_BASIC_PLAN product plan.
                if (subscriber.getInfo().isPublicPlan() && !hasSubsidy && contract.getPlanType() == ProductPlan.LG_SIX_PLAN) {
                    drawCheckMark(pcb, 39, 580);
                    drawTextAligned(pcb, planName, 75, 160, 585, 560, f, 1, 4);
                } else if (subscriber.getInfo().isPublicPlan() && !hasSubsidy && contract.getPlanType() == ProductPlan.LG_BASIC_PLAN) {
                    drawCheckMark(pcb, 39, 568);
                    drawTextAligned(pcb, planName, 80, 155, 570, 547, f, 1, 4);
                }

                if (subscriber.getInfo().hasCardDiscount()) {
                    drawCheckMark(pcb, 359, 579);
                    drawTextAt(pcb, "" + contract.getCardMonths(), 404, 569, 6, PdfContentByte.ALIGN_CENTER);
                    drawTextAt(pcb, formatWon(carryOver), 471, 569, 6, PdfContentByte.ALIGN_RIGHT);
                }

                String a2 = contract.getWelfareType();

                if (a2.contains("장애")) {
                    drawCheckMark(pcb, 125, 460);
                } else if (a2.contains("유공자")) {
                    drawCheckMark(pcb, 204, 460);
                } else if (a2.contains("생계") || a2.contains("의료")) {
                    drawCheckMark(pcb, 293, 460);
                } else if (a2.contains("주거") || a2.contains("교육")) {
                    drawCheckMark(pcb, 380, 460);
                } else if (a2.contains("차상위")) {
                    drawCheckMark(pcb, 466, 460);
                } else if (a2.contains("연금")) {
                    drawCheckMark(pcb, 125, 454);
                }

                drawTextAt(pcb, planName, 125, 343, 8, PdfContentByte.ALIGN_LEFT);
                drawTextAt(pcb, subscriber.getInfo().getMemoText(), 244, 330, 6, PdfContentByte.ALIGN_LEFT);

                int esimValue = 0;
                if (joinType.toUpperCase().contains("ESIM")) {
                    esimValue = 2750;
                }
                if (joinType.contains("선납"))
                    drawCheckMark(pcb, 125, 320);
                if ((joinType.contains("후납")) && ((!joinType.toUpperCase().contains("ESIM")) || (joinType.toUpperCase().contains("ESIM") && joinType.toUpperCase().contains("NANO"))) && !joinType.toUpperCase().contains("선납") && !joinType.toUpperCase().contains("기존"))
                    esimValue += 7700;
                if (esimValue > 0) {
                    drawCheckMark(pcb, 125, 312);
                    drawTextAt(pcb, formatWon(esimValue), 270, 311, 8, PdfContentByte.ALIGN_RIGHT);
                }

                if (StringUtil.isEmpty(deviceModel)) {
                    drawCheckMark(pcb, 125, 271);
                    drawCheckMark(pcb, 382, 359);
                } else if (deviceModel.contains("폰교체")) {
                    drawCheckMark(pcb, 382, 367);
                    drawCheckMark(pcb, 125, 271);
                } else {
                    drawCheckMark(pcb, 125, 280);
                    drawCheckMark(pcb, 382, 359);
                }

                // These two marks are drawn on every youth form regardless of the contract.
                drawCheckMark(pcb, 382, 321);
                drawCheckMark(pcb, 435, 321);

                // The note combines "시그니처 가족할인", the discount note and "수능프로모션", with ", " between
                // parts that are present.
                builder = new StringBuilder();
                if (contract.hasBenefit("시그니처"))
                    builder.append("시그니처 가족할인");

                if (builder.length() > 0 && !StringUtil.isEmpty(contract.getPriceNote()))
                    builder.append(", ");

                builder.append(contract.getPriceNote());
                if (planName.contains("수능")) {
                    if (builder.length() > 0) {
                        builder.append(", ");
                    }
                    builder.append("수능프로모션");
                }

                int a3 = 285;
                if (settings.getSize() == FontSettings.Size.BIG)
                    a3 = 283;
                drawTextAligned(pcb, builder.toString(), 345, 550, a3, 236, 6, 0, 4);

                if (subscriber.getStatusTitle().equals(Carrier.SKT.getLabel(false)))
                    drawCheckMark(pcb, 383, 250);
                else if (subscriber.getStatusTitle().equals(Carrier.KT.getLabel(false)))
                    drawCheckMark(pcb, 402, 250);
                else if (!StringUtil.isEmpty(subscriber.getStatusTitle())) {
                    drawCheckMark(pcb, 417, 250);
                    drawTextAt(pcb, subscriber.getStatusTitle(), 437, 250, 7, PdfContentByte.ALIGN_LEFT);
                }
                drawTextAt(pcb, subscriber.getYear(), 72, 83, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 100, 83, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 128, 83, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getStatusNote(), 167, 92, 5, PdfContentByte.ALIGN_LEFT);
                drawTextAt(pcb, subscriber.getRepresentativeName(), 161, 78, 5, PdfContentByte.ALIGN_LEFT);
                drawTextAt(pcb, subscriber.getContactNumber(), 260, 78, 5, PdfContentByte.ALIGN_LEFT);

            }
        } else if (casePath.contains("사전") && casePath.contains("양식")) {

            if (time == 0) {

                drawTextAt(pcb, subscriber.getStatusNote(), 130, 757, 8, PdfContentByte.ALIGN_CENTER);
                drawTextAt(pcb, subscriber.getRepresentativeName(), 310, 757, 8, PdfContentByte.ALIGN_CENTER);
                drawTextAt(pcb, subscriber.getStatusText(), 503, 757, 8, PdfContentByte.ALIGN_CENTER);

                StringBuilder builder = new StringBuilder(customerName);
                if (!StringUtil.isEmpty(subscriber.getExtra())) {
                    builder.append("(");
                    builder.append(subscriber.getExtra());
                    builder.append(")");
                }
                builder.append("\n일련번호 : ");

                drawTextAligned(pcb, builder.toString(), 125, 290, 424, 375, 10, 0, 5);

                drawSmallText(pcb, formatWon(chargeFirst), 125, 363);

                String adjust = formatWon(baseMonthlyFee);
                // A minus sign is added only for positive amounts, so zero and negative values
                // print as formatWon gives them. The same rule applies to the amounts below.
                drawSmallText(pcb, baseMonthlyFee > 0 ? ("-" + adjust) : adjust, 145, 339);
                drawSmallText(pcb, (contract.getStoreSupport() > 0 ? "-" : "") + formatWon(contract.getStoreSupport()), 246, 339);
                drawSmallText(pcb, (contract.getTradeInAmount() > 0 ? "-" : "") + formatWon(contract.getTradeInAmount()), 145, 317);
                drawSmallText(pcb, (contract.getVoucherAmount() > 0 ? "-" : "") + formatWon(contract.getVoucherAmount()), 246, 317);
                drawSmallText(pcb, contract.getPlanType().getTitle(), 125, 297);
                drawSmallText(pcb, (contract.getMonthlyDiscount() > 0 ? "-" : "") + formatWon(contract.getMonthlyDiscount()), 152, 276);
                drawSmallText(pcb, (contract.getAddonDiscount() > 0 ? "-" : "") + formatWon(contract.getAddonDiscount()), 238, 276);
                drawSmallText(pcb, (cardDiscount > 0 ? "-" : "") + formatWon(cardDiscount), 125, 254);

                builder = new StringBuilder();
                // Without a carry-over amount the field shows "0". Otherwise it shows the card
                // company, then the negated amount and the installment months.
                if (carryOver == 0) {
                    builder.append("0");
                } else {
                    builder.append(contract.getPointName());
                    builder.append("\n-");
                    builder.append(formatWon(carryOver));
                    builder.append(" / ");
                    builder.append(contract.getCardMonths());
                    builder.append("개월");
                }
                drawTextAligned(pcb, builder.toString(), 125, 290, 255, 201, 10, 0, 5);

                builder = new StringBuilder();

                if (contract.isRentalMode() && contract.getSubscription() != null) {

                    builder.append(contract.getSubscription().getTitle());
                    builder.append(" (이용료 : ");
                    builder.append(formatWon(contract.getSubscription().getPrice()));
                    builder.append("원)");
                } else {
                    builder.append("0");
                }
                drawTextAligned(pcb, builder.toString(), 125, 290, 214, 179, 9, 0, 5);

                drawSmallText(pcb, (bonusB > 0 ? "-" : "") + formatWon(bonusB), 125, 167);
                // The " / N개월" suffix is left off when contractMonths is 0.
                drawSmallText(pcb, formatWon(chargeTotal) + (contractMonths == 0 ? "" : (" / " + contractMonths + "개월")), 125, 145);

                String discount1 = contract.getDiscountBudget() > 0 ? (" + " + Formatters.joinName.format(subscriber.getProvider())) : "";
                String discount2 = contract.getDiscountBudget() > 0 ? (" + " + StringUtil.toPriceText(contract.getDiscountBudget())) : "";

                drawSmallText(pcb, planName + discount1, 381, 408);
                drawSmallText(pcb, formatWon(discountCount) + discount2, 381, 385);

                drawSmallText(pcb, (deduction == 0 ? "0" : ("-" + formatWon(deduction))), 381, 362);

                // An extended contract shows the period as "N개월+12개월".
                String deductionTag = contract.isExtendedContract() ? "개월+12개월)" : "개월)";
                drawSmallText(pcb, (discountTotal == 0 ? "0" : ("-" + formatWon(discountTotal) + "(" + contract.getPeriod() + deductionTag)), 381, 341);

                builder = new StringBuilder();
                if (extraCount == 0) {
                    builder.append("0");
                } else if (extraCount > 0) {
                    builder.append("-");
                    builder.append(formatWon(extraCount));
                    builder.append(" (");
                    boolean flag = false;
                    // Index i is used both on the discount list and in getDiscountLabel, so the
                    // two must stay in the same order. Negative extraCount leaves the field empty.
                    for (int i = 0; i < contract.getDiscountList().size(); i++) {
                        if (contract.getDiscountList().get(i).getAppliedCount() > 0) {
                            if (flag)
                                builder.append(", ");
                            builder.append(contract.getDiscountLabel(i));
                            flag = true;
                        }
                    }
                    builder.append(")");
                }
                drawTextAligned(pcb, builder.toString(), 381, 550, 330, 307, 10, 0, 4);

                // The zero test uses getWelfareDiscount(false) while the printed value uses
                // getWelfareDiscount(true).
                drawSmallText(pcb, (contract.getWelfareDiscount(false) == 0 ? "0" : ("-" + formatWon(contract.getWelfareDiscount(true)) + " (" + contract.getWelfareType() + ")")), 381, 295);

                int gvalue = contract.getUnitDiscount(true);
                drawTextAligned(pcb, (gvalue == 0 ? "0" : ("-" + formatWon(gvalue) + " (" + contract.getUnitCount() + "구좌)")), 381, 550, 292, 244, 10, 0, 5);
                builder = new StringBuilder();

                // "0" is printed only when both the amount is zero and the name is empty. The
                // minus sign is added only for a nonzero amount.
                if (contract.getExtraDiscount(false) == 0 && StringUtil.isEmpty(contract.getExtraDiscountName())) {
                    builder.append("0");
                } else {
                    builder.append(contract.getExtraDiscountName());
                    builder.append("\n");
                    if (contract.getExtraDiscount(false) != 0)
                        builder.append("-");
                    builder.append(formatWon(contract.getExtraDiscount(true)));
                }
                drawTextAligned(pcb, builder.toString(), 381, 550, 246, 181, 10, 0, 5);

                builder = new StringBuilder();
                if (contract.getMembershipDiscount() == 0) {
                    builder.append("0");
                } else {
                    builder.append(contract.getMembershipName());
                    builder.append("\n");
                    builder.append("-");
                    builder.append(formatWon(contract.getMembershipDiscount()));
                }
                drawTextAligned(pcb, builder.toString(), 381, 550, 185, 136, 10, 0, 5);

                // The tests run in this order. "선납" wins over everything, "후납" needs the same
                // ESIM/NANO and "기존"/"선납" exclusions as the fee calculation, and "기존" marks the
                // third box only when the first two did not match.
                if (joinType.contains("선납"))
                    drawCheckMark(pcb, 159, 119);
                else if (joinType.contains("후납") && ((!joinType.toUpperCase().contains("ESIM")) || (joinType.toUpperCase().contains("ESIM") && joinType.toUpperCase().contains("NANO"))) && !joinType.contains("기존") && !joinType.contains("선납"))
                    drawCheckMark(pcb, 200, 119);
                else if (joinType.contains("기존"))
                    drawCheckMark(pcb, 240, 119);

                // NANO or "기존" prints "eSIM 추가", and any other ESIM join type prints "eSIM 개통".
                if (joinType.toUpperCase().contains("ESIM")) {
                    drawSmallText(pcb, (joinType.toUpperCase().contains("NANO") || joinType.toUpperCase().contains("기존") ? "eSIM 추가" : "eSIM 개통"), 300, 117);
                }

                builder = new StringBuilder(deviceModel);
                // The insurance name is appended only when deviceModel is non-empty. A fully empty
                // result prints "미적용".
                if (builder.length() > 0 && !StringUtil.isEmpty(contract.getInsuranceName())) {
                    builder.append(", ");
                    builder.append(contract.getInsuranceName());
                }
                drawSmallText(pcb, (builder.length() == 0 ? "미적용" : builder.toString()), 152, 93);

                drawTextAligned(pcb, StringUtil.isEmpty(subscriber.getInfo().getPromoText()) ? "미적용" : subscriber.getInfo().getPromoText(), 152, 550, 83, 47, 10, 0, 4);

                // The timestamp is the time of generation, not a contract date.
                drawTextAt(pcb, "출력 시간 : " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())), 25, 18, 7, 0);
            }
        } else if (casePath.contains("표준") && casePath.contains("안내")) {
            if (time == 0) {

                // Public plans print "0" in every selectMonth field, and all other plans print
                // "25".
                String selectMonth = "0";
                if (!contract.isPublicPlan()) {
                    selectMonth = "25";
                }
                drawTextAligned(pcb, contract.getDeviceCode(), 108, 190, 667, 642, 7, 1, 5);

                drawTextAt(pcb, formatWon(chargeFirst), 173, 630, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, formatWon(baseMonthlyFee + bonusA + addonFee + addonFeeB), 173, 608, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, formatWon(cardDiscount + bonusB + extraAmount + carryOver), 173, 586, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, formatWon(chargeTotal), 173, 564, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, formatWon(monthlyInstallment), 173, 539, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, formatWon(accessoryFee), 173, 516, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, formatWon(feeAmountAlt), 173, 497, 8, PdfContentByte.ALIGN_RIGHT);

                drawTextAt(pcb, "" + contractMonths, 78, 535, 4, PdfContentByte.ALIGN_CENTER);
                drawTextAt(pcb, "" + contractMonths, 68, 501, 7, PdfContentByte.ALIGN_CENTER);

                drawTextAligned(pcb, planName, 300, 400, 667, 645, 7, 1, 5);

                drawTextAt(pcb, formatWon(discountCount), 373, 634, 8, PdfContentByte.ALIGN_RIGHT);

                drawTextAt(pcb, "" + contractMonths2, 265, 615, 5, PdfContentByte.ALIGN_CENTER);
                drawTextAt(pcb, formatWon(deduction), 373, 615, 8, PdfContentByte.ALIGN_RIGHT);

                drawTextAt(pcb, selectMonth, 235, 595, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, formatWon(discountTotal), 373, 595, 8, PdfContentByte.ALIGN_RIGHT);

                // all_share is true when at least one add-on service exists. oy becomes the sum of
                // their fees.
                boolean all_share = !addedServices.isEmpty();
                int oy = 0;

                // a matching promotion overrides the add-on service's own fee
                for (PlanInfo3 svc : (ArrayList<PlanInfo3>) addedServices) {
                    // When a promotion matches the promotion code and service code, the first
                    // result's fee replaces the service's own fee. The per-row loop below applies
                    // the same rule, so the rows add up to oy.
                    int r = svc.getCount();
                    List<PromotionData> param = PromotionCalculator.filterPromotionsByPlan(contract.getPriceCode(), svc.getItems());
                    if (!param.isEmpty()) {
                        r = param.get(0).getFee();
                    }
                    oy += r;
                }

                if (!StringUtil.isEmpty(deviceModel)) {
                    drawTextAt(pcb, deviceModel, 263, 575, 7, PdfContentByte.ALIGN_CENTER);
                    drawTextAt(pcb, (formatWon(contract.getInsuranceDiscount(true))), 373, 575, 8, PdfContentByte.ALIGN_RIGHT);

                    if (all_share) {
                        drawTextAt(pcb, "부가서비스", 263, 555, 7, PdfContentByte.ALIGN_CENTER);
                        drawTextAt(pcb, (formatWon(oy)), 373, 555, 8, PdfContentByte.ALIGN_RIGHT);
                    }

                    drawTextAt(pcb, ("0"), 373, 535, 8, PdfContentByte.ALIGN_RIGHT);
                } else {
                    if (all_share) {

                        int f = 0;

                        // Only three rows are available (575, 555, 535). Four or more services
                        // collapse into one "부가서비스" total, and the other two rows print "0".
                        if (addedServices.size() > 3) {
                            drawTextAt(pcb, "부가서비스", 263, 575, 7, PdfContentByte.ALIGN_CENTER);
                            drawTextAt(pcb, (formatWon(oy)), 373, 575, 8, PdfContentByte.ALIGN_RIGHT);

                            drawTextAt(pcb, ("0"), 373, 555, 8, PdfContentByte.ALIGN_RIGHT);
                            drawTextAt(pcb, ("0"), 373, 535, 8, PdfContentByte.ALIGN_RIGHT);
                        } else {

                            int[] addony = new int[]{575, 555, 535};

                            for (PlanInfo3 svc : (ArrayList<PlanInfo3>) addedServices) {
                                int addonfee = svc.getCount();
                                List<PromotionData> param = PromotionCalculator.filterPromotionsByPlan(contract.getPriceCode(), svc.getItems());
                                if (!param.isEmpty()) {
                                    addonfee = param.get(0).getFee();
                                }

                                drawTextAt(pcb, (svc.getTitleText()), 263, addony[f], 7, PdfContentByte.ALIGN_CENTER);
                                drawTextAt(pcb, (formatWon(addonfee)), 373, addony[f], 8, PdfContentByte.ALIGN_RIGHT);
                                f++;
                            }

                            // f counts the rows filled. With one service rows two and three get
                            // "0". With two services only row three does.
                            if (f < 2) {
                                drawTextAt(pcb, "0", 373, 555, 8, PdfContentByte.ALIGN_RIGHT);
                            }
                            if (f < 3) {
                                drawTextAt(pcb, "0", 373, 535, 8, PdfContentByte.ALIGN_RIGHT);
                            }
                        }
                    } else {
                        drawTextAt(pcb, ("0"), 373, 575, 8, PdfContentByte.ALIGN_RIGHT);
                        drawTextAt(pcb, ("0"), 373, 555, 8, PdfContentByte.ALIGN_RIGHT);
                        drawTextAt(pcb, ("0"), 373, 535, 8, PdfContentByte.ALIGN_RIGHT);
                    }
                }

                // Insurance is added only after the add-on rows are drawn. The "부가서비스" row
                // therefore shows add-ons alone, while real_charge includes insurance.
                oy += contract.getInsuranceDiscount(true);

                // Example: planFee 69,000 - deduction 17,250 - dataExtra 0 + add-ons 3,300 +
                // insurance 5,000 = 60,050.
                int real_charge = (discountCount - deduction - discountTotal + oy);

                drawTextAt(pcb, formatWon(real_charge), 373, 506, 8, PdfContentByte.ALIGN_RIGHT);

                // substring(2) keeps the characters from index 2 on, so a four-digit year prints
                // its last two digits. A year string shorter than 2 characters throws
                // StringIndexOutOfBoundsException.
                drawTextAt(pcb, subscriber.getYear().substring(2), 480, 676, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 510, 676, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 541, 676, 8, PdfContentByte.ALIGN_RIGHT);

                if (contract.isPublicPlan()) {
                    if (!hasSubsidy) {
                        drawCheckMark(pcb, 450, 656);
                        drawCheckMark(pcb, 410, 437);
                    }
                } else {
                    if (contract.getPeriod() > 0) {
                        drawCheckMark(pcb, 499, 656);
                        drawCheckMark(pcb, 460, 437);
                    }
                }

                if (carryOver != 0) {
                    drawTextAt(pcb, formatWon(carryOver), 494, 627, 6, PdfContentByte.ALIGN_RIGHT);
                    drawTextAt(pcb, "" + contract.getCardMonths(), 444, 617, 6, PdfContentByte.ALIGN_RIGHT);
                }

                drawTextAt(pcb, formatWon(accessoryFee + real_charge), 535, 515, 8, PdfContentByte.ALIGN_RIGHT);

                // A second total is printed only for rental contracts of type RESELL or POSTPONE,
                // and 0 otherwise. This matches where feeAmountAlt is shown on the other forms.
                drawTextAt(pcb, formatWon(contract.isRentalMode() && (contract.getProductType() == ProductType.TYPE_RESELL || contract.getProductType() == ProductType.TYPE_POSTPONE) ? feeAmountAlt + real_charge : 0), 535, 495, 8, PdfContentByte.ALIGN_RIGHT);

                drawTextAt(pcb, selectMonth, 109, 401, 9, PdfContentByte.ALIGN_CENTER);
                drawTextAt(pcb, selectMonth, 109, 379, 9, PdfContentByte.ALIGN_CENTER);

                drawTextAt(pcb, formatWon(cancelFee), 533, 409, 10, PdfContentByte.ALIGN_RIGHT);
                // Prints 0 for a choice-mode contract with an extended contract, and depositExtra
                // otherwise.
                drawTextAt(pcb, formatWon((contract.isChoiceMode() && contract.isExtendedContract()) ? 0 : depositExtra), 533, 381, 10, PdfContentByte.ALIGN_RIGHT);

                drawTextAt(pcb, "?", 216, 334, 9, PdfContentByte.ALIGN_CENTER);
                drawTextAt(pcb, "?", 134, 321, 9, PdfContentByte.ALIGN_CENTER);

                drawTextAligned(pcb, subscriber.getRepresentativeName(), 82, 115, 95, 50, 7, 1, 4);

                drawTextAt(pcb, subscriber.getYear().substring(2), 430, 92, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 470, 92, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 510, 92, 8, PdfContentByte.ALIGN_RIGHT);
            }
        } else if (casePath.contains("약정") && casePath.contains("할인") && casePath.contains("VR") == false && !casePath.toUpperCase().contains("PICO") && !casePath.contains("액세서리")) {
            if (time == 0) {

                drawTextAt(pcb, "" + contractMonths2, 225, 275, 6, PdfContentByte.ALIGN_CENTER);
                drawTextAt(pcb, formatWon(deduction), 310, 275, 6, PdfContentByte.ALIGN_CENTER);

                // substring(3) keeps only the last digit of a four-digit year.
                drawTextAt(pcb, subscriber.getYear().substring(3), 182, 86, 7, 0);
                drawTextAt(pcb, subscriber.getMonth(), 250, 86, 7, 0);
                drawTextAt(pcb, subscriber.getDay(), 295, 86, 7, 0);
            }
        } else if (casePath.contains("삼성") && casePath.contains("단말기")) {
            if (time == 0) {

                drawTextAt(pcb, subscriber.getYear().substring(3), 273, 77, 7, 0);
                drawTextAt(pcb, subscriber.getMonth(), 302, 77, 7, 0);
                drawTextAt(pcb, subscriber.getDay(), 328, 77, 7, 0);

            }
        } else if (casePath.contains("폰") && casePath.contains("안심패스")) {
            if (casePath.contains("슬림")) {
                if (time == 0) {
                    drawCheckMark(pcb, 108, 705);

                    if (deviceModel.toUpperCase().contains("I")) {
                        if (deviceModel.contains("고급"))
                            drawCheckMark(pcb, 390, 629);
                        else if (deviceModel.contains("일반"))
                            drawCheckMark(pcb, 436, 629);
                        else if (deviceModel.contains("파손"))
                            drawCheckMark(pcb, 482, 629);
                    } else {
                        if (deviceModel.contains("파손")) {
                            if (deviceModel.contains("폴드/플립"))
                                drawCheckMark(pcb, 299, 629);
                            else if (deviceModel.contains("A"))
                                drawCheckMark(pcb, 344, 629);
                            else if (deviceModel.contains("워치/패드"))
                                drawCheckMark(pcb, 525, 629);
                        } else {
                            if (deviceModel.contains("폴드/플립"))
                                drawCheckMark(pcb, 166, 629);
                            else if (deviceModel.contains("고급"))
                                drawCheckMark(pcb, 210, 629);
                            else if (deviceModel.contains("일반"))
                                drawCheckMark(pcb, 254, 629);
                        }
                    }

                    drawTextAt(pcb, subscriber.getYear(), 110, 97, 8, PdfContentByte.ALIGN_RIGHT);
                    drawTextAt(pcb, subscriber.getMonth(), 180, 97, 8, PdfContentByte.ALIGN_RIGHT);
                    drawTextAt(pcb, subscriber.getDay(), 250, 97, 8, PdfContentByte.ALIGN_RIGHT);
                    drawTextAt(pcb, subscriber.getStatusNote(), 83, 81, 8, 0);
                    drawTextAt(pcb, subscriber.getContactNumber(), 225, 81, 8, 0);
                    drawTextAt(pcb, subscriber.getRepresentativeName(), 365, 81, 8, 0);
                }
            } else {
                if (time == 0) {
                    drawCheckMark(pcb, 108, 705);

                    if (deviceModel.toUpperCase().contains("I")) {
                        if (deviceModel.contains("파손")) {
                            if (deviceModel.contains("고급"))
                                drawCheckMark(pcb, 467, 629);
                            else if (deviceModel.contains("일반"))
                                drawCheckMark(pcb, 498, 629);
                        } else {
                            if (deviceModel.contains("고급"))
                                drawCheckMark(pcb, 374, 629);
                            else if (deviceModel.contains("일반"))
                                drawCheckMark(pcb, 405, 629);
                            else if (deviceModel.contains("라이트"))
                                drawCheckMark(pcb, 436, 629);
                        }
                    } else {
                        if (deviceModel.contains("파손")) {
                            if (deviceModel.contains("폴드/플립"))
                                drawCheckMark(pcb, 282, 629);
                            else if (deviceModel.contains("고급"))
                                drawCheckMark(pcb, 313, 629);
                            else if (deviceModel.contains("일반"))
                                drawCheckMark(pcb, 344, 629);
                            else if (deviceModel.contains("워치/패드"))
                                drawCheckMark(pcb, 529, 629);
                        } else {
                            if (deviceModel.contains("폴드/플립"))
                                drawCheckMark(pcb, 158, 629);
                            else if (deviceModel.contains("고급"))
                                drawCheckMark(pcb, 189, 629);
                            else if (deviceModel.contains("일반"))
                                drawCheckMark(pcb, 220, 629);
                            else if (deviceModel.contains("라이트"))
                                drawCheckMark(pcb, 251, 629);
                        }
                    }
                }

                // Page 1 of this variant carries the date and signature fields, while page 0 only
                // has the checkboxes.
                if (time == 1) {
                    drawTextAt(pcb, subscriber.getYear(), 110, 152, 8, PdfContentByte.ALIGN_RIGHT);
                    drawTextAt(pcb, subscriber.getMonth(), 180, 152, 8, PdfContentByte.ALIGN_RIGHT);
                    drawTextAt(pcb, subscriber.getDay(), 250, 152, 8, PdfContentByte.ALIGN_RIGHT);
                    drawTextAt(pcb, subscriber.getStatusNote(), 83, 137, 8, 0);
                    drawTextAt(pcb, subscriber.getContactNumber(), 225, 137, 8, 0);
                    drawTextAt(pcb, subscriber.getRepresentativeName(), 365, 137, 8, 0);
                }
            }
        } else if (casePath.contains("폰교체") && casePath.contains("가입")) {
            if (time == 0) {
                String title = contract.getContractName();
                // Amounts are tested from largest to smallest because "50" is also a substring of
                // "150" and "250". Testing "50" earlier would mark the wrong box for those titles.
                // A title with neither "패스" nor "슬림" gets no mark.
                if (title.contains("패스")) {
                    if (title.contains("300")) {
                        drawCheckMark(pcb, 188, 672);
                    } else if (title.contains("250")) {
                        drawCheckMark(pcb, 247, 672);
                    } else if (title.contains("200")) {
                        drawCheckMark(pcb, 315, 672);
                    } else if (title.contains("150")) {
                        drawCheckMark(pcb, 378, 672);
                    } else if (title.contains("100")) {
                        drawCheckMark(pcb, 440, 672);
                    } else if (title.contains("50")) {
                        drawCheckMark(pcb, 487, 672);
                    } else if (title.contains("폴드")) {
                        drawCheckMark(pcb, 542, 672);
                    }
                } else if (title.contains("슬림")) {
                    if (title.contains("300")) {
                        drawCheckMark(pcb, 188, 485);
                    } else if (title.contains("250")) {
                        drawCheckMark(pcb, 247, 485);
                    } else if (title.contains("200")) {
                        drawCheckMark(pcb, 315, 485);
                    } else if (title.contains("150")) {
                        drawCheckMark(pcb, 378, 485);
                    } else if (title.contains("100")) {
                        drawCheckMark(pcb, 440, 485);
                    } else if (title.contains("50")) {
                        drawCheckMark(pcb, 487, 485);
                    } else if (title.contains("폴드")) {
                        drawCheckMark(pcb, 542, 485);
                    }
                }
            } else if (time == 1) {
                drawTextAt(pcb, subscriber.getYear(), 112, 114, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 170, 114, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 229, 114, 8, PdfContentByte.ALIGN_RIGHT);

                drawTextAt(pcb, subscriber.getStatusNote(), 75, 99, 8, 0);
                drawTextAt(pcb, subscriber.getContactNumber(), 265, 99, 8, 0);
                drawTextAt(pcb, subscriber.getRepresentativeName(), 453, 99, 8, 0);
            }

            // Page 3 repeats the date and signature fields lower on the page.
            if (time == 3) {
                drawTextAt(pcb, subscriber.getYear(), 112, 96, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 170, 96, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 229, 96, 8, PdfContentByte.ALIGN_RIGHT);

                drawTextAt(pcb, subscriber.getStatusNote(), 75, 81, 8, 0);
                drawTextAt(pcb, subscriber.getContactNumber(), 265, 81, 8, 0);
                drawTextAt(pcb, subscriber.getRepresentativeName(), 453, 81, 8, 0);
            }

        } else if (casePath.contains("카카오") && casePath.contains("프렌즈") && casePath.contains("3")) {
            if (time == 0) {

                drawTextAt(pcb, subscriber.getYear().substring(2), 100, 103, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 125, 103, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 150, 103, 7, PdfContentByte.ALIGN_RIGHT);
            }
        } else if (casePath.contains("S23") && casePath.contains("FE") && casePath.contains("퍼펙트")) {
            if (time == 0) {

                drawTextAt(pcb, subscriber.getYear(), 112, 123, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 170, 123, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 229, 123, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getStatusNote(), 78, 107, 8, 0);
                drawTextAt(pcb, subscriber.getContactNumber(), 268, 107, 8, 0);
                drawTextAt(pcb, subscriber.getRepresentativeName(), 458, 107, 8, 0);

            }
        } else if (casePath.contains("키즈폰") && casePath.contains("춘식이")) {
            if (time == 0) {
                drawTextAt(pcb, subscriber.getYear(), 90, 73, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 115, 73, 7, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 138, 73, 7, PdfContentByte.ALIGN_RIGHT);

            }

        } else if (!casePath.contains("홈") && !casePath.contains("부가") && !casePath.contains("유독") && casePath.contains("서비스") && casePath.contains("신청")) {
            // Only a 24-month period or a 12-month period gets a term mark, and the 12-month row
            // depends on isExtendedContract. The 498,590 mark is drawn for any positive period in
            // choice mode.
            if (contract.isChoiceMode() && contract.getPeriod() > 0) {
                if (contract.getPeriod() == 24)
                    drawCheckMark(pcb, 183, 662);
                else if (contract.getPeriod() == 12) {
                    if (contract.isExtendedContract())
                        drawCheckMark(pcb, 183, 637);
                    else
                        drawCheckMark(pcb, 183, 650);
                }

                drawCheckMark(pcb, 498, 590);
            }

            boolean isBundle = false;

            int dcipher = 0;
            for (DiscountItem item : contract.getDiscountList()) {
                String name = item.getName();
                if (name.contains("프리미어")) {
                    // The amount gets a tenth added with integer division, so 11,000 becomes
                    // 12,100 and 11,005 becomes 12,105. Only the first item whose name contains
                    // "프리미어" is used, because the loop breaks. Its applied count is not checked
                    // here, unlike the other "프리미어" loops.
                    dcipher = item.getAmount(false) + item.getAmount(false) / 10;
                    isBundle = true;
                    break;
                }
            }

            // && binds tighter than ||, so this reads (not PHONE5G and bundle discount > 0) or (a
            // "프리미어" item with a positive amount). The 5G exclusion does not apply to the "프리미어"
            // case.
            boolean flag = discountPlan != DeviceType.PHONE5G && contract.getBundleDiscount(true) > 0 || (isBundle && dcipher > 0);
            if (flag && contractMonths2 > 0) {

                drawCheckMark(pcb, 498, 506);
                int discount = deduction;
                if (!StringUtil.isEmpty(contract.getPriceCode())) {
                    if ((discountPlan == DeviceType.PHONE4G) && contract.getBundleDiscount(true) > 0) {
                        drawCheckMark(pcb, 396, 549);
                    }
                    if ((isBundle && dcipher > 0)) {
                        drawCheckMark(pcb, 199, 549);
                        // The "프리미어" amount is rounded to the nearest 10 before it is added to
                        // deduction. 12,105 becomes 1210.5 after dividing by 10, rounds to 1211,
                        // and adds 12,110. This addition and both marks only happen when a
                        // promotion code is present.
                        discount += Math.round((float) dcipher / 10) * 10;
                    }
                }
                if (flag) {
                    drawTextAt(pcb, "" + contractMonths2, 248, 536, 7, PdfContentByte.ALIGN_RIGHT);
                    drawTextAt(pcb, formatWon(discount), 407, 536, 7, PdfContentByte.ALIGN_RIGHT);
                }
            }
            drawTextAt(pcb, subscriber.getYear(), 113, 90, 8, PdfContentByte.ALIGN_RIGHT);
            drawTextAt(pcb, subscriber.getMonth(), 170, 90, 8, PdfContentByte.ALIGN_RIGHT);
            drawTextAt(pcb, subscriber.getDay(), 230, 90, 8, PdfContentByte.ALIGN_RIGHT);

            drawTextAt(pcb, subscriber.getStatusNote(), 73, 75, 8, 0);
            drawTextAt(pcb, subscriber.getContactNumber(), 261, 75, 8, 0);
            drawTextAt(pcb, subscriber.getRepresentativeName(), 448, 75, 8, 0);
        } else if (casePath.contains("가족무한사랑(무무선)")) {
            // ALL marks the right-hand box, and every other share mode marks the left-hand one.
            if (basePlan.getShareMode() == ShareMode.ALL)
                drawCheckMark(pcb, 449, 594);
            else
                drawCheckMark(pcb, 223, 594);

            // If basePlan is not an ExtraBonusPlan, the cast exception is caught and no sub-option
            // mark is drawn.
            try {
                if (!((ExtraBonusPlan) basePlan).isOptionUnset()) {
                    if (((ExtraBonusPlan) basePlan).isExtraEnabled())
                        drawCheckMark(pcb, 449, 498);
                    else
                        drawCheckMark(pcb, 223, 498);
                }
            } catch (Exception ex) {
            }

            drawCheckMark(pcb, 533, 333);
            drawCheckMark(pcb, 533, 283);

            drawTextAt(pcb, subscriber.getYear(), 110, 87, 8, PdfContentByte.ALIGN_RIGHT);
            drawTextAt(pcb, subscriber.getMonth(), 170, 87, 8, PdfContentByte.ALIGN_RIGHT);
            drawTextAt(pcb, subscriber.getDay(), 230, 87, 8, PdfContentByte.ALIGN_RIGHT);

            drawTextAt(pcb, subscriber.getStatusNote(), 73, 72, 8, 0);
            drawTextAt(pcb, subscriber.getContactNumber(), 262, 72, 8, 0);
            drawTextAt(pcb, subscriber.getRepresentativeName(), 453, 72, 8, 0);

        } else if (casePath.contains("가족무한사랑(유무선)")) {

            if (basePlan.getShareMode() == ShareMode.CHOICE)
                drawCheckMark(pcb, 152, 561);
            else
                drawCheckMark(pcb, 152, 542);

            drawTextAt(pcb, subscriber.getYear(), 110, 102, 8, PdfContentByte.ALIGN_RIGHT);
            drawTextAt(pcb, subscriber.getMonth(), 170, 102, 8, PdfContentByte.ALIGN_RIGHT);
            drawTextAt(pcb, subscriber.getDay(), 230, 102, 8, PdfContentByte.ALIGN_RIGHT);

            drawTextAt(pcb, subscriber.getStatusNote(), 73, 87, 8, 0);
            drawTextAt(pcb, subscriber.getContactNumber(), 262, 87, 8, 0);
            drawTextAt(pcb, subscriber.getRepresentativeName(), 453, 87, 8, 0);

        } else if (casePath.contains("결합") && casePath.contains("신청") && !casePath.contains("쉬운") && !casePath.contains("투게더")) {
            // Bundle names containing "YO" in any case or "요" mark only the upper box. Otherwise
            // only names with "HOME" or "홈" get marks, and the share-mode mark also needs
            // basePlan.
            if (!priceType.toUpperCase().contains("YO") && !priceType.contains("요")) {
                if (priceType.toUpperCase().contains("HOME") || priceType.contains("홈")) {
                    drawCheckMark(pcb, 100, 548);
                    if (basePlan != null) {
                        if (basePlan.getShareMode() == ShareMode.ALL)
                            drawCheckMark(pcb, 200, 502);
                        else
                            drawCheckMark(pcb, 200, 515);
                    }
                }
            } else {
                drawCheckMark(pcb, 97, 637);
            }

            drawTextAt(pcb, subscriber.getYear(), 105, 86, 7, PdfContentByte.ALIGN_RIGHT);
            drawTextAt(pcb, subscriber.getMonth(), 165, 86, 7, PdfContentByte.ALIGN_RIGHT);
            drawTextAt(pcb, subscriber.getDay(), 225, 86, 7, PdfContentByte.ALIGN_RIGHT);

            drawTextAt(pcb, subscriber.getStatusNote(), 67, 70, 8, 0);
            drawTextAt(pcb, subscriber.getContactNumber(), 263, 70, 8, 0);
            drawTextAt(pcb, subscriber.getRepresentativeName(), 457, 70, 8, 0);
        } else if ((casePath.contains("케이블") && casePath.contains("가족") && casePath.contains("결합"))) {
            if (time == 0) {

                // Only a BasePlan2 has members. A null first member leaves the name field blank.
                if (basePlan instanceof BasePlan2) {
                    CartItem info = ((BasePlan2) basePlan).getItems()[0];
                    if (info != null)
                        drawTextAt(pcb, info.getName(), 513, 474, 8, PdfContentByte.ALIGN_CENTER);
                }
                if (basePlan.getShareMode() == ShareMode.ALL)
                    drawCheckMark(pcb, 101, 449);
                else if (basePlan.getShareMode() == ShareMode.CHOICE)
                    drawCheckMark(pcb, 101, 436);

                drawTextAt(pcb, subscriber.getYear(), 110, 90, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 170, 90, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 230, 90, 8, PdfContentByte.ALIGN_RIGHT);

                drawTextAt(pcb, subscriber.getStatusNote(), 73, 75, 8, 0);
                drawTextAt(pcb, subscriber.getContactNumber(), 262, 75, 8, 0);
                drawTextAt(pcb, subscriber.getRepresentativeName(), 453, 75, 8, 0);
            }
        } else if (casePath.contains("참") && casePath.contains("쉬운") && casePath.contains("가족") && casePath.contains("결합")) {
            if (time == 0) {

                if (basePlan.getShareMode() == ShareMode.ALL)
                    drawCheckMark(pcb, 149, 459);
                else if (basePlan.getShareMode() == ShareMode.CHOICE)
                    drawCheckMark(pcb, 149, 446);

                drawTextAt(pcb, subscriber.getYear(), 110, 75, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 170, 75, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 230, 75, 8, PdfContentByte.ALIGN_RIGHT);

                drawTextAt(pcb, subscriber.getStatusNote(), 73, 60, 8, 0);
                drawTextAt(pcb, subscriber.getContactNumber(), 262, 60, 8, 0);
                drawTextAt(pcb, subscriber.getRepresentativeName(), 453, 60, 8, 0);
            }
        } else if (casePath.contains("투게더") && casePath.contains("결합")) {
            if (time == 0) {

                if (basePlan.getShareMode() == ShareMode.ALL)
                    drawCheckMark(pcb, 151, 455);
                else if (basePlan.getShareMode() == ShareMode.SHARE) {
                    drawCheckMark(pcb, 151, 664);
                    drawCheckMark(pcb, 151, 455);

                    // limit plus VAT, rounded to the nearest 5 and then to the nearest 10
                    for (int i = 0; i < ((SharedPlan) basePlan).getLimits().length; i++) {
                        int offset = i * 13;
                        int limit = ((SharedPlan) basePlan).getLimits()[i];
                        int withVat = limit + limit / 10;
                        int five = withVat % 5;

                        int vat_limit = (int) (Math.round((five > 2 ? withVat + (5 - five) : withVat - five) / 10.0F) * 10.0F);
                        // Lines excluded by basePlan are skipped, but their slot still takes up
                        // the row offset, so later rows do not move up.
                        if (!basePlan.isLineExcluded(i) && vat_limit != -1) {
                            drawTextAt(pcb, StringUtil.toAmountText(vat_limit, false), 543, 610 - offset, 7, PdfContentByte.ALIGN_RIGHT);
                        }
                    }
                } else if (basePlan.getShareMode() == ShareMode.CHOICE)
                    drawCheckMark(pcb, 151, 442);

                drawTextAt(pcb, subscriber.getYear(), 113, 102, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 170, 102, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 230, 102, 8, PdfContentByte.ALIGN_RIGHT);

                drawTextAt(pcb, subscriber.getStatusNote(), 76, 90, 8, 0);
                drawTextAt(pcb, subscriber.getContactNumber(), 262, 90, 8, 0);
                drawTextAt(pcb, subscriber.getRepresentativeName(), 448, 90, 8, 0);

            }
        } else if (casePath.contains("카드") && casePath.contains("등록")) {

            drawTextAt(pcb, subscriber.getYear() + "." + subscriber.getMonth() + "." + subscriber.getDay(), 390, 639, 11, PdfContentByte.ALIGN_LEFT);

            String ca = contract.getPointName();
            // Only the first matching card-company label is marked. An unrecognised company gets
            // no mark.
            if (ca.contains("신한")) {
                drawCheckMark(pcb, 217, 613);
            } else if (ca.contains("국민")) {
                drawCheckMark(pcb, 256, 613);
            } else if (ca.contains("현대")) {
                drawCheckMark(pcb, 295, 613);
            } else if (ca.contains("하나")) {
                drawCheckMark(pcb, 334, 613);
            } else if (ca.contains("우리")) {
                drawCheckMark(pcb, 376, 613);
            } else if (ca.contains("롯데")) {
                drawCheckMark(pcb, 421, 613);
            } else if (ca.contains("삼성")) {
                drawCheckMark(pcb, 461, 613);
            } else if (ca.contains("NH") || ca.contains("농협")) {
                drawCheckMark(pcb, 505, 613);
            }

            drawTextAt(pcb, formatWon(contract.getCardDiscount()), 317, 562, 11, PdfContentByte.ALIGN_RIGHT);
            // Only 18, 24 and 36 months have boxes, so any other installment count is left
            // unmarked.
            if (contract.getCardMonths() == 18)
                drawCheckMark(pcb, 416, 564);
            else if (contract.getCardMonths() == 24)
                drawCheckMark(pcb, 461, 564);
            else if (contract.getCardMonths() == 36)
                drawCheckMark(pcb, 508, 564);

            if (contract.isRentalMode() && contract.getProductType() == ProductType.TYPE_RESELL)
                drawCheckMark(pcb, 204, 517);

            int ppvalue = new LoanSchedule(subscriber.getProvider(), contract.getDiscountMode(), contract, true, false).getFirstPayment();
            // The monthly payment and its box appear only when contractMonths is positive.
            if (contractMonths > 0) {

                drawCheckMark(pcb, 110, 484);

                drawTextAt(pcb, formatWon(ppvalue), 406, 481, 11, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, "" + contractMonths, 530, 481, 11, PdfContentByte.ALIGN_RIGHT);

            }

            // The discount box and amount appear only when bonusB + extraAmount is positive.
            int dvalue = bonusB + extraAmount;
            if (dvalue > 0) {
                drawCheckMark(pcb, 110, 376);
                drawTextAt(pcb, formatWon(dvalue), 423, 388, 12, PdfContentByte.ALIGN_RIGHT);
            }

            drawTextAt(pcb, subscriber.getStatusNote(), 167, 164, 8, PdfContentByte.ALIGN_CENTER);

            drawTextAt(pcb, subscriber.getContactNumber(), 167, 142, 8, PdfContentByte.ALIGN_CENTER);
            drawTextAt(pcb, subscriber.getYear(), 285, 141, 8, PdfContentByte.ALIGN_RIGHT);
            drawTextAt(pcb, subscriber.getMonth(), 323, 141, 8, PdfContentByte.ALIGN_RIGHT);
            drawTextAt(pcb, subscriber.getDay(), 360, 141, 8, PdfContentByte.ALIGN_RIGHT);
        } else if (casePath.contains("애플뮤직")) {
            if (time == 0) {

                drawTextAt(pcb, subscriber.getYear().substring(3), 288, 82, 7, 0);
                drawTextAt(pcb, subscriber.getMonth(), 313, 82, 7, 0);
                drawTextAt(pcb, subscriber.getDay(), 340, 82, 7, 0);
            }

        } else if (casePath.contains("애플") && casePath.contains("워치") && casePath.contains("동의")) {
            if (time == 0) {

                drawTextAt(pcb, subscriber.getYear().substring(3), 123, 83, 10, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 178, 83, 10, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 230, 83, 10, PdfContentByte.ALIGN_RIGHT);
            }

        } else if (casePath.contains("복지") && casePath.contains("감면") && casePath.contains("신청")) {
            if (time == 0) {

                String a2 = contract.getWelfareType();

                // This form groups differently from the application forms. The first box needs
                // both "생계" and "의료", and the second needs both "주거" and "교육", or "차상위".
                if (a2.contains("생계") && a2.contains("의료")) {
                    drawCheckMark(pcb, 467, 647);
                } else if ((a2.contains("주거") && a2.contains("교육")) || a2.contains("차상위")) {
                    drawCheckMark(pcb, 467, 611);
                } else if (a2.contains("장애") || a2.contains("유공자")) {
                    drawCheckMark(pcb, 467, 582);
                } else if (a2.contains("연금")) {
                    drawCheckMark(pcb, 467, 548);
                }

                drawTextAt(pcb, subscriber.getYear(), 85, 98, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 109, 98, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 132, 98, 8, PdfContentByte.ALIGN_RIGHT);

                drawTextAt(pcb, subscriber.getStatusNote(), 75, 84, 8, 0);
                drawTextAt(pcb, subscriber.getContactNumber(), 264, 84, 8, 0);
                drawTextAt(pcb, subscriber.getRepresentativeName(), 455, 84, 8, 0);
            }
        } else if (casePath.contains("복지") && casePath.contains("동의")) {
            // this form needs no filled-in fields
        } else if (casePath.contains("0클럽")) {
            // This form is filled only on page 1.
            if (time == 1) {
                drawCheckMark(pcb, 48, 364);
                drawCheckMark(pcb, 267, 400);
                drawCheckMark(pcb, 520, 306);
            }
        } else if (casePath.contains("슈퍼찬스")) {
            if (time == 0) {
                // Paths containing "S10" get the "S10" prefix before " The 슈퍼찬스".
                drawTextAt(pcb, ((casePath.contains("S10") ? "S10" : "") + " The 슈퍼찬스"), 104, 681, 8, 0);
                drawTextAt(pcb, subscriber.getInfo().getDeviceName(), 349, 681, 8, 0);
                drawTextAt(pcb, subscriber.getYear().substring(3), 295, 90, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 325, 90, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 352, 90, 8, PdfContentByte.ALIGN_RIGHT);
            } else if (time == 1) {
                drawTextAt(pcb, subscriber.getYear().substring(3), 295, 84, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 325, 84, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 352, 84, 8, PdfContentByte.ALIGN_RIGHT);
            }
        } else if (casePath.contains("액세서리") && casePath.contains("약정할인")) {
            if (time == 0) {
                if (discountPlan == DeviceType.PHONE5G)
                    drawTextAt(pcb, planName, 148, 698, 8, 0);
                drawTextAt(pcb, subscriber.getYear(), 105, 93, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 165, 93, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 226, 93, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getStatusNote(), 67, 77, 8, 0);
                drawTextAt(pcb, subscriber.getContactNumber(), 261, 77, 8, 0);
                drawTextAt(pcb, subscriber.getRepresentativeName(), 455, 77, 8, 0);
            }
        } else if ((casePath.contains("VR") || casePath.toUpperCase().contains("PICO")) && casePath.contains("약정할인")) {
            if (time == 0) {
                int t = -1;
                int t2 = -1;
                int t3 = -1;
                String t4 = "";

                boolean reality = casePath.contains("기어");
                boolean real = casePath.toUpperCase().contains("REAL");
                boolean ima = casePath.toUpperCase().contains("PICO");

                // The order of these tests matters. A path containing both PICO and REAL takes the
                // REAL values, because REAL is checked first. If none of the three match, t, t2
                // and t3 stay -1 and t4 stays empty.
                if (reality) {
                    t = 12417;  // 임대비
                    t2 = 149 * 1000; // 기기가
                    t3 = 12;  // 임대 개월수
                    t4 = "VR기어(SM-R3250)";
                } else if (real) {
                    t = 20833; // 임대비
                    t2 = 250 * 1000; // 기기가
                    t3 = 12;  // 임대 개월수
                    t4 = "Pico REAL Plus (A3770)";
                } else if (ima) {
                    t4 = "(MG)PICO-U";
                    t = 13333; // 임대비
                    t2 = 40 * 1000; // 기기가
                    t3 = 3;
                }

                // Slots 1 to 3 always hold the device values. Slots 0 and 4 stay -1 unless
                // planName matches one of the plan groups below and the device was recognised.
                // Slot 0 is drawn at 390,561 and slot 4 at 233,537.
                int[] start_pos = new int[]{-1, t, t2, t3, -1};
                // A plan name containing "슈퍼" puts the mark at the left box, and any other "플래티넘"
                // name puts it at 166.
                if (planName.contains("플래티넘")) {
                    drawCheckMark(pcb, planName.contains("슈퍼") ? 62 : 166, 680);

                    if (reality)
                        start_pos = new int[]{149000, t, t2, t3, 0};
                    else if (real)
                        start_pos = new int[]{12500, t, t2, t3, 8333};
                    else if (ima)
                        start_pos = new int[]{40000, t, t2, t3, 0};

                } else if (planName.contains("프리미엄")) {
                    drawCheckMark(pcb, 256, 680);
                    if (reality)
                        start_pos = new int[]{119200, t, t2, t3, 2484};
                    else if (real)
                        start_pos = new int[]{8333, t, t2, t3, 12500};
                    else if (ima)
                        start_pos = new int[]{10000, t, t2, t3, 10000};

                } else if (planName.contains("스페셜")) {
                    drawCheckMark(pcb, 345, 680);
                    if (reality)
                        start_pos = new int[]{75000, t, t2, t3, 6167};
                    else if (real)
                        start_pos = new int[]{8333, t, t2, t3, 12500};
                    else if (ima)
                        start_pos = new int[]{10000, t, t2, t3, 10000};
                } else if (planName.contains("스탠다드")) {
                    drawCheckMark(pcb, 429, 680);
                    if (reality)
                        start_pos = new int[]{75000, t, t2, t3, 6167};
                    else if (real)
                        start_pos = new int[]{4167, t, t2, t3, 16666};
                    else if (ima)
                        start_pos = new int[]{10000, t, t2, t3, 10000};
                } else if (planName.contains("라이트") && !planName.contains("청소년") && !planName.contains("시니어")) {
                    // "라이트" plans that also contain "청소년" or "시니어" fall through. They get no mark
                    // and keep the default -1 slots.
                    drawCheckMark(pcb, 344, 633);
                    drawTextAt(pcb, "(5G 라이트)", 369, 632, 8, 0);

                    if (reality)
                        start_pos = new int[]{44700, t, t2, t3, 8692};
                    else if (real)
                        start_pos = new int[]{4167, t, t2, t3, 16666};
                    else if (ima)
                        start_pos = new int[]{10000, t, t2, t3, 10000};
                }
                drawTextAt(pcb, t4, 130, 599, 9, 0);

                drawTextAt(pcb, formatWon(start_pos[2]), 430, 599, 9, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, formatWon(start_pos[1]), 532, 599, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, "" + start_pos[3], 154, 561, 8, PdfContentByte.ALIGN_CENTER);
                drawTextAt(pcb, formatWon(start_pos[0]), 390, 561, 8, PdfContentByte.ALIGN_CENTER);
                drawTextAt(pcb, formatWon(start_pos[4]), 233, 537, 8, PdfContentByte.ALIGN_RIGHT);

                drawTextAt(pcb, subscriber.getYear().substring(3), 419, 95, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 460, 95, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 490, 95, 8, PdfContentByte.ALIGN_RIGHT);
            }
        } else if (casePath.contains("브라보") && casePath.contains("라이프")) {
            if (time == 0) {
                drawTextAt(pcb, subscriber.getYear().substring(2), 70, 87, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 99, 87, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 128, 87, 8, PdfContentByte.ALIGN_RIGHT);
            }
        } else if (casePath.toUpperCase().contains("NONSINGLE") && casePath.contains("확인서")) {
            if (time == 0) {
                drawCheckMark(pcb, 506, 645);
                drawCheckMark(pcb, 506, 588);
                drawCheckMark(pcb, 307, 616);
                // The same date is written in two places on this form.
                drawTextAt(pcb, subscriber.getYear(), 183, 556, 10, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 216, 556, 10, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 252, 556, 10, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getYear(), 183, 384, 10, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 216, 384, 10, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 252, 384, 10, PdfContentByte.ALIGN_RIGHT);
            }
        } else if (casePath.contains("Z플랜") && casePath.contains("동의서")) {
            if (time == 0) {
                drawTextAt(pcb, subscriber.getYear(), 129, 106, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 165, 106, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 204, 106, 8, PdfContentByte.ALIGN_RIGHT);
            }
        } else if ((casePath.contains("중고") && casePath.contains("가격") && casePath.contains("보장"))
                || ((casePath.contains("제로") || casePath.contains("매니아")) && casePath.contains("클럽"))) {
            // these forms need no filled-in fields
        } else if (casePath.toUpperCase().contains("사전") && casePath.contains("지정") && casePath.toUpperCase().contains("대리인")) {
            if (time == 0) {
                drawTextAt(pcb, subscriber.getYear(), 70, 213, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 93, 213, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 117, 213, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getYear(), 255, 72, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 278, 72, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 302, 72, 8, PdfContentByte.ALIGN_RIGHT);
            }
        } else if (casePath.contains("폴더블6") && casePath.contains("사전") && casePath.contains("프로모션")) {
            if (time == 0) {

                drawTextAt(pcb, subscriber.getYear(), 113, 88, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 172, 88, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 232, 88, 8, PdfContentByte.ALIGN_RIGHT);
            }

        } else if (casePath.contains("디즈니")) {
            if (time == 0) {
                drawCheckMark(pcb, 358, 649);
                drawTextAt(pcb, subscriber.getYear(), 103, 90, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 162, 90, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 222, 90, 8, PdfContentByte.ALIGN_RIGHT);

                drawTextAt(pcb, subscriber.getStatusNote(), 64, 74, 8, 0);
                drawTextAt(pcb, subscriber.getContactNumber(), 260, 74, 8, 0);
                drawTextAt(pcb, subscriber.getRepresentativeName(), 455, 74, 8, 0);
            }
        } else if (casePath.contains("모두의할인")) {
            if (time == 0) {
                drawCheckMark(pcb, 103, 722);
                drawCheckMark(pcb, 285, 640);
                drawCheckMark(pcb, 147, 614);

                drawTextAt(pcb, subscriber.getYear(), 107, 95, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 166, 95, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 225, 95, 8, PdfContentByte.ALIGN_RIGHT);

                drawTextAt(pcb, subscriber.getStatusNote(), 69, 80, 8, 0);
                drawTextAt(pcb, subscriber.getContactNumber(), 258, 80, 8, 0);
                drawTextAt(pcb, subscriber.getRepresentativeName(), 448, 80, 8, 0);
            }
        } else if (casePath.contains("유독") && casePath.contains("신청")) {
            // This form is filled only on page 3.
            if (time == 3) {
                drawTextAt(pcb, subscriber.getYear(), 105, 74, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getMonth(), 165, 74, 8, PdfContentByte.ALIGN_RIGHT);
                drawTextAt(pcb, subscriber.getDay(), 227, 74, 8, PdfContentByte.ALIGN_RIGHT);
            }
        }

    }


    // Draws the contract, discount and plan text onto the form pages, with one branch for each
    // carrier and form type.
    private void drawPage2(String text, PdfContentByte cb, int index) throws DocumentException, IOException {
        // Form types are told apart only by substrings of text, and the first matching branch
        // wins. Reordering branches changes which form a text is treated as. For example, a text
        // holding "신규", "가입" and "신청" without "선불" takes the first branch even if it also contains
        // "유심". Most branches draw only when index is 0.
        if (subscriber.getProvider() == Carrier.Telink) {
            if (text.contains("신규") && text.contains("가입") && text.contains("신청")
                    && !text.contains("선불")) {
                if (index == 0) {
                    // Discount details are drawn before the form fields on the first page.
                    drawDiscountNotes(cb, text, contract, 40, 250, 840, 795, 0);

                    // When the device model contains "미구매", a note with the device serial goes
                    // above the form.
                    if (contract.getDeviceModel().contains("미구매")) {
                        drawTextAt(cb, "※ " + contract.getDeviceSerial() + " 개통", 250, 840, 15, Element.ALIGN_CENTER);
                    }

                    // Only NEW and MNP have boxes on this form. Any other activation type leaves
                    // both empty.
                    if (ActivationType.NEW == subscriber.getStatusLevel()) {
                        drawCheckMark(cb, 80, 755);
                    } else if (ActivationType.MNP == subscriber.getStatusLevel()) {
                        drawCheckMark(cb, 134, 755);
                    }

                    // Nothing is marked when the discount mode is NONE. A public plan is marked
                    // only without a subsidy. Any other plan is marked only with a positive
                    // period.
                    if (contract.getDiscountMode() != DiscountType.NONE) {
                        if (contract.isPublicPlan()) {
                            if (!hasSubsidy) {
                                drawCheckMark(cb, 222, 713);
                                drawCheckMark(cb, 311, 700);
                            }
                        } else {
                            if (contract.getPeriod() > 0) {
                                drawCheckMark(cb, 122, 713);
                                drawCheckMark(cb, 54, 700);
                            }
                        }
                    }

                    // dailyUnits is multiplied by 24 before formatting. Example: 1,500 prints as
                    // 36,000.
                    drawTextAt(cb, formatWon(dailyUnits * 24), 284, 698, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(baseFee + deviceSubsidyA), 532, 698, 7, Element.ALIGN_RIGHT);

                    drawTextAt(cb, formatWon(chargeFirst), 197, 664, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(baseMonthlyFee), 197, 655, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(bonusA), 197, 645, 7, Element.ALIGN_RIGHT);

                    // The text combines up to two amounts. One is dataExtra + bonusB, added only
                    // if the sum is positive. The other is feeAmountAlt, added only if positive.
                    // They are joined with " / " only when both are present, so if neither is
                    // positive an empty string is drawn. The same text is printed again further
                    // down.
                    StringBuilder sb = new StringBuilder();
                    int value = carryOver + bonusB;
                    if (value > 0) {
                        sb.append(formatWon(value));
                    }

                    if (cardDiscount > 0) {
                        if (sb.length() > 0) {
                            sb.append(" / ");
                        }

                        sb.append(formatWon(cardDiscount));
                    }

                    drawTextAt(cb, sb.toString(), 197, 632, 7, Element.ALIGN_RIGHT);

                    // The discount mark excludes the month box. With no discount, the box and
                    // count appear only when contractMonths is positive.
                    if (hasDiscount) {
                        drawCheckMark(cb, 172, 589);
                    } else {
                        if (contractMonths > 0) {
                            drawCheckMark(cb, 107, 589);
                            drawTextAt(cb, "" + contractMonths, 150, 588, 7, Element.ALIGN_RIGHT);
                        }
                    }

                    drawTextAt(cb, sb.toString(), 197, 575, 7, Element.ALIGN_RIGHT);
                    // With contractMonths at 0 both fields print the literal "0" instead of the
                    // formatted fee, whatever feeGap and accessoryFee hold.
                    drawTextAt(cb, contractMonths == 0 ? "0" : formatWon(feeGap), 197, 562, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, contractMonths == 0 ? "0" : formatWon(accessoryFee), 196, 548, 7, Element.ALIGN_RIGHT);

                    drawTextAt(cb, planName, 330, 664, 7, Element.ALIGN_CENTER);
                    drawTextAt(cb, formatWon(discountCount), 364, 655, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, headerSecond, 302, 646, 6, Element.ALIGN_RIGHT);
                    drawTextAt(cb, feeText, 336, 646, 6, Element.ALIGN_RIGHT);
                    drawTextAt(cb, dataUsage, 362, 646, 6, Element.ALIGN_RIGHT);

                    // A nonzero period takes precedence. The public-plan mark is drawn only when
                    // the period is 0, so the two never appear together.
                    if (contract.getPeriod() != 0) {
                        drawTextAt(cb, "v", 310, 637, 10, Element.ALIGN_CENTER);
                    } else if (contract.isPublicPlan()) {
                        drawTextAt(cb, "v", 286, 637, 10, Element.ALIGN_CENTER);
                    }

                    // This mark needs both a nonzero contractMonths2 and a positive deduction.
                    if (contractMonths2 != 0) {
                        if (deduction > 0) {
                            drawTextAt(cb, "v", 334, 637, 10, Element.ALIGN_CENTER);
                        }
                    }

                    // The period falls back to contractMonths2 when the contract period is 0.
                    drawTextAt(cb, (contract.getPeriod() == 0 ? contractMonths2 : contract.getPeriod()) + "", 360, 626, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(deduction + discountTotal), 364, 617, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(deduction), 364, 607, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(discountTotal), 364, 598, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(additionalFee), 364, 548, 7, Element.ALIGN_RIGHT);

                    drawTextAt(cb, installType, 493, 665, 7, Element.ALIGN_CENTER);

                    // Only a joinType containing "후납" prints joinDetail. Any other type prints "0"
                    // at size 4.
                    if (joinType.contains("후납")) {
                        drawTextAt(cb, joinDetail, 530, 655, 7, Element.ALIGN_RIGHT);
                    } else {
                        drawTextAt(cb, "0", 530, 655, 4, Element.ALIGN_RIGHT);
                    }

                    drawTextAt(cb, formatWon(accessoryFee), 530, 575, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(additionalFee), 530, 563, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(feeAdjust), 530, 548, 7, Element.ALIGN_RIGHT);

                    // Customer name, with the extra note on a second line
                    int fontSize = settings.getSize() == FontSettings.Size.BIG ? 4 : 6;
                    StringBuilder sb2 = new StringBuilder(customerName);
                    // On this form the extra note goes on a second line inside the name box. The
                    // device-change form keeps it on the same line.
                    if (!StringUtil.isEmpty(subscriber.getExtra())) {
                        sb2.append("\n");
                        sb2.append("(").append(subscriber.getExtra()).append(")");
                    }
                    drawTextCentered(cb, sb2.toString(), 211, 265, 328, 300, fontSize, Element.ALIGN_LEFT);

                    drawTextAt(cb, subscriber.getInfo().getPlanName(), 291, 321, 7, Element.ALIGN_LEFT);

                    drawTextCentered(cb, subscriber.getInfo().getMemoText(), 284, 335, 315, 280, 6, Element.ALIGN_LEFT);

                    // "판매가" is tested first, so a joinType holding more than one keyword gets only
                    // the first matching box.
                    if (joinType.contains("판매가")) {
                        drawCheckMark(cb, 321, 310);
                    } else if (joinType.contains("후납")) {
                        drawCheckMark(cb, 377, 310);
                    } else if (joinType.contains("선납")) {
                        drawCheckMark(cb, 453, 310);
                    }

                    String baseName = subscriber.getBaseName();
                    // Base names longer than 10 characters drop to size 6 to fit the box.
                    int fontSize2 = baseName.length() > 10 ? 6 : 7;
                    drawTextCentered(cb, baseName, 150, 385, 290, 270, fontSize2, Element.ALIGN_LEFT);

                    // 번호이동
                    if (subscriber.getStatusTitle().equals(Carrier.SKT.getCode())) {
                        // The chain calls equals on getPreviousCarrier(), so it must not be null.
                        // Each known code ticks its own box.
                        drawCheckMark(cb, 147, 228);
                    } else if (subscriber.getStatusTitle().equals(Carrier.KT.getCode())) {
                        drawCheckMark(cb, 177, 228);
                    } else if (subscriber.getStatusTitle().equals(Carrier.LG.getCode())) {
                        drawCheckMark(cb, 202, 228);
                    } else {
                        // A code matching none of the three known carriers ticks the "other" box
                        // and prints the code itself. An empty code marks nothing.
                        if (!StringUtil.isEmpty(subscriber.getStatusTitle())) {
                            drawCheckMark(cb, 238, 228);
                            drawTextAt(cb, subscriber.getStatusTitle(), 270, 226, 7, Element.ALIGN_LEFT);
                        }
                    }

                    // Digits 0 to 3 each go into their own box, 19 to 20 points apart.
                    drawTextAt(cb, subscriber.getCharAt(0), 152, 210, 8, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getCharAt(1), 171, 210, 8, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getCharAt(2), 190, 210, 8, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getCharAt(3), 210, 210, 8, Element.ALIGN_LEFT);

                    if (PaymentDetail.PaymentMethod.DANMALNUM == subscriber.getStatusType()) {
                        drawCheckMark(cb, 226, 212);
                    } else if (PaymentDetail.PaymentMethod.CARDNUM == subscriber.getStatusType()) {
                        drawCheckMark(cb, 304, 212);
                    } else if (PaymentDetail.PaymentMethod.ACCOUNTNUM == subscriber.getStatusType()) {
                        drawCheckMark(cb, 376, 212);
                    } else if (PaymentDetail.PaymentMethod.GIRO == subscriber.getStatusType()) {
                        drawCheckMark(cb, 457, 212);
                    }

                    drawTextAt(cb, subscriber.getPartOne(), 146, 100, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 193, 100, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 239, 100, 8, Element.ALIGN_RIGHT);

                    drawTextAt(cb, subscriber.getDay(), 63, 78, 7, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getMonth(), 173, 78, 7, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getYear(), 280, 78, 7, Element.ALIGN_LEFT);
                }
            } else if (text.contains("기기") && text.contains("변경") && text.contains("신청")
                    && !text.contains("선불")) {
                if (index == 0) {
                    drawDiscountNotes(cb, text, contract, 40, 500, 840, 805, 0);

                    if (contract.getDeviceModel().contains("미구매")) {
                        drawTextAt(cb, "※ " + contract.getDeviceSerial() + " 개통", 290, 817, 15, Element.ALIGN_CENTER);
                    }

                    // Only CHANGE has a box on this form.
                    if (ActivationType.CHANGE == subscriber.getStatusLevel()) {
                        drawCheckMark(cb, 177, 753);
                    }

                    if (contract.getDiscountMode() != DiscountType.NONE) {
                        if (contract.isPublicPlan()) {
                            if (!hasSubsidy) {
                                drawCheckMark(cb, 230, 705);
                                drawCheckMark(cb, 312, 693);
                            }
                        } else {
                            if (contract.getPeriod() > 0) {
                                drawCheckMark(cb, 127, 705);
                                drawCheckMark(cb, 56, 693);
                            }
                        }
                    }

                    // Same 24-times product as the new-subscription form, drawn at size 6.
                    drawTextAt(cb, formatWon(dailyUnits * 24), 287, 693, 6, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(baseFee + deviceSubsidyA), 535, 693, 6, Element.ALIGN_RIGHT);

                    drawTextAt(cb, formatWon(chargeFirst), 197, 659, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(baseMonthlyFee), 197, 648, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(bonusA), 197, 638, 7, Element.ALIGN_RIGHT);

                    // Same rule as the new-subscription form: positive dataExtra + bonusB, then
                    // positive feeAmountAlt, with " / " only between two present parts.
                    StringBuilder sb = new StringBuilder();
                    int value = carryOver + bonusB;
                    if (value > 0) {
                        sb.append(formatWon(value));
                    }

                    if (cardDiscount > 0) {
                        if (sb.length() > 0) {
                            sb.append(" / ");
                        }
                        sb.append(formatWon(cardDiscount));
                    }

                    drawTextAt(cb, sb.toString(), 197, 628, 7, Element.ALIGN_RIGHT);

                    if (hasDiscount) {
                        drawCheckMark(cb, 174, 586);
                    } else {
                        // Here the month box depends on feeAmountAlt being positive, and it then
                        // prints contractMonths.
                        if (cardDiscount > 0) {
                            drawCheckMark(cb, 109, 586);
                            drawTextAt(cb, "" + contractMonths, 152, 585, 7, Element.ALIGN_RIGHT);
                        }
                    }

                    drawTextAt(cb, sb.toString(), 197, 573, 7, Element.ALIGN_RIGHT);
                    // As on the new-subscription form, contractMonths of 0 forces "0" into these
                    // two fields.
                    drawTextAt(cb, contractMonths == 0 ? "0" : formatWon(feeGap), 197, 560, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, contractMonths == 0 ? "0" : formatWon(accessoryFee), 197, 548, 7, Element.ALIGN_RIGHT);

                    drawTextAt(cb, planName, 330, 659, 7, Element.ALIGN_CENTER);
                    drawTextAt(cb, formatWon(discountCount), 364, 649, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, headerSecond, 303, 638, 6, Element.ALIGN_RIGHT);
                    drawTextAt(cb, feeText, 337, 638, 6, Element.ALIGN_RIGHT);
                    drawTextAt(cb, dataUsage, 363, 638, 6, Element.ALIGN_RIGHT);

                    // These two tests are independent, so a contract can get both the public-plan
                    // and the choice-mode mark.
                    if (contract.isPublicPlan()) {
                        drawTextAt(cb, "v", 287, 630, 9, Element.ALIGN_CENTER);
                    }

                    if (contract.isChoiceMode()) {
                        drawTextAt(cb, "v", 312, 630, 9, Element.ALIGN_CENTER);
                    }

                    // Unlike the new-subscription form, this test needs contractMonths2 to be
                    // strictly positive.
                    if (contractMonths2 > 0) {
                        if (deduction > 0) {
                            drawTextAt(cb, "v", 335, 630, 9, Element.ALIGN_CENTER);
                        }
                    }

                    drawTextAt(cb, contractMonths2 + "", 360, 617, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(deduction + discountTotal), 364, 606, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(deduction), 364, 596, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(discountTotal), 364, 585, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(additionalFee), 364, 548, 7, Element.ALIGN_RIGHT);

                    drawTextAt(cb, formatWon(accessoryFee), 530, 660, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(additionalFee), 530, 649, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(feeAdjust), 530, 639, 7, Element.ALIGN_RIGHT);

                    // Same rule as the new-subscription form, but the "0" here uses size 7.
                    if (joinType.contains("후납")) {
                        drawTextAt(cb, joinDetail, 530, 548, 7, Element.ALIGN_RIGHT);
                    } else {
                        drawTextAt(cb, "0", 530, 548, 7, Element.ALIGN_RIGHT);
                    }

                    StringBuilder sb2 = new StringBuilder(customerName);
                    if (!StringUtil.isEmpty(subscriber.getExtra())) {
                        sb2.append("(").append(subscriber.getExtra()).append(")");
                    }
                    drawTextAt(cb, sb2.toString(), 237, 204, 7, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getInfo().getPlanName(), 424, 204, 7, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getInfo().getMemoText(), 424, 191, 7, Element.ALIGN_LEFT);

                    // "재사용" is tested first on this form. Only the first matching keyword is
                    // marked.
                    if (joinType.contains("재사용")) {
                        drawCheckMark(cb, 204, 179);
                    } else if (joinType.contains("선납")) {
                        drawCheckMark(cb, 255, 179);
                    } else if (joinType.contains("후납")) {
                        drawCheckMark(cb, 299, 179);
                    } else if (joinType.contains("판매가")) {
                        drawCheckMark(cb, 388, 179);
                    }

                    drawTextCentered(cb, subscriber.getBaseName(), 425, 550, 173, 153, 6, Element.ALIGN_LEFT);

                    drawTextAt(cb, subscriber.getPartOne(), 198, 103, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 256, 103, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 314, 103, 8, Element.ALIGN_RIGHT);

                    drawTextAt(cb, subscriber.getDay(), 152, 82, 6, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getMonth(), 222, 82, 6, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getYear(), 300, 82, 6, Element.ALIGN_LEFT);
                }
            } else if (text.contains("약정")) {
                // Any text containing "약정" lands here, ahead of the "표준"/"안내" branch below. A
                // standard guide that also contains "약정" is filled as this form.
                if (index == 0) {
                    if (deduction > 0) {
                        // A mark needs a positive deduction and a contractMonths2 of exactly 24 or
                        // 12. Any other month count leaves both boxes empty.
                        if (contractMonths2 == 24) {
                            drawCheckMark(cb, 220, 675);
                        } else if (contractMonths2 == 12) {
                            drawCheckMark(cb, 279, 675);
                        }
                    }

                    // Only periods of exactly 24 or 12 are marked.
                    if (contract.getPeriod() == 24) {
                        drawCheckMark(cb, 220, 501);
                    } else if (contract.getPeriod() == 12) {
                        drawCheckMark(cb, 279, 501);
                    }

                    drawTextAt(cb, subscriber.getPartOne(), 117, 120, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 167, 120, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 216, 120, 8, Element.ALIGN_RIGHT);

                    drawTextAt(cb, subscriber.getDay(), 70, 99, 8, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getMonth(), 175, 99, 8, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getYear(), 280, 99, 8, Element.ALIGN_LEFT);
                }
            } else if (text.contains("유심") && text.contains("가입신청")) {
                if (index == 0) {
                    drawDiscountNotes(cb, text, contract, 40, 250, 840, 795, 0);

                    if (contract.getDeviceModel().contains("미구매")) {
                        drawTextAt(cb, "※ " + contract.getDeviceSerial() + " 개통", 250, 817, 15, Element.ALIGN_CENTER);
                    }

                    if (ActivationType.NEW == subscriber.getStatusLevel()) {
                        drawCheckMark(cb, 86, 736);
                    } else if (ActivationType.MNP == subscriber.getStatusLevel()) {
                        drawCheckMark(cb, 140, 736);
                    }

                    drawTextAt(cb, planName, 162, 659, 7, Element.ALIGN_CENTER);
                    drawTextAt(cb, headerSecond, 140, 641, 6, Element.ALIGN_RIGHT);
                    drawTextAt(cb, feeText, 173, 641, 6, Element.ALIGN_RIGHT);
                    drawTextAt(cb, dataUsage, 200, 641, 6, Element.ALIGN_RIGHT);

                    if (joinType.contains("후납")) {
                        drawTextAt(cb, joinDetail, 365, 641, 7, Element.ALIGN_RIGHT);
                    } else {
                        drawTextAt(cb, "0", 365, 641, 7, Element.ALIGN_RIGHT);
                    }

                    drawTextAt(cb, formatWon(additionalFee), 530, 658, 7, Element.ALIGN_RIGHT);

                    drawTextAt(cb, subscriber.getInfo().getMemoText(), 292, 370, 7, Element.ALIGN_LEFT);

                    if (joinType.contains("판매가")) {
                        drawCheckMark(cb, 187, 355);
                    } else if (joinType.contains("후납")) {
                        drawCheckMark(cb, 243, 355);
                    } else if (joinType.contains("선납")) {
                        drawCheckMark(cb, 318, 355);
                    }

                    String baseName = subscriber.getBaseName();
                    // Names over 10 characters are drawn one size smaller.
                    int fontSize2 = baseName.length() > 10 ? 6 : 7;
                    drawTextAligned(cb, baseName, 150, 390, 335, 315, fontSize2, Element.ALIGN_LEFT, Element.ALIGN_MIDDLE);

                    // 번호이동
                    if (subscriber.getStatusTitle().equals(Carrier.SKT.getCode())) {
                        drawCheckMark(cb, 152, 267);
                    } else if (subscriber.getStatusTitle().equals(Carrier.KT.getCode())) {
                        drawCheckMark(cb, 182, 267);
                    } else if (subscriber.getStatusTitle().equals(Carrier.LG.getCode())) {
                        drawCheckMark(cb, 207, 267);
                    } else {
                        if (!StringUtil.isEmpty(subscriber.getStatusTitle())) {
                            drawCheckMark(cb, 242, 267);
                            drawTextAt(cb, subscriber.getStatusTitle(), 274, 266, 7, Element.ALIGN_LEFT);
                        }
                    }

                    drawTextAt(cb, subscriber.getPartOne(), 148, 122, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 188, 122, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 228, 122, 8, Element.ALIGN_RIGHT);

                    drawTextAt(cb, subscriber.getDay(), 85, 95, 7, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getMonth(), 220, 95, 7, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getYear(), 283, 95, 7, Element.ALIGN_LEFT);
                }
            } else if (text.contains("선불") && text.contains("가입")) {
                if (index == 0) {
                    drawDiscountNotes(cb, text, contract, 40, 500, 840, 801, 0);

                    if (contract.getDeviceModel().contains("미구매")) {
                        drawTextAt(cb, "※ " + contract.getDeviceSerial() + " 개통", 290, 817, 15, Element.ALIGN_CENTER);
                    }

                    if (subscriber.getStatusLevel() == ActivationType.NEW) {
                        drawCheckMark(cb, 80, 764);
                    } else if (subscriber.getStatusLevel() == ActivationType.MNP) {
                        drawCheckMark(cb, 145, 764);
                    }

                    // Added services: call keeper and Wi-Fi have their own boxes, the rest are listed
                    StringBuilder sb = new StringBuilder();
                    boolean check1 = false;
                    boolean check2 = false;
                    boolean check3 = false;
                    // addedServices must be non-null and hold only PlanInfo3 items, since each is
                    // cast without a check. A keyword containing "콜키퍼" or, ignoring case, "WIFI"
                    // only sets its own box and is left out of the list. Other keywords are joined
                    // with ", ". Example: keywords A, WiFi, B give the list "A, B" and mark the
                    // Wi-Fi box.
                    for (int i = 0; i < addedServices.size(); i++) {
                        PlanInfo3 planInfo3 = (PlanInfo3) addedServices.get(i);
                        String keyword = planInfo3.getKeyword();
                        if (keyword.contains("콜키퍼")) {
                            check2 = true;
                            continue;
                        }

                        // toUpperCase makes the match case-insensitive, so "WiFi" and "wifi" both
                        // count.
                        if (keyword.toUpperCase().contains("WIFI")) {
                            check3 = true;
                            continue;
                        }

                        if (sb.length() > 0) {
                            sb.append(", ");
                        }

                        sb.append(keyword);
                        check1 = true;
                    }

                    if (check2) {
                        drawCheckMark(cb, 140, 623);
                    }

                    if (check3) {
                        drawCheckMark(cb, 213, 623);
                    }

                    // The list box and its text appear only if at least one keyword was neither
                    // call keeper nor Wi-Fi.
                    if (check1) {
                        drawCheckMark(cb, 213, 616);
                        drawTextCentered(cb, sb.toString(), 255, 323, 621, 600, 6, Element.ALIGN_LEFT);
                    }

                    drawTextAt(cb, subscriber.getInfo().getMemoText(), 400, 617, 8, Element.ALIGN_LEFT);

                    // Only plan names containing "BAND", in any case, are considered. The first
                    // matching keyword gets the mark, so a name matching two keywords is marked
                    // once.
                    if (planName.toUpperCase().contains("BAND")) {
                        if (planName.contains("에센스")) {
                            drawCheckMark(cb, 182, 596);
                        } else if (planName.contains("15G+")) {
                            drawCheckMark(cb, 243, 596);
                        } else if (planName.contains("퍼펙트")) {
                            drawCheckMark(cb, 301, 596);
                        } else if (planName.contains("안심") && planName.contains("300")) {
                            drawCheckMark(cb, 362, 596);
                        } else if (planName.contains("6.5G")) {
                            drawCheckMark(cb, 182, 587);
                        } else if (planName.contains("3.5G")) {
                            drawCheckMark(cb, 239, 587);
                        } else if (planName.contains("2.2G")) {
                            drawCheckMark(cb, 295, 587);
                        } else if (planName.contains("1.2G")) {
                            drawCheckMark(cb, 351, 587);
                        } else if (planName.contains("세이브")) {
                            drawCheckMark(cb, 406, 587);
                        }
                    }

                    // 번호이동
                    if (subscriber.getStatusTitle().equals(Carrier.SKT.getCode())) {
                        drawCheckMark(cb, 317, 558);
                    } else if (subscriber.getStatusTitle().equals(Carrier.KT.getCode())) {
                        drawCheckMark(cb, 341, 558);
                    } else if (subscriber.getStatusTitle().equals(Carrier.LG.getCode())) {
                        drawCheckMark(cb, 362, 558);
                    } else {
                        if (!StringUtil.isEmpty(subscriber.getStatusTitle())) {
                            drawCheckMark(cb, 393, 558);
                            drawTextAt(cb, subscriber.getStatusTitle(), 424, 555, 6, Element.ALIGN_LEFT);
                        }
                    }

                    // Digit boxes for the chosen payment method
                    int[] xList = null;
                    // GIRO only ticks its box. xList stays null, so no digit boxes are printed for
                    // it. A method outside these four leaves everything blank.
                    if (subscriber.getStatusType() == PaymentDetail.PaymentMethod.DANMALNUM) {
                        drawCheckMark(cb, 139, 543);
                        xList = new int[]{201, 219, 235, 252};
                    } else if (subscriber.getStatusType() == PaymentDetail.PaymentMethod.CARDNUM) {
                        drawCheckMark(cb, 268, 543);
                        xList = new int[]{321, 338, 354, 370};
                    } else if (subscriber.getStatusType() == PaymentDetail.PaymentMethod.ACCOUNTNUM) {
                        drawCheckMark(cb, 388, 543);
                        xList = new int[]{462, 479, 496, 512};
                    } else if (subscriber.getStatusType() == PaymentDetail.PaymentMethod.GIRO) {
                        drawCheckMark(cb, 528, 543);
                    }

                    if (xList != null) {
                        for (int i = 0; i < xList.length; i++) {
                            // The four digits 0 to 3 go into the boxes of the chosen method, one x
                            // position per digit.
                            drawSmallText(cb, subscriber.getCharAt(i), xList[i], 538);
                        }
                    }

                    // substring(2) drops the first two characters of part one. Example: "12345"
                    // becomes "345". Part one must be at least two characters long, or substring
                    // throws StringIndexOutOfBoundsException.
                    drawTextAt(cb, subscriber.getPartOne().substring(2), 103, 475, 6, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getPartTwo(), 142, 475, 6, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getPartThree(), 175, 475, 6, Element.ALIGN_LEFT);

                    drawTextAt(cb, subscriber.getDay(), 72, 102, 7, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getMonth(), 449, 102, 7, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getYear(), 449, 78, 7, Element.ALIGN_LEFT);
                }
            } else if (text.contains("선불") && text.contains("이체")) {
                if (index == 0) {
                    drawTextAt(cb, subscriber.getPartOne(), 385, 103, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 435, 103, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 485, 103, 8, Element.ALIGN_RIGHT);
                }
            } else if (text.contains("표준") && text.contains("안내")) {
                // Texts with neither "신규" nor "유심" are drawn only if they also contain "기변". Any
                // other such text gets nothing.
                if (!text.contains("신규") && !text.contains("유심")) {
                    if (text.contains("기변")) {
                        if (index == 0) {
                            drawTextAt(cb, formatWon(chargeFirst), 109, 683, 9, Element.ALIGN_RIGHT);
                            drawTextAt(cb, formatWon(baseMonthlyFee + bonusA), 184, 683, 9, Element.ALIGN_RIGHT);
                            drawTextAt(cb, formatWon(carryOver + bonusB), 259, 683, 9, Element.ALIGN_RIGHT);
                            drawTextAt(cb, formatWon(cardDiscount), 334, 683, 9, Element.ALIGN_RIGHT);
                            drawTextAt(cb, formatWon(feeGap), 409, 683, 9, Element.ALIGN_RIGHT);
                            drawTextAt(cb, formatWon(accessoryFee), 532, 683, 9, Element.ALIGN_RIGHT);

                            drawTextAt(cb, planName, 87, 629, 9, Element.ALIGN_CENTER);
                            drawTextAt(cb, formatWon(discountCount), 199, 629, 9, Element.ALIGN_RIGHT);

                            int price = contract.calculateFinalPrice(true);
                            int discountTotal3 = contract.getDiscountValue(true);
                            // Sum of the final price, extraCount, the contract discount value and
                            // deduction. Example: 20,000 + 5,000 + 8,000 + 2,000 prints 35,000.
                            drawTextAt(cb, formatWon(price + extraCount + discountTotal3 + deduction), 303, 629, 9, Element.ALIGN_RIGHT);

                            drawTextAt(cb, formatWon(discountTotal), 406, 629, 9, Element.ALIGN_RIGHT);
                            drawTextAt(cb, formatWon(additionalFee), 532, 629, 9, Element.ALIGN_RIGHT);
                            drawTextAt(cb, formatWon(feeAdjust), 532, 582, 9, Element.ALIGN_RIGHT);

                            // Same rule as the other forms: no mark for DiscountType.NONE, public
                            // plan only without subsidy, otherwise only with a positive period.
                            if (contract.getDiscountMode() != DiscountType.NONE) {
                                if (contract.isPublicPlan()) {
                                    if (!hasSubsidy) {
                                        drawCheckMark(cb, 392, 526);
                                    }
                                } else {
                                    if (contract.getPeriod() > 0) {
                                        drawCheckMark(cb, 425, 526);
                                    }
                                }
                            }

                            drawTextAt(cb, formatWon(cancelFee), 520, 486, 9, Element.ALIGN_RIGHT);
                            drawTextAt(cb, formatWon(depositExtra), 520, 468, 9, Element.ALIGN_RIGHT);

                            drawTextAt(cb, subscriber.getMonth(), 230, 201, 10, Element.ALIGN_CENTER);
                            // Same two-character cut as the prepaid form, so part one must have at
                            // least two characters.
                            drawTextAt(cb, subscriber.getPartOne().substring(2), 290, 156, 9, Element.ALIGN_RIGHT);
                            drawTextAt(cb, subscriber.getPartTwo(), 336, 156, 9, Element.ALIGN_RIGHT);
                            drawTextAt(cb, subscriber.getPartThree(), 380, 156, 9, Element.ALIGN_RIGHT);
                        }
                    }
                } else {
                    // Reached when the text contains "신규" or "유심". isUsim below separates the two,
                    // and a text containing both is treated as USIM.
                    if (index == 0) {
                        boolean isUsim = text.contains("유심");

                        drawTextAt(cb, formatWon(chargeFirst), 109, 683, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, formatWon(baseMonthlyFee + bonusA), 184, 683, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, formatWon(carryOver + bonusB), 259, 683, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, formatWon(cardDiscount), 334, 683, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, formatWon(feeGap), 409, 683, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, formatWon(accessoryFee), 532, 683, 9, Element.ALIGN_RIGHT);

                        // On the USIM variant extraCount is taken out of the shown count and left
                        // out of the total below. The count is floored at 0, so extraCount 5,500
                        // against discountCount 3,300 prints 0, not a negative number.
                        int discountCount2 = discountCount;
                        if (isUsim) {
                            discountCount2 -= extraCount;
                        }

                        drawTextAt(cb, planName, 87, 630, 9, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(Math.max(0, discountCount2)), 199, 630, 9, Element.ALIGN_RIGHT);

                        int price = contract.calculateFinalPrice(true);
                        int discountTotal3 = contract.getDiscountValue(true);
                        // Both variants add discountTotal3 and deduction. Only the non-USIM one
                        // adds extraCount as well. Example: price 20,000, extraCount 5,000,
                        // discountTotal3 8,000, deduction 2,000 gives 35,000, or 30,000 for USIM.
                        drawTextAt(cb, formatWon((isUsim ? price : price + extraCount) + discountTotal3 + deduction), 303, 630, 9, Element.ALIGN_RIGHT);

                        drawTextAt(cb, formatWon(discountTotal), 406, 630, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, formatWon(additionalFee), 532, 630, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, formatWon(feeAdjust), 532, 582, 9, Element.ALIGN_RIGHT);

                        if (contract.getDiscountMode() != DiscountType.NONE) {
                            if (contract.isPublicPlan()) {
                                if (!hasSubsidy) {
                                    drawCheckMark(cb, 392, 535);
                                }
                            } else {
                                if (contract.getPeriod() > 0) {
                                    drawCheckMark(cb, 425, 535);
                                }
                            }
                        }

                        drawTextAt(cb, formatWon(cancelFee), 520, 495, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, formatWon(depositExtra), 520, 478, 9, Element.ALIGN_RIGHT);

                        // Both month counts are printed only when the basic fee value exceeds 24
                        // and the extra discount is positive. Otherwise the two fields stay blank.
                        if (contract.getBasicFeeValue() > 24 && contract.getExtraDiscountValue(false) > 0) {
                            drawTextAt(cb, contractMonths2 + "", 215, 218, 10, Element.ALIGN_CENTER);
                            drawTextAt(cb, contractMonths + "", 318, 218, 10, Element.ALIGN_CENTER);
                        }

                        drawTextAt(cb, subscriber.getMonth(), 230, 171, 10, Element.ALIGN_CENTER);
                        drawTextAt(cb, subscriber.getPartOne().substring(2), 294, 128, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, subscriber.getPartTwo(), 343, 128, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, subscriber.getPartThree(), 390, 128, 9, Element.ALIGN_RIGHT);
                    }
                }
            } else if (text.contains("은행") && text.contains("이체")) {
                // Prepaid transfer texts never reach here, because the earlier "선불"/"이체" branch
                // catches every text containing both.
                if (!text.contains("선불")) {
                    if (index == 0) {
                        drawTextAt(cb, subscriber.getPartOne(), 392, 218, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, subscriber.getPartTwo(), 432, 218, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, subscriber.getPartThree(), 475, 218, 9, Element.ALIGN_RIGHT);
                    }
                }
            } else if (text.contains("개인정보") && text.contains("이용") && text.contains("동의")) {
                if (index == 0) {
                    drawTextAt(cb, subscriber.getPartOne(), 227, 150, 10, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 317, 150, 10, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 405, 150, 10, Element.ALIGN_RIGHT);
                }
            }
        } else if (subscriber.getProvider() == Carrier.MMobile) {
            if (text.contains("가입")) {
                if (index == 0) {
                    drawDiscountNotes(cb, text, contract, 45, 500, 840, 800, 0);

                    if (contract.getDeviceModel().contains("미구매")) {
                        drawTextAt(cb, "※ " + contract.getDeviceSerial() + " 개통", 290, 805, 15, Element.ALIGN_CENTER);
                    }

                    drawTextAt(cb, subscriber.getDay(), 418, 767, 6, Element.ALIGN_CENTER);
                    drawTextAt(cb, subscriber.getMonth(), 467, 767, 6, Element.ALIGN_CENTER);
                    drawTextAt(cb, subscriber.getYear(), 512, 767, 5, Element.ALIGN_CENTER);

                    if (ActivationType.NEW == subscriber.getStatusLevel()) {
                        drawCheckMark(cb, 303, 772);
                    } else if (ActivationType.MNP == subscriber.getStatusLevel()) {
                        drawCheckMark(cb, 319, 772);
                    } else if (ActivationType.CHANGE == subscriber.getStatusLevel()) {
                        drawCheckMark(cb, 303, 764);
                    }

                    StringBuilder sb = new StringBuilder(customerName);
                    if (!StringUtil.isEmpty(subscriber.getExtra())) {
                        sb.append("(").append(subscriber.getExtra()).append(")");
                    }
                    // The font is picked from the combined name and note length. Over 15
                    // characters uses size 7.
                    int fontSize = sb.length() > 15 ? 7 : 8;
                    drawTextAligned(cb, sb.toString(), 461, 590, 743, 726, fontSize, Element.ALIGN_LEFT, Element.ALIGN_BOTTOM);

                    drawTextAt(cb, subscriber.getInfo().getPlanName(), 461, 715, 8, Element.ALIGN_LEFT);

                    if (hasDiscount) {
                        drawCheckMark(cb, 130, 741);
                    } else {
                        // With contractMonths positive and no discount, the box depends on whether
                        // dataExtra or bonusB is positive.
                        if (contractMonths > 0) {
                            if (carryOver > 0 || bonusB > 0) {
                                drawCheckMark(cb, 174, 741);
                            } else {
                                drawCheckMark(cb, 154, 741);
                            }
                        }
                    }

                    drawTextAt(cb, formatWon(chargeFirst), 115, 707, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(baseMonthlyFee), 184, 707, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(bonusA), 255, 707, 8, Element.ALIGN_RIGHT);

                    drawTextAt(cb, "0", 115, 674, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, "" + contractMonths, 368, 723, 6, Element.ALIGN_CENTER);

                    drawTextAt(cb, formatWon(carryOver + bonusB), 184, 674, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(cardDiscount), 255, 674, 8, Element.ALIGN_RIGHT);

                    drawTextAt(cb, formatWon(chargeTotal), 388, 707, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(monthlyInstallment), 388, 674, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(accessoryFee), 490, 674, 9, Element.ALIGN_RIGHT);

                    drawTextAt(cb, formatWon(baseMonthlyFee + bonusA), 172, 661, 6, Element.ALIGN_CENTER);
                    drawTextAt(cb, formatWon(baseMonthlyFee + bonusA), 115, 651, 6, Element.ALIGN_CENTER);

                    // The monthly discountTotal is multiplied by 24. Example: 1,100 a month prints
                    // 26,400.
                    drawTextAt(cb, formatWon(discountTotal * 24), 207, 651, 6, Element.ALIGN_CENTER);

                    drawTextAt(cb, "0", 284, 651, 6, Element.ALIGN_CENTER);
                    drawTextAt(cb, "0", 360, 651, 6, Element.ALIGN_CENTER);
                    drawTextAt(cb, "0", 416, 651, 6, Element.ALIGN_CENTER);

                    drawTextAt(cb, planName, 99, 606, settings.getSize() == FontSettings.Size.BIG ? 6 : 8, Element.ALIGN_CENTER);
                    drawTextAt(cb, formatWon(discountCount), 182, 606, 8, Element.ALIGN_CENTER);
                    drawTextAt(cb, formatWon(deduction + discountTotal), 315, 606, 8, Element.ALIGN_CENTER);
                    drawTextAt(cb, formatWon(additionalFee), 490, 600, 9, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(feeAdjust), 504, 567, 11, Element.ALIGN_RIGHT);

                    // Long lists of base names get a smaller font
                    boolean check = subscriber.getBaseName().length() > 40;
                    String array = subscriber.getBaseName();
                    // `check` was taken from the base name alone, before this suffix is added. The
                    // appended text therefore never switches the font to the smaller size. A
                    // 38-character base name plus the suffix is still drawn at size 8.
                    if (planName.contains("시니어") && planName.contains("VIP")) {
                        // The separator is added only when there is already text, so an empty base
                        // name yields just the suffix with no leading ", ".
                        if (array.length() > 0) {
                            array += ", ";
                        }

                        array += "시니어 VIP 할인";
                    }

                    drawTextCentered(cb, array, 143, 450, check ? 371 : 369, 344, check ? 6 : 8, Element.ALIGN_MIDDLE);

                    // 부가할인
                    int value = contract.getAddonTotal();
                    if (value > 0) {
                        drawTextAt(cb, formatWon(contract.getAddonTotal()), 508, 358, 8, Element.ALIGN_RIGHT);
                    }

                    // USIM and eSIM are tested separately, not as else-if, so a joinType naming
                    // both gets both marks. "USIM" and "ESIM" match regardless of case.
                    if (joinType.contains("유심") || joinType.toUpperCase().contains("USIM")) {
                        drawCheckMark(cb, 365, 305);
                    }
                    if (joinType.toUpperCase().contains("ESIM")) {
                        drawCheckMark(cb, 491, 305);
                    }

                    drawTextAt(cb, subscriber.getInfo().getMemoText(), 360, 286, 8, Element.ALIGN_LEFT);

                    // Only "후납" prints joinDetail. The first matching keyword wins.
                    if (joinType.contains("선납")) {
                        drawCheckMark(cb, 181, 270);
                    } else if (joinType.contains("후납")) {
                        drawCheckMark(cb, 207, 270);
                        drawTextAt(cb, joinDetail, 276, 269, 8, Element.ALIGN_RIGHT);
                    } else if (joinType.contains("기존유심사용")) {
                        drawCheckMark(cb, 149, 270);
                    }

                    // A type matching none of the three keywords leaves all three boxes empty.
                    if (installType.contains("선납")) {
                        drawCheckMark(cb, 364, 270);
                    } else if (installType.contains("분납")) {
                        drawCheckMark(cb, 405, 270);
                    } else if (installType.contains("면제")) {
                        drawCheckMark(cb, 457, 270);
                    }

                    // 번호이동
                    if (subscriber.getStatusTitle().equals(Carrier.SKT.getCode())) {
                        drawCheckMark(cb, 379, 251);
                    } else if (subscriber.getStatusTitle().equals(Carrier.KT.getCode())) {
                        drawCheckMark(cb, 404, 251);
                    } else if (subscriber.getStatusTitle().equals(Carrier.LG.getCode())) {
                        drawCheckMark(cb, 424, 251);
                    } else {
                        if (!StringUtil.isEmpty(subscriber.getStatusTitle())) {
                            drawCheckMark(cb, 455, 251);
                            drawTextAt(cb, subscriber.getStatusTitle(), 488, 250, 7, Element.ALIGN_LEFT);
                        }
                    }

                    drawTextAt(cb, subscriber.getPartOne(), 196, 94, 9, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 249, 94, 9, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 300, 94, 9, Element.ALIGN_RIGHT);
                } else if (index == 4) {
                    // On this form part one to three are also printed on the page with index 4.
                    drawTextAt(cb, subscriber.getPartOne(), 145, 87, 9, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 197, 87, 9, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 250, 87, 9, Element.ALIGN_RIGHT);
                }
            } else if ((!text.contains("기기") || !text.contains("변경")) && !text.contains("약정")) {
                // Device change and contract forms are left blank
                if (text.contains("표준") && text.contains("안내")) {
                    if (index == 0) {
                        drawTextAt(cb, subscriber.getDay(), 430, 763, 8, Element.ALIGN_CENTER);
                        drawTextAt(cb, subscriber.getMonth(), 478, 763, 8, Element.ALIGN_CENTER);
                        drawTextAt(cb, subscriber.getYear(), 526, 763, 8, Element.ALIGN_CENTER);

                        drawTextAt(cb, formatWon(chargeFirst), 105, 686, 8, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(baseMonthlyFee + bonusA), 194, 686, 8, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(carryOver + bonusB), 285, 686, 8, Element.ALIGN_CENTER);
                        drawTextAt(cb, "0", 370, 686, 8, Element.ALIGN_CENTER);

                        drawTextAt(cb, formatWon(cardDiscount), 150, 637, 8, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(feeGap), 330, 637, 8, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(accessoryFee), 480, 662, 8, Element.ALIGN_CENTER);

                        drawTextAt(cb, contractMonths + "", 355, 662, 6, Element.ALIGN_CENTER);
                        // The fixed text is shown only with a nonzero contractMonths. Otherwise
                        // "0" is printed.
                        drawTextAt(cb, contractMonths == 0 ? "0" : "5.9", 395, 662, 5, Element.ALIGN_CENTER);

                        drawTextAligned(cb, planName, 57, 133, 597, 562, 8, Element.ALIGN_CENTER, Element.ALIGN_TOP);
                        drawTextAt(cb, formatWon(discountCount), 160, 587, 8, Element.ALIGN_CENTER);
                        drawTextAt(cb, contractMonths2 + "", 263, 611, 6, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(contract.calculateFinalPrice(true) + contract.getDiscountValue(true) + deduction), 250, 587, 8, Element.ALIGN_CENTER);
                        drawTextAt(cb, "20", 328, 611, 6, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(discountTotal), 356, 587, 8, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(additionalFee), 480, 587, 8, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(feeAdjust), 472, 557, 8, Element.ALIGN_CENTER);
                        drawTextAt(cb, "20", 110, 465, 8, Element.ALIGN_CENTER);
                        drawTextAt(cb, "20", 110, 423, 8, Element.ALIGN_CENTER);

                        if (contract.getDiscountMode() != DiscountType.NONE) {
                            if (contract.isPublicPlan()) {
                                if (!hasSubsidy) {
                                    drawCheckMark(cb, 412, 505);
                                }
                            } else {
                                if (contract.getPeriod() > 0) {
                                    drawCheckMark(cb, 464, 505);
                                }
                            }
                        }

                        drawTextAt(cb, "20", 444, 499, 7, Element.ALIGN_CENTER);

                        drawTextAt(cb, formatWon(cancelFee), 468, 468, 8, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(depositExtra), 468, 431, 8, Element.ALIGN_CENTER);

                        drawTextAt(cb, subscriber.getMonth(), 210, 136, 10, Element.ALIGN_CENTER);
                        drawTextAt(cb, subscriber.getPartOne(), 192, 79, 10, Element.ALIGN_RIGHT);
                        drawTextAt(cb, subscriber.getPartTwo(), 248, 79, 10, Element.ALIGN_RIGHT);
                        drawTextAt(cb, subscriber.getPartThree(), 302, 79, 10, Element.ALIGN_RIGHT);
                    }
                } else if (text.contains("보험")) {
                    if (index == 0) {
                        if (text.contains("안드로이드")) {
                            // The "150" test comes before "50" because a model name containing
                            // "150" also contains "50"; swapped, a "150" model would get the "50"
                            // box. Only the first matching keyword gets a mark, and a model
                            // matching none gets no mark.
                            if (deviceModel.contains("180")) {
                                drawCheckMark(cb, 173, 713);
                            } else if (deviceModel.contains("150")) {
                                drawCheckMark(cb, 252, 713);
                            } else if (deviceModel.contains("100")) {
                                drawCheckMark(cb, 334, 713);
                            } else if (deviceModel.contains("70")) {
                                drawCheckMark(cb, 412, 713);
                            } else if (deviceModel.contains("50")) {
                                drawCheckMark(cb, 492, 713);
                            }
                        } else {
                            if (deviceModel.contains("150")) {
                                drawCheckMark(cb, 173, 713);
                            } else if (deviceModel.contains("90")) {
                                drawCheckMark(cb, 252, 713);
                            } else if (deviceModel.contains("50")) {
                                drawCheckMark(cb, 334, 713);
                            } else if (deviceModel.contains("100")) {
                                drawCheckMark(cb, 412, 713);
                            } else if (deviceModel.contains("40")) {
                                drawCheckMark(cb, 492, 713);
                            }
                        }

                        drawTextAt(cb, subscriber.getPartOne(), 120, 92, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, subscriber.getPartTwo(), 145, 92, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, subscriber.getPartThree(), 169, 92, 9, Element.ALIGN_RIGHT);
                    }
                } else if (text.contains("자급제") && text.contains("안심")) {
                    if (index == 0) {
                        // The OS type comes from the contract version. Only the non-Android layout
                        // has a third tier box.
                        if (contract.getContractInfo().getOsType() == InsuranceCategory.ANDROID) {
                            if (deviceModel.contains("플래티넘")) {
                                drawCheckMark(cb, 170, 714);
                            } else if (deviceModel.contains("프리미엄")) {
                                drawCheckMark(cb, 250, 714);
                            }
                        } else {
                            if (deviceModel.contains("플래티넘")) {
                                drawCheckMark(cb, 335, 714);
                            } else if (deviceModel.contains("프리미엄")) {
                                drawCheckMark(cb, 420, 714);
                            } else if (deviceModel.contains("베이직")) {
                                drawCheckMark(cb, 501, 714);
                            }
                        }

                        drawTextAt(cb, subscriber.getPartOne(), 115, 67, 10, Element.ALIGN_RIGHT);
                        drawTextAt(cb, subscriber.getPartTwo(), 142, 67, 10, Element.ALIGN_RIGHT);
                        drawTextAt(cb, subscriber.getPartThree(), 165, 67, 10, Element.ALIGN_RIGHT);
                    }
                }
            }
        } else if (subscriber.getProvider() == Carrier.UMobi) {
            // Branch order matters here as well. Any text containing "보험" is treated as the
            // insurance form before the new-subscription tests, and "약정"/"할인" texts are caught
            // before that.
            if (text.contains("복지") && text.contains("동의서")) {
                if (index == 0) {
                    drawTextAt(cb, subscriber.getPartOne(), 447, 294, 10, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 492, 294, 10, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 535, 294, 10, Element.ALIGN_RIGHT);
                }
            } else if (text.contains("개인") && text.contains("정보") && text.contains("동의서")) {
                if (index == 0) {
                    // Each of the four blocks on this form cuts the first three characters of part
                    // one. It must be at least three characters long, or substring throws.
                    drawTextAt(cb, subscriber.getPartOne().substring(3), 233, 598, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 260, 598, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 286, 598, 8, Element.ALIGN_RIGHT);

                    drawTextAt(cb, subscriber.getPartOne().substring(3), 175, 392, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 201, 392, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 227, 392, 8, Element.ALIGN_RIGHT);

                    drawTextAt(cb, subscriber.getPartOne().substring(3), 361, 160, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 387, 160, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 412, 160, 8, Element.ALIGN_RIGHT);

                    drawTextAt(cb, subscriber.getPartOne().substring(3), 361, 59, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 387, 59, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 412, 59, 8, Element.ALIGN_RIGHT);
                }
            } else if (text.contains("약정") && text.contains("할인")) {
                if (index == 0) {
                    drawTextAt(cb, contractMonths2 + "", 221, 558, 6, Element.ALIGN_CENTER);
                    drawTextAt(cb, formatWon(deduction), 343, 558, 6, Element.ALIGN_CENTER);

                    drawTextAt(cb, subscriber.getPartOne().substring(3), 102, 118, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 147, 118, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 193, 118, 8, Element.ALIGN_RIGHT);
                }
            } else if (text.contains("보험")) {
                if (index == 0) {
                    if (deviceModel.contains("아이폰")) {
                        if (deviceModel.contains("150")) {
                            drawCheckMark(cb, 374, 641);
                        } else if (deviceModel.contains("90")) {
                            drawCheckMark(cb, 440, 641);
                        } else if (deviceModel.contains("50")) {
                            drawCheckMark(cb, 505, 641);
                        }
                    } else {
                        if (deviceModel.contains("150")) {
                            drawCheckMark(cb, 179, 641);
                        } else if (deviceModel.contains("65")) {
                            drawCheckMark(cb, 244, 641);
                        } else if (deviceModel.contains("50")) {
                            drawCheckMark(cb, 309, 641);
                        }
                    }

                    drawTextAt(cb, subscriber.getPartOne(), 98, 85, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 142, 85, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 190, 85, 8, Element.ALIGN_RIGHT);
                }
            } else if (text.contains("성인") && text.contains("신규") && !text.contains("선불")) {
                if (index == 0) {
                    drawDiscountNotes(cb, text, contract, 40, 500, 840, 801, 0);

                    if (contract.getDeviceModel().contains("미구매")) {
                        drawTextAt(cb, "※ " + contract.getDeviceSerial() + " 개통", 290, 795, 15, Element.ALIGN_CENTER);
                    }

                    if (ActivationType.NEW == subscriber.getStatusLevel()) {
                        drawCheckMark(cb, 351, 724);
                    } else if (ActivationType.MNP == subscriber.getStatusLevel()) {
                        drawCheckMark(cb, 382, 724);
                    } else if (ActivationType.CHANGE == subscriber.getStatusLevel()) {
                        drawCheckMark(cb, 414, 724);
                    }

                    drawTextAt(cb, subscriber.getInfo().getPlanName(), 94, 734, 7, Element.ALIGN_LEFT);

                    StringBuilder sb2 = new StringBuilder(customerName);
                    if (!StringUtil.isEmpty(subscriber.getExtra())) {
                        sb2.append("\n");
                        sb2.append("(").append(subscriber.getExtra())
                                .append(")");
                    }
                    drawTextAligned(cb, sb2.toString(), 96, 150, 730, 695, 5, Element.ALIGN_LEFT, Element.ALIGN_MIDDLE);

                    drawTextAt(cb, formatWon(chargeFirst), 275, 709, 8, Element.ALIGN_RIGHT);

                    drawTextAt(cb, dataUsage, 180, 685, 6, Element.ALIGN_RIGHT);
                    drawTextAt(cb, headerSecond, 228, 685, 6, Element.ALIGN_RIGHT);
                    drawTextAt(cb, feeText, 275, 685, 6, Element.ALIGN_RIGHT);

                    drawTextAt(cb, planName, 220, 673, 6, Element.ALIGN_CENTER);

                    // The public-plan mark takes precedence. The choice-mode mark is drawn only
                    // when the plan is not public, and neither is drawn when there is a subsidy.
                    if (contract.isPublicPlan() && !hasSubsidy) {
                        drawCheckMark(cb, 338, 711);
                        drawTextAt(cb, "v", 293, 663, 8, Element.ALIGN_CENTER);
                    } else if (contract.isChoiceMode() && !hasSubsidy) {
                        drawCheckMark(cb, 443, 711);
                        drawTextAt(cb, "v", 245, 663, 8, Element.ALIGN_CENTER);
                    }

                    drawTextAt(cb, formatWon(baseMonthlyFee), 416, 694, 6, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(bonusA), 416, 685, 6, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(baseMonthlyFee + bonusA), 416, 676, 6, Element.ALIGN_RIGHT);

                    drawTextAt(cb, formatWon(discountTotal), 532, 685, 6, Element.ALIGN_RIGHT);

                    drawTextAt(cb, formatWon(additionalFee), 199, 647, 7, Element.ALIGN_RIGHT);

                    drawTextAt(cb, formatWon(discountCount), 199, 631, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(deduction + discountTotal), 199, 611, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, contractMonths + "", 260, 622, 6, Element.ALIGN_CENTER);
                    drawTextAt(cb, contractMonths + "", 265, 609, 6, Element.ALIGN_CENTER);

                    drawTextAt(cb, formatWon(accessoryFee), 378, 647, 7, Element.ALIGN_RIGHT);

                    // Shows what remains of chargeFirst after the base fee and bonusA, floored at
                    // 0. Example: chargeFirst 49,000, baseMonthlyFee 33,000, bonusA 5,000 gives
                    // 11,000. If the two parts exceed chargeFirst, 0 is shown. A baseMonthlyFee of
                    // -1 skips the subtraction and prints chargeFirst unchanged.
                    int value = chargeFirst;
                    if (baseMonthlyFee != -1) {
                        value = Math.max(0, value - (baseMonthlyFee + bonusA));
                    }

                    drawTextAt(cb, formatWon(value), 378, 633, 7, Element.ALIGN_RIGHT);

                    drawTextAt(cb, formatWon(chargeTotal), 378, 622, 7, Element.ALIGN_RIGHT);

                    drawTextAt(cb, formatWon(monthlyInstallment), 378, 609, 7, Element.ALIGN_RIGHT);

                    drawTextAt(cb, formatWon(feeAdjust), 532, 647, 7, Element.ALIGN_RIGHT);

                    // 할인설계
                    if (subscriber.getInfo().isPublicPlan() && !hasSubsidy) {
                        // This reads the subscriber's info, not the contract, to decide whether
                        // the plan is public. Tiers other than the two listed draw nothing.
                        if (PlanTier.UMOBI_SIX == subscriber.getCategory()) {
                            drawCheckMark(cb, 66, 542);
                            drawTextAt(cb, planName, 133, 540, 6, Element.ALIGN_CENTER);
                        } else if (PlanTier.UMOBI_BASIC == subscriber.getCategory()) {
                            drawCheckMark(cb, 219, 542);
                            drawTextAt(cb, planName, 290, 540, 6, Element.ALIGN_CENTER);
                        }
                    }

                    // An empty base name is printed as "없음" rather than left blank.
                    drawTextCentered(cb, StringUtil.isEmpty(subscriber.getBaseName()) ? "없음" : subscriber.getBaseName(), 350, 560, 369, 330, 6, Element.ALIGN_TOP);

                    drawTextAt(cb, subscriber.getInfo().getMemoText(), 177, 335, 7, Element.ALIGN_LEFT);

                    if (joinType.contains("선납")) {
                        drawCheckMark(cb, 151, 324);
                    } else if (joinType.contains("후납")) {
                        drawCheckMark(cb, 151, 316);
                        drawTextAt(cb, joinDetail, 280, 315, 8, Element.ALIGN_RIGHT);
                    }

                    // An empty detail ticks the lower box. A non-empty one ticks the upper box and
                    // prints the detail beside it.
                    if (StringUtil.isEmpty(subscriber.getDetail())) {
                        drawCheckMark(cb, 151, 295);
                    } else {
                        drawCheckMark(cb, 151, 304);
                        drawTextCentered(cb, subscriber.getDetail(), 172, 230, 310, 291, 6, Element.ALIGN_LEFT);
                    }

                    // These texts and this mark are fixed and drawn on every such form, whatever
                    // the subscriber data.
                    drawTextAt(cb, "사용안함", 440, 339, 6, Element.ALIGN_LEFT);
                    drawTextAt(cb, "사용안함", 440, 319, 6, Element.ALIGN_LEFT);
                    drawCheckMark(cb, 409, 292);

                    // 번호이동
                    if (subscriber.getStatusTitle().equals(Carrier.SKT.getCode())) {
                        drawCheckMark(cb, 393, 242);
                    } else if (subscriber.getStatusTitle().equals(Carrier.KT.getCode())) {
                        drawCheckMark(cb, 414, 242);
                    } else if (subscriber.getStatusTitle().equals(Carrier.LG.getCode())) {
                        drawCheckMark(cb, 432, 242);
                    } else {
                        if (!StringUtil.isEmpty(subscriber.getStatusTitle())) {
                            drawCheckMark(cb, 457, 242);
                            drawTextAt(cb, subscriber.getStatusTitle(), 478, 241, 8, Element.ALIGN_LEFT);
                        }
                    }

                    drawTextAt(cb, subscriber.getPartOne(), 78, 98, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 103, 98, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 128, 98, 8, Element.ALIGN_RIGHT);

                    drawTextAt(cb, subscriber.getDay(), 195, 104, 8, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getYear(), 276, 94, 8, Element.ALIGN_LEFT);
                }
            } else if (text.contains("청소년") && text.contains("신규") && !text.contains("선불")) {
                if (index == 0) {
                    drawDiscountNotes(cb, text, contract, 220, 550, 840, 801, 0);

                    if (contract.getDeviceModel().contains("미구매")) {
                        drawTextAt(cb, "※ " + customerName + " 개통", 290, 775, 15, Element.ALIGN_CENTER);
                    }

                    if (ActivationType.NEW == subscriber.getStatusLevel()) {
                        drawCheckMark(cb, 424, 727);
                    } else if (ActivationType.MNP == subscriber.getStatusLevel()) {
                        drawCheckMark(cb, 456, 727);
                    } else if (ActivationType.CHANGE == subscriber.getStatusLevel()) {
                        drawCheckMark(cb, 488, 727);
                    }

                    drawTextAt(cb, subscriber.getInfo().getPlanName(), 94, 735, 7, Element.ALIGN_LEFT);

                    StringBuilder sb2 = new StringBuilder(customerName);
                    if (!StringUtil.isEmpty(subscriber.getExtra())) {
                        sb2.append("\n");
                        sb2.append("(").append(subscriber.getExtra())
                                .append(")");
                    }
                    drawTextAligned(cb, sb2.toString(), 96, 150, 732, 697, 5, Element.ALIGN_LEFT, Element.ALIGN_MIDDLE);

                    drawTextAt(cb, formatWon(chargeFirst), 275, 711, 8, Element.ALIGN_RIGHT);

                    drawTextAt(cb, dataUsage, 180, 687, 6, Element.ALIGN_RIGHT);
                    drawTextAt(cb, headerSecond, 228, 687, 6, Element.ALIGN_RIGHT);
                    drawTextAt(cb, feeText, 275, 687, 6, Element.ALIGN_RIGHT);

                    drawTextAt(cb, planName, 218, 674, 6, Element.ALIGN_CENTER);

                    // Public plan wins over choice mode, and a subsidy suppresses both, as on the
                    // adult form.
                    if (contract.isPublicPlan() && !hasSubsidy) {
                        drawCheckMark(cb, 339, 712);
                        drawTextAt(cb, "v", 293, 664, 8, Element.ALIGN_CENTER);
                    } else if (contract.isChoiceMode() && !hasSubsidy) {
                        drawCheckMark(cb, 444, 712);
                        drawTextAt(cb, "v", 245, 664, 8, Element.ALIGN_CENTER);
                    }

                    drawTextAt(cb, formatWon(baseMonthlyFee), 417, 695, 6, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(bonusA), 417, 686, 6, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(baseMonthlyFee + bonusA), 417, 677, 6, Element.ALIGN_RIGHT);

                    drawTextAt(cb, formatWon(discountTotal), 532, 686, 6, Element.ALIGN_RIGHT);

                    drawTextAt(cb, formatWon(additionalFee), 197, 648, 7, Element.ALIGN_RIGHT);

                    drawTextAt(cb, formatWon(discountCount), 197, 632, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(deduction + discountTotal), 197, 613, 7, Element.ALIGN_RIGHT);
                    drawTextAt(cb, contractMonths + "", 260, 623, 6, Element.ALIGN_CENTER);
                    drawTextAt(cb, contractMonths + "", 265, 610, 6, Element.ALIGN_CENTER);

                    drawTextAt(cb, formatWon(accessoryFee), 378, 648, 7, Element.ALIGN_RIGHT);

                    // Same rule as the adult form: chargeFirst minus (baseMonthlyFee + bonusA),
                    // floored at 0, and left as chargeFirst when baseMonthlyFee is -1.
                    int value = chargeFirst;
                    if (baseMonthlyFee != -1) {
                        value = Math.max(0, value - (baseMonthlyFee + bonusA));
                    }

                    drawTextAt(cb, formatWon(value), 378, 635, 7, Element.ALIGN_RIGHT);

                    drawTextAt(cb, formatWon(chargeTotal), 378, 623, 7, Element.ALIGN_RIGHT);

                    drawTextAt(cb, formatWon(monthlyInstallment), 378, 610, 7, Element.ALIGN_RIGHT);

                    drawTextAt(cb, formatWon(feeAdjust), 532, 648, 7, Element.ALIGN_RIGHT);

                    // 할인설계
                    if (subscriber.getInfo().isPublicPlan() && !hasSubsidy) {
                        // Same rule as the adult form: subscriber info must be a public plan
                        // without subsidy, and only these two tiers are marked.
                        if (PlanTier.UMOBI_SIX == subscriber.getCategory()) {
                            drawCheckMark(cb, 63, 542);
                            drawTextAt(cb, planName, 133, 540, 6, Element.ALIGN_CENTER);
                        } else if (PlanTier.UMOBI_BASIC == subscriber.getCategory()) {
                            drawCheckMark(cb, 218, 542);
                            drawTextAt(cb, planName, 290, 540, 6, Element.ALIGN_CENTER);
                        }
                    }

                    // An empty base name is replaced by "없음".
                    drawTextCentered(cb, StringUtil.isEmpty(subscriber.getBaseName()) ? "없음" : subscriber.getBaseName(), 350, 560, 367, 330, 6, Element.ALIGN_MIDDLE);

                    drawTextAt(cb, subscriber.getInfo().getMemoText(), 175, 335, 7, Element.ALIGN_LEFT);

                    if (joinType.contains("선납")) {
                        drawCheckMark(cb, 149, 326);
                    } else if (joinType.contains("후납")) {
                        drawCheckMark(cb, 149, 318);
                        drawTextAt(cb, joinDetail, 280, 317, 8, Element.ALIGN_RIGHT);
                    }

                    // Same split as the adult form: an empty detail gets one box, a non-empty
                    // detail gets the other box and its text.
                    if (StringUtil.isEmpty(subscriber.getDetail())) {
                        drawCheckMark(cb, 149, 300);
                    } else {
                        drawCheckMark(cb, 149, 308);
                        drawTextCentered(cb, subscriber.getDetail(), 169, 220, 314, 293, 6, Element.ALIGN_LEFT);
                    }

                    // 번호이동
                    if (subscriber.getStatusTitle().equals(Carrier.SKT.getCode())) {
                        drawCheckMark(cb, 395, 234);
                    } else if (subscriber.getStatusTitle().equals(Carrier.KT.getCode())) {
                        drawCheckMark(cb, 416, 234);
                    } else if (subscriber.getStatusTitle().equals(Carrier.LG.getCode())) {
                        drawCheckMark(cb, 433, 234);
                    } else {
                        if (!StringUtil.isEmpty(subscriber.getStatusTitle())) {
                            drawCheckMark(cb, 459, 234);
                            drawTextAt(cb, subscriber.getStatusTitle(), 479, 233, 8, Element.ALIGN_LEFT);
                        }
                    }

                    drawTextAt(cb, subscriber.getPartOne(), 75, 92, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 100, 92, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 125, 92, 8, Element.ALIGN_RIGHT);

                    drawTextAt(cb, subscriber.getDay(), 195, 98, 8, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getYear(), 276, 87, 8, Element.ALIGN_LEFT);
                }
            } else if (text.contains("선불") && text.contains("가입")) {
                if (index == 0) {
                    drawDiscountNotes(cb, text, contract, 40, 500, 840, 801, 0);

                    if (contract.getDeviceModel().contains("미구매")) {
                        drawTextAt(cb, "※ " + contract.getDeviceSerial() + " 개통", 290, 810, 15, Element.ALIGN_CENTER);
                    }

                    if (subscriber.getStatusLevel() == ActivationType.NEW) {
                        drawCheckMark(cb, 305, 748);
                    } else if (subscriber.getStatusLevel() == ActivationType.MNP) {
                        drawCheckMark(cb, 379, 748);
                    }

                    drawTextAt(cb, subscriber.getInfo().getMemoText(), 500, 630, 7, Element.ALIGN_LEFT);
                    drawTextAt(cb, planName, 155, 615, 7, Element.ALIGN_LEFT);
                    drawTextAt(cb, formatWon(discountCount), 412, 615, 7, Element.ALIGN_LEFT);

                    // 번호이동
                    if (subscriber.getStatusTitle().equals(Carrier.SKT.getCode())) {
                        drawCheckMark(cb, 304, 583);
                    } else if (subscriber.getStatusTitle().equals(Carrier.KT.getCode())) {
                        drawCheckMark(cb, 341, 583);
                    } else if (subscriber.getStatusTitle().equals(Carrier.LG.getCode())) {
                        drawCheckMark(cb, 375, 583);
                    } else {
                        if (!StringUtil.isEmpty(subscriber.getStatusTitle())) {
                            drawCheckMark(cb, 420, 583);
                            drawTextAt(cb, subscriber.getStatusTitle(), 460, 582, 7, Element.ALIGN_LEFT);
                        }
                    }

                    drawTextAt(cb, subscriber.getPartOne(), 68, 75, 6, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 86, 75, 6, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 102, 75, 6, Element.ALIGN_RIGHT);

                    drawTextAt(cb, subscriber.getDay(), 147, 82, 6, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getYear(), 241, 68, 6, Element.ALIGN_LEFT);
                }
            } else if (text.contains("선불") && text.contains("이체")) {
                if (index == 0) {
                    drawTextAt(cb, subscriber.getPartOne(), 435, 105, 10, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 478, 105, 10, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 525, 105, 10, Element.ALIGN_RIGHT);
                }
            } else if (text.contains("표준") && text.contains("안내")) {
                // A standard-guide text containing neither "성인" nor "청소년" draws nothing.
                if (text.contains("성인")) {
                    if (index == 0) {
                        drawTextAt(cb, formatWon(chargeFirst), 85, 637, 9, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(baseMonthlyFee + bonusA), 158, 637, 9, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(carryOver + bonusB), 229, 637, 9, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(cardDiscount), 301, 637, 9, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(feeGap), 374, 637, 9, Element.ALIGN_CENTER);

                        drawTextAt(cb, contractMonths + "", 374, 671, 6, Element.ALIGN_CENTER);

                        drawTextAt(cb, formatWon(accessoryFee), 528, 648, 9, Element.ALIGN_RIGHT);

                        drawTextAt(cb, planName, 120, 560, 9, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(discountCount), 250, 560, 9, Element.ALIGN_RIGHT);

                        drawTextAt(cb, contractMonths2 + "", 332, 581, 6, Element.ALIGN_CENTER);
                        // Prints the sum of extraCount, deduction and discountTotal.
                        drawTextAt(cb, formatWon(extraCount + deduction + discountTotal), 363, 560, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, formatWon(additionalFee), 528, 560, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, formatWon(feeAdjust), 528, 497, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, formatWon(cancelFee), 528, 403, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, formatWon(depositExtra), 528, 378, 9, Element.ALIGN_RIGHT);

                        drawTextAt(cb, subscriber.getMonth(), 131, 126, 10, Element.ALIGN_CENTER);
                        // Part one loses its first three characters here, so it must be at least
                        // three characters long.
                        drawTextAt(cb, subscriber.getPartOne().substring(3), 473, 140, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, subscriber.getPartTwo(), 503, 140, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, subscriber.getPartThree(), 528, 140, 9, Element.ALIGN_RIGHT);
                    }
                } else if (text.contains("청소년")) {
                    if (index == 0) {
                        drawTextAt(cb, formatWon(chargeFirst), 85, 640, 9, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(baseMonthlyFee + bonusA), 158, 640, 9, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(carryOver + bonusB), 229, 640, 9, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(cardDiscount), 301, 640, 9, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(feeGap), 374, 640, 9, Element.ALIGN_CENTER);

                        drawTextAt(cb, contractMonths + "", 372, 675, 6, Element.ALIGN_CENTER);

                        drawTextAt(cb, formatWon(accessoryFee), 528, 652, 9, Element.ALIGN_RIGHT);

                        drawTextAt(cb, planName, 120, 563, 9, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(discountCount), 250, 563, 9, Element.ALIGN_RIGHT);

                        drawTextAt(cb, contractMonths2 + "", 332, 586, 6, Element.ALIGN_CENTER);
                        drawTextAt(cb, formatWon(extraCount + deduction + discountTotal), 363, 563, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, formatWon(additionalFee), 528, 565, 9, Element.ALIGN_RIGHT);

                        drawTextAt(cb, formatWon(feeAdjust), 528, 501, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, formatWon(cancelFee), 528, 406, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, formatWon(depositExtra), 528, 381, 9, Element.ALIGN_RIGHT);

                        drawTextAt(cb, subscriber.getMonth(), 131, 129, 10, Element.ALIGN_CENTER);
                        drawTextAt(cb, subscriber.getPartOne().substring(3), 473, 143, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, subscriber.getPartTwo(), 503, 143, 9, Element.ALIGN_RIGHT);
                        drawTextAt(cb, subscriber.getPartThree(), 528, 143, 9, Element.ALIGN_RIGHT);
                    }
                }
            } else if (text.contains("카카오") && text.contains("프렌즈") && text.contains("3")) {
                // There is no index check here, so part one to three are drawn on every page whose
                // text matches.
                drawTextAt(cb, subscriber.getPartOne(), 65, 97, 8, Element.ALIGN_RIGHT);
                drawTextAt(cb, subscriber.getPartTwo(), 107, 97, 8, Element.ALIGN_RIGHT);
                drawTextAt(cb, subscriber.getPartThree(), 128, 97, 8, Element.ALIGN_RIGHT);
            }
        } else if (subscriber.getProvider() == Carrier.Hello) {
            if (text.contains("약정") && text.contains("할인")) {
                if (index == 0) {
                    // Boxes follow the main carrier, not the reselling carrier tested at the top.
                    if (subscriber.getNetworkType() == Carrier.SKT) {
                        drawCheckMark(cb, 155, 727);
                    } else if (subscriber.getNetworkType() == Carrier.KT) {
                        drawCheckMark(cb, 91, 727);
                    } else if (subscriber.getNetworkType() == Carrier.LG) {
                        drawCheckMark(cb, 235, 727);
                    }

                    // A public plan takes precedence over choice mode.
                    if (subscriber.getInfo().isPublicPlan()) {
                        drawCheckMark(cb, 73, 715);
                    } else if (subscriber.getInfo().isChoiceMode()) {
                        drawCheckMark(cb, 121, 715);
                    }

                } else if (index == 1) {
                    // The marks above go on index 0, and the numbers go on index 1.
                    drawTextAt(cb, subscriber.getPartOne(), 158, 202, 9, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 212, 202, 9, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 265, 202, 9, Element.ALIGN_RIGHT);
                }

            } else if (text.contains("표준") && text.contains("안내")) {
                // This form has no index check, so these marks and amounts are drawn on every page
                // the text matches.
                if (subscriber.getNetworkType() == Carrier.SKT) {
                    drawCheckMark(cb, 87, 691);
                } else if (subscriber.getNetworkType() == Carrier.KT) {
                    drawCheckMark(cb, 274, 691);
                } else if (subscriber.getNetworkType() == Carrier.LG) {
                    drawCheckMark(cb, 445, 691);
                }

                int price = contract.calculateFinalPrice(true) + contract.getDiscountValue(true) + deduction;
                int discountTotal2 = 0;

                // Sum the positive discounts, leaving out lifetime and promotion discounts
                ArrayList list = contract.getDiscountList();
                // Items whose name contains "평생할인" or "프로모션" are skipped. Whether an item counts
                // depends on getValue() being positive, but the amount added is getAmount(true).
                // Every element must be a DiscountItem, or the cast throws.
                for (int i = 0; i < list.size(); i++) {
                    DiscountItem item = (DiscountItem) list.get(i);
                    if (item.getName().contains("평생할인") || item.getName().contains("프로모션")) {
                        continue;
                    }

                    if (item.getValue() > 0) {
                        discountTotal2 += item.getAmount(true);
                    }
                }

                drawTextAt(cb, formatWon(chargeFirst), 78, 590, 9, Element.ALIGN_RIGHT);
                drawTextAt(cb, formatWon(baseMonthlyFee), 151, 590, 9, Element.ALIGN_RIGHT);
                drawTextAt(cb, formatWon(bonusA), 225, 590, 9, Element.ALIGN_RIGHT);
                drawTextAt(cb, formatWon(carryOver + bonusB), 298, 590, 9, Element.ALIGN_RIGHT);
                drawTextAt(cb, formatWon(cardDiscount), 371, 590, 9, Element.ALIGN_RIGHT);
                drawTextAt(cb, formatWon(feeGap), 444, 590, 9, Element.ALIGN_RIGHT);
                drawTextAt(cb, formatWon(accessoryFee), 547, 590, 11, Element.ALIGN_RIGHT);

                drawTextAt(cb, planName, 74, 520, 9, Element.ALIGN_CENTER);
                drawTextAt(cb, formatWon(discountCount), 192, 520, 9, Element.ALIGN_RIGHT);
                // The printed total is the final price, the contract discount value and deduction,
                // plus the filtered discount sum from above.
                drawTextAt(cb, formatWon(price + discountTotal2), 303, 520, 9, Element.ALIGN_RIGHT);
                drawTextAt(cb, formatWon(contract.getInstallmentDiscount(true)), 414, 520, 9, Element.ALIGN_RIGHT);
                drawTextAt(cb, formatWon(additionalFee), 547, 520, 11, Element.ALIGN_RIGHT);
                drawTextAt(cb, formatWon(feeAdjust), 547, 478, 11, Element.ALIGN_RIGHT);

                if (contract.getDiscountMode() != DiscountType.NONE) {
                    if (contract.isPublicPlan()) {
                        if (!hasSubsidy) {
                            drawCheckMark(cb, 369, 404);
                        }
                    } else {
                        if (contract.getPeriod() > 0) {
                            drawCheckMark(cb, 492, 404);
                        }
                    }
                }

                drawTextAt(cb, formatWon(cancelFee), 547, 366, 11, Element.ALIGN_RIGHT);
                drawTextAt(cb, formatWon(depositExtra), 547, 330, 11, Element.ALIGN_RIGHT);
            } else if (text.contains("신규") && text.contains("가입")) {
                if (index == 0) {
                    drawDiscountNotes(cb, text, contract, 38, 500, 840, 805, 0);

                    if (contract.getDeviceModel().contains("미구매")) {
                        drawTextAt(cb, "※ " + contract.getDeviceSerial() + " 개통", 290, 810, 15, Element.ALIGN_CENTER);
                    }

                    if (subscriber.getNetworkType() == Carrier.SKT) {
                        drawCheckMark(cb, 147, 755);
                    } else if (subscriber.getNetworkType() == Carrier.KT) {
                        drawCheckMark(cb, 99, 755);
                    } else if (subscriber.getNetworkType() == Carrier.LG) {
                        drawCheckMark(cb, 37, 755);
                    }

                    StringBuilder sb2 = new StringBuilder(customerName);
                    if (!StringUtil.isEmpty(subscriber.getExtra())) {
                        sb2.append("(").append(subscriber.getExtra())
                                .append(")");
                    }
                    drawTextAligned(cb, sb2.toString(), 340, 430, 780, 752, 8, Element.ALIGN_LEFT, Element.ALIGN_BOTTOM);

                    drawTextAt(cb, subscriber.getInfo().getPlanName(), 463, 752, 9, Element.ALIGN_LEFT);

                    if (ActivationType.NEW == subscriber.getStatusLevel()) {
                        drawCheckMark(cb, 116, 734);
                    } else if (ActivationType.MNP == subscriber.getStatusLevel()) {
                        drawCheckMark(cb, 152, 734);
                    } else if (ActivationType.CHANGE == subscriber.getStatusLevel()) {
                        drawCheckMark(cb, 257, 734);
                    }

                    // The box and the month count appear only for a positive contractMonths.
                    if (contractMonths > 0) {
                        drawCheckMark(cb, 138, 686);
                        drawTextAt(cb, "" + contractMonths, 175, 684, 8, Element.ALIGN_CENTER);
                    }

                    drawTextAt(cb, formatWon(chargeFirst), 189, 669, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(baseMonthlyFee), 189, 653, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(bonusA), 189, 638, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(carryOver + bonusB), 189, 622, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(cardDiscount), 189, 605, 8, Element.ALIGN_RIGHT);

                    drawTextAt(cb, planName, 330, 669, 8, Element.ALIGN_CENTER);
                    drawTextAt(cb, formatWon(discountCount), 371, 653, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(deduction), 371, 637, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(discountTotal), 371, 621, 8, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(extraCount), 371, 605, 8, Element.ALIGN_RIGHT);

                    drawTextAt(cb, formatWon(accessoryFee), 551, 659, 9, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(additionalFee), 551, 632, 9, Element.ALIGN_RIGHT);
                    drawTextAt(cb, formatWon(feeAdjust), 551, 605, 9, Element.ALIGN_RIGHT);

                    drawTextAt(cb, subscriber.getInfo().getMemoText(), 198, 390, 8, Element.ALIGN_LEFT);

                    if (joinType.contains("선납")) {
                        drawCheckMark(cb, 146, 374);
                    } else if (joinType.contains("후납")) {
                        drawCheckMark(cb, 193, 374);
                        drawTextAt(cb, joinDetail, 288, 373, 8, Element.ALIGN_RIGHT);
                    }

                    if (!StringUtil.isEmpty(subscriber.getBaseName())) {
                        drawTextAligned(cb, subscriber.getBaseName(), 407, 580, 352, 300, 6, Element.ALIGN_LEFT, Element.ALIGN_TOP);
                    }

                    // 번호이동
                    if (subscriber.getStatusTitle().equals(Carrier.SKT.getCode())) {
                        drawCheckMark(cb, 412, 250);
                    } else if (subscriber.getStatusTitle().equals(Carrier.KT.getCode())) {
                        drawCheckMark(cb, 441, 250);
                    } else if (subscriber.getStatusTitle().equals(Carrier.LG.getCode())) {
                        drawCheckMark(cb, 472, 250);
                    } else {
                        if (!StringUtil.isEmpty(subscriber.getStatusTitle())) {
                            drawCheckMark(cb, 514, 250);
                            drawTextAt(cb, subscriber.getStatusTitle(), 547, 242, 8, Element.ALIGN_CENTER);
                        }
                    }

                    drawTextAt(cb, subscriber.getPartOne(), 158, 97, 9, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartTwo(), 210, 97, 9, Element.ALIGN_RIGHT);
                    drawTextAt(cb, subscriber.getPartThree(), 265, 97, 9, Element.ALIGN_RIGHT);

                    drawTextAt(cb, subscriber.getDay(), 87, 59, 8, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getYear(), 62, 42, 8, Element.ALIGN_LEFT);
                    drawTextAt(cb, subscriber.getMonth(), 224, 42, 8, Element.ALIGN_LEFT);
                }
            } else if (subscriber.getNetworkType() == Carrier.KT) {
                // Reached only when the text matched neither Hello form above and the main carrier
                // is KT.
                if (text.contains("스마트지킴이") || text.contains("보험")) {
                    if (index == 0) {
                        if (deviceModel.contains("VIP")) {
                            drawCheckMark(cb, 162, 678);
                        } else if (deviceModel.contains("고가")) {
                            drawCheckMark(cb, 277, 678);
                        } else if (deviceModel.contains("보급")) {
                            drawCheckMark(cb, 389, 678);
                        } else if (deviceModel.contains("일반")) {
                            drawCheckMark(cb, 500, 678);
                        }

                        drawTextAt(cb, subscriber.getPartOne(), 157, 56, 10, Element.ALIGN_RIGHT);
                        drawTextAt(cb, subscriber.getPartTwo(), 210, 56, 10, Element.ALIGN_RIGHT);
                        drawTextAt(cb, subscriber.getPartThree(), 263, 56, 10, Element.ALIGN_RIGHT);
                    }
                } else if (text.contains("유무선") && text.contains("결합") && text.contains("신청")) {
                    if (index == 0) {
                        PlanInfo[] entries = contract.getBundle().getEntries();
                        int size = entries.length;
                        boolean[] exists = new boolean[size];
                        for (int i = 0; i < size; i++) {
                            // An entry counts only if it is non-null and has a non-empty title.
                            // Both later loops read this array, so a null slot in entries is never
                            // dereferenced.
                            exists[i] = entries[i] != null && !StringUtil.isEmpty(entries[i].getTitle());
                        }

                        // The break makes this mark appear at most once, however many entries
                        // exist. With no existing entry it is not drawn.
                        for (int i = 0; i < size; i++) {
                            if (exists[i]) {
                                drawCheckMark(cb, 39, 705);
                                break;
                            }
                        }

                        // Drawn unconditionally on this form, unlike the mark above, which needs
                        // at least one bundled entry.
                        drawCheckMark(cb, 172, 705);

                        // One row per bundled line, 20 points apart
                        for (int i = 0; i < entries.length; i++) {
                            // Each bundled entry gets its own row, 20 points below the one before.
                            // Entry 0 is at y 414, entry 1 at 394 and entry 3 at 354. A missing
                            // entry still takes up its row, so later entries keep their slot.
                            int v = i * 20;
                            if (exists[i]) {
                                if (entries[i].getPlanType() == DeviceType.PHONE3G) {
                                    drawCheckMark(cb, 444, 414 - v);
                                } else {
                                    drawCheckMark(cb, 472, 414 - v);
                                }
                            }
                        }

                        drawTextAt(cb, subscriber.getPartOne(), 155, 40, 8, Element.ALIGN_RIGHT);
                        drawTextAt(cb, subscriber.getPartTwo(), 208, 40, 8, Element.ALIGN_RIGHT);
                        drawTextAt(cb, subscriber.getPartThree(), 261, 40, 8, Element.ALIGN_RIGHT);
                    }
                }
            } else if (subscriber.getNetworkType() == Carrier.LG) {
                if (text.contains("휴대폰") && text.contains("분실") && text.contains("파손") && text.contains("보험")) {
                    // On this form the numbers go on the page with index 1, not 0.
                    if (index == 1) {
                        drawTextAt(cb, subscriber.getPartOne(), 155, 586, 10, Element.ALIGN_RIGHT);
                        drawTextAt(cb, subscriber.getPartTwo(), 209, 586, 10, Element.ALIGN_RIGHT);
                        drawTextAt(cb, subscriber.getPartThree(), 263, 586, 10, Element.ALIGN_RIGHT);
                    }
                }
            }
        } else if (subscriber.getProvider() == Carrier.Skylife) {
            if (text.contains("모바일") && text.contains("서비스") && text.contains("신청")) {
                if (index == 0) {
                    if (subscriber.getStatusLevel() == ActivationType.NEW) {
                        drawCheckMark(cb, 146, 677);
                    } else if (subscriber.getStatusLevel() == ActivationType.MNP) {
                        drawCheckMark(cb, 222, 677);
                    }

                    // This difference has no floor at zero. An extraCount larger than
                    // discountCount gives a negative value, and that value is printed in all three
                    // places.
                    int discountTotal2 = discountCount - extraCount;
                    String planName2 = planName;
                    // Plan names over 10 characters are drawn at size 6 instead of 8.
                    drawTextAt(cb, planName2, 130, 631, planName2.length() > 10 ? 6 : 8, Element.ALIGN_CENTER);
                    drawTextAt(cb, formatWon(discountTotal2), 208, 631, 8, Element.ALIGN_CENTER);
                    drawTextAt(cb, formatWon(discountTotal2), 390, 631, 8, Element.ALIGN_CENTER);
                    drawTextAt(cb, formatWon(discountTotal2), 490, 605, 8, Element.ALIGN_CENTER);

                    drawTextAt(cb, subscriber.getInfo().getMemoText(), 415, 335, 8, Element.ALIGN_LEFT);

                    // Base names over 10 characters get size 6.
                    int fontSize = subscriber.getBaseName().length() > 10 ? 6 : 8;
                    drawTextAligned(cb, subscriber.getBaseName(), 413, 585, 314, 285, fontSize, Element.ALIGN_LEFT, Element.ALIGN_MIDDLE);

                    // "기존유심" and "대납" are tested first, so a joinType that also contains "선납" or
                    // "후납" still gets this box and no joinDetail.
                    if (joinType.contains("기존유심") || joinType.contains("대납")) {
                        drawCheckMark(cb, 166, 283);
                    } else if (joinType.contains("선납")) {
                        drawCheckMark(cb, 210, 283);
                    } else if (joinType.contains("후납")) {
                        drawCheckMark(cb, 246, 283);
                        drawTextAt(cb, joinDetail, 345, 281, 10, Element.ALIGN_RIGHT);
                    }

                    // 번호이동
                    if (subscriber.getStatusTitle().equals(Carrier.SKT.getCode())) {
                        drawCheckMark(cb, 167, 251);
                    } else if (subscriber.getStatusTitle().equals(Carrier.KT.getCode())) {
                        drawCheckMark(cb, 205, 251);
                    } else if (subscriber.getStatusTitle().equals(Carrier.LG.getCode())) {
                        drawCheckMark(cb, 237, 251);
                    } else {
                        if (!StringUtil.isEmpty(subscriber.getStatusTitle())) {
                            drawCheckMark(cb, 281, 251);
                            drawTextAt(cb, subscriber.getStatusTitle(), 344, 249, 10, Element.ALIGN_CENTER);
                        }
                    }

                    drawSmallText(cb, subscriber.getPartOne(), 170, 74);
                    drawSmallText(cb, subscriber.getPartTwo(), 220, 74);
                    drawSmallText(cb, subscriber.getPartThree(), 260, 74);
                } else if (index == 5) {
                    // Part one loses its first three characters on this page, so it must have at
                    // least three characters.
                    drawSmallText(cb, subscriber.getPartOne().substring(3), 443, 91);
                    drawSmallText(cb, subscriber.getPartTwo(), 470, 91);
                    drawSmallText(cb, subscriber.getPartThree(), 500, 91);
                }
            }
        }
    }


    // Fills in SKT form pages, chosen by keywords in the form name.
    private void renderSktPage(String formName, PdfContentByte canvas, int pageNo) throws DocumentException, IOException {
        // fontSize and smallSize are shared by several branches. Each branch assigns them before
        // reading them.
        int fontSize;
        int smallSize;
        // The negated keyword keeps forms that also carry it out of this layout. They go on to the
        // nested branch further down that tests for that keyword alone.
        if (formName.contains("\uc131\uc778") && formName.contains("\uc2e0\uaddc") && formName.contains("\uac00\uc785") && !formName.contains("\ub80c\ud0c8")) {
            if (pageNo == 0) {
                this.drawDiscountNotes(canvas, formName, this.contract, 50, 540, 840, 791, 0);
                StringBuilder stringBuilder = new StringBuilder();
                // The header note holds at most one purchase or exchange line, then an optional
                // carrier-service line. The purchase-type keyword wins over an exchange program
                // when both apply.
                if (this.contract.getDeviceModel().contains("\ubbf8\uad6c\ub9e4")) {
                    stringBuilder.append("\u203b ");
                    stringBuilder.append(this.contract.getDeviceSerial());
                    // The device-name suffix is added only when the device name does not already
                    // contain it, so it is never printed twice.
                    if (!this.contract.getDeviceName().contains("\uac1c\ud1b5")) {
                        stringBuilder.append(" \uac1c\ud1b5");
                    }
                } else if (this.contract.isRentalMode() && this.contract.getSubscription() != null) {
                    stringBuilder.append("\u203b ");
                    stringBuilder.append(this.contract.getSubscriptionName());
                    stringBuilder.append(" \uc801\uc6a9");
                }

                // The carrier-service line goes on its own line, and only after a line that
                // already exists. A lone line never starts with "\n".
                if (this.contract.getDiscountBudget() > 0) {
                    if (stringBuilder.length() > 0) {
                        stringBuilder.append("\n");
                    }

                    stringBuilder.append("\u203b ");
                    stringBuilder.append(Formatters.carrier.format(this.subscriber.getProvider()));
                    stringBuilder.append(" \uac00\uc785");
                }

                // Only the GOTHIC font at BIG size gets 8pt here. Every other combination uses
                // 10pt.
                if (this.settings.getFont() == FontSettings.Font.GOTHIC && this.settings.getSize() == FontSettings.Size.BIG) {
                    fontSize = 8;
                } else {
                    fontSize = 10;
                }

                // When there is nothing to say, no note is drawn, so the header area stays blank.
                if (stringBuilder.length() > 0) {
                    this.drawTextAligned(canvas, stringBuilder.toString(), 245, 500, 785, 740, fontSize, 0, 4);
                }

                // Only NEW and MNP have a box. Any other activation type leaves both boxes empty.
                if (this.subscriber.getStatusLevel() == ActivationType.NEW) {
                    this.drawCheckMark(canvas, 74, 744);
                } else if (this.subscriber.getStatusLevel() == ActivationType.MNP) {
                    this.drawCheckMark(canvas, 96, 744);
                }

                this.drawTextAt(canvas, this.dataUsage, 146, 714, 6.0f, 2);
                this.drawTextAt(canvas, this.headerSecond, 221, 714, 6.0f, 2);
                this.drawTextAt(canvas, this.feeText, 290, 714, 6.0f, 2);
                // BIG size uses 5pt for the name and serial cells, because those cells are narrow.
                // Every other size uses 6pt.
                if (this.settings.getSize() == FontSettings.Size.BIG) {
                    smallSize = 5;
                } else {
                    smallSize = 6;
                }

                // The suffix goes in parentheses after the customer name, and only when it is
                // non-empty. Example: a name with suffix "B" prints as name(B).
                StringBuilder nameBuilder = new StringBuilder(this.customerName);
                if (!StringUtil.isEmpty(this.subscriber.getExtra())) {
                    nameBuilder.append("(");
                    nameBuilder.append(this.subscriber.getExtra());
                    nameBuilder.append(")");
                }

                this.drawTextAligned(canvas, nameBuilder.toString(), 110, 220, 711, 694, (float) smallSize, 0, 5);
                this.drawTextAligned(canvas, "\uc77c\ub828\ubc88\ud638 : " + this.subscriber.getSerialNumber(), 220, 300, 711, 694, (float) smallSize, 0, 5);
                this.drawTextAt(canvas, formatWon(this.chargeFirst), 162, 686, 6.0f, 2);
                String planDisplay = this.planName;
                // A plan name longer than 8 characters drops from 6pt to 5pt so it fits the
                // 100pt-wide cell.
                float planFont = planDisplay.length() > 8 ? 5.0F : 6.0F;
                this.drawTextAligned(canvas, planDisplay, 202, 302, 694, 674, planFont, 1, 4);
                // The printed value is dailyUnits times 24. For example, dailyUnits 1,500 prints
                // 36,000.
                this.drawTextAt(canvas, formatWon(this.dailyUnits * 24), 423, 695, 7.0f, 2);
                this.drawTextAt(canvas, formatWon(this.deviceSubsidyA + this.baseFee), 535, 695, 7.0f, 2);
                // The boxes depend on the discount type. A subsidy discount marks its two boxes
                // only when hasSubsidy is false. A non-subsidy discount with zero agreement months
                // marks one box, and any other term marks two. DiscountType.NONE marks nothing.
                if (this.contract.getDiscountMode() != DiscountType.NONE) {
                    if (this.contract.isPublicPlan()) {
                        if (!this.hasSubsidy) {
                            this.drawCheckMark(canvas, 457, 712);
                            this.drawCheckMark(canvas, 326, 674);
                        }
                    } else if (this.contract.getPeriod() == 0) {
                        this.drawCheckMark(canvas, 367, 674);
                    } else {
                        this.drawCheckMark(canvas, 334, 712);
                        this.drawCheckMark(canvas, 269, 674);
                    }
                }

                this.drawTextAligned(canvas, this.planName, 100, 202, 657, 630, 6.0f, 1, 5);
                this.drawTextAt(canvas, formatWon(this.discountCount), 191, 621, 6.0f, 2);
                // This total must equal the two lines drawn below it. For example, deduction 3,000
                // and discountTotal 7,000 print 10,000 here.
                this.drawTextAt(canvas, formatWon(this.deduction + this.discountTotal), 191, 602, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.deduction), 191, 588, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.discountTotal), 191, 577, 6.0f, 2);
                // A box is marked only when a discount exists or something is charged. The
                // discount box wins when both are true.
                if (this.hasDiscount || this.chargeTotal > 0) {
                    if (this.hasDiscount) {
                        this.drawCheckMark(canvas, 372, 656);
                    } else {
                        this.drawCheckMark(canvas, 339, 656);
                    }
                }

                this.drawTextAt(canvas, formatWon(this.contract.getMonthlyFee()), 293, 641, 6.0f, 2);
                // This subtotal must stay equal to the three breakdown rows in the next column:
                // baseMonthlyFee, then addonFee, then bonusA + addonFeeB. For example, 10,000 +
                // 2,000 + (500 + 300) prints 12,800.
                this.drawTextAt(canvas, formatWon(this.baseMonthlyFee + this.bonusA + this.addonFee + this.addonFeeB), 293, 619, 6.0f, 2);
                // This subtotal equals the carryOver row plus the combined extraAmount + bonusB +
                // cardDiscount row below it. If a term is added to one side, add it to the other.
                this.drawTextAt(canvas, formatWon(this.carryOver + this.extraAmount + this.bonusB + this.cardDiscount), 293, 597, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.contract.getMonthlyFee()), 385, 644, 6.0f, 2);
                // This row always prints a literal "0". No field feeds it.
                this.drawTextAt(canvas, "0", 385, 636, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.baseMonthlyFee), 385, 627, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.addonFee), 385, 619, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.bonusA + this.addonFeeB), 385, 610, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.carryOver), 385, 601, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.extraAmount + this.bonusB + this.cardDiscount), 385, 593, 6.0f, 2);
                // Months are printed as a raw integer with no thousands formatting.
                this.drawTextAt(canvas, "" + this.contractMonths, 297, 580, 6.0f, 1);
                this.drawTextAt(canvas, formatWon(this.chargeTotal), 385, 580, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.additionalFee), 534, 637, 7.0f, 2);
                this.drawTextAt(canvas, formatWon(this.accessoryFee), 534, 613, 7.0f, 2);
                this.drawTextAt(canvas, formatWon(this.feeAdjust), 534, 584, 7.0f, 2);
                this.drawTextAt(canvas, "" + this.contractMonths, 112, 564, 7.0f, 1);
                this.drawTextAt(canvas, formatWon(this.dataExtra), 267, 565, 7.0f, 1);
                this.drawTextAt(canvas, formatWon(this.baseMonthlyFee + this.bonusA), 218, 553, 7.0f, 1);
                this.drawTextAt(canvas, this.subscriber.getStatusText(), 116, 344, 8.0f, 0);
                // ESIM and NANO are matched after toUpperCase(), so any letter case in joinType
                // counts. The payment keywords are matched as written.
                if (this.joinType.toUpperCase().contains("ESIM")) {
                    this.drawCheckMark(canvas, 389, 345);
                }

                // The first payment keyword is tested first. A joinType with both keywords marks
                // only the first box, and a box is marked only when NANO is also present.
                if (this.joinType.contains("\uc120\ub0a9") && this.joinType.toUpperCase().contains("NANO")) {
                    this.drawCheckMark(canvas, 274, 345);
                } else if (this.joinType.contains("\ud6c4\ub0a9") && this.joinType.toUpperCase().contains("NANO")) {
                    this.drawCheckMark(canvas, 301, 345);
                }

                stringBuilder = new StringBuilder();
                // The detail line is plan item, device model and address, joined by ", ". A
                // separator goes only between two non-empty parts. For example, an item and an
                // address with an empty model print as "item, address".
                if (this.subscriber.getInfo().hasDataEntry() && this.subscriber.getPlanItem() != null) {
                    stringBuilder.append(this.subscriber.getPlanItem().getName());
                }

                if (stringBuilder.length() > 0 && !StringUtil.isEmpty(this.deviceModel)) {
                    stringBuilder.append(", ");
                }

                String detailPart = this.subscriber.getStatusNote2();
                stringBuilder.append(this.deviceModel);
                if (stringBuilder.length() > 0 && !StringUtil.isEmpty(detailPart)) {
                    stringBuilder.append(", ");
                }

                // The addon loop below only reads values and draws nothing.
                StringBuilder addressBuilder = new StringBuilder(this.subscriber.getStatusNote2());
                this.contract.getPlanName().contains("\ud50c\ub798\ud2f0\ub118");
                for (int index = 0; index < this.contract.getAddons().size(); index++) {
                    String keywordCheck = ((PlanInfo3) this.contract.getAddons().get(index)).getKeyword();
                    if (keywordCheck.contains("\ud50c\ub798\ud2f0\ub118")) {
                        keywordCheck.contains("\uae30\uae30\ud560\uc778");
                    }
                }

                this.drawTextAligned(canvas, stringBuilder.append(addressBuilder.toString()).toString(), 150, 520, 301, 281, 6.0f, 0, 5);
                String subType = this.contract.getWelfareType();
                // For welfare type, the first matching keyword wins. Two keyword pairs each share
                // one box. A type that matches nothing gets no mark.
                if (subType.contains("\uc7a5\uc560")) {
                    this.drawCheckMark(canvas, 112, 274);
                } else if (!subType.contains("\uc0dd\uacc4") && !subType.contains("\uc758\ub8cc")) {
                    if (!subType.contains("\uc8fc\uac70") && !subType.contains("\uad50\uc721")) {
                        if (subType.contains("\ucc28\uc0c1\uc704")) {
                            this.drawCheckMark(canvas, 275, 274);
                        } else if (subType.contains("\uc720\uacf5\uc790")) {
                            this.drawCheckMark(canvas, 345, 274);
                        } else if (subType.contains("\uc5f0\uae08")) {
                            this.drawCheckMark(canvas, 425, 274);
                        }
                    } else {
                        this.drawCheckMark(canvas, 222, 274);
                    }
                } else {
                    this.drawCheckMark(canvas, 158, 274);
                }

                // The KT and LG codes have their own boxes. Any other non-empty code marks the
                // third box and prints the code beside it. An empty code marks nothing.
                if (!StringUtil.isEmpty(this.subscriber.getStatusTitle())) {
                    if (this.subscriber.getStatusTitle().equals(Carrier.KT.getCode())) {
                        this.drawCheckMark(canvas, 375, 224);
                    } else if (this.subscriber.getStatusTitle().equals(Carrier.LG.getCode())) {
                        this.drawCheckMark(canvas, 402, 224);
                    } else {
                        this.drawCheckMark(canvas, 439, 224);
                        this.drawTextAt(canvas, this.subscriber.getStatusTitle(), 478, 223, 7.0f, 0);
                    }
                }

                this.drawTextAt(canvas, this.subscriber.getOwnerName(), 130, 98, 7.0f, 0);
                this.drawTextAt(canvas, this.subscriber.getOwnerId(), 231, 98, 7.0f, 0);
                this.drawTextAt(canvas, this.subscriber.getContactNumber(), 130, 81, 7.0f, 0);
                // Year, month and day are printed as the strings stored on the subscriber, with no
                // reformatting.
                this.drawTextAt(canvas, this.subscriber.getYear(), 409, 121, 8.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getMonth(), 463, 121, 8.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getDay(), 514, 121, 8.0f, 2);
            }
        } else if (formName.contains("\uccad\uc18c\ub144") && formName.contains("\uc2e0\uaddc") && formName.contains("\uac00\uc785") && !formName.contains("\ub80c\ud0c8")) {
            if (pageNo == 0) {
                this.drawDiscountNotes(canvas, formName, this.contract, 50, 540, 840, 795, 0);
                StringBuilder pageText = new StringBuilder();
                // The note font starts at 10pt. The ZEM addon line drops it to 8pt, and GOTHIC+BIG
                // then takes off 2 more, so the result is 10, 8 or 6.
                int ddFontSize = 10;
                if (this.contract.getDeviceModel().contains("\ubbf8\uad6c\ub9e4")) {
                    pageText.append("\u203b ");
                    pageText.append(this.contract.getDeviceSerial());
                    if (!this.contract.getDeviceName().contains("\uac1c\ud1b5")) {
                        pageText.append(" \uac1c\ud1b5");
                    }
                } else if (this.contract.isRentalMode() && this.contract.getSubscription() != null) {
                    pageText.append("\u203b ");
                    pageText.append(this.contract.getSubscriptionName());
                    pageText.append(" \uc801\uc6a9");
                }

                if (this.contract.getDiscountBudget() > 0) {
                    if (pageText.length() > 0) {
                        pageText.append("\n");
                    }

                    pageText.append("\u203b ");
                    pageText.append(Formatters.carrier.format(this.subscriber.getProvider()));
                    pageText.append(" \uac00\uc785");
                }

                // The ZEM addon adds a third possible line to the header note. That is why the
                // font shrinks here.
                if (this.contract.containsAddon("ZEM \ud50c\ub79c")) {
                    if (pageText.length() > 0) {
                        pageText.append("\n");
                    }

                    pageText.append("\u203b ");
                    pageText.append("ZEM \ud50c\ub79c \uc0c8\ud559\uae30 \ud504\ub85c\ubaa8\uc158");
                    ddFontSize = 8;
                }

                if (this.settings.getFont() == FontSettings.Font.GOTHIC && this.settings.getSize() == FontSettings.Size.BIG) {
                    ddFontSize -= 2;
                }

                if (pageText.length() > 0) {
                    // This box is wider than the adult form's (310 to 775) to fit up to three note
                    // lines.
                    this.drawTextAligned(canvas, pageText.toString(), 310, 775, 790, 740, ddFontSize, 0, 4);
                }

                if (this.subscriber.getStatusLevel() == ActivationType.NEW) {
                    this.drawCheckMark(canvas, 74, 746);
                } else if (this.subscriber.getStatusLevel() == ActivationType.MNP) {
                    this.drawCheckMark(canvas, 118, 746);
                }

                this.drawTextAt(canvas, this.dataUsage, 144, 716, 6.0f, 2);
                this.drawTextAt(canvas, this.headerSecond, 218, 716, 6.0f, 2);
                this.drawTextAt(canvas, this.feeText, 290, 716, 6.0f, 2);
                // ddFontSize is reused from here on for the name and serial cells: 5pt at BIG, 6pt
                // otherwise.
                ddFontSize = this.settings.getSize() == FontSettings.Size.BIG ? 5 : 6;
                StringBuilder subsStringBuilder = new StringBuilder(this.customerName);
                if (!StringUtil.isEmpty(this.subscriber.getExtra())) {
                    subsStringBuilder.append("(");
                    subsStringBuilder.append(this.subscriber.getExtra());
                    subsStringBuilder.append(")");
                }

                this.drawTextAligned(canvas, subsStringBuilder.toString(), 110, 220, 714, 696, (float) ddFontSize, 0, 5);
                this.drawTextAligned(canvas, "\uc77c\ub828\ubc88\ud638 : " + this.subscriber.getSerialNumber(), 220, 300, 714, 696, (float) ddFontSize, 0, 5);
                this.drawTextAt(canvas, formatWon(this.chargeFirst), 162, 688, 6.0f, 2);
                String planLabel = this.planName;
                float fontPx = planLabel.length() > 8 ? 5.0F : 6.0F;
                this.drawTextAligned(canvas, planLabel, 200, 300, 696, 664, fontPx, 1, 4);
                this.drawTextAt(canvas, formatWon(this.dailyUnits * 24), 424, 697, 7.0f, 2);
                this.drawTextAt(canvas, formatWon(this.deviceSubsidyA + this.baseFee), 539, 697, 7.0f, 2);
                if (this.contract.getDiscountMode() != DiscountType.NONE) {
                    if (this.contract.isPublicPlan()) {
                        if (!this.hasSubsidy) {
                            this.drawCheckMark(canvas, 459, 715);
                            this.drawCheckMark(canvas, 336, 675);
                        }
                    } else if (this.contract.getPeriod() == 0) {
                        this.drawCheckMark(canvas, 372, 675);
                    } else {
                        this.drawCheckMark(canvas, 336, 715);
                        this.drawCheckMark(canvas, 273, 675);
                    }
                }

                this.drawTextAligned(canvas, this.planName, 100, 202, 650, 618, 6.0f, 1, 4);
                this.drawTextAt(canvas, formatWon(this.discountCount), 191, 623, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.deduction + this.discountTotal), 191, 604, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.deduction), 191, 589, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.discountTotal), 191, 579, 6.0f, 2);
                if (this.hasDiscount || this.chargeTotal > 0) {
                    if (this.hasDiscount) {
                        this.drawCheckMark(canvas, 373, 658);
                    } else {
                        this.drawCheckMark(canvas, 340, 658);
                    }
                }

                this.drawTextAt(canvas, formatWon(this.contract.getMonthlyFee()), 294, 643, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.baseMonthlyFee + this.bonusA + this.addonFee + this.addonFeeB), 294, 621, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.carryOver + this.extraAmount + this.bonusB + this.cardDiscount), 294, 598, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.contract.getMonthlyFee()), 386, 647, 6.0f, 2);
                this.drawTextAt(canvas, "0", 386, 638, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.baseMonthlyFee), 386, 629, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.addonFee), 386, 621, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.bonusA + this.addonFeeB), 386, 612, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.carryOver), 386, 603, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.extraAmount + this.bonusB + this.cardDiscount), 386, 595, 6.0f, 2);
                this.drawTextAt(canvas, "" + this.contractMonths, 303, 581, 6.0f, 1);
                this.drawTextAt(canvas, formatWon(this.chargeTotal), 386, 581, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.additionalFee), 538, 640, 8.0f, 2);
                this.drawTextAt(canvas, formatWon(this.accessoryFee), 538, 615, 8.0f, 2);
                this.drawTextAt(canvas, formatWon(this.feeAdjust), 538, 586, 8.0f, 2);
                this.drawTextAt(canvas, "" + this.contractMonths, 113, 565, 7.0f, 1);
                this.drawTextAt(canvas, formatWon(this.dataExtra), 263, 565, 7.0f, 1);
                this.drawTextAt(canvas, formatWon(this.baseMonthlyFee + this.bonusA), 218, 554, 7.0f, 1);
                // Only this teen layout has a box for the welfare discount. It is marked for any
                // positive amount.
                if (this.contract.getWelfareDiscount(false) > 0) {
                    this.drawCheckMark(canvas, 458, 526);
                }

                this.drawTextAt(canvas, this.subscriber.getStatusText(), 115, 295, 8.0f, 0);
                if (this.joinType.toUpperCase().contains("ESIM")) {
                    this.drawCheckMark(canvas, 399, 296);
                }

                if (this.joinType.contains("\uc120\ub0a9") && this.joinType.toUpperCase().contains("NANO")) {
                    this.drawCheckMark(canvas, 275, 296);
                } else if (this.joinType.contains("\ud6c4\ub0a9") && this.joinType.toUpperCase().contains("NANO")) {
                    this.drawCheckMark(canvas, 303, 296);
                }

                StringBuilder detailBuilder = new StringBuilder();
                if (this.subscriber.getInfo().hasDataEntry() && this.subscriber.getPlanItem() != null) {
                    detailBuilder.append(this.subscriber.getPlanItem().getName());
                }

                if (detailBuilder.length() > 0 && !StringUtil.isEmpty(this.deviceModel)) {
                    detailBuilder.append(", ");
                }

                String addressPart = this.subscriber.getStatusNote2();
                detailBuilder.append(this.deviceModel);
                if (detailBuilder.length() > 0 && !StringUtil.isEmpty(addressPart)) {
                    detailBuilder.append(", ");
                }

                // These calls and the addon loop only read values and draw nothing.
                this.settings.getSize();
                this.contract.getPlanName().contains("\ud50c\ub798\ud2f0\ub118");
                for (int index = 0; index < this.contract.getAddons().size(); index++) {
                    String itemName = ((PlanInfo3) this.contract.getAddons().get(index)).getKeyword();
                    if (itemName.contains("\ud50c\ub798\ud2f0\ub118")) {
                        itemName.contains("\uae30\uae30\ud560\uc778");
                    }
                }

                detailBuilder.append(this.subscriber.getStatusNote2());
                this.drawTextAligned(canvas, detailBuilder.toString(), 145, 480, 259, 236, 6.0f, 0, 5);
                if (!StringUtil.isEmpty(this.subscriber.getStatusTitle())) {
                    if (this.subscriber.getStatusTitle().equals(Carrier.KT.getCode())) {
                        this.drawCheckMark(canvas, 377, 207);
                    } else if (this.subscriber.getStatusTitle().equals(Carrier.LG.getCode())) {
                        this.drawCheckMark(canvas, 404, 207);
                    } else {
                        this.drawCheckMark(canvas, 440, 207);
                        this.drawTextAt(canvas, this.subscriber.getStatusTitle(), 478, 206, 7.0f, 0);
                    }
                }

                this.drawTextAt(canvas, this.subscriber.getOwnerName(), 128, 85, 7.0f, 0);
                this.drawTextAt(canvas, this.subscriber.getOwnerId(), 232, 85, 7.0f, 0);
                this.drawTextAt(canvas, this.subscriber.getContactNumber(), 128, 68, 7.0f, 0);
                this.drawTextAt(canvas, this.subscriber.getYear(), 408, 107, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getMonth(), 463, 107, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getDay(), 518, 107, 7.0f, 2);
            }
        } else if (formName.contains("\ubcc0\uacbd") && formName.contains("\uc2e0\uccad") && !formName.contains("\uc57d\uc815")) {
            if (pageNo == 0) {
                this.drawDiscountNotes(canvas, formName, this.contract, 50, 540, 850, 798, 0);
                StringBuilder compositeText = new StringBuilder();
                if (this.contract.getDeviceModel().contains("\ubbf8\uad6c\ub9e4")) {
                    compositeText.append("\u203b ");
                    compositeText.append(this.contract.getDeviceSerial());
                    if (!this.contract.getDeviceName().contains("\uac1c\ud1b5")) {
                        compositeText.append(" \uac1c\ud1b5");
                    }
                } else if (this.contract.isRentalMode() && this.contract.getSubscription() != null) {
                    compositeText.append("\u203b ");
                    compositeText.append(this.contract.getSubscriptionName());
                    compositeText.append(" \uc801\uc6a9");
                }

                if (this.contract.getDiscountBudget() > 0) {
                    if (compositeText.length() > 0) {
                        compositeText.append("\n");
                    }

                    compositeText.append("\u203b ");
                    compositeText.append(Formatters.carrier.format(this.subscriber.getProvider()));
                    compositeText.append(" \uac00\uc785");
                }

                // Same rule as the adult form: 8pt only for GOTHIC at BIG size, otherwise 10pt.
                int compositeFont = this.settings.getFont() == FontSettings.Font.GOTHIC && this.settings.getSize() == FontSettings.Size.BIG ? 8 : 10;
                if (compositeText.length() > 0) {
                    this.drawTextAligned(canvas, compositeText.toString(), 310, 500, 790, 740, compositeFont, 0, 4);
                }

                // This layout marks the same activation box on every form and does not look at the
                // activation type.
                this.drawCheckMark(canvas, 79, 738);
                this.drawTextAt(canvas, this.dataUsage, 149, 703, 6.0f, 2);
                this.drawTextAt(canvas, this.headerSecond, 222, 703, 6.0f, 2);
                this.drawTextAt(canvas, this.feeText, 290, 703, 6.0f, 2);
                int subLen = this.settings.getSize() == FontSettings.Size.BIG ? 5 : 6;
                StringBuilder extendedName = new StringBuilder(this.customerName);
                if (!StringUtil.isEmpty(this.subscriber.getExtra())) {
                    extendedName.append("(");
                    extendedName.append(this.subscriber.getExtra());
                    extendedName.append(")");
                }

                this.drawTextAligned(canvas, extendedName.toString(), 115, 220, 702, 685, (float) subLen, 0, 5);
                this.drawTextAligned(canvas, "\uc77c\ub828\ubc88\ud638 : " + this.subscriber.getSerialNumber(), 220, 300, 702, 685, (float) subLen, 0, 5);
                this.drawTextAt(canvas, formatWon(this.chargeFirst), 166, 676, 6.0f, 2);
                this.drawTextAligned(canvas, this.planName, 205, 305, 683, 652, 6.0f, 1, 4);
                this.drawTextAt(canvas, formatWon(this.dailyUnits * 24), 423, 685, 7.0f, 2);
                this.drawTextAt(canvas, formatWon(this.deviceSubsidyA + this.baseFee), 535, 685, 7.0f, 2);
                if (this.contract.getDiscountMode() != DiscountType.NONE) {
                    if (this.contract.isPublicPlan()) {
                        if (!this.hasSubsidy) {
                            this.drawCheckMark(canvas, 455, 702);
                            this.drawCheckMark(canvas, 326, 657);
                        }
                    } else if (this.contract.getPeriod() == 0) {
                        this.drawCheckMark(canvas, 366, 657);
                    } else {
                        this.drawCheckMark(canvas, 333, 702);
                        this.drawCheckMark(canvas, 269, 657);
                    }
                }

                this.drawTextAligned(canvas, this.planName, 106, 205, 631, 613, 6.0f, 1, 5);
                this.drawTextAt(canvas, formatWon(this.discountCount), 191, 602, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.deduction + this.discountTotal), 191, 587, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.deduction), 191, 575, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.discountTotal), 191, 561, 6.0f, 2);
                if (this.hasDiscount || this.chargeTotal > 0) {
                    if (this.hasDiscount) {
                        this.drawCheckMark(canvas, 371, 636);
                    } else {
                        this.drawCheckMark(canvas, 340, 636);
                    }
                }

                // In this layout the addon fees are counted in the second group, not the first.
                // The first subtotal is base + bonusA. The second is carryOver + extraAmount +
                // bonusB + cardDiscount + addonFee + addonFeeB. Each subtotal must still equal its
                // breakdown rows.
                this.drawTextAt(canvas, formatWon(this.contract.getMonthlyFee()), 294, 619, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.contract.getMonthlyFee()), 385, 624, 6.0f, 2);
                this.drawTextAt(canvas, "0", 385, 614, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.baseMonthlyFee + this.bonusA), 294, 599, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.baseMonthlyFee), 385, 605, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.bonusA), 385, 595, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.carryOver + this.extraAmount + this.bonusB + this.cardDiscount + this.addonFee + this.addonFeeB), 294, 580, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.carryOver), 385, 585, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.extraAmount + this.bonusB + this.cardDiscount + this.addonFee + this.addonFeeB), 385, 576, 6.0f, 2);
                this.drawTextAt(canvas, "" + this.contractMonths, 295, 563, 6.0f, 1);
                this.drawTextAt(canvas, formatWon(this.chargeTotal), 385, 562, 6.0f, 2);
                this.drawTextAt(canvas, formatWon(this.additionalFee), 532, 616, 7.0f, 2);
                this.drawTextAt(canvas, formatWon(this.accessoryFee), 532, 591, 7.0f, 2);
                this.drawTextAt(canvas, formatWon(this.feeAdjust), 532, 564, 7.0f, 2);
                this.drawTextAt(canvas, "" + this.contractMonths, 116, 546, 7.0f, 1);
                this.drawTextAt(canvas, formatWon(this.dataExtra), 267, 545, 7.0f, 1);
                this.drawTextAt(canvas, formatWon(this.baseMonthlyFee + this.bonusA), 220, 532, 7.0f, 1);
                // The device-name keyword selects one of two boxes. Exactly one is always marked.
                if (this.contract.getDeviceName().contains("\uc911\uace0")) {
                    this.drawCheckMark(canvas, 217, 453);
                } else {
                    this.drawCheckMark(canvas, 110, 453);
                }

                this.drawTextAt(canvas, this.subscriber.getStatusText(), 120, 432, 8.0f, 0);
                if (this.joinType.toUpperCase().contains("ESIM")) {
                    this.drawCheckMark(canvas, 387, 434);
                }

                if (this.joinType.contains("\uc120\ub0a9") && this.joinType.toUpperCase().contains("NANO")) {
                    this.drawCheckMark(canvas, 266, 434);
                } else if (this.joinType.contains("\ud6c4\ub0a9") && this.joinType.toUpperCase().contains("NANO")) {
                    this.drawCheckMark(canvas, 292, 434);
                }

                StringBuilder nonEdge = new StringBuilder();
                if (this.subscriber.getInfo().hasDataEntry() && this.subscriber.getPlanItem() != null) {
                    nonEdge.append(this.subscriber.getPlanItem().getName());
                }

                if (nonEdge.length() > 0 && !StringUtil.isEmpty(this.deviceModel)) {
                    nonEdge.append(", ");
                }

                String baseAddr = this.subscriber.getStatusNote2();
                nonEdge.append(this.deviceModel);
                if (nonEdge.length() > 0 && !StringUtil.isEmpty(baseAddr)) {
                    nonEdge.append(", ");
                }

                nonEdge.append(this.subscriber.getStatusNote2());
                // The top edge of the detail box depends on the font. FREE at BIG uses 402, FREE
                // at other sizes uses 405, and every other font uses 407. The bottom edge stays at
                // 385.
                int locateY = this.settings.getFont() == FontSettings.Font.FREE
                        ? (this.settings.getSize() == FontSettings.Size.BIG ? 402 : 405)
                        : 407;
                this.drawTextAligned(canvas, nonEdge.toString(), 155, 520, locateY, 385, 7.0f, 0, 5);
                this.drawTextAt(canvas, this.subscriber.getOwnerName(), 98, 104, 7.0f, 0);
                this.drawTextAt(canvas, this.subscriber.getOwnerId(), 234, 104, 7.0f, 0);
                this.drawTextAt(canvas, this.subscriber.getContactNumber(), 98, 88, 7.0f, 0);
                this.drawTextAt(canvas, this.subscriber.getYear(), 410, 132, 8.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getMonth(), 470, 132, 8.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getDay(), 530, 132, 8.0f, 2);
            }
        } else if ((formName.contains("\uae30\ubcc0") || formName.contains("\ubcc0\uacbd")) && formName.contains("4\ud398\uc774\uc9c0") && formName.contains("\ub3d9\uc758") && !formName.contains("\uc120\ud0dd")) {
            this.drawTextAt(canvas, this.subscriber.getYear(), 285, 511, 8.0f, 2);
            this.drawTextAt(canvas, this.subscriber.getMonth(), 324, 511, 8.0f, 2);
            this.drawTextAt(canvas, this.subscriber.getDay(), 355, 511, 8.0f, 2);
        } else if (formName.contains("\uc0ac\uc804") && formName.contains("\uc591\uc2dd")) {
            if (pageNo == 0) {
                this.drawTextAt(canvas, this.subscriber.getStatusNote(), 130, 757, 8.0f, 1);
                this.drawTextAt(canvas, this.subscriber.getOwnerId(), 310, 757, 8.0f, 1);
                this.drawTextAt(canvas, this.subscriber.getStatusText(), 503, 757, 8.0f, 1);
                StringBuilder customerBuilder = new StringBuilder(this.customerName);
                if (!StringUtil.isEmpty(this.subscriber.getExtra())) {
                    customerBuilder.append("(");
                    customerBuilder.append(this.subscriber.getExtra());
                    customerBuilder.append(")");
                }

                // The serial-number label is drawn with no value after it, on a second line under
                // the name.
                customerBuilder.append("\n\uc77c\ub828\ubc88\ud638 : ");
                this.drawTextAligned(canvas, customerBuilder.toString(), 125, 290, 408, 360, 10.0f, 0, 5);
                this.drawSmallText(canvas, formatWon(this.chargeFirst), 125, 347);
                String deductText = formatWon(this.baseMonthlyFee);
                // Only a positive base fee gets the "-" prefix. For example, 10,000 prints
                // "-10,000", while 0 prints "0".
                this.drawSmallText(canvas, this.baseMonthlyFee != -1 && this.baseMonthlyFee > 0 ? "-" + deductText : deductText, 145, 323);
                this.drawSmallText(canvas, (this.contract.getPlanDiscount() > 0 ? "-" : "") + formatWon(this.contract.getPlanDiscount()), 246, 323);
                this.drawSmallText(canvas, (this.contract.getPriceDiscount() > 0 ? "-" : "") + formatWon(this.contract.getPriceDiscount()), 145, 302);
                this.drawSmallText(canvas, (this.contract.getFamilyDiscount() > 0 ? "-" : "") + formatWon(this.contract.getFamilyDiscount()), 246, 302);
                this.drawSmallText(canvas, (this.contract.getMembershipDiscount() > 0 ? "-" : "") + formatWon(this.contract.getMembershipDiscount()), 152, 279);
                this.drawSmallText(canvas, (this.contract.getPromotionDiscount() > 0 ? "-" : "") + formatWon(this.contract.getPromotionDiscount()), 238, 279);
                this.drawSmallText(canvas, (this.extraAmount > 0 ? "-" : "") + formatWon(this.extraAmount), 125, 257);
                StringBuilder besesBuilder = new StringBuilder();
                // A zero carryover prints "0". Otherwise the text is the label, then on a new line
                // "-amount / N" followed by the month suffix. For example, 5,000 over 24 months
                // gives "-5,000 / 24" and the suffix.
                if (this.carryOver == 0) {
                    besesBuilder.append("0");
                } else {
                    besesBuilder.append(this.contract.getPointName());
                    besesBuilder.append("\n-");
                    besesBuilder.append(formatWon(this.carryOver));
                    besesBuilder.append(" / ");
                    besesBuilder.append(this.contract.getCardMonths());
                    besesBuilder.append("\uac1c\uc6d4");
                }

                this.drawTextAligned(canvas, besesBuilder.toString(), 125, 290, 255, 201, 10.0f, 0, 5);
                StringBuilder oneXBuilder = new StringBuilder();
                // The exchange line needs both the flag and a non-null program, because the
                // description and usage fee are read from the object.
                if (this.contract.isRentalMode() && this.contract.getSubscription() != null) {
                    oneXBuilder.append(this.contract.getSubscription().getDescription());
                    oneXBuilder.append(" (\uc774\uc6a9\ub8cc : ");
                    oneXBuilder.append(formatWon(this.contract.getSubscription().getPrice()));
                    oneXBuilder.append("\uc6d0)");
                } else {
                    oneXBuilder.append("0");
                }

                this.drawTextAligned(canvas, oneXBuilder.toString(), 125, 290, 210, 179, 9.0f, 0, 5);
                this.drawSmallText(canvas, (this.cardDiscount > 0 ? "-" : "") + formatWon(this.cardDiscount), 125, 166);
                // The month suffix is left off when contractMonths is 0, so only the amount
                // prints.
                this.drawSmallText(canvas, formatWon(this.chargeTotal) + (this.contractMonths == 0 ? "" : " / " + this.contractMonths + "\uac1c\uc6d4"), 125, 144);
                // A positive carrier service fee adds " + carrier" to the plan name and " + fee"
                // to the amount row. At zero, both suffixes are empty strings.
                String sktTPremiumTxt = this.contract.getDiscountBudget() > 0 ? " + " + Formatters.carrier.format(this.subscriber.getProvider()) : "";
                String sktTPremiumAmt = this.contract.getDiscountBudget() > 0 ? " + " + StringUtil.formatNumber(this.contract.getDiscountBudget()) : "";
                this.drawSmallText(canvas, this.planName + sktTPremiumTxt, 381, 391);
                this.drawSmallText(canvas, formatWon(this.discountCount) + sktTPremiumAmt, 381, 368);
                // Zero prints "0", not "-0". Any other value gets a leading "-", even if it is
                // already negative.
                this.drawSmallText(canvas, this.deduction == 0 ? "0" : "-" + formatWon(this.deduction), 381, 347);
                // After the discount total comes the agreement month count. Extended agreements
                // add a second "+12" term to the closing text.
                String promoTail = this.contract.isExtendedAgreement() ? "\uac1c\uc6d4+12\uac1c\uc6d4)" : "\uac1c\uc6d4)";
                this.drawSmallText(canvas, this.discountTotal == 0 ? "0" : "-" + formatWon(this.discountTotal) + "(" + this.contract.getPeriod() + promoTail, 381, 323);
                StringBuilder addSvcBuilder = new StringBuilder();
                int addonCount = 0;
                // The item list is built only when extraCount is non-zero. It names every discount
                // item whose value is positive, separated by ", ", inside parentheses. Items with
                // a value of 0 or less are left out.
                if (this.extraCount == 0) {
                    addSvcBuilder.append("0");
                } else {
                    addSvcBuilder.append("-");
                    addSvcBuilder.append(formatWon(this.extraCount));
                    addSvcBuilder.append(" (");
                    addonCount = 0;

                    for (int addonIdx = 0; addonIdx < this.contract.getDiscountList().size(); addonIdx++) {
                        if (this.contract.getDiscountList().get(addonIdx).getAmount(false) > 0) {
                            // addonCount counts only the items written so far, so the first name
                            // has no leading separator.
                            if (addonCount > 0) {
                                addSvcBuilder.append(", ");
                            }

                            addSvcBuilder.append(this.contract.getDiscountLabel(addonIdx));
                            ++addonCount;
                        }
                    }

                    addSvcBuilder.append(")");
                }

                this.drawSmallText(canvas, addSvcBuilder.toString(), 381, 301);
                StringBuilder insBuilder = new StringBuilder();
                // The sign test uses getWelfareDiscount(false), but the printed amount comes from
                // getWelfareDiscount(true).
                if (this.contract.getWelfareDiscount(false) != 0) {
                    insBuilder.append("-");
                    insBuilder.append(formatWon(this.contract.getWelfareDiscount(true)));
                    insBuilder.append(" (");
                    insBuilder.append(this.contract.getWelfareType());
                    insBuilder.append(")");
                } else {
                    insBuilder.append("0");
                }

                this.drawSmallText(canvas, insBuilder.toString(), 381, 279);
                StringBuilder summaryBuilder = new StringBuilder();
                // The coupon cell shows "0" only when both the discount is 0 and the name is
                // empty. A named coupon with a zero discount prints the name and "0" with no
                // minus.
                if (this.contract.getCouponDiscount(false) == 0 && StringUtil.isEmpty(this.contract.getCouponName())) {
                    summaryBuilder.append("0");
                } else {
                    summaryBuilder.append(this.contract.getCouponName());
                    summaryBuilder.append("\n");
                    if (this.contract.getCouponDiscount(false) != 0) {
                        summaryBuilder.append("-");
                    }

                    summaryBuilder.append(formatWon(this.contract.getCouponDiscount(true)));
                }

                this.drawTextAligned(canvas, summaryBuilder.toString(), 381, 550, 255, 201, 10.0f, 0, 5);
                StringBuilder accessoryBuilder = new StringBuilder();
                // The point cell is "0" when there is no point discount. Otherwise it shows the
                // point name, then "-amount" on the next line.
                if (this.contract.getPointAmount() == 0) {
                    accessoryBuilder.append("0");
                } else {
                    accessoryBuilder.append(this.contract.getPointName());
                    accessoryBuilder.append("\n");
                    accessoryBuilder.append("-");
                    accessoryBuilder.append(formatWon(this.contract.getPointAmount()));
                }

                this.drawTextAligned(canvas, accessoryBuilder.toString(), 381, 550, 210, 136, 10.0f, 0, 5);
                // The first payment keyword wins outright. The second marks only when joinType is
                // not eSIM-only (eSIM without NANO) and contains neither the first keyword nor the
                // third. The third marks only when neither of the others did.
                if (this.joinType.contains("\uc120\ub0a9")) {
                    this.drawCheckMark(canvas, 159, 119);
                } else if (this.joinType.contains("\ud6c4\ub0a9") && ((!this.joinType.toUpperCase().contains("ESIM") || this.joinType.toUpperCase().contains("ESIM") && this.joinType.toUpperCase().contains("NANO")) && !this.joinType.contains("\uae30\uc874") && !this.joinType.contains("\uc120\ub0a9"))) {
                    this.drawCheckMark(canvas, 200, 119);
                } else if (this.joinType.contains("\uae30\uc874")) {
                    this.drawCheckMark(canvas, 240, 119);
                }

                if (this.joinType.toUpperCase().contains("ESIM")) {
                    // toUpperCase() leaves Hangul unchanged, so the second test is a plain
                    // substring match. NANO or that keyword picks the add-on eSIM label, and
                    // anything else picks the new-activation eSIM label.
                    String esimLabel = this.joinType.toUpperCase().contains("NANO") || this.joinType.toUpperCase().contains("\uae30\uc874") ? "eSIM \ucd94\uac00" : "eSIM \uac1c\ud1b5";
                    this.drawSmallText(canvas, esimLabel, 300, 117);
                }

                // The device model and option are joined only when the model is non-empty. An
                // empty model hides the option and prints the placeholder.
                StringBuilder simpleBuilder = new StringBuilder(this.deviceModel);
                if (simpleBuilder.length() > 0 && !StringUtil.isEmpty(this.contract.getOptionName())) {
                    simpleBuilder.append(", ");
                    simpleBuilder.append(this.contract.getOptionName());
                }

                this.drawSmallText(canvas, simpleBuilder.length() == 0 ? "\ubbf8\uc801\uc6a9" : simpleBuilder.toString(), 152, 93);
                this.drawTextAligned(canvas, StringUtil.isEmpty(this.subscriber.getStatusNote2()) ? "\ubbf8\uc801\uc6a9" : this.subscriber.getStatusNote2(), 152, 550, 83, 47, 10.0f, 0, 4);
                // The footer stamps the time the page is drawn, in the JVM's default time zone. It
                // is not a contract date.
                this.drawTextAt(canvas, "\ucd9c\ub825 \uc2dc\uac04 : " + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis())), 25, 17, 7.0f, 0);
            }
        } else if (formName.contains("OMD") && formName.contains("\uac00\uc785")) {
            if (pageNo == 0) {
                // substring(2) keeps the last two digits of a four-digit year string. A year
                // string shorter than two characters throws StringIndexOutOfBoundsException.
                this.drawTextAt(canvas, this.subscriber.getYear().substring(2), 188, 124, 9.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getMonth(), 227, 124, 9.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getDay(), 265, 124, 9.0f, 2);
            }
        } else if (formName.contains("\ud45c\uc900") && formName.contains("\uc548\ub0b4")) {
            this.drawTextAt(canvas, this.formatWon(this.chargeFirst), 112, 663, 10.0f, 2);
            this.drawTextAt(canvas, this.formatWon(this.baseMonthlyFee + this.bonusA), 187, 663, 10.0f, 2);
            // This cell sums cardDiscount, bonusB, addonFee and addonFeeB. For example, 1,000 +
            // 500 + 2,000 + 300 prints 3,800.
            this.drawTextAt(canvas, this.formatWon(this.cardDiscount + this.bonusB + (this.addonFee + this.addonFeeB)), 264, 663, 10.0f, 2);
            this.drawTextAt(canvas, this.formatWon(this.chargeTotal), 339, 663, 10.0f, 2);
            this.drawTextAt(canvas, this.formatWon(this.dataExtra), 416, 663, 10.0f, 2);
            this.drawTextAt(canvas, this.formatWon(this.accessoryFee), 492, 663, 10.0f, 2);
            this.drawTextAt(canvas, "" + this.contractMonths, 523, 663, 10.0f, 2);
            this.settings.getFont();
            this.drawTextCentered(canvas, this.planName, 48, 136, 620, 595, 8.0f, 1);
            this.drawTextAt(canvas, this.formatWon(this.discountCount), 217, 612, 10.0f, 2);
            this.drawTextAt(canvas, this.formatWon(this.deduction), 316, 612, 10.0f, 2);
            this.drawTextAt(canvas, this.formatWon(this.discountTotal), 415, 612, 10.0f, 2);
            this.drawTextAt(canvas, this.formatWon(this.additionalFee), 525, 612, 10.0f, 2);
            this.drawTextAt(canvas, this.formatWon(this.feeAdjust), 525, 562, 10.0f, 2);
            // Unlike the application forms, a non-subsidy discount is marked here only when the
            // agreement has months. A zero-month agreement marks nothing.
            if (this.contract.getDiscountMode() != DiscountType.NONE) {
                if (this.contract.isPublicPlan()) {
                    if (!this.hasSubsidy) {
                        this.drawCheckMark(canvas, 410, 508);
                    }
                } else if (this.contract.getPeriod() > 0) {
                    this.drawCheckMark(canvas, 455, 508);
                }
            }

            this.drawTextAt(canvas, this.formatWon(this.cancelFee), 506, 470, 10.0f, 2);
            // A renewal that is also extended shows 0 for the deposit, whatever depositExtra
            // holds.
            int displayedDeposit = this.contract.isAgreementRenewal() && this.contract.isExtendedAgreement() ? 0 : this.depositExtra;
            this.drawTextAt(canvas, this.formatWon(displayedDeposit), 506, 446, 10.0f, 2);
            String address = this.subscriber.getStatusNote2();
            // The comma is added only when both the address and the sub-address are non-empty. The
            // sub-address is appended in every case.
            if (address.length() > 0 && !StringUtil.isEmpty(this.subscriber.getSubAddress())) {
                address = address + ", ";
            }

            address = address + this.subscriber.getSubAddress();
            this.drawTextCentered(canvas, address, 52, 545, 188, 155, 8.0f, 0);
            this.drawTextAt(canvas, this.subscriber.getOwnerId(), 175, 123, 8.0f, 1);
            this.drawTextAt(canvas, this.subscriber.getYear(), 159, 87, 8.0f, 2);
            this.drawTextAt(canvas, this.subscriber.getMonth(), 227, 87, 8.0f, 2);
            this.drawTextAt(canvas, this.subscriber.getDay(), 283, 87, 8.0f, 2);
        } else if (formName.contains("\uc694\uae08") && formName.contains("\uc57d\uc815")) {
            if (pageNo == 0) {
                // Only 24- and 12-month terms have boxes. Any other value leaves both boxes empty.
                if (this.contractMonths2 == 24) {
                    this.drawCheckMark(canvas, 249, 587);
                } else if (this.contractMonths2 == 12) {
                    this.drawCheckMark(canvas, 303, 587);
                }

                this.drawTextAt(canvas, this.subscriber.getYear(), 212, 95, 10.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getMonth(), 270, 95, 10.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getDay(), 326, 95, 10.0f, 2);
            }
        } else if (!formName.contains("\ud560\ubd80\uc7a5") && (!formName.contains("\ub9e4\ub9e4") || !formName.contains("\uacc4\uc57d"))) {
            if (formName.contains("\uc77c\uc2dc\ub0a9") && !formName.contains("VR")) {
                if (pageNo == 0) {
                    // The premium-pass warning is printed for every contract whose pass is not
                    // SK_PREMIUM_PASS.
                    if (this.contract.getPlanType() != ProductPlan.SK_PREMIUM_PASS) {
                        this.drawTextAt(canvas, "\u203b \ud504\ub9ac\ubbf8\uc5c4\ud328\uc2a4 \ud574\uc9c0\ud574\uc8fc\uc138\uc694.", 260, 800, 7.0f, 0);
                    }

                    this.drawTextAt(canvas, this.customerName, 172, 628, 7.0f, 0);
                    this.drawTextAt(canvas, this.subscriber.getSerialNumber(), 345, 628, 7.0f, 0);
                    this.drawTextAt(canvas, this.formatWon(this.cardDiscount + this.bonusB), 139, 607, 7.0f, 0);
                    // With hasSubsidy set, the month count prints as 0, not as contractMonths2.
                    int contractMonthsDisplay = this.hasSubsidy ? 0 : this.contractMonths2;
                    this.drawTextAt(canvas, "" + contractMonthsDisplay, 177, 588, 7.0f, 0);
                    this.drawTextAt(canvas, this.formatWon(this.baseMonthlyFee + this.bonusA), 345, 588, 7.0f, 0);
                    this.drawTextAt(canvas, this.subscriber.getYear(), 433, 111, 7.0f, 0);
                    this.drawTextAt(canvas, this.subscriber.getMonth(), 483, 111, 7.0f, 0);
                    this.drawTextAt(canvas, this.subscriber.getDay(), 526, 111, 7.0f, 0);
                    this.drawTextAt(canvas, this.subscriber.getOwnerName(), 92, 93, 7.0f, 0);
                    this.drawTextAt(canvas, this.subscriber.getOwnerId(), 245, 93, 7.0f, 0);
                    String memoValue = this.subscriber.getInfo().getMemoText();
                    // A memo of at most 50 characters with no line break fits one 9pt line.
                    // Anything longer or multi-line goes into a wrapped box. The box's top edge is
                    // 2pt higher for GOTHIC, and it uses 6pt at BIG size and 8pt otherwise.
                    if (memoValue.length() <= 50 && !memoValue.contains("\n")) {
                        this.drawTextAt(canvas, memoValue, 90, 73, 9.0f, 0);
                    } else {
                        this.drawTextAligned(canvas, memoValue, 90, 500, (this.settings.getFont() == FontSettings.Font.GOTHIC ? 2 : 0) + 89, 65, this.settings.getSize() == FontSettings.Size.BIG ? 6.0F : 8.0F, 0, 5);
                    }
                }
            } else if (formName.contains("\uc120\ud0dd") && formName.contains("\uc57d\uc815") && formName.contains("\uc2e0\uccad")) {
                if (pageNo == 0) {
                    // For a 12-month agreement, the first box is marked, and the extended box as
                    // well when the agreement is extended. A 24-month agreement marks the third
                    // box. Other terms mark nothing.
                    if (this.contract.getPeriod() == 12) {
                        this.drawCheckMark(canvas, 262, 640);
                        if (this.contract.isExtendedAgreement()) {
                            this.drawCheckMark(canvas, 336, 640);
                        }
                    } else if (this.contract.getPeriod() == 24) {
                        this.drawCheckMark(canvas, 396, 640);
                    }

                    this.drawSmallText(canvas, this.subscriber.getYear(), 190, 86);
                    this.drawSmallText(canvas, this.subscriber.getMonth(), 260, 86);
                    this.drawSmallText(canvas, this.subscriber.getDay(), 315, 86);
                }
            } else if (formName.contains("\uc544\uc774\ud3f0") && formName.contains("\uc774\uc6a9") && formName.contains("\ub3d9\uc758")) {
                if (pageNo == 0) {
                    this.drawTextAt(canvas, this.subscriber.getYear().substring(2), 193, 166, 9.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getMonth(), 230, 166, 9.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getDay(), 268, 166, 9.0f, 2);
                }
            } else if (formName.contains("BTV") && formName.contains("\ubaa8\ubc14\uc77c") && formName.contains("\uac00\uc785")) {
                if (pageNo == 0) {
                    this.drawCheckMark(canvas, 355, 708);
                    this.drawTextAt(canvas, this.subscriber.getYear(), 109, 219, 8.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getMonth(), 138, 219, 8.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getDay(), 167, 219, 8.0f, 2);
                }
            } else if (formName.contains("\uc911\uace0") && formName.contains("\ud30c\uc190") && formName.contains("\ubcf4\ud5d8")) {
                if (pageNo == 0) {
                    this.drawSmallText(canvas, this.subscriber.getSerialNumber(), 385, 653);
                    this.drawCheckMark(canvas, 143, 610);
                    this.drawSmallText(canvas, this.deviceModel, 227, 608);
                }
            } else if (formName.contains("\ubd84\uc2e4") && formName.contains("\ud30c\uc190") && formName.contains("\ubcf4\ud5d8") && !formName.contains("\ub3d9\uc758")) {
                if (pageNo == 0) {
                    this.drawSmallText(canvas, this.customerName, 137, 653);
                    this.drawSmallText(canvas, this.subscriber.getSerialNumber(), 385, 653);
                    this.drawCheckMark(canvas, 143, 610);
                    this.drawSmallText(canvas, this.deviceModel, 227, 608);
                }
            } else if (formName.contains("F4")) {
                if (pageNo == 0) {
                    String modelText;
                    if (formName.contains("\ucf00\uc5b4")) {
                        this.drawSmallText(canvas, this.customerName, 135, 667);
                        this.drawSmallText(canvas, this.subscriber.getSerialNumber(), 385, 667);
                        this.drawCheckMark(canvas, 136, 622);
                        // Any insurance category other than IOS gets the second label. The label
                        // is followed by a space and the device model.
                        modelText = (this.subscriber.getInfo().getContractInfo().getOsType() == InsuranceCategory.IOS ? "IOS" : "\uc548\ub4dc\ub85c\uc774\ub4dc") + " " + this.deviceModel;
                        this.drawSmallText(canvas, modelText, 224, 622);
                    } else {
                        this.drawSmallText(canvas, this.customerName, 135, 654);
                        this.drawSmallText(canvas, this.subscriber.getSerialNumber(), 385, 654);
                        this.drawCheckMark(canvas, 142, 611);
                        modelText = (this.subscriber.getInfo().getContractInfo().getOsType() == InsuranceCategory.IOS ? "IOS" : "\uc548\ub4dc\ub85c\uc774\ub4dc") + " " + this.deviceModel;
                        this.drawSmallText(canvas, modelText, 224, 609);
                    }
                }
            } else if (formName.contains("\ucf00\uc5b4") && !formName.contains("S25") && !formName.contains("F4") && !formName.contains("\ub3d9\uc758") && !formName.contains("5G") && !formName.contains("VR") && !formName.contains("\uc544\uc774\ud3f0") && !formName.contains("\uac00\uc785\uc548\ub0b4 \ud655\uc778\uc11c") && !formName.contains("\uac00\uc871\uadf8\ub8f9")) {
                if (pageNo == 0) {
                    // The point-service title is drawn only when the insurance has point info
                    // whose label contains the keyword.
                    if (this.contract.getRewardPoints() != null && this.contract.getRewardPoints().getLabel().contains("\ud3ec\uc778\ud2b8")) {
                        this.drawTextAt(canvas, "T ALL\ucf00\uc5b4\ud50c\ub7ec\uc2a4 \ud3ec\uc778\ud2b8 \uc11c\ube44\uc2a4 \uac00\uc785", 300, 792, 20.0f, 1);
                    }

                    this.drawSmallText(canvas, this.customerName, 135, 671);
                    this.drawSmallText(canvas, this.subscriber.getSerialNumber(), 385, 671);
                    this.drawCheckMark(canvas, 135, 628);
                    String careModelText = (this.subscriber.getInfo().getContractInfo().getOsType() == InsuranceCategory.IOS ? "IOS" : "\uc548\ub4dc\ub85c\uc774\ub4dc") + " " + this.deviceModel;
                    this.drawSmallText(canvas, careModelText, 224, 628);
                }
            } else if (formName.contains("\ucf00\uc5b4") && formName.contains("\uac00\uc871\uadf8\ub8f9")) {
                this.drawTextAt(canvas, this.subscriber.getYear(), 403, 133, 8.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getMonth(), 459, 133, 8.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getDay(), 514, 133, 8.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getOwnerName(), 105, 100, 7.0f, 0);
                this.drawTextAt(canvas, this.subscriber.getOwnerId(), 202, 100, 7.0f, 0);
                this.drawTextAt(canvas, this.subscriber.getContactNumber(), 105, 83, 7.0f, 0);
            } else if (formName.contains("\ucf00\uc5b4") && formName.contains("S25")) {
                if (pageNo == 0) {
                    this.drawSmallText(canvas, this.customerName, 137, 665);
                    this.drawSmallText(canvas, this.subscriber.getSerialNumber(), 383, 665);
                    this.drawCheckMark(canvas, 138, 619);
                    this.drawSmallText(canvas, this.deviceModel, 226, 619);
                }
            } else if (formName.contains("\ubcf4\ud5d8") && formName.contains("\uc548\ub0b4") && formName.contains("\ud655\uc778")) {
                if (pageNo == 0) {
                    // The date shown is the subscriber date plus 60 days. Field 5 is DAY_OF_MONTH,
                    // so add() rolls over into later months and years. Calendar months are
                    // 0-based, hence the -1 when setting and the +1 when reading.
                    Calendar calendarVar = Calendar.getInstance();
                    // Year, month and day must parse as integers, or parseInt throws
                    // NumberFormatException.
                    calendarVar.set(Integer.parseInt(this.subscriber.getYear()), Integer.parseInt(this.subscriber.getMonth()) - 1, Integer.parseInt(this.subscriber.getDay()));
                    calendarVar.add(5, 60);
                    int plus60Month = calendarVar.get(2) + 1;
                    int plus60Day = calendarVar.get(5);
                    this.drawTextAt(canvas, "" + plus60Month, 302, 146, 12.0f, 2);
                    this.drawTextAt(canvas, "" + plus60Day, 331, 146, 12.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getYear().substring(2), 85, 57, 10.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getMonth(), 114, 57, 10.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getDay(), 152, 57, 10.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getOwnerId(), 263, 57, 10.0f, 0);
                }
            } else if (formName.contains("\ubcf4\ud5d8") && formName.contains("\uc774\uc6a9") && formName.contains("\uc548\ub0b4")) {
                if (pageNo == 0) {
                    this.drawSmallText(canvas, this.deviceModel, 41, 687);
                    this.drawParagraph(canvas, StringUtil.toDisplay(this.contract.getInsurance().getCode()).toString(), 40, 295, 663, 580, 6.0f, 0, 4, BaseColor.BLACK, 0.3F);
                }
            } else if (formName.contains("\ucf00\uc5b4") && formName.contains("\uc544\uc774\ud3f0") && !formName.contains("\ub3d9\uc758") && !formName.contains("5G") && !formName.contains("VR")) {
                if (pageNo == 0) {
                    this.drawSmallText(canvas, this.customerName, 135, 653);
                    this.drawSmallText(canvas, this.subscriber.getSerialNumber(), 382, 653);
                    this.drawCheckMark(canvas, 135, 609);
                    this.drawSmallText(canvas, this.deviceModel, 212, 607);
                }
            } else if (formName.contains("\ud0dc\ube14\ub9bf") && formName.contains("\uc57d\uc815\uc11c")) {
                if (pageNo == 0) {
                    if (this.contractMonths2 == 24) {
                        this.drawCheckMark(canvas, 67, 598);
                    } else if (this.contractMonths2 == 12) {
                        this.drawCheckMark(canvas, 190, 598);
                    }

                    this.drawTextAt(canvas, this.subscriber.getYear(), 160, 94, 10.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getMonth(), 222, 94, 10.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getDay(), 283, 94, 10.0f, 2);
                }
            } else if (formName.contains("\uc774\uc6a9") && formName.contains("\uc81c\ud55c")) {
                if (pageNo == 0) {
                    this.drawTextAt(canvas, this.subscriber.getYear(), 132, 485, 8.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getMonth(), 185, 485, 8.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getDay(), 235, 485, 8.0f, 2);
                }
            } else if (formName.contains("\uacb0\ud569") && formName.contains("\uc2e0\uccad")) {
                if (pageNo == 0) {
                    // For productKind, the keywords are tested in the order below and the first
                    // match sets the group count. The first three kinds read basePlan.getCount(),
                    // so basePlan must be non-null for them. The last two use fixed counts of 2
                    // and 1.
                    if (this.priceType.contains("\uc694\uc998") || this.priceType.contains("\ucf00\uc774\ube14") || this.priceType.contains("\ud50c\ub79c") || this.priceType.contains("\ud560\uc778") || this.priceType.contains("\ud504\ub9ac")) {
                        int groupCount = 0;
                        if (this.priceType.contains("\uc694\uc998")) {
                            groupCount = this.basePlan.getCount();
                            this.drawCheckMark(canvas, 48, 730);
                        } else if (this.priceType.contains("\ucf00\uc774\ube14") && !this.priceType.contains("\ud50c\ub79c")) {
                            groupCount = this.basePlan.getCount();
                            this.drawCheckMark(canvas, 243, 730);
                        } else if (this.priceType.contains("\ud50c\ub79c")) {
                            groupCount = this.basePlan.getCount();
                            if (this.priceType.contains("\ucf00\uc774\ube14")) {
                                this.drawCheckMark(canvas, 290, 730);
                                // Only a BasePlan2 has items. Its first item's plan name becomes
                                // the form title. getItems() must return a non-empty array, or
                                // index 0 throws.
                                BasePlan basePlanTmp = this.basePlan;
                                if (basePlanTmp != null && basePlanTmp instanceof BasePlan2) {
                                    CartItem frontItem = ((BasePlan2) basePlanTmp).getItems()[0];
                                    if (frontItem != null) {
                                        this.drawTextAt(canvas, frontItem.getPlanName(), 272, 780, 14.0f, 1);
                                    }
                                }
                            } else {
                                this.drawCheckMark(canvas, 343, 730);
                            }
                        } else if (this.priceType.contains("\ud560\uc778")) {
                            groupCount = 2;
                            this.drawCheckMark(canvas, 191, 730);
                        } else if (this.priceType.contains("\ud504\ub9ac")) {
                            groupCount = 1;
                            this.drawCheckMark(canvas, 406, 730);
                        }

                        for (int gIdx = 0; gIdx < groupCount; gIdx++) {
                            // Group rows are 52pt apart, and every row after the first sits 10pt
                            // higher. Row 1 is drawn at 623 - 52 + 10 = 581, row 2 at 533, and row
                            // 3 at 485.
                            int offsetY = 52 * gIdx;
                            // The first row carries an extra mark at 633 above its own row mark.
                            if (gIdx == 0) {
                                this.drawCheckMark(canvas, 73, 633);
                            }

                            this.drawCheckMark(canvas, 73, 623 - offsetY + (gIdx > 0 ? 10 : 0));
                            // The choice mark goes only on the row whose index equals basePlan's
                            // choice index, and only under ShareMode.CHOICE. Rows 1 and 3 are
                            // nudged by -5 and +2 in x, and row 3 is also dropped by 2pt. For
                            // example, row 3 is drawn at (164, 612 - 156 - 2 = 454).
                            if ((this.priceType.contains("\ud50c\ub79c") || this.priceType.contains("\uc694\uc998")) && this.basePlan.getShareMode() == ShareMode.CHOICE && gIdx == this.basePlan.getChoiceIndex()) {
                                int xPos = 162;
                                if (gIdx == 1) {
                                    xPos = 162 - 5;
                                } else if (gIdx == 3) {
                                    xPos = 162 + 2;
                                }

                                this.drawCheckMark(canvas, xPos, 612 - offsetY - (gIdx > 2 ? 2 : 0));
                            }
                        }
                    }

                    this.drawCheckMark(canvas, 427, 348);
                    this.drawTextAt(canvas, this.subscriber.getYear(), 403, 119, 8.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getMonth(), 459, 119, 8.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getDay(), 514, 119, 8.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getOwnerName(), 105, 90, 7.0f, 0);
                    this.drawTextAt(canvas, this.subscriber.getOwnerId(), 202, 90, 7.0f, 0);
                    this.drawTextAt(canvas, this.subscriber.getContactNumber(), 105, 73, 7.0f, 0);
                }
            } else if (formName.contains("\uac8c\uc784\ud328\uc2a4") && formName.contains("\uc5bc\ud2f0\ubc0b") && formName.contains("\uc2e0\uccad\uc11c")) {
                if (pageNo == 0) {
                    // Every game-pass addon marks a box: the controller keyword picks the right
                    // box and anything else the left. Several addons can mark both boxes.
                    for (int gIdx = 0; gIdx < this.contract.getAddons().size(); gIdx++) {
                        PlanInfo3 addonx = (PlanInfo3) this.contract.getAddons().get(gIdx);
                        if (addonx.getKeyword().contains("\uac8c\uc784\ud328\uc2a4")) {
                            if (addonx.getKeyword().contains("\ucee8\ud2b8\ub864\ub7ec")) {
                                this.drawCheckMark(canvas, 471, 583);
                            } else {
                                this.drawCheckMark(canvas, 204, 583);
                            }
                        }
                    }
                }
            } else if (formName.contains("\ub80c\ud0c8")) {
                // This branch draws only when the name also has the join keyword and this is the
                // first page. Other pages draw nothing.
                if (formName.contains("\uac00\uc785") && pageNo == 0) {
                    this.drawTextAt(canvas, this.customerName, 165, 566, 8.0f, 1);
                    this.drawTextAt(canvas, this.subscriber.getSerialNumber(), 334, 566, 8.0f, 1);
                    this.drawTextAt(canvas, this.formatWon(this.chargeFirst), 502, 566, 8.0f, 1);
                    LoanSchedule deviceLoanSchedule = new LoanSchedule(this.contract.getCarrier(), this.contract.getDiscountMode(), this.contract);
                    // The monthly payment is the first period's principal plus interest, cut to an
                    // int. Fractions are dropped, not rounded.
                    int monthlyPay = (int) (deviceLoanSchedule.getFirstPeriod().getPrincipal() + deviceLoanSchedule.getFirstPeriod().getInterest());
                    // contractMonths must be non-zero here, or the integer division throws
                    // ArithmeticException. For example, 60,000 / 24 prints 2,500.
                    int remaining = monthlyPay / this.contractMonths;
                    this.drawTextAt(canvas, this.formatWon(monthlyPay), 165, 553, 8.0f, 1);
                    this.drawTextAt(canvas, this.formatWon(remaining), 334, 553, 8.0f, 1);
                    this.drawTextAt(canvas, this.contractMonths + "\uac1c\uc6d4", 502, 553, 8.0f, 1);
                    // Both calendars start from the current instant and get the subscriber date
                    // set on top. The time of day is kept but never printed, because the format
                    // below shows the date only.
                    Calendar calendarStart = Calendar.getInstance();
                    Calendar calendar12 = Calendar.getInstance();
                    calendarStart.set(1, Integer.parseInt(this.subscriber.getYear()));
                    calendarStart.set(2, Integer.parseInt(this.subscriber.getMonth()) - 1);
                    calendarStart.set(5, Integer.parseInt(this.subscriber.getDay()));
                    // getExchangeProgram() must be non-null on this form. Its month count sets one
                    // end date, and contractMonths sets the other.
                    calendarStart.add(2, this.contract.getSubscription().getPeriod());
                    calendar12.set(1, Integer.parseInt(this.subscriber.getYear()));
                    calendar12.set(2, Integer.parseInt(this.subscriber.getMonth()) - 1);
                    calendar12.set(5, Integer.parseInt(this.subscriber.getDay()));
                    calendar12.add(2, this.contractMonths);
                    DateFormat df = new SimpleDateFormat("yyyy.MM.dd");
                    // The start date is printed from the stored strings as they are. The two end
                    // dates go through yyyy.MM.dd, so their month and day are zero-padded.
                    this.drawTextAt(canvas, this.subscriber.getYear() + "." + this.subscriber.getMonth() + "." + this.subscriber.getDay(), 165, 540, 8.0f, 1);
                    this.drawTextAt(canvas, df.format(calendar12.getTime()), 334, 540, 8.0f, 1);
                    this.drawTextAt(canvas, df.format(calendarStart.getTime()), 502, 540, 8.0f, 1);
                    this.drawTextAt(canvas, this.subscriber.getYear(), 180, 286, 8.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getMonth(), 250, 286, 8.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getDay(), 318, 286, 8.0f, 2);
                }
            } else if (formName.contains("\uc6c5\uc9c4") && formName.contains("\uc2a4\ub9c8\ud2b8\uc62c")) {
                if (pageNo == 0) {
                    this.drawTextAt(canvas, this.subscriber.getYear(), 411, 123, 8.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getMonth(), 465, 123, 8.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getDay(), 516, 123, 8.0f, 2);
                }
            } else if (formName.contains("\uc6b0\uc8fc") && formName.contains("\ud328\uc2a4") && !formName.contains("\uac00\uc774\ub4dc")) {
                if (pageNo == 0) {
                    StringBuilder addonNameBuilder = new StringBuilder();
                    StringBuilder addonKwBuilder = new StringBuilder();
                    StringBuilder addonCntBuilder = new StringBuilder();
                    StringBuilder addonPriceBuilder = new StringBuilder();

                    for (int aIdx = 0; aIdx < this.contract.getAddons().size(); aIdx++) {
                        PlanInfo3 addonItem = (PlanInfo3) this.contract.getAddons().get(aIdx);
                        // An addon is listed when its keyword or its label contains the keyword.
                        // The four builders get one entry per listed addon, always in the same
                        // order.
                        if (addonItem.getKeyword().contains("\uc6b0\uc8fc") || addonItem.getLabel().contains("\uc6b0\uc8fc")) {
                            if (addonNameBuilder.length() > 0) {
                                addonNameBuilder.append(", ");
                            }

                            String kw = addonItem.getKeyword();
                            // Anything from " (" onward is cut from the keyword. For example,
                            // "Name (extra)" prints as "Name".
                            if (kw.contains(" (")) {
                                kw = kw.substring(0, kw.indexOf(" ("));
                            }

                            addonNameBuilder.append(kw);
                            if (addonKwBuilder.length() > 0) {
                                addonKwBuilder.append(", ");
                            }

                            addonKwBuilder.append(addonItem.getLabel());
                            // The third column always holds the addon's own count value. The
                            // fourth column holds the first promotion amount found for this plan,
                            // or that same value when no promotion matches.
                            int itemPrice = addonItem.getCount();
                            if (addonCntBuilder.length() > 0) {
                                addonCntBuilder.append(", ");
                            }

                            addonCntBuilder.append(formatWon(itemPrice));
                            addonCntBuilder.append("\uc6d0");
                            if (addonPriceBuilder.length() > 0) {
                                addonPriceBuilder.append(", ");
                            }

                            List pdList = PromotionCalculator.filterPromotionsByPlan(this.contract.getPlanCode(), addonItem.getItems());
                            if (pdList != null && !pdList.isEmpty()) {
                                itemPrice = ((PromotionData) pdList.get(0)).getAmount();
                            }

                            addonPriceBuilder.append(formatWon(itemPrice));
                            addonPriceBuilder.append("\uc6d0");
                        }
                    }

                    int addonFontSize = 5;
                    int xEdge = 0;
                    // The four arrays line up by index only if no keyword, label or amount
                    // contains ", ", because the text is split back on that separator. An empty
                    // builder splits into one empty element, which is why the loop is guarded by
                    // the name builder's length.
                    String[] addonNames = addonNameBuilder.toString().split(", ");
                    String[] keywords = addonKwBuilder.toString().split(", ");
                    String[] prices = addonCntBuilder.toString().split(", ");
                    String[] amounts = addonPriceBuilder.toString().split(", ");
                    if (this.settings.getSize() != FontSettings.Size.BIG) {
                        addonFontSize = 7;
                    }

                    if (addonNameBuilder.length() > 0) {
                        for (; xEdge < addonNames.length; ++xEdge) {
                            int xPos = 108;
                            // Rows start at y=714 and step down 21pt. For example, row 2 is drawn
                            // at 672.
                            int yOffset = 714 - 21 * xEdge;

                            // A label with the keyword moves the name into the second column at
                            // x=220. Otherwise the name sits at x=108, and Netflix names also get
                            // the companion pack text at x=220.
                            if (keywords[xEdge].contains("\ucd94\uac00\ud61c\ud0dd")) {
                                this.drawTextAt(canvas, addonNames[xEdge], 220, yOffset, (float) addonFontSize, 1);
                            } else {
                                this.drawTextAt(canvas, addonNames[xEdge], xPos, yOffset, (float) addonFontSize, 1);
                                if (addonNames[xEdge].contains("Netflix") || addonNames[xEdge].contains("\ub137\ud50c\ub9ad\uc2a4")) {
                                    this.drawTextAt(canvas, "Wavve \ucf58\ud150\uce20 \ud329", 220, yOffset, (float) addonFontSize, 1);
                                }
                            }

                            this.drawTextAt(canvas, prices[xEdge], 328, yOffset, (float) addonFontSize, 1);
                            this.drawTextAt(canvas, amounts[xEdge], 502, yOffset, (float) addonFontSize, 1);
                        }
                    }

                    this.drawTextAt(canvas, this.subscriber.getYear(), 408, 143, 8.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getMonth(), 460, 143, 8.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getDay(), 515, 143, 8.0f, 2);
                    this.drawTextAt(canvas, this.subscriber.getOwnerName(), 129, 120, 8.0f, 0);
                    this.drawTextAt(canvas, this.subscriber.getOwnerId(), 233, 120, 8.0f, 0);
                    this.drawTextAt(canvas, this.subscriber.getContactNumber(), 129, 103, 8.0f, 0);
                }
            } else if (formName.contains("\ub098\ub294") && formName.contains("\ud3f0\uad50\uccb4")) {
                if (pageNo == 0) {
                    this.drawTextAt(canvas, this.customerName, 130, 676, 8.0f, 0);
                    this.drawTextAt(canvas, this.subscriber.getSerialNumber(), 383, 676, 8.0f, 0);
                    // getExchangeProgram() must be non-null on this form. A tier that matches none
                    // of the three keywords gets no mark.
                    String tier = this.contract.getSubscription().getTag();
                    if (tier.contains("\ub178\uba40")) {
                        this.drawCheckMark(canvas, 109, 582);
                    } else if (tier.contains("\ud50c\ub7ec\uc2a4")) {
                        this.drawCheckMark(canvas, 255, 582);
                    } else if (tier.contains("\uc6b8\ud2b8\ub77c")) {
                        this.drawCheckMark(canvas, 402, 582);
                    }
                }
            } else if (formName.contains("\uc804\ud658\uc9c0\uc6d0\uae08") && formName.contains("\ud655\uc778") && pageNo == 0) {
                this.drawTextAt(canvas, this.contract.getDeviceName(), 178, 537, 8.0f, 1);
                this.drawTextAt(canvas, this.planName, 258, 537, 8.0f, 1);
                // These values use StringUtil.formatNumber, not formatWon. The last cell must
                // equal the sum of the two before it. For example, 3,000 + 12,000 prints 15,000.
                int addonTotal = this.addonFee + this.addonFeeB;
                int planTotal = this.baseMonthlyFee + this.bonusA;
                this.drawTextAt(canvas, StringUtil.formatNumber(addonTotal), 340, 537, 8.0f, 1);
                this.drawTextAt(canvas, StringUtil.formatNumber(planTotal), 420, 537, 8.0f, 1);
                this.drawTextAt(canvas, StringUtil.formatNumber(addonTotal + planTotal), 499, 537, 8.0f, 1);
                // substring(2) keeps the last two digits of the four-digit year string.
                this.drawTextAt(canvas, this.subscriber.getYear().substring(2), 435, 455, 8.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getMonth(), 475, 455, 8.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getDay(), 529, 455, 8.0f, 2);
            }
        } else if (formName.contains("\uc131\uc778") && !formName.contains("\uae30\ubcc0")) {
            if (pageNo == 0) {
                if (this.contract.getPlanType() != ProductPlan.SK_PREMIUM_PASS) {
                    this.drawTextAt(canvas, "\u203b \ud504\ub9ac\ubbf8\uc5c4\ud328\uc2a4 \ud574\uc9c0\ud574\uc8fc\uc138\uc694.", 260, 800, 10.0f, 0);
                }

                this.drawTextAt(canvas, this.subscriber.getYear(), 288, 544, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getMonth(), 323, 544, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getDay(), 353, 544, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.contract.getMonthlyFee()), 244, 517, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.contract.getMonthlyFee()), 244, 502, 7.0f, 2);
                this.drawTextAt(canvas, "0", 244, 490, 7.0f, 2);
                // This subtotal equals the three rows below it. The one after the breakdown equals
                // carryOver plus the combined extra row, as on the application form.
                this.drawTextAt(canvas, this.formatWon(this.baseMonthlyFee + this.bonusA + this.addonFee + this.addonFeeB), 244, 475, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.baseMonthlyFee), 244, 461, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.addonFee), 244, 448, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.bonusA + this.addonFeeB), 244, 435, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.carryOver + this.extraAmount + this.bonusB + this.cardDiscount), 244, 420, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.carryOver), 244, 405, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.extraAmount + this.bonusB + this.cardDiscount), 244, 393, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.chargeTotal), 244, 377, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getYear(), 286, 337, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getMonth(), 319, 337, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getDay(), 352, 337, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getOwnerName(), 100, 323, 7.0f, 0);
                this.drawTextAt(canvas, this.subscriber.getOwnerId(), 266, 323, 7.0f, 0);
                // At BIG size the memo box uses 4pt, and at other sizes 6pt.
                fontSize = this.settings.getSize() == FontSettings.Size.BIG ? 4 : 6;
                this.drawTextAligned(canvas, this.subscriber.getInfo().getMemoText(), 92, 360, 316, 298, (float) fontSize, 0, 4);
                this.drawTextAt(canvas, "" + this.contractMonths, 228, 283, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getYear(), 117, 250, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getMonth(), 149, 250, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getDay(), 183, 250, 7.0f, 2);
            }
        } else if (formName.contains("\uccad\uc18c\ub144") && !formName.contains("\uae30\ubcc0")) {
            if (pageNo == 0) {
                if (this.contract.getPlanType() != ProductPlan.SK_PREMIUM_PASS) {
                    this.drawTextAt(canvas, "\u203b \ud504\ub9ac\ubbf8\uc5c4\ud328\uc2a4 \ud574\uc9c0\ud574\uc8fc\uc138\uc694.", 260, 800, 7.0f, 0);
                }

                this.drawTextAt(canvas, this.subscriber.getYear(), 289, 642, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getMonth(), 323, 642, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getDay(), 355, 642, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.contract.getMonthlyFee()), 246, 618, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.contract.getMonthlyFee()), 246, 605, 7.0f, 2);
                this.drawTextAt(canvas, "0", 246, 596, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.baseMonthlyFee + this.bonusA + this.addonFee + this.addonFeeB), 246, 584, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.baseMonthlyFee), 246, 571, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.addonFee), 246, 562, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.bonusA + this.addonFeeB), 246, 553, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.carryOver + this.extraAmount + this.bonusB + this.cardDiscount), 246, 540, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.carryOver), 246, 528, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.extraAmount + this.bonusB + this.cardDiscount), 246, 518, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.chargeTotal), 246, 504, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getYear(), 286, 464, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getMonth(), 319, 464, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getDay(), 352, 464, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getOwnerName(), 98, 450, 7.0f, 0);
                this.drawTextAt(canvas, this.subscriber.getOwnerId(), 266, 450, 7.0f, 0);
                int fontx = this.settings.getSize() != FontSettings.Size.BIG ? 6 : 4;
                // The memo box's top edge is raised by 2pt for GOTHIC, as in the other memo boxes.
                this.drawTextAligned(canvas, this.subscriber.getInfo().getMemoText(), 87, 350, (this.settings.getFont() == FontSettings.Font.GOTHIC ? 2 : 0) + 442, 423, (float) fontx, 0, 4);
                this.drawTextAt(canvas, "" + this.contractMonths, 230, 415, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getYear(), 116, 382, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getMonth(), 149, 382, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getDay(), 183, 382, 7.0f, 2);
                // The welfare-type boxes follow the same keyword order as the application form:
                // the first match wins, and no match leaves them empty.
                String careSubType = this.contract.getWelfareType();
                if (careSubType.contains("\uc7a5\uc560")) {
                    this.drawCheckMark(canvas, 70, 257);
                } else if (!careSubType.contains("\uc0dd\uacc4") && !careSubType.contains("\uc758\ub8cc")) {
                    if (!careSubType.contains("\uc8fc\uac70") && !careSubType.contains("\uad50\uc721")) {
                        if (careSubType.contains("\ucc28\uc0c1\uc704")) {
                            this.drawCheckMark(canvas, 231, 257);
                        } else if (careSubType.contains("\uc720\uacf5\uc790")) {
                            this.drawCheckMark(canvas, 300, 257);
                        } else if (careSubType.contains("\uc5f0\uae08")) {
                            this.drawCheckMark(canvas, 385, 257);
                        }
                    } else {
                        this.drawCheckMark(canvas, 177, 257);
                    }
                } else {
                    this.drawCheckMark(canvas, 117, 257);
                }
            }
        } else if (formName.contains("\uae30\ubcc0")) {
            if (pageNo == 0) {
                if (this.contract.getPlanType() != ProductPlan.SK_PREMIUM_PASS) {
                    this.drawTextAt(canvas, "\u203b \ud504\ub9ac\ubbf8\uc5c4\ud328\uc2a4 \ud574\uc9c0\ud574\uc8fc\uc138\uc694.", 260, 800, 7.0f, 0);
                }

                this.drawTextAt(canvas, this.formatWon(this.contract.getMonthlyFee()), 246, 757, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.contract.getMonthlyFee()), 246, 745, 7.0f, 2);
                this.drawTextAt(canvas, "0", 246, 736, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.baseMonthlyFee + this.bonusA), 246, 723, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.baseMonthlyFee), 246, 709, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.bonusA), 246, 699, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.carryOver + this.extraAmount + this.bonusB + this.cardDiscount + this.addonFee + this.addonFeeB), 246, 686, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.carryOver), 246, 673, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.extraAmount + this.bonusB + this.cardDiscount + this.addonFee + this.addonFeeB), 246, 663, 7.0f, 2);
                this.drawTextAt(canvas, this.formatWon(this.chargeTotal), 246, 650, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getYear(), 288, 592, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getMonth(), 322, 592, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getDay(), 355, 592, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getOwnerName(), 100, 578, 7.0f, 0);
                this.drawTextAt(canvas, this.subscriber.getOwnerId(), 270, 578, 7.0f, 0);
                String memoVal = this.subscriber.getInfo().getMemoText();
                // The single-line limit here is 30 characters. Longer or multi-line memos go into
                // a wrapped box: 4pt at BIG size, 6pt otherwise.
                if (memoVal.length() <= 30 && !memoVal.contains("\n")) {
                    this.drawTextAt(canvas, memoVal, 92, 564, 7.0f, 0);
                } else {
                    this.drawTextAligned(canvas, memoVal, 92, 360, 577, 554, this.settings.getSize() == FontSettings.Size.BIG ? 4.0F : 6.0F, 0, 5);
                }

                this.drawTextAt(canvas, "" + this.contractMonths, 230, 535, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getYear(), 288, 491, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getMonth(), 318, 491, 7.0f, 2);
                this.drawTextAt(canvas, this.subscriber.getDay(), 353, 491, 7.0f, 2);
            }
        } else if (formName.contains("\ud50c\ub798\ud2f0\ub118") && pageNo == 0) {
            // The item name, the price and the 24-month term below are fixed text printed for
            // every contract. No contract field feeds them.
            this.drawTextAt(canvas, "MAGSAFE_DUO_AIRPOD_PRO", 168, 644, 8.0f, 0);
            this.drawTextAt(canvas, "414,500", 188, 629, 8.0f, 1);
            this.drawTextAt(canvas, "0", 345, 629, 8.0f, 0);
            this.drawTextAt(canvas, "0", 490, 629, 8.0f, 0);
            this.drawTextAt(canvas, this.subscriber.getYear(), 240, 503, 7.0f, 2);
            this.drawTextAt(canvas, this.subscriber.getMonth(), 285, 503, 7.0f, 2);
            this.drawTextAt(canvas, this.subscriber.getDay(), 328, 503, 7.0f, 2);
            this.drawTextAt(canvas, this.subscriber.getOwnerName(), 125, 490, 8.0f, 0);
            this.drawTextAt(canvas, this.subscriber.getOwnerId(), 260, 490, 8.0f, 0);
            this.drawTextAt(canvas, this.subscriber.getInfo().getMemoText(), 118, 476, 8.0f, 0);
            this.drawTextAt(canvas, "24", 178, 408, 8.0f, 0);
            this.drawTextAt(canvas, this.subscriber.getYear(), 230, 362, 7.0f, 2);
            this.drawTextAt(canvas, this.subscriber.getMonth(), 275, 362, 7.0f, 2);
            this.drawTextAt(canvas, this.subscriber.getDay(), 323, 362, 7.0f, 2);
            this.drawTextAt(canvas, this.subscriber.getYear(), 170, 188, 7.0f, 2);
            this.drawTextAt(canvas, this.subscriber.getMonth(), 240, 188, 7.0f, 2);
            this.drawTextAt(canvas, this.subscriber.getDay(), 310, 188, 7.0f, 2);
        }
    }

    /**
     * The drawing is routed by form name first, and only then by carrier.
     */
    @Override
    public void drawPage(String formName, PdfContentByte canvas, int pageNo) throws DocumentException, IOException {
        // Three kinds of form name skip carrier routing and always go to drawPage3. The first is a
        // name with the first keyword. The second is a name with all three of the next keywords.
        // The third is a name with both of the last two.
        if (!formName.contains("\uc218\ub0a9 \uc694\uccad\uc11c") && (!formName.contains("\uc911\uace0\ud3f0") || !formName.contains("\ubc18\ub0a9") || !formName.contains("\ub3d9\uc758")) && (!formName.contains("\uc0bc\uc131") || !formName.contains("\ud50c\ub7ec\uc2a4"))) {
            // SKT, KT and LG each have their own renderer. Any other carrier goes to drawPage2.
            if (this.subscriber.getProvider() == Carrier.SKT) {
                this.renderSktPage(formName, canvas, pageNo);
            } else if (this.subscriber.getProvider() == Carrier.KT) {
                this.drawSection(formName, canvas, pageNo);
            } else if (this.subscriber.getProvider() == Carrier.LG) {
                this.drawFormPage(formName, canvas, pageNo);
            } else {
                this.drawPage2(formName, canvas, pageNo);
            }
        } else {
            this.drawPage3(formName, canvas, pageNo);
        }
    }

    public void setPageSink(PrintOption pageSinkOption) {
        this.printOption = pageSinkOption;
    }
}
