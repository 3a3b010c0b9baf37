/*
 * Base activity that injects the detail screen's dependencies once its context becomes available.
 * It creates the Hilt component manager lazily and caches it. The constructor registers a
 * context-available listener that calls inject(). inject() casts the generated component to
 * MobileDetailBindable and injects this activity as a MobileDetailActivity, and a flag limits this
 * to one run. onCreate fetches the saved-state holder from the manager, but only when the
 * application is a generated component manager, and onDestroy clears that holder. The default
 * ViewModel factory is wrapped by Hilt's activity factory.
 */
package app.core.monkeysphone.ui.screen.detailmobile;

import di.MobileDetailBindable;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import app.core.monkeysphone.BaseAuthActivity;

abstract class InjectingActivity extends BaseAuthActivity
        implements GeneratedComponentManagerHolder {

    private SavedStateHandleHolder componentHolder;

    /** Lazy component 생성 시 스레드 안전을 위한 잠금 객체 및 캐시 */
    private final Object componentLock = new Object();
    /**
     * Volatile so the double-checked read in componentManager() sees a fully built manager without
     * taking the lock.
     */
    private volatile ActivityComponentManager componentCache;
    private boolean injected = false;

    InjectingActivity() {
        super();
        this.registerInjection();
    }



    /** 생성자에서 라이프사이클 리스너를 등록 */
    private void registerInjection() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context ctx) {
                inject();
            }
        });
    }

    private void setupComponent() {
        if (!(getApplication() instanceof GeneratedComponentManager)) {
            return;
        }

        componentHolder = componentManager().getSavedStateHandleHolder();
        // An invalid holder first receives the default ViewModel creation extras; a valid one is
        // left unchanged.
        if(componentHolder.isInvalid()) {
            componentHolder.setExtras(getDefaultViewModelCreationExtras());
        }
    }

    public final ActivityComponentManager componentManager() {
        if (componentCache == null) {
            synchronized (componentLock) {
                if (componentCache == null) {
                    componentCache = createComponentManager();
                }
            }
        }
        return componentCache;
    }

    protected ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    /**
     * 최초 1회만 컴포넌트를 통해 의존성을 주입한다.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            // Throws ClassCastException if the generated component does not implement
            // MobileDetailBindable.
            MobileDetailBindable injector = (MobileDetailBindable) generatedComponent();
            injector.injectMobileDetailActivity(UnsafeCasts.<MobileDetailActivity>unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when setupComponent returned early because the application is not a generated
        // component manager.
        if (componentHolder != null) {
            componentHolder.clear();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
