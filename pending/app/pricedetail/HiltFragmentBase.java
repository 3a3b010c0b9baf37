package app.pricedetail;

import H5.q_2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.X_2;

import app.ui.dialog.BaseBindingFragment;

public abstract class HiltFragmentBase extends BaseBindingFragment implements r5.c_2 {
    private ContextWrapper contextWrapper;
    /**
     * Volatile so a thread that skips the lock in getComponentManager still sees a fully built
     * manager.
     */
    private volatile o5.f_2 componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;
    private boolean parentContextValid;

    HiltFragmentBase(q_2 bindingInflater) {
        super(bindingInflater);
    }

    @Override
    public Context A() {
        // Null only when super.A() is null and parentContextValid is false; otherwise the single
        // wrapper is returned, even after super.A() turns null.
        if (super.A() == null && !this.parentContextValid) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater K0(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.K0(bundle);
        return onGetLayoutInflater.cloneInContext(o5.f_2.c(onGetLayoutInflater, this));
    }

    public final o5.f_2 getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Second null check under the lock keeps createComponentManager to one call when
                // threads race past the first check.
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected o5.f_2 createComponentManager() {
        return new o5.f_2(this);
    }

    @Override
    public final Object h() {
        return getComponentManager().h();
    }

    protected void injectIfNecessary() {
        if (!injected) {
            // The flag is set before inject runs, so the x0 and y0 paths together inject once, and
            // an inject that throws is not retried.
            this.injected = true;
            ((FragmentInjector) this.h()).inject((MidaNoDetailFragment) r5.e_2.a(this));
        }
    }

    @Override
    public X_2.c_2 p() {
        return n5.a_2.b(this, super.p());
    }

    @Override
    public void x0(Activity activity) {
        super.x0(activity);
        // An existing wrapper must wrap this same activity, because ensureContextWrapper never
        // rebuilds it once set.
        r5.d_2.c(this.contextWrapper == null || o5.f_2.d(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        this.injectIfNecessary();
    }

    @Override
    public void y0(Context context) {
        super.y0(context);
        this.ensureContextWrapper();
        this.injectIfNecessary();
    }

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Built only once; parentContextValid is taken from super.A() at the same moment.
            this.contextWrapper = o5.f_2.b(super.A(), this);
            this.parentContextValid = k5.a_2.a(super.A());
        }
    }
}
