/*
 * Stores a discount's name, unit and period, and classifies the discount purely from substrings of
 * the name. getDiscountType and getDefaultAmount test overlapping keyword groups: names that yield
 * PERCENT get 35 or 50, the other matches get flat amounts of 11000 or 26000, and no match gives
 * 0.
 */
package app.plan;

public class DiscountInfo {
    String name;
    String unit;
    String period;

    public String getUnit() {
        return this.unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public void setName(String name) {
        this.name = name;
    }

    public DiscountType2 getDiscountType() {
        // The name must be set first, since contains is called on it directly.
        if (this.name.contains("장애") || this.name.contains("유공자") || this.name.contains("연금")) {
            return DiscountType2.PERCENT;
        }
        return DiscountType2.PRICE;
    }

    public int getDefaultAmount() {
        // Checks run top to bottom and the first matching group wins.
        if (this.name.contains("장애") || this.name.contains("유공자")) {
            return 35;
        }
        if (this.name.contains("차상위") || this.name.contains("주거/교육")) {
            return 11000;
        }
        if (this.name.contains("생계/의료")) {
            return 26000;
        }
        if (this.name.contains("연금")) {
            return 50;
        }
        return 0;
    }

    public String getPeriod() {
        return this.period;
    }

    public String getName() {
        return this.name;
    }
}
