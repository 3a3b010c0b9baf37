/*
 * Supplies Hilt injection for a view-binding fragment. The framework context is wrapped once in a
 * FragmentComponentManager wrapper, and getContext returns that wrapper. Layout inflaters are
 * cloned into a component-aware context, and the component manager is created lazily under a lock.
 * Each onAttach overload builds the wrapper and then injects, and the injected flag keeps
 * injection to one run per instance. The injector cast requires the runtime instance to be a
 * MidaNoDetailFragment, and ViewModels come from Hilt's factory wrapped around the base one.
 */
package app.pricedetail;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui.dialog.BaseBindingFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import kotlin.jvm.functions.Function3;

public abstract class HiltFragmentBase<VB extends ViewBinding> extends BaseBindingFragment<VB> implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    /**
     * Volatile so that the unlocked read in componentManager sees a fully built manager without
     * taking the lock.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private boolean injected = false;
    /**
     * Set only inside ensureContextWrapper. When true, getContext keeps returning the wrapper even
     * after the framework context has gone null.
     */
    private boolean parentContextValid;

    HiltFragmentBase(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> bindingInflater) {
        super(bindingInflater);
    }

    @Override
    public Context getContext() {
        // Null only when super.getContext() is null and parentContextValid is false; otherwise the
        // single wrapper is returned, even after super.getContext() turns null.
        if (super.getContext() == null && !this.parentContextValid) {
            return null;
        }
        this.ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater receive the component wrapper as their context
        // instead of the plain fragment context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable hook; the double check in componentManager calls it at most once per instance.
     */
    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    protected void injectIfNecessary() {
        if (!injected) {
            // The flag is set before inject runs, so the two onAttach paths together inject once,
            // and an inject that throws is not retried.
            this.injected = true;
            ((FragmentInjector) this.generatedComponent()).inject((MidaNoDetailFragment) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A repeat attach must reach the same activity that the existing wrapper resolves to,
        // otherwise checkState fails before injection runs.
        Preconditions.checkState(this.contextWrapper == null || FragmentComponentManager.findActivity(this.contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureContextWrapper();
        this.injectIfNecessary();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.ensureContextWrapper();
        this.injectIfNecessary();
    }

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Built only once; parentContextValid is taken from super.getContext() at the same moment.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.parentContextValid = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
}
