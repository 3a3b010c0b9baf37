/*
 * Shows one card's details in a full-screen translucent dialog and can turn that dialog into a
 * fixed-size image of the card. Arguments read in onCreate pick the carrier, card index and card
 * kind. onViewCreated wires the clicks, sizes the sections from the screen and shows a scroll
 * hint. onResume asks CardPreviewViewModel for the card when the index differs from what nData
 * holds, and a Success state fills the text, images and visibility rules. In capture mode,
 * onCaptureModeChanged hides the controls and re-lays the sections, and a later saveCapture call
 * reports the resulting files to captureCallback().
 */
package app.cardissue

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import app.card.model.CardData
import app.card.model.CardInfo
import app.carrier.Carrier
import app.core.monkeysphone.R
import app.dialog.NumberInputDialog
import app.dialog.ReceiptImageFragment
import extensions.collectWithUiStateOnLifecycle
import extensions.gone
import extensions.visible
import app.layout.binding.CardDialogBinding
import picker.ListDialog
import app.plan.ArrayUtil
import app.plan.PlanInfo2
import app.plan.UiState
import app.tooltip.Tooltip
import app.ui.ProgressDialog
import app.ui.StringUtil
import app.ui.ToastUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import E9.CardPreviewViewModel
import java.text.DecimalFormat
import java.text.NumberFormat

/**
 * Subclasses provide the capture mode and capture plumbing of BaseDetailFragment, while this class
 * keeps nData as the single loaded card that every click, dialog and layout step reads.
 */
abstract class CardIssueFragment : BaseDetailFragment(), View.OnClickListener {

	companion object {
		/**
		 * Inside the companion, javaClass is the companion's own class, so all four argument keys
		 * share its name as a prefix.
		 */
		private val KEY_PREFIX: String = javaClass.name
		private val ARG_TELECOM_KEY = "${KEY_PREFIX}_KEY_CARD_BASE_TELECOM"
		private val ARG_SUB_TELECOM_KEY = "${KEY_PREFIX}_KEY_CARD_BASE_SUB_TELECOM"
		private val ARG_CARD_IDX_KEY = "${KEY_PREFIX}_KEY_CARD_BASE_CARD_IDX"
		private val ARG_CARD_TYPE_KEY = "${KEY_PREFIX}_KEY_CARD_BASE_CARD_TYPE"

		/**
		 * Callers use these getters to build the argument Bundle that onCreate reads back with the
		 * same keys.
		 */
		fun getTelecomKey() = ARG_TELECOM_KEY

		fun getSubTelecomKey() = ARG_SUB_TELECOM_KEY

		fun getCardIdxKey() = ARG_CARD_IDX_KEY

		fun getCardTypeKey() = ARG_CARD_TYPE_KEY
	}

	interface CardTypeListener {
		fun onCardTypeSelected(info: CardInfo?)
	}

	private var _b: CardDialogBinding? = null
	/**
	 * Valid only between onCreateView and onDestroyView; touching it outside that window throws a
	 * NullPointerException.
	 */
	val b: CardDialogBinding get() = _b!!

	protected var telecomInfo: Carrier? = null
		private set
	protected var subTelecomInfo: Carrier? = null
		private set
	protected var indexString: String = ""
		private set
	protected var cardType: CardData.CardKind? = null
		private set
	lateinit var nData: CardData
	var cardInfo: CardInfo? = null
	var cardTypeCallback: CardTypeListener? = null
	lateinit var cProgress: ProgressDialog
	/**
	 * -1 means no limit has been chosen; showAmountInputDialog then builds the input dialog
	 * without bounds, and any other value is used as the maximum amount.
	 */
	open var selectedIndex = -1
	/**
	 * Stays null in capture mode, because setupDiscountTooltip only creates it outside that mode.
	 */
	private var discountTooltip: Tooltip.Companion.TooltipView? = null

	private val viewModel: CardPreviewViewModel by viewModels()

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// From API 33 on, the typed getSerializable is used; older versions cast with as?, so a
		// missing or wrong-typed entry becomes null either way.
		telecomInfo = requireArguments().let {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable(ARG_TELECOM_KEY, Carrier::class.java)
			else it.getSerializable(ARG_TELECOM_KEY) as? Carrier
		}
		subTelecomInfo = requireArguments().let {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable(ARG_SUB_TELECOM_KEY, Carrier::class.java)
			else it.getSerializable(ARG_SUB_TELECOM_KEY) as? Carrier
		}
		// A missing index becomes an empty string rather than null, so the comparison in onResume
		// never sees null.
		indexString = requireArguments().getString(ARG_CARD_IDX_KEY) ?: ""
		cardType = requireArguments().let {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) it.getSerializable(ARG_CARD_TYPE_KEY, CardData.CardKind::class.java)
			else it.getSerializable(ARG_CARD_TYPE_KEY) as? CardData.CardKind
		}
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		_b = CardDialogBinding.inflate(inflater, container, false)
		return b.root
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		initViews()
		setupDiscountTooltip()
	}

	override fun onResume() {
		super.onResume()
		// In capture mode the capture must wait until data is present, so it is packaged to run
		// either after the fetch or immediately.
		val afterProcess: Runnable? = if (isCaptureMode()) Runnable { scheduleCardFetch() } else null
		// initViews has just replaced nData with a fresh CardData, so a fetch runs unless that
		// object's idx already equals the requested index.
		if (indexString != nData.idx) {
			// fetchCardData dismisses cProgress on Error and Success, so it has to be created here
			// before any fetch starts.
			cProgress = ProgressDialog(requireContext())
			cProgress.show()
			fetchCardData(indexString, afterProcess, null)
		} else {
			afterProcess?.run()
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		_b = null
	}

	override fun getTheme(): Int = android.R.style.Theme_Translucent_NoTitleBar_Fullscreen

	private fun initViews() {
		// Each new view starts from an empty CardData until a Success state replaces it.
		nData = CardData()

		val binding = b
		binding.tvTitle.setOnClickListener(this)
		binding.tvCardOption.setOnClickListener(this)
		binding.tvCardSelect.setOnClickListener(this)
		binding.ivCardShare.setOnClickListener(this)
		binding.btnDownload.setOnClickListener(this)
		binding.btnApply.setOnClickListener(this)
		binding.btnClose.setOnClickListener(this)
		binding.btnShare.setOnClickListener(this)
		binding.ivCardCall.setOnClickListener(this)
		binding.tvCardCallInfo.setOnClickListener(this)
		binding.ivCardNewQrCode.setOnClickListener(this)
		binding.ivEventSubmitQr.setOnClickListener(this)
		binding.ivEventCheckQr.setOnClickListener(this)
		binding.ivCardIssueOnlineUrl.setOnClickListener(this)
		binding.tvCardIssueOnlineTitle.setOnClickListener(this)
		binding.tvAmount.setOnClickListener(this)
		binding.tvAmountEdit.setOnClickListener(this)
		binding.tvConfirm.setOnClickListener(this)
		binding.btnBack.setOnClickListener(this)

		// Before API 30 the density comes from the default display's metrics through the
		// WindowManager.
		val densityDpi = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) resources.configuration.densityDpi
		else DisplayMetrics().also { (requireContext()?.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getMetrics(it) }.densityDpi
		val screenWidth = StringUtil.screenWidth(dialog?.window?.windowManager)
		val screenHeight = StringUtil.screenHeight(dialog?.window?.windowManager)
		// Posting defers the sizing until after layout, when the measured heights of the title,
		// discount container and footer are known.
		view?.post {
			val headerHeight = binding.tvTitle.height
			val discountHeight = binding.clCardDiscountContainer.height
			val margins = resources.getDimensionPixelSize(R.dimen.cell_padding) * 2 + resources.getDimensionPixelSize(R.dimen.detail_group_gap) * 2
			// Example: dialog height 2000, header 150, discount 250 and margins 100 give gap =
			// (2000 - 150 - 250 - 100) / 3 = 500.
			val gap = (getDialogHeight() - headerHeight - discountHeight - margins) / 3
			// Height over width; for example 2400 / 1080 ≈ 2.22 takes the first branch below,
			// while 1000 / 1600 = 0.625 at 480 dpi takes the second.
			val ratio = screenHeight.toDouble() / screenWidth
			// Leaves an extra gap below the info block except on narrow, high-density screens
			binding.clCardInfoContainer.layoutParams.height =
				if (ratio >= 0.7 || (ratio <= 0.7 && densityDpi < 400)) getDialogHeight() - headerHeight - gap - discountHeight - margins
				else getDialogHeight() - headerHeight - discountHeight - margins
			// The notice and benefit containers get the same fixed height: the dialog height less
			// the header, discount, footer and two group gaps.
			binding.clCardNoticeContainer.layoutParams.height = getDialogHeight() - headerHeight - discountHeight -
				binding.tvFooter.height - resources.getDimensionPixelSize(R.dimen.detail_group_gap) * 2
			binding.clBenefitContainer.layoutParams.height = getDialogHeight() - headerHeight - discountHeight -
				binding.tvFooter.height - resources.getDimensionPixelSize(R.dimen.detail_group_gap) * 2
			// With the example gap of 500 this box is 750 px tall, one and a half gaps.
			binding.clCardBenefitContainer.layoutParams.height = (gap * 1.5).toInt()
		}
		// Lets the main text scroll on its own while it is taller than its container
		binding.llMainText.setOnTouchListener { _, event ->
			if (binding.llMainText.height < binding.tvMainText.height) {
				// Only a finger lift hands scrolling back to nsvContent; every other action keeps
				// the outer scroll view from stealing the gesture.
				if (event.action == MotionEvent.ACTION_UP) binding.nsvContent.requestDisallowInterceptTouchEvent(false)
				else binding.nsvContent.requestDisallowInterceptTouchEvent(true)
			}
			// Returning false leaves the event unconsumed, so the text still gets its normal touch
			// handling.
			false
		}
	}

	/**
	 * Sizes the capture container so it is at least 1.418 times the screen width tall, stretching
	 * the card benefit box to fill any extra space.
	 */
	private fun layoutCardImage(binding: CardDialogBinding, headerHeight: Int, bottomMargin: Int) {
		// Resets every section to wrap content first; the card benefit box's params are then
		// replaced again below.
		updateConstraints()
		val discountHeight = binding.clCardDiscountContainer.height
		var cardHeight = headerHeight + binding.clBottomContainer.height + discountHeight + bottomMargin
		val layoutParams: ConstraintLayout.LayoutParams
		// The captured card is at least 1.418 times as tall as the dialog is wide
		val dialogWidth = StringUtil.screenWidth(dialog?.window?.windowManager)
		// Example: for a width of 1080 the minimum is 1531; a summed height of 1400 is raised to
		// 1531 and the benefit box gets height 0, so it spans from its title to the parent's
		// bottom.
		if (cardHeight < dialogWidth * 1.418) {
			cardHeight = (dialogWidth * 1.418).toInt()
			layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, 0)
		} else {
			layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
		}
		layoutParams.topToBottom = binding.tvCardBenefitTitle.id
		layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
		layoutParams.verticalBias = 0f
		layoutParams.topMargin = resources.getDimensionPixelSize(R.dimen.cell_padding)
		binding.clCardBenefitContainer.layoutParams = layoutParams
		// getDialogWidth returns -1, which equals MATCH_PARENT, so the container fills the width
		// and takes the computed height.
		binding.clContainer.layoutParams = FrameLayout.LayoutParams(getDialogWidth(), cardHeight)
	}

	/**
	 * Replaces the fixed heights set in initViews with wrap-content params, so each section
	 * shrinks to its content before a capture. A vertical bias of 0 pins each section to its top
	 * anchor.
	 */
	private fun updateConstraints() {
		val noticeParams = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
		noticeParams.leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
		// Width 0 with rightToLeft here and leftToRight on the benefit container places the notice
		// and benefit containers side by side, sharing the row.
		noticeParams.rightToLeft = b.clBenefitContainer.id
		noticeParams.topToBottom = b.tvCardQrNotice.id
		noticeParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
		noticeParams.verticalBias = 0f
		noticeParams.topMargin = resources.getDimensionPixelSize(R.dimen.cell_padding)
		b.clCardNoticeContainer.layoutParams = noticeParams

		val mainTextParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
		mainTextParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
		mainTextParams.topToBottom = b.tvMainTitle.id
		mainTextParams.verticalBias = 0f
		b.llMainText.layoutParams = mainTextParams

		val benefitContainerParams = ConstraintLayout.LayoutParams(0, ConstraintLayout.LayoutParams.WRAP_CONTENT)
		benefitContainerParams.rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
		benefitContainerParams.leftToRight = b.clCardNoticeContainer.id
		benefitContainerParams.topToBottom = b.tvCardQrNotice.id
		benefitContainerParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
		benefitContainerParams.verticalBias = 0f
		benefitContainerParams.topMargin = resources.getDimensionPixelSize(R.dimen.cell_padding)
		benefitContainerParams.leftMargin = resources.getDimensionPixelSize(R.dimen.cell_padding)
		b.clBenefitContainer.layoutParams = benefitContainerParams

		val benefitParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
		benefitParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
		benefitParams.topToBottom = b.tvBenefitTitle.id
		benefitParams.verticalBias = 0f
		b.llBenefit.layoutParams = benefitParams

		val cardBenefitParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
		cardBenefitParams.topToBottom = b.tvCardBenefitTitle.id
		cardBenefitParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
		cardBenefitParams.verticalBias = 0f
		cardBenefitParams.topMargin = resources.getDimensionPixelSize(R.dimen.cell_padding)
		b.clCardBenefitContainer.layoutParams = cardBenefitParams

		val noteParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
		noteParams.topToBottom = b.tvNoteTitle.id
		noteParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
		noteParams.verticalBias = 0f
		b.llNote.layoutParams = noteParams
	}

	private fun loadCardImage() {
		val cardData = nData
		// An empty image URL leaves ivCard as inflated.
		if (StringUtil.isEmpty(cardData.imageUrl)) return

		// The memory cache stays enabled, but nothing is written to or read from disk.
		val options = RequestOptions.skipMemoryCacheOf(false).diskCacheStrategy(DiskCacheStrategy.NONE)
		Glide.with(requireContext()).load(cardData.imageUrl).apply(options).into(b.ivCard)
	}

	private fun loadQrCodes() {
		// Hides the related views when there is no QR code to show
		fun loadQr(options: RequestOptions, url: String?, imageView: ImageView, vararg views: View) {
			if (StringUtil.isEmpty(url)) {
				for (view in views) view.gone()
			} else Glide.with(requireContext()).load(url).apply(options).into(imageView)
		}

		val cardData = nData
		val binding = b
		val transform = RequestOptions.skipMemoryCacheOf(false).diskCacheStrategy(DiskCacheStrategy.NONE)
		loadQr(transform, cardData.cardQrCodeImgUrl, binding.ivCardNewQrCode, binding.tvCardNewQrCode, binding.ivLine1)
		loadQr(transform, cardData.submitQrCodeImgUrl, binding.ivEventSubmitQr, binding.tvEventSubmitQr, binding.ivLine2)
		loadQr(transform, cardData.checkQrCodeImgUrl, binding.ivEventCheckQr, binding.tvEventCheckQr, binding.ivLine3)
	}

	/**
	 * Starts a load and collects cardState for the lifetime of the view. Success replaces nData,
	 * loads images and fills every text and visibility rule. It then runs afterProcess in capture
	 * mode. Error only prints the error and dismisses the progress dialog.
	 */
	protected open fun fetchCardData(idx: String, afterProcess: Runnable?, callback: CardDataCallback?) {
		viewModel.loadCard(idx)
		collectWithUiStateOnLifecycle(viewModel.cardState) { uiState ->
			when (uiState) {
				is UiState.Error -> {
					uiState.error.printStackTrace()
					cProgress.dismiss()
				}
				UiState.Loading -> {}
				is UiState.Success<*> -> {
					cProgress.dismiss()
					// The payload is cast directly, so a Success carrying anything but CardData
					// throws a ClassCastException.
					nData = uiState.data as CardData
					loadCardImage()
					loadQrCodes()
					val cardData = nData

					// The callback sees the new data before any view below has been filled.
					callback?.onCardData(cardData)

					val binding = b
					binding.apply {
						tvCardName.text = cardData.name
						tvCardSummary.text = cardData.titleText
						tvCardDetail.text = cardData.feeText
						// The minimum amount and its note are shown only for the LIGHTCARD and
						// STORAGECARD kinds.
						if (cardType == CardData.CardKind.LIGHTCARD || cardType == CardData.CardKind.STORAGECARD) {
							tvCardAmount.text = formatWon(cardData.minimumAmount)
							tvCardAmountNote.text = cardData.interest
						}

						if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
							tvMainText.text = Html.fromHtml(cardData.summaryText, 0)
							tvSubText.text = Html.fromHtml(cardData.detailText, 0)
							tvNote.text = Html.fromHtml(cardData.noteText, 0)
						} else {
							// Rewrites span color styles into font tags for the single-argument
							// fromHtml; `<span style="color:#f00">x</span>` becomes `<font
							// color="#f00">x</font>`.
							val second = cardData.detailText?.replace("span style=\"color:", "font color=\"")?.replace("/span", "/font")
							val third = cardData.noteText?.replace("span style=\"color:", "font color=\"")?.replace("/span", "/font")
							val main = cardData.summaryText?.replace("span style=\"color:", "font color=\"")?.replace("/span", "/font")

							tvSubText.text = Html.fromHtml(second)
							tvNote.text = Html.fromHtml(third)
							tvMainText.text = Html.fromHtml(main)
						}

						// The label is set even when tel is empty, but the check below then hides
						// the whole call row and its divider.
						tvCardCall.text = "전화 | ${cardData.tel}"
						if (StringUtil.isEmpty(cardData.tel)) {
							tvCardCall.visibility = View.GONE
							ivCardCall.visibility = View.GONE
							tvCardCallInfo.visibility = View.GONE
							ivLine1.visibility = View.GONE
						} else {
							if (StringUtil.isEmpty(cardData.ars)) tvCardCallInfo.visibility = View.GONE
							else {
								tvCardCallInfo.visibility = View.VISIBLE
								tvCardCallInfo.text = cardData.ars
							}
							ivCardCall.visibility = View.VISIBLE
						}

						// Each divider sits between two rows, so it is hidden only when every row
						// above it is empty; with all five sources empty, the whole issue
						// container goes.
						if (StringUtil.isEmpty(cardData.tel) && StringUtil.isEmpty(cardData.cardQrCodeImgUrl)) ivLine2.gone()
						if (StringUtil.isEmpty(cardData.tel) && StringUtil.isEmpty(cardData.cardQrCodeImgUrl) && StringUtil.isEmpty(cardData.submitQrCodeImgUrl)) ivLine3.gone()
						if (StringUtil.isEmpty(cardData.tel) && StringUtil.isEmpty(cardData.cardQrCodeImgUrl) && StringUtil.isEmpty(cardData.submitQrCodeImgUrl) && StringUtil.isEmpty(cardData.checkQrCodeImgUrl)) ivLine4.gone()
						if (StringUtil.isEmpty(cardData.tel) && StringUtil.isEmpty(cardData.cardQrCodeImgUrl) && StringUtil.isEmpty(cardData.submitQrCodeImgUrl) && StringUtil.isEmpty(cardData.checkQrCodeImgUrl) && StringUtil.isEmpty(cardData.urlLink)) clCardIssueContainer.gone()

						// No link hides the online row and its divider, even when the condition
						// above kept ivLine4.
						if (StringUtil.isEmpty(cardData.urlLink)) {
							ivCardIssueOnlineUrl.gone()
							tvCardIssueOnlineTitle.gone()
							tvCardIssueOnline.gone()
							ivLine4.gone()
						} else {
							ivCardIssueOnlineUrl.visible()
							tvCardIssueOnlineTitle.visible()
							tvCardIssueOnline.visible()
						}
					}

					if (isCaptureMode() && afterProcess != null) afterProcess.run()

					// The content becomes visible only on Success; after an Error it keeps its
					// previous visibility.
					binding.nsvContent.visibility = View.VISIBLE
				}
				UiState.Idle -> {}
			}
		}
	}

	/**
	 * Close dismisses the dialog. The call icon and ARS text start a dial when tel is present.
	 * Each QR image opens a ReceiptImageFragment whose PlanInfo2 carries a title in id and the
	 * image URL in category. The online link opens through StringUtil.urlIntent. Other registered
	 * views fall through without action here.
	 */
	override fun onClick(view: View?) {
		b.apply {
			val cardData = nData

			if (view == btnClose) dismiss()
			else if (view != ivCardCall && view != tvCardCallInfo) {
				if (view == ivCardNewQrCode) {
					ReceiptImageFragment.ReceiptImageFragmentBuilder(PlanInfo2().apply { id = "${cardData.name} 카드발급 QR코드보기"; category = cardData.cardQrCodeImgUrl }).run {
						build().show(parentFragmentManager, CardIssueFragment::class.java.name)
					}
				} else if (view == ivEventSubmitQr) {
					ReceiptImageFragment.ReceiptImageFragmentBuilder(PlanInfo2().apply { id = "${cardData.name} 이벤트응모 QR코드보기"; category = cardData.submitQrCodeImgUrl }).run {
						build().show(parentFragmentManager, CardIssueFragment::class.java.name)
					}
				} else if (view == ivEventCheckQr) {
					ReceiptImageFragment.ReceiptImageFragmentBuilder(PlanInfo2().apply { id = "${cardData.name} 이벤트확인 QR코드보기"; category = cardData.checkQrCodeImgUrl }).run {
						build().show(parentFragmentManager, CardIssueFragment::class.java.name)
					}
				} else if ((view == ivCardIssueOnlineUrl || view == tvCardIssueOnlineTitle) && !StringUtil.isEmpty(cardData.urlLink)) {
					try {
						startActivity(StringUtil.urlIntent(cardData.urlLink))
					} catch (e: Exception) {
						ToastUtil.show(requireContext(), "연결할 수 없습니다.")
					}
				}
			} else if (!StringUtil.isEmpty(cardData.tel)) {
				try {
					// ACTION_DIAL only fills in the dialer, so no call permission is needed; a
					// device without a dialer lands in the catch.
					startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:${cardData.tel}")))
				} catch (e: Exception) {
					e.printStackTrace()
					ToastUtil.show(requireContext(), "해당 단말기로는 전화 연결을 할 수 없습니다.")
				}
			}
		}
	}

	/**
	 * clContainer is the view sized by layoutCardImage for captures.
	 */
	override fun getCaptureView(): View = b.clContainer

	override fun getDialogHeight(): Int = StringUtil.screenHeight(dialog?.window?.windowManager)

	override fun getDialogWidth(): Int = -1

	protected fun showAmountInputDialog(onFinish: NumberInputDialog.OnValueSelectedListener) {
		val builder = NumberInputDialog.Builder()
		if (selectedIndex != -1) {
			builder.setMinValue(nData.minimumAmount)
			builder.setUnderMessage("최소 ${StringUtil.formatNumber(nData.minimumAmount)}원 이상 입력해주세요.")
			builder.setMaxValue(selectedIndex)
			builder.setUnit("원")
			// Example: minimum 10,000 and limit 50,000 show the range 10,000 to 50,000 won; a
			// limit of 5,000 at or below the minimum shows only 5,000.
			if (selectedIndex <= nData.minimumAmount) {
				builder.setInfoMessage("결제 가능 금액 ${StringUtil.formatNumber(selectedIndex)}원")
			} else {
				builder.setInfoMessage("결제 가능 금액 ${StringUtil.formatNumber(nData.minimumAmount)}원 ~ ${StringUtil.formatNumber(selectedIndex)}원")
			}
			builder.setOverMessage("최대 ${StringUtil.formatNumber(selectedIndex)}원까지 입력이 가능합니다")
		}
		val dialog = builder.build()
		dialog.setValueListener(onFinish)
		dialog.show(parentFragmentManager, CardIssueFragment::class.java.name)
	}

	protected fun showInstallmentDialog(directInput: Boolean, clickListener: AdapterView.OnItemClickListener) {
		val months = nData.installmentMonths
		// One extra slot is reserved for the direct-input item when requested; for example months
		// [1, 3, 6] with directInput give four items.
		val size = nData.installmentMonths.size + (if (directInput) 1 else 0)
		val items = arrayOfNulls<String>(size)
		val monthList = nData.installmentMonths
		for (i in monthList.indices) {
			// A value of 1 gets the lump-sum label; any other value becomes its month count.
			items[i] = if (monthList[i] == 1) "일시불" else "${months[i]}개월"
		}
		if (directInput) items[months.size] = "직접입력"
		val dialog = ListDialog.Builder(ArrayUtil.toArrayList(*items)).build()
		dialog.setOnItemClickListener(clickListener)
		dialog.show(parentFragmentManager, ListDialog::class.java.name)
	}

	/**
	 * Supplies the file-name prefix for captures; for example LIGHTCARD yields "beforecard", and a
	 * null or other kind yields "aftercard".
	 */
	private fun getIssueTiming(): String = when (cardType) {
		CardData.CardKind.LIGHTCARD -> "before"
		CardData.CardKind.STORAGECARD -> "storage"
		else -> "after"
	}

	private fun setupDiscountTooltip() {
		val margin = resources.getDimensionPixelSize(R.dimen.cell_padding)
		val padding = resources.getDimensionPixelSize(R.dimen.detail_row_unit)
		val pointerWidth = resources.getDimensionPixelSize(R.dimen.card_tooltip_arrow_width)
		val pointerHeight = resources.getDimensionPixelSize(R.dimen.card_tooltip_arrow_height)
		val radius = resources.getDimensionPixelSize(R.dimen.card_tooltip_radius)
		// The hint is skipped in capture mode so it never appears in the captured image, leaving
		// discountTooltip null.
		if (!isCaptureMode()) {
			discountTooltip = Tooltip.on(this, b.clCardDiscountContainer)
				.backgroundColor(-1)
				.align(Tooltip.Align.CENTER)
				.arrowWidth(pointerWidth)
				.arrowHeight(pointerHeight)
				.cornerRadius(radius)
				.padding(padding, margin, padding, 0)
				.margin(margin, margin, margin, margin)
				.position(Tooltip.Position.TOP)
				.typeface(Typeface.DEFAULT_BOLD)
				.text("스크롤하여 더 많은 정보를 확인하세요!")
				.textSize(0, resources.getDimensionPixelSize(R.dimen.card_tooltip_text_size))
				.textColor(ContextCompat.getColor(requireContext(), R.color.card_tooltip_text))
				.clickToDismiss(true)
				.autoDismiss(false, 0L)
				.animation(Tooltip.Companion.FadeAnimation())
				.show()
			// Any touch-down on the content removes the hint, and returning false lets the touch
			// continue.
			b.clContent.setOnTouchListener { _, event ->
				if (event?.action == MotionEvent.ACTION_DOWN) discountTooltip!!.dismiss()
				false
			}
		}
	}

	override fun onCaptureModeChanged(capture: Boolean) {
		val binding = b
		// True only when there is neither a phone number nor any QR code, in which case the issue
		// container is hidden during capture.
		val showPreviewButtons = StringUtil.isEmpty(nData.tel) && StringUtil.isEmpty(nData.cardQrCodeImgUrl) &&
			StringUtil.isEmpty(nData.submitQrCodeImgUrl) && StringUtil.isEmpty(nData.checkQrCodeImgUrl)
		// True when at least one QR code exists, which decides whether the QR notice appears in
		// the capture.
		val needAdjustStateHeights = !(StringUtil.isEmpty(nData.cardQrCodeImgUrl) && StringUtil.isEmpty(nData.submitQrCodeImgUrl) &&
			StringUtil.isEmpty(nData.checkQrCodeImgUrl))
		if (capture) {
			binding.apply {
				btnShare.visibility = View.INVISIBLE
				btnClose.visibility = View.INVISIBLE
				btnDownload.visibility = View.GONE
				btnApply.visibility = View.GONE
			}

			binding.tvCardIssueOnline.gone()
			binding.ivCardIssueOnlineUrl.gone()
			binding.tvCardIssueOnlineTitle.gone()
			binding.ivLine4.gone()

			if (showPreviewButtons) binding.clCardIssueContainer.gone()

			discountTooltip?.dismiss()

			if (needAdjustStateHeights) binding.tvCardQrNotice.visibility = View.VISIBLE
			else binding.tvCardQrNotice.visibility = View.GONE

			// Both texts take the taller of the two heights, so the side-by-side columns line up
			// in the image.
			if (binding.tvMainText.height > binding.tvSubText.height) {
				binding.tvSubText.height = binding.tvMainText.height
				binding.tvMainText.height = binding.tvMainText.height
			} else {
				binding.tvMainText.height = binding.tvSubText.height
				binding.tvSubText.height = binding.tvSubText.height
			}

			updateConstraints()
			val headerHeight = binding.tvTitle.height
			val internalBottomMargin = resources.getDimensionPixelSize(R.dimen.detail_group_gap) * 2 +
				resources.getDimensionPixelSize(R.dimen.cell_padding)
			// Posting waits for the bottom container's next layout so its height is measured
			// before layoutCardImage sums it.
			binding.clBottomContainer.post {
				layoutCardImage(binding, headerHeight, internalBottomMargin)
			}
		} else {
			// Leaving capture mode makes every issue and online view visible again, whatever the
			// current data holds.
			binding.clCardIssueContainer.visible()
			binding.tvCardIssueOnline.visible()
			binding.ivCardIssueOnlineUrl.visible()
			binding.tvCardIssueOnlineTitle.visible()
			binding.ivLine4.visible()
			binding.apply {
				btnShare.visibility = View.VISIBLE
				btnClose.visibility = View.VISIBLE
				btnDownload.visibility = View.VISIBLE
				btnApply.visibility = View.VISIBLE
				tvCardQrNotice.visibility = View.GONE
			}
		}
	}

	private fun scheduleCardFetch() {
		// Delays the capture by 100 ms on the main thread instead of running it right away.
		Handler(Looper.getMainLooper()).postDelayed({
			requestCardFiles()
		}, 100L)
	}

	private fun requestCardFiles() {
		// With no attached activity, no capture is taken and only a toast is shown, if a context
		// still exists.
		if (activity != null) {
			// The files saveCapture reports are passed on unchanged to
			// captureCallback().onCaptured.
			saveCapture(requireContext(), captureTarget(), "${getIssueTiming()}card") { files ->
				captureCallback().onCaptured(*files)
			}
		} else context?.let { ToastUtil.show(it, "없음") }
	}

	// Spells an amount with Korean digit units; falls back to plain number formatting on failure
	private fun formatWon(amount: Int): String {
		var s = ""
		// Zero returns an empty string, with no unit suffix.
		if (amount != 0) {
			try {
				// A grouping size of one puts a comma between every digit, so 12000 formats as
				// 1,2,0,0,0 and each split piece is a single digit.
				val f: NumberFormat = DecimalFormat("#,#,#,#,#,#")
				// Units are indexed from the ones place; positions 5 and 6 have no unit because
				// digits above 만 are read as one number before it.
				val unit = arrayOf("", "십", "백", "천", "만", "", "")
				val convert = f.format(amount)
				val digits = Regex(",").split(convert, 0).toTypedArray()
				var i = 0
				var length = digits.size
				while (length > 0) {
					val digit = digits[length - 1]
					// Zero digits are dropped below 만, but from index 4 up they are always kept.
					// Example: 10500 gives 5백 then 1만 for 1만5백원, and 1000000 gives 0만, 0 and 1 for
					// 100만원.
					if (digit.toInt() != 0 || i > 3) s = digit + unit[i] + s
					length--
					i++
				}
				s += "원"
			} catch (e: Exception) {
				e.printStackTrace()
				// Eight or more digits overrun the unit array, and that exception lands here,
				// returning the number with grouping followed by 원.
				s = "${StringUtil.formatNumber(amount)}원"
			}
		}
		return s
	}
}
