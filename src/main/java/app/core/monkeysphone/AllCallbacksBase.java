/*
 * Gathers the activity-scoped Hilt component, its view-model and fragment-builder entry points,
 * and a long set of activity injector and listener interfaces into one abstract type. The type
 * adds nothing of its own, so all of its behaviour comes from the subclass that implements it.
 */
package app.core.monkeysphone;

import analytics.AnalyticsActivityInjector;

import di.ContactActivityInjector;
import di.FindEmailPasswordActivityInjector;
import di.RecorderSaveActivityInjector;
import di.ShowToastEvent;

import intro.IntroActivityInjector;

import main.adapter.MainActivityListener;

import di.MobileDetailBindable;

import mypage.MyPageActivityInjector;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import review.ReviewActivityInjector;

import setting.SettingActivityInjector;

import web.WebActivityInjector;

/**
 * A concrete subclass has to implement every method of every interface listed here. Adding or
 * removing an interface therefore changes that subclass's obligations, even though this body stays
 * empty.
 */
public abstract class AllCallbacksBase implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, GeneratedComponent, AnalyticsActivityInjector, IntroActivityInjector, intro.PermissionActivityInjector, intro.SplashActivityInjector, ContactActivityInjector, FindEmailPasswordActivityInjector, MobileDetailBindable,
        MyPageActivityInjector, RecorderSaveActivityInjector, MainActivityListener, ReviewActivityInjector, SettingActivityInjector, WebActivityInjector, ShowToastEvent {
}
