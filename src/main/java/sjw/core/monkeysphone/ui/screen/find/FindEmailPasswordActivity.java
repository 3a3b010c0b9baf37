/*
 * Looks up a member's sign-in e-mail by phone number and asks for a password reset for an e-mail
 * and phone pair. Each button reads its fields and strips hyphens from the phone. Empty input is
 * turned away with a toast. Otherwise a member request is sent, and its response callback either
 * fills the result text or shows a dialog.
 */
package sjw.core.monkeysphone.ui.screen.find;

import android.os.Bundle;
import android.text.TextUtils;

import app.plan.parser.MemberResponseParser;
import app.plan.parser.PlanResponse;
import app.ui.MessageDialog;
import app.ui.StringUtil;
import app.ui.ToastUtil;
import sjw.core.monkeysphone.databinding.ActivityFindEmailPasswordBinding;

/**
 * Finds a member's sign-in e-mail from the phone number (ID_SEARCH), and has the password reset
 * for an e-mail and phone pair (PASSWORD_SEARCH).
 */
public final class FindEmailPasswordActivity extends FindBaseActivity {

    public FindEmailPasswordActivity() {
        super(FindBindingInflater.INSTANCE);
    }

    private ActivityFindEmailPasswordBinding binding() {
        return (ActivityFindEmailPasswordBinding) getBinding();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initListener();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initListener() {
        binding().btnFindEmail.setOnClickListener(v -> findEmail());
        binding().btnFindPassword.setOnClickListener(v -> findPassword());
    }

    @Override
    protected void onNavigateBack() {
        finish();
    }

    private void findEmail() {
        // Hyphens are removed, so 010-1234-5678 is sent as 01012345678, and a field of only
        // hyphens counts as empty.
        String phone = binding().editFindEmailPhone.getText().toString().replace("-", "");
        if (StringUtil.isEmpty(phone)) {
            ToastUtil.showToast(this, "휴대폰 번호를 입력해주세요.");
            return;
        }
        MemberResponseParser request = new MemberResponseParser(this, MemberResponseParser.MemberAction.ID_SEARCH) {
            @Override
            public void onResponse(int resultCode, PlanResponse response) {
                // Every returned item goes on its own line, so a phone tied to several e-mails
                // lists them all. Any other outcome clears the earlier result, so an old e-mail
                // isn't left showing beside the error.
                if ("Y".equals(response.getStatus()) && response.getItems() != null && !response.getItems().isEmpty()) {
                    binding().textFoundEmail.setText(TextUtils.join("\n", response.getItems()));
                } else {
                    binding().textFoundEmail.setText("");
                    showMessage(StringUtil.isEmpty(response.getMessage()) ? "가입된 이메일이 없습니다." : response.getMessage());
                }
            }
        };
        request.addParam("m_hp2", phone);
        request.execute(true, true);
    }

    private void findPassword() {
        String mail = binding().editFindPasswordEmail.getText().toString();
        String phone = binding().editFindPasswordPhone.getText().toString().replace("-", "");
        if (StringUtil.isEmpty(mail) || StringUtil.isEmpty(phone)) {
            ToastUtil.showToast(this, "이메일과 휴대폰 번호를 입력해주세요.");
            return;
        }
        MemberResponseParser request = new MemberResponseParser(this, MemberResponseParser.MemberAction.PASSWORD_SEARCH) {
            @Override
            public void onResponse(int resultCode, PlanResponse response) {
                // The server's message wins when there is one. Otherwise the status picks the
                // text, with Y meaning the temporary password was sent.
                showMessage(StringUtil.isEmpty(response.getMessage())
                        ? ("Y".equals(response.getStatus()) ? "임시 비밀번호를 보내드렸습니다." : "일치하는 회원 정보가 없습니다.")
                        : response.getMessage());
            }
        };
        // The e-mail goes as m_id exactly as typed, without trimming, while the phone has been
        // stripped of hyphens.
        request.addParam("m_id", mail);
        request.addParam("m_hp2", phone);
        request.execute(true, true);
    }

    private void showMessage(String message) {
        // Both searches report their failures or results through this one-button dialog.
        new MessageDialog(this).setTopText(message).setPositiveButton(null).show();
    }
}
