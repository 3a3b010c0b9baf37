/*
 * Shows a paged list of price changes for a date next to a compare card with one device's spec,
 * color swatches and image, all driven by the fragment-scoped view-model. initViews sets the
 * carrier icons and the list, and initObservers collects four state flows plus an event stream.
 * compareFlow fills the card, midaNoFlow fills the first page and the price header, and phoneFlow
 * opens MobileDetailActivity. Events open pickers and dialogs, whose callbacks call back into the
 * view-model, which answers through the same flows. Paging state lives in the view-model and is
 * read by both bindSupportPrices and loadMore, so resetPaging must come before a new load for its
 * first page to replace the list.
 */
package app.pricedetail

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import calendar.OnDateSelectedListener
import calendar.CalendarDate
import app.carrier.Carrier
import app.picker.ModelPickerDialog
import app.ui.StringUtil as CommonUtil
import app.ui.EndlessScrollListener
import app.ui.PrefStore
import app.ui.ToastUtil
import app.telecom.list.ValvoriaSearchFragment
import app.layout.binding.FragmentSupportPriceDetailBinding
import app.pricechange.PriceNoticeBinder.formatDateWithDayOfWeek as formatDate
import datepicker.PriceDatePickerDialog
import app.ui.MessageDialog
import app.contact.inquiry.DividerDecoration
import picker.ListDialog
import extensions.collectWithUiStateOnLifecycle as collectOnStarted
import extensions.collectWithUiStateOnLifecycle as collectEvent
import extensions.gone
import datetime.DateTimeUtils
import extension.loadUrl
import extensions.setVisible as visibleIf
import extensions.invisible
import extensions.onSingleClick
import extensions.setBackgroundTintRes
import extensions.isNotNullOrEmpty
import extensions.updateSelected as selectedIf
import extensions.show
import app.plan.UiState
import pricedetail.SupportPriceDetail
import app.support.price.PriceChange
import app.core.monkeysphone.R
import sjw.core.monkeysphone.data.exception.EmptyResponseBodyException
import sjw.core.monkeysphone.ui.screen.comparesangdam.ActCompareSpec
import app.core.monkeysphone.ui.screen.detailmobile.MobileDetailActivity
import sjw.core.monkeysphone.ui.screen.supportpricechange.MidaNoChangeViewModel
import app.print.SpecDialogFragment
import app.phone.PhoneSpec
import java.time.LocalDateTime

/**
 * Views come from FragmentSupportPriceDetailBinding through the base class; initViews,
 * initListeners and initObservers are the base-class hooks overridden here.
 */
class MidaNoDetailFragment :
    HiltFragmentBase<FragmentSupportPriceDetailBinding>(FragmentSupportPriceDetailBinding::inflate) {

    /**
     * Holds paging, the selected date, carriers and the compare target; every flow collected in
     * initObservers comes from it.
     */
    protected open val viewModel: ProductItemViewModel by viewModels()

    /**
     * Scoped to the activity, so the host shares it; here it is used only to emit the close event
     * from showBackConfirm.
     */
    private val compareViewModel: MidaNoChangeViewModel by activityViewModels()

    /**
     * Created on first access and seeded with the current baseDate; showDatePicker sets the date
     * again after a new date is picked.
     */
    private val adapter: MidaNoAdapter by lazy {
        MidaNoAdapter().apply { setCurrentDate(viewModel.baseDate) }
    }

    /**
     * Set in setupRecycler, reset on each successful midaNoFlow result, and removed in
     * onDestroyView, which requires it to be non-null.
     */
    private var scrollListener: EndlessScrollListener? = null

    /**
     * Each call replaces the thumbs with ten new ones. A click reads colors[i] at click time. A color without an image
     * URL clears both the image and the name.
     */
    private fun addColorThumbs(data: MidaNoDetailState) {
        binding.cvCompare.llCompareThumb.removeAllViews()
        for (i in 0 until 10) {
            val view = View.inflate(requireContext(), R.layout.list_item_compare_spec_color, null)
            // Match-parent width, zero height and weight 1, so the parent's weights decide each
            // thumb's share of the strip.
            view.layoutParams = LinearLayout.LayoutParams(-1, 0, 1.0f)
            view.setOnClickListener {
                val imageUrl: String
                val colorName: String
                // data is the state captured when the thumbs were built, so a click reads colors
                // from that state even if a newer one has been bound since.
                if (!CommonUtil.isEmpty(data.valvoriaSpec.colors[i].imageUrl)) {
                    imageUrl = data.valvoriaSpec.colors[i].imageUrl
                    colorName = data.valvoriaSpec.colors[i].colorName
                } else {
                    imageUrl = ""
                    colorName = ""
                }
                // The card is updated first and the view-model then records the chosen index.
                showColorImage(i, imageUrl, colorName)
                viewModel.selectColor(i)
            }
            binding.cvCompare.llCompareThumb.addView(view)
        }
    }

    /**
     * Returns null when there is no spec and Unit otherwise; the caller ignores the result. The
     * main image comes from one of three cases: no spec clears it, a spec with no colors passes
     * the marker string that showColorImage turns into the no-photo drawable, and otherwise the
     * color at selectColorIdx is used.
     */
    private fun bindCompareSpec(data: MidaNoDetailState): Unit? {
        val binding = binding
        val specInfo = data.valvoriaSpec
        if (specInfo.spec == null) {
            showColorImage(0, "", "")
        } else if (specInfo.colors.isEmpty()) {
            showColorImage(0, "_spec_img_not_registered", "")
        } else {
            val color = data.valvoriaSpec.colors[data.selectColorIdx]
            showColorImage(data.selectColorIdx, color.imageUrl, color.colorName)
        }
        // Walks the thumbs built by addColorThumbs, whose children are FrameLayouts with the
        // swatch ImageView at index 0.
        val childCount = binding.cvCompare.llCompareThumb.childCount
        for (i in 0 until childCount) {
            val layout = binding.cvCompare.llCompareThumb.getChildAt(i) as FrameLayout
            // A malformed hex makes parseColor throw, and an index past the color list throws too;
            // both go to the catch. With 3 colors, thumbs 0 to 2 show their swatch, 3 to 5 turn
            // invisible and 6 to 9 are gone.
            try {
                (layout.getChildAt(0) as ImageView)
                    .setImageDrawable(ColorDrawable(Color.parseColor(data.valvoriaSpec.colors[i].colorHex)))
                layout.show()
            } catch (e: Exception) {
                // Thumbs without a usable color are hidden; only the first six keep their space
                layout.getChildAt(0).setBackgroundColor(0)
                layout.visibility = if (i > 5) View.GONE else View.INVISIBLE
            }
        }
        // With no spec the image and thumbs are already set above, while the text fields keep
        // whatever they showed before.
        val spec = data.valvoriaSpec.spec
        if (spec == null) {
            return null
        }
        // The strip is shown again because clearCompare hides it.
        binding.cvCompare.llCompareThumb.show()
        binding.cvCompare.tvCompareName.text = spec.modelName
        // trimIndent removes the shared indentation, so the brand, release date and OS each start
        // a line flush left.
        val summary = """
            ${spec.brandName}
            출시일 : ${spec.formatReleaseDate(true)}
            OS : ${spec.os}
            """.trimIndent()
        binding.cvCompare.tvCompareSpecSummary.text = summary
        val compare = this.binding.cvCompare
        compare.layoutSpecInfo.tvSpecDisplay.text = spec.display
        compare.layoutSpecInfo.tvSpecProcessor.text = spec.cpu
        compare.layoutSpecInfo.tvSpecMemory.text = spec.memory
        compare.layoutSpecInfo.tvSpecCamera.text = """
                        전면 ${spec.frontCamera}
                        후면 ${spec.rearCamera}
                        """.trimIndent()
        compare.layoutSpecInfo.tvSpecBattery.text = spec.battery
        compare.layoutSpecInfo.tvSpecWeight.text = spec.weight
        compare.layoutSpecInfo.tvSpecSize.text = spec.size
        compare.layoutSpecInfo.tvSpecNetwork.text = spec.network
        compare.tvCompareReleasePrice.text = spec.releasePrice
        compare.tvCompareManufacturer.text = spec.manufacturer
        val info = compare.layoutSpecInfo
        val views = arrayOf<TextView>(
            info.tvSpecDisplay,
            info.tvSpecProcessor,
            info.tvSpecMemory,
            info.tvSpecCamera,
            info.tvSpecBattery,
            info.tvSpecWeight,
            info.tvSpecSize,
            info.tvSpecNetwork
        )
        // Each spec field can shrink from text_size_tiny down to 55% of it in 1-pixel steps; the
        // final 0 is TypedValue.COMPLEX_UNIT_PX. For a 20px dimen the minimum is (20 *
        // 0.55).toInt() = 11px.
        val dimensionPixelSize = resources.getDimensionPixelSize(R.dimen.text_size_tiny)
        for (view in views) {
            TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                view,
                (dimensionPixelSize * 0.55).toInt(),
                dimensionPixelSize,
                1,
                0
            )
        }
        // Puts the spec guideline at the start and removes the action button for this card.
        binding.cvCompare.layoutSpecInfo.guidelineSpec.setGuidelinePercent(0.0f)
        binding.cvCompare.layoutSpecInfo.btnSpecAction.gone()
        return Unit
    }

    /**
     * Three image cases: a real URL is loaded, an empty URL clears the bitmap, and the marker
     * string shows icon_nophoto. ivCompareEmpty is visible only for an empty URL, so the marker
     * case shows the no-photo icon without that overlay. An index with no matching thumb leaves
     * every thumb unselected.
     */
    private fun showColorImage(index: Int, imageUrl: String, colorName: String) {
        val compare = binding.cvCompare
        if (!CommonUtil.isEmpty(imageUrl) && imageUrl != "_spec_img_not_registered") {
            val width = compare.ivCompareImg.width.coerceAtMost(700)
            compare.ivCompareImg.loadUrl(imageUrl)
        } else if (CommonUtil.isEmpty(imageUrl)) {
            compare.ivCompareImg.setImageBitmap(null)
        } else {
            compare.ivCompareImg.setImageResource(R.drawable.icon_nophoto)
        }
        compare.tvCompareColorname.text = colorName
        compare.tvCompareColorname.visibleIf(!CommonUtil.isEmpty(colorName))
        val childCount = compare.llCompareThumb.childCount
        for (i in 0 until childCount) {
            // The thumb is marked selected, and its second child is shown only on the selected
            // thumb.
            compare.llCompareThumb.getChildAt(i).selectedIf(i == index)
            (compare.llCompareThumb.getChildAt(i) as ViewGroup).getChildAt(1).visibleIf(i == index)
        }
        binding.cvCompare.ivCompareEmpty.visibleIf(CommonUtil.isEmpty(imageUrl))
    }

    /**
     * Only the first page replaces the adapter contents. Later pages arrive through loadMore.
     * At most pageSize entries of data.items are copied.
     */
    private fun bindSupportPrices(data: SupportPriceDetail) {
        val binding = binding
        if (viewModel.isFirstPage()) {
            val list = ArrayList<PriceChange>()
            val pageSize = viewModel.pageSize
            for (i in 0 until minOf(pageSize, data.items.size)) {
                list.add(data.items[i])
            }
            adapter.setChulgoDate(data.date)
            adapter.setItems(list)
            // Returns to the top so a new result does not keep the old scroll offset; nextPage
            // then moves the paging that loadMore reads through pageStart and pageEnd.
            binding.rvMidaNoDetail.scrollToPosition(0)
            viewModel.nextPage()
        }
        // On later pages only visibility and the header are refreshed; the list rows are left as
        // they are.
        binding.tvMidaNoDetailNothing.invisible()
        binding.layoutMidaNoDetailChulgo.root.show()
        binding.rvMidaNoDetail.show()
        bindChulgoNotice(data)
        bindChulgoPrice(data)
    }

    private fun setupRecycler() {
        val binding = binding
        val manager = LinearLayoutManager(requireContext())
        val recyclerView = binding.rvMidaNoDetail
        recyclerView.layoutManager = manager
        recyclerView.addItemDecoration(DividerDecoration(requireContext()))
        recyclerView.adapter = adapter
        // With no animator, the row inserts from loadMore appear without animation;
        // setHasFixedSize tells the list that adapter changes do not change its own size.
        recyclerView.itemAnimator = null
        recyclerView.setHasFixedSize(true)
        // The listener passes its own page number to loadMore, which then checks isLastPage.
        val listener = object : EndlessScrollListener(manager) {
            override fun onLoadMore(page: Int, totalItemsCount: Int, view: RecyclerView) {
                loadMore(page)
            }
        }
        scrollListener = listener
        binding.rvMidaNoDetail.addOnScrollListener(listener)
    }

    /**
     * Each event maps to exactly one dialog or action, and the event's payload is passed on as it
     * is.
     */
    private fun handleEvent(events: MidaNoDetailEvent) {
        when (events) {
            is MidaNoDetailEvent.ShowSpec -> showSpecDialog(events.spec)
            is MidaNoDetailEvent.ShowValvoriaSearch -> showValvoriaSearch(
                events.carrier,
                events.subCarrier,
                events.models.first,
                events.models.second
            )
            is MidaNoDetailEvent.ShowCarrierPicker -> showCarrierPicker(events.code)
            is MidaNoDetailEvent.ShowSubCarrierPicker -> showSubCarrierPicker(events.carrier, events.code)
            is MidaNoDetailEvent.ShowDatePicker -> showDatePicker(
                events.selection,
                events.startDate,
                events.endDate
            )
            is MidaNoDetailEvent.Compare -> onCompareClick(events.code)
        }
    }

    /**
     * When telIconRes is null nothing changes, so earlier icons stay. The sub icon turns
     * invisible, keeping its space, when there is no sub icon.
     */
    private fun showPriceImage() {
        val binding = binding
        val telIcon = viewModel.telIconRes
        if (telIcon != null) {
            binding.ivMidaNoDetailTel.setImageDrawable(ContextCompat.getDrawable(requireContext(), telIcon))
            val subtelIcon = viewModel.subtelIconRes
            if (subtelIcon != null) {
                binding.ivMidaNoDetailSubtel.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), subtelIcon)
                )
                binding.ivMidaNoDetailSubtel.show()
            } else {
                binding.ivMidaNoDetailSubtel.invisible()
            }
        }
    }

    /**
     * An empty code only shows a toast, and no compare is requested.
     */
    private fun onCompareClick(code: String) {
        if (CommonUtil.isEmpty(code)) {
            ToastUtil.showToast(activity, "단말기를 선택해주세요")
            return
        }
        viewModel.compare()
    }

    /**
     * Adds the rows from pageStart() up to pageEnd(), exclusive, stopping early at isOutOfRange.
     * They go in directly after the last loaded row. For example, with rows 0..9 loaded and a
     * page of 10..19, the rows go to positions 10, 11 and onward. nextPage() advances even when no
     * layout manager is present.
     */
    private fun loadMore(page: Int) {
        val binding = binding
        if (!viewModel.isLastPage(page)) {
            val manager = binding.rvMidaNoDetail.layoutManager as? LinearLayoutManager
            if (manager != null) {
                // Taken once before inserting, so every offset counts from the same last row.
                val lastPosition = adapter.itemCount - 1
                var index = viewModel.pageStart()
                val end = viewModel.pageEnd()
                var offset = 1
                // The next page is inserted right after the last loaded row
                while (index < end && !viewModel.isOutOfRange(index)) {
                    adapter.insertItem(lastPosition + offset, viewModel.itemAt(index))
                    offset++
                    index++
                }
                // Posted to run after the current scroll callback finishes, then refreshes from
                // the first inserted position onward.
                binding.root.post { adapter.notifyItemsChanged(lastPosition + 1) }
            }
            viewModel.nextPage()
        }
    }

    /**
     * Paging and filter are cleared before the adapter is emptied, then the icons are re-read from
     * the view-model.
     */
    private fun resetItems() {
        viewModel.resetPaging()
        viewModel.resetFilter()
        adapter.clearItems()
        showPriceImage()
    }

    /**
     * Cases: both prices empty shows only 확인불가, and a value of "18" also becomes 확인불가. When both
     * sides are 확인불가, or the formatted strings are equal, one price is shown in text2. Otherwise
     * the previous price is shown in text_unavailable, then an arrow, then the changed price, each
     * formatted with 원 appended.
     */
    private fun bindChulgoPrice(data: SupportPriceDetail) {
        val chulgo = binding.layoutMidaNoDetailChulgo
        chulgo.tvItemMidaNoDetailChulgoBeforePrice.show()
        if (CommonUtil.isEmpty(data.changedPrice) && CommonUtil.isEmpty(data.previousPrice)) {
            chulgo.tvItemMidaNoDetailChulgoBeforePrice.text = "확인불가"
            chulgo.tvItemMidaNoDetailChulgoBeforePrice.show()
            chulgo.tvItemMidaNoDetailChulgoChangePrice.gone()
            chulgo.tvItemMidaNoDetailChulgoArrow.gone()
            chulgo.tvItemMidaNoDetailChulgoBeforePrice.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.text2)
            )
        } else {
            val changed = if (data.changedPrice == "18") {
                "확인불가"
            } else {
                CommonUtil.formatPrice(data.changedPrice) + "원"
            }
            val previous = if (data.previousPrice == "18") {
                "확인불가"
            } else {
                CommonUtil.formatPrice(data.previousPrice) + "원"
            }
            // Only one side empty falls through here: formatPrice then runs on the empty side and
            // the texts are compared as formatted strings.
            if (changed == "확인불가" && previous == "확인불가") {
                chulgo.tvItemMidaNoDetailChulgoBeforePrice.text = "확인불가"
                chulgo.tvItemMidaNoDetailChulgoBeforePrice.show()
                chulgo.tvItemMidaNoDetailChulgoChangePrice.gone()
                chulgo.tvItemMidaNoDetailChulgoArrow.gone()
                chulgo.tvItemMidaNoDetailChulgoBeforePrice.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.text2)
                )
            } else if (changed == previous) {
                chulgo.tvItemMidaNoDetailChulgoBeforePrice.text = changed
                chulgo.tvItemMidaNoDetailChulgoBeforePrice.show()
                chulgo.tvItemMidaNoDetailChulgoChangePrice.gone()
                chulgo.tvItemMidaNoDetailChulgoArrow.gone()
                chulgo.tvItemMidaNoDetailChulgoBeforePrice.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.text2)
                )
            } else {
                chulgo.tvItemMidaNoDetailChulgoBeforePrice.text = previous
                chulgo.tvItemMidaNoDetailChulgoBeforePrice.show()
                chulgo.tvItemMidaNoDetailChulgoBeforePrice.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.text_unavailable)
                )
                chulgo.tvItemMidaNoDetailChulgoChangePrice.text = changed
                chulgo.tvItemMidaNoDetailChulgoChangePrice.show()
                chulgo.tvItemMidaNoDetailChulgoArrow.show()
            }
        }
    }

    /**
     * Picks the badge above the price. An empty date, or a "18" on either side, or both prices
     * empty gives 확인불가 with no background. A non-numeric price makes toInt throw, and the catch
     * then shows the error message while skipping the show/gone calls at the end.
     */
    private fun bindChulgoNotice(data: SupportPriceDetail) {
        val chulgo = binding.layoutMidaNoDetailChulgo
        try {
            if (CommonUtil.isEmpty(data.date)) {
                chulgo.tvItemMidaNoDetailNoticeChulgo.text = "확인불가"
                chulgo.tvItemMidaNoDetailNoticeChulgo.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.text_unavailable)
                )
                chulgo.tvItemMidaNoDetailNoticeChulgo.setBackgroundResource(0)
            } else if (data.changedPrice != "18" && data.previousPrice != "18" &&
                (!CommonUtil.isEmpty(data.changedPrice) || !CommonUtil.isEmpty(data.previousPrice))
            ) {
                val changed = data.changedPrice
                val previous = data.previousPrice
                // Equal prices show the NEW 출시 badge on the base date and 변경없음 on other dates. A
                // lower changed price, such as 900000 against 1000000, shows the 출고가 인하 badge
                // tinted price_down.
                if (data.date == viewModel.baseDate && changed.toInt() == previous.toInt()) {
                    chulgo.tvItemMidaNoDetailNoticeChulgo.text = "NEW 출시"
                    chulgo.tvItemMidaNoDetailNoticeChulgo.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.cell_background)
                    )
                    chulgo.tvItemMidaNoDetailNoticeChulgo.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.solid_round4)
                    chulgo.tvItemMidaNoDetailNoticeChulgo.setBackgroundTintRes(R.color.color14)
                } else if (data.date != viewModel.baseDate && changed.toInt() == previous.toInt()) {
                    chulgo.tvItemMidaNoDetailNoticeChulgo.setBackgroundColor(0)
                    chulgo.tvItemMidaNoDetailNoticeChulgo.text = "변경없음"
                    chulgo.tvItemMidaNoDetailNoticeChulgo.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.text3)
                    )
                } else if (changed.toInt() < previous.toInt()) {
                    chulgo.tvItemMidaNoDetailNoticeChulgo.text = "출고가 인하"
                    chulgo.tvItemMidaNoDetailNoticeChulgo.setTextColor(
                        ContextCompat.getColor(requireContext(), R.color.cell_background)
                    )
                    chulgo.tvItemMidaNoDetailNoticeChulgo.background =
                        ContextCompat.getDrawable(requireContext(), R.drawable.solid_round4)
                    chulgo.tvItemMidaNoDetailNoticeChulgo.setBackgroundTintRes(R.color.price_down)
                }
            } else {
                chulgo.tvItemMidaNoDetailNoticeChulgo.text = "확인불가"
                chulgo.tvItemMidaNoDetailNoticeChulgo.setTextColor(
                    ContextCompat.getColor(requireContext(), R.color.text_unavailable)
                )
                chulgo.tvItemMidaNoDetailNoticeChulgo.setBackgroundResource(0)
            }
            chulgo.tvItemMidaNoChangeDetailChulgoDalmelin.show()
            chulgo.tvItemMidaNoDetailNoticeChulgo.show()
            chulgo.tvItemMidaNoDetailChulgoErrorMessage.gone()
        } catch (e: Exception) {
            e.printStackTrace()
            chulgo.tvItemMidaNoDetailChulgoErrorMessage.show()
        }
    }

    /**
     * Opens only with a network connection; otherwise it shows a toast. Inside the callback
     * resetPaging runs before loadMidaNo, so the result counts as a first page and replaces the
     * list.
     */
    private fun showDatePicker(selection: CalendarDate, startDate: String, endDate: String) {
        val binding = binding
        if (CommonUtil.isNetworkConnected(requireContext())) {
            val dialog = PriceDatePickerDialog.newInstance(selection, startDate, endDate, true, true)
            dialog.setOnDateSelectedListener(object : OnDateSelectedListener {
                override fun onDateSelected(year: Int, month: Int, day: Int, dayOfWeek: Int) {
                    viewModel.resetPaging()
                    viewModel.setSelectedDate(year, month, day, dayOfWeek)
                    viewModel.loadMidaNo(year, month, day)
                    val dateView = binding.tvMidaNoChangeDate
                    val now = LocalDateTime.now()
                    // Keeps the normalized time of now and swaps in the picked date; month must be
                    // 1 to 12. withMonth clamps a day 31 to the month's length before
                    // withDayOfMonth sets the picked day, so the order does not fail.
                    val selected = DateTimeUtils.normalize(now).withYear(year).withMonth(month).withDayOfMonth(day)
                    dateView.text = formatDate(selected)
                    // Re-reads baseDate after setSelectedDate so the adapter's rows compare
                    // against the new date.
                    adapter.setCurrentDate(viewModel.baseDate)
                    viewModel.setFirstLoad(false)
                    dialog.dismiss()
                }

                override fun onCancel() {}
            })
            dialog.show(childFragmentManager, PriceDatePickerDialog::class.java.name)
        } else {
            ToastUtil.showToast(requireContext(), getString(R.string.support_price_product_none))
        }
    }

    /**
     * A null pair opens nothing; otherwise the list opens with the first entry preselected.
     */
    private fun showImageList() {
        val pair = viewModel.imageListDialogData()
        if (pair != null) {
            val (title, items) = pair
            val builder = ListDialog.Builder(title, items)
            builder.setCancelable(true)
            builder.setSelectedPosition(0)
            builder.build().show(childFragmentManager, ListDialog::class.java.simpleName)
        }
    }

    private fun showValvoriaSearch(carrier: Carrier, subCarrier: Carrier, modelCode: String, modelName: String) {
        // Both preference reads have defaults and are passed with !!, so they must come back
        // non-null; the picked row's code must also be non-null for selectValvoria.
        val compareSort = PrefStore.getString(requireContext(), "_RENEWAL_VALVORIA_COMPARE", "기본정렬순")
        val subsidy = PrefStore.getString(requireContext(), "_RENEWAL_VALVORIA_SUBSIDY", "전체")
        val dialog = ValvoriaSearchFragment.newInstance(
            true,
            carrier,
            subCarrier,
            false,
            modelName,
            modelCode,
            compareSort!!,
            "",
            subsidy!!,
            false,
            ""
        )
        dialog.setOnSelectListItemListener { valvoria, _, _, _, _ ->
            val code = valvoria.code
            viewModel.selectValvoria(code!!)
        }
        dialog.show(childFragmentManager, ValvoriaSearchFragment::class.java.simpleName)
    }

    /**
     * The spec dialog opens only for a spec with a non-empty modelName; any other case shows a
     * toast.
     */
    private fun showSpecDialog(spec: PhoneSpec?) {
        if (spec != null && !CommonUtil.isEmpty(spec.modelName)) {
            SpecDialogFragment.newInstance(null, null, spec.phoneSpecIdx, spec.modelName, false)
                .show(childFragmentManager, SpecDialogFragment::class.java.name)
            return
        }
        ToastUtil.showToast(requireContext(), "단말기를 선택해주세요.")
    }

    /**
     * Invisible rather than gone, so the header and list keep their layout space behind the
     * message.
     */
    private fun showEmpty() {
        val binding = binding
        binding.tvMidaNoDetailNothing.show()
        binding.layoutMidaNoDetailChulgo.root.invisible()
        binding.rvMidaNoDetail.invisible()
    }

    /**
     * A null carrier is ignored. resetPaging and the sub-carrier logo change happen only when a
     * sub-carrier was chosen, and the code is selected again only when it is non-empty.
     */
    private fun showSubCarrierPicker(current: Carrier, code: String) {
        val binding = binding
        Carrier.showCarrierChooser(
            requireActivity(),
            current,
            object : ModelPickerDialog.ClickListener {
                override fun onCarrierSelected(dialog: DialogFragment?, carrier: Carrier?, subCarrier: Carrier?) {
                    if (carrier == null) {
                        return
                    }
                    viewModel.setCarriers(carrier, subCarrier)
                    if (subCarrier != null) {
                        binding.ivMidaNoDetailSubtel.setImageDrawable(
                            ContextCompat.getDrawable(requireContext(), subCarrier.smallLogoResId)
                        )
                        viewModel.resetPaging()
                    }
                    if (code.length > 0) {
                        viewModel.selectValvoria(code)
                    }
                }
            }
        )
    }

    /**
     * The sub icon is hidden first and shown again only when a sub-carrier comes back; the main
     * icon always switches to the chosen carrier, and the dialog closes last.
     */
    private fun showCarrierPicker(code: String) {
        val binding = binding
        val builder = ModelPickerDialog.Companion.Builder()
        builder.setPhone(true)
        val dialog = builder.build()
        dialog.setClickListener(object : ModelPickerDialog.ClickListener {
            override fun onCarrierSelected(dialog: DialogFragment?, carrier: Carrier?, subCarrier: Carrier?) {
                if (carrier == null) {
                    return
                }
                binding.ivMidaNoDetailSubtel.invisible()
                binding.ivMidaNoDetailTel.setImageDrawable(
                    ContextCompat.getDrawable(requireContext(), carrier.iconResId)
                )
                viewModel.setCarriers(carrier, subCarrier)
                if (subCarrier != null) {
                    binding.ivMidaNoDetailSubtel.setImageDrawable(
                        ContextCompat.getDrawable(requireContext(), subCarrier.smallLogoResId)
                    )
                    binding.ivMidaNoDetailSubtel.show()
                }
                if (code.length > 0) {
                    viewModel.selectValvoria(code)
                }
                dialog?.dismiss()
            }
        })
        dialog.show(childFragmentManager, ModelPickerDialog::class.java.name)
    }

    /**
     * Removed before super while the binding is still reachable; checkNotNull throws
     * IllegalStateException if setupRecycler never ran.
     */
    override fun onDestroyView() {
        binding.rvMidaNoDetail.removeOnScrollListener(checkNotNull(scrollListener))
        super.onDestroyView()
    }

    /**
     * Empties the compare card: the image is cleared, the thumbs are gone until bindCompareSpec
     * shows them again, and the summary shows "-".
     */
    fun clearCompare() {
        val compare = binding.cvCompare
        showColorImage(0, "", "")
        compare.llCompareThumb.gone()
        compare.tvCompareName.text = ""
        compare.tvCompareSpecSummary.text = "-"
        compare.layoutSpecInfo.tvSpecDisplay.text = ""
        compare.layoutSpecInfo.tvSpecProcessor.text = ""
        compare.layoutSpecInfo.tvSpecMemory.text = ""
        compare.layoutSpecInfo.tvSpecCamera.text = ""
        compare.layoutSpecInfo.tvSpecBattery.text = ""
        compare.layoutSpecInfo.tvSpecWeight.text = ""
        compare.layoutSpecInfo.tvSpecSize.text = ""
        compare.layoutSpecInfo.tvSpecNetwork.text = ""
        compare.tvCompareReleasePrice.text = ""
        compare.tvCompareManufacturer.text = ""
    }

    /**
     * Most clicks only forward to the view-model, which answers through events or flows; only
     * reset and the image list act here directly.
     */
    override fun initListeners() {
        val binding = binding
        binding.cvCompare.btnCompareDetail.onSingleClick {
            viewModel.onCompareDetailClick()
        }
        binding.cvCompare.btnCompareResetItem.onSingleClick {
            resetItems()
        }
        binding.cvCompare.btnCompareMore.onSingleClick {
            viewModel.onMoreClick()
        }
        binding.cvCompare.ivCompareImg.onSingleClick {
            showImageList()
        }
        binding.clMidaNoDetailCalendarContainer.onSingleClick {
            viewModel.onCalendarClick()
        }
        binding.cvCompare.tvCompareName.onSingleClick {
            // The index stored in PrefStore is used as the compare target again.
            viewModel.selectCompareTarget(PrefStore.getMIdx(requireContext()))
        }
        binding.ivMidaNoDetailTel.onSingleClick {
            viewModel.onTelClick()
        }
        binding.ivMidaNoDetailSubtel.onSingleClick {
            viewModel.onSubtelClick()
        }
    }

    /**
     * For each flow, Loading shows the shared loading dialog and both Success and Failure dismiss
     * it.
     */
    override fun initObservers() {
        val binding = binding
        collectOnStarted(viewModel.dateFlow) {
            // The !! requires every value of dateFlow to be non-null.
            binding.tvMidaNoChangeDate.text = formatDate(it!!)
        }

        collectOnStarted(viewModel.compareFlow) { state ->
            when (state) {
                UiState.Idle -> {}
                UiState.Loading -> loadingDialogOf().show()
                is UiState.Success -> {
                    // The thumbs are built before binding, because bindCompareSpec walks the thumb
                    // children; without a specId only a toast is shown.
                    if (!state.value.valvoriaSpec.specId.isNullOrEmpty()) {
                        addColorThumbs(state.value)
                        bindCompareSpec(state.value)
                    } else {
                        ToastUtil.showToast(requireContext(), "해당 기기의 스펙이 등록되지 않았습니다.")
                    }
                    loadingDialogOf().dismiss()
                }
                is UiState.Failure -> {
                    // An empty body re-selects the target stored in PrefStore. Every failure then
                    // resets paging, clears compare data and empties both the list and the card.
                    if (state.error is EmptyResponseBodyException) {
                        ToastUtil.showToast(activity, "선택하신 통신사에는 해당 단말기가 없습니다.")
                        viewModel.selectCompareTarget(PrefStore.getMIdx(requireContext()))
                    } else {
                        ToastUtil.showToast(requireContext(), "내역을 불러올 수 없습니다.\n인터넷 연결 상태를 확인해주세요.")
                    }
                    viewModel.resetPaging()
                    viewModel.clearCompareData()
                    showEmpty()
                    clearCompare()
                    loadingDialogOf().dismiss()
                }
            }
        }

        collectOnStarted(viewModel.midaNoFlow) { state ->
            when (state) {
                UiState.Idle -> {}
                UiState.Loading -> loadingDialogOf().show()
                is UiState.Success -> {
                    if (!state.value.partnerCode.isNullOrEmpty()) {
                        // The scroll listener's page count restarts with each new result, before
                        // the rows are bound.
                        scrollListener?.resetState()
                        bindSupportPrices(state.value)
                    } else {
                        binding.tvMidaNoDetailNothing.text = getString(R.string.support_price_partner_none)
                        showEmpty()
                    }
                    loadingDialogOf().dismiss()
                }
                is UiState.Failure -> {
                    binding.tvMidaNoDetailNothing.text = getString(R.string.support_price_product_none)
                    showEmpty()
                    loadingDialogOf().dismiss()
                }
            }
        }

        collectOnStarted(viewModel.phoneFlow) { state ->
            when (state) {
                UiState.Idle -> {}
                UiState.Loading -> loadingDialogOf().show()
                is UiState.Success -> {
                    loadingDialogOf().dismiss()
                    // Any open MobileDetailActivity is finished before a new one starts with the
                    // result's phone, plan and carrier.
                    if (MobileDetailActivity.getCurrentActivity() != null) {
                        MobileDetailActivity.getCurrentActivity().finish()
                    }
                    val phone = state.value
                    val builder = MobileDetailActivity.DetailIntentBuilder(phone.phone, phone.count)
                    builder.setPlanCode(phone.valvoria.planCode)
                    builder.setCarrierCode(phone.carrier.code)
                    builder.setCarrierIcon(phone.carrier.iconResId)
                    builder.setCarrierName(phone.carrier.name)
                    builder.setJoinType(phone.joinType)
                    builder.setActivity(ActCompareSpec::class.java.simpleName)
                    startActivity(builder.toIntent(activity))
                }
                is UiState.Failure -> {
                    ToastUtil.showToast(activity, "선택하신 통신사에는 해당 단말기가 없습니다.")
                    loadingDialogOf().dismiss()
                }
            }
        }

        // Events go straight to handleEvent.
        collectEvent(viewModel.events) { events ->
            handleEvent(events)
        }
    }

    /**
     * Confirming emits the close event on the activity-scoped view-model so the host can react;
     * cancel only closes the dialog.
     */
    fun showBackConfirm() {
        val builder = MessageDialog(requireContext())
        builder.setMessage("변동내역으로 돌아가시겠습니까?")
        builder.setPositiveButton("확인") { compareViewModel.emitCloseEvent() }
        builder.setNegativeButton("취소", null)
        builder.show()
    }

    /**
     * Sets the icons, then the list; setupRecycler must run here, because onDestroyView requires
     * the scroll listener.
     */
    override fun initViews() {
        with(binding) {
            showPriceImage()
            setupRecycler()
        }
    }
}
