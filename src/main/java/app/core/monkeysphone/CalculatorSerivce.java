/*
 * Floating overlay service that hosts a CalculatorView. Its size comes from the screen size, and
 * its close button stops the service.
 */
package app.core.monkeysphone;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;

import app.ui.StringUtil;

public class CalculatorSerivce extends FloatingOverlayService {
	public static void start(Context context) {
		// Without overlay permission the service is not started and nothing else happens.
		if (FloatingOverlayService.checkOverlayPermission(context)) context.startService(new Intent(context, CalculatorSerivce.class));
	}
	@Override protected View createView() {
		return new CalculatorView(this);
	}

	@Override protected int getHeight(WindowManager windowManager) {
		// Height is the screen height divided by 1.15, so a 2300-pixel screen gives 2000.
		return (int) (StringUtil.getScreenHeight(windowManager) / 1.15F);
	}

	@Override protected int getWidth(WindowManager windowManager) {
		// Width is the screen width divided by 2.5, so a 1080-pixel screen gives 432.
		return (int) (StringUtil.getScreenWidth(windowManager) / 2.5F);
	}

	@Override protected void bindEditText(View root) {
		root.findViewById(R.id.closeButton).setOnClickListener(new View.OnClickListener() {
			@Override public void onClick(View v) {
				// Stopping the service removes the overlay window along with it.
				stopSelf();
			}
		});
	}
}
