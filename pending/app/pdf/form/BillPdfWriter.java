package app.pdf.form;

import app.carrier.BenefitSummary;
import app.carrier.Carrier;
import app.contract.BasePlan;
import app.discount.DiscountItem;
import app.payment.PayMethod;
import app.payment.PrintOption;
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

/**
 * Fills a bill form PDF from one PlanDetail. Every value is computed once in loadSummary at
 * construction.
 */
public class BillPdfWriter extends PdfFormEditor {

	private PlanDetail detail;
	private PlanSummary summary;
	private PrintOption printOption;

	private String deviceSerial;
	private int totalAmount;
	private int basicFeeValue;
	private int contractMonths;
	private String dataUsage;
	private String minuteUsage;
	private String countLabel;
	private int supportAmount;
	private int adjustedInstallmentDiscount;
	private int rentalDiscount;
	private int selectedSupportAmount;
	private int discountBase;
	private int pointAndCardDiscount;
	private int basicDiscount;
	private int subsidyTotal;
	private int installmentDiscount;
	private int firstPayment;
	private int secondPayment;
	private int installmentBalance;
	private int monthlyInstallment;
	private int paymentWithoutInstallment;
	private int totalPayment;
	private int cashDiscount;
	private int carrierInstallment;
	private int rentalFee;
	private int remainingPoints;
	private String deviceLabel;
	private int basePrice;
	private int extraDiscount;
	private int totalPlanPrice;
	private DeviceType discountPlan;
	private int expectedPayment;
	private int expectedSecondPayment;
	private String rateName;
	private String contractTitle;
	private ArrayList addons;
	private String serviceName;
	private String rateAmount;
	private String secondaryName;
	private BasePlan bundle;
	private int basicCost12;
	private int basicCost18;
	private int extraCost12;
	private int extraCost18;
	private int totalCost12;
	private int totalCost18;
	private boolean notPurchased;
	private boolean skipNetPayment;

	private final boolean disabledFlag = false;
	private final boolean enabledFlag = true;

	public BillPdfWriter(Context context, File path, PlanDetail detail, FontSettings fontSet) {
		super(context, path, fontSet);
		this.detail = detail;
		// When detail is null nothing is loaded, yet the drawing methods dereference detail and
		// summary.
		if(detail != null) loadSummary();
	}

	// 적용된 할인 내역을 출력한다
	private void drawDiscountNotes(PdfContentByte cb, String fontName, PlanSummary ps, int x, int y, int w, int h, int fontSize) throws DocumentException, IOException {
		// The data-entry line is allowed only for KT and LG.
		drawFilteredDiscountNotes(cb, fontName, ps, x, y, w, h, fontSize, true, true, true, true, detail.getCarrier() == Carrier.KT || detail.getCarrier() == Carrier.LG);
	}

	private void drawFilteredDiscountNotes(PdfContentByte cb, String fontName, PlanSummary ps, int x, int y, int w, int h, int fontSize, boolean hasBundle, boolean hasPlanTag, boolean hasSubsidy, boolean hasPoint, boolean hasData) throws DocumentException, IOException {
		// Each flag stays set only if the caller allows it and there is content for it. If none is
		// left, nothing is drawn.
		hasBundle = !hasBundle || StringUtil.isEmpty(ps.getPlanTag()) ? false : true;
		hasPlanTag = !hasPlanTag || StringUtil.isEmpty(rateName) ? false : true;
		hasSubsidy = !hasSubsidy || ps.getSubsidyTotal(false) <= 0 ? false : true;
		hasPoint = !hasPoint || basicDiscount <= 0 ? false : true;
		hasData = !hasData || !ps.hasDataEntry() || ps.getDataEntryCount() <= 0 ? false : true;
		if(!hasBundle && !hasPlanTag && !hasSubsidy && !hasPoint && !hasData) return;

		String s1 = "", s2 = "", s3 = "", s4 = "", s5 = "";

		s1 = hasBundle ? "※복지할인" + "(" + ps.getPlanTag() + ") 적용" : "";
		s2 = hasPlanTag ? "※결합할인" + "(" + rateName + ") 적용" : "";

		if(hasSubsidy) {
			StringBuilder sb = new StringBuilder();
			for(DiscountItem item : (ArrayList<DiscountItem>) ps.getDiscountList()) {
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

			if(detail.getCarrier() == Carrier.SKT)
				sb.append("※T모아 쿠폰").append(" ");
			else
				sb.append("※포인트파크").append(" ");

			sb.append(formatWon(basicDiscount)).append("원 할인 적용").append(" / ");
			sb.append(detail.getCarrier() == Carrier.SKT ? "쿠폰 번호" : "할인권")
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
							.append(formatWon(original.getUnitPrice() * item.getCount())).append("원");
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
			int yi = fontSettings.getFontMode() == FontSettings.Font.FREE ? 5 : 2;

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

		summary = new PlanSummary(detail.getInfo());

		// 포인트/현금 할인 방식을 해제하고 그 금액만 남긴다
		if(!detail.isConverted() && summary.getRemainingPoints() > 0) {
			if(summary.hasPaymentType()) {
				PaymentType opt = summary.getPaymentType();
				int amount = 0;
				if(opt == PaymentType.POINT)	amount = summary.getPointDiscount();
				else if(opt == PaymentType.CASH) amount = summary.getCashDiscount();
				summary.setPaymentType(PaymentType.NONE);
				if(opt == PaymentType.POINT) {
					summary.setPointAmount(amount);
				}
				else if(opt == PaymentType.CASH) summary.setCashDiscountValue(amount);

				// With the payment type cleared, a zero basic fee is set to 24.
				if(summary.getBasicFeeValue() == 0) summary.setBasicFee(24);
			}
		}

		notPurchased = summary.getDeviceModel().contains("미구매");

		if(notPurchased) {
			if(totalAmount == 0) {
				summary.setBasicFee(0);
				summary.setMonthlyFeeA(0);
			}
		}


		// These are read after the adjustments above, so any values zeroed there carry into the
		// fields.
		deviceSerial = summary.getDeviceSerial();
		totalAmount = summary.getTotalAmount();
		basicFeeValue = summary.getBasicFeeValue();
		contractMonths = summary.getContractMonths();
		dataUsage = formatData(detail.getCarrier(), summary.getDataUsage());
		minuteUsage = formatAmount(detail.getCarrier(), summary.getMinuteUsage(), false);


		int number = StringUtil.parseAmount(summary.getCountLabel());
		// A count that parses to -1 is shown as "무제한".
		countLabel = number == -1 ? "무제한" : formatWon(number);

		// This is a separate copy, so switching to GONGSI with no extra charge for choice mode
		// leaves summary untouched.
		PlanSummary ps = new PlanSummary(summary);
		if(summary.isChoiceMode()) {
			 ps.setDiscountMode(DiscountType.GONGSI);
			 ps.setExtraCharge(0);
		}
		supportAmount = ps.getSupportAmount(true, false);
		rentalDiscount = ps.getRentalDiscount(true);

		// The value 18 is replaced by -1, which formatWon prints as "확인불가", and the rental
		// discount is cleared with it.
		if(supportAmount == 18) {
			supportAmount = -1;
			rentalDiscount = 0;
		}

		// This is a fresh copy. Public plans are evaluated as CHOICE, and a period of 0 uses 24
		// rental months.
		ps = new PlanSummary(summary);

		if(summary.isPublicPlan()) {
			ps.setDiscountMode(DiscountType.CHOICE);
		}

		if(summary.getPeriod() == 0)
			ps.setRentalMonths(24);

		adjustedInstallmentDiscount = ps.getInstallmentDiscount(true);
		selectedSupportAmount = summary.getSupportAmount(summary.isPublicPlan(), false);
		discountBase = summary.getDiscountBase();
		if(selectedSupportAmount == 18) {
			selectedSupportAmount = -1;
			discountBase = 0;
		}
		pointAndCardDiscount = summary.getPointDiscount() + summary.getCardDiscount();
		basicDiscount = summary.getBasicDiscount();
		cashDiscount = summary.getCashDiscount();
		subsidyTotal = summary.getSubsidyTotal(true);
		installmentDiscount = summary.getInstallmentDiscount(true);
		carrierInstallment = summary.getInstallmentOf(summary.isCarrierPlanValid());
		rentalFee = summary.getRentalFee();

		// 18 becomes -1 and prints as "확인불가"; 8 becomes 0.
		if(carrierInstallment == 18) carrierInstallment = -1;
		else if(carrierInstallment == 8) carrierInstallment = 0;


		LoanSchedule ls = new LoanSchedule(detail.getCarrier(), summary.getDiscountMode(), summary, detail.isConverted(), false);
		if(basicFeeValue != 0) {
			firstPayment = ls.getFirstPayment();
			// Truncates to a multiple of 10, e.g. 12345 becomes 12340.
			firstPayment = (int)(Math.floor(firstPayment / 10f) * 10);
		}
		else {
			firstPayment = 0;
		}

		// This is set only for LG rental mode; otherwise it stays 0 and expectedSecondPayment
		// reduces to totalPlanPrice.
		if(summary.isRentalMode() && detail.getCarrier() == Carrier.LG) {
			secondPayment = ls.getSecondPayment();
			secondPayment = (int)(Math.floor(secondPayment / 10f) * 10);
		}

		try {
			if(basicFeeValue != 0) {
				installmentBalance = ls.roundedBalance();
				// A zero divisor is excluded by the branch. For example, a balance of 240000 over
				// 24 gives 10000. Any exception from the schedule leaves both values at 0.
				monthlyInstallment = installmentBalance / basicFeeValue;
			}
			else {
				installmentBalance = 0;
				monthlyInstallment = 0;
			}
		}
		catch(Exception e) {
			e.printStackTrace();
			installmentBalance = 0;
			monthlyInstallment = 0;
		}

		// With no balance left, the fee field is zeroed so later output treats it as having no
		// installment.
		if(installmentBalance == 0) basicFeeValue = 0;
		monthlyInstallment = (int) Math.round(monthlyInstallment / 1.0);


		paymentWithoutInstallment = firstPayment - monthlyInstallment;

		try {
			totalPayment = ls.getTotalPayment();
		}
		catch(Exception e) {
			totalPayment = 0;
		}

		// Operator precedence groups this as (not "미구매" and no installment balance) or (summary
		// basic fee 0 and payment type POINT or CASH).
		skipNetPayment = !notPurchased && installmentBalance == 0 || summary.getBasicFeeValue() == 0 && (summary.getPaymentType() == PaymentType.POINT || summary.getPaymentType() == PaymentType.CASH);

		if(summary.isOnSale()) {
			deviceLabel = summary.getDeviceName() + "(" + summary.getMinuteUsage() + "+" + summary.getCountLabel() + "+" + summary.getDataUsage() + ")";
		}
		else {
			deviceLabel = summary.getDeviceName();
		}

		basePrice = summary.getBasePrice(true);
		extraDiscount = summary.getExtraDiscountValue(true);
		totalPlanPrice = summary.getTotalPlanPrice(true, true, false, true, true, true, true, true, true);
		discountPlan = summary.getDeviceCategory();
		// Both expected payments are clamped so they never go below 0.
		expectedPayment = Math.max(0, firstPayment + totalPlanPrice);
		expectedSecondPayment = Math.max(0, secondPayment + totalPlanPrice);

		rateName = summary.getMemo();
		if(rateName.contains("(")) {
			// Removes the last parenthesized group, e.g. "A(B)C(D)" becomes "A(B)C".
			String bd = rateName.substring(rateName.lastIndexOf("("), rateName.lastIndexOf(")") + 1);
			rateName = rateName.replace(bd, "");
		}
		contractTitle = summary.getContractTitle();
		addons = summary.getAddons();
		serviceName = summary.getServiceName();
		// Keeps the text before the first "원", e.g. "55,000원" gives "55,000"; "0" when there is
		// none.
		rateAmount = summary.getRateName().contains("원") ? summary.getRateName().substring(0, summary.getRateName().indexOf("원")) :   "0";
		secondaryName = summary.getSecondaryName();
		bundle = summary.getBundle();

		// Benefit costs are filled except in choice mode under 24 months. There only totalCost18
		// is set, and only for excluded plans; the rest stay 0.
		if(!(summary.isChoiceMode() && summary.getPeriod() < 24)) {
			BenefitSummary bs = new BenefitSummary(detail.getInfo());
			basicCost12 = bs.getBasicCost12();
			basicCost18 = bs.getBasicCost18();
			extraCost12 = bs.getExtraCost12();
			extraCost18 = bs.getExtraCost18();
			totalCost12 = bs.getTotalCost(summary.isPublicPlan(), 12);
			totalCost18 = bs.getTotalCost(summary.isPublicPlan(), 18);
		}
		else {
			if(summary.isExcluded()) {
				BenefitSummary bs = new BenefitSummary(detail.getInfo());
				totalCost18 = bs.getTotalCost(summary.isPublicPlan(), 18);
			}
		}

		// Remaining points are reported only for converted plans.
		remainingPoints = detail.isConverted() ? detail.getInfo().getRemainingPoints() : 0;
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
				drawTextAt(cb, detail.getYear() + " . " + detail.getMonth() + " . " + detail.getDay(), 95, 730, 11, Element.ALIGN_LEFT);
				drawTextAt(cb, detail.getAddress(), 360, 730, 11, Element.ALIGN_LEFT);
				drawTextAt(cb, formatWon(summary.getCardDiscount()), 558, 688, 11, Element.ALIGN_RIGHT);
			}
			drawCheckMark(cb, 102, 650);
		}
		else if(reportName.contains("삼성") && reportName.contains("플러스") && count == 0) {
			String idx = PrefStore.getPref(context, "mIdx");
			// The stored index is offset by 100222 and printed only when the index is positive.
			int number = Integer.parseInt(idx) + 100222;

			if(number > 100222)
				drawTextAt(cb, number + "", 73, 782, 11, Element.ALIGN_LEFT);

			drawTextAt(cb, detail.getCustomerNumber(), 276, 782, 11, Element.ALIGN_LEFT);
			int length = summary.getDeviceCode().length();
			int size = 11;
			// Longer codes get smaller text: over 24 characters size 5, over 15 size 7, otherwise
			// 11.
			if(length > 24) size = 5;
			else if(length > 15) size = 7;

			drawTextAt(cb, summary.getDeviceCode(), 450, 782, size, Element.ALIGN_LEFT);
		}
	}
}
