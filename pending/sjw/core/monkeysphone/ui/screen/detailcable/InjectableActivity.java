package sjw.core.monkeysphone.ui.screen.detailcable;

import di.ShowToastEvent;

import o5.a_2;
import o5.g_2;

import android.content.Context;
import android.os.Bundle;

import androidx.lifecycle.X_2;

import app.core.monkeysphone.BaseAuthActivity;

abstract class InjectableActivity extends BaseAuthActivity implements r5.c_2 {
   private g_2 componentManager;
   /**
    * Created lazily with double-checked locking; volatile makes the finished instance visible to
    * other threads.
    */
   private volatile a_2 generatedComponentCache;
   private final Object componentManagerLock = new Object();
   private boolean injected = false;

   InjectableActivity() {
      this.registerInjectCallback();
   }

   private void registerInjectCallback() {
      this.d0(new d.b_2() {
         @Override
         public void a(Context context) {
            InjectableActivity.this.injectOnce();
         }
      });
   }

   private void inject() {
      // Skipped unless the application implements r5.b_2, in which case componentManager stays
      // null.
      if (this.getApplication() instanceof r5.b_2) {
         this.componentManager = this.getComponentManager().b();
         if (this.componentManager.b()) {
            this.componentManager.c(this.q());
         }
      }
   }

   public final a_2 getComponentManager() {
      if (this.generatedComponentCache == null) {
         synchronized (this.componentManagerLock) {
            if (this.generatedComponentCache == null) {
               this.generatedComponentCache = this.createComponentManager();
            }
         }
      }
      return this.generatedComponentCache;
   }

   protected a_2 createComponentManager() {
      return new a_2(this);
   }

   protected void injectOnce() {
      // The flag keeps injection to a single run even if the callback fires more than once.
      if (!this.injected) {
         this.injected = true;
         ((ShowToastEvent) this.h()).injectCableDetailActivity((CableDetailActivity) r5.e_2.a(this));
      }

   }

   @Override
   public final Object h() {
      return this.getComponentManager().h();
   }

   @Override
   public void onCreate(Bundle bundle) {
      super.onCreate(bundle);
      this.inject();
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Null when onCreate found no r5.b_2 application.
      if (this.componentManager != null) {
         this.componentManager.a();
      }

   }

   @Override
   public X_2.c_2 p() {
      return n5.a_2.a(this, super.p());
   }
}
