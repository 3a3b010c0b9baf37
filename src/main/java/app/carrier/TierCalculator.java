/*
 * Picks a monthly tier amount from the payment. The ktOllehPlan code applies only to PHONE4G and
 * PHONE5G, and other device types get 0. Any other code applies to all device types except tablets
 * and EGG. Every comparison is strict, so a payment equal to a boundary moves up a tier: pay 49900
 * in the non-Olleh plan schedule gives 5000.
 */
package app.carrier;

import app.plan.DeviceType;

// 핸드폰 요금에 따라 써지는 월 이용료를 책정하는 클래스
public abstract class TierCalculator {
    public static String ktOllehPlan = "ktOlleh2";
    public static String ktMoosunPlan = "ktMoosun";

    public static int getTierAmount(String code, int pay, DeviceType type, boolean plan, boolean hasBundle) {
        int tierAmount = 0;
        if (code.equals(ktOllehPlan)) {
            if (type == DeviceType.PHONE4G || type == DeviceType.PHONE5G) {
                // && binds tighter than ||, so the lowest tier is below 27000 with a bundle and
                // below 21000 without one. Example: pay 25000 gives 1500 with a bundle and 3000
                // without.
                if (plan) {
                    if (hasBundle && pay < 27000
                            || !hasBundle && pay < 21000) {
                        tierAmount = 1500;
                    } else if (pay < 36000) {
                        tierAmount = 3000;
                    } else if (pay < 49900) {
                        tierAmount = 5000;
                    } else if (pay < 77000) {
                        tierAmount = 8000;
                    } else  {
                        tierAmount = 10000;
                    }
                } else {
                    if (pay < 34000) {
                        tierAmount = 1500;
                    } else if (pay < 52000) {
                        tierAmount = 3000;
                    } else if (pay < 67000) {
                        tierAmount = 5000;
                    } else if (pay < 97000) {
                        tierAmount = 8000;
                    } else  {
                        tierAmount = 10000;
                    }
                }
            }
        } else if (!DeviceType.isTablet(type) && type != DeviceType.EGG) {
            // Below 49900, PHONE3G splits at 21000 and other phones split at 27000. hasBundle is
            // not consulted on this path.
            if (plan) {
                if (pay < 49900) {
                    if (type == DeviceType.PHONE3G) {
                        if (pay < 21000) {
                            tierAmount = 1000;
                        } else {
                            tierAmount = 3000;
                        }
                    } else {
                        if (pay < 27000) {
                            tierAmount = 1000;
                        } else {
                            tierAmount = 3000;
                        }
                    }
                } else if (pay < 67000) {
                    tierAmount = 5000;
                } else if (pay < 77000) {
                    tierAmount = 7000;
                } else  {
                    tierAmount = 10000;
                }
            } else {
                if (pay < 34000) {
                    tierAmount = 1000;
                } else if (pay < 67000) {
                    tierAmount = 3000;
                } else if (pay < 87000) {
                    tierAmount = 5000;
                } else if (pay < 97000) {
                    tierAmount = 7000;
                } else  {
                    tierAmount = 10000;
                }
            }
        }
        return tierAmount;
    }
}
