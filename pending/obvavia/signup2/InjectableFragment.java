package obvavia.signup2;

import insurance.InsuranceEvent;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import components.ComponentManager;

import injection.ActivityComponentProvider;
import injection.Preconditions;
import injection.ComponentUtil;

import contexts.ContextChecks;
import factories.ComponentFactory;

import app.ui.dialog.BaseBindingDialogFragment;

/**
 * Dialog fragment that gets its members injected through the component on attach. The context it
 * hands out is a component wrapper around the host context.
 */
public abstract class InjectableFragment extends BaseBindingDialogFragment implements ActivityComponentProvider {
    private ContextWrapper contextWrapper;
    private final Object componentLock = new Object();
    private volatile ComponentManager componentManager;
    private boolean disableGetContext;
    private boolean injected = false;

    // Wraps the host context once so fragment-scoped bindings can be resolved.
    private void injectIfNeeded() {
        if (this.contextWrapper == null) {
            this.contextWrapper = ComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContext = ContextChecks.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no host context this returns null, unless the check reported the fix disabled. In
        // that case the wrapper is still created and returned.
        if (super.getContext() == null && !this.disableGetContext) {
            return null;
        }
        injectIfNeeded();
        return this.contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned so that views inflated by this fragment resolve against the
        // component context.
        return inflater.cloneInContext(ComponentManager.createInflaterContext(inflater, this));
    }

    public final ComponentManager getComponentManager() {
        // Double-checked locking. The volatile field lets other threads see the manager once it is
        // set, and the lock ensures only one manager is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    protected ComponentManager createComponentManager() {
        return new ComponentManager(this);
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ComponentFactory.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.contextWrapper;
        // A wrapper left from an earlier attach must belong to the same activity. Attaching this
        // instance to a different activity fails here.
        Preconditions.checkState(contextWrapper == null || ComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        injectIfNeeded();
        // Both onAttach overloads call inject. The injected flag makes only the first call deliver
        // the dialog.
        inject();
    }

    InjectableFragment(InsuranceEvent insuranceEvent) {
        super(insuranceEvent);
    }

    // Member injection runs only once per instance.
    protected void inject() {
        if (!this.injected) {
            // The flag is set before the listener runs, so an exception in onEvent is not retried
            // on a later attach.
            this.injected = true;
            ((SignupEventListener) getComponent()).onEvent((ObvaviaSignupDialog) ComponentUtil.cast(this));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        injectIfNeeded();
        inject();
    }

    @Override
    public final Object getComponent() {
        // The component is created on first use through getComponentManager.
        return getComponentManager().getComponent();
    }
}
