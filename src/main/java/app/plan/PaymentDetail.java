/*
 * Collects how a payment is made: the method, plan tier and activation kind, plus payment id,
 * account, bank and receipt numbers, a memo and an enabled flag. The enum fields start at NONE and
 * memo at "", so a new instance reports no method or plan rather than null.
 */
package app.plan;

public class PaymentDetail {
	public String getReceiptNumber() {
		return receiptNumber;
	}

	public String getMemo() {
		return memo;
	}

	public PaymentMethod getMethod() {
		return method;
	}

	public PlanTier getPlan() {
		return plan;
	}

	public String getPaymentId() {
		return paymentId;
	}

	public ActivationType getCardKind() {
		return cardKind;
	}

	public String getBankName() {
		return bankName;
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	private String paymentId;
	private String accountNumber;
	private String bankName;
	private String receiptNumber;
	private PaymentMethod method = PaymentMethod.NONE;
	private String memo = "";
	private PlanTier plan = PlanTier.NONE;
	private ActivationType cardKind = ActivationType.NONE;
	/**
	 * enabled starts false, so setEnabled(true) is needed before isEnabled reports the payment as
	 * active.
	 */
	private boolean enabled = false;

	public boolean isEnabled() {
		return enabled;
	}

	public void setReceiptNumber(String receiptNumber) {
		this.receiptNumber = receiptNumber;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setMethod(PaymentMethod method) {
		this.method = method;
	}

	public void setPlan(PlanTier plan) {
		this.plan = plan;
	}

	public void setPaymentId(String paymentId) {
		this.paymentId = paymentId;
	}

	public void setCardKind(ActivationType cardKind) {
		this.cardKind = cardKind;
	}

	public void setBankName(String bankName) {
		this.bankName = bankName;
	}

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	/**
	 * Each constant carries a display label returned by getLabel. NONE is the value
	 * PaymentDetail.method starts with.
	 */
	public enum PaymentMethod {
		NONE("미적용"), DANMALNUM("단말기 일련번호"), CARDNUM("신용카드 번호"), ACCOUNTNUM("요금납부 계좌번호"), GIRO("지로납부");
		String label;

		PaymentMethod(String label) {
			this.label = label;
		}

		public String getLabel()
		{
			return label;
		}
	}
}
