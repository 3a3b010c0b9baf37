/*
 * Numeric keypad dialog that lets the user type a whole number and validates it before reporting
 * it. The Builder writes limits, messages and flags into the arguments bundle under the static
 * keys, and onCreate reads them back. onViewCreated binds every key and routes all clicks to
 * onClick. Digit keys and backspace edit currentInput through appendDigit and show the formatted
 * result. OK parses the displayed digits and checks them against the minimum and maximum; on
 * success confirmValue notifies the listener and may dismiss. The custom Dialog from
 * onCreateDialog resizes the keypad's root container when the window gains focus.
 */
package app.dialog;

import app.core.monkeysphone.R;
import app.ui.StringUtil;
import app.ui.ToastUtil;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public class NumberInputDialog extends BaseDialog implements View.OnClickListener {

	/**
	 * Bundle keys shared by Builder.build and onCreate; the static getters expose them to the
	 * package.
	 */
	private static String minKey = "_P_MIN_VALUE";
	private static String maxKey = "_P_MAX_VALUE";
	private static String enableKey = "_P_ENABLE_VALUE";
	private static String infoKey = "_P_INFO_MESSAGE";
	private static String unitKey = "_P_UNIT";
	private static String overKey = "_P_OVER_MESSAGE";
	private static String underKey = "_P_UNDER_MESSAGE";
	private static String cancelKey = "_P_IS_CANCEL";
	private static String dismissKey = "_P_IS_DISMISS";
	private static String okTextKey = "_P_OK_BUTTON_TEXT";
	private int maxValue;
	private int minValue;
	private int enableValue;
	private String unit;
	private String infoMessage;
	private String overMessage;
	private String underMessage;
	private boolean showCancel;
	/**
	 * Overwritten in onCreate from the bundle.
	 */
	private boolean dismissOnSelect = true;
	/**
	 * Digits typed so far; "0" is the starting and reset state.
	 */
	private String currentInput = "0";
	private final String zeroKey = "0";
	private final String doubleZeroKey = "00";
	/**
	 * Command value for appendDigit, passed by the backspace branch rather than read from a key
	 * label.
	 */
	private final String backKey = "back";
	private TextView keyButton1;
	private TextView keyButton2;
	private TextView keyButton3;
	private TextView keyButton4;
	private TextView keyButton5;
	private TextView keyButton6;
	private TextView keyButton7;
	private TextView keyButton8;
	private TextView keyButton9;
	private TextView keyButton10;
	private TextView cancelButton;
	private TextView okButton;
	private TextView titleText;
	private TextView valueText;
	private TextView messageText;
	private ImageView confirmButton;
	private ImageView closeButton;
	private String okText;
	/**
	 * Optional; confirmValue skips it when null.
	 */
	OnValueSelectedListener valueListener;

	static String getDismissKey() {
		return dismissKey;
	}

	static String getMaxKey() {
		return maxKey;
	}

	static String getMinKey() {
		return minKey;
	}

	static String getOkTextKey() {
		return okTextKey;
	}

	static String getOverKey() {
		return overKey;
	}

	static String getUnderKey() {
		return underKey;
	}

	static String getUnitKey() {
		return unitKey;
	}

	static String getEnableKey() {
		return enableKey;
	}

	static String getInfoKey() {
		return infoKey;
	}

	static String getCancelKey() {
		return cancelKey;
	}

	/**
	 * Traces: "12" + back gives "1"; "5" + back gives ""; "0" + back stays "0"; "0" + "00" stays
	 * "0"; "0" + "7" gives "07"; "12" + "00" gives "1200". Returns the updated input.
	 */
	private String appendDigit(String digit) {
		if (digit.equals(this.backKey)) {
			if (!this.currentInput.equals(this.zeroKey)) {
				this.currentInput = this.currentInput.substring(0, this.currentInput.length() - 1);
			}
		} else if (!digit.equals(this.zeroKey) && !digit.equals(this.doubleZeroKey)
				|| !this.currentInput.equals(this.zeroKey)) {
			// Leading zeros are not appended to an input of "0"
			this.currentInput = this.currentInput + digit;
		}
		return this.currentInput;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle bundle = this.getArguments();
		// getInt and getBoolean fall back to 0 and false for missing keys; Builder.build always
		// writes every key.
		this.maxValue = bundle.getInt(NumberInputDialog.maxKey);
		this.minValue = bundle.getInt(NumberInputDialog.minKey);
		this.enableValue = bundle.getInt(NumberInputDialog.enableKey);
		this.infoMessage = bundle.getString(NumberInputDialog.infoKey);
		this.unit = bundle.getString(NumberInputDialog.unitKey);
		this.overMessage = bundle.getString(NumberInputDialog.overKey);
		this.underMessage = bundle.getString(NumberInputDialog.underKey);
		this.showCancel = bundle.getBoolean(NumberInputDialog.cancelKey);
		this.dismissOnSelect = bundle.getBoolean(NumberInputDialog.dismissKey);
		this.okText = bundle.getString(NumberInputDialog.okTextKey);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view;
		view = inflater.inflate(R.layout.dialog_number_input, container, false);
		return view;
	}

	/**
	 * Runs the listener before any dismiss, so it fires even when the dialog stays open.
	 */
	public void confirmValue(int value) {
		if (this.valueListener != null) {
			this.valueListener.onValueSelected(value);
		}
		if (this.dismissOnSelect) {
			this.dismiss();
		}
	}

	public void setValueListener(OnValueSelectedListener listener) {
		this.valueListener = listener;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		this.titleText = (TextView) this.getView().findViewById(R.id.tv_number_title);
		this.valueText = (TextView) this.getView().findViewById(R.id.tv_number_value);
		this.closeButton = (ImageView) this.getView().findViewById(R.id.btn_number_backspace);
		this.keyButton1 = (TextView) this.getView().findViewById(R.id.btn_number_1);
		this.cancelButton = (TextView) this.getView().findViewById(R.id.btn_number_cancel);
		this.keyButton2 = (TextView) this.getView().findViewById(R.id.btn_number_2);
		this.keyButton3 = (TextView) this.getView().findViewById(R.id.btn_number_3);
		this.keyButton4 = (TextView) this.getView().findViewById(R.id.btn_number_4);
		this.keyButton5 = (TextView) this.getView().findViewById(R.id.btn_number_5);
		this.keyButton6 = (TextView) this.getView().findViewById(R.id.btn_number_6);
		this.keyButton7 = (TextView) this.getView().findViewById(R.id.btn_number_7);
		this.keyButton8 = (TextView) this.getView().findViewById(R.id.btn_number_8);
		this.keyButton9 = (TextView) this.getView().findViewById(R.id.btn_number_9);
		this.keyButton10 = (TextView) this.getView().findViewById(R.id.btn_number_0);
		this.okButton = (TextView) this.getView().findViewById(R.id.btn_number_ok);
		this.messageText = (TextView) this.getView().findViewById(R.id.tv_number_message);
		this.confirmButton = (ImageView) this.getView().findViewById(R.id.btn_dialog_close);
		// The unit string is shown as the title.
		this.titleText.setText((CharSequence) this.unit);
		this.messageText.setText((CharSequence) this.infoMessage);
		// The cancel key has no id branch in onClick and is handled through its label, so the "취소"
		// text set here makes it dismiss. Without this relabel, onClick treats its layout text
		// like any digit key.
		if (this.showCancel) {
			this.cancelButton.setText("취소");
			this.cancelButton.setBackgroundColor(-1);
		}
		if (this.okText != null) {
			this.okButton.setText((CharSequence) this.okText);
		}
		// closeButton holds the backspace view and confirmButton the dialog-close view; onClick
		// tells them apart by id.
		this.closeButton.setOnClickListener(this);
		this.keyButton1.setOnClickListener(this);
		this.cancelButton.setOnClickListener(this);
		this.keyButton2.setOnClickListener(this);
		this.keyButton3.setOnClickListener(this);
		this.keyButton4.setOnClickListener(this);
		this.keyButton5.setOnClickListener(this);
		this.keyButton6.setOnClickListener(this);
		this.keyButton7.setOnClickListener(this);
		this.keyButton8.setOnClickListener(this);
		this.keyButton9.setOnClickListener(this);
		this.keyButton10.setOnClickListener(this);
		this.okButton.setOnClickListener(this);
		this.confirmButton.setOnClickListener(this);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new Dialog(this.getContext(), this.getTheme()) {
			// Once set it stays set, so later focus changes keep the enlarged layout even if the
			// root has grown.
			private boolean enlarged;

			@Override
			public void onWindowFocusChanged(boolean hasFocus) {
				super.onWindowFocusChanged(hasFocus);
				if (hasFocus) {
					int activeLines;
					View rootContainer = this.findViewById(R.id.cl_number_root);
					TextView displayText = (TextView) this.findViewById(R.id.tv_number_value);
					TextView titleView = (TextView) this.findViewById(R.id.tv_number_title);
					// Height requested in the window's attributes, compared with the root's
					// current height.
					int contentHeight = this.getWindow().getAttributes().height;
					int dialogHeight = rootContainer.getHeight();
					// The value area takes at least a third of the window height
					if (this.enlarged || contentHeight / 3 > dialogHeight) {
						this.enlarged = true;
						((ConstraintLayout.LayoutParams) displayText.getLayoutParams()).topMargin = 0;
						// For example, window height 1500 and root 400 give 500 > 400, so the root
						// becomes 500 px and the value text loses its top margin.
						dialogHeight = contentHeight / 3;
						activeLines = 85;
					} else {
						dialogHeight = rootContainer.getHeight();
						((ConstraintLayout.LayoutParams) displayText.getLayoutParams()).topMargin = this.getContext()
								.getResources().getDimensionPixelSize(R.dimen.spacing_medium);
						activeLines = 21;
					}
					// Both texts take the gravity chosen by the branch above.
					displayText.setGravity(activeLines);
					titleView.setGravity(activeLines);
					rootContainer.getLayoutParams().height = dialogHeight;
				}
			}
		};
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.btn_number_backspace) {
			// Backspace sends backKey, so appendDigit drops the last character.
			this.valueText.setText((CharSequence) StringUtil.formatNumber(this.appendDigit(this.backKey)));
		} else if (view.getId() == R.id.btn_number_ok) {
			int value = -1;
			try {
				// Digits are read back from the displayed text with every non-digit removed, so
				// "1,200원" parses to 1200. Empty text or a value beyond int range throws
				// NumberFormatException, leaving -1.
				value = Integer.parseInt(this.valueText.getText().toString().replaceAll("[^0-9]", ""));
			} catch (NumberFormatException err) {
			}
			// -1 marks unparsable input: a toast is shown, then the display and currentInput reset
			// to "0".
			if (value == -1) {
				ToastUtil.showToast(NumberInputDialog.this.getContext(), "잘못된 값입니다. 다시입력해주세요.");
				this.valueText.setText((CharSequence) "0");
				this.currentInput = "0";
			} else if (value > this.maxValue && value != this.enableValue) {
				ToastUtil.showToast(NumberInputDialog.this.getContext(), this.overMessage);
			} else if (value < this.minValue) {
				ToastUtil.showToast(NumberInputDialog.this.getContext(), this.underMessage);
			} else {
				this.confirmValue(value);
			}

		} else if (view.getId() == R.id.btn_dialog_close) {
			this.dismiss();
		} else {
			// Any other view is a key whose label is its input; a label containing "취소" dismisses
			// instead.
			String key = ((TextView) view).getText().toString();
			if (key.contains("취소")) {
				this.dismiss();
			} else {
				this.valueText.setText((CharSequence) StringUtil.formatNumber(this.appendDigit(key)));
			}
		}

	}

	@Override
	protected int getDialogHeight() {
		int max = Math.max(this.getResources().getDimensionPixelSize(R.dimen.dialog_margin),
				2 * StringUtil.getStatusBarHeight(this.getContext()));
		// Worked trace: screen 2000, max 120, header 100 and spacing_large 20 give 2000 − 120 +
		// 140 − 120 = 1900 px.
		int someView = this.getResources().getDimensionPixelSize(R.dimen.dialog_header_height)
				+ this.getResources().getDimensionPixelSize(R.dimen.spacing_large) * 2;
		return StringUtil.getScreenHeight(this.requireDialog().getWindow().getWindowManager()) - max + someView - max;
	}

	@Override
	protected int getDialogWidth() {
		int max = Math.max(this.getResources().getDimensionPixelSize(R.dimen.dialog_margin),
				2 * StringUtil.getStatusBarHeight(this.getContext()));
		// Width derives from the screen height, so the same numbers give (2000 − 120) × 0.75 =
		// 1410 px.
		return (int) ((float) (StringUtil.getScreenHeight(this.requireDialog().getWindow().getWindowManager()) - max) * 0.75f);
	}

	public interface OnValueSelectedListener {
		void onValueSelected(int value);
	}

	public static class Builder {
		/**
		 * Defaults are no practical maximum, minimum -1, enableValue 0, empty texts, cancel off
		 * and dismiss on select.
		 */
		private int maxValue = Integer.MAX_VALUE;
		private int minValue = -1;
		private int enableValue = 0;
		private String infoMessage = "";
		private String unit = "";
		private String overMessage = "";
		private String underMessage = "";
		private boolean cancelable;
		private boolean dismissOnSelect = true;
		private String okText;

		/**
		 * Packs every field into the bundle. The listener is not included and must be set on the
		 * returned dialog with setValueListener.
		 */
		public NumberInputDialog build() {
			Bundle bundle = new Bundle();
			bundle.putInt(maxKey, this.maxValue);
			bundle.putInt(minKey, this.minValue);
			bundle.putInt(enableKey, this.enableValue);
			bundle.putString(infoKey, this.infoMessage);
			bundle.putString(unitKey, this.unit);
			bundle.putString(overKey, this.overMessage);
			bundle.putString(underKey, this.underMessage);
			bundle.putBoolean(cancelKey, this.cancelable);
			bundle.putBoolean(dismissKey, this.dismissOnSelect);
			bundle.putString(okTextKey, this.okText);
			NumberInputDialog numberInputDialog = new NumberInputDialog();
			numberInputDialog.setArguments(bundle);
			return numberInputDialog;
		}

		public Builder setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
			return this;
		}

		/**
		 * Returns void, unlike most setters here, so it cannot be chained.
		 */
		public void setDismissOnSelect(boolean dismiss) {
			this.dismissOnSelect = dismiss;
		}

		public Builder setEnableValue(int enableValue) {
			this.enableValue = enableValue;
			return this;
		}

		public Builder setInfoMessage(String message) {
			this.infoMessage = message;
			return this;
		}

		public Builder setMaxValue(int maxValue) {
			this.maxValue = maxValue;
			return this;
		}

		public Builder setMinValue(int minValue) {
			this.minValue = minValue;
			return this;
		}

		/**
		 * Also returns void; a null okText leaves the layout's OK label in place.
		 */
		public void setOkText(String text) {
			this.okText = text;
		}

		public Builder setOverMessage(String overMessage) {
			this.overMessage = overMessage;
			return this;
		}

		public Builder setUnderMessage(String underMessage) {
			this.underMessage = underMessage;
			return this;
		}

		public Builder setUnit(String unit) {
			this.unit = unit;
			return this;
		}
	}

}
