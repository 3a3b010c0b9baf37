package sjw.core.monkeysphone.ui.screen.find;

import H5.q_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.X_2;

import base.BaseActivity;
import di.FindEmailPasswordActivityInjector;
import o5.a_2;
import o5.g_2;

public abstract class FindBaseActivity extends BaseActivity
    implements r5.c_2 {
  private g_2 componentHolder;

  /** Lock guarding the lazy creation of {@code componentHolderInstance}. */
  private final Object componentLock = new Object();

  /**
   * Volatile so the double-checked creation below hands other threads a fully built holder.
   */
  private volatile a_2 componentHolderInstance;

  private boolean injected = false;

  FindBaseActivity(q_2 activityContext) {
    super(activityContext);
    registerInjectionCallback();
  }

  /** Injects this activity as soon as its context becomes available. */
  private void registerInjectionCallback() {
    d0(
        new d.b_2() {
          @Override
          public void a(Context context) {
            injectOnce();
          }
        });
  }

  private void injectIfNeeded() {
    // Applications not implementing r5.b_2 get no holder; componentHolder then stays null, which
    // onDestroy checks before releasing.
    if (getApplication() instanceof r5.b_2) {
      componentHolder = getComponentHolder().b();
      if (componentHolder.b()) {
        componentHolder.c(q());
      }
    }
  }

  public final a_2 getComponentHolder() {
    if (componentHolderInstance == null) {
      synchronized (componentLock) {
        if (componentHolderInstance == null) {
          componentHolderInstance = createComponentHolder();
        }
      }
    }
    return componentHolderInstance;
  }

  protected a_2 createComponentHolder() {
    return new a_2(this);
  }

  @Override
  public final Object h() {
    return getComponentHolder().h();
  }

  /** Injects the Hilt component once and only once for this activity. */
  protected void injectOnce() {
    // The flag makes repeated context callbacks harmless; injection runs at most once per
    // instance.
    if (!injected) {
      injected = true;
      ((FindEmailPasswordActivityInjector) h()).injectFindEmailPasswordActivity(r5.e_2.a(this));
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
      componentHolder.a();
    }
  }

  @Override
  public X_2.c_2 p() {
    return n5.a_2.a(this, super.p());
  }
}
