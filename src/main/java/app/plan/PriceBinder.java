/*
 * Drives one price row inside a view: a title, a price, a promotion discount line and an extra
 * amount, plus a notice line. The constructor looks up the TextViews under the given root, and the
 * four-argument form can mark the row with a suffix and a fixed colour. bindPrice turns an integer
 * amount into won text with optional 10% VAT and rounding. setDiscount fills the extra amount and
 * shows or hides the promotion pair. Visibility values are View.GONE (8) and View.VISIBLE (0).
 */
package app.plan;

import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;

import app.core.monkeysphone.R;
import app.ui.StringUtil;

public class PriceBinder {
	View root;
	ServiceType host;
	TextView infoText;
	TextView priceText;
	TextView couponText;
	TextView extraText;
	TextView noticeText;
	/**
	 * Raw list of note strings; renderNotes casts each element to String.
	 */
	ArrayList notes;
	private boolean roundDown;
	/**
	 * When true, bindPrice skips both rounding modes, whatever roundDown says.
	 */
	boolean skipRounding = false;

	public PriceBinder(View v, ServiceType information) {
		// Reads the title from information, so this form needs a non-null ServiceType, unlike the
		// others.
		this(v, information.getTitle(), information, false);
	}

	public PriceBinder(View v, String title, ServiceType category) {
		this(v, title, category, false);
	}

	public PriceBinder(View v, String title, ServiceType category, boolean ldf) {
		this.root = v;
		this.infoText = ((TextView) v.findViewById(R.id.addminusInfoText));
		this.priceText = ((TextView) v.findViewById(R.id.addminusPriceText));
		this.couponText = ((TextView) v.findViewById(R.id.addminusCouponText));
		this.extraText = ((TextView) v.findViewById(R.id.exttax_2_number));
		this.noticeText = ((TextView) v.findViewById(R.id.addminusNoticeText));

		this.host = category;
		// Appends the suffix and applies one colour to all but the notice text.
		if (ldf) {
			title = title + "(일시납)";

			this.infoText.setTextColor(-1359751);
			this.priceText.setTextColor(-1359751);
			this.couponText.setTextColor(-1359751);
			this.extraText.setTextColor(-1359751);
		}
		this.infoText.setText(title);

		this.couponText.setText("└프로모션 할인");

		this.notes = new ArrayList();
	}

	private final String notice = "원이 첫 달 1회 청구됩니다.";

	private void renderNotes() {
		for (int i = 0; i < this.notes.size(); i++) {
			String one = (String) this.notes.get(i);
			if (i < this.notes.size() - 1) {
				one = one + "\n";
			}
			this.noticeText.setText("* " + one);
		}
		// An empty list hides the notice text; otherwise it is shown.
		this.noticeText.setVisibility(this.notes.size() == 0 ? 8 : 0);
	}

	private void setPromoVisibility(int visibility) {
		this.couponText.setVisibility(visibility);
		this.extraText.setVisibility(visibility);
	}

	public void clearNotes() {
		this.notes.clear();
		renderNotes();
	}

	public ServiceType getHost() {
		return this.host;
	}

	public String getPriceString() {
		return this.priceText.getText().toString();
	}

	public boolean hasHost() {
		return !(this.host == null);
	}

	public void setRoundDown(boolean roundDown) {
		this.roundDown = roundDown;
	}

	public void setInfo(String infoText) {
		this.infoText.setText(infoText);
		// An empty text hides the whole row, not just the label.
		setRootVisibility(StringUtil.isEmpty(infoText) ? 8 : 0);
	}

	public void setPrice(int amount, boolean vatAdd, boolean isDiscount) {
		bindPrice(amount, vatAdd, isDiscount, false);
	}

	public void bindPrice(int amount, boolean vatAdd, boolean vatInclude, boolean render) {
		// Negative amounts are clamped to 0 unless vatInclude is set.
		if ((vatInclude) || (amount >= 0)) {
		}
		else
			amount = 0;
		String text;
		// Zero shows "무료" when render is set, otherwise "0원".
		if (amount == 0) {
			if (render)
				text = "무료";
			else {
				text = "0원";
			}
		}
		else {
			int shown = amount;
			// adds 10% VAT on top of the amount
			if (vatAdd) {
				// Integer division truncates: 12345 gives 12345 + 1234 = 13579.
				shown += amount / 10;
			}
			if (!this.skipRounding) {
				// 13579 rounds down to 13570; otherwise a value not ending in 0 or 5 rounds to the
				// nearest ten, giving 13580, while 13575 is kept.
				if (this.roundDown)
					shown -= shown % 10;
				else if (shown % 5 != 0) {
					shown = (int) (Math.round(shown / 10.0D) * 10L);
				}
			}
			text = StringUtil.formatNumber(shown + "") + "원";
			// A positive amount with vatInclude is shown as a deduction, such as "-13,580원" style
			// text.
			if ((vatInclude) && (amount > 0)) {
				text = "-" + text;
			}
		}
		this.priceText.setText(text);
		// A zero or negative amount also hides the promotion pair.
		if (amount <= 0)
			setPromoVisibility(8);
	}

	public void setInfoClickListener(View.OnClickListener click) {
		this.infoText.setOnClickListener(click);
	}

	public void setDiscount(int coupon, boolean isVat) {
		int visibility = 0;
		// No positive coupon shows "0원" and hides the promotion pair.
		if (coupon <= 0) {
			this.extraText.setText("0원");
			visibility = 8;
		}
		else {
			if (isVat) {
				// Adds truncated 10% VAT, so 5000 becomes 5500, shown as "-" + formatted number +
				// "원".
				coupon += coupon / 10;
			}
			this.extraText.setText("-" + StringUtil.formatNumber(coupon + "") + "원");
			visibility = coupon <= 0 ? 8 : 0;
		}
		setPromoVisibility(visibility);
	}

	public void setSkipRounding(boolean skip) {
		this.skipRounding = skip;
	}

	public void setRootVisibility(int visibility) {
		this.root.setVisibility(visibility);
	}

	public void setInfoEnabled(boolean enable) {
		// Enabled shows the drawable at the end of the label; 0 removes it.
		this.infoText.setCompoundDrawablesWithIntrinsicBounds(0, 0, enable ? R.drawable
				.list_ico02 : 0, 0);
		this.infoText.setEnabled(enable);
	}

}
