package app.discount.dialog;

import app.carrier.Carrier;
import app.dialog.NumberInputDialog;
import app.layout.binding.DialogConversionDiscountBinding;
import app.plan.parser.PriceHistoryRequest;
import text.TextFormatter;
import app.ui.BoldSpan;
import app.ui.StringUtil;
import app.ui.dialog.BaseBindingDialogFragment;
import app.ui.dialog.SimpleBindingDialogFragment;
import app.variance.VarianceHistoryDialog;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentManager;

import java.io.Serializable;
import java.util.Objects;

import kotlin.TuplesKt;

/**
 * 전환 지원 금액 선택 다이얼로그.
 *
 * SimpleBindingDialogFragment 상속, ViewBinding 기반. 전환 지원금액 선택 후 onApply 콜백으로 결과 전달.
 * onViewCreated()에서 updateDiscountLabels(initialDiscount, true)로 초기값 적용.
 * 전환현황 버튼 클릭 시 VarianceHistoryDialog 열림.
 */
public final class ConversionDiscountDialog extends SimpleBindingDialogFragment {

	public static final Companion Companion = new Companion();

	/**
	 * Every key carries the Companion class name as a prefix so it cannot collide with other
	 * entries in a shared Bundle.
	 */
	private static final String CLASS_NAME = Companion.class.getName();
	private static final String KEY_TELECOM = CLASS_NAME + "_KEY_CONVERSION_DISCOUNT_TELECOM";
	private static final String KEY_IS_RENTAL_MODE = CLASS_NAME + "_KEY_CONVERSION_DISCOUNT_IS_RENTAL_MODE";
	private static final String KEY_VALVORIA_NAME = CLASS_NAME + "_KEY_CONVERSION_DISCOUNT_VALVORIA_NAME";
	private static final String KEY_VALVORIA_IDX = CLASS_NAME + "_KEY_CONVERSION_DISCOUNT_VALVORIA_IDX";
	private static final String KEY_DALMELIN_IDX = CLASS_NAME + "_KEY_CONVERSION_DISCOUNT_DALMELIN_IDX";
	private static final String KEY_CONVERSION_DISCOUNT = CLASS_NAME + "_KEY_CONVERSION_DISCOUNT_CONVERSION_DISCOUNT";

	private Carrier telecom;
	private String valvoriaName = "";
	private String valvoriaIdx = "";
	private String dalmelinIdx = "";
	private int initialDiscount;
	private int selectedDiscount = -1;
	private OnApplyListener applyListener;

	public ConversionDiscountDialog() {
		super(ConversionBindingInflater.INSTANCE);
	}

	/**
	 * 전환 지원 금액 적용 콜백 인터페이스.
	 *
	 * @see ConversionDiscountDialog#setOnApplyListener
	 */
	public interface OnApplyListener {

		/** 적용 버튼 클릭 시 선택된 지원금, 지우기 버튼 클릭 시 -1을 전달 */
		void onDiscountSelected(int selectedDiscount);
	}

	/**
	 * newInstance로 전달받은 키/값 번들을 기반으로 필드 초기화.
	 *
	 * @see ConversionDiscountDialog.Companion#newInstance
	 */
	@Override
	public void setupBaseState() {
		Bundle args = getArguments();
		// Arguments exist only when the dialog is built through Companion.newInstance; any other
		// construction fails here.
		Objects.requireNonNull(args);

		Serializable serializable;
		// API 33 added the typed getSerializable overload. Older versions read the value untyped
		// and keep it only if it is a Carrier, so a missing or foreign value leaves telecom null.
		if (Build.VERSION.SDK_INT >= 33) {
			serializable = args.getSerializable(KEY_TELECOM, Carrier.class);
		} else {
			Serializable legacySerializable = args.getSerializable(KEY_TELECOM);
			serializable = legacySerializable instanceof Carrier ? legacySerializable : null;
		}
		this.telecom = (Carrier) serializable;

		String valvoriaNameString = args.getString(KEY_VALVORIA_NAME);
		this.valvoriaName = valvoriaNameString != null ? valvoriaNameString : "";

		String valvoriaIdxString = args.getString(KEY_VALVORIA_IDX);
		this.valvoriaIdx = valvoriaIdxString != null ? valvoriaIdxString : "";

		String dalmelinIdxString = args.getString(KEY_DALMELIN_IDX);
		this.dalmelinIdx = dalmelinIdxString != null ? dalmelinIdxString : "";
		// A missing key reads as 0, so the guide text would show an amount of 0.
		this.initialDiscount = args.getInt(KEY_CONVERSION_DISCOUNT);
	}

	/**
	 * 안내 문구 전체에 BoldSpan 적용.
	 */
	@Override
	public void setupListeners() {
		TextView conversionSupportGuideText = ((DialogConversionDiscountBinding) getBinding()).tvGuide;
		SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(((DialogConversionDiscountBinding) getBinding()).tvGuide.getText());
		BoldSpan spannableItem = new BoldSpan(null, 1, null);
		// The bold span covers the whole existing guide text, from index 0 to its length.
		spannableStringBuilder.setSpan(spannableItem, 0, spannableStringBuilder.length(), 0);
		conversionSupportGuideText.setText(spannableStringBuilder);
	}

	/**
	 * 금액/선택 버튼 및 전환현황 버튼 클릭 리스너 연결.
	 */
	@Override
	public void setupFragment() {
		DialogConversionDiscountBinding binding = (DialogConversionDiscountBinding) getBinding();
		binding.tvDiscountAmount.setOnClickListener(v -> onAmountClick());
		binding.btnNone.setOnClickListener(v -> onNoneClick());
		binding.btnClose.setOnClickListener(v -> onCloseClick());
		binding.btnApply.setOnClickListener(v -> onApplyClick());
		binding.btnClear.setOnClickListener(v -> onClearClick());
		binding.btnReset.setOnClickListener(v -> onResetClick());
		binding.btnConversionHistory.setOnClickListener(v -> onConversionClick());
	}

	@Override
	protected int getDialogHeight() {
		// -2 equals ViewGroup.LayoutParams.WRAP_CONTENT, so the height follows the content.
		return -2;
	}

	/**
	 * 디스플레이 너비의 90%를 다이얼로그 너비로 사용.
	 */
	@Override
	protected int getDialogWidth() {
		Dialog dialog = getDialog();
		// This needs a created dialog and window, so it can only run while the dialog is showing.
		Objects.requireNonNull(dialog);
		Window window = dialog.getWindow();
		Objects.requireNonNull(window);
		WindowManager windowManager = window.getWindowManager();
		// On a 1080-pixel-wide display the width becomes 972.
		return (int) (StringUtil.getDisplayWidth(windowManager) * 0.9f);
	}

	/**
	 * 금액 표시 TV에 updateDiscountLabels(initialDiscount, true) 호출.
	 *
	 * @see ConversionDiscountDialog#updateDiscountLabels
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Runs once the binding exists, so the labels can be written; the arguments have already
		// been read into initialDiscount.
		updateDiscountLabels(this.initialDiscount, true);
	}

	/**
	 * 외부에서 초기 선택 금액 주입.
	 */
	public final void setSelectedDiscount(int discount) {
		this.selectedDiscount = discount;
	}

	/**
	 * 적용 리스너 등록.
	 *
	 * @see OnApplyListener
	 */
	public final void setOnApplyListener(OnApplyListener onApply) {
		this.applyListener = onApply;
	}

	/**
	 * 선택 금액을 0으로 설정하고 updateDiscountLabels(0, false) 호출.
	 *
	 * @see ConversionDiscountDialog#updateDiscountLabels
	 */
	private void onNoneClick() {
		// 0 records an explicit "no discount", which differs from the -1 sent by Clear.
		this.selectedDiscount = 0;
		updateDiscountLabels(0, false);
	}

	/**
	 * NumberInputDialog 표시, 결과를 updateDiscountLabels로 반영.
	 *
	 * @see ConversionDiscountDialog#showAmountInputDialog
	 */
	private void onAmountClick() {
		showAmountInputDialog();
	}

	/**
	 * 다이얼로그 닫기.
	 */
	private void onCloseClick() {
		dismiss();
	}

	/**
	 * OnApplyListener.onDiscountSelected(selectedDiscount) 호출 후 종료.
	 *
	 * @see OnApplyListener
	 * @see ConversionDiscountDialog#applyListener
	 */
	private void onApplyClick() {
		OnApplyListener onApply = this.applyListener;
		// After recreation the listener set through setOnApplyListener is gone, so nothing is
		// reported.
		if (onApply != null) {
			onApply.onDiscountSelected(this.selectedDiscount);
		}
		dismiss();
	}

	/**
	 * OnApplyListener.onDiscountSelected(-1) 호출 후 종료.
	 *
	 * @see OnApplyListener
	 * @see ConversionDiscountDialog#applyListener
	 */
	private void onClearClick() {
		OnApplyListener onApply = this.applyListener;
		// -1 tells the listener to drop the discount entirely rather than apply 0.
		if (onApply != null) {
			onApply.onDiscountSelected(-1);
		}
		dismiss();
	}

	/**
	 * updateDiscountLabels(initialDiscount, false) 호출.
	 *
	 * @see ConversionDiscountDialog#updateDiscountLabels
	 */
	private void onResetClick() {
		// Passing false discards any current or preset selection in favour of the initial amount.
		updateDiscountLabels(this.initialDiscount, false);
	}

	/**
	 * VarianceHistoryDialog(CONVERSION 타입) 표시.
	 *
	 * @see VarianceHistoryDialog
	 */
	private void onConversionClick() {
		BaseBindingDialogFragment varianceHistoryDialog = VarianceHistoryDialog.Companion.newInstance(this.telecom, null, this.valvoriaIdx, this.valvoriaName, this.dalmelinIdx);
		FragmentManager y = getChildFragmentManager();
		// The CONVERSION price type name serves as the fragment tag.
		varianceHistoryDialog.show(y, PriceHistoryRequest.PriceType.CONVERSION.toString());
	}

	/**
	 * 전달받은 금액으로 view의 정보를 업데이트함.
	 *
	 * @param i 표시할 전환지원금.
	 * @param updateFixedPct true면 안내 문구를 갱신하고, 이미 선택된 금액이 있으면 그 금액을 유지.
	 */
	private void updateDiscountLabels(int i, boolean updateFixedPct) {
		if (updateFixedPct) {
			String formatted = StringUtil.formatAmount(i, false);
			TextView tv = ((DialogConversionDiscountBinding) getBinding()).tvDiscountInfo;
			tv.setText(TextFormatter.fromHtml("이 단말기의 전환지원금은 (   <font color=#eb4079>" + formatted + "</font>  )원 입니다."));
		}
		// Only the initial call keeps a value set earlier through setSelectedDiscount; -1 means
		// none was set. With an initial 30000 and a preset 10000, the guide shows 30,000 and the
		// amount label shows 10,000.
		int i2 = (updateFixedPct && this.selectedDiscount > -1) ? this.selectedDiscount : i;
		TextView tvTopDiscountAmount = ((DialogConversionDiscountBinding) getBinding()).tvDiscountAmount;
		tvTopDiscountAmount.setText(StringUtil.formatAmount(i2, false));
		// selectedDiscount always mirrors the amount label, so Apply reports exactly what is
		// shown.
		this.selectedDiscount = i2;
	}

	/**
	 * NumberInputDialog를 원 단위로 설정 후 표시.
	 *
	 * @see NumberInputDialog
	 */
	private void showAmountInputDialog() {
		NumberInputDialog.Builder builder = new NumberInputDialog.Builder();
		// The limit also appears in both messages below, so the three values must change together.
		builder.setMaxValue(500000);
		builder.setUnit("원");
		String commaToKorean = StringUtil.formatComma(500000);
		builder.setInfoMessage("최대 적용 가능 금액은 " + commaToKorean + "원 입니다");
		String commaToKorean2 = StringUtil.formatComma(500000);
		builder.setOverMessage("최대 " + commaToKorean2 + "원까지 입력이 가능합니다");
		NumberInputDialog inputDialog = builder.build();
		// A typed value replaces the selection and leaves the guide text unchanged.
		inputDialog.setValueListener(i -> updateDiscountLabels(i, false));
		inputDialog.show(getChildFragmentManager(), NumberInputDialog.class.getName());
	}

	public static final class Companion {
		private Companion() {
		}

		/**
		 * 번들 키/단말기/지원금 정보를 포함한 ConversionDiscountDialog 인스턴스 생성.
		 *
		 * @param telecom 요청한 통신사
		 * @param isRentalMode 렌탈 모드 여부
		 * @param valvoriaName 단말기 이름
		 * @param valvoriaIdx 단말기 식별자
		 * @param dalmelinIdx 요금제 식별자
		 * @param initialDiscount 초기 화면에 표출할 지원금액
		 * @return ConversionDiscountDialog 전환 지원금액 선택 다이얼로그
		 */
		public final ConversionDiscountDialog newInstance(Carrier telecom,
														  boolean isRentalMode,
														  String valvoriaName,
														  String valvoriaIdx,
														  String dalmelinIdx, int initialDiscount
		) {
			ConversionDiscountDialog dialog = new ConversionDiscountDialog();
			// bundleOf stores Carrier as a Serializable, matching the getSerializable read in
			// setupBaseState.
			Bundle bundle = BundleKt.bundleOf(TuplesKt.to(KEY_TELECOM, telecom), TuplesKt.to(KEY_IS_RENTAL_MODE, Boolean.valueOf(isRentalMode)), TuplesKt.to(KEY_VALVORIA_NAME, valvoriaName), TuplesKt.to(KEY_VALVORIA_IDX, valvoriaIdx), TuplesKt.to(KEY_DALMELIN_IDX, dalmelinIdx), TuplesKt.to(KEY_CONVERSION_DISCOUNT, initialDiscount));
			dialog.setArguments(bundle);
			return dialog;
		}
	}
}
