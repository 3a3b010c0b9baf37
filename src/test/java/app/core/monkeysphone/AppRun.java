package app.core.monkeysphone;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import api.ApiConfig;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app in its host, Robolectric, from the manifest's launcher
 * against the stand-in server on this machine. Each screen it reaches, and each dialog that screen
 * shows, is saved as a picture in target/screens/ and its texts are printed. Not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {

    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
        try {
            Context app = RuntimeEnvironment.getApplication();
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                System.out.println("The manifest names no launcher activity yet.");
            }
            for (int screen = 1; intent != null && screen <= 10; screen++) {
                Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                Activity activity = Robolectric.buildActivity(type, intent).setup().get();
                intent = waitForNext(activity);
                show(String.format("%02d-%s", screen, type.getSimpleName()), activity.getWindow().getDecorView());
                for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                    if (dialog.isShowing()) show(String.format("%02d-%s-dialog", screen, type.getSimpleName()), dialog.getWindow().getDecorView());
                }
            }
        } finally {
            server.stop();
        }
    }

    /** Lets the screen's requests answer (up to five seconds); returns the screen it opens next. */
    public static Intent waitForNext(Activity activity) throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            Thread.sleep(50);
        }
        return null;
    }

    private static void show(String name, View root) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder("== " + name + " (" + file + ")");
        collectTexts(root, texts);
        System.out.println(texts);
    }

    private static void collectTexts(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) out.append("\n  ").append(text.getText());
            else if (text.getHint() != null) out.append("\n  [").append(text.getHint()).append("]");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectTexts(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
