package app.core.monkeysphone;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import api.ApiConfig;
import app.plan.parser.HttpRequest;
import app.plan.parser.PlanResponse;
import sjw.core.monkeysphone.ui.screen.login.LoginActivity;
import sjw.core.monkeysphone.ui.screen.main.MainActivity;
import standin.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (README): runs the app in its host, Robolectric, from the manifest's launcher
 * against the stand-in server on this machine; at sign-in it signs in as a shop it signs up there,
 * and on the hub it opens each screen once. Each screen it reaches, and each dialog that screen
 * shows, is saved as a picture in target/screens/ and its texts are printed. Not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {

    private int screens;

    @Test
    public void run() throws Exception {
        StandInServer server = StandInServer.start(0);
        System.setProperty(ApiConfig.SERVER_PROPERTY, server.url());
        try {
            Context app = RuntimeEnvironment.getApplication();
            // As the device does when the process starts, creates the manifest's content providers
            // (Picasso's sets the context its singleton is built from); Robolectric leaves them out.
            for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class)).create(provider);
            }
            Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            if (intent == null) {
                System.out.println("The manifest names no launcher activity yet.");
                return;
            }
            Activity activity = follow(intent);
            if (activity instanceof LoginActivity) {
                // Signs in as a shop that signs up at the stand-in first (unpaid, as the stand-in answers).
                signUp("shop@shop.example", "secret");
                ((EditText) activity.findViewById(R.id.login_mail)).setText("shop@shop.example");
                ((EditText) activity.findViewById(R.id.login_password)).setText("secret");
                activity.findViewById(R.id.login_button).performClick();
                Intent next = waitForNext(activity);
                activity = next == null ? activity : follow(next);
            }
            if (activity instanceof MainActivity) {
                // Opens each screen of the hub once; the last button signs out.
                ViewGroup menu = activity.findViewById(R.id.main_menu);
                for (int i = 0; i < menu.getChildCount() - 1; i++) {
                    String name = String.format("%02d-%s", ++screens, ((TextView) menu.getChildAt(i)).getText());
                    int dialogs = ShadowDialog.getShownDialogs().size();
                    Intent next;
                    try {
                        menu.getChildAt(i).performClick();
                        next = waitForNext(activity);
                    } catch (Throwable stop) {
                        System.out.println("== " + name + " stops when it opens: " + stop + where(stop));
                        continue;
                    }
                    showDialogs(name, dialogs);
                    Activity screen = next == null ? null : follow(next);
                    if (screen instanceof ActSearch) openQuote(screen);
                }
            }
        } finally {
            server.stop();
        }
    }

    /** Opens the screen and those it goes on to by itself; returns the last one. */
    private Activity follow(Intent intent) throws Exception {
        Activity activity = null;
        while (intent != null) {
            String name = String.format("%02d-%s", ++screens, intent.getComponent().getShortClassName().replaceFirst(".*\\.", ""));
            int dialogs = ShadowDialog.getShownDialogs().size();
            try {
                activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            } catch (Throwable stop) {
                System.out.println("== " + name + " stops when it opens: " + stop + where(stop));
                return activity;
            }
            intent = waitForNext(activity);
            show(name, activity.getWindow().getDecorView());
            showDialogs(name, dialogs);
        }
        return activity;
    }

    /** Where in the app's own code the run stopped: its innermost frame there. */
    private static String where(Throwable stop) {
        for (StackTraceElement frame : stop.getStackTrace()) {
            if (!frame.getClassName().matches("(android|androidx|java|javax|jdk|sun|com\\.android|dalvik|libcore|kotlin|kotlinx|dagger|org)\\..*")) return "\n   at " + frame;
        }
        return "";
    }

    /** Pictures the dialogs shown since the first {@code from} and still showing. */
    private static void showDialogs(String name, int from) throws Exception {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (Dialog dialog : shown.subList(from, shown.size())) {
            if (dialog.isShowing()) show(name + "-dialog", dialog.getWindow().getDecorView());
        }
    }

    /** In the search wizard: picks the first carrier, searches, then opens the quote of the first phone listed. */
    private void openQuote(Activity search) throws Exception {
        ((ViewGroup) ((ViewGroup) search.findViewById(R.id.carrier_list)).getChildAt(0)).getChildAt(0).performClick();
        waitForNext(search);
        search.findViewById(R.id.searchButton).performClick();
        View phone = null;
        for (int i = 0; i < 100 && phone == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            phone = search.findViewById(R.id.text_title);
            if (phone == null) Thread.sleep(50);
        }
        show(String.format("%02d-ActSearch-result", ++screens), search.getWindow().getDecorView());
        if (phone == null) {
            System.out.println("== The search lists no phone.");
            return;
        }
        phone.performClick();
        Intent next = waitForNext(search);
        Activity quote = next == null ? null : follow(next);
        TextView monthly = quote == null ? null : quote.findViewById(R.id.textview_prgs_text6);
        System.out.println("== The quote " + (quote == null ? "did not open." : monthly == null ? "shows no monthly cost." : "shows a monthly cost of " + monthly.getText()));
    }

    /** Signs an account up at the stand-in server through the app's form-post client; returns its index. */
    public static String signUp(String mail, String password) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        HttpRequest join = new HttpRequest(context.getString(R.string.app_prefix) + context.getString(R.string.suffix_memberactionjoin));
        join.addParam("m_id", mail);
        // As the join screen sends it: the server keeps the password's hash.
        join.addParam("m_pass", app.crypto.PasswordHasher.hash(password));
        // The shop's data, as the join screen's last step sends it, for the profile screen to show.
        String[][] shop = {{"m_name", "몽키폰 강남점"}, {"m_hp", "010-1234-5678"}, {"m_hp2", ""}, {"m_city", "서울"},
                {"m_address", "테헤란로 1"}, {"m_model", android.os.Build.MODEL}, {"m_deviceHp", ""}, {"m_type_store", "Y"},
                {"m_type_agency", "N"}, {"m_type_online", "N"}, {"m_type_retail", "N"}, {"m_type_visit_store", "N"}, {"m_type_etc", "N"}};
        for (String[] field : shop) {
            join.addParam(field[0], field[1]);
        }
        String[] idx = new String[1];
        CountDownLatch done = new CountDownLatch(1);
        join.setResponseParser(text -> {
            try {
                idx[0] = new JSONObject(text).getString("m_idx");
            } catch (JSONException e) {
                throw new IllegalStateException(text, e);
            }
            return new PlanResponse();
        });
        join.setResultListener((status, response) -> done.countDown());
        join.execute(false);
        done.await(10, TimeUnit.SECONDS);
        return idx[0];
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
