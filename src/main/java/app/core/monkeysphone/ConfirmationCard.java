/*
 * Binds a confirmation card view. The logo icon opens a model picker dialog. carrierButton lets a
 * Hello plan switch its network. The reset button asks for confirmation before running onReset.
 * showReceipt builds the confirmation line from today's date, the customer and a formatted phone
 * number. Callers construct the card, call init to wire the listeners and load the stored
 * customer, and call setPlan or setPlanAndCarrier to update the icons.
 */
package app.core.monkeysphone;

import android.telephony.PhoneNumberUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import app.carrier.Carrier;
import app.dialog.MessageDialog2;
import app.ui.PrefStore;
import app.ui.StringUtil;
import app.ui.ToastUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.picker.ModelPickerDialog;

public class ConfirmationCard {
	AppCompatActivity activity;
	public ImageView carrierIcon, carrierButton;
	View resetButton, root;
	TextView receiptText;
	private String formattedPhone;
	String name, telephone;
	/**
	 * Sub-network shown by carrierButton; set by setPlanAndCarrier.
	 */
	Carrier carrier;
	boolean isPurchase;
	TextView subtitleText;
	Runnable onReset;
	ModelPickerDialog.ClickListener listener;
	/**
	 * Main carrier of the plan; it selects the logo and whether carrierButton is visible.
	 */
	Carrier plan;


	/**
	 * Only views are looked up here; no listener exists until init runs.
	 */
	public ConfirmationCard(AppCompatActivity activity, View root, boolean isPurchase) {
		this.activity = activity;
		this.root = root;
		this.carrierIcon = root.findViewById(R.id.carrierIcon);
		this.carrierButton = root.findViewById(R.id.carrierButton);
		this.resetButton = root.findViewById(R.id.resetButton);
		this.receiptText = root.findViewById(R.id.titleText);
		this.isPurchase = isPurchase;
		this.subtitleText =  root.findViewById(R.id.subtitleText);
	}

	public String getFormattedPhone() {
		return this.formattedPhone;
	}

	public String getTelephone() {
		return this.telephone;
	}

	/** The confirmation line the card shows: date, seller, kind of confirmation and phone. */
	public String getConfirmation() {
		return this.receiptText.getText().toString();
	}

	public void setListener(ModelPickerDialog.ClickListener listener) {
		this.listener = listener;
	}

	public ModelPickerDialog.ClickListener getListener() {
		return this.listener;
	}

	public void setOnReset(Runnable onReset) {
		this.onReset = onReset;
	}

	private void setClickListeners() {
		carrierIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ModelPickerDialog.Companion.Builder options = new ModelPickerDialog.Companion.Builder();
				options.setPurchase(isPurchase);

				ModelPickerDialog dlg = options.build();
				dlg.setClickListener(new ModelPickerDialog.ClickListener() {
					@Override
					public void onCarrierSelected(DialogFragment fragment, Carrier carrier, Carrier subCarrier) {
						// The selection is forwarded without a fragment because the picker is
						// dismissed here.
						if (listener != null) listener.onCarrierSelected(null, carrier, subCarrier);
						fragment.dismiss();
					}
				});
				dlg.show(activity.getSupportFragmentManager(), ModelPickerDialog.class.getSimpleName());
			}
		});

		carrierButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The button acts only for a Hello plan. A KT sub-network shows "KT" and SKT shows
				// "SKT"; any other sub-network shows "LG". The icon is refreshed, a toast names
				// the new network, and the listener is notified.
				if (plan == Carrier.Hello) {
					Carrier.showCarrierChooser(activity, plan, new ModelPickerDialog.ClickListener() {
						@Override
						public void onCarrierSelected(DialogFragment fragment, Carrier carrier, Carrier subCarrier) {
							String letter = subCarrier == Carrier.SKT ? "SKT" : (subCarrier == Carrier.KT ? "KT" : "LG");
							refreshIcon(ConfirmationCard.this);
							ToastUtil.showToast(activity, "통신망이 " + letter + "망으로 변경되었습니다.");
							if (listener != null) listener.onCarrierSelected(null, carrier, subCarrier);
						}
					});
				}
			}
		});

		resetButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Without an onReset callback the button does nothing; otherwise onReset runs only
				// after the user confirms the reset in the dialog.
				if (onReset != null) {
					MessageDialog2.Builder builder = new MessageDialog2.Builder();
					builder.setMessage("입력했던 내용을 초기화하시겠습니까?");
					builder.setPositiveButton("확인", new Runnable() {
						@Override
						public void run() {
							onReset.run();
						}
					});
					builder.setNegativeButton("취소", null);
					builder.build().show(activity.getSupportFragmentManager(), MessageDialog2.class.getSimpleName());
				}
			}
		});
	}

	private void updateCarrierIcon() {
		if (carrier != null) {
			// SKT and KT get their own blue icons; any other sub-network gets the LG icon.
			int res = (carrier == Carrier.SKT) ? R.drawable.skt_blue : (carrier == Carrier.KT ? R.drawable.kt_blue : R.drawable.lg_blue);
			carrierButton.setImageResource(res);
		}
		// The button is visible only for a Hello-mobile plan with a known sub-network.
		carrierButton.setVisibility(Carrier.isHelloMobile(plan) && carrier != null ? View.VISIBLE : View.GONE);
	}

	public void setPlan(Carrier carrier) {
		setPlanAndCarrier(carrier, null);
	}

	public void setPlanAndCarrier(Carrier carrier, Carrier current) {
		this.plan = carrier;
		this.carrier = current;
		// A null plan shows kt_red; otherwise the carrier's logo, replaced by a fixed drawable for
		// SKT, KT, LG and SKB.
		int icon = carrier == null ? R.drawable.kt_red : carrier.getLogoResId();
		if (carrier == Carrier.SKT) icon = R.drawable.skb_logo;
		else if (carrier == Carrier.KT) icon = R.drawable.kt_logo;
		else if (carrier == Carrier.LG) icon = R.drawable.lg_logo;
		else if (carrier == Carrier.SKB) icon = R.drawable.skm_logo;

		carrierIcon.setImageResource(icon);
		// The plan is stored as the view's tag so other code can read it from the icon.
		carrierIcon.setTag(carrier);
		updateCarrierIcon();
	}

	static void refreshIcon(ConfirmationCard card) {
		card.updateCarrierIcon();
	}

	public void loadCustomer() {
		showReceipt(PrefStore.getPref(activity, "mName"), PrefStore.getPref(activity, "mTelephone"));
	}

	public void showReceipt(String name, String phone) {
		// An empty phone falls back to the stored "mTelephone" preference.
		if (StringUtil.isEmpty(phone)) phone = PrefStore.getPref(activity, "mTelephone");
		this.name = name;
		this.telephone = phone;
		String date = new SimpleDateFormat("yyyy년 MM월 dd일", Locale.KOREA).format(new Date(System.currentTimeMillis()));
		// A null result from formatNumber becomes an empty string, so the receipt never shows
		// "null".
		formattedPhone = PhoneNumberUtils.formatNumber(phone, Locale.KOREA.getCountry()) == null ? "" : PhoneNumberUtils.formatNumber(phone, Locale.KOREA.getCountry());
		// Resulting text: date, name, then purchase confirmation or subscription confirmation,
		// with the phone in parentheses.
		receiptText.setText(date + " " + name + " " + (isPurchase ? "구매 확인서" : "청약 확인서") + "(" + formattedPhone + ")");
	}

	/**
	 * Listeners are wired before the customer line is filled; both must run once after
	 * construction.
	 */
	public void init() {
		setClickListeners();
		loadCustomer();
	}
}
