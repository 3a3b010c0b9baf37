package penalty.cable;

/**
 * What leaving after one month of the contract costs under one discount kind: under 공시 the
 * subsidy returned (gongsiAmount) and the conversion support returned; under 선택약정 the choice
 * discount returned (choiceAmount); under both the monthly plan discount returned.
 */
public final class PenaltyCompareItem {
   private final int month;
   private final int gongsiAmount;
   private final int choiceAmount;
   private final int monthlyAmount;
   private final int conversionSupport;
   private final boolean gongsi;

   public PenaltyCompareItem(int month, int gongsiAmount, int choiceAmount, int monthlyAmount, int conversionSupport, boolean gongsi) {
      this.month = month;
      this.gongsiAmount = gongsiAmount;
      this.choiceAmount = choiceAmount;
      this.monthlyAmount = monthlyAmount;
      this.conversionSupport = conversionSupport;
      this.gongsi = gongsi;
   }

   /** A copy with the given values; each set bit of mask (1 month ... 32 gongsi) keeps item's own instead. */
   public static PenaltyCompareItem copyWithDefaults(PenaltyCompareItem item, int month, int gongsiAmount, int choiceAmount, int monthlyAmount,
         int conversionSupport, boolean gongsi, int mask, Object marker) {
      return new PenaltyCompareItem((mask & 1) != 0 ? item.month : month, (mask & 2) != 0 ? item.gongsiAmount : gongsiAmount,
            (mask & 4) != 0 ? item.choiceAmount : choiceAmount, (mask & 8) != 0 ? item.monthlyAmount : monthlyAmount,
            (mask & 16) != 0 ? item.conversionSupport : conversionSupport, (mask & 32) != 0 ? item.gongsi : gongsi);
   }

   public int getMonth() { return month; }
   public int getGongsiAmount() { return gongsiAmount; }
   public int getChoiceAmount() { return choiceAmount; }
   public int getMonthlyAmount() { return monthlyAmount; }
   public int getConversionSupport() { return conversionSupport; }
   public boolean isGongsi() { return gongsi; }
}
