/*
 * Wires Dagger Hilt dependency injection into the cable detail activity. The constructor registers
 * a context-available listener that injects the activity once. onCreate later takes the
 * saved-state holder from the same component manager, and onDestroy clears that holder.
 * generatedComponent and the injection step both go through componentManager, which builds the
 * manager on first use and then reuses it.
 */
package sjw.core.monkeysphone.ui.screen.detailcable;

import di.ShowToastEvent;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.core.monkeysphone.BaseAuthActivity;

abstract class InjectableActivity extends BaseAuthActivity implements GeneratedComponentManagerHolder {
   private SavedStateHandleHolder componentManager;
   private volatile ActivityComponentManager generatedComponentCache;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;

   /**
    * Registering here, before any lifecycle callback, lets injection run as soon as the activity
    * has a context, which the AndroidX activity reports during super.onCreate, ahead of inject.
    */
   InjectableActivity() {
      this.registerInjectCallback();
   }

   private void registerInjectCallback() {
      this.addOnContextAvailableListener(new OnContextAvailableListener() {
         @Override
         public void onContextAvailable(Context context) {
            InjectableActivity.this.injectOnce();
         }
      });
   }

   private void inject() {
      // Skipped unless the application implements GeneratedComponentManager, in which case componentManager stays
      // null.
      if (this.getApplication() instanceof GeneratedComponentManager) {
         this.componentManager = this.componentManager().getSavedStateHandleHolder();
         if (this.componentManager.isInvalid()) {
            this.componentManager.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }
   }

   public final ActivityComponentManager componentManager() {
      // Double-checked locking: the volatile read skips the lock once the manager exists, and the
      // second check inside the lock keeps two threads from each creating one.
      if (this.generatedComponentCache == null) {
         synchronized (this.componentManagerLock) {
            if (this.generatedComponentCache == null) {
               this.generatedComponentCache = this.createComponentManager();
            }
         }
      }
      return this.generatedComponentCache;
   }

   protected ActivityComponentManager createComponentManager() {
      return new ActivityComponentManager(this);
   }

   protected void injectOnce() {
      // The flag turns any further context-available event into a no-op, so members are injected
      // at most once per activity instance.
      if (!this.injected) {
         this.injected = true;
         ((ShowToastEvent) this.generatedComponent()).injectCableDetailActivity(UnsafeCasts.<CableDetailActivity>unsafeCast(this));
      }

   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.inject();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Null when onCreate found no GeneratedComponentManager application.
      if (this.componentManager != null) {
         this.componentManager.clear();
      }

   }

   @Override
   public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      // Wraps the base factory so view models requested from this activity can be built through
      // the injection component.
      return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
   }
}
