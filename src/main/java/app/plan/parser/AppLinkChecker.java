/*
 * Fetches the companion apps for a carrier code from the server and opens one of them, or sends
 * the user to a download page when one is missing. showCertificateDialog offers three carrier
 * buttons, and each click goes through launchApp to launchAppWithCallback. That method builds an
 * anonymous subclass, adds the tk_idx parameter and executes it. parseResponse turns the reply
 * into a PlanResponse of AppItem entries, and the overridden onResponse then checks, in list
 * order, whether each entry is installed before launching. A LaunchCallback, when given, hears
 * onFallback after the download path or onLaunched after a successful start.
 */
package app.plan.parser;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import app.carrier.Carrier;
import app.dialog.ButtonListDialog;
import app.plan.AppItem;
import app.ui.ScreenTitles;
import app.ui.ToastUtil;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AppLinkChecker extends ServerRequest {
    /**
     * Reports how launchAppWithCallback ended: onFallback after a missing app sent the user to its
     * download page, or onLaunched once the chosen app's launch intent was started.
     */
    public interface LaunchCallback {
        void onFallback();

        void onLaunched();
    }

    /**
     * Shared click action for the dialog buttons: it asks the server about the carrier's numeric
     * code, then runs onOpen right away, without waiting for the server reply.
     */
    private static void onCarrierClick(Context ctx, Carrier carrier, Runnable onOpen, View view) {
        launchApp(ctx, Carrier.getNumericCode(carrier));
        if (onOpen != null) {
            onOpen.run();
        }
    }

    public static void showCertificateDialog(Context ctx, FragmentManager fm, Runnable onOpenForm) {
        // The three arrays are parallel, so index i pairs a carrier with its icon and title; all
        // three must keep the same order and a length of three.
        Carrier[] carriers = {Carrier.SKT, Carrier.KT, Carrier.LG};
        int[] iconIds = {app.core.monkeysphone.R.drawable.icon_form_skt, app.core.monkeysphone.R.drawable.icon_form_kt, app.core.monkeysphone.R.drawable.icon_form_lg};
        String[] titles = {"T Form", "스마트 신청서", "U+ 전자신청서"};
        View.OnClickListener[] listeners = new View.OnClickListener[3];
        for (int i = 0; i < 3; i++) {
            // Copied into a per-iteration final local so each lambda keeps its own carrier.
            final Carrier carrier = carriers[i];
            listeners[i] = view -> onCarrierClick(ctx, carrier, onOpenForm, view);
        }

        // Shown under the tag electrdcmnt in the given FragmentManager.
        new ButtonListDialog.ButtonDialogBuilder(iconIds, titles, listeners)
                .build()
                .show(fm, "electrdcmnt");
    }

    static boolean isAppInstalled(Context ctx, String packageName) {
        return isPackageInstalled(ctx, packageName);
    }

    public static void launchApp(Context ctx, String code) {
        launchAppWithCallback(ctx, code, null);
    }

    public static void launchAppWithCallback(final Context ctx, String code, final LaunchCallback callback) {
        ServerRequest request = new AppLinkChecker(ctx) {
            @Override
            public void onResponse(int code, PlanResponse response) {
                ArrayList<AppItem> responseItems;
                // Only a status of Y goes on to the install check; the message path at the end
                // handles every other status.
                if (response.getStatus().equals("Y")) {
                    responseItems = response.getItems();
                    if (responseItems == null || responseItems.size() == 0) {
                        if (Build.VERSION.SDK_INT >= 30) {
                            Toast.makeText(getContext(), "올바른 링크가 아닙니다.", Toast.LENGTH_SHORT).show();
                        } else {
                            ToastUtil.showToast(getContext(), "올바른 링크가 아닙니다.");
                        }
                    }

                    // Index of the app to launch: it ends as the last entry marked active, or 0
                    // when none is. For example, active flags [Y, N, Y] give 2.
                    int preferredIndex = 0;
                    for (int i = 0; i < responseItems.size(); i = i + 1) {
                        if (responseItems.get(i).isActive()) {
                            preferredIndex = i;
                        }

                        // The first entry that is not installed stops the loop: its download page
                        // opens and later entries are never looked at.
                        if (!AppLinkChecker.isAppInstalled(ctx, responseItems.get(i).getPackageName())) {
                            if (Build.VERSION.SDK_INT >= 30) {
                                Toast.makeText(getContext(), "전자청약에 필요한 앱이 설치되어있지 않습니다.\n다운로드 페이지로 이동합니다.", Toast.LENGTH_SHORT).show();
                            } else {
                                ToastUtil.showToast(getContext(), "전자청약에 필요한 앱이 설치되어있지 않습니다.\n다운로드 페이지로 이동합니다.");
                            }

                            try {
                                Intent intent1 = new Intent("android.intent.action.VIEW");
                                intent1.setData(Uri.parse(responseItems.get(i).getDownloadUrl()));
                                getContext().startActivity(intent1);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                                if (Build.VERSION.SDK_INT >= 30) {
                                    Toast.makeText(getContext(), "페이지를 열 수 없습니다.", Toast.LENGTH_SHORT).show();
                                } else {
                                    ToastUtil.showToast(getContext(), "페이지를 열 수 없습니다.");
                                }
                            }

                            if (callback != null) {
                                callback.onFallback();
                            }
                            return;
                        } else if (i == responseItems.size() - 1) {
                            try {
                                // A null intent for a package without a launcher activity makes
                                // addFlags throw; the catch below then only shows a toast, and
                                // onLaunched is not called.
                                Intent launchIntent = getContext().getPackageManager().getLaunchIntentForPackage(responseItems.get(preferredIndex).getPackageName());
                                launchIntent.addFlags(268435456);
                                getContext().startActivity(launchIntent);
                                if (callback != null) {
                                    callback.onLaunched();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                if (Build.VERSION.SDK_INT >= 30) {
                                    Toast.makeText(getContext(), "전자청약 앱을 열 수 없습니다.", Toast.LENGTH_SHORT).show();
                                } else {
                                    ToastUtil.showToast(getContext(), "전자청약 앱을 열 수 없습니다.");
                                }
                            }
                        }
                    }
                    return;
                }
                // Any status other than "Y" shows the server message, or the fallback message
                // parseResponse sets on JSON errors.
                if (Build.VERSION.SDK_INT >= 30) {
                    Toast.makeText(getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
                ToastUtil.showToast(getContext(), response.getMessage());
            }
        };
        // The carrier code is sent as tk_idx, and the reply arrives in the onResponse above.
        request.addParam("tk_idx", code);
        request.execute(true, false);
    }

    private static boolean isPackageInstalled(Context context, String packagename) {
        PackageInfo packageInfo = null;
        PackageManager packageManager = context.getPackageManager();
        try {
            // API 33 and later take the flags wrapped in PackageInfoFlags; older levels take the
            // plain int form.
            if (Build.VERSION.SDK_INT >= 33) {
                packageInfo = packageManager.getPackageInfo(packagename, PackageManager.PackageInfoFlags.of(PackageManager.GET_ACTIVITIES));
            } else {
                packageInfo = packageManager.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        // A NameNotFoundException leaves packageInfo null, which reads as not installed.
        if (packageInfo == null) {
            return false;
        }
        return true;
    }

    public AppLinkChecker(Context context) {
        super(context, ScreenTitles.getAppLinkTitle(context));
    }

    @Override
    public PlanResponse parseResponse(String json) {
        PlanResponse planResponse = new PlanResponse();
        // Status stays N unless the result field is read, which happens only after the list part
        // has parsed without error.
        String status = "N";
        String message = "";
        ArrayList apps = null;
        try {
            JSONObject jsonObject = new JSONObject(json);
            apps = new ArrayList();
            // A null or absent LIST means no apps came back, so the server message is kept for
            // onResponse to show and the list stays empty.
            if (jsonObject.isNull("LIST")) {
                message = jsonObject.getString("message");
            } else {
                JSONArray jsonArray = jsonObject.getJSONArray("LIST");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject entry = jsonArray.getJSONObject(i);
                    String packageName = entry.getString("ED_package");
                    String downloadUrl = entry.getString("ED_downloadURL");
                    // Entries without a usable package name or download link are skipped
                    if (packageName.contains(".") && downloadUrl.contains("http")) {
                        AppItem appItem = new AppItem();
                        appItem.setPackageName(packageName);
                        appItem.setDownloadUrl(downloadUrl);
                        // Only the exact string Y marks an entry active, which decides
                        // preferredIndex in onResponse.
                        appItem.setActive("Y".equals(entry.getString("ED_isActive")));
                        apps.add(appItem);
                    }
                }
            }
            status = jsonObject.getString("result");
        } catch (JSONException e) {
            e.printStackTrace();
            // A server message already read is kept; the connection text only fills an empty
            // message.
            if (message.isEmpty()) {
                message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
            }
        } catch (NullPointerException e) {
            // apps is still null here if the JSONObject could not be built.
            message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
        }
        planResponse.setStatus(status);
        planResponse.setMessage(message);
        planResponse.setItems(apps);
        return planResponse;
    }
}
