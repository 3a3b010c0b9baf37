/*
 * Signup step that collects an email address. onCreateView caches the host JoinActivity and the
 * input field. validate() later reads that field, shows a toast and returns false on empty or
 * malformed input, and otherwise passes the address to the activity.
 */
package app.join;

import app.ui.StringUtil;
import app.ui.ToastUtil;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.regex.Pattern;

import app.core.monkeysphone.R;
import sjw.core.monkeysphone.ui.screen.join.JoinActivity;

public class EmailFragment extends StepFragment {
    JoinActivity joinActivity;

    EditText emailField;

    private boolean isInvalidEmail(String email) {
        String pattern = "^[_a-zA-Z0-9-\\.]+@[\\.a-zA-Z0-9-]+\\.[a-zA-Z]+$";
        return !Pattern.matches(pattern, email);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_join_email, container, false);

        joinActivity = (JoinActivity) getActivity();
        emailField = root.findViewById(R.id.edit_email);

        return root;
    }

    @Override
    public boolean validate() {
        String email = emailField.getText().toString();

        if(StringUtil.isEmpty(email)) {
            ToastUtil.showToast(joinActivity, getResources().getString(R.string.app_name) + "에서 사용하실 이메일을 입력해주세요");
            return false;
        }

        if(isInvalidEmail(email)) {
            ToastUtil.showToast(joinActivity, "올바른 형식의 이메일이 아닙니다.");
            return false;
        }

        joinActivity.setMail(email);

        return true;
    }
}
