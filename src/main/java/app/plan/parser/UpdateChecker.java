/*
 * Checks the installed version against the server and shows update prompts. checkVersion builds a
 * one-off anonymous UpdateChecker. Its parseResponse stores the server's NOW_VERSION and the local
 * version name as items. Its onResponse either reports both versions to a VersionCallback or, on
 * the network-failure message, shows a dialog that restarts the check when dismissed. The update
 * dialogs hand the store-opening work to UpdateRunnable.
 */
package app.plan.parser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.MessageDialog2;
import app.ui.MessageDialog;
import app.ui.ScreenTitles;
import app.ui.StringUtil;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UpdateChecker extends ServerRequest {
    public interface VersionCallback {
        void onResult(float currentVersion, float newVersion, String message);
    }

    public UpdateChecker(Context context) {
        super(context, ScreenTitles.getVersionTitle(context));
        // The installed version name is sent with every check, in addition to the default params
        // added by ServerRequest.
        addParam("APP_VERSION", StringUtil.getVersionName(context));
    }

    public static void checkVersion(Context context, VersionCallback callback) {
        checkVersion(context, callback, null, null);
    }

    public static void checkVersion(Context context, VersionCallback callback, String failedMessage, Runnable failedCallback) {
        checkVersionInternal(context, callback, failedMessage, failedCallback,true);
    }

    public static void checkVersionInternal(Context context, VersionCallback callback, String failedMessage, Runnable failedCallback, boolean shouldShowLoading) {
        UpdateChecker request = new UpdateChecker(context){
            private static void checkAgain(Context context, VersionCallback callback, DialogInterface dialogInterface) {
                // Only the context and callback are carried over, so a repeated check has no
                // failure message or retry callback and always shows the loading dialog.
                checkVersion(context, callback);
            }

            @Override
            public void onResponse(int code, PlanResponse planResponse) {
                // An exact match on the text that parseResponse sets for a NullPointerException
                // tells a lost connection apart from a normal reply.
                if(planResponse.getMessage().equals("서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.")){
                    if(context == null || ((Activity) context).isDestroyed()) {
                        return;
                    }

                    Dialog currentDialog = new MessageDialog(context)
                            .setTopText(planResponse.getMessage())
                            .setPositiveButton(null);

                    currentDialog.setOnDismissListener(dialogInterface -> checkAgain(context, callback, dialogInterface));
                    currentDialog.show();

                }else{
                    float currentVersion = Float.parseFloat(StringUtil.getVersionName(context));
                    float remoteVersion = -1f;
                    try {
                        // The items hold the server version first. A version name "1.5" gives
                        // 1.5f, while null items or unparseable text is caught and leaves
                        // remoteVersion at -1f.
                        remoteVersion = Float.parseFloat((String) planResponse.getItems().get(0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    callback.onResult(currentVersion, remoteVersion, planResponse.getMessage());
                }
            }
        };

        // Installs the transport failure hook before the call starts, so a failed request shows
        // the retry dialog with failedMessage.
        request.setRetry(failedMessage, failedCallback);
        request.execute(true,shouldShowLoading);
    }

    public static void showUpdateDialog(AppCompatActivity activity, String text, boolean autoHide, boolean isFinishOnBtn, boolean showNelectDialog, Runnable l){
        MessageDialog2.Builder builder = new MessageDialog2.Builder();
        builder.setMessage("업데이트가 필요합니다.\n업데이트 버튼을 누르시면 플레이스토어로 이동합니다.");
        builder.setMessageList(text);
        builder.setGuide("업데이트 버튼이 보이지않나요?", ScreenTitles.getTitleB(activity));
        builder.setPositiveButton("지금 업데이트 하기", new UpdateRunnable(activity, isFinishOnBtn));
        if(showNelectDialog) {
            builder.setNegativeButton("나중에 하기", l);
        }
        MessageDialog2 dialog = builder.build();
        // autoHide decides whether the dialog can be dismissed without pressing a button; the
        // negative button exists only when showNelectDialog is true.
        dialog.setCancelable(autoHide);
        dialog.show(activity.getSupportFragmentManager(), MessageDialog2.class.getSimpleName());
    }

    public static void showRecommendUpdateDialog(AppCompatActivity activity, boolean isFinishOnBtn, Runnable l){
        // Cancelable and with a negative button, so the user can postpone the update.
        showUpdateDialog(activity, "원활한 앱 이용을 위해 최신버전 설치를 권장합니다.", true, isFinishOnBtn, true, l);
    }

    @Override
    public PlanResponse parseResponse(String response) {

        PlanResponse planResponse = new PlanResponse();

        String message = "";
        String status = "N";
        ArrayList<String> items = null;

        try {
            JSONObject json = new JSONObject(response);
            String result = json.getString("result");

            items = new ArrayList<>();
            items.add(json.getString("NOW_VERSION"));
            items.add(StringUtil.getVersionName(getContext()));
            // Status becomes the server's "result" only after both items are added. A missing key
            // leaves status "N" with the parse-failure message.
            status = result;

        } catch (JSONException e) {
            e.printStackTrace();

            message = "메세지 파싱 실패";
        } catch (NullPointerException e) {

            message = "서버와의 연결에 실패하였습니다.\n네트워크 연결 상태를 확인해주세요.";
        }

        planResponse.setStatus(status);
        planResponse.setMessage(message);
        planResponse.setItems(items);

        return planResponse;
    }
}
