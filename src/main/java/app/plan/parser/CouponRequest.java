package app.plan.parser;

/** The coupon actions; ScreenTitles.getCouponTitle picks the path by them. */
public abstract class CouponRequest {
    public enum CouponAction { COUPON_LIST, COUPON_DELETE, COUPON_GIFT, COUPON_ARR_USE }
}
