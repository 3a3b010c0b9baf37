/*
 * Static wrapper around SharedPreferences that spreads data across several files. Account keys
 * (regId, mIdx, mMail, mPass, mUUID, mDeviceId) live in the shared "Pref" file, every other key
 * goes to "Pref_" plus the current user index, and urgent-notice values use "Pref_urgent_notice_"
 * plus that index. Most file names are built from mIdx at call time, so changing the index with
 * setUserIndex redirects later reads and writes to another user's file. Writes use apply, so reads
 * see them at once while the disk write happens later.
 */
package app.ui;

import app.core.monkeysphone.R;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;

import app.core.monkeysphone.R;

public abstract class PrefStore {
    /**
     * The stored index names the per-user files; it is "" when unset or when the context is null.
     */
    public static String getUserIndex(Context context) {
        if (context == null)
            return "";
        return context.getSharedPreferences("Pref", Activity.MODE_PRIVATE).getString("mIdx", "");
    }

    public static String getMIdx(Context context) {
        return getUserIndex(context);
    }

    public static String getString(Context context, String key, String def) {
        return getPrefString(context, key, def);
    }

    public static void putString(Context context, String key, String value) {
        setPref(context, key, value);
    }

    public static String getPref(Context context, String key) {
        return getPrefString(context, key, "");
    }

    /**
     * A null context returns "", not def. Example: key mPush with index 7 is read from Pref_7,
     * while key mIdx is always read from Pref.
     */
    public static String getPrefString(Context context, String key, String def) {
        if (context == null)
            return "";
        return context.getSharedPreferences(isAccountKey(key) ? "Pref" : ("Pref_" + getUserIndex(context)), Activity.MODE_PRIVATE).getString(key, def);
    }

    public static String getRegId(Context context) {
        if (context == null)
            return "";
        SharedPreferences pref = context.getSharedPreferences("Pref", Activity.MODE_PRIVATE);
        return pref.getString("regId", "");
    }

    public static String getCyvoVikFor(Context context, String category, String param) {
        // getPref for mIdx reads the Pref file, so this uses the same index as getUserIndex; the
        // key takes the form mCyvoVik_<category>_<param>.
        SharedPreferences pref = context.getSharedPreferences("Pref_urgent_notice_" + getPref(context, "mIdx"), Activity.MODE_PRIVATE);
        return pref.getString("mCyvoVik_" + category + "_" + param, "");
    }

    public static String getCyvoVik(Context context) {
        SharedPreferences pref = context.getSharedPreferences("Pref_urgent_notice_" + getPref(context, "mIdx"), Activity.MODE_PRIVATE);
        return pref.getString("mCyvoVik", "");
    }

    /**
     * Exact, case-sensitive match; any other key is per-user. A null key throws.
     */
    private static boolean isAccountKey(String key) {
        return key.equals("regId") || key.equals("mIdx") || key.equals("mMail") || key.equals("mPass") || key.equals("mUUID") || key.equals("mDeviceId");
    }

    /**
     * The per-user file is resolved from the current mIdx, so auto-login must be cleared before
     * setUserIndex blanks the index. After that, this call would target "Pref_" instead.
     */
    public static void clearAccount(Context context) {
        if (context != null) {
            setAutoLogin(context, false); // 자동로그인 해제
            // Within one editor the later put overrides the remove, so mMail and mPass end up as
            // "" and not absent.
            SharedPreferences.Editor prefEdit1 = context.getSharedPreferences("Pref", Activity.MODE_PRIVATE).edit();
            prefEdit1.remove("mMail");
            prefEdit1.remove("mPass");
            prefEdit1.putString("mMail", "");
            prefEdit1.putString("mPass", "");
            prefEdit1.apply();
            setUserIndex(context, "");
        }
    }

    public static void resetLoginSettings(Context context) {
        if (context != null) {
            // Targets the current user's file; the two setPref calls below resolve to the same
            // file because neither key is an account key.
            SharedPreferences.Editor prefEdit1 = context.getSharedPreferences("Pref_" + PrefStore.getUserIndex(context), Activity.MODE_PRIVATE).edit();
            prefEdit1.remove("mAlwaysOn"); // 항상 켜짐 초기화
            prefEdit1.remove("mLogin"); // 로그인 여부를 N 으로
            prefEdit1.putString("mAlwaysOn", "Y");
            prefEdit1.putString("mLogin", "N");
            prefEdit1.apply();
            
            PrefStore.setPref(context, "mPush", "Y");
            PrefStore.setPref(context, "_SETTING_CONSULTING", "Y");
        }
    }
    
    /**
     * Changes which Pref_ file every later per-user call uses.
     */
    public static void setUserIndex(Context context, String index) {
        if (context != null) {
            SharedPreferences.Editor prefEdit = context.getSharedPreferences("Pref", Activity.MODE_PRIVATE).edit();
            prefEdit.remove("mIdx");
            prefEdit.putString("mIdx", index);
            prefEdit.apply();
        }
    }

    /**
     * Stores yn under mOpenPopup_<index>_<yyyyMMdd> in Pref, or under mOpenPopup_<yyyyMMdd> for an
     * empty index, so a record only matches lookups made on the same local date. getPopupOpened
     * builds the identical key.
     */
    public static void savePopupOpened(Context ctx, String index, String yn) {
        // Uses the default time zone, so the day rolls over at local midnight.
        String date = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis()));

        if (ctx != null) {
            SharedPreferences.Editor prefEdit2 = ctx.getSharedPreferences("Pref", Activity.MODE_PRIVATE).edit();
            StringBuilder key = new StringBuilder("mOpenPopup");
            if (!StringUtil.isEmpty(index)) {
                key.append("_").append(index);
            }

            key.append("_").append(date);
            prefEdit2.remove(key.toString());
            prefEdit2.putString(key.toString(), yn);
            prefEdit2.apply();
        }
    }
    
    public static void setAutoLogin(Context context, boolean autoLogin) {
        // Writes to the per-user file of the current index under a key name taken from the
        // pref_auto_login string resource, storing a boolean where the getters here read strings.
        // Requires a non-null context.
        SharedPreferences.Editor prefEdit1 = context.getSharedPreferences("Pref_" + getUserIndex(context), Activity.MODE_PRIVATE).edit();

        prefEdit1.remove(StringUtil.getString(context, R.string.pref_auto_login));
        prefEdit1.putBoolean(StringUtil.getString(context, R.string.pref_auto_login), autoLogin);
        prefEdit1.apply();
    }
    
    public static void setPref(Context context, String key, String value) {
        if (context != null) {
            // Picks the file the same way getPrefString does; a null context is ignored without
            // error.
            SharedPreferences.Editor prefEdit1 = context.getSharedPreferences(isAccountKey(key) ? "Pref" : ("Pref_" + getUserIndex(context)), Activity.MODE_PRIVATE).edit();
            prefEdit1.remove(key);
            prefEdit1.putString(key, value);
            prefEdit1.apply();
        }
    }
    
    public static void setRegId(Context context, String regId) {
        if (context != null) {
            // regId lives in Pref, so it is shared across user indexes.
            SharedPreferences.Editor prefEdit = context.getSharedPreferences("Pref", Activity.MODE_PRIVATE).edit();
            prefEdit.remove("regId");
            prefEdit.putString("regId", regId);
            prefEdit.apply();
        }
    }

    public static void setCyvoVik(Context context, String value) {
        SharedPreferences.Editor prefEdit = context.getSharedPreferences("Pref_urgent_notice_" + PrefStore.getPref(context, "mIdx"), Activity.MODE_PRIVATE).edit();
        prefEdit.remove("mCyvoVik");
        prefEdit.putString("mCyvoVik", value);
        prefEdit.apply();
    }

    public static void setCyvoVikFor(Context context, String category, String param, String value) {
        SharedPreferences.Editor prefEdit = context.getSharedPreferences("Pref_urgent_notice_" + PrefStore.getPref(context, "mIdx"), Activity.MODE_PRIVATE).edit();
        prefEdit.remove("mCyvoVik_" + category + "_" + param);
        prefEdit.putString("mCyvoVik_" + category + "_" + param, value);
        prefEdit.apply();
    }

    /**
     * Returns "" when nothing was saved today or the context is null; a value saved on an earlier
     * date is not found because the date is part of the key.
     */
    public static String getPopupOpened(Context ctx, String index) {
        String date = new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis()));

        if (ctx != null) {
            StringBuilder key = new StringBuilder("mOpenPopup");
            if (!StringUtil.isEmpty(index)) {
                key.append("_").append(index);
            }

            key.append("_").append(date);
            return ctx.getSharedPreferences("Pref", Activity.MODE_PRIVATE).getString(key.toString(), "");
        }

        return "";
    }
}
