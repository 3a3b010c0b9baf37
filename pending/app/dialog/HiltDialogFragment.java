package app.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.X_2;

import k5.a_2;
import o5.f_2;
import r5.d_2;
import r5.e_2;

abstract class HiltDialogFragment extends BaseDialog
        implements r5.c_2 {

    private volatile f_2 componentManager;
    private final Object componentLock = new Object();
    private ContextWrapper contextWrapper;
    private boolean disableContextFix;
    private boolean injected = false;

    /**
     * Built once from the first context and reused afterwards. disableContextFix is captured at
     * the same moment.
     */
    private void ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = f_2.b(super.getContext(), this);
            disableContextFix = a_2.a(super.getContext());
        }
    }

    @Override
    public Context getContext() {
        // With no context from the base class, returns null unless disableContextFix is set.
        if (super.getContext() == null && !disableContextFix) {
            return null;
        }
        ensureContextWrapper();
        return contextWrapper;
    }

    // Injects the dependencies only once, on the first attach
    protected void injectIfNeeded() {
        if (!injected) {
            // The flag is set before the call, so a second attach skips it even if the call
            // throws.
            injected = true;
            ((CaptureCallback) h()).onCaptured((ScreenshotBase) e_2.a(this));
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(f_2.c(inflater, this));
    }

    @Override
    public final Object h() {
        return getComponentManager().h();
    }

    @Override
    public X_2.c_2 p() {
        return n5.a_2.b(this, super.p());
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = contextWrapper;
        // The check passes on first attach, or when the existing wrapper resolves to this same
        // activity.
        d_2.c(wrapper == null || f_2.d(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    /**
     * Double-checked locking. The volatile field lets readers skip the lock once it is set, and
     * the lock keeps createComponentManager to a single call.
     */
    public final f_2 getComponentManager() {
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

    protected f_2 createComponentManager() {
        return new f_2(this);
    }
}
