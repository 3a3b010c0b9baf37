/*
 * Shows a full-screen dialog with a list of previews and a zoomable photo view for the chosen
 * preview image. onCreate starts an AppListResponseParser request. If the status is "Y", its items
 * become a PreviewAdapter; otherwise the dialog shows a toast and dismisses. It then sets the join
 * button from the agent flag, wires the listeners and loads the default image. Clicking an item
 * scrolls to the top, stores the title and URL, and reloads the photo view through a posted
 * Picasso request into a BitmapTarget kept in the view's tag, which resizes the scroll area to fit
 * the bitmap.
 */
package preview

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintSet
import androidx.recyclerview.widget.LinearLayoutManager
import app.dialog.AlertDialogs
import app.dialog.BaseDialog
import app.layout.binding.FragmentBuilder
import app.plan.parser.AppListResponseParser
import app.plan.parser.PlanResponse
import app.ui.ScreenTitles
import app.ui.StringUtil
import app.ui.ToastUtil
import com.github.chrisbanes.photoview.PhotoView
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.Picasso
import com.squareup.picasso.Target
import data.PreviewListData
import app.core.monkeysphone.R
import extensions.hide
import extensions.show

/**
 * 미리보기 화면처리 다이얼로그
 */

class PreviewFragment : BaseDialog() {

    /**
     * Used when no URL is given; a timestamp query is appended, so each default load requests a
     * distinct URL.
     */
    private val defaultImagePath = "/UPLOAD/PREVIEW/main.jpg"

    /**
     * Read only in onCreate, so setAgent affects the join button's label and image only if it is
     * called before onCreate.
     */
    private var agent = false

    /**
     * Must be set through setCloseChecker before the confirm button is clicked; onConfirmClick
     * dismisses only when canClose returns true.
     */
    private var closeChecker: CloseChecker? = null

    interface CloseChecker {
        fun canClose(): Boolean
    }

    /**
     * The binding and the views taken from it are created on first access, so onCreate can set
     * them up before onCreateView returns the same root.
     */
    private val bindingLazy = lazy { inflateBinding(this) }
    private val binding get() = bindingLazy.value

    private val recyclerViewLazy = lazy { recyclerViewOf(this) }
    private val recyclerView get() = recyclerViewLazy.value

    private val photoViewLazy = lazy { photoViewOf(this) }
    private fun getPhotoView(): PhotoView {
        return photoViewLazy.value
    }

    private val titleViewLazy = lazy { titleViewOf(this) }
    private val titleView get() = titleViewLazy.value

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 미리보기 목록을 받아 recyclerView 어댑터 설정
        object : AppListResponseParser(requireActivity()) {
            override fun onResponse(code: Int, response: PlanResponse?) {
                if (response!!.status.equals("Y")) {
                    // The items are cast to PreviewListData, the type PreviewAdapter relies on for
                    // view types and binding.
                    val listData = response.items as List<PreviewListData>

                    recyclerView.adapter = PreviewAdapter(listData, onItemClick)
                } else {
                    ToastUtil.showToast(this@PreviewFragment.activity, "등록된 미리보기가 없습니다")
                    this@PreviewFragment.dismiss()
                }
            }
        }.execute(true, false)

        // recyclerView Layout 설정
        recyclerView.layoutManager = LinearLayoutManager(activity)

        // binding text 설정
        if (isAgent()) {
            binding.tvJoin.text = "종사자 인증하기"
            binding.ivJoin.setImageResource(R.drawable.button_already_member)
        } else {
            binding.tvJoin.text = "회원가입하기"
            binding.ivJoin.setImageResource(R.drawable.button_new_pay)
        }

        setupListeners()

        // An empty URL makes loadImage fall back to the default preview image.
        loadPreview("")

    }

    private fun setupListeners() {
        binding.btnClose.setOnClickListener(::onCloseClick)
        binding.btnConfirm.setOnClickListener(::onConfirmClick)

        getPhotoView().setOnTouchListener(::onPhotoTouch)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        if (closeChecker!!.canClose())
            dismiss()
    }

    private fun onPhotoTouch(view: View, event: MotionEvent): Boolean {
        // Zoom opens only when the finger lifts and only after an item click has set imageUrl.
        // Returning true consumes every event, so PhotoView's own gesture handling never receives
        // them.
        if (event.action == MotionEvent.ACTION_UP && imageUrl.isNotEmpty()) {
            AlertDialogs.ItemListDialogBuilder("샘플상사 미리보기($imageTitle)", imageUrl)
                .build()
                .show(parentFragmentManager, "zoom")
        }
        return true
    }


    private fun loadPreview(url: String) {
        loadImage(getPhotoView(), titleView, url, -1, -1)
    }

    /**
     * The scroll view jumps to the top first so the new image is shown from its start. Title and
     * URL are kept for the zoom dialog in onPhotoTouch.
     */
    private val onItemClick: (String, String) -> Unit = { title: String, imgUrl: String ->

        binding.scrollView.fullScroll(View.FOCUS_UP)

        imageTitle = title
        imageUrl = imgUrl

        loadPreview(imgUrl)
    }

    fun isAgent(): Boolean {
        return agent
    }

    fun setCloseChecker(checker: CloseChecker?) {
        closeChecker = checker
    }

    fun setAgent(agent: Boolean) {
        this.agent = agent
    }

    protected override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    protected override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getTheme(): Int {
        return android.R.style.Theme_Translucent_NoTitleBar_Fullscreen
    }


    private fun loadImage(
        imageView: ImageView,
        textView: TextView,
        url: String?,
        width: Int = -1,
        height: Int = -1
    ): Boolean {
        val binding = binding

        // Clearing the bitmap and the scroll offset keeps the previous image from showing while
        // the next one loads.
        imageView.setImageBitmap(null)
        imageView.scrollTo(0, 0)

        textView.text = "이미지를 불러오는 중입니다."
        textView.show()

        // The target is created once and kept in the tag. Picasso holds Targets weakly, so this
        // reference keeps the target alive, and loadIntoView reads it back from the tag.
        if (imageView.tag == null)
            imageView.tag = BitmapTarget(textView, imageView, this, binding)

        // A null or empty url resolves to the app prefix + "/UPLOAD/PREVIEW/main.jpg?" + current
        // millis. Either path is passed through StringUtil.toFullUrl.
        val path = StringUtil.toFullUrl(requireContext(),
            if (url == null || url.length == 0)
                ScreenTitles.getAppPrefix(requireContext()) + defaultImagePath + "?" + System.currentTimeMillis()
            else
                url)


        return postImageLoad(imageView, path, width, height)
    }

    private fun postImageLoad(
        imageView: ImageView,
        url: String,
        width: Int,
        height: Int
    ): Boolean {
        val binding = binding
        // Posting runs loadIntoView later on the UI thread, so view.width is read then rather than
        // now. The Boolean returned tells whether the runnable was queued.
        return imageView.post { loadIntoView(width, imageView, height, url) }
    }

    class BitmapTarget(
        private val textView: TextView,
        private val imageView: ImageView,
        private val fragment: PreviewFragment,
        private val binding: FragmentBuilder
    ) : Target {

        override fun onBitmapLoaded(bitmap: Bitmap, from: Picasso.LoadedFrom) {

            textView.hide()

            imageView.setImageBitmap(bitmap)

            // Example: a 600 px bitmap in a 1000 px scroll view selects fit mode, which pins the
            // scroll view to 1000 px and uses FIT_CENTER. A 1500 px bitmap sets the height
            // constraint to 0 (match constraints) and uses FIT_XY at 1500 px.
            val imgHeight = bitmap.height
            val displayHeight = fragment.binding.scrollView.height
            // 이미지가 스크롤 영역보다 낮으면 영역 높이에 맞춘다
            val fitHeightMode = imgHeight < displayHeight

            // The set is cloned from llContainer, edited and applied back, so only the scroll
            // view's height constraint changes.
            ConstraintSet().run {
                val container = binding.llContainer
                clone(container)

                if (fitHeightMode) {
                    constrainHeight(fragment.binding.scrollView.id, displayHeight)
                    imageView.scaleType = ImageView.ScaleType.FIT_CENTER
                } else {
                    constrainHeight(fragment.binding.scrollView.id, 0)
                    imageView.scaleType = ImageView.ScaleType.FIT_XY
                }

                val height = if (fitHeightMode) displayHeight else imgHeight
                applyTo(container)

                // -1 is MATCH_PARENT. The image's height is either the scroll view height or the
                // bitmap height, so tall images scroll.
                imageView.setLayoutParams(FrameLayout.LayoutParams(-1, height))
            }
        }

        override fun onBitmapFailed(e: Exception, errorDrawable: Drawable?) {
            // On failure the image stays cleared and the status text switches from the loading
            // message to an error message.
            e.printStackTrace()

            textView.text = "이미지를 불러올 수 없습니다."
            textView.show()
        }

        override fun onPrepareLoad(placeHolderDrawable: Drawable?) {
        }
    }

    companion object {

        private fun inflateBinding(fragment: PreviewFragment) =
            FragmentBuilder.inflate(fragment.layoutInflater)

        private fun photoViewOf(fragment: PreviewFragment) = fragment.binding.photoView

        private fun recyclerViewOf(fragment: PreviewFragment) = fragment.binding.rvList

        private fun titleViewOf(fragment: PreviewFragment) = fragment.binding.tvStatus

        private fun loadIntoView(
            width: Int,
            view: ImageView,
            height: Int,
            url: String
        ) {
            // A width of -1 means the view's current width. A height of -1 becomes 0, which tells
            // Picasso to keep the aspect ratio for that dimension.
            Picasso.get().load(url).resize(
                if (width == -1) view.width else width,
                if (height == -1) 0 else height
            ).apply {

                // URLs containing this guide path neither read from nor write to Picasso's memory
                // cache.
                if (url.contains("/UPLOAD/TRANSMISSION_GUIDE/mainGuide.jpg", false))
                    memoryPolicy( MemoryPolicy.NO_STORE, MemoryPolicy.NO_CACHE )

            }.into(view.tag as Target)
        }
    }

    /**
     * Empty until the first item click; onPhotoTouch uses that to decide whether zoom is allowed.
     */
    private var imageUrl = ""
    private var imageTitle = ""
}
