/*
 * Signup step for the password. validate() checks, in order, that the password is not empty, that
 * it has at least four characters and that it matches the confirmation. On the first failed check
 * it shows a toast, moves focus to the field that needs fixing and stops. Only when all three pass
 * does it store the password on the host JoinActivity.
 */
package app.join;

import app.ui.StringUtil;
import app.ui.ToastUtil;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import app.core.monkeysphone.R;
import sjw.core.monkeysphone.ui.screen.join.JoinActivity;

public class PasswordFragment extends StepFragment {
    JoinActivity joinActivity;

    EditText passwordField;
    EditText confirmField;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        joinActivity = (JoinActivity) getActivity();

        View root = inflater.inflate(R.layout.fragment_join_password, container, false);

        passwordField = root.findViewById(R.id.edit_password);
        confirmField = root.findViewById(R.id.edit_confirm_password);

        return root;
    }

    @Override
    public boolean validate() {
        String pw = passwordField.getText().toString();

        if(StringUtil.isEmpty(pw)) {
            ToastUtil.showToast(joinActivity, getResources().getString(R.string.app_name) + "에서 사용하실 비밀번호를 입력해주세요");
            passwordField.requestFocus();
            return false;
        } else if(pw.length() < 4) {
            ToastUtil.showToast(joinActivity, "비밀번호는 최소 4자리입니다.");
            passwordField.requestFocus();
            return false;
        } else if(!pw.equals(confirmField.getText().toString())) {
            ToastUtil.showToast(joinActivity, "입력하신 비밀번호와 비밀번호 확인이 일치하지 않습니다.");
            // Only the confirmation field is cleared, so the first entry stays and the user just
            // retypes the confirmation.
            confirmField.setText("");
            confirmField.requestFocus();
            return false;
        }

        joinActivity.setPassword(pw);

        return true;
    }
}
