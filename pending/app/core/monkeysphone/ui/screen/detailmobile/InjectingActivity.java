package app.core.monkeysphone.ui.screen.detailmobile;

import di.MobileDetailBindable;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.X_2;

import o5.g_2;

import app.core.monkeysphone.BaseAuthActivity;

/**
 * Injects dependencies into MobileDetailActivity through the component manager, once per instance.
 */
abstract class InjectingActivity extends BaseAuthActivity
        implements r5.c_2 {

    private g_2 componentHolder;

    /** Lazy component 생성 시 스레드 안전을 위한 잠금 객체 및 캐시 */
    private final Object componentLock = new Object();
    /**
     * volatile so that the double-checked read in getComponentManager never sees a half-built
     * manager.
     */
    private volatile o5.a_2 componentCache;
    private boolean injected = false;

    InjectingActivity() {
        super();
        this.registerInjection();
    }



    /** 생성자에서 라이프사이클 리스너를 등록 */
    private void registerInjection() {
        d0(new d.b_2() {
            @Override
            public void a(Context ctx) {
                inject();
            }
        });
    }

    private void setupComponent() {
        if (!(getApplication() instanceof r5.b_2)) {
            return;
        }

        componentHolder = getComponentManager().b();
        if(componentHolder.b()) {
            componentHolder.c(q());
        }
    }

    public final o5.a_2 getComponentManager() {
        if (componentCache == null) {
            synchronized (componentLock) {
                if (componentCache == null) {
                    componentCache = createComponentManager();
                }
            }
        }
        return componentCache;
    }

    protected o5.a_2 createComponentManager() {
        return new o5.a_2(this);
    }

    /**
     * 최초 1회만 컴포넌트를 통해 의존성을 주입한다.
     */
    protected void inject() {
        if (!injected) {
            injected = true;
            MobileDetailBindable injector = (MobileDetailBindable) h();
            injector.injectMobileDetailActivity((MobileDetailActivity) r5.e_2.a(this));
        }
    }

    @Override
    public final Object h() {
        return getComponentManager().h();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setupComponent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // componentHolder stays null when setupComponent returned early.
        if (componentHolder != null) {
            componentHolder.a();
        }
    }

    @Override
    public X_2.c_2 p() {
        return n5.a_2.a(this, super.p());
    }
}
