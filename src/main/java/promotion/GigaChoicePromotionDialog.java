/*
 * Dialog fragment that asks the user to pick one of three promotion options and reports it as a
 * DiscountKind. The Wi-Fi name arrives in the arguments bundle and is read into wifiName;
 * updateViews uses it to show or hide the first option and set its color. The three option views
 * form a fixed-order list whose index maps to a DiscountKind on confirm. Tapping one option
 * selects it and deselects the others. Confirm reports the choice to onAfterPromotion and
 * dismisses, or shows a toast if nothing is selected. onAfterPromotion must be assigned before
 * confirm is tapped.
 */
package promotion;

import app.ui.StringUtil;
import app.ui.ToastUtil;
import app.plan.DiscountKind;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.layout.binding.DlgGigaChoicePromotionBinding;

import android.app.Dialog;
import android.view.Window;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import androidx.core.content.ContextCompat;
import androidx.core.os.BundleKt;

import text.TextFormatter;
import util.ViewUtils;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.TuplesKt;

import app.ui.dialog.SimpleBindingDialogFragment;

import app.core.monkeysphone.R;

public final class GigaChoicePromotionDialog extends SimpleBindingDialogFragment<DlgGigaChoicePromotionBinding> {

	public static final Companion Companion = new Companion(null);
	public static final int $stable = 8;
	/**
	 * Companion.getClass() is the nested Companion type, so the key prefix is the Companion
	 * class's name.
	 */
	private static final String CLASS_NAME = Companion.getClass().getName();
	private static final String WIFI_NAME_KEY = CLASS_NAME + "_KEY_GIGA_CHOICE_PROMOTION_WIFI_NAME";

	public OnAfterPromotionListener onAfterPromotion;

	private String wifiName = "";

	// Promotion tabs in the order: Wings, install, none
	private final Lazy tabViews = LazyKt.lazy(() -> {
		List<TextView> tabs = Arrays.asList(new TextView[]{
				getBinding().btnWingsExemption,
				getBinding().btnInstallExemption,
				getBinding().btnNoExemption
		});
		return tabs;
	});

	public interface OnAfterPromotionListener {
		void onPromotionSelected(DiscountKind promotion);
	}

	public static final String getWifiNameKey() {
		return WIFI_NAME_KEY;
	}

	private final List<TextView> getTabViews() {
		return (List) this.tabViews.getValue();
	}

	public static final class Companion {
		private Companion() {
		}

		public final GigaChoicePromotionDialog newInstance(String wifiName) {
			// The only argument stored is wifiName, under the key that readArguments reads back.
			Intrinsics.checkNotNullParameter(wifiName, "wifiName");
			GigaChoicePromotionDialog dialog = new GigaChoicePromotionDialog();
			dialog.setArguments(BundleKt.bundleOf(TuplesKt.to(getWifiNameKey(), wifiName)));
			return dialog;
		}

		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}
	}

	public GigaChoicePromotionDialog() {
		super(BindingInflater.INSTANCE);
	}

	@Override
	public void readArguments() {
		// A missing key yields an empty name, which hides the first option in updateViews.
		String string = requireArguments().getString(WIFI_NAME_KEY);
		if (string == null) {
			string = "";
		}
		this.wifiName = string;
	}

	@Override
	public void setListeners() {
		// Each option gets a listener that walks the whole list and selects only the view equal to
		// the tapped one.
		for (Object value : getTabViews()) {
			Intrinsics.checkNotNullExpressionValue(value, "next(...)");
			final TextView textView = (TextView) value;
			textView.setOnClickListener(view -> {
				// Only the tapped tab stays selected
				for (Object value2 : getTabViews()) {
					Intrinsics.checkNotNullExpressionValue(value2, "next(...)");
					TextView textView2 = (TextView) value2;
					ViewUtils.setSelectedState(textView2, Intrinsics.areEqual(textView, textView2));
				}
			});
		}
		getBinding().btnConfirm.setOnClickListener(view -> {
			DiscountKind promotion = null;
			// Options are checked in list order and the first selected one wins; with none
			// selected, promotion stays null.
			if (getTabViews().get(0).isSelected()) {
				promotion = DiscountKind.WINGS_DISCOUNT;
			} else if (getTabViews().get(1).isSelected()) {
				promotion = DiscountKind.INSTALL_DISCOUNT;
			} else if (getTabViews().get(2).isSelected()) {
				promotion = DiscountKind.NONE;
			} else {
				promotion = null;
			}
			if (promotion == null) {
				ToastUtil.showToast(requireContext(), "프로모션 혜택을 선택해주세요.");
				return;
			}
			// getOnAfterPromotion throws if no listener was assigned, and in that case dismiss is
			// not reached.
			getOnAfterPromotion().onPromotionSelected(promotion);
			dismiss();
		});
		getBinding().btnCancel.setOnClickListener(view -> dismiss());
	}

	@Override
	public void updateViews() {
		DlgGigaChoicePromotionBinding binding = getBinding();
		TextView description = binding.tvDescription;
		// The layout's description text is passed through TextFormatter.format and written back to
		// the same view.
		description.setText(TextFormatter.format(description.getText().toString()));
		TextView btnWingsExemption = binding.btnWingsExemption;
		Intrinsics.checkNotNullExpressionValue(btnWingsExemption, "btnWingsExemption");
		// The first option is visible only when wifiName contains the marker string; otherwise it
		// is gone, and it gets main_color instead of color3.
		ViewUtils.visibleOrGone(btnWingsExemption, this.wifiName.contains("윙즈"));
		int textColor = this.wifiName.contains("윙즈") ? ContextCompat.getColor(requireContext(), R.color.color3) : ContextCompat.getColor(requireContext(), R.color.main_color);
		binding.btnWingsExemption.setTextColor(textColor);
	}

	public final OnAfterPromotionListener getOnAfterPromotion() {
		OnAfterPromotionListener onAfterPromotionListener = this.onAfterPromotion;
		if (onAfterPromotionListener != null) {
			return onAfterPromotionListener;
		}
		// The call throws, so the return after it is never reached.
		Intrinsics.throwUninitializedPropertyAccessException("onAfterPromotion");
		return null;
	}

	public final void setOnAfterPromotion(OnAfterPromotionListener onAfterPromotionListener) {
		Intrinsics.checkNotNullParameter(onAfterPromotionListener, "<set-?>");
		this.onAfterPromotion = onAfterPromotionListener;
	}

	@Override
	protected int getDialogWidth() {
		Dialog dialog = getDialog();
		Intrinsics.checkNotNull(dialog);
		Window window = dialog.getWindow();
		Intrinsics.checkNotNull(window);
		// Width is 90% of the screen width; for example, a 1080-pixel-wide screen gives 972.
		return (int) (StringUtil.getScreenWidth(window.getWindowManager()) * 0.9f);
	}
}
