/*
 * Final signup step that greets the user by the name stored on JoinActivity. The start button
 * hands control back through returnResult().
 */
package app.join;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.core.monkeysphone.R;
import sjw.core.monkeysphone.ui.screen.join.JoinActivity;

public class WelcomeFragment extends StepFragment {
    JoinActivity joinActivity;

    TextView welcomeText;
    View startButton;

    private void openStart(View v) {
        joinActivity.returnResult();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_join_welcome, container, false);

        joinActivity = (JoinActivity) getActivity();

        welcomeText  = root.findViewById(R.id.text_join_welcome);
        startButton  = root.findViewById(R.id.startBtn);

        // The colour span covers the whole name, from index 0 to its length.
        SpannableString name = new SpannableString(joinActivity.getName());
        name.setSpan(new ForegroundColorSpan(
                ContextCompat.getColor(requireContext(), R.color.money)), 0, name.length(), 0);

        // concat keeps the colour span on the name
        welcomeText.setText(TextUtils.concat(name, "님, 하늘마켓에 오신 것을 환영합니다!\n" +
                "아래 버튼을 눌러 지금 바로 시작해 보세요!"));

        // The activity decides what happens next. This fragment only triggers it.
        startButton.setOnClickListener(this::openStart);

        return root;
    }

    @Override
    public boolean validate() {
        // There is no input to check here, so the step always passes.
        return true;
    }
}
