/*
 * Holds one month's prices for four services and sums them in getTotalPrice; instances are
 * immutable, with equality and hashing over all five fields.
 */
package penalty.cable;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PenaltyCableMonthly {
   private final int month;
   private final int internetPrice;
   private final int iptvPrice;
   private final int smarthomePrice;
   private final int phonePrice;

   public final int getMonth() {
      return this.month;
   }

   public final int getInternetPrice() {
      return this.internetPrice;
   }

   public final int getIptvPrice() {
      return this.iptvPrice;
   }

   public final int getSmarthomePrice() {
      return this.smarthomePrice;
   }

   public final int getPhonePrice() {
      return this.phonePrice;
   }

   public final int getTotalPrice() {
      // Plain int sum, so a total past Integer.MAX_VALUE wraps negative; for example, 30000 +
      // 20000 + 5000 + 0 gives 55000.
      return this.internetPrice + this.iptvPrice + this.smarthomePrice + this.phonePrice;
   }

   public PenaltyCableMonthly(int month, int internetPrice, int iptvPrice, int smarthomePrice, int phonePrice) {
      this.month = month;
      this.internetPrice = internetPrice;
      this.iptvPrice = iptvPrice;
      this.smarthomePrice = smarthomePrice;
      this.phonePrice = phonePrice;
   }

   // Each set bit in mask replaces the matching argument with 0.
   public PenaltyCableMonthly(int month, int internetPrice, int iptvPrice, int smarthomePrice, int phonePrice, int mask, DefaultConstructorMarker marker) {
      // Bits 1, 2, 4, 8 and 16 map in parameter order to month, internetPrice, iptvPrice,
      // smarthomePrice and phonePrice, so mask 31 gives an all-zero month.
      this((mask & 1) != 0 ? 0 : month,
            (mask & 2) != 0 ? 0 : internetPrice,
            (mask & 4) != 0 ? 0 : iptvPrice,
            (mask & 8) != 0 ? 0 : smarthomePrice,
            (mask & 16) != 0 ? 0 : phonePrice);
   }

   public String toString() {
      return "PenaltyCableMonthly(month=" + this.month + ", internetPrice=" + this.internetPrice + ", iptvPrice=" + this.iptvPrice + ", smarthomePrice=" + this.smarthomePrice + ", phonePrice=" + this.phonePrice + ")";
   }

   public int hashCode() {
      // Combines the fields with multiplier 31 in declaration order, matching the five fields
      // equals compares.
      int result = this.month;
      result = result * 31 + this.internetPrice;
      result = result * 31 + this.iptvPrice;
      result = result * 31 + this.smarthomePrice;
      return result * 31 + this.phonePrice;
   }

   public boolean equals(Object other) {
      // Identity returns true at once; otherwise a non-null object of this final class must match
      // in every field.
      if (this != other) {
         if (other instanceof PenaltyCableMonthly) {
            PenaltyCableMonthly that = (PenaltyCableMonthly)other;
            if (this.month == that.month && this.internetPrice == that.internetPrice && this.iptvPrice == that.iptvPrice && this.smarthomePrice == that.smarthomePrice && this.phonePrice == that.phonePrice) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
