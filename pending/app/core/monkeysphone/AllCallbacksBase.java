package app.core.monkeysphone;

import analytics.AnalyticsActivityInjector;

import app.contact.inquiry.ContactSelectionListener;

import intro.IntroActivityInjector;

import main.adapter.MainActivityListener;

import member.MemberActivityInjector;

import mobile.MobileDetailBindable;

import mypage.MyPageActivityInjector;

import n5.e_2;

import o5.f_2;

import review.ReviewActivityInjector;

import setting.SettingActivityInjector;

import store.StoreActivityInjector;

import viewer.ViewerActivityInjector;

import web.WebActivityInjector;

/**
 * Declares nothing of its own. A concrete subclass must implement every method of all these
 * interfaces, so adding one here affects every subclass.
 */
public abstract class AllCallbacksBase implements j5.a_2, n5.a_2.a_3, e_2, f_2.a_2, r5.a_2, AnalyticsActivityInjector, IntroActivityInjector, intro.PermissionActivityInjector, intro.SplashActivityInjector, ContactSelectionListener, MemberActivityInjector, MobileDetailBindable,
        MyPageActivityInjector, StoreActivityInjector, MainActivityListener, ReviewActivityInjector, SettingActivityInjector, WebActivityInjector, ViewerActivityInjector {
}
