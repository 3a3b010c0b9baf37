/*
 * Holds two sets of plan figures for a move from sourceCarrier to targetCarrier. The first set
 * (voiceRemain, productName, voiceLimit, smsLimit, dataLimit, status, amount) is filled by set or
 * copyFrom. The second set (pendingCode, displayName, voiceLimitAlt, categoryName, dataLimitAlt,
 * statusAlt, amountAlt, selectable) is filled by setFull or copyFullFrom. describeRemaining and
 * describeDisplay each turn one set into a summary line. getAmount and getStatus return the second
 * set's values, while getAmountAlt and getStatusAlt return the first set's.
 */
package app.plan;

import app.carrier.Carrier;
import app.ui.StringUtil;

public class Voucher {
  /** 1차 상품권 */
  String voiceRemain, productName, voiceLimit, smsLimit, dataLimit;
  DeviceType status;
  int amount;
  /** 2차 상품권 */
  String pendingCode, displayName, voiceLimitAlt, categoryName, dataLimitAlt;
  DeviceType statusAlt;
  int amountAlt;
  boolean selectable;

  public Carrier getTargetCarrier() {
    return targetCarrier;
  }

  public Carrier getSourceCarrier() {
    return sourceCarrier;
  }


  Carrier sourceCarrier, targetCarrier;

  /**
   * Fills only the carriers and the two given second-set strings. Both describe methods need their
   * limit fields set first, or equals on a null field throws.
   */
  public Voucher(Carrier sourceCarrier, Carrier targetCarrier, String pendingCode, String displayName) {
    this.sourceCarrier = sourceCarrier;
    this.targetCarrier = targetCarrier;
    this.pendingCode = pendingCode;
    this.displayName = displayName;
  }

  public Voucher(Carrier sourceCarrier, Carrier targetCarrier) {
    this(sourceCarrier, targetCarrier, "", "");
  }

  public String getCategoryName() {
    return categoryName;
  }


  /**
   * Builds "name (voice/sms/data)". A limit equal to 무제한 is copied as is; any other limit goes
   * through StringUtil.getNumericValue and formatNumber, with the suffix 분 for voice and 건 for
   * SMS. dataLimit is appended unchanged.
   */
  public String describeRemaining() {
    StringBuilder voucher = new StringBuilder("");
    voucher.append(productName).append(" (");
    if (voiceLimit.equals("무제한")) voucher.append(voiceLimit);
    else
      voucher.append(StringUtil.formatNumber("" + StringUtil.getNumericValue(voiceLimit))).append("분");

    voucher.append("/");
    if (smsLimit.equals("무제한")) voucher.append(smsLimit);
    else
      voucher.append(StringUtil.formatNumber("" + StringUtil.getNumericValue(smsLimit))).append("건");
    voucher.append("/").append(dataLimit).append(")");
    return voucher.toString();
  }

  /**
   * When selectable, the name is cut just after the first 맞춤형 or 선택형, checked in that order; each
   * is three characters, hence the +3. If neither occurs, the name part is left empty. When not
   * selectable, the full displayName is used. The bracketed part mirrors describeRemaining, with
   * categoryName taking the 건 suffix.
   */
  public String describeDisplay() {
    StringBuilder voucher = new StringBuilder("");
    if (isSelectable()) {
      if (this.displayName.contains("맞춤형")) voucher.append(this.displayName.substring(0, this.displayName.indexOf("맞춤형") + 3));
      else if (this.displayName.contains("선택형"))
        voucher.append(this.displayName.substring(0, this.displayName.indexOf("선택형") + 3));
    } else {
      voucher.append(this.displayName);
    }
    voucher.append(" (");

    if (this.voiceLimitAlt.equals("무제한")) voucher.append(this.voiceLimitAlt);
    else voucher.append(StringUtil.formatNumber("" + StringUtil.getNumericValue(this.voiceLimitAlt))).append("분");
    voucher.append("/");

    if (this.categoryName.equals("무제한")) voucher.append(this.categoryName);
    else voucher.append(StringUtil.formatNumber("" + StringUtil.getNumericValue(this.categoryName))).append("건");
    voucher.append("/").append(this.dataLimitAlt).append(")");
    return voucher.toString();
  }


  public String getVoiceRemain() {
    return voiceRemain;
  }

  public String getDisplayName() {
    return displayName;
  }

  public String getProductName() {
    return productName;
  }

  public int getAmount() {
    return amountAlt;
  }

  public int getAmountAlt() {
    return amount;
  }

  public DeviceType getStatus() {
    return statusAlt;
  }

  public DeviceType getStatusAlt() {
    return status;
  }

  public boolean isSelectable() {
    return selectable;
  }

  /**
   * Clears only the first set and leaves the carriers and the second set intact; status becomes
   * DeviceType.NULL rather than null.
   */
  public void reset() {
    set(null, null, null, null, null, DeviceType.NULL, 0);
  }

  /**
   * Clears the second set the same way and turns selectable off.
   */
  public void resetAll() {
    setFull(null, null, null, null, null, DeviceType.NULL, 0, false);
  }


  public String getPendingCode() {
    return pendingCode;
  }

  public void copyFullFrom(Voucher copy) {
    setFull(copy.pendingCode, copy.displayName, copy.voiceLimitAlt, copy.categoryName, copy.dataLimitAlt, copy.statusAlt, copy.amountAlt, copy.selectable);
  }

  public void setFull(String pendingCode, String displayName, String voiceLimitAlt, String categoryName, String dataLimitAlt,
                      DeviceType statusAlt, int amountAlt, boolean selectable) {
    this.pendingCode = pendingCode;
    this.displayName = displayName;
    this.voiceLimitAlt = voiceLimitAlt;
    this.categoryName = categoryName;
    this.dataLimitAlt = dataLimitAlt;
    this.statusAlt = statusAlt;
    this.amountAlt = amountAlt;
    this.selectable = selectable;
  }

  public void copyFrom(Voucher copy) {
    set(copy.voiceRemain, copy.productName, copy.voiceLimit, copy.smsLimit, copy.dataLimit, copy.status, copy.amount);
  }

  public void set(String voiceRemain, String productName, String voiceLimit, String smsLimit, String dataLimit, DeviceType status, int amount) {
    this.voiceRemain = voiceRemain;
    this.productName = productName;
    this.voiceLimit = voiceLimit;
    this.smsLimit = smsLimit;
    this.dataLimit = dataLimit;
    this.status = status;
    this.amount = amount;
  }


}
