package app.core.monkeysphone;

import analytics.AnalyticsActivityInjector;

import app.contact.inquiry.ContactSelectionListener;

import intro.IntroActivityInjector;

import main.adapter.MainActivityListener;

import member.MemberActivityInjector;

import mobile.MobileDetailBindable;

import mypage.MyPageActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import review.ReviewActivityInjector;

import setting.SettingActivityInjector;

import store.StoreActivityInjector;

import viewer.ViewerActivityInjector;

import web.WebActivityInjector;

/**
 * Declares nothing of its own. A concrete subclass must implement every method of all these
 * interfaces, so adding one here affects every subclass.
 */
public abstract class AllCallbacksBase implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent, AnalyticsActivityInjector, IntroActivityInjector, intro.PermissionActivityInjector, intro.SplashActivityInjector, ContactSelectionListener, MemberActivityInjector, MobileDetailBindable,
        MyPageActivityInjector, StoreActivityInjector, MainActivityListener, ReviewActivityInjector, SettingActivityInjector, WebActivityInjector, ViewerActivityInjector {
}
