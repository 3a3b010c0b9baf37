/*
 * Base dialog fragment that wires Hilt injection by hand. It wraps the host context so that
 * getContext and inflated views see the Hilt component, and it creates one
 * FragmentComponentManager lazily. Injection happens on the first attach: the fragment, cast to
 * ScreenshotBase, is passed to onCaptured on the generated component, which is cast to
 * CaptureCallback. Both onAttach overloads lead to the same wrapper creation and the same single
 * injection.
 */
package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;
import dagger.hilt.internal.UnsafeCasts;

abstract class HiltDialogFragment extends BaseDialog
        implements GeneratedComponentManagerHolder {

    private volatile FragmentComponentManager componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    /**
     * Read once, when the wrapper is first built; it decides whether getContext may return the
     * cached wrapper while the fragment is detached.
     */
    private boolean disableContextFix;
    private boolean injected = false;

    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // While detached this returns null, unless an earlier attach set disableContextFix, in
        // which case the wrapper from that attach is returned.
        if (super.getContext() == null && !disableContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    // Injects the dependencies only once, on the first attach
    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before the call, so a second attach, or one re-entered during
            // injection, does not inject again.
            injected = true;
            ((CaptureCallback) generatedComponent()).onCaptured(UnsafeCasts.<ScreenshotBase>unsafeCast(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflaters handed to this fragment are cloned into a Hilt wrapper context, so views
        // inflated through them can reach the fragment's component.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // A re-attach is allowed only to the activity the existing wrapper belongs to; any other
        // activity makes checkState fail with the message below.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    public final FragmentComponentManager componentManager() {
        // Double-checked locking on a volatile field: at most one manager is created even if
        // threads race, and later calls skip the lock.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    protected FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
}
