/*
 * Binds a ValvoriaItem into a plan row. It first collects badge views from the event flag and the
 * comma-separated tags. It then hides every badge in a ConstraintSet cloned from the content
 * layout, chains up to three badges vertically between the badge guide views and applies the set.
 * Next, showType and the gongsi and choice prices decide which price views show and in which
 * colors, the texts are filled through StringUtil.formatPrice, and the hashtags fill a horizontal
 * list. The constraintSet and mnpLabel fields carry state through one bind, and initAdapter has to
 * run before bind can show hashtags.
 */
package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.layout.binding.PlanItemBinding
import app.telecom.list.ValvoriaItem
import app.ui.StringUtil
import app.core.monkeysphone.R
import util.ViewUtils

class PlanViewHolder constructor(val binding: PlanItemBinding) :
	RecyclerView.ViewHolder(binding.root) {

	companion object {
		/**
		 * Inflates without attaching to parent, since the RecyclerView adds the row itself.
		 */
		fun create(parent: ViewGroup): PlanViewHolder {
			return PlanViewHolder(
				PlanItemBinding.inflate(
					LayoutInflater.from(parent.context),
					parent,
					false
				)
			)
		}

		/**
		 * Compares the gongsi and choice price strings, and the first matching branch wins. A
		 * gongsi of "18" is the code that bind shows as 확인불가, so it gets its own branches before
		 * any numeric comparison. For example, gongsi "30000" and choice "20000" reach the third
		 * branch: the gongsi price is highlighted and the choice and month prices stay default.
		 */
		private fun applyColorsByText(
			item: ValvoriaItem,
			binding: PlanItemBinding,
			context: Context,
			holder: PlanViewHolder,
		) {
			when {
				(item.gongsiPrice == "0" && item.choicePrice == "0") || (item.gongsiPrice == "18" && item.choicePrice == "0") -> {
					binding.tvGongsiPrice.setTextColor(
						ContextCompat.getColor(context, holder.colorDefault)
					)
					binding.tvMnpPrice.setTextColor(ContextCompat.getColor(context, holder.colorAccent))
					binding.tvSeontaegyakjeongPrice.setTextColor(ContextCompat.getColor(context, holder.colorDefault))
					binding.tvMonthPrice.setTextColor(ContextCompat.getColor(context, holder.colorDefault))
				}

				(item.gongsiPrice == "18" && item.choicePrice.toInt() > 0) -> {
					binding.tvGongsiPrice.setTextColor(
						ContextCompat.getColor(context, holder.colorDefault)
					)
					binding.tvMnpPrice.setTextColor(ContextCompat.getColor(context, holder.colorAccent))
					binding.tvSeontaegyakjeongPrice.setTextColor(ContextCompat.getColor(context, holder.colorHighlight))
					binding.tvMonthPrice.setTextColor(ContextCompat.getColor(context, holder.colorHighlight))
				}

				item.gongsiPrice.toInt() > item.choicePrice.toInt() || item.gongsiPrice.toInt() == item.choicePrice
					.toInt() -> {
					binding.tvGongsiPrice.setTextColor(
						ContextCompat.getColor(context, holder.colorHighlight)
					)
					binding.tvMnpPrice.setTextColor(ContextCompat.getColor(context, holder.colorAccent))
					binding.tvSeontaegyakjeongPrice.setTextColor(ContextCompat.getColor(context, holder.colorDefault))
					binding.tvMonthPrice.setTextColor(ContextCompat.getColor(context, holder.colorDefault))
				}

				item.gongsiPrice.toInt() < item.choicePrice.toInt() -> {
					binding.tvGongsiPrice.setTextColor(ContextCompat.getColor(context, holder.colorDefault))
					binding.tvMnpPrice.setTextColor(ContextCompat.getColor(context, holder.colorAccent))
					binding.tvSeontaegyakjeongPrice.setTextColor(ContextCompat.getColor(context, holder.colorHighlight))
					binding.tvMonthPrice.setTextColor(ContextCompat.getColor(context, holder.colorHighlight))
				}
			}
		}

		/**
		 * Keeps the same first two branches as applyColorsByText but compares the numeric
		 * gongsiValue against the choice price. When gongsi is greater than or equal, the MNP
		 * price is highlighted too, not just accented. For example, gongsiValue 15000 against
		 * choice "15000" takes the third branch.
		 */
		private fun applyColorsByPrice(
			item: ValvoriaItem,
			binding: PlanItemBinding,
			context: Context,
			holder: PlanViewHolder,
		) {
			when {
				(item.gongsiPrice == "0" && item.choicePrice == "0") || (item.gongsiPrice == "18" && item.choicePrice == "0") -> {
					binding.tvGongsiPrice.setTextColor(
						ContextCompat.getColor(context, holder.colorDefault)
					)
					binding.tvMnpPrice.setTextColor(ContextCompat.getColor(context, holder.colorAccent))
					binding.tvSeontaegyakjeongPrice.setTextColor(ContextCompat.getColor(context, holder.colorDefault))
					binding.tvMonthPrice.setTextColor(ContextCompat.getColor(context, holder.colorDefault))
				}

				(item.gongsiPrice == "18" && item.choicePrice.toInt() > 0) -> {
					binding.tvGongsiPrice.setTextColor(
						ContextCompat.getColor(context, holder.colorDefault)
					)
					binding.tvMnpPrice.setTextColor(ContextCompat.getColor(context, holder.colorAccent))
					binding.tvSeontaegyakjeongPrice.setTextColor(ContextCompat.getColor(context, holder.colorHighlight))
					binding.tvMonthPrice.setTextColor(ContextCompat.getColor(context, holder.colorHighlight))
				}

				item.gongsiValue > item.choicePrice.toInt() || item.gongsiValue == item.choicePrice.toInt() -> {
					binding.tvGongsiPrice.setTextColor(
						ContextCompat.getColor(context, holder.colorHighlight)
					)
					binding.tvMnpPrice.setTextColor(
						ContextCompat.getColor(context, holder.colorHighlight)
					)
					binding.tvSeontaegyakjeongPrice.setTextColor(ContextCompat.getColor(context, holder.colorDefault))
					binding.tvMonthPrice.setTextColor(ContextCompat.getColor(context, holder.colorDefault))
				}

				item.gongsiValue < item.choicePrice.toInt() -> {
					binding.tvGongsiPrice.setTextColor(ContextCompat.getColor(context, holder.colorDefault))
					binding.tvMnpPrice.setTextColor(ContextCompat.getColor(context, holder.colorAccent))
					binding.tvSeontaegyakjeongPrice.setTextColor(ContextCompat.getColor(context, holder.colorHighlight))
					binding.tvMonthPrice.setTextColor(ContextCompat.getColor(context, holder.colorHighlight))
				}
			}
		}

		/**
		 * Links the first three entries from top to bottom: the first to the parent top (id 0),
		 * each later one below the one before it, and the last above viewBadgeBottom. Entries past
		 * index 2 stay hidden. The list needs at least three entries.
		 */
		private fun chainThreeItems(
			situation: ArrayList<Situation>,
			binding: PlanItemBinding,
			holder: PlanViewHolder,
			context: Context,
		) {
			chainItem(situation, holder, context, binding, 0, 0, situation[1].view.id)
			chainItem(situation, holder, context, binding, 1, situation[0].view.id, situation[2].view.id)
			chainItem(situation, holder, context, binding, 2, situation[1].view.id, binding.viewBadgeBottom.id)
		}

		/**
		 * Does nothing for an empty list; otherwise pos has to index an existing entry.
		 */
		private fun chainItem(situation: ArrayList<Situation>,
							  holder: PlanViewHolder,
							  context: Context,
							  binding: PlanItemBinding,
							  pos : Int,
							  top : Int,
							  bottom : Int
		) {
			if(!situation.isEmpty())
				holder.applyChainConstraints(context,situation[pos].view.id, binding.viewBadgeStart.id, binding.viewBadgeEnd.id, top, bottom, false)
		}

		/**
		 * Shows or hides the label and both value views together, so the choice-plan label never
		 * appears without its prices.
		 */
		private fun setSeontaegyakVisible(binding: PlanItemBinding, yes: Boolean) {
			if (yes) {
				ViewUtils.show(binding.tvSeontaegyakjeong)
				ViewUtils.show(binding.tvSeontaegyakjeongPrice)
				ViewUtils.show(binding.tvMonthPrice)
			} else {
				ViewUtils.hide(binding.tvSeontaegyakjeong)
				ViewUtils.hide(binding.tvSeontaegyakjeongPrice)
				ViewUtils.hide(binding.tvMonthPrice)
			}
		}

		private fun setGongsiVisible(binding: PlanItemBinding, yes: Boolean) {
			if (yes) {
				ViewUtils.show(binding.tvGongsiPrice)
				ViewUtils.show(binding.tvGongsi)
			} else {
				ViewUtils.hide(binding.tvGongsiPrice)
				ViewUtils.hide(binding.tvGongsi)
			}
		}

		private fun setMnpPriceVisible(binding: PlanItemBinding, yes: Boolean) {
			if (yes) {
				ViewUtils.show(binding.tvMnpPrice)
			} else {
				ViewUtils.hide(binding.tvMnpPrice)
			}
		}
	}

	/**
	 * Color resource ids, resolved to actual colors through ContextCompat.getColor at each bind.
	 */
	private val colorHighlight = R.color.c007fe2
	private val colorDefault = R.color.default_text_color
	private val colorAccent = R.color.c2f2f2f

	/**
	 * Reused across binds. bind clones the live layout into it first, so each row's constraints
	 * start from the current view state.
	 */
	private val constraintSet: ConstraintSet = ConstraintSet()
	/**
	 * Set while parsing tags when "MNP" appears, read after the price setup, then cleared so a
	 * recycled holder does not carry it to the next item.
	 */
	private var mnpLabel: String = ""
	/**
	 * Assigned only by initAdapter. Binding an item with hashtags before that call throws
	 * UninitializedPropertyAccessException.
	 */
	private lateinit var hashTagAdapter: StringAdapter

	/**
	 * Pins the view horizontally between startTo and endTo. A topTo of 0 is the parent id, so the
	 * view aligns top to top with the parent; otherwise it sits below topTo, or aligns its top
	 * with topTo when topSame is set. The bottom attaches to the top of bottomTo, or to its bottom
	 * when topSame is set.
	 */
	private fun applyChainConstraints(
		context: Context,
		viewId: Int,
		startTo: Int,
		endTo: Int,
		topTo: Int,
		bottomTo: Int,
		topSame: Boolean,
	) {
		constraintSet.connect(viewId, ConstraintSet.START, startTo, ConstraintSet.END)
		constraintSet.connect(viewId, ConstraintSet.END, endTo, ConstraintSet.START)
		if (topTo == 0) {
			constraintSet.connect(viewId, ConstraintSet.TOP, topTo, ConstraintSet.TOP)
		} else {
			if (!topSame) {
				constraintSet.connect(viewId, ConstraintSet.TOP, topTo, ConstraintSet.BOTTOM)
			} else {
				constraintSet.connect(viewId, ConstraintSet.TOP, topTo, ConstraintSet.TOP)
			}
		}
		if (topSame) {
			constraintSet.connect(viewId, ConstraintSet.BOTTOM, bottomTo, ConstraintSet.BOTTOM)
		} else {
			constraintSet.connect(viewId, ConstraintSet.BOTTOM, bottomTo, ConstraintSet.TOP)
		}
		constraintSet.setMargin(
			viewId,
			ConstraintSet.END,
			context.resources.getDimensionPixelSize(R.dimen.sucha_4)
		)
		constraintSet.setMargin(
			viewId,
			ConstraintSet.LEFT,
			context.resources.getDimensionPixelSize(R.dimen.sucha_2)
		)
		// 2 is the value of ConstraintSet.CHAIN_PACKED, so the chained badges sit together rather
		// than spread out.
		constraintSet.setVerticalChainStyle(viewId, 2)
		// MATCH_CONSTRAINT is 0, the same value as View.VISIBLE, so this shows the badge that the
		// GONE calls in bind hid.
		constraintSet.setVisibility(viewId, ConstraintSet.MATCH_CONSTRAINT)
	}

	fun bind(data: ValvoriaItem, context: Context) {
		val situation = arrayListOf<Situation>()
		// Must happen before any change, because applyTo later replaces the layout's constraints
		// with this set's.
		constraintSet.clone(binding.clContent)
		// Added before the tags so the event badge, when present, heads the chain.
		if (data.eventYn == "Y") {
			situation.add(Situation("이벤트", binding.tvEventBtn))
		}
		// badges come from the comma-separated tag string
		data.situationTags.split(",").forEach {
			// Tags not listed here are ignored. "MNP" adds no badge; it only sets mnpLabel. Tag
			// order decides badge order.
			when (it) {
				"출고가인하" -> situation.add(Situation("출고가인하",binding.tvPriceReduction))
				"MNP" -> mnpLabel = " MNP"
				"NEW출시"-> situation.add(Situation("NEW출시",binding.tvNewRelease))
				"공시상승" -> situation.add(Situation("공시상승",binding.tvNoticeIncrease))
				"공시하락" -> situation.add(Situation("공시하락",binding.tvNoticeDecline))
				"색상추가" -> situation.add(Situation("색상추가",binding.tvAddColor))
				"사전예약" -> situation.add(Situation("사전예약",binding.tvPreReservation))
				"출시예정" -> situation.add(Situation("출시예정",binding.tvScheduledRelease))
			}
		}

		// Hides every badge. Only those passed to chainItem are made visible again, so badges from
		// a recycled row do not linger.
		constraintSet.setVisibility(binding.tvScheduledRelease.id, ConstraintSet.GONE)
		constraintSet.setVisibility(binding.tvPreReservation.id, ConstraintSet.GONE)
		constraintSet.setVisibility(binding.tvNewRelease.id, ConstraintSet.GONE)
		constraintSet.setVisibility(binding.tvPriceReduction.id, ConstraintSet.GONE)
		constraintSet.setVisibility(binding.tvNoticeIncrease.id, ConstraintSet.GONE)
		constraintSet.setVisibility(binding.tvNoticeDecline.id, ConstraintSet.GONE)
		constraintSet.setVisibility(binding.tvAddColor.id, ConstraintSet.GONE)
		constraintSet.setVisibility(binding.tvEventBtn.id, ConstraintSet.GONE)
		// Hidden by default and shown again below only when the MNP tag was seen.
		ViewUtils.hide(binding.tvMnpBtn)

		// With two entries, for example, the first sits under the parent top and the second sits
		// under the first and above viewBadgeBottom. With more than three, only the first three
		// are chained.
		when(situation.size){
			3 -> {
				chainThreeItems(situation,binding,this,context)
			}
			2 -> {
				chainItem(situation, this, context, binding, 0, 0, situation[1].view.id)
				chainItem(situation, this, context, binding, 1, situation[0].view.id, binding.viewBadgeBottom.id)
			}
			1 -> {
				chainItem(situation, this, context, binding, 0, 0, binding.viewBadgeBottom.id)
			}
			else -> if (situation.size > 3) chainThreeItems(situation, binding, this, context)
		}
		// Pushes all constraint and visibility changes to the layout in one step.
		constraintSet.applyTo(binding.clContent)

		// Each showType picks which price groups appear. ALL and GONGSI_CHOICE also color prices
		// by comparison, using the numeric value when useGongsiValue is set.
		if (data.showType == "ALL") {
			setSeontaegyakVisible(binding, true)
			setGongsiVisible(binding, true)
			setMnpPriceVisible(binding, true)
			if (data.useGongsiValue) applyColorsByPrice(data, binding, context, this)
			else applyColorsByText(data, binding, context, this)
		} else if (data.showType == "CHOICE") {
			// Only the choice prices show, so there is nothing to compare and they are reset to
			// the default color.
			binding.tvSeontaegyakjeongPrice.setTextColor(ContextCompat.getColor(context, colorDefault))
			binding.tvMonthPrice.setTextColor(ContextCompat.getColor(context, colorDefault))
			setSeontaegyakVisible(binding, true)
			setGongsiVisible(binding, false)
			setMnpPriceVisible(binding, false)
		} else if (data.showType == "GONGSI") {
			binding.tvGongsiPrice.setTextColor(ContextCompat.getColor(context, colorDefault))
			setSeontaegyakVisible(binding, false)
			setGongsiVisible(binding, true)
			setMnpPriceVisible(binding, false)
		} else if (data.showType == "GONGSI_ALL") {
			binding.tvGongsiPrice.setTextColor(ContextCompat.getColor(context, colorDefault))
			setSeontaegyakVisible(binding, false)
			setGongsiVisible(binding, true)
			setMnpPriceVisible(binding, true)
		} else if (data.showType == "GONGSI_CHOICE") {
			setSeontaegyakVisible(binding, true)
			setGongsiVisible(binding, true)
			setMnpPriceVisible(binding, false)
			if (data.useGongsiValue) applyColorsByPrice(data, binding, context, this)
			else applyColorsByText(data, binding, context, this)
		}

		// Non-empty only when the MNP tag was seen in this bind.
		if (mnpLabel.isNotEmpty()) {
			ViewUtils.show(binding.tvMnpBtn)
			// "18" and "8" are status codes rather than prices
			if(data.mnpPrice != null && data.mnpPrice != "18" && data.mnpPrice != "8") binding.tvMnpPrice.text = "(전환 ${StringUtil.formatPrice(data.mnpPrice)}원)"
			if(data.mnpPrice == "18") binding.tvMnpPrice.text = "확인불가"
			if(data.mnpPrice == "8") binding.tvMnpPrice.text = "미지원"
			
			// Cleared here because this is the only branch in which it can be non-empty.
			mnpLabel = ""
		} else {
			// Hides the MNP price even when showType chose to show it, because there is no MNP
			// tag.
			ViewUtils.hide(binding.tvMnpPrice)
			ViewUtils.hide(binding.tvMnpBtn)
		}

		binding.tvModelName.text = data.modelName
		
		// "18" is shown as 확인불가 instead of a formatted price.
		if (data.gongsiPrice == "18") {
			binding.tvGongsiPrice.text = "확인불가"
		} else {
			binding.tvGongsiPrice.text = "${StringUtil.formatPrice(data.gongsiPrice)}원"
		}
		
		binding.tvSubName.text = data.subName
		binding.tvReleasePrice.text = "${StringUtil.formatPrice(data.releasePrice)}원"
		binding.tvPlanName.text = data.planName
		binding.tvSeontaegyakjeongPrice.text = "${StringUtil.formatPrice(data.choicePrice)}원"
		// A zero choice price hides the monthly text. Otherwise only the text is set, and its
		// visibility is left as setSeontaegyakVisible set it above.
		if (data.choicePrice == "0") ViewUtils.hide(binding.tvMonthPrice)
		else binding.tvMonthPrice.text = "(월 ${StringUtil.formatPrice(data.monthPrice)}원)"
		binding.btnCheck.isSelected = data.checked
		// True when hashTags holds only an empty string, which counts as no hashtags.
		val x = if (data.hashTags.size == 1 && data.hashTags[0] == "") true else false
		val params = binding.tvModelName.layoutParams as ConstraintLayout.LayoutParams
		if (!x) {
			// With hashtags, the model name loses its bottom margin because the list sits beneath
			// it; without them it gets the sucha_1 margin.
			params.bottomMargin = 0
			ViewUtils.show(binding.rvHashTagItem)
			val recyclerView = binding.rvHashTagItem
			// The layout manager and adapter are set again on every bind, and the list is then
			// replaced through submitList.
			recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
			recyclerView.adapter = hashTagAdapter
			recyclerView.itemAnimator = null
			recyclerView.setHasFixedSize(true)
			hashTagAdapter.submitList(data.hashTags)
		} else {
			params.bottomMargin = itemView.context.resources.getDimensionPixelSize(R.dimen.sucha_1)
			ViewUtils.hide(binding.rvHashTagItem)
		}
		// Reassigning the params makes the changed margin take effect.
		binding.tvModelName.layoutParams = params
	}

	/**
	 * Updates only the check state, without a full rebind.
	 */
	fun setSelected(isSelected: Boolean) {
		binding.btnCheck.isSelected = isSelected
	}

	fun initAdapter(){
		hashTagAdapter = StringAdapter()
	}
}
