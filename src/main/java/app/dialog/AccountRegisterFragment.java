/*
 * Collects an ID and a password in a non-cancelable dialog and submits them through RegisterTask,
 * which reports the ID to the listener and dismisses the dialog when the server answers with
 * status Y. The cancel button first asks for confirmation in a MessageDialog, then dismisses and
 * calls the cancel listener stored by showWithCancel. The guide button fetches a guide document
 * through GuideTask, which shows it in AlertDialogs. setListener and showWithCancel only store
 * values, so they must be called before the user acts.
 */
package app.dialog;

import app.ui.CancelCallback;
import app.ui.MessageDialog;
import app.ui.PrefStore;
import app.ui.ToastUtil;
import app.layout.binding.FragmentRegisterBinding;
import app.plan.parser.ImageRequest;
import app.plan.parser.ManagementRequest;
import app.plan.parser.ServerRequest;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

public class AccountRegisterFragment extends BaseDialog {
	FragmentRegisterBinding binding;
	/**
	 * Read directly by RegisterTask after a successful response; when null, success only dismisses
	 * the dialog.
	 */
	OnRegisteredListener listener;
	/**
	 * Null makes confirmCancel use its default confirmation text.
	 */
	String cancelMessage = null;

	private void showKeyboard() {
		InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(binding.idInput, 0);
	}
	
	@Override
	public View onCreateView (@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		binding = FragmentRegisterBinding.inflate(inflater);
		return binding.getRoot();
	}

	public void setListener(OnRegisteredListener lnr) {
		listener = lnr;
	}
	
	/**
	 * Does not show the dialog itself; it only stores the callback in the base class and the
	 * message for the confirmation prompt.
	 */
	public void showWithCancel(String message, CancelCallback lnr) {
		super.setCancelListener(lnr);
		cancelMessage = message;
	}
	
	@Override
	public void onViewCreated (@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		setCancelable(false);
		binding.idInput.requestFocus();
		// Focus is requested at once, but the soft keyboard is requested 300 ms later, after the
		// view has been laid out.
		binding.idInput.postDelayed(() -> { showKeyboard(); }, 300L);
		
		// Shared by both inputs: NEXT moves focus to the password field and DONE acts like a tap
		// on the register button. Returning true consumes every action, so other IME actions do
		// nothing.
		TextView.OnEditorActionListener lnr = new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_NEXT) {
					binding.passwordInput.requestFocus();
				} else if (actionId == EditorInfo.IME_ACTION_DONE) {
					binding.registerButton.performClick();
				}
				return true;
			}
		};
		binding.idInput.setOnEditorActionListener(lnr);
		binding.passwordInput.setOnEditorActionListener(lnr);
		
		binding.registerButton.setOnClickListener(this::register);
		
		binding.cancelButton.setVisibility(View.VISIBLE);
		binding.cancelButton.setOnClickListener(this::confirmCancel);
		binding.guideButton.setOnClickListener(this::showGuide);
	}
	
	private void register(View v) {
		String id = binding.idInput.getText().toString();
		String pw = binding.passwordInput.getText().toString();
		// Emptiness is checked on the trimmed text, but the untrimmed strings are what get sent.
		if (id.trim().length() == 0) {
			ToastUtil.showToast(getContext(), "출력 ID를 입력해주세요.");
		} else if (pw.trim().length() == 0) {
			ToastUtil.showToast(getContext(), "비밀번호를 입력해주세요.");
		} else {
			ServerRequest task = new RegisterTask(this, getContext(), ManagementRequest.ManagementAction.REGISTER, id);
			// The stored user index is sent with the ID and password. The ID is also kept in
			// RegisterTask so it can be reported back on success.
			task.addParam("mIdx", PrefStore.getUserIndex(getContext()));
			task.addParam("mngID", id);
			task.addParam("mngPW", pw);
			task.execute(true, true);
		}
	}
	
	private void cancelRegistration(View v) {
		// dismiss() runs before the listener, and the listener receives requireDialog(). The listener is called
		// only if one was set through showWithCancel.
		dismiss();
		if (cancelListener != null) {
			cancelListener.onCancel(requireDialog());
		}
	}
	
	private void confirmCancel(View v) {
		MessageDialog dialog = new MessageDialog(getContext());
		dialog.setTopText(cancelMessage == null ? "출력 계정 등록을 취소하시겠습니까?" : cancelMessage);
		dialog.setPositiveButton(this::cancelRegistration);
		dialog.setNegativeButton(null);
		dialog.show();

	}
	
	private void showGuide(View v) {
		ServerRequest task = new GuideTask(this, getContext(), ImageRequest.DocumentType.GUIDE_VALVORIA_ONLY);
		task.addParam("VI_type", "EXPLANATION");
		task.execute(true, false);
	}

	@Override
	protected int getDialogWidth() {
		return WindowManager.LayoutParams.WRAP_CONTENT;
	}

	@Override
	protected int getDialogHeight() {
		return ConstraintLayout.LayoutParams.WRAP_CONTENT;
	}

	public interface OnRegisteredListener {
		void onRegistered(String id);
	}
}
