/*
 * Shows a dialog that cannot be cancelled by the back button or outside taps, so it closes only
 * through its close button. Factory.create stores the title in the arguments, and setupBaseState
 * copies it into the title field. setupListeners then writes the title to the title view and
 * reformats the content text through TextFormatter. The dialog's width is 60% of the screen.
 */
package app.dialog;

import android.app.Dialog;
import android.os.BaseBundle;
import android.view.View;
import android.view.Window;

import androidx.core.os.BundleKt;

import app.ui.dialog.SimpleBindingDialogFragment;
import app.layout.binding.DialogFreeSettopDiscountBinding;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import text.TextFormatter;
import app.ui.StringUtil;
import kotlin.TuplesKt;

public final class FreeSettopDiscountDialog extends SimpleBindingDialogFragment {
   public static final FreeSettopDiscountDialog.Factory FACTORY = new FreeSettopDiscountDialog.Factory((DefaultConstructorMarker)null);
   public static final int SPAN_COUNT = 8;
   private static final String TITLE_KEY = "FREE_SETTOP_TITLE";
   /**
    * Stays empty when there are no arguments; a missing title key becomes the text "null" through
    * String.valueOf.
    */
   private String title = "";

   public FreeSettopDiscountDialog() {
      super(DiscountBindingInflater.INSTANCE);
   }

   @Override
   public void setupBaseCreate() {
      super.setupBaseCreate();
      // Disables both outside-touch and back-button cancelling.
      this.setCanceledOnTouchOutsideEnabled(false);
      this.setCancelable(false);
   }

   @Override
   public void setupListeners() {
      super.setupListeners();
      ((DialogFreeSettopDiscountBinding)this.getBinding()).titleView.setText((CharSequence)this.title);
      ((DialogFreeSettopDiscountBinding)this.getBinding()).contentView.setText(TextFormatter.format(((DialogFreeSettopDiscountBinding)this.getBinding()).contentView.getText().toString()));
   }

   /**
    * Takes 60% of the screen width, so a 1080px screen gives 648px; it needs an existing dialog
    * and window, otherwise the null checks throw.
    */
   @Override
   protected int getDialogWidth() {
      Dialog dialog = this.getDialog();
      Intrinsics.checkNotNull(dialog);
      Window window = dialog.getWindow();
      Intrinsics.checkNotNull(window);
      Float screenWidth = (float)StringUtil.getScreenWidth(window.getWindowManager());
      return (int)(0.6F * screenWidth);
   }

   @Override
   public void setupBaseState() {
      super.setupBaseState();
      final BaseBundle arguments = (BaseBundle)this.getArguments();
      if (arguments != null) {
         this.title = String.valueOf(arguments.getString(FreeSettopDiscountDialog.TITLE_KEY));
      }

   }

   @Override
   public void setupFragment() {
      ((DialogFreeSettopDiscountBinding)this.getBinding()).closeButton.setOnClickListener((view) -> {
         dismissOnClick(this, view);
      });
   }

   /**
    * Exposes the argument key that Factory.create writes and setupBaseState reads.
    */
   public static final String getTitleKey() {
      return TITLE_KEY;
   }

   private static final void dismissOnClick(FreeSettopDiscountDialog dialog, View view) {
      dialog.dismiss();
   }

   /**
    * Builds dialogs with the title in their arguments; its public constructor takes only the
    * Kotlin default marker and is reached through FACTORY.
    */
   public static final class Factory {
      private Factory() {
      }

      public Factory(DefaultConstructorMarker marker) {
         this();
      }

      public final FreeSettopDiscountDialog create(String title) {
         Intrinsics.checkNotNullParameter(title, "title");
         FreeSettopDiscountDialog dialog = new FreeSettopDiscountDialog();
         dialog.setArguments(BundleKt.bundleOf(TuplesKt.to(FreeSettopDiscountDialog.TITLE_KEY, title)));
         return dialog;
      }
   }
}
