package app.ui;

import api.ApiConfig;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import app.plan.ParcelItem;

/**
 * Text, number, bundle and screen helpers shared by every screen. Amounts are grouped by
 * thousands ("12,000"); the "Won" formats add "원" and, with negate set, put a minus in front
 * of a positive amount. Zero is always "0원".
 */
public final class StringUtil {
    private static final Pattern NUMBER = Pattern.compile("-?[0-9][0-9,]*(\\.[0-9]+)?");

    private StringUtil() {
    }

    // ---- empty checks

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }

    public static boolean isBlankText(CharSequence s) {
        return isBlank(s);
    }

    public static boolean isEmptyText(CharSequence s) {
        return isBlank(s);
    }

    public static boolean isNullOrEmpty(CharSequence s) {
        return isEmpty(s);
    }

    public static boolean O(CharSequence s) {
        return isBlank(s);
    }

    // ---- numbers

    /** Groups the digits by thousands: 12000 gives "12,000", -5000 gives "-5,000". */
    public static String formatNumber(int n) {
        return new DecimalFormat("#,##0").format(n);
    }

    public static String formatNumber(double n) {
        return new DecimalFormat("#,##0.##").format(n);
    }

    /** The same for a number in text ("12000", "12000.0", "12,000"); other text stays as it is. */
    public static String formatNumber(String s) {
        if (isBlank(s)) return "0";
        try {
            return formatNumber(Double.parseDouble(s.trim().replace(",", "")));
        } catch (NumberFormatException e) {
            return s;
        }
    }

    public static String format(int n) { return formatNumber(n); }
    public static String format(double n) { return formatNumber(n); }
    public static String formatPrice(int n) { return formatNumber(n); }
    public static String formatPrice(String s) { return formatNumber(s); }
    public static String formatAmount(int n) { return formatNumber(n); }
    public static String formatAmount(String s) { return formatNumber(s); }
    public static String formatWon(int n) { return formatNumber(n); }
    public static String formatWon(String s) { return formatNumber(s); }
    public static String formatMoney(int n) { return formatNumber(n); }
    public static String addCommas(String s) { return formatNumber(s); }
    public static String addComma(String s) { return formatNumber(s); }
    public static String formatComma(int n) { return formatNumber(n); }
    public static String formatComma(String s) { return formatNumber(s); }
    public static String formatCount(String s) { return formatNumber(s); }

    /** The grouped amount, with "원" when won is set. */
    public static String formatAmount(int n, boolean won) {
        return formatNumber(n) + (won ? "원" : "");
    }

    public static String formatMoney(int n, boolean won) { return formatAmount(n, won); }
    public static String toAmountText(int n, boolean won) { return formatAmount(n, won); }

    /** "12,000원"; with negate a positive amount gets a minus ("-12,000원"). Zero is "0원". */
    public static String setWonformat(int n, boolean negate) {
        if (n == 0) return "0원";
        return (negate && n > 0 ? "-" : "") + formatNumber(n) + "원";
    }

    public static String formatWon(int n, boolean negate) { return setWonformat(n, negate); }
    public static String formatPrice(int n, boolean negate) { return setWonformat(n, negate); }
    public static String toPriceText(int n) { return setWonformat(n, false); }
    public static String formatFee(int n) { return setWonformat(n, false); }
    public static String formatPriceText(String s) { return formatNumber(s) + "원"; }

    /** The first number in the text ("(5,000원)" gives 5000, "1536MB" gives 1536); 0 when none. */
    public static int parseNumber(String s) {
        if (s == null) return 0;
        Matcher m = NUMBER.matcher(s);
        return m.find() ? toInt(m.group()) : 0;
    }

    public static int parseAmount(String s) { return parseNumber(s); }
    public static int extractNumber(String s) { return parseNumber(s); }
    public static int getNumericValue(String s) { return parseNumber(s); }
    public static int parsePrice(String s) { return parseNumber(s); }
    public static int getNumber(String s) { return parseNumber(s); }

    /**
     * A monthly amount for the days left in the month, today included: 30,000 on the 21st of a
     * 30-day month gives 10,000. With intFormat the result is rounded to a whole number.
     */
    public static double calculateAmount(double amount, boolean intFormat, Calendar day) {
        int days = day.getActualMaximum(Calendar.DAY_OF_MONTH);
        double value = amount * (days - day.get(Calendar.DAY_OF_MONTH) + 1) / days;
        return intFormat ? Math.round(value) : value;
    }

    /**
     * The day a plan may be changed, for a choice of size months (counted to the first of the
     * month after them) and/or position days from today: "03월 01일", or "27년 01월 01일" outside
     * this year. "-1" when the choice sets neither, that is, the plan is kept.
     */
    public static String formatChangeDate(ParcelItem choice, Calendar today) {
        if (choice.getSize() == -1 && choice.getPosition() == -1) return "-1";
        Calendar day = (Calendar) today.clone();
        if (choice.getSize() != -1) {
            day.add(Calendar.MONTH, choice.getSize() + 1);
            day.set(Calendar.DAY_OF_MONTH, 1);
        }
        if (choice.getPosition() != -1) day.add(Calendar.DAY_OF_YEAR, choice.getPosition());
        String pattern = day.get(Calendar.YEAR) == today.get(Calendar.YEAR) ? "MM월 dd일" : "yy년 MM월 dd일";
        return new SimpleDateFormat(pattern, Locale.KOREA).format(day.getTime());
    }

    public static double prorate(int amount, boolean intFormat, Calendar day) { return calculateAmount(amount, intFormat, day); }
    public static double priceFor(int amount, boolean intFormat, Calendar day) { return calculateAmount(amount, intFormat, day); }

    /** The whole text as a number (commas allowed), 0 when it isn't one. */
    public static int toInt(String s) {
        if (s == null) return 0;
        try {
            return (int) Double.parseDouble(s.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static int toIntOrZero(String s) { return toInt(s); }
    public static int parseInt(String s) { return toInt(s); }

    // ---- text

    public static String getString(Context context, int resId) {
        return context.getString(resId);
    }

    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }

    public static CharSequence toDisplay(String html) { return fromHtml(html); }

    /** Server text for display: null becomes "", the escaped line breaks become real ones. */
    public static String toDisplayText(String s) {
        return s == null ? "" : s.replace("\\n", "\n");
    }

    public static String formatNote(String s) { return toDisplayText(s); }
    public static String formatText(String s) { return toDisplayText(s); }
    public static String resolveText(Context context, String s) { return toDisplayText(s); }

    /** Shows text whose parts in {braces} are drawn in the given colour, braces removed. */
    public static void setStyledText(TextView view, String text, int color) {
        view.setText(highlight(text, color));
    }

    public static void setHighlightedText(TextView view, String text, int color) { setStyledText(view, text, color); }
    public static void setHighlightText(TextView view, String text, int color) { setStyledText(view, text, color); }

    /** As setStyledText, the parts in {braces} also drawn at the given size in pixels. */
    public static void setHighlightText(TextView view, String text, int color, int sizePx) {
        SpannableString span = new SpannableString(highlight(text, color));
        for (ForegroundColorSpan part : span.getSpans(0, span.length(), ForegroundColorSpan.class)) {
            span.setSpan(new android.text.style.AbsoluteSizeSpan(sizePx), span.getSpanStart(part), span.getSpanEnd(part), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(span);
    }
    public static void setColorText(TextView view, String text, int color) { setStyledText(view, text, color); }
    public static void setTextWithColor(TextView view, String text, int color) { setStyledText(view, text, color); }

    public static void setMarkupText(TextView view, String text, int color, int textSizePx) {
        view.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSizePx);
        setStyledText(view, text, color);
    }

    private static CharSequence highlight(String text, int color) {
        if (text == null) return "";
        StringBuilder plain = new StringBuilder();
        List<int[]> ranges = new ArrayList<>();
        int start = -1;
        for (char c : text.toCharArray()) {
            if (c == '{') start = plain.length();
            else if (c == '}' && start >= 0) { ranges.add(new int[]{start, plain.length()}); start = -1; }
            else plain.append(c);
        }
        SpannableString span = new SpannableString(plain);
        for (int[] r : ranges) span.setSpan(new ForegroundColorSpan(color), r[0], r[1], Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** A server path as a loadable URL: null becomes "", spaces are escaped, the server address is the configured one. */
    public static String toFullUrl(Context context, String url) {
        return url == null ? "" : ApiConfig.INSTANCE.resolve(url.trim().replace(" ", "%20"));
    }

    public static String toImageUrl(Context context, String url) { return toFullUrl(context, url); }
    public static String resolveUrl(Context context, String url) { return toFullUrl(context, url); }
    public static String resolvePath(Context context, String url) { return toFullUrl(context, url); }
    public static String getImageUrl(Context context, String url) { return toFullUrl(context, url); }
    public static String formatItem(Context context, String url) { return toFullUrl(context, url); }

    // ---- bundles and intents

    /** The value under key when it is of the given type, else null. */
    @SuppressWarnings({"deprecation", "unchecked"})
    public static <T> T getSerializable(Bundle b, String key, Class<T> type) {
        Object o = b == null ? null : b.get(key);
        return type.isInstance(o) ? (T) o : null;
    }

    public static <T> T getParcelable(Bundle b, String key, Class<T> type) { return getSerializable(b, key, type); }
    public static <T> T getSerializableArg(Bundle b, String key, Class<T> type) { return getSerializable(b, key, type); }
    public static <T> T getTypedValue(Bundle b, String key, Class<T> type) { return getSerializable(b, key, type); }
    public static <T> T getSerializableCompat(Bundle b, String key, Class<T> type) { return getSerializable(b, key, type); }
    public static <T> T getEnum(Bundle b, String key, Class<T> type) { return getSerializable(b, key, type); }
    public static <T> T B(Bundle b, String key, Class<T> type) { return getSerializable(b, key, type); }
    public static <T> T getParcelableArg(Bundle b, String key, Class<T> type) { return getSerializable(b, key, type); }
    public static <T> T readObject(Bundle b, String key, Class<T> type) { return getSerializable(b, key, type); }
    public static <T> T parseObject(Bundle b, String key, Class<T> type) { return getSerializable(b, key, type); }
    public static <T> T fromBundle(Bundle b, String key, Class<T> type) { return getSerializable(b, key, type); }

    public static <T> T getParcelableExtra(Intent i, String key, Class<T> type) { return getSerializable(i.getExtras(), key, type); }
    public static <T> T getSerializableExtra(Intent i, String key, Class<T> type) { return getParcelableExtra(i, key, type); }
    public static <T> T getExtra(Intent i, String key, Class<T> type) { return getParcelableExtra(i, key, type); }
    public static <T> T getEnumExtra(Intent i, String key, Class<T> type) { return getParcelableExtra(i, key, type); }

    /** The array under key as an array of the given type; null when absent. */
    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> T[] getParcelableArray(Bundle b, String key, Class<T> type) {
        Parcelable[] src = b == null ? null : b.getParcelableArray(key);
        if (src == null) return null;
        T[] out = (T[]) Array.newInstance(type, src.length);
        for (int i = 0; i < src.length; i++) out[i] = type.cast(src[i]);
        return out;
    }

    public static <T extends Parcelable> T[] getParcelableArrayCompat(Bundle b, String key, Class<T> type) { return getParcelableArray(b, key, type); }

    @SuppressWarnings("deprecation")
    public static <T extends Parcelable> ArrayList<T> getParcelableList(Bundle b, String key, Class<T> type) {
        return b == null ? null : b.<T>getParcelableArrayList(key);
    }

    public static <T extends Parcelable> ArrayList<T> getParcelableListArg(Bundle b, String key, Class<T> type) { return getParcelableList(b, key, type); }

    /**
     * Opens a page in the browser under its title (the chooser's): a web address as it is, else
     * the shop server's page of that name (a link key such as T_ALL_TOP or reservat_KT).
     */
    public static boolean openLink(AppCompatActivity activity, String link, String title) {
        String url = link.startsWith("http") ? link : ApiConfig.INSTANCE.getBaseUrl() + Uri.encode(link.trim());
        return launchIntent(activity, Intent.createChooser(createIntent(url), title));
    }

    /** A notice as the carrier's: its {telecom} mark names the carrier. */
    public static String formatForCarrier(app.carrier.Carrier carrier, String notice) {
        return carrier == null ? notice : notice.replace("{telecom}", carrier.getLabel(false));
    }

    public static Intent createIntent(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(ApiConfig.INSTANCE.resolve(url)));
    }

    public static Intent getViewIntent(String url) { return createIntent(url); }
    public static Intent viewIntent(String url) { return createIntent(url); }
    public static Intent urlIntent(String url) { return createIntent(url); }
    public static Intent createLinkIntent(String url) { return createIntent(url); }

    /** Starts the intent; false when no app on the device takes it. */
    public static boolean launchIntent(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    public static boolean startIntent(Context context, Intent intent) { return launchIntent(context, intent); }

    public static Uri getUriForFile(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
    }

    public static Uri getFileUri(Context context, File file) { return getUriForFile(context, file); }

    public static ArrayList<Uri> toUris(Context context, List<File> files) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (File f : files) uris.add(getUriForFile(context, f));
        return uris;
    }

    public static Intent buildSingleIntent(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("application/pdf")
                .putExtra(Intent.EXTRA_STREAM, getUriForFile(context, file))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return Intent.createChooser(intent, null);
    }

    public static Intent buildMultiIntent(Context context, List<File> files) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("image/jpeg")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, toUris(context, files))
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return Intent.createChooser(intent, null);
    }

    public static void shareFiles(Context context, ArrayList<Uri> uris) {
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("*/*")
                .putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
                .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        launchIntent(context, Intent.createChooser(intent, null));
    }

    // ---- dialogs and device

    /** Tells that the server can't be reached and runs retry when the user asks again. */
    public static void showRetryDialog(Context context, Runnable retry) {
        new AlertDialog.Builder(context)
                .setMessage("서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.")
                .setCancelable(false)
                .setPositiveButton("다시 시도", (dialog, which) -> retry.run())
                .show();
    }

    /** True when the screen can no longer show a dialog (its state is saved or it is finishing). */
    public static boolean canLogoutDirectly(AppCompatActivity activity) {
        return activity.isFinishing() || activity.getSupportFragmentManager().isStateSaved();
    }

    /** Records a user action in the log (the analytics service is not part of this build). */
    public static void logEvent(Context context, String event, String label) {
        Log.i("MonkeyEvent", event + " " + label);
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getAppVersion(Context context) { return getVersionName(context); }
    public static String appVersion(Context context) { return getVersionName(context); }

    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getDeviceUuid(Context context) { return getDeviceId(context); }

    /** The device's own phone number, "" when it can't be read (no SIM or no permission). */
    @SuppressWarnings("MissingPermission")
    public static String getDevicePhoneNumber(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = tm == null ? null : tm.getLine1Number();
            return number == null ? "" : number.replace("+82", "0");
        } catch (SecurityException e) {
            return "";
        }
    }

    public static String getDevicePhone(Context context) { return getDevicePhoneNumber(context); }
    public static String getDeviceHp(Context context) { return getDevicePhoneNumber(context); }

    public static void hideKeyboard(Activity activity) {
        if (activity == null) return;
        View focus = activity.getCurrentFocus();
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focus != null && imm != null) imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
    }

    /** Writes the bitmap as a PNG into the app's files folder; null when that fails. */
    public static File saveBitmap(Context context, Bitmap bitmap, String name, int quality) {
        File file = new File(context.getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, quality, out);
            return file;
        } catch (IOException e) {
            return null;
        }
    }

    // ---- screen

    private static DisplayMetrics metrics(WindowManager wm) {
        DisplayMetrics dm = new DisplayMetrics();
        if (wm == null) {
            dm.setTo(Resources.getSystem().getDisplayMetrics());
        } else {
            Rect r = wm.getCurrentWindowMetrics().getBounds();
            dm.widthPixels = r.width();
            dm.heightPixels = r.height();
        }
        return dm;
    }

    /** The window's width in pixels; a null WindowManager gives the display's. */
    public static int getScreenWidth(WindowManager wm) { return metrics(wm).widthPixels; }
    public static int screenWidth(WindowManager wm) { return getScreenWidth(wm); }
    public static int s(WindowManager wm) { return getScreenWidth(wm); }
    public static int getDisplayWidth(WindowManager wm) { return getScreenWidth(wm); }
    public static int getWindowWidth(WindowManager wm) { return getScreenWidth(wm); }

    public static int getScreenHeight(WindowManager wm) { return metrics(wm).heightPixels; }
    public static int screenHeight(WindowManager wm) { return getScreenHeight(wm); }
    public static int q(WindowManager wm) { return getScreenHeight(wm); }
    public static int getWindowHeight(WindowManager wm) { return getScreenHeight(wm); }

    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int getSystemBarHeight(Context context) { return getStatusBarHeight(context); }
    public static int getSystemBarsHeight(Context context) { return getStatusBarHeight(context); }
    public static int getScreenMargin(Context context) { return getStatusBarHeight(context); }
    public static int F(Context context) { return getStatusBarHeight(context); }
    public static int getDefaultPadding(Context context) { return getStatusBarHeight(context); }
    public static int getDensity(Context context) { return getStatusBarHeight(context); }

    /** A text size in pixels as dp for this screen, scaled to its width against a 360dp design. */
    public static float calcTextSize(Context context, WindowManager wm, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        return px / density * (getScreenWidth(wm) / density / 360f);
    }

    public static float scaleDimension(Context context, WindowManager wm, int px) { return calcTextSize(context, wm, px); }
    public static float scaledTextSize(Context context, WindowManager wm, int px) { return calcTextSize(context, wm, px); }

    /** Width and height scaled to the given width, keeping the aspect ratio. */
    public static int[] getScaledSize(Context context, int width, int height, int targetWidth) {
        if (width <= 0) return new int[]{targetWidth, height};
        return new int[]{targetWidth, Math.round((float) height * targetWidth / width)};
    }

    public static int[] calculateScaledSize(Context context, int width, int height, int target) { return getScaledSize(context, width, height, target); }
    public static int[] scaleToWidth(Context context, int width, int height, int target) { return getScaledSize(context, width, height, target); }

    /**
     * True when an insurance plan can't cover the phone: an Apple phone (maker 애플) under an
     * Android plan or another maker's phone under an iOS plan, or a factory price outside the
     * plan's range. An unknown maker passes the first check.
     */
    public static boolean checkInValidInsurance(app.promotion.ContractInfo contract, int factoryPrice, String maker, String name) {
        if (!isEmpty(maker) && ("애플".equals(maker) ? app.promotion.InsuranceCategory.IOS : app.promotion.InsuranceCategory.ANDROID) != contract.getOsType()) return true;
        return !contract.acceptsPrice(factoryPrice);
    }

    /** The same check for a phone given by its price, model index and maker. */
    public static boolean isRestricted(app.promotion.ContractInfo contract, int factoryPrice, String modelIdx, String maker) {
        return checkInValidInsurance(contract, factoryPrice, maker, modelIdx);
    }
}
