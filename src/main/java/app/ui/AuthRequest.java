/*
 * A login request whose reply leads to one of three outcomes. On status "Y" or "T" it stores the
 * account in preferences and reports success. On a device check it opens a code input dialog,
 * whose callback and cancel action keep a reference to this request. Any other status goes to the
 * listener, or to a message dialog when there is no listener. The fields hold what
 * AuthCodeCallback, AuthCodeResult and CancelRunnable read later to retry or cancel the login.
 */
package app.ui;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import app.dialog.CodeInputDialog;
import app.plan.DialogOptions;
import app.plan.parser.LoginRequest;
import app.plan.parser.PlanResponse;

class AuthRequest extends LoginRequest {
    final boolean finishOnCancel;
    final LoginSession.LoginListener listener;
    final AppCompatActivity fragment;
    final String id;
    final String password;

    AuthRequest(Context context, LoginAction action, AppCompatActivity f, String id, String password, LoginSession.LoginListener listener, boolean finishOnCancel) {
        super(context, action);

        this.fragment = f;
        this.id = id;
        this.password = password;
        this.listener = listener;
        this.finishOnCancel = finishOnCancel;
    }

    @Override
    public void onResponse(int code, PlanResponse result) {
        final String status = result.getStatus();
        final String message = result.getMessage();

        if (status.equals("Y") ||
                status.equals("T")) {
            // On success the response message carries the user index, which is stored as is.
            PrefStore.setUserIndex(fragment, message);
            PrefStore.setPref(fragment, "mDeviceId", StringUtil.getDeviceId(fragment));
            PrefStore.setPref(fragment, "mMail", id.trim());

            PrefStore.setPref(fragment, "mPass", password);

            if (listener != null) {
                listener.onSuccess(status);
            }
        } else if (code != 408) {
            // A "CHECK" status, or a message containing the logout text, means the device must be
            // confirmed with a code.
            if (status.equals("CHECK") ||
                    message.contains("로그아웃")) {
                String oldDeviceId = "";

                try {
                    // If the items are missing or empty, or the read throws, the exception is
                    // ignored and the subtitle shows an empty previous device.
                    oldDeviceId = result.getItems().get(0).toString();
                } catch (Exception e) {
                }

                // The message goes in as idx and is later sent as m_idx by AuthCodeCallback.
                showCodeInput(message, id, password, oldDeviceId);
            } else {
                if (listener == null) {
                    new MessageDialog(getContext())
                            .setTopText(message)
                            .setPositiveButton(null)
                            .show();
                } else {
                    listener.onError(status, message);
                }
            }
        }
    }

    private void showCodeInput(final String idx, final String id, final String password, final String oldDeviceId) {
        final DialogOptions option = new DialogOptions(12290, true);
        option.setMessage("단말기 인증 코드를 입력해주세요");

        CodeInputDialog.DialogBuilder builder = new CodeInputDialog.DialogBuilder("단말기 이동 코드 입력", option);
        builder.setGuideText(
                "이전에 사용중인 단말기의 코드를 입력해주세요.\n"
                        + "메인화면-단말기 이동 메뉴에서 확인하실 수 있습니다.\n"
                        + "기존기기에서 인증번호를 확인할 수 없는 상태라면 "
                        + "고객센터(070-1234-5678)로 문의주세요."
        );
        builder.setSubtitle("이전 사용 단말기 : " + oldDeviceId + "\n" + id);
        builder.setLinkButton(0, "단말기 인증코드 발급 방법", ScreenTitles.getAuthCodeGuide(fragment));
        builder.setResendButton(id, "인증코드 재발급", 2);

        CodeInputDialog dialog = builder.build();
        dialog.setCancelable(false);
        dialog.setPermissionCallback(new AuthCodeCallback(this, dialog, id, password, idx));
        dialog.setCancelAction(new CancelRunnable(this));
        dialog.show2(fragment.getSupportFragmentManager(), CodeInputDialog.class.getSimpleName());
    }
}
