/*
 * Pairs a Voucher with its list of PriceCalculator entries and exposes the voucher's summaries and
 * carriers. applyFirst and applySecond overwrite the wrapped voucher's first or second set in
 * place.
 */
package app.plan;

import java.util.ArrayList;
import app.carrier.Carrier;
import app.ui.StringUtil;

public class VoucherWrapper {


  public VoucherWrapper(Voucher voucher, ArrayList<PriceCalculator> codes) {
    super();
    this.voucher = voucher;
    this.list = codes;
  }

  public ArrayList<PriceCalculator> getList() {
    return list;
  }

  /**
   * Returns "" unless the first set has a product name. The NullPointerException catch also turns
   * a missing voucher or an unset limit into "".
   */
  public String describeFirst() {
    String voucher = "";
    try {
      if (!StringUtil.isEmpty(this.voucher.getProductName())) voucher = this.voucher.describeRemaining();
    } catch (NullPointerException e) {}
    return voucher;
  }

  public String describeSecond() {
    String value = "";
    try {
      if (!StringUtil.isEmpty(voucher.getDisplayName())) value = voucher.describeDisplay();
    } catch (NullPointerException e) {}
    return value;
  }


  ArrayList<PriceCalculator> list;
  Voucher voucher;

  public Carrier getTargetCarrier() {
    return voucher.getTargetCarrier();
  }

  public Carrier getSourceCarrier() {
    return voucher.getSourceCarrier();
  }

  public void applyFirst(Voucher firstFound) {
    voucher.copyFrom(firstFound);
  }

  public void applySecond(Voucher secondFound) {
    voucher.copyFullFrom(secondFound);
  }
}
