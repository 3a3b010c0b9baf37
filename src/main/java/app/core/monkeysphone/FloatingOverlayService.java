/*
 * Shows a subclass-built view as a draggable floating window over other apps, run from a service.
 * onCreate asks the subclass for the view, looks up its edit_text field, and lets the subclass
 * bind that field. It then installs a touch handler for inside/outside callbacks and dragging, and
 * adds the view centred in an overlay window sized by getWidth and getHeight. onDestroy removes
 * the view. Callers can use checkOverlayPermission before starting the service to prompt for the
 * overlay permission.
 */
package app.core.monkeysphone;

import app.ui.MessageDialog;
import app.ui.StringUtil;

import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.provider.Settings;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;

public abstract class FloatingOverlayService extends Service {
    /**
     * Assigned in onCreate and nulled in onDestroy; the drag code uses it to move the window.
     */
    protected WindowManager wm;
    protected WindowManager.LayoutParams layoutParams;
    private View rootView;
    /**
     * Raw screen position of the finger at ACTION_DOWN; each ACTION_MOVE computes its offset from
     * this point.
     */
    private float touchStartX, touchStartY;
    /**
     * Window offset from the centre at ACTION_DOWN, to which each move adds the finger's travel.
     */
    private float layoutStartX, layoutStartY;
    protected EditText editText;

    protected static boolean checkOverlayPermission(Context context) {
        // Below Android M the overlay permission is granted at install, so the check always passes
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!Settings.canDrawOverlays(context)) {
                MessageDialog messageDialog = new MessageDialog(context);
                messageDialog.setTopText("해당 기능을 이용하기 위해서는 '다른 앱 위에 그리기' 권한이 필요합니다.\n권한 허용 설정 후 다시 시도해주세요.");
                messageDialog.setPositiveButton(null);
                // Closing the message in any way opens the system overlay-permission screen for
                // this package, and the caller gets false right away.
                messageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()));
                        context.startActivity(intent);
                    }
                });
                messageDialog.show();
                return false;
            }
            return true;
        }
        return true;
    }

    private boolean isPointInView(View view, int x, int y) {
        Rect rect = new Rect();
        int[] location = new int[2];
        // getDrawingRect is in the view's own coordinates, so it is shifted by the on-screen
        // location to compare it with raw event coordinates.
        view.getDrawingRect(rect);
        view.getLocationOnScreen(location);
        rect.offset(location[0], location[1]);
        return rect.contains(x, y);
    }

    /**
     * A subclass whose layout has an edit_text field must override both touch hooks, because these
     * base versions throw on the first touch after the 300 ms delay.
     */
    protected void onTouchOutside() {
        throw new NullPointerException("TARGET VIEW'S EDITTEXT IS NOT INITIALIZED");
    }

    protected void onTouchInside() {
        throw new NullPointerException("TARGET VIEW'S EDITTEXT IS NOT INITIALIZED");
    }

    /**
     * Width and height for the overlay window's layout params, read once in onCreate.
     */
    protected abstract int getWidth(WindowManager wm);

    protected abstract int getHeight(WindowManager wm);

    protected abstract View createView();
    protected abstract void bindEditText(View rootView);

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        rootView = createView();
        // A null result (a layout without this id) turns off the inside/outside callbacks, but
        // dragging still works.
        editText = rootView.findViewById(R.id.edit_text);
        bindEditText(rootView);
        rootView.setOnTouchListener(new View.OnTouchListener() {
            // Captured when the listener is built in onCreate; touches in the first 300 ms return
            // early, skipping both the callbacks and the drag handling.
            final long startTime = System.currentTimeMillis();
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (editText != null) {
                    if (System.currentTimeMillis() - startTime <= 300) {
                        return false;
                    }
                    if (isPointInView(rootView, (int) event.getRawX(), (int) event.getRawY())) {
                        onTouchInside();
                    }
                    else {
                        onTouchOutside();
                    }
                }
                // The listener uses wm and layoutParams, which are assigned further down; this
                // works because touches arrive only after addView at the end of onCreate.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:   // 손가락 터치
                        touchStartX = event.getRawX();
                        touchStartY = event.getRawY();
                        layoutStartX = layoutParams.x;
                        layoutStartY = layoutParams.y;
                        break;
                    case MotionEvent.ACTION_MOVE:   // 손가락 움직임 감지
                        int x = (int) (layoutStartX + (int) (event.getRawX() - touchStartX));
                        int y = (int) (layoutStartY + (int) (event.getRawY() - touchStartY));
                        int screenWidth = StringUtil.getScreenWidth(wm);
                        int screenHeight = StringUtil.getScreenHeight(wm);
                        // With CENTER gravity, x and y are offsets from the screen centre, so the
                        // limit is half the screen minus half the view; for example, a 1080-wide
                        // screen and a 400-wide view give a maximum of 540 - 200 = 340, and x is
                        // clamped to between -340 and 340.
                        int maxWidth = screenWidth / 2 - v.getWidth() / 2;
                        int maxHeight = screenHeight / 2 - v.getHeight() / 2;
                        x = Math.min(Math.max(x, maxWidth * -1), maxWidth);
                        y = Math.min(Math.max(y, maxHeight * -1), maxHeight);
                        layoutParams.x = x;
                        layoutParams.y = y;
                        wm.updateViewLayout(rootView, layoutParams);
                        break;
                }
                // Returning false leaves the event unconsumed, so views underneath the handler
                // still get it.
                return false;
            }
        });
        int LAYOUT_FLAG;
        // From Android O, TYPE_APPLICATION_OVERLAY is the overlay type apps may use; earlier
        // versions use TYPE_SYSTEM_ALERT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // FLAG_NOT_FOCUSABLE keeps the window from taking input focus, and touches outside its
        // bounds pass to the windows behind it.
        layoutParams = new WindowManager.LayoutParams(
                getWidth(wm),
                getHeight(wm),
                LAYOUT_FLAG,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.windowAnimations = android.R.style.Animation_Dialog;
        wm.addView(rootView, layoutParams);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The view added in onCreate must be removed here, or the window stays on screen after the
        // service stops.
        wm.removeView(rootView);
        wm = null;
    }
}
