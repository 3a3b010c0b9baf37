/*
 * Holds a card's number, expiry, bank code and holder, plus a coupon state that starts at
 * STATE_NORMAL.
 */
package app.plan;

public class CardNumber {

  String number, expiry, bankCode, holder;

  CouponState state = CouponState.STATE_NORMAL;

  public String getNumber() {
    return number;
  }

  /**
   * With create true, a dash is inserted before every index that is a nonzero multiple of four, so
   * "123456789" becomes "1234-5678-9". A null number throws, and with create false the raw value
   * is returned.
   */
  public String formatNumber(boolean create) {
    // 짧은 숫자는 짧은 대로
    // 4자리 '-' 하나씩
    if (create) {
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < number.length(); i++) {
        if (i > 0 && i % 4 == 0) sb.append("-");
        sb.append(number.charAt(i));
      }
      return sb.toString();
    }
    return number;
  }

  public String getExpiry() {
    return expiry;
  }

  public String getBankCode() {
    return bankCode;
  }

  public CouponState getState() {
    return state;
  }

  public void setNumber(String number) {
    this.number = number;
  }

  public void setExpiry(String expiry) {
    this.expiry = expiry;
  }

  public void setBankCode(String bankCode) {
    this.bankCode = bankCode;
  }

  public void setHolder(String holder) {
    this.holder = holder;
  }

  public void setState(CouponState state) {
    this.state = state;
  }


}
