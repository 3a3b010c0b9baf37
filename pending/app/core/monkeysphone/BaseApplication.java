package app.core.monkeysphone;

import android.app.Application;

import o5.d_2;
import o5.e_2;

import r5.c_2;

public abstract class BaseApplication extends Application implements c_2 {
	private boolean injected = false;

	private final d_2 componentManager = new d_2(new e_2() {
		@Override
		public Object get() {
			return SignupState.builder()
							.module(new p5.a_2(BaseApplication.this))
							.build();
		}
	});

	public final d_2 getComponentManager() {
		return componentManager;
	}

	protected void injectMembers() {
		// The flag makes repeated calls attach only once.
		if (!injected) {
			injected = true;
			((ApplicationCallback) h()).attach((MonkeyApplication) r5.e_2.a(this));
		}
	}

	@Override
	public final Object h() {
		return getComponentManager().h();
	}

	@Override
	public void onCreate() {
		// Injection runs before super.onCreate(), so members are attached before the application's
		// own setup.
		injectMembers();
		super.onCreate();
	}
}
