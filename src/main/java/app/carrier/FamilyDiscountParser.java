/*
 * Turns a discount message into a number of years. Only a message containing both "온가족" and "할인"
 * is interpreted. Any other message returns years unchanged. Phones and KIDSJOON get a value from
 * the year words in the message, and other device types get 0.
 */
package app.carrier;

import app.plan.DeviceType;

// 할인 표시 문구에 따라 연수 결과를 리턴한다.
public abstract class FamilyDiscountParser {
    /**
     * message must not be null. Without familyDisc: "10년" gives 10, "20년" gives 20, "30년" gives 30
     * with "미만" and 50 without it. With familyDisc: "10년" or "20년" gives 0, and "30년" gives 10 or
     * 30 the same way. No year word at all gives -1.
     */
    public static int getDiscountYears(String message, DeviceType type, boolean familyDisc, int years) {
        int bonusYears = years;
        if (message.contains("온가족") && message.contains("할인")) {
            if (DeviceType.isPhone(type)
            || type == DeviceType.KIDSJOON) {
                bonusYears = -1;
                if (!familyDisc) {
                    if (message.contains("10년")) {
                        bonusYears = 10;
                    } else if (message.contains("20년")) {
                        bonusYears = 20;
                    } else if (message.contains("30년")) {
                        if (message.contains("미만")) {
                            bonusYears = 30;
                        } else {
                            bonusYears = 50;
                        }
                    }
                } else {
                    if (message.contains("10년") || message.contains("20년")) {
                        bonusYears = 0;
                    } else if (message.contains("30년")){
                        if (message.contains("미만")) {
                            bonusYears = 10;
                        } else {
                            bonusYears = 30;
                        }
                    }
                }
            } else {
                bonusYears = 0;
            }
        }
        return bonusYears;
    }
}
