package coupon;

import da.NotificationFragment;

/** Fragment-component entry that injects NotificationFragment. */
public interface CouponFragmentInjector {
    void inject(NotificationFragment fragment);
}
