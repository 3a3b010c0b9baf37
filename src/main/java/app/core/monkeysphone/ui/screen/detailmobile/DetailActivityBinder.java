/*
 * Assigns the supplied API service to the activity's apiService field so injection code can set it
 * directly.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import api.MonkeyPhoneApi;

public abstract class DetailActivityBinder {
    public static void setOrderService(MobileDetailActivity activity,
            MonkeyPhoneApi orderApiService ) {
        activity.apiService = orderApiService;
    }
}
