/*
 * Picks a monthly amount from the plan code and the payment. The threshold is 44000 with promotion
 * and 62000 without. Example: pay 50000 gives 8000 for the internet plan with promotion, and 5000
 * without it.
 */
package app.carrier;

// LG요금 따라 써지는 월 이용료를 책정하는 클래스
public abstract class LgYoCalculator {
    /**
     * The three codes are public and not final, and getYoAmount matches them with equals.
     */
    public static String lgYoInternetPlan = "lgYoInternet";
    public static String lgYoTvPlan = "lgYoTV";
    public static String lgYoAllPlan = "lgYoAll";

    private static int pickByThreshold(int pay, int baseLine, int low, int high) {
        int amount;
        if (pay < baseLine) {
            amount = low;
        } else {
            amount = high;
        }
        return amount;
    }

    public static int getYoAmount(String lgYoCode, boolean needPromotion, int pay) {
        int baseLine = needPromotion ? 44000 : 62000;
        int amount;
        if (lgYoCode.equals(lgYoInternetPlan)) {
            amount = pickByThreshold(pay, baseLine, 5000, 8000);
        } else if (lgYoCode.equals(lgYoTvPlan)) {
            amount = pickByThreshold(pay, baseLine, 0, 2000);
        } else {
            amount = pickByThreshold(pay, baseLine, 5000, 10000);
        }
        return amount;
    }

    public static boolean isAboveMinimum(int pay) {
        return pay >= 11900;
    }
}
