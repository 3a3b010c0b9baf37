/*
 * Holds one product's price figures and derives marked-up prices, discounts and totals from them.
 * Carriers arrive separately through setCarriers and months defaults to 24, so setCarriers should
 * run before any method that reads carrier or targetCarrier. computeTwoYearTotal and
 * computeRemaining build on computePrice(true), and computeTotal adds computeAmount to
 * computeRemaining.
 */
package app.plan;

import app.carrier.Carrier;
import app.ui.LoanSchedule;

public class PriceCalculator {

  String title, subtitle;
  String category, brand;
  DeviceType priceType;
  int basePrice, discount, price, fee;
  String code, label;
  int totalPrice, deposit, installment;

  public PriceCalculator(String title, String subtitle, String category, String brand, DeviceType priceType, int basePrice, int discount, int price,
                         int fee, String code, String label, int totalPrice, int deposit, int installment) {
    this.title = title;
    this.subtitle = subtitle;
    this.category = category;
    this.brand = brand;
    this.priceType = priceType;
    this.basePrice = basePrice;
    this.discount = discount;
    this.price = price;
    this.fee = fee;
    this.code = code;
    this.label = label;
    this.totalPrice = totalPrice;
    this.deposit = deposit;
    this.installment = installment;
  }

  /** markup이면 10%를 더해 10원 단위로 맞춘 값, 아니면 원래 값 */
  public int computePrice(boolean markup) {
    // Integer division truncates the added 10%: price 1234 gives 1234 + 123 = 1357, which rounds
    // to 1360. Only the Hello-to-LG carrier pair floors instead, giving 1350.
    if (markup) {
      int markupValue = price + price / 10;
      if (targetCarrier != null && carrier == Carrier.Hello && targetCarrier == Carrier.LG)
        markupValue = (int) Math.floor(markupValue / 10.0f) * 10;
      else
        markupValue = Math.round(markupValue / 10.0f) * 10;
      return markupValue;
    }
    return price;
  }

  public String getSubtitle() {
    return subtitle;
  }

  public String getBrand() {
    return brand;
  }

  public String getCategory() {
    return category;
  }

  public DeviceType getPriceType() {
    return priceType;
  }

  public int getBasePrice() {
    return basePrice;
  }

  public int getDiscount(boolean force) {
    // force이면 할인값 18은 0으로 취급
    return force ? (discount == 18 ? 0 : discount) : discount;
  }

  /**
   * Subtracts a discount only when force is set, and clamps the result at zero. With markup, 15%
   * of the discount is floored to a multiple of Carrier.getDivisor(carrier) and added, so a
   * discount of 10000 with divisor 10 takes 11500 off basePrice.
   */
  public int computeDiscountedPrice(boolean force, boolean markup) {
    int discount = 0;
    int markupPrice;
    if (force && (markupPrice = getDiscount(true)) != 18) {
      discount = markupPrice;
      if (markup) {
        double divisor = Carrier.getDivisor(carrier);
        discount += (int) (Math.floor((int) (markupPrice * 0.15) / divisor) * divisor);
      }
    }
    return Math.max(0, basePrice - discount);
  }

  /**
   * A 15% margin, floored to the target's divisor, is passed only under markup. The LoanSchedule
   * receives months, basePrice and the discount, and gongsi selects GONGSI over CHOICE.
   */
  public int computeAmount(Carrier target, boolean gongsi, boolean markup) {
    double v = (int) (discount * 0.15);
    double divisor = Carrier.getDivisor(target);
    v = Math.floor(v / divisor) * divisor;
    int marginv = markup ? (int) v : 0;
    LoanSchedule loanSchedule = new LoanSchedule(target, null, gongsi ? DiscountType.GONGSI : DiscountType.CHOICE, months, basePrice,
        discount == 18 ? 0 : discount, marginv, 0, 0, 0, 0, 0, 0, 0, true, 0, true);
    return loanSchedule.getFirstPayment();
  }

  public int computeTwoYearTotal() {
    // 2년간 토탈
    return computePrice(true) * 24;
  }

  Carrier carrier, targetCarrier;

  /**
   * Without force, a discount of 18 is returned unchanged. Under markup, 15% is added and the
   * result is floored to the carrier's divisor, so 10000 with divisor 1000 gives 11000.
   */
  public int computeMonthlyDiscount(boolean markup, boolean force) {
    int markupPrice = getDiscount(force);
    if (!force && markupPrice == 18) {
      return markupPrice;
    }
    if (markup) {
      double v = markupPrice;
      double divisor = Carrier.getDivisor(carrier);
      markupPrice = (int) (Math.floor((int) (v + 0.15 * v) / divisor) * divisor);
    }
    return markupPrice;
  }

  public int computeTotal(Carrier target, boolean gongsi, boolean force, boolean markup) {
    return computeAmount(target, gongsi, force) + computeRemaining(gongsi, markup);
  }

  public int computeRemaining(boolean gongsi, boolean markup) {
    // Deducts fee and either deposit (gongsi) or installment (otherwise) from totalPrice, then
    // adds a truncated 10% under markup. Outside gongsi it then subtracts computePrice(true).
    int value = totalPrice - fee - (gongsi ? deposit : installment);
    value += markup ? value / 10 : 0;
    value -= gongsi ? 0 : computePrice(true);
    return value;
  }

  public String getCode() {
    return code;
  }

  int months = 24;

  public void setMonths(int months) {
    this.months = months;
  }

  public void setCarriers(Carrier carrier, Carrier targetCarrier) {
    this.carrier = carrier;
    this.targetCarrier = targetCarrier;
  }
}
