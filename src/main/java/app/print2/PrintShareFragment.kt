/*
 * Collects two kinds of print input through sub-dialogs and prints them together: form items with
 * an optional print option from a ReceiptFragment, and data-room items from a
 * TelecomSelectFragment. The picks are kept in fields on this fragment. When a plan output mode
 * arrives through onPlanSelected, startPrint passes those fields and the consultation sheet to
 * FormPdfBuilder, dismisses the dialog and logs analytics for the data-room sheets printed.
 * Selections must be made through the tabs before an output mode is chosen, or startPrint sends
 * nulls and empty data.
 */
package app.print2

import app.core.monkeysphone.R

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import analytics.Analytics
import app.dialog.BasePlanFragment
import app.dialog.ReceiptFragment
import app.pdf.form.FormPdfBuilder
import app.plan.FontSettings
import app.plan.FormItem
import app.print.PrintOption
import receipt.util.ReceiptItems

class PrintShareFragment : BasePlanFragment() {
    /**
     * Keyed by title and replaced as a whole by the data-room dialog's apply listener; the
     * LinkedHashMap keeps insertion order.
     */
    private var dataRoom: Map<String, List<FormItem>> = LinkedHashMap()

    /** The opening screen's consultation sheet, printed before the picked forms. */
    var termsSheet: FormItem? = null

    override fun getSummaryText(): String {
        val sb = StringBuilder()
        appendSummary(sb)
        return sb.toString()
    }

    override fun getHeaderText(): String {
        return "출력&공유"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setSummaryText(getSummaryText())

        bindTab(binding.formTab.root, R.drawable.ic_tab_postpaid, "서식지")
        bindTab(binding.dataRoomTab.root, R.drawable.ic_tab_data, "자료실")
        binding.formTab.root.setOnClickListener(createClickListener())
        binding.dataRoomTab.root.setOnClickListener(createClickListener())
        initOptionViews()
    }

    /**
     * A "<br>" goes in only when the builder already has text, so with both parts it yields
     * "<B>서식지 : </B>…<br><B>자료실 : </B>…". An empty form list is skipped just like null.
     */
    private fun appendSummary(sb: StringBuilder) {
        if (selectedItems?.isNotEmpty() == true) {
            if (sb.isNotEmpty()) sb.append("<br>")
            sb.append("<B>서식지 : </B>").append(formatSelectedPlans(selectedItems!!, false))
        }
        if (dataRoom.isNotEmpty()) {
            if (sb.isNotEmpty()) sb.append("<br>")
            sb.append("<B>자료실 : </B>").append(ReceiptItems.summarizeTitles(dataRoom))
        }
    }

    private fun initOptionViews() {
        binding.formTab.root.visibility = View.VISIBLE
        binding.dataRoomTab.root.visibility = View.VISIBLE
        binding.tabContainer.weightSum = 3f
    }

    /**
     * Matches the clicked view by identity against the two tab roots and ignores any other view.
     */
    protected fun createClickListener(): View.OnClickListener {
        return View.OnClickListener { v ->
            when (v) {
                binding.formTab.root -> openPrintSubDialog()
                binding.dataRoomTab.root -> openDataRoomDialog()
            }
        }
    }

    /**
     * Copies the form picks into a new list, but sends that list only while the form tab is
     * selected and null otherwise. termsSheet becomes a one-item list, or null when unset.
     */
    protected fun startPrint(mode: FormPdfBuilder.OutputMode?, options: FontSettings?) {
        val selected = ArrayList<FormItem>()
        selectedItems?.let { selected.addAll(it) }

        // Form items go to the builder only while the form tab is selected; the data-room titles
        // and items are always passed, even when empty. The opening screen's sheet is the consultation sheet.
        FormPdfBuilder(
            requireActivity() as AppCompatActivity, mode, planHolder, options, null,
            selectedOption, termsSheet?.let { arrayListOf(it) }, null, null,
            selected.takeIf { binding.formTab.root.isSelected }, null, null, ReceiptItems.summarizeTitles(dataRoom),
            ReceiptItems.toItemInfos(dataRoom), null
        ).start()

        dismiss2()

        notifyMissingItems(mode)
    }

    override fun onPlanSelected(outputMode: FormPdfBuilder.OutputMode?) {
        startPrint(outputMode, null)
    }

    private var printSubDialog: ReceiptFragment? = null
    private var selectedOption: PrintOption? = null
    private var selectedItems: ArrayList<FormItem>? = null
    /**
     * The ReceiptFragment is built only while no selection exists. After its listener has run
     * once, selectedItems is non-null, so later opens reuse the same instance and attach the
     * listener again.
     */
    private fun openPrintSubDialog() {
        // the dialog is rebuilt until a selection has been made
        if (selectedItems == null) {
            val factory = ReceiptFragment.ReceiptFragmentFactory(isMobileMode)
            factory.setTelecom(telecom)
            factory.setSubTelecom(subTelecom)
            printSubDialog = factory.build() as ReceiptFragment
        }

        // Rebuilds the list from scratch: left items, then right items, then the option item last.
        // selectedOption changes only when an option item comes back, so an earlier option is
        // otherwise kept.
        printSubDialog!!.setListener { aLeft, aRight, aOption, aOpt ->

            selectedItems = ArrayList()
            aLeft?.let { selectedItems!!.addAll(it) }
            aRight?.let { selectedItems!!.addAll(it) }
            aOption?.let {
                selectedOption = aOpt
                selectedItems!!.add(it)
            }

            // When every argument is null the list is empty and the tab is deselected, but since
            // selectedItems stays non-null the dialog is not rebuilt.
            selectedItems?.let {
                updateSelection(binding.formTab.root, it.isNotEmpty())
            }
        }

        printSubDialog!!.show2(requireActivity().supportFragmentManager, this.dialogTag)
    }

    private fun openDataRoomDialog() {
        // Without a telecom no dialog opens, which is what makes the telecom!! below succeed.
        telecom ?: return

        val fragment =
            TelecomSelectFragment.Companion.newInstance(dataRoom, isMobileMode, telecom!!, subTelecom)
        // A null selection becomes an empty map and clears the data room. The mobile flag is
        // written back to isMobileMode, which later ReceiptFragmentFactory builds read.
        fragment.setOnApplyListener { selected, mobile ->
            @Suppress("UNCHECKED_CAST")
            dataRoom = (selected ?: LinkedHashMap<String, List<FormItem>>()) as Map<String, List<FormItem>>
            isMobileMode = mobile
            updateSelection(binding.dataRoomTab.root, dataRoom.isNotEmpty())
        }
        fragment.show2(requireActivity().supportFragmentManager, this.dialogTag)
    }

    /**
     * Nothing is logged in FRAMEWORK mode. Otherwise each event fires at most once per print,
     * however many categories contain the text.
     */
    private fun notifyMissingItems(mode: FormPdfBuilder.OutputMode?) {
        if (mode === FormPdfBuilder.OutputMode.FRAMEWORK) {
            // NOP
        } else {
            val infos = ReceiptItems.toItemInfos(dataRoom)
            var hasCarSheet = false
            var hasPlanSheet = false
            for (info in infos) {
                if (info.category.contains("요금제표")) hasPlanSheet = true
                if (info.category.contains("카드표")) hasCarSheet = true
            }
            if (hasCarSheet) Analytics.logEvent(context, "자료실 카드표 출력")
            if (hasPlanSheet) Analytics.logEvent(context, "자료실 요금제표 출력")
        }
    }

    companion object {
        /**
         * Passes mobileMode to the base builder, and createPlanFragment supplies a new
         * PrintShareFragment each time.
         */
        class Factory(mobileMode: Boolean) : BasePlanFragment.BasePlanBuilder(mobileMode) {
            override fun createPlanFragment(): BasePlanFragment {
                return PrintShareFragment()
            }
        }
    }
}
