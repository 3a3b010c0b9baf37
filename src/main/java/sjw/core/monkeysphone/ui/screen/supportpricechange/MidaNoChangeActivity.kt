/*
 * Shows one container that swaps between a daily list fragment, a gijun fragment and a detail
 * fragment, using hide, show, add and remove transactions. The header buttons open gijun, step
 * back and reload, while ViewModel events open the detail view or return to the daily list.
 * currentFragment and previousFragment record where navigation stands, and updateHeader reads
 * currentFragment, so each change calls it after assigning currentFragment. The daily fragment
 * stays added until onDestroy, while gijun and detail are built anew each time they open.
 */
package sjw.core.monkeysphone.ui.screen.supportpricechange

import analytics.Analytics
import android.os.Bundle
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import binding.ActivitySupportPriceChangeBinding
import calendar.CalendarDate
import daily.SupportPriceDailyFragment
import extensions.hide
import extensions.observe
import extensions.setRadius
import extensions.setThrottledClickListener
import extensions.show
import gijun.MidaNoGijunFragment
import app.support.price.PriceChange
import pricedetail.DetailArgs
import app.pricedetail.MidaNoDetailFragment
import app.core.monkeysphone.R

class MidaNoChangeActivity : BaseBindingActivity<ActivitySupportPriceChangeBinding>(ActivitySupportPriceChangeBinding::inflate) {

    /**
     * Created in setupInitialFragment and never removed before onDestroy, so hiding it keeps its
     * state while other fragments are on top.
     */
    private var dailyFragment: SupportPriceDailyFragment? = null
    private var gijunFragment: MidaNoGijunFragment? = null
    private var detailFragment: MidaNoDetailFragment? = null

    /**
     * The fragment a detail view returns to, compared by identity in switchToPreviousFragment.
     */
    private var previousFragment: Fragment? = null
    private var currentFragment: Fragment? = null

    override val viewModel: MidaNoChangeViewModel by viewModels<MidaNoChangeViewModel>()

    private val fragmentManager: FragmentManager by lazy { supportFragmentManager }

    override fun observeEvents() {
        // ShowDetail carries the data that showDetailFragment places in the detail fragment's
        // arguments.
        observe<MidaNoChangeEvent>(viewModel.events) { events ->
            when (events) {
                MidaNoChangeEvent.ShowDaily -> showDailyFragment()
                is MidaNoChangeEvent.ShowDetail -> showDetailFragment(events.dailyChange, events.calendarDate)
            }
        }
    }

    override fun bindListeners() {
        binding.tvMidaNoChangeNavigateToGijun.setThrottledClickListener { showGijunFragment() }
        binding.ivMidaNoChangeMonkey.setThrottledClickListener { reloadCurrentFragment() }
        binding.ivMidaNoChangePrev.setThrottledClickListener { switchToPreviousFragment() }
    }

    override fun setupInitialFragment() {
        dailyFragment = SupportPriceDailyFragment()
        // Both references start on daily, so the first back press from daily reaches
        // handleBackPressed's finish branch.
        previousFragment = dailyFragment
        currentFragment = dailyFragment
        fragmentManager.beginTransaction().add(R.id.container, checkNotNull(dailyFragment)).commit()

        binding.ivMidaNoChangePrev.setRadius(resources.getDimensionPixelSize(R.dimen.content_radius_3))

        updateHeader()
    }

    /**
     * 기준별 확인 프래그먼트 표시
     */
    private fun showGijunFragment() {
        // Gijun is only reachable from daily, because updateHeader hides its button elsewhere, so
        // back from gijun always targets daily.
        previousFragment = dailyFragment
        if (gijunFragment != null) {
            gijunFragment = null
        }

        gijunFragment = MidaNoGijunFragment()
        currentFragment = gijunFragment

        // Adds gijun on top and hides daily in the same transaction, so daily is not re-created
        // when it is shown again.
        fragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.activity_slide_in_left, R.anim.activity_slide_out_left)
            .setReorderingAllowed(true)
            .add(R.id.container, checkNotNull(gijunFragment))
            .hide(checkNotNull(dailyFragment))
            .show(checkNotNull(gijunFragment))
            .commit()

        updateHeader()
        Analytics.logEvent(baseContext, "기준별확인 클릭")
    }

    /**
     * From gijun it always returns to daily; from detail it returns to previousFragment. On daily
     * nothing is committed and only the header is refreshed.
     */
    private fun switchToPreviousFragment() {
        currentFragment?.let { fragment ->
            when (fragment) {
                is MidaNoGijunFragment -> {
                    fragmentManager.beginTransaction()
                        .setCustomAnimations(R.anim.activity_slide_in_right, R.anim.activity_slide_out_right)
                        .setReorderingAllowed(true)
                        .hide(checkNotNull(gijunFragment))
                        .remove(checkNotNull(gijunFragment))
                        .show(checkNotNull(dailyFragment))
                        .commit()
                    // Records the removed fragment, so previousFragment no longer points at daily
                    // or gijun after this step.
                    previousFragment = gijunFragment
                    currentFragment = dailyFragment
                }
                is MidaNoDetailFragment -> {
                    // Example: a detail opened from gijun set previousFragment to gijunFragment,
                    // so the second branch runs and gijun is shown again.
                    if (previousFragment === dailyFragment) {
                        fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.activity_slide_in_right, R.anim.activity_slide_out_right)
                            .setReorderingAllowed(true)
                            .hide(checkNotNull(detailFragment))
                            .remove(checkNotNull(detailFragment))
                            .show(checkNotNull(dailyFragment))
                            .commit()
                        previousFragment = detailFragment
                        currentFragment = dailyFragment
                    } else if (previousFragment === gijunFragment) {
                        fragmentManager.beginTransaction()
                            .setCustomAnimations(R.anim.activity_slide_in_right, R.anim.activity_slide_out_right)
                            .hide(checkNotNull(detailFragment))
                            .remove(checkNotNull(detailFragment))
                            .setReorderingAllowed(true)
                            .show(checkNotNull(gijunFragment))
                            .commit()
                        previousFragment = detailFragment
                        currentFragment = gijunFragment
                    }
                }
            }
        }
        updateHeader()
    }

    /**
     * On the two list fragments the monkey icon reloads them, but on the detail view it asks the
     * fragment to show its back confirmation instead.
     */
    private fun reloadCurrentFragment() {
        when (val fragment = currentFragment) {
            is SupportPriceDailyFragment -> fragment.reload()
            is MidaNoGijunFragment -> fragment.reload()
            is MidaNoDetailFragment -> fragment.showBackConfirm()
        }
    }

    /**
     * The back group shows only away from daily and the gijun button only on daily, which keeps
     * gijun reachable from daily alone.
     */
    private fun updateHeader() {
        when (currentFragment) {
            is SupportPriceDailyFragment -> {
                binding.title.text = "지원금 및 출고가 변동사항"
                binding.groupMidaNoChangePrev.hide()
                binding.tvMidaNoChangeNavigateToGijun.show()
            }
            is MidaNoGijunFragment -> {
                binding.title.text = "기준별 변동사항"
                binding.groupMidaNoChangePrev.show()
                binding.tvMidaNoChangeNavigateToGijun.hide()
            }
            is MidaNoDetailFragment -> {
                binding.title.text = "변동사항 상세보기"
                binding.groupMidaNoChangePrev.show()
                binding.tvMidaNoChangeNavigateToGijun.hide()
            }
        }
    }

    // Closes the screen on the daily list, otherwise steps back one fragment.
    override fun handleBackPressed() {
        if (currentFragment is SupportPriceDailyFragment) {
            finish()
        } else {
            switchToPreviousFragment()
        }
    }

    override fun onDestroy() {
        // commitNowAllowingStateLoss applies each removal synchronously, before the fragment
        // manager is destroyed. A null reference means that fragment was never created or was cleared.
        dailyFragment?.let { fragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss() }
        gijunFragment?.let { fragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss() }
        detailFragment?.let { fragmentManager.beginTransaction().remove(it).commitNowAllowingStateLoss() }
        super.onDestroy()
    }

    /**
     * Expects a detail fragment to exist, since checkNotNull(detailFragment) throws
     * IllegalStateException otherwise; any gijun is closed in the same transaction.
     */
    private fun showDailyFragment() {
        fragmentManager.beginTransaction().apply {
            setCustomAnimations(R.anim.activity_slide_in_right, R.anim.activity_slide_out_right)
            setReorderingAllowed(true)
            if (gijunFragment != null) {
                hide(checkNotNull(gijunFragment))
                remove(checkNotNull(gijunFragment))
                // Clearing the reference keeps onDestroy from removing an instance that this
                // transaction already removes.
                gijunFragment = null
            }
            hide(checkNotNull(detailFragment))
            remove(checkNotNull(detailFragment))
            show(checkNotNull(dailyFragment))
            commit()
        }

        previousFragment = detailFragment
        currentFragment = dailyFragment

        updateHeader()
    }

    private fun showDetailFragment(dailyChange: PriceChange, calendarDate: CalendarDate) {
        // Remembers which list opened the detail, so switchToPreviousFragment knows where to
        // return.
        when (currentFragment) {
            is SupportPriceDailyFragment -> previousFragment = dailyFragment
            is MidaNoGijunFragment -> previousFragment = gijunFragment
        }

        if (detailFragment != null) {
            detailFragment = null
        }

        // A new instance each time, with its arguments under the DetailArgs keys that the detail
        // fragment reads.
        detailFragment = MidaNoDetailFragment().apply {
            arguments = Bundle().apply {
                putParcelable(DetailArgs.calendarDate, calendarDate)
                putParcelable(DetailArgs.dailyChange, dailyChange)
            }
        }

        fragmentManager.beginTransaction()
            .setCustomAnimations(R.anim.activity_slide_in_left, R.anim.activity_slide_out_left)
            .setReorderingAllowed(true)
            .add(R.id.container, checkNotNull(detailFragment))
            .hide(checkNotNull(previousFragment))
            .show(checkNotNull(detailFragment))
            .commit()

        // Assigned after the commit call but before updateHeader, so the header switches to the
        // detail title.
        currentFragment = detailFragment

        updateHeader()
    }
}
