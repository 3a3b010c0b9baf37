/*
 * Abstract application base that builds its Dagger component on demand through
 * ApplicationComponentManager and injects the application into it once. onCreate injects before
 * calling super.onCreate, so fields are ready before any other start-up code runs.
 */
package app.core.monkeysphone;

import android.app.Application;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import sjw.core.monkeysphone.DaggerAppComponent;

public abstract class BaseApplication extends Application implements GeneratedComponentManagerHolder {
	private boolean injected = false;

	/**
	 * The supplier builds DaggerAppComponent with an ApplicationContextModule over this
	 * application.
	 */
	private final ApplicationComponentManager componentManager = new ApplicationComponentManager(new ComponentSupplier() {
		@Override
		public Object get() {
			return DaggerAppComponent.builder()
							.appModule(new ApplicationContextModule(BaseApplication.this))
							.build();
		}
	});

	public final ApplicationComponentManager componentManager() {
		return componentManager;
	}

	/**
	 * The injected flag turns repeated calls into no-ops; the cast assumes the running subclass is
	 * a MonkeyApplication.
	 */
	protected void injectMembers() {
		if (!injected) {
			injected = true;
			((ApplicationCallback) generatedComponent()).attach((MonkeyApplication) UnsafeCasts.unsafeCast(this));
		}
	}

	@Override
	public final Object generatedComponent() {
		return componentManager().generatedComponent();
	}

	@Override
	public void onCreate() {
		injectMembers();
		super.onCreate();
	}
}
