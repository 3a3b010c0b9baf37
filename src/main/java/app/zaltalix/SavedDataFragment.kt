package app.zaltalix

import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Parcelable
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import adapters.LoadListAdapter
import app.core.monkeysphone.R
import app.dialog.BaseDialog
import app.layout.binding.DialogLoadListBinding
import app.plan.DetailItem
import app.plan.OrderDetail
import app.plan.ProductOrder
import app.storage.PresetStore
import app.ui.BottomDividerDecoration
import app.ui.EndlessScrollListener
import app.ui.FileCopier
import app.ui.FileCopier.CopyCallback
import app.ui.ReportFields
import app.ui.StringUtil
import app.ui.ToastUtil
import java.io.File
import java.io.FileNotFoundException
import kotlin.math.max

/** 저장된 데이터를 불러오거나 선택된 데이터를 저장할 때 사용하는 대화상자를 만듭니다. */
class SavedDataFragment : BaseDialog() {

	/** 이동 전화 데이터를 저장할 변수입니다. */
	private var mobileSaveData: DetailItem? = null

	/** 유선 전화 데이터를 저장할 변수입니다. */
	private var cableSaveData: ProductOrder? = null

	/** 현재 저장할 데이터를 저장할 변수입니다. */
	private var currentSaveData: OrderDetail? = null

	/** 총 개수를 저장하는 변수입니다. */
	private var totalCount: String? = null

	/** 바인딩을 저장할 변수입니다. */
	private var binding: DialogLoadListBinding? = null

	/** 유선 리스트 하단 스크롤 리스너입니다. */
	private var cableScrollListener: EndlessScrollListener? = null

	/** 이동 리스트 하단 스크롤 리스너입니다. */
	private var mobileScrollListener: EndlessScrollListener? = null

	/** 이동 통신사 목록을 조회할 요청 범위입니다. */
	private var mobileOffset = 0

	/** 유선 리스트 요청 범위입니다. */
	private var cableOffset = 0

	/** 처음 조회 시 사용할 요청 범위입니다. */
	private val initialOffset = 0

	/** 유선의 추가 데이터 존재 여부입니다. */
	private var hasMoreCable = true

	/** 이동 통신사 추가 데이터 존재 여부입니다. */
	private var hasMoreMobile = true

	/** 데이터 불러오기를 처리할 객체입니다. */
	private val dataLoader = PresetStore.getInstance()

	/** 현재 선택된 보기 모드를 저장할 변수입니다. */
	private var mode: Mode = Mode.MODE_ALL

	/** 한 번에 불러올 데이터 수입니다. */
	private val pageSize = 10

	/** 백그라운드 작업에서 사용할 애플리케이션 컨텍스트입니다. */
	private lateinit var appContext: Context

	companion object SavedDataFactory {

		/** 모드를 저장할 때 사용하는 키입니다. */
		private val MODE_KEY = "MOBILE_MODE_SELECT_KEY_" + javaClass.name

		/** 저장 데이터를 전달할 때 사용하는 키입니다. */
		private val MOBILE_DATA_KEY = "MOBILE_DATA_" + javaClass.name

		/** SavedDataFragment 대화상자를 새로 생성합니다. */
		fun newInstance(mode: Mode, mobileSaveData: OrderDetail): SavedDataFragment {
			val fragment = SavedDataFragment()

			// Mode is stored as Serializable. The data must be Parcelable, because readArguments
			// reads it back as one.
			fragment.arguments = bundleOf(
				MODE_KEY to mode,
				MOBILE_DATA_KEY to mobileSaveData
			)

			return fragment
		}

	}

	/** 상단 모드 선택에 대한 열거형 상수를 만듭니다. */
	enum class Mode {

		/** 모두 불러오기 위한 상수입니다. */
		MODE_ALL,

		/** 이동 통신사 저장 데이터를 불러옵니다. */
		MODE_MOBILE,

		/** 유선 저장 데이터를 불러옵니다. */
		MODE_CABLE

	}

	/** 이미지를 갤러리로 복사합니다.
	 * @param path 복사할 이미지의 경로
	 * @param fileName 저장할 이미지 파일의 이름
	 * @param callback 완료 후 호출할 콜백
	 */
	private fun copyImageToGallery(path: String, fileName: String, callback: CopyCallback?) {
		// API 30 and above goes through MediaStore. API 29 and below copies straight into the
		// ExampleApp folder on external storage.
		if (Build.VERSION.SDK_INT > 29) {
			val values = ContentValues()
			values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, fileName)
			// The MIME type comes only from the ".png" suffix. Any other path, such as "a.webp",
			// is labelled image/jpeg.
			values.put(MediaStore.Images.ImageColumns.MIME_TYPE, if (path.endsWith(".png")) "image/png" else "image/jpeg")
			// IS_PENDING 1 hides the new entry from other apps until the copy finishes and the
			// value is set back to 0.
			values.put(MediaStore.Images.ImageColumns.IS_PENDING, 1)
			values.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + "ExampleApp")

			val resolver = appContext.contentResolver
			val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)

			// If the insert returns no URI, nothing is copied and the callback never runs.
			if (uri != null && uri.path != null)
			try {
				val descriptor = resolver.openFileDescriptor(uri, "w")
				FileCopier().copyToDescriptor(File(path), descriptor, File(uri.path.toString())) { file ->
					val projection = arrayOf(MediaStore.Images.ImageColumns._ID)

					values.clear()
					values.put(MediaStore.Images.ImageColumns.IS_PENDING, 0)

					resolver.update(uri, values, null, null)

					if (callback != null) {
						val cursor = resolver.query(uri, projection, null, null, null)!!
						cursor.moveToFirst()

						val imageId = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.MediaColumns._ID))

						val completeUri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId)
						cursor.close()

						callback.onCopied(File(completeUri.path.toString()))
					}
				}
			} catch (e: FileNotFoundException) {
				// A failed open is only logged, so the callback is not called.
				e.printStackTrace()
			}
		} else {
			val from = File(path)
			val to = File(Environment.getExternalStorageDirectory().absolutePath + "/ExampleApp", fileName)
			FileCopier().copyFile(from, to, callback)
		}
	}

	/** 리스트 어댑터를 가져오도록 만듭니다.
	 * @param isMobile 이동통신사를 조회할지 판단합니다.
	 */
	private fun getListAdapter(isMobile: Boolean): LoadListAdapter? {
		return getRecyclerView(isMobile).adapter as? LoadListAdapter
	}

	/** 바인딩을 가져옵니다. */
	private fun getBinding(): DialogLoadListBinding {
		// This is valid only between onCreateView and onDestroyView, because binding is cleared
		// there.
		return binding!!
	}

	/** 목록이 비었을 때 표시할 TextView 를 가져옵니다.
	 * @param isMobile 이동통신사를 조회할지 판단합니다.
	 * @return 등록된 게시글이 없을 경우 표시하는 글을 가진 객체
	 */
	private fun getEmptyView(isMobile: Boolean): TextView {
		return if (isMobile) getBinding().layoutMobileList.tvZaltaLixEmpty else getBinding().layoutCableList.tvZaltaLixEmpty
	}

	/** 저장된 데이터의 첫 페이지를 불러옵니다.
	 * @param isMobile 이동통신사를 조회할지 판단합니다.
	 */
	private fun loadFirstPage(isMobile: Boolean) {
		// Unlike appendPage, the first page always advances the offset by pageSize, whatever the
		// count returned, and leaves the hasMore flags alone.
		dataLoader.fetchList(requireContext(), isMobile, searchKeyword, mobileOffset, cableOffset, true) { items, total ->
			val adapter = setupRecyclerView(isMobile)

			adapter.addItems(items)
			totalCount = total

			if (isMobile) {
				getBinding().layoutMobileList.rcvZaltaLixList.scrollToPosition(0)
				mobileOffset += pageSize
			} else {
				getBinding().layoutCableList.rcvZaltaLixList.scrollToPosition(0)
				cableOffset += pageSize
			}

			updateEmptyState(items.isEmpty(), isMobile)
			updateCountLabel(isMobile, totalCount)
		}
	}

	/** 리싸이클러뷰 객체를 가져옵니다.
	 * @param isMobile 이동통신사를 조회할지 판단합니다.
	 */
	private fun getRecyclerView(isMobile: Boolean): RecyclerView {
		return if (isMobile) getBinding().layoutMobileList.rcvZaltaLixList else getBinding().layoutCableList.rcvZaltaLixList
	}

	/** 대화상자 생성 시 전달받은 데이터를 불러옵니다. */
	private fun readArguments() {
		arguments?.let {
			@Suppress("DEPRECATION")
			val serializable = if (Build.VERSION.SDK_INT >= 33) it.getSerializable(MODE_KEY, Mode::class.java)
			else it.getSerializable(MODE_KEY) as? Mode
			// newInstance always puts MODE_KEY, so the assertion holds for dialogs made there.
			mode = serializable!!

			// Both data types share one key. The mode decides which type is read, and a value of
			// the other type becomes null.
			if (mode == Mode.MODE_MOBILE) {
				@Suppress("DEPRECATION")
				mobileSaveData = (if (Build.VERSION.SDK_INT >= 33) it.getParcelable(MOBILE_DATA_KEY, DetailItem::class.java)
				else it.getParcelable<Parcelable>(MOBILE_DATA_KEY)) as? DetailItem
			} else {
				@Suppress("DEPRECATION")
				cableSaveData = (if (Build.VERSION.SDK_INT >= 33) it.getParcelable(MOBILE_DATA_KEY, ProductOrder::class.java)
				else it.getParcelable<Parcelable>(MOBILE_DATA_KEY)) as? ProductOrder
			}
		}

		// This is fixed at creation, and MODE_ALL counts as cable.
		isMobileMode = mode == Mode.MODE_MOBILE
	}

	private var isMobileMode = true

	/** 현재 선택된 Mode 값에 따라서 보여질 리싸이클러뷰를 판단합니다. */
	private fun updateModeVisibility() {
		val isMobile = mode == Mode.MODE_MOBILE
		val isCable = !isMobile

		// MODE_ALL loads the cable list.
		loadFirstPage(isMobile)

		getBinding().layoutAllList.visibility = View.VISIBLE
		getBinding().layoutMobileList.root.visibility = View.VISIBLE
		getBinding().layoutCableList.root.visibility = View.VISIBLE

		// Only these last three assignments decide what is shown.
		getBinding().layoutAllList.visibility = View.GONE
		getBinding().layoutMobileList.root.visibility = if (isMobile) View.VISIBLE else View.GONE
		getBinding().layoutCableList.root.visibility = if (isCable) View.VISIBLE else View.GONE
	}

	/** 화면에 표시되는 글들을 초기화합니다. */
	private fun setupTexts() {
		getBinding().tvTitle.text = "덮어쓰기 할 데이터를 선택해주세요"

		getBinding().layoutMobileList.tvZaltaLixTitle.text = "무선 리스트"
		getBinding().layoutCableList.tvZaltaLixTitle.text = "유선 리스트"
		getBinding().layoutOption.visibility = View.GONE
		getBinding().layoutFilter.visibility = View.GONE

		getBinding().layoutMobileList.btnZaltaLixHeader.visibility = View.GONE
		getBinding().layoutCableList.btnZaltaLixHeader.visibility = View.GONE

		getBinding().layoutMobileList.tvZaltaLixEmpty.text = "저장된 데이터가 없습니다."
		getBinding().layoutCableList.tvZaltaLixEmpty.text = "저장된 데이터가 없습니다."
	}

	/**
	 * 조회된 결과를 현재 어댑터에 추가하고 다음 페이지 오프셋을 갱신합니다.
	 *
	 * 전달받은 결과 수가 페이지 크기 [pageSize] 와 일치하면 아직
	 * 추가 데이터가 남아 있을 가능성이 있으므로 다음 조회를 위한 오프셋을
	 * 증가시키고, 페이지 크기보다 적게 조회되었다면 더 이상 불러올 데이터가 없다고 판단하여
	 * 오프셋을 처음 값으로 되돌립니다.
	 *
	 * @param items 새로 조회된 데이터 목록
	 * @param isMobile 이동통신사를 조회할지 판단합니다.
	 * @param adapter 데이터를 표시할 RecyclerView 어댑터
	 */
	private fun appendPage(items: List<OrderDetail>, isMobile: Boolean, adapter: LoadListAdapter) {
		val tempItems = ArrayList<OrderDetail>()
		for (index in items.indices) {
			tempItems.add(items[index])
		}

		// A full page of 10 means more may follow. For example, 10 items at offset 20 move the
		// next request to 30. A shorter or empty page resets the offset to 0 and stops further
		// loading until the next search.
		if (items.size == pageSize) {
			adapter.addItems(tempItems)

			if (isMobile) {
				mobileOffset += pageSize
				hasMoreMobile = true
			} else {
				cableOffset += pageSize
				hasMoreCable = true
			}
		} else {
			adapter.addItems(tempItems)

			if (isMobile) {
				mobileOffset = initialOffset
				hasMoreMobile = false
			} else {
				cableOffset = initialOffset
				hasMoreCable = false
			}
		}

		updateCountLabel(isMobile, totalCount)
	}

	/** 버튼이 선택됬을 때 작업을 수행할 이벤트를 정의합니다. */
	private fun setupEvents() {
		getBinding().btnClose.setOnClickListener { dismiss() }

		setupButtons()
	}

	/** 조회에 사용할 검색어입니다. */
	private var searchKeyword = ""

	/** 1. 지우기 버튼을 누르면 검색어 입력란을 비웁니다. <br/>
	 * 2. 검색 버튼을 누르면 검색어를 저장하고 조회 상태를 초기화한 뒤 다시 불러옵니다.
	 * */
	private fun setupButtons() {
		getBinding().btnClear.setOnClickListener {
			getBinding().etSearch.setText("")
		}

		getBinding().btnSearch.setOnClickListener {
			searchKeyword = getBinding().etSearch.text.toString()

			// Offsets and flags are reset before reloading, so a new keyword starts from the first
			// page.
			mobileOffset = initialOffset
			cableOffset = initialOffset

			hasMoreCable = true
			hasMoreMobile = true

			updateModeVisibility()
		}
	}

	/** 게시글 총 개수를 설정합니다 .
	 * @param isMobile 이동통신사를 조회할지 판단합니다.
	 * @param total 게시글의 총 개수를 가진 문자열
	 */
	private fun updateCountLabel(isMobile: Boolean, total: String?) {
		val label = if (isMobile) getBinding().layoutMobileList.tvZaltaLixCount else getBinding().layoutCableList.tvZaltaLixCount
		val count = getListAdapter(isMobile)?.itemCount ?: 0

		// The label shows the total from the server, while visibility follows the adapter count. A
		// null total prints as "null".
		label.text = " $total 건"
		label.visibility = if (count == 0) View.GONE else View.VISIBLE
	}

	/** 리스트 아이템을 표시할 어댑터를 선언하고 설정합니다.
	 * @param isMobile 이동통신사를 조회할지 판단합니다.
	 * @return 저장된 데이터를 가진 나타낼 어댑터
	 */
	private fun setupRecyclerView(isMobile: Boolean): LoadListAdapter {
		// This local PresetStore hides the shared dataLoader field, so scroll loading uses a new
		// instance.
		val dataLoader = PresetStore()
		val recyclerView = getRecyclerView(isMobile)

		val adapter = LoadListAdapter(isMobile)
		// A row picked here is overwritten, not deleted.
		adapter.setOverwriteMode(true)
		val layoutManager = LinearLayoutManager(requireContext())

		if (recyclerView.itemAnimator != null && recyclerView.itemAnimator is SimpleItemAnimator) {
			val animator = recyclerView.itemAnimator as SimpleItemAnimator
			animator.supportsChangeAnimations = false
		}

		recyclerView.let {
			it.layoutManager = layoutManager
			// Each search runs through here again, so the decoration is added only once and the
			// previous scroll listener is removed before a new one is added.
			if (it.itemDecorationCount == 0) it.addItemDecoration(BottomDividerDecoration(0, 0))
			it.adapter = adapter
			it.isNestedScrollingEnabled = false
		}

		if (isMobile) {
			mobileScrollListener?.let { recyclerView.removeOnScrollListener(it) }
			mobileScrollListener = object : EndlessScrollListener(layoutManager) {
				override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
					// Once a short page has arrived, scrolling requests nothing more. Only the
					// search button sets the flag back to true.
					if (!hasMoreMobile) return

					dataLoader.fetchList(requireContext(), true, searchKeyword, mobileOffset, cableOffset, false) { items, total ->
						appendPage(items, isMobile, adapter)
						adapter.updatePaging(isMobile, mobileOffset, cableOffset)
					}
				}
			}

			getBinding().layoutMobileList.rcvZaltaLixList.addOnScrollListener(mobileScrollListener!!)
		} else {
			cableScrollListener?.let { recyclerView.removeOnScrollListener(it) }
			cableScrollListener = object : EndlessScrollListener(layoutManager) {
				override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
					if (!hasMoreCable) return

					dataLoader.fetchList(requireContext(), false, searchKeyword, mobileOffset, cableOffset, false) { items, total ->
						appendPage(items, isMobile, adapter)
						adapter.updatePaging(isMobile, mobileOffset, cableOffset)
					}
				}
			}

			getBinding().layoutCableList.rcvZaltaLixList.addOnScrollListener(cableScrollListener!!)
		}


		adapter.setOnItemClickListener(object: LoadListAdapter.OnItemClickListener {
			override fun onItemClick(data: OrderDetail, isMobile: Boolean) {

				saveSelectedData(data)
				// The dialog closes right away, without waiting for the export result.
				dismiss()
			}
		})

		return adapter
	}

	/** 사용자가 선택한 데이터의 정보를 현재 저장 데이터에 덮어씌우고 저장합니다.
	 * @param saveData 사용자가 선택한 데이터
	 */
	private fun saveSelectedData(saveData: OrderDetail) {
		val memo = saveData.memo
		val itemId = saveData.orderId
		// The export shows its loading dialog on an Activity, so it is taken before the thread.
		val activity = requireActivity()

		val sign = Thread {
			// The data for the current mode must have been passed in, or this throws.
			val signPath = if (isMobileMode) mobileSaveData!!.discount else cableSaveData!!.discount
			var signUrl: String? = null

			// 서명 이미지 경로가 있다면 갤러리로 복사합니다.
			if (!StringUtil.isBlank(signPath)) {
				val fileName = System.currentTimeMillis().toString() + "_" + "sign" + ".png"
				copyImageToGallery(signPath, fileName) { file ->
					signUrl = if (Build.VERSION.SDK_INT > 29) "content://media"+ file?.absolutePath
					else "file://" + file?.absolutePath
				}
			}

			// signUrl is only set if copyImageToGallery runs its callback before returning.
			// Otherwise, or when there is no sign path, an empty string is exported.
			if (StringUtil.isBlank(signUrl)) {
				signUrl = ""
			}

			// readArguments fills only one of these, so at most one is set.
			if (mobileSaveData != null) currentSaveData = mobileSaveData
			else if (cableSaveData != null) currentSaveData = cableSaveData

			// Only the address, zip and phone of the selected item replace the current values.
			currentSaveData?.address = saveData.address
			currentSaveData?.zip = saveData.zip
			currentSaveData?.phone = saveData.phone

			ReportFields.export(activity, isMobileMode, false, currentSaveData, itemId, signUrl, memo) { msg, res ->
				if (res.status == "Y") {
					ToastUtil.showToast(context, "상담 내용이 저장되었습니다.\n저장하신 내용은 불러오기 메뉴에서 확인 가능합니다.")
					dismiss()
				} else ToastUtil.showToast(context, res.message)
			}
		}

		sign.start()
	}

	/** 리싸이클러뷰와 아무것도 표시되지 않은 TextView 의 노출 여부를 저장된 데이터의 개수와 비교합니다.
	 * @param isEmpty 저장된 데이터가 없는지에 대한 여부
	 * @param isMobile 이동통신사를 조회할지 판단합니다.
	 */
	private fun updateEmptyState(isEmpty: Boolean, isMobile: Boolean) {
		// INVISIBLE keeps the list's space in the layout.
		getRecyclerView(isMobile).visibility = if (isEmpty) View.INVISIBLE else View.VISIBLE
		getEmptyView(isMobile).visibility = if (isEmpty) View.VISIBLE else View.INVISIBLE
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		appContext = requireContext().applicationContext
		// Arguments are read before the view exists, so mode is ready for onViewCreated.
		readArguments()   // 1. 대화상자 생성 시 넘겨받은 모드에 대한 변수 값을 설정합니다.
	}

	/** 뷰를 inflate 하여 바인딩 객체에 할당합니다. */
	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		binding = DialogLoadListBinding.inflate(inflater, container, false)
		return getBinding().root
	}

	override fun onDestroyView() {
		super.onDestroyView()

		binding = null
		cableScrollListener = null
		mobileScrollListener = null
	}

	/** 1. 화면에 표시되는 글들을 초기화합니다. <br/>
	 * 2. 현재 선택된 상단 모드를 통해서 보일 리싸이클러뷰를 설정합니다. <br/>
	 * 3. 버튼을 클릭했을때 수행될 작업을 정의합니다.
	 */
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		setupTexts()     // 1. 화면에 표시되는 글들을 초기화합니다.
		updateModeVisibility()
		setupEvents()   // 3. 버튼을 클릭했을때 수행될 작업을 정의합니다.
	}

	override fun getDialogHeight(): Int {
		// For example, a knob of 60px and a status bar of 24px give max(60, 48) = 60, so a 2000px
		// screen yields 1940.
		val offset = max(requireContext().resources.getDimensionPixelSize(R.dimen.bottom_knob), StringUtil.getStatusBarHeight(requireContext()) * 2)
		return StringUtil.getScreenHeight(dialog!!.window!!.windowManager) - offset
	}

	override fun getDialogWidth(): Int {
		// The width is the screen width minus one dialog_margin.
		return StringUtil.getScreenWidth(dialog!!.window!!.windowManager) - requireContext().resources.getDimensionPixelSize(R.dimen.dialog_margin)
	}

}
