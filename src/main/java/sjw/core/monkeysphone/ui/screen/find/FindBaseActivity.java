/*
 * Base activity that wires Hilt dependency injection into FindEmailPasswordActivity. The
 * constructor registers a context-available listener that injects the activity once through the
 * component returned by generatedComponent(). componentManager() builds the
 * ActivityComponentManager lazily and only once, and the other Hilt hooks here share that
 * instance. In onCreate the activity takes the manager's SavedStateHandleHolder, and onDestroy
 * clears it. The default ViewModel factory is wrapped so that Hilt can supply ViewModels.
 */
package sjw.core.monkeysphone.ui.screen.find;

import kotlin.jvm.functions.Function3;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import base.BaseActivity;
import di.FindEmailPasswordActivityInjector;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class FindBaseActivity extends BaseActivity
    implements GeneratedComponentManagerHolder {
  private SavedStateHandleHolder componentHolder;

  /** Lock guarding the lazy creation of {@code componentHolderInstance}. */
  private final Object componentLock = new Object();

  /**
   * Volatile so that the unlocked first check in componentManager sees a fully built manager
   * published by another thread.
   */
  private volatile ActivityComponentManager componentHolderInstance;

  /**
   * Guards injectOnce so that injection happens at most once per activity instance.
   */
  private boolean injected = false;

  FindBaseActivity(Function3 activityContext) {
    super(activityContext);
    registerInjectionCallback();
  }

  /** Injects this activity as soon as its context becomes available. */
  private void registerInjectionCallback() {
    addOnContextAvailableListener(
        new OnContextAvailableListener() {
          @Override
          public void onContextAvailable(Context context) {
            injectOnce();
          }
        });
  }

  private void injectIfNeeded() {
    // Applications not implementing GeneratedComponentManager get no holder; componentHolder then stays null, which
    // onDestroy checks before releasing.
    if (getApplication() instanceof GeneratedComponentManager) {
      componentHolder = componentManager().getSavedStateHandleHolder();
      // Extras are set only when the holder reports itself invalid, so the holder gets the
      // activity's default creation extras.
      if (componentHolder.isInvalid()) {
        componentHolder.setExtras(getDefaultViewModelCreationExtras());
      }
    }
  }

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the common path skips the lock, and the second check inside the lock
    // stops two threads from each creating a manager.
    if (componentHolderInstance == null) {
      synchronized (componentLock) {
        if (componentHolderInstance == null) {
          componentHolderInstance = createComponentHolder();
        }
      }
    }
    return componentHolderInstance;
  }

  /**
   * Subclasses may override this to supply another manager; componentManager calls it at most
   * once.
   */
  protected ActivityComponentManager createComponentHolder() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /** Injects the Hilt component once and only once for this activity. */
  protected void injectOnce() {
    // The flag is set before the injector call, so a nested call made during injection does
    // nothing.
    if (!injected) {
      injected = true;
      ((FindEmailPasswordActivityInjector) generatedComponent()).injectFindEmailPasswordActivity(UnsafeCasts.<FindEmailPasswordActivity>unsafeCast(this));
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    injectIfNeeded();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    if (componentHolder != null) {
      componentHolder.clear();
    }
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The superclass factory is passed in as the fallback for ViewModels that Hilt does not
    // handle.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
