package dialog.preset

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
import app.core.monkeysphone.R
import java.io.File
import java.io.FileNotFoundException
import kotlin.math.max
import app.dialog.BaseDialog
import app.layout.binding.DialogLoadListBinding
import app.plan.OrderDetail
import app.plan.ProductOrder
import app.plan.DetailItem as SavePhoneData
import app.plan.parser.PlanResponse
import app.zaltalix.ZaltaLixDialog.OnSelectOverwriteDataListener as OnSaveListener
import app.storage.PresetStore
import app.ui.BottomDividerDecoration
import app.ui.FileCopier
import app.ui.ReportFields
import app.ui.StringUtil
import app.ui.ToastUtil

/**
 * Dialog fragment that lets the user pick a saved item to overwrite with the current data.
 *
 * Depending on the requested [MobileMode], it shows the mobile (phone) list or the cable list.
 * Selecting a row copies the stored signature image (if any) in a background thread and saves
 * the current data over the chosen item through [ReportFields].
 */
class PresetOverwriteListDialogFragment : BaseDialog() {

    /** List modes this dialog can be opened with. */
    enum class MobileMode {
        /**
         * MODE_ALL is the mode used when no arguments are set.
         */
        MODE_ALL,
        MODE_MOBILE,
        MODE_CABLE
    }

    /** Mobile preset used when [MobileMode.MODE_MOBILE] was requested. */
    private var presetData: SavePhoneData? = null

    /** Cable preset used for the other modes. */
    private var cableData: ProductOrder? = null

    /** Preset data currently being saved/overwritten. */
    private var selectedData: OrderDetail? = null

    /** Requested dialog mode, read from the arguments bundle. */
    private var mode = MobileMode.MODE_ALL

    /** True when the mobile list is active, false when the cable list is active. */
    private var mobileSelected = true
    /**
     * The binding is non-null only between onCreateView and onDestroyView.
     */
    private var binding: DialogLoadListBinding? = null

    /** When true, the count labels stay hidden. */
    private val isSaving: Boolean
        get() = saving
    private var saving = false

    /** The host activity, kept for the background save, which may outlive the dialog. */
    private var hostContext: Context? = null

    /** Dismiss callback handed to the list adapter. */
    private val dismissListener2: DismissListener = object : DismissListener {}

    /** Start-activity callback handed to the list adapter. */
    private val startActivityListener: StartActivityListener = object : StartActivityListener {}

    private val binding_: DialogLoadListBinding
        /** Non-null view binding, valid between onCreateView and onDestroyView. */
        get() = binding!!

    /**
     * Arguments are read here so that mode and the preset data are ready before onViewCreated
     * builds the lists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //번들로 전달된 데이터 처리
        readArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogLoadListBinding.inflate(inflater, container, false)
        return binding_.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The binding is released so that the views are not kept after the view is destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //텍스트 및 버튼 설정
        setupTexts()
        //타이틀 종류
        setupModeViews()
        //다이얼로그 내부 버튼 처리
        setupButtons()
    }

    /** Parses the requested [MobileMode] and pre-built preset data out of the arguments bundle. */
    private fun readArguments() {
        val args = arguments
        if (args != null) {
            // The bundle must contain the mode key; newInstance always puts it there. Enum values
            // are Serializable, so they survive the bundle.
            mode = args.getSerializable(modeKey) as MobileMode
            if (mode === MobileMode.MODE_MOBILE) {
                // Both modes use the same data key. A value of the wrong type yields null instead
                // of throwing.
                presetData = args.getParcelable<Parcelable>(mobileDataKey) as? SavePhoneData
            } else {
                cableData = args.getParcelable<Parcelable>(mobileDataKey) as? ProductOrder
            }
        }
        // Only MODE_MOBILE selects the mobile list; MODE_ALL and MODE_CABLE both select cable.
        mobileSelected = mode === MobileMode.MODE_MOBILE
    }

    /**
     * Returns the dialog height: screen height minus the larger of a margin and twice the bar height.
     */
    override fun getDialogHeight(): Int {
        // For a 2000px screen, a 60px margin and a 40px status bar, the padding is max(60, 80) =
        // 80, so the height is 1920px.
        val h_padding =
            max(
                requireContext().resources.getDimensionPixelSize(R.dimen.option_row_height),
                StringUtil.getStatusBarHeight(requireContext()) * 2
            )
        return StringUtil.getScreenHeight(
            dialog!!.window!!.windowManager
        ) - h_padding
    }

    /**
     * Returns the dialog width: screen width minus a margin.
     */
    override fun getDialogWidth(): Int {
        // For a 1080px screen and a 40px margin, the width is 1040px.
        return StringUtil.getScreenWidth(
            dialog!!.window!!.windowManager
        ) - requireContext().resources
            .getDimensionPixelSize(R.dimen.gulhab_dialog_margin)
    }

    /** Switches which list (mobile or cable) is visible based on the requested [MobileMode]. */
    private fun setupModeViews() {
        //단일 리스트 여부
        val isMobile = mode === MobileMode.MODE_MOBILE
        // Exactly one list is loaded, picked by whether the mode is MODE_MOBILE.
        val isCable = !isMobile

        //데이터 로드
        if (isMobile) loadDataList(true) else loadDataList(false)

        //모바일 및 인터넷 리스트 표시 분기처리
        binding_.bottomSpace.visibility = View.GONE
        // Each list layout is visible only when its list is the one loaded.
        binding_.layoutMobile.root.visibility = if (isMobile) View.VISIBLE else View.GONE
        binding_.layoutCable.root.visibility = if (isCable) View.VISIBLE else View.GONE
    }

    /** Sets the dialog title and common header text/visibility. */
    private fun setupTexts() {
        //기본 타이틀 설정
        binding_.tvTitle.text = "덮어쓰기 할 데이터를 선택해주세요"

        //모바일 및 인터넷 텍스트값 설정
        binding_.layoutMobile.tvListTitle.text = "무선 리스트"
        binding_.layoutCable.tvListTitle.text = "유선 리스트"

        //기본적으로 필요 없는 부분 가림처리
        binding_.tvDescription.visibility = View.GONE
        binding_.headerDivider.visibility = View.GONE
        binding_.headerOption.visibility = View.GONE

        //전체보기는 기본적으로 미표시
        binding_.layoutMobile.btnViewAll.visibility = View.GONE
        binding_.layoutCable.btnViewAll.visibility = View.GONE
    }

    /** Wires the top-bar close button. */
    private fun setupButtons() {
        //다이얼로그 내 우측 버튼 이벤트 설정
        binding_.btnClose.setOnClickListener { dismiss() }
    }

    /** Updates (or hides when flagged / when empty) the item-count label of the active list. */
    private fun updateCountLabel(z1: Boolean) {
        val countText =
            if (z1) binding_.layoutMobile.tvCount else binding_.layoutCable.tvCount
        // A missing adapter counts as zero items.
        val count = if ((getListAdapter(z1) == null)) 0 else getListAdapter(z1)!!.itemCount
        countText.text = count.toString() + "건"
        // The count is hidden while saving or when there are no items.
        countText.visibility = if (isSaving || count == 0) View.GONE else View.VISIBLE
    }

    //덮어쓸 목록 데이터를 구성한다.
    /**
     * Configures the recycler view
     */
    private fun setupRecycler(z1: Boolean, list: ArrayList<OrderDetail>): OverwriteListAdapter {
        // Disabling change animations stops rows from cross-fading, and so flickering, when they
        // are updated.
        val recyclerView = getRecyclerView(z1)
        //변경시 깜빡거림을 방지한다.
        if (recyclerView.itemAnimator != null && recyclerView.itemAnimator is SimpleItemAnimator) {
            val itemAnimator =
                recyclerView.itemAnimator as SimpleItemAnimator
            itemAnimator.supportsChangeAnimations = false
        }

        //어댑터 설정
        val adapter = OverwriteListAdapter(z1, list)
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.addItemDecoration(BottomDividerDecoration(0, 0))
        recyclerView.adapter = adapter
        // Nested scrolling is off so that the list does not pass its scroll on to an enclosing
        // scrolling parent.
        recyclerView.isNestedScrollingEnabled = false

        //다이얼로그 콜백 전달
        adapter.setDismissListeners(dismissListener2, startActivityListener)

        //항목 선택시 덮어쓰기 처리이벤트
        adapter.setDataSelectedListener(object : OnSaveListener {
            // saveData only starts a background thread, so the dialog is dismissed before the
            // export completes.
            override fun onSelectOverwriteData(data: OrderDetail, z1: Boolean) {
                //데이터 저장
                saveData(data)

                //표시종료
                dismiss()
            }
        })
        return adapter
    }

    /** Returns the adapter of the requested list, or null when it is not an [OverwriteListAdapter]. */
    private fun getListAdapter(z1: Boolean): OverwriteListAdapter? {
        val adapter =
            getRecyclerView(z1).adapter
        return adapter as? OverwriteListAdapter
    }

    /**
     * Returns the mobile or cable recycler view
     */
    private fun getRecyclerView(z1: Boolean): RecyclerView {
        return if (z1) binding_.layoutMobile.rcvZaltaLixList else binding_.layoutCable.rcvZaltaLixList
    }

    /** Shows the recycler (or the empty text) depending on whether the list is empty. */
    private fun showResult(isEmptyList: Boolean, z1: Boolean) {
        getRecyclerView(z1).visibility =
            if (isEmptyList) View.INVISIBLE else View.VISIBLE
        getEmptyText(z1).visibility =
            if (isEmptyList) View.VISIBLE else View.INVISIBLE
    }

    /** Returns the "no data" text view of the requested list. */
    private fun getEmptyText(z1: Boolean): TextView {
        return if (z1) binding_.layoutMobile.tvZaltaLixEmpty else binding_.layoutCable.tvZaltaLixEmpty
    }

    /**
     * Called when a preset has been selected in the dialog
     */
    private fun saveData(x0_: OrderDetail) {
        //공유용 이미지 URI
        var shareUri: String? = null

        //선택된 데이터 인덱스
        val orderId = x0_.orderId

        //현재 선택된 서명 정보
        var sign: String? = null

        hostContext = requireActivity()
        val ctx = hostContext!!

        //파일은 백그라운드에서 복사한다.
        Thread {
            //데이터 덮어쓰기 전체 프로세스를 진행한다.
            //고객 서명 정보가 있을때만 서명용 이미지를 만든다.
            sign = if (mobileSelected) presetData!!.discount else cableData!!.discount
            // Without signature data no image is copied, and shareUri stays null when export runs.
            if (!StringUtil.isEmpty(sign)) {
                //사인 정보 변환하기..(이미지파일)
                //타임스템프를 이용한다.
                val fileName =
                    System.currentTimeMillis().toString() + "_sign.png"
                //외부 저장소로 복사한다.
                saveImageToStorage(sign as String, fileName) { file: File? ->
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        shareUri = "content://media" + file?.absolutePath
                    } else {
                        shareUri = "file://" + file?.absolutePath
                    }
                }
            }

            //덮어쓸 대상 데이터 결정
            if (presetData != null) {
                selectedData = presetData
            } else if (cableData != null) {
                selectedData = cableData
            }

            //선택정보에 주소를 변경해준다.
            selectedData!!.address = x0_.address

            //데이터 객체를 전달한다.
            ReportFields.export(ctx, mobileSelected, true, selectedData!!, orderId, shareUri, null) { type: Int, f_: PlanResponse ->
                //덮어쓰기 처리
                if (f_.status == "Y") {
                    //상담내용 저장
                    ToastUtil.showToast(ctx, "상담 내용이 저장되었습니다.\n저장하신 내용은 즐겨찾기 메뉴에서 확인 가능합니다.")

                    //팝업종료
                    dismiss()
                }
            }
        }.start()
    }

    /**
     *Loads the data necessary for the overwrite dialog
     */
    private fun loadDataList(z1: Boolean) {
        // The callback builds the adapter, then the empty state and the count label, which read
        // that adapter.
        dataLoader.fetchPresets(
            requireContext(), z1
        )
        { list: MutableList<OrderDetail>, s: String ->
            setupRecycler(z1, ArrayList(list))
            // An empty list hides the recycler and shows the no-data text.
            showResult(list.size == 0, z1)
            updateCountLabel(z1)
        }
    }

    /**
     * Source of the saved presets shown in the lists.
     */
    private val dataLoader: PresetStore = PresetStore.getInstance()

    /** Dismiss callback interface passed to the list adapter. */
    interface DismissListener

    /** Start-activity callback interface passed to the list adapter. */
    interface StartActivityListener

    /** Copies the image at [value] to the public pictures folder (media store on newer versions) and reports the copy via [listener]. */
    private fun saveImageToStorage(
        value: String,
        name: String,
        listener: FileCopier.CopyCallback
    ) {
        // This branch runs only above Q; Q itself takes the direct file-copy branch.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            //android q 초과
            val contentValues = ContentValues()
            contentValues.put(MediaStore.Images.Media.DISPLAY_NAME, name)
            //시그니쳐 파일확장자 (이거는 사진 종류에따라..)
            val signatureType = if (value.endsWith(".png")) "image/png" else "image/jpeg"
            contentValues.put(MediaStore.Images.Media.MIME_TYPE, signatureType)
            // IS_PENDING 1 keeps the new media entry hidden from other apps until it is cleared
            // after the copy.
            contentValues.put(MediaStore.Images.Media.IS_PENDING, 1)
            contentValues.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/" + "monkeysPhone")
            val contentResolver =
                hostContext!!.contentResolver
            val uri = contentResolver.insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                contentValues
            )
            // If the insert fails, nothing is copied and the listener is never called.
            if (uri != null) {
                if (uri.path != null) {
                    try {
                        val descriptor = contentResolver.openFileDescriptor(uri, "w")
                        val fileCopier =
                            FileCopier()
                        fileCopier.copyToDescriptor(
                            File(value),
                            descriptor,
                            File(uri.path.toString())
                        ) { file2: File ->
                            //저장처리가 전부 완료
                            //is pending값을 false로 바꿔줌으로써 완전하게 저장에 들어간다
                            contentValues.clear()
                            // Resetting IS_PENDING to 0 after the copy publishes the image.
                            contentValues.put(MediaStore.Images.Media.IS_PENDING, 0)
                            contentResolver.update(
                                (uri),
                                contentValues,
                                null,
                                null
                            )
                            if (listener != null) {
                                val projection = arrayOf(MediaStore.Images.Media._ID)
                                val cursor =
                                    contentResolver.query((uri), projection, null, null, null)
                                // The row's _ID is read back to build the media URI passed to the
                                // listener.
                                cursor!!.moveToFirst()
                                val imageColumnIndex =
                                    cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                                val photoUri = ContentUris.withAppendedId(
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                    cursor.getLong(imageColumnIndex)
                                )
                                cursor.close()
                                // The File passed on is built from a content URI path, not a
                                // filesystem path.
                                listener.onCopied(File(photoUri.path.toString()))
                            }
                        }
                    } catch (e: FileNotFoundException) {
                        // If the descriptor cannot be opened, the error is only logged and the
                        // listener is not called.
                        e.printStackTrace()
                    }
                }
            }
        } else {
            //안드로이드 10이하
            val origin =
                File(value)
            // On Q and earlier, the file is copied into a folder under the external storage root.
            val destination = File(
                Environment.getExternalStorageDirectory().absolutePath + "/" + "monkeysPhone",
                name
            )
            val fileCopier =
                FileCopier()
            fileCopier.copyFile(origin, destination, listener)
        }
    }

    companion object {
        /**
         * Return dialog instance
         *
         * @param mode : [MobileMode.MODE_MOBILE] reads the data as mobile data, the other modes read it as cable data.
         * @param mobileSaveData : data written over the chosen item.
         * @return dialog instance
         */
        fun newInstance(mode: MobileMode, mobileSaveData: OrderDetail): PresetOverwriteListDialogFragment {
            val dialog = PresetOverwriteListDialogFragment()
            // The mode and the data go under the keys readArguments reads. The mode is stored as
            // Serializable.
            dialog.arguments = bundleOf(
                modeKey to mode,
                mobileDataKey to mobileSaveData
            )
            return dialog
        }

        /**
         * Inside a companion object, javaClass is the companion's own class, so both keys end with
         * that class name.
         */
        private val modeKey =
            "MOBILE_MODE_SELECT_KEY_" + javaClass.name

        private val mobileDataKey =
            "MOBILE_DATA_" + javaClass.name
    }
}
