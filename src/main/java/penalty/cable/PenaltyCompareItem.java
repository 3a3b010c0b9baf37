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

   /** The same amounts at another month. */
   public PenaltyCompareItem copy(int month) {
      return new PenaltyCompareItem(month, gongsiAmount, choiceAmount, monthlyAmount, conversionSupport, gongsi);
   }

   public int getMonth() { return month; }
   public int getGongsiAmount() { return gongsiAmount; }
   public int getChoiceAmount() { return choiceAmount; }
   public int getMonthlyAmount() { return monthlyAmount; }
   public int getConversionSupport() { return conversionSupport; }
   public boolean isGongsi() { return gongsi; }
}
