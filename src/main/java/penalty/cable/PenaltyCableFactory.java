/*
 * Builds a PenaltyCableMonth by passing the price and next-month arguments to the forMonth method
 * of a rules class chosen by carrier; only one carrier case also passes currentMonth. A null or
 * unmatched carrier gets an all-defaults month.
 */
package penalty.cable;

import app.carrier.Carrier;
import app.discount.rules.BasicDiscountRules;
import app.discount.rules.ExtendedDiscountRules;
import app.discount.rules.KeepDiscountRules;
import app.discount.rules.SpecialDiscountRules;

public abstract class PenaltyCableFactory {
   public static final PenaltyCableMonth create(Carrier carrier, int price, int nextMonth, int currentMonth) {
      PenaltyCableMonth month;
      if (carrier == null) {
         // Mask 511 sets all nine default bits: fromMonth 0, toMonth 0, gap -1 (the fromMonth
         // default 0 minus 1), ratio 0, discount 0, yakjungDiscount 0, currentMonth 0, endMonth
         // 36, minusMonth 0.
         return new PenaltyCableMonth(0, 0, 0, 0.0F, 0, 0, 0, 0, 0, 511, null);
      }
      switch (carrier) {
         case SKT:
         case SKB:
            month = BasicDiscountRules.forMonth(price, nextMonth);
            break;
         case KT:
            month = ExtendedDiscountRules.forMonth(price, nextMonth);
            break;
         case LG:
            month = SpecialDiscountRules.forMonth(price, nextMonth, currentMonth);
            break;
         case Hello:
            month = KeepDiscountRules.forMonth(price, nextMonth);
            break;
         default:
            month = new PenaltyCableMonth(0, 0, 0, 0.0F, 0, 0, 0, 0, 0, 511, null);
      }

      return month;
   }

   // Bit 8 of mask means currentMonth was omitted and defaults to 0.
   public static PenaltyCableMonth create$default(Carrier carrier, int price, int nextMonth, int currentMonth, int mask, Object marker) {
      if ((mask & 8) != 0) {
         currentMonth = 0;
      }

      return create(carrier, price, nextMonth, currentMonth);
   }
}
