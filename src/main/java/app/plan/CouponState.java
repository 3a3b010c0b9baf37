/*
 * Four coupon states, each carrying the display label that getLabel returns.
 */
package app.plan;

public enum CouponState {
	STATE_NORMAL("사용가능"), STATE_SHARE("선물완료"), STATE_USED("사용완료"), STATE_OVER("기간만료");
	String label;

	CouponState(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}
}
