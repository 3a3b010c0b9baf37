/*
 * Holds one contract's month figures and turns them into penalty, charge, discount and
 * calculateIotCharge amounts, choosing the formula by carrier. Up to a cutoff month (6 or 8) the
 * amount is currentMonth times discount; past it, most branches use (currentMonth - gap) *
 * discount * ratio plus price. calculateCharge and calculateDiscount return the same value for
 * every input. calculatePenalty differs from them only in the 8-month group past the cutoff, where
 * it scales by the remaining share of the term. Null or unlisted carriers yield 0.
 */
package penalty.cable;

import app.carrier.Carrier;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PenaltyCableMonth {
   private final int fromMonth;
   private final int toMonth;
   private final int gap;
   private final float ratio;
   private final int discount;
   private final int yakjungDiscount;
   private final int currentMonth;
   private final int endMonth;
   private final int minusMonth;

   public final int getToMonth() {
      return this.toMonth;
   }

   /**
    * Example for the 6-month group: currentMonth 10, gap 6, discount 1000, ratio 0.5 and price 200
    * give (10-6)*1000*0.5+200 = 2200, while currentMonth 4 gives 4*1000 = 4000. The product is
    * formed in int before the float multiply, so it can wrap, and the cast truncates toward zero.
    */
   public final int calculatePenalty(Carrier carrier, int price) {
      if (carrier == null) {
         return 0;
      }
      switch (carrier) {
         case KT:
         case Hello:
            if (this.currentMonth > 6) {
               return (int) (((float)((this.currentMonth - this.gap) * this.discount) * this.ratio)) + price;
            }

            return this.currentMonth * this.discount;
         case SKT:
         case SKB:
            if (this.currentMonth > 8) {
               // Past month 8 the elapsed amount is scaled by the share of the term left. For
               // example, currentMonth 12, discount 1000, endMonth 36 and minusMonth 0 give 12000
               // * 24/36 = 8000; price is not used here.
               float elapsedDiscount = (float)(this.currentMonth * this.discount);
               float remainingRatio = (float)(this.endMonth - this.currentMonth) / (float)(this.endMonth - this.minusMonth);
               return (int) (elapsedDiscount * remainingRatio);
            }

            return this.currentMonth * this.discount;
         case LG:
            // This case has no cutoff, so a currentMonth below gap gives a negative term before
            // price is added.
            return (int) (((float)((this.currentMonth - this.gap) * this.discount) * this.ratio)) + price;
         default:
            return 0;
      }
   }

   /**
    * The cutoff month itself, 6 or 8, still takes the plain currentMonth * discount product.
    */
   public final int calculateCharge(Carrier carrier, int price) {
      if (carrier == null) {
         return 0;
      }
      switch (carrier) {
         case KT:
         case Hello:
            return this.currentMonth <= 6 ? this.currentMonth * this.discount : (int) (((float)((this.currentMonth - this.gap) * this.discount) * this.ratio)) + price;
         case SKT:
         case SKB:
            return this.currentMonth <= 8 ? this.currentMonth * this.discount : (int) (((float)((this.currentMonth - this.gap) * this.discount) * this.ratio)) + price;
         case LG:
            return (int) (((float)((this.currentMonth - this.gap) * this.discount) * this.ratio)) + price;
         default:
            return 0;
      }
   }

   /**
    * Only two carrier cases are handled. One uses the 8-month cutoff seen in calculateCharge. The
    * other multiplies currentMonth by a yearly price minus getContractPrice, picking the year by
    * currentMonth: below 12 first, 12-23 second, 24-35 third, 36 and up 0. For example, 15 uses
    * getSecondYearPrice, and a negative value falls into the first-year branch. iotHubYakjung is
    * read only in that year-based case.
    */
   public final int calculateIotCharge(Carrier carrier, int price, PlanDetail iotHubYakjung) {
      if (carrier == null) {
         return 0;
      }
      int charge = 0;
      switch (carrier) {
         case SKT:
            int tempPrice = this.currentMonth;
            if (tempPrice <= 8) {
               return this.discount * this.currentMonth;
            }

            return price + (int) (((float)((this.currentMonth - this.gap) * this.discount) * this.ratio));
         case LG:
            if (this.currentMonth < 12) {
               charge = this.currentMonth * (iotHubYakjung.getFirstYearPrice() - iotHubYakjung.getContractPrice());
            } else if (this.currentMonth < 24) {
               charge = this.currentMonth * (iotHubYakjung.getSecondYearPrice() - iotHubYakjung.getContractPrice());
            } else if (this.currentMonth >= 36) {
               // no charge from the 36th month on
            } else {
               charge = this.currentMonth * (iotHubYakjung.getThirdYearPrice() - iotHubYakjung.getContractPrice());
            }

            return charge;
         default:
            return 0;
      }
   }

   public final int calculateDiscount(Carrier carrier, int price) {
      if (carrier == null) {
         return 0;
      }
      switch (carrier) {
         case KT:
         case Hello:
            if (this.currentMonth <= 6) {
               return this.currentMonth * this.discount;
            }

            return (int) (((float)((this.currentMonth - this.gap) * this.discount) * this.ratio)) + price;
         case SKT:
         case SKB:
            if (this.currentMonth <= 8) {
               return this.currentMonth * this.discount;
            }

            return (int) (((float)((this.currentMonth - this.gap) * this.discount) * this.ratio)) + price;
         case LG:
            return (int) (((float)((this.currentMonth - this.gap) * this.discount) * this.ratio)) + price;
         default:
            return 0;
      }
   }

   public PenaltyCableMonth(int fromMonth, int toMonth, int gap, float ratio, int discount, int yakjungDiscount, int currentMonth, int endMonth, int minusMonth) {
      this.fromMonth = fromMonth ;
      this.toMonth = toMonth ;
      this.gap = gap ;
      this.ratio = ratio ;
      this.discount = discount ;
      this.yakjungDiscount = yakjungDiscount ;
      this.currentMonth = currentMonth ;
      this.endMonth = endMonth ;
      this.minusMonth = minusMonth ;
   }

   // Each set bit in mask replaces the matching argument with its default; gap defaults to fromMonth - 1.
   public PenaltyCableMonth(int fromMonth, int toMonth, int gap, float ratio, int discount, int yakjungDiscount, int currentMonth, int endMonth, int minusMonth, int mask, DefaultConstructorMarker marker) {
      // gap's default reads fromMonth after fromMonth's own default is applied, so with bits 1 and
      // 4 both set gap becomes -1.
      this((mask & 1) != 0 ? 0 : fromMonth,
            (mask & 2) != 0 ? 0 : toMonth,
            (mask & 4) != 0 ? ((mask & 1) != 0 ? 0 : fromMonth) - 1 : gap,
            (mask & 8) != 0 ? 0.0F : ratio,
            (mask & 16) != 0 ? 0 : discount,
            (mask & 32) != 0 ? 0 : yakjungDiscount,
            (mask & 64) != 0 ? 0 : currentMonth,
            (mask & 128) != 0 ? 36 : endMonth,
            (mask & 256) != 0 ? 0 : minusMonth);
   }

   public String toString() {
      return "PenaltyCableMonth(from=" + this.fromMonth + ", to=" + this.toMonth + ", gap=" + this.gap + ", ratio=" + this.ratio + ", discount=" + this.discount + ", yakjungDiscount=" + this.yakjungDiscount + ", currentMonth=" + this.currentMonth + ", endMonth=" + this.endMonth + ", minusMonth=" + this.minusMonth + ")";
   }

   /**
    * Float.floatToIntBits for ratio keeps hashCode consistent with the Float.compare test in
    * equals, which treats NaN as equal to itself and 0.0 as different from -0.0.
    */
   public int hashCode() {
      int result = this.fromMonth;
      result = result * 31 + this.toMonth;
      result = result * 31 + this.gap;
      result = result * 31 + Float.floatToIntBits(this.ratio);
      result = result * 31 + this.discount;
      result = result * 31 + this.yakjungDiscount;
      result = result * 31 + this.currentMonth;
      result = result * 31 + this.endMonth;
      return result * 31 + this.minusMonth;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof PenaltyCableMonth) {
            PenaltyCableMonth that = (PenaltyCableMonth)other;
            if (this.fromMonth == that.fromMonth && this.toMonth == that.toMonth && this.gap == that.gap && Float.compare(this.ratio, that.ratio) == 0 && this.discount == that.discount && this.yakjungDiscount == that.yakjungDiscount && this.currentMonth == that.currentMonth && this.endMonth == that.endMonth && this.minusMonth == that.minusMonth) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
