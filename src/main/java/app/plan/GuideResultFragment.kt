/*
 * Shows a full-screen dialog of guide rows with an image preview. newInstance packs the type, a
 * copy of the guide list and the selection into the arguments, and onViewCreated reads them back
 * under the same keys. One tappable row is added per guide, and a tap sends its index and guide to
 * show, which highlights that row and loads its image. The first guide is shown at start.
 */
package app.plan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.core.monkeysphone.R
import extension.loadUrl
import guide.select.GuideItem

/**
 * The guides of the kind picked in the guide picker: their titles by section beside the image of
 * the one tapped (the first at the start). The kind picked is the selection.
 */
class GuideResultFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_guide_result, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = requireArguments()
        val type = args.getSerializable(KEY_TYPE) as GuideType
        @Suppress("UNCHECKED_CAST")
        val guides = args.getSerializable(KEY_GUIDES) as ArrayList<GuideItem>
        val image = view.findViewById<ImageView>(R.id.ivGuideResultImage)
        val list = view.findViewById<LinearLayout>(R.id.llGuideResultList)
        // The selection wins when it is a GuideType. newInstance turns any other selection into
        // null, so the title then falls back to type.
        view.findViewById<TextView>(R.id.tvGuideResultTitle).text = (args.getSerializable(KEY_SELECTION) as? GuideType ?: type).title
        view.findViewById<Button>(R.id.btnGuideResultClose).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.tvGuideResultEmpty).visibility = if (guides.isEmpty()) View.VISIBLE else View.GONE
        guides.forEachIndexed { index, guide ->
            val row = TextView(requireContext()).apply {
                text = "${guide.section} · ${guide.title}"
                setPadding(0, 16, 0, 16)
                // Each row keeps its own index, which show matches against the child positions of
                // list.
                setOnClickListener { show(image, list, index, guide) }
            }
            list.addView(row)
        }
        // With no guides, no image is loaded and only the empty label stays visible.
        guides.firstOrNull()?.let { show(image, list, 0, it) }
    }

    private fun show(image: ImageView, list: LinearLayout, index: Int, guide: GuideItem) {
        // Only the child at index ends up selected, and every other child is cleared.
        for (i in 0 until list.childCount) list.getChildAt(i).isSelected = i == index
        image.loadUrl(guide.imageUrl)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    companion object {
        private const val KEY_TYPE = "guide_result_type"
        private const val KEY_GUIDES = "guide_result_guides"
        private const val KEY_SELECTION = "guide_result_selection"

        @JvmStatic
        fun newInstance(guideType: GuideType, guideList: List<GuideItem>, selection: Any?): GuideResultFragment =
            GuideResultFragment().apply {
                // The guide list is copied into an ArrayList because the bundle needs a
                // Serializable value, and onViewCreated casts it back to ArrayList.
                arguments = bundleOf(KEY_TYPE to guideType, KEY_GUIDES to ArrayList(guideList), KEY_SELECTION to selection as? GuideType)
            }
    }
}
