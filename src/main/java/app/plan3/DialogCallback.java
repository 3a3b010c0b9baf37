package app.plan3;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.carrier.LgYoCalculator;

/**
 * LG U+'s 한방에YO bundle of a quote: which home products (internet, TV, 대표, 기가) the line is
 * bundled with. The bundle's name holds the picked products, as PlanSummary reads them back, and
 * its discount is LgYoCalculator's for internet, TV or both.
 */
public class DialogCallback extends DialogFragment {

	public interface SelectionListener {
		/** name and discount of the bundle; bundled is false when no product is picked. */
		void onSelected(String name, int discount, boolean bundled, boolean none);
	}

	static final String[] PRODUCTS = { "인터넷", "TV", "대표", "기가" };

	public static String buildLgPlanName(boolean internet, boolean tv, boolean daepyo, boolean giga) {
		boolean[] picked = { internet, tv, daepyo, giga };
		StringBuilder name = new StringBuilder();
		for (int i = 0; i < PRODUCTS.length; i++) {
			if (picked[i]) name.append(name.length() == 0 ? "" : "+").append(PRODUCTS[i]);
		}
		return name.length() == 0 ? "" : "한방에YO " + name;
	}

	/** 대표 and 기가 only name the bundle; the discount follows internet and TV. */
	public static int calcLgDiscount(boolean internet, boolean tv, boolean daepyo, boolean giga, boolean special, int basePrice) {
		if (!internet && !tv) return 0;
		String plan = internet && tv ? LgYoCalculator.lgYoAllPlan : internet ? LgYoCalculator.lgYoInternetPlan : LgYoCalculator.lgYoTvPlan;
		return LgYoCalculator.getYoAmount(plan, special, basePrice);
	}

	public static class Builder {
		String message;
		boolean special;
		int basePrice;
		boolean cancelable = true;

		/** The bundle's current name: its products start picked. */
		public void setMessage(String message) {
			this.message = message;
		}

		/** Special (or on-sale) plans reach the higher discount from a lower fee. */
		public void setPositiveOnly(boolean special) {
			this.special = special;
		}

		/** The plan's base fee, which sets the discount. */
		public void setPeriod(int basePrice) {
			this.basePrice = basePrice;
		}

		public void setCancelable(boolean cancelable) {
			this.cancelable = cancelable;
		}

		public DialogCallback build() {
			DialogCallback dialog = new DialogCallback();
			Bundle args = new Bundle();
			args.putString("_P_MESSAGE", message);
			args.putBoolean("_P_SPECIAL", special);
			args.putInt("_P_BASE_PRICE", basePrice);
			dialog.setArguments(args);
			dialog.setCancelable(cancelable);
			return dialog;
		}
	}

	private SelectionListener listener;
	final boolean[] picked = new boolean[PRODUCTS.length];

	public void setListener(SelectionListener listener) {
		this.listener = listener;
	}

	public void setDismissible(boolean dismissible) {
		setCancelable(dismissible);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		String current = requireArguments().getString("_P_MESSAGE");
		for (int i = 0; i < PRODUCTS.length; i++) {
			picked[i] = current != null && current.contains(PRODUCTS[i]);
		}
		return new AlertDialog.Builder(requireContext()).setTitle("한방에YO 결합")
				.setMultiChoiceItems(PRODUCTS, picked, (d, which, checked) -> picked[which] = checked)
				.setPositiveButton("확인", (d, which) -> confirm())
				.setNegativeButton("취소", null).create();
	}

	void confirm() {
		boolean special = requireArguments().getBoolean("_P_SPECIAL");
		int basePrice = requireArguments().getInt("_P_BASE_PRICE");
		String name = buildLgPlanName(picked[0], picked[1], picked[2], picked[3]);
		int discount = calcLgDiscount(picked[0], picked[1], picked[2], picked[3], special, basePrice);
		if (listener != null) listener.onSelected(name, discount, !name.isEmpty(), name.isEmpty());
	}
}
