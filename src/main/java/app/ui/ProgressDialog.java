/*
 * Full-screen loading overlay that shows a centered indeterminate spinner over a translucent dark
 * backdrop. The user cannot cancel it, and dismiss fades the spinner out over 300 ms before the
 * window actually closes.
 */
package app.ui;

import app.core.monkeysphone.R;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.core.content.res.ResourcesCompat;

/**
 * 로딩 다이얼로그
 *
 */
public class ProgressDialog extends androidx.appcompat.app.AppCompatDialog {
    ProgressBar spinner;

    public ProgressDialog(Context context) {
        // The translucent full-screen theme keeps the screen underneath visible behind the dim
        // backdrop set in onStart.
        super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

        FrameLayout layout = new FrameLayout(context);
        spinner = new ProgressBar(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        spinner.setLayoutParams(params);
        spinner.setIndeterminate(true);
        spinner.setIndeterminateDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.loading_spinner, null));
        layout.addView(spinner);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layout);
    }

    @Override
    public void dismiss() {
        // dismiss returns at once and the window closes only when the fade ends, so isShowing
        // stays true for about 300 ms after this call.
        final AlphaAnimation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(300);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                try {
                    // The real dismiss. An IllegalArgumentException, which is thrown when the
                    // window is no longer attached, is ignored.
                    ProgressDialog.super.dismiss();
                } catch(IllegalArgumentException ignore) {} // do nothing...
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        spinner.setAnimation(animation);
        spinner.startAnimation(animation);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Back presses and outside touches never close this dialog; only dismiss does.
        setCancelable(false);
        getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindow().getAttributes().height = ViewGroup.LayoutParams.MATCH_PARENT;
        // Translucent black backdrop; the fade window animations come from DialogFadeAnimation.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x60000000));
        getWindow().setWindowAnimations(R.style.DialogFadeAnimation);
    }
}
