/*
 * Dialog fragment base that connects a view-binding dialog to Hilt's fragment component. On attach
 * it wraps the host context through FragmentComponentManager, then injects once: it fetches the
 * lazily built component, casts it to SignupEventListener and passes itself in as an
 * ObvaviaSignupDialog. getContext and the layout inflater both hand out wrapped contexts, so
 * lookups through either see fragment-scoped bindings. The only constructor is package-private, so
 * subclasses must live in this package, and the runtime instance must be an ObvaviaSignupDialog
 * for injection to succeed.
 */
package obvavia.signup2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import app.ui.dialog.BaseBindingDialogFragment;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;
import kotlin.jvm.functions.Function3;

public abstract class InjectableFragment<VB extends ViewBinding> extends BaseBindingDialogFragment<VB> implements GeneratedComponentManagerHolder {
    private ContextWrapper contextWrapper;
    private final Object componentLock = new Object();
    private volatile FragmentComponentManager componentManager;
    /**
     * Read from the host context when the wrapper is first made; when true, getContext keeps
     * returning the wrapper even after the host context has gone null.
     */
    private boolean disableGetContext;
    private boolean injected = false;

    // Wraps the host context once so fragment-scoped bindings can be resolved.
    private void injectIfNeeded() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With the host detached, null is returned instead of a stale wrapper, unless the flag
        // read in injectIfNeeded says to keep handing the wrapper out.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        injectIfNeeded();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater into a wrapper makes views inflated for this fragment resolve
        // through the same fragment component as getContext.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final FragmentComponentManager componentManager() {
        // Double-checked locking: the volatile field lets later calls skip the lock, and the
        // second check inside the lock stops two threads from each building a manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must belong to this same activity; a different one
        // makes checkState throw with the given message.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        inject();
    }

    InjectableFragment(Function3<? super LayoutInflater, ? super ViewGroup, ? super Boolean, ? extends VB> inflate) {
        super(inflate);
    }

    // Member injection runs only once per instance.
    protected void inject() {
        if (!this.injected) {
            // The flag is set before the listener call, so a call that throws is not retried on a
            // later attach. The cast to ObvaviaSignupDialog throws ClassCastException for any
            // other subclass.
            this.injected = true;
            ((SignupEventListener) generatedComponent()).onEvent((ObvaviaSignupDialog) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        // If both attach overloads run for one attach, the injected flag in inject keeps the
        // second one from injecting again.
        super.onAttach(context);
        injectIfNeeded();
        inject();
    }

    @Override
    public final Object generatedComponent() {
        // The component is created on first use through componentManager.
        return componentManager().generatedComponent();
    }
}
